/*
 * Printer result callback that discards every outcome: run results, returned strings and raised
 * exceptions are all ignored.
 */
package app.dal;

import com.sunmi.peripheral.printer.InnerResultCallback;

public final class EmptyPrintCallback extends InnerResultCallback {
  @Override
  public void onRunResult(boolean isSuccess) {
  }

  @Override
  public void onReturnString(String result) {
  }

  @Override
  public void onRaiseException(int code, String message) {
  }
}
