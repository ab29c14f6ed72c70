package logging;

import app.plugin.PluginHandler;

public final class SendLogsContinuation extends Q4.c_2 {
    public int label;
    public Object result;
    public final PluginHandler service;

    public SendLogsContinuation(PluginHandler handler, Q4.c_2 completion) {
        super(completion);
        this.service = handler;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // The top bit marks label as resumed; sendLogs is re-entered with this object and a null
        // first argument.
        this.label |= Integer.MIN_VALUE;
        return this.service.sendLogs(null, this);
    }
}
