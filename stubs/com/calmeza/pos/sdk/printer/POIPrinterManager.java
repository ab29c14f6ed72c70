// Stand-in for the Calmeza POI SDK (com.calmeza.pos.sdk.printer.POIPrinterManager): only the members the app calls.
package com.calmeza.pos.sdk.printer;

import android.content.Context;

public class POIPrinterManager {
    private final Context context;
    private boolean opened;

    public interface IPrinterListener {
    }

    public POIPrinterManager(Context context) {
        this.context = context;
    }

    public void open() {
        opened = true;
    }
}
