/*
 * Runs as a hand-written coroutine state machine: invoke makes a fresh copy that holds the same
 * event list and starts it, and invokeSuspend sends the batch through the shared sender, then
 * finishes when the send completes.
 */
package logging;

import app.plugin.PluginHandler;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine body LogBatchTask launches: sends one batch of events through the log API sender
 * (PluginHandler kind 23).
 */
public final class SendBatchBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public static final PluginHandler sender = new PluginHandler(23);

    public final List events;
    public int label;

    public SendBatchBlock(List events, Continuation completion) {
        super(2, completion);
        this.events = events;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A fresh copy per call means label starts at 0 each time the block is launched.
        return ((SendBatchBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SendBatchBlock(this.events, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Label moves to 1 before the send, so if the send suspends, the resume lands in
                // case 1 instead of sending the batch again.
                this.label = 1;
                if (sender.sendLogs(this.events, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                // On resume, a failed send arrives as the result and is rethrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
