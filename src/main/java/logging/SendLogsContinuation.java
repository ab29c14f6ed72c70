/*
 * Continuation object for the suspending PluginHandler.sendLogs. On resumption it records the
 * result, sets the top bit of label and calls sendLogs again with itself, returning whatever that
 * call returns.
 */
package logging;

import app.plugin.PluginHandler;

public final class SendLogsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final PluginHandler service;

    public SendLogsContinuation(PluginHandler handler, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.sendLogs(null, this);
    }
}
