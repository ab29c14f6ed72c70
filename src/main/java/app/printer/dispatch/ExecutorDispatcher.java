/*
 * Forwards a DispatchResult to a listener on an executor by wrapping it in a DispatchTask whose
 * kind number depends on which constructor built the dispatcher. Each constructor fixes mode and
 * listener type together: mode 0 pairs with a ResultListener, mode 1 with a DispatchCallback and
 * mode 2 with a ListenerCallback. dispatch then filters results by mode before posting.
 */
package app.printer.dispatch;

import app.dispatch.DispatchTask;

import callback.ListenerCallback;

import executor.TaskExecutor;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements Dispatcher {

    // 0: result listener, 1: dispatch callback, 2: listener callback
    public final int mode;
    public final Object lock;
    public final Executor executor;
    public final Object listener;

    public ExecutorDispatcher(TaskExecutor taskExecutor, ListenerCallback listenerCallback) {
        this.mode = 2;
        this.lock = new Object();
        this.executor = taskExecutor;
        this.listener = listenerCallback;
    }

    @Override
    public final void dispatch(DispatchResult dispatchResult) {
        // Mode 0 posts every result as kind 4, mode 1 posts only failures that were not canceled
        // as kind 5, and any other mode posts only successes as kind 6; a result that fails its
        // filter is dropped.
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                }
                this.executor.execute(new DispatchTask(4, this, dispatchResult));
                return;
            // The cast to TaskExecutor holds because modes 1 and 2 are set only by constructors
            // that take a TaskExecutor.
            case 1:
                if (!dispatchResult.isSuccessful() && !dispatchResult.canceled) {
                    synchronized (this.lock) {
                    }
                    ((TaskExecutor) this.executor).execute(new DispatchTask(5, this, dispatchResult));
                }
                return;
            default:
                if (dispatchResult.isSuccessful()) {
                    synchronized (this.lock) {
                    }
                    ((TaskExecutor) this.executor).execute(new DispatchTask(6, this, dispatchResult));
                }
                return;
        }
    }

    public ExecutorDispatcher(Executor executor, ResultListener resultListener) {
        this.mode = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = resultListener;
    }

    public ExecutorDispatcher(TaskExecutor taskExecutor, DispatchCallback dispatchCallback) {
        this.mode = 1;
        this.lock = new Object();
        this.executor = taskExecutor;
        this.listener = dispatchCallback;
    }
}
