package com.dorvafen.spiralis.printer;

import androidx.annotation.Keep;

/**
 * The only outcome channel for printSP and printStrDirectlySP, which never throw.
 */
@Keep
public interface SPPrinterListener {
    /**
     * This callback is invoked when printing completes successfully.
     */
    void onSuccess();

    /**
     * This callback is invoked when an error occurs during printing.
     *
     * @param iError The error code.
     */
    void onError(int iError);
}
