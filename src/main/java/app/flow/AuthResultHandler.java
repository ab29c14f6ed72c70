package app.flow;

import coroutines.r0_2;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.result.ApiResult;

/**
 * The kind picks the body. Kind 0 treats owner as a PayOsActivator, arg as the activation code and
 * callback as a Function1. Any other kind treats owner as a CallbackDispatcher, arg as an actor
 * and callback as the element handler.
 */
public final class AuthResultHandler implements Function1 {
    // selects which of the merged lambda bodies runs
    public final int kind;
    public final Object owner;
    public final Object arg;
    public final Function callback;

    public AuthResultHandler(Object owner, Object arg, Function callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return invoke((ApiResult) obj);
            default:
                return invoke((Throwable) obj);
        }
    }

    /**
     * The result is not processed here. AuthDataJob is launched on the activator's scope, so the
     * callback runs later and this returns Unit at once. A null result fails the check before
     * anything is launched.
     */
    private Object invoke(ApiResult apiResult) {
        Intrinsics.checkNotNullParameter(apiResult, "authResult");
        PayOsActivator activator = (PayOsActivator) this.owner;
        m5.c_2 scope = activator.scope;
        Function1 function1 = (Function1) this.callback;
        String activationCode = (String) this.arg;
        h5.w_2.l(scope, null, new AuthDataJob(apiResult, activator, activationCode, function1, null), 3);
        return Unit.INSTANCE;
    }

    // Closes the queue, then hands every element still queued, together with the cause, to the callback.
    private Unit invoke(Throwable th) {
        ((CallbackDispatcher) this.owner).invoke(th);
        // The dispatcher has already been given th before the channel is closed with the same
        // cause.
        C5.l_2 actor = (C5.l_2) this.arg;
        ((j5.c_2) actor.f).e(th, false);
        while (true) {
            j5.c_2 channel = (j5.c_2) actor.f;
            AtomicLongFieldUpdater receiversUpdater = j5.c_2.f;
            long receivers = receiversUpdater.get(channel);
            AtomicLongFieldUpdater sendersUpdater = j5.c_2.e;
            long senders = sendersUpdater.get(channel);
            Object element;
            receive: {
                if (channel.r(senders, true)) {
                    Throwable cause = channel.m();
                    element = new j5.h_2(cause);
                } else {
                    j5.i_2 failed = j5.j_2.a_3;
                    // The low 60 bits of the sender counter hold the send count. The mask drops
                    // the upper bits, so the comparison tells whether anything was sent that has
                    // not been received yet.
                    if (receivers < (senders & 0xfffffffffffffffL)) {
                        G0.e_2 waiter = j5.e_2.k;
                        j5.k_2 segment = (j5.k_2) j5.c_2.j.get(channel);
                        while (!channel.r(sendersUpdater.get(channel), true)) {
                            long index = receiversUpdater.getAndIncrement(channel);
                            long segmentSize = j5.e_2.b;
                            // Example: with 32 cells per segment, index 70 lies in segment 2, cell
                            // 6.
                            long segmentId = index / segmentSize;
                            int cell = (int) (index % segmentSize);
                            if (segment.c != segmentId) {
                                j5.k_2 found = channel.l(segmentId, segment);
                                if (found == null) {
                                    // The segment could not be reached, so the loop retries with
                                    // the next index.
                                    continue;
                                }
                                segment = found;
                            }
                            element = channel.A(segment, cell, index, waiter);
                            if (element == j5.e_2.m) {
                                r0_2 suspendedWaiter;
                                if ((Object) waiter instanceof r0_2) {
                                    suspendedWaiter = (r0_2) (Object) waiter;
                                } else {
                                    suspendedWaiter = null;
                                }
                                if (suspendedWaiter != null) {
                                    suspendedWaiter.b(segment, cell);
                                }
                                channel.C(index);
                                segment.h();
                                element = failed;
                                break receive;
                            }
                            if (element != j5.e_2.o) {
                                if (element == j5.e_2.n) {
                                    throw new IllegalStateException("unexpected");
                                }
                                segment.a();
                                break receive;
                            }
                            if (index < channel.p()) {
                                segment.a();
                            }
                        }
                        Throwable cause = channel.m();
                        element = new j5.h_2(cause);
                    } else {
                        element = failed;
                    }
                }
            }
            // A failure marker means nothing is left, so the loop ends. Every other element goes
            // to the callback with the cause, and the loop reads again.
            if (element instanceof j5.i_2) {
                element = null;
            }
            if (element == null) {
                return Unit.INSTANCE;
            }
            ((O4.b_2) this.callback).g(element, th);
        }
    }
}
