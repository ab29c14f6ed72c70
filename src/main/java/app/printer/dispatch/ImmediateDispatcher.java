/*
 * Handles a result by building a kind 3 DispatchTask and running it on the calling thread, so
 * dispatch returns only after the task finishes.
 */
package app.printer.dispatch;

import app.dispatch.DispatchTask;

public final class ImmediateDispatcher implements Dispatcher {

    public final DispatchResult result;

    public ImmediateDispatcher(DispatchResult dispatchResult) {
        this.result = dispatchResult;
    }

    @Override
    public final void dispatch(DispatchResult dispatchResult) {
        new DispatchTask(3, this, dispatchResult).run();
    }
}
