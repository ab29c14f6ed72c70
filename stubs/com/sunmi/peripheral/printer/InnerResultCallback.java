// Stand-in for the Sunmi printer library (com.sunmi.peripheral.printer.InnerResultCallback): only the members the app implements.
package com.sunmi.peripheral.printer;

public abstract class InnerResultCallback {
    public abstract void onRunResult(boolean isSuccess);

    public abstract void onReturnString(String result);

    public abstract void onRaiseException(int code, String message);
}
