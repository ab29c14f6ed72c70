// Stand-in for the Sunmi printer library (com.sunmi.peripheral.printer.InnerPrinterManager): only the members the app
// calls. The stand-in terminal is a PAX, so there is no Sunmi printer service to bind: bindService answers false.
package com.sunmi.peripheral.printer;

import android.content.Context;

public class InnerPrinterManager {
    private static InnerPrinterManager instance;

    public static synchronized InnerPrinterManager getInstance() {
        if (instance == null) {
            instance = new InnerPrinterManager();
        }
        return instance;
    }

    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        if (context == null || callback == null) {
            throw new InnerPrinterException("context and callback are required");
        }
        return false;
    }
}
