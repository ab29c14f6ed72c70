package app.payment2;

import app.payment.CardDetector;
import app.payment.MessageSender;

import app.tasks.TaskEntry;
import app.tasks.TaskRegistry;
import app.tasks.TaskSession;
import app.tasks.TaskTarget;

import app.binding.TargetBinding;

import app.lists.ListPublisher;

import Z4.Intrinsics;
import kotlin.jvm.internal.Lambda;
import Z4.n_2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.b0_2;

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

/**
 * One Runnable for many deferred actions. kind picks the action and fixes which types receiver and
 * argument must have; a mismatched pair throws ClassCastException when run.
 */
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
     * Builds kind 0, a fallback that invokes the callback only while the close handler has not yet
     * set d.
     */
    public DeferredTask(n_2 closeWaiter, kotlin.jvm.functions.Function0 callback) {
        this.kind = 0;
        this.receiver = closeWaiter;
        this.argument = (j_2) callback;
    }

    @Override
    public final void run() {
        // kind selects which deferred action runs
        switch (kind) {
            case 0: {
                final n_2 command = (n_2) this.receiver;
                final j_2 callback = (j_2) this.argument;

                if(!command.d)
                    ((kotlin.jvm.functions.Function0)callback).invoke();

                break;
            }

            case 1: {
                final TaskEntry entry = (TaskEntry) this.receiver;
                entry.getClass();

                final TaskSession session = (TaskSession) this.argument;
                // prepare runs before the session is attached to the entry, and onStarted runs
                // after it, so onStarted sees entry.session set.
                session.prepare.run();
                entry.session = session;

                entry.onStarted.run();
                break;
            }

            case 2: {
                final TaskRegistry self = (TaskRegistry) this.receiver;
                final TaskEntry entry = (TaskEntry) this.argument;

                synchronized(self) {
                    // The copy is taken before entry joins the active set. The loop below
                    // therefore restarts the entries that were active before, iterating a snapshot
                    // rather than the live set.
                    HashSet<TaskEntry> previouslyActive = new HashSet<>((HashSet<TaskEntry>) self.active);
                    ((HashSet) self.waiting).remove(entry);
                    ((HashSet) self.active).add(entry);

                    TaskSession session = entry.session;
                    TargetBinding binding;
                    // A missing session, a missing binding or an inactive target drops the entry's
                    // id from byId. A null id skips the removal.
                    if (session == null || (binding = session.binding) == null || !((TaskTarget) binding.target).isActive()) {
                        session = entry.session;
                        if ((session != null ? session.id() : null) != null) {
                            HashMap byId = (HashMap) self.byId;
                            session = entry.session;
                            byId.remove(session != null ? session.id() : null);
                        }
                    }

                    // Starting the entry and restarting the others all happen under the registry
                    // lock.
                    self.start(entry);

                    for (TaskEntry other : previouslyActive) {
                        self.start(other);
                    }
                }
                break;
            }

            case 3: {
                ((ChannelMessenger) ((ChannelMessenger) this.receiver).callback).sendSuccess(this.argument);
                break;
            }

            case 4: {
                ((ListPublisher) this.receiver).listener.onListChanged((ArrayList) this.argument);
                break;
            }

            case 5: {
                final Runnable command = (Runnable) this.receiver;
                final b0_2 executor = (b0_2) this.argument;
                try {
                    command.run();
                } finally {
                    // This runs in finally, so it happens whether the command completes or throws.
                    executor.a();
                }
                break;
            }

            case 6: {
                final ProfileInstallerInitializer self = (ProfileInstallerInitializer) this.receiver;
                self.getClass();
                Context context = (Context) this.argument;
                Handler handler = Build.VERSION.SDK_INT >= 28 ? b0.j_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Math.max(1000, 1) is 1000, so jitter is 0..999 and the delay is 5000..5999 ms.
                int jitter = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new b0.g_2(context,0), 5000 + jitter);
                break;
            }

            case 7: {
                final CardDetector self = (CardDetector) this.receiver;
                final MessageDispatcher dispatcher = (MessageDispatcher) this.argument;

                try {
                    self.getClass();
                    IIcc iIcc = NeptuneLiteUser.getInstance().getDal((Context) self.context).getIcc();
                    Intrinsics.checkNotNullExpressionValue(iIcc, "getIcc(...)");

                    boolean last = false;

                    // Polls every 200 ms until stopped. Only a false-to-true change is reported;
                    // removing the card just resets last, so a re-insert is reported again.
                    while (!((AtomicBoolean) self.stopped).get()) {
                        final boolean current;
                        try {
                            current = iIcc.detect((byte) 0);
                        } catch (Throwable e) {
                            // A failed detect reports once and ends polling.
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
                    // Failures after a stop, such as an interrupted sleep, are not reported.
                    if (!((AtomicBoolean)self.stopped).get()) {

                        self.report(dispatcher, "CARD_DETECTION_FAILED", failure.toString(), false);
                    }
                }
                break;
            }
            case 8: {
                MessageSender sender = PosPlugin.channel;
                // PosPlugin.channel must be set before this runs; otherwise checkNotNull throws.
                Intrinsics.checkNotNull(sender);
                sender.send((String)this.receiver, (String)this.argument, null);
                break;
            }

            case 9: {
                PaymentController self = (PaymentController)this.receiver;
                Intrinsics.checkNotNullParameter(self, "this$0");
                TransactionStore transactionStore = (TransactionStore)this.argument;
                Intrinsics.checkNotNullParameter(transactionStore, "$transactionStore");
                PaymentController.printCancelReceipt(self, transactionStore);
                break;
            }


            // Every kind not listed above, including values above 9, lands here.
            default: {
                ((y.b_2) this.receiver).e((Typeface) this.argument);
                break;
            }
        }
    }
}
