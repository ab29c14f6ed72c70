/*
 * Single-method callback that receives a DispatchResult; an ExecutorDispatcher in mode 0 stores
 * one as its listener.
 */
package app.printer.dispatch;

public interface ResultListener {

    void onResult(DispatchResult dispatchResult);
}
