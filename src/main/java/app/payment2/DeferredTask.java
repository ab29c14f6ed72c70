/*
 * Wraps several unrelated deferred actions in one Runnable, chosen by an integer kind, with a
 * receiver and an argument whose types depend on that kind. Kind 0 fires a completion callback
 * only while a shared flag is false. Kind 5 runs a command and then advances a transaction
 * executor, and kind 7 polls the chip-card slot until a stop flag is set. Kinds 3, 8 and 9 forward
 * a message or print a cancellation receipt, and any other kind delivers a typeface to a font
 * callback.
 */
package app.payment2;

import app.payment.CardDetector;
import app.payment.MessageSender;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.room.TransactionExecutor;

import com.pax.dal.IIcc;
import com.pax.neptunelite.api.NeptuneLiteUser;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import app.payment5.MessageDispatcher;
import app.payment5.PosPlugin;

import app.payment6.PaymentController;

import payment.ChannelMessenger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DeferredTask(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Shortcut for kind 0. The flag is shared with DeviceCloseHandler, which sets it when the
     * close completes, so this task works as a fallback that invokes the callback only if the
     * close has not been reported yet.
     */
    public DeferredTask(Ref.BooleanRef closeWaiter, kotlin.jvm.functions.Function0 callback) {
        this.kind = 0;
        this.receiver = closeWaiter;
        this.argument = callback;
    }

    @Override
    public final void run() {
        // kind selects which deferred action runs
        switch (kind) {
            case 0: {
                final Ref.BooleanRef command = (Ref.BooleanRef) this.receiver;
                final Object callback = this.argument;

                // The flag is only read here, never set, so if this task runs first the close
                // handler will still invoke the same callback later.
                if(!command.element)
                    ((kotlin.jvm.functions.Function0)callback).invoke();

                break;
            }

            case 3: {
                ((ChannelMessenger) ((ChannelMessenger) this.receiver).callback).sendSuccess(this.argument);
                break;
            }

            case 5: {
                final Runnable command = (Runnable) this.receiver;
                final TransactionExecutor executor = (TransactionExecutor) this.argument;
                try {
                    command.run();
                } finally {
                    // scheduleNext sits in finally so the executor's queue keeps advancing even
                    // when the command throws.
                    executor.scheduleNext();
                }
                break;
            }

            case 7: {
                final CardDetector self = (CardDetector) this.receiver;
                final MessageDispatcher dispatcher = (MessageDispatcher) this.argument;

                try {
                    self.getClass();
                    IIcc iIcc = NeptuneLiteUser.getInstance().getDal((Context) self.context).getIcc();
                    Intrinsics.checkNotNullExpressionValue(iIcc, "getIcc(...)");

                    // Only a change from no card to card is reported. With readings false, true,
                    // true, false, true the loop sends CARD_DETECTED twice, and because removals
                    // are also stored in last, a reinserted card is reported again.
                    boolean last = false;

                    while (!((AtomicBoolean) self.stopped).get()) {
                        final boolean current;
                        try {
                            current = iIcc.detect((byte) 0);
                        } catch (Throwable e) {
                            // A failing detect call ends the polling for good after a single
                            // failure report.
                            self.report(dispatcher, "CARD_DETECTION_FAILED", e.toString(), false);
                            return;
                        }

                        if (current != last) {
                            if (current) {
                                self.report(dispatcher, "CARD_DETECTED", "true", true);
                            }
                            last = current;
                        }

                        Thread.sleep(200L);
                    }

                } catch (Throwable failure) {
                    // Errors from getting the device handle, or from an interrupted sleep, end up
                    // here. They are reported only if the stop flag is not set, so an interrupt
                    // during a deliberate stop stays silent.
                    if (!((AtomicBoolean)self.stopped).get()) {

                        self.report(dispatcher, "CARD_DETECTION_FAILED", failure.toString(), false);
                    }
                }
                break;
            }
            case 8: {
                MessageSender sender = PosPlugin.channel;
                // Fails with a NullPointerException if the static plugin channel is still null.
                Intrinsics.checkNotNull(sender);
                sender.send((String)this.receiver, (String)this.argument, null);
                break;
            }

            case 9: {
                PaymentController self = (PaymentController)this.receiver;
                Intrinsics.checkNotNullParameter(self, "this$0");
                TransactionStore transactionStore = (TransactionStore)this.argument;
                Intrinsics.checkNotNullParameter(transactionStore, "$transactionStore");
                PaymentController.printCancellationReceipt(self, transactionStore);
                break;
            }


            // Every kind not listed above, including 1, 2, 4 and 6, ends up here and must carry a
            // font callback and a Typeface.
            default: {
                ((androidx.core.content.res.ResourcesCompat.FontCallback) this.receiver).onFontRetrieved((Typeface) this.argument);
                break;
            }
        }
    }
}
