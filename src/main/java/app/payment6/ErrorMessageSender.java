/*
 * Shows a list of error messages one at a time, then ends the card session and passes control to a
 * RejectCallbackTask. invoke logs each message, forwards it as DisplayState.ERROR_MESSAGE to the
 * flow's connector callback when one is set, and waits 1.5 seconds before the next. After the last
 * message, kind 0 asks the flow's bcController to remove the card, and any other kind closes the
 * reader for the flow's clientName. Both paths pass the same flow and requestCode on to the reject
 * task.
 */
package app.payment6;

import android.util.Log;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.DisplayState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ErrorMessageSender extends Lambda implements Function0 {
    /**
     * 0 ends with removeCard and RejectCallbackTask kind 1; every other value ends with close and
     * RejectCallbackTask kind 2.
     */
    public final int kind;
    public final List messages;
    public final AbstractPaymentConnector flow;
    public final Integer requestCode;

    /**
     * Both switch branches store the same values, so kind changes only what invoke does after the
     * messages.
     */
    public ErrorMessageSender(List list, AbstractPaymentConnector abstractPaymentConnector, Integer num, int kind) {
        super(0);
        this.kind = kind;
        switch (kind) {
            case 1:
                this.messages = list;
                this.flow = abstractPaymentConnector;
                this.requestCode = num;
                return;
            default:
                this.messages = list;
                this.flow = abstractPaymentConnector;
                this.requestCode = num;
                return;
        }
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    // The list must hold Strings; any other element throws ClassCastException at
                    // the cast below.
                    for (Object item : this.messages) {
                        String str = (String) item;
                        Log.e("MSG", "MSG: " + str);
                        // The callback is read again for each message, and when it is null the
                        // message is only logged.
                        ConnectorCallback connectorCallback = this.flow.connectorCallback;
                        if (connectorCallback != null) {
                            connectorCallback.onMessage(DisplayState.ERROR_MESSAGE, str);
                        }
                        // Blocks the calling thread for 1.5 seconds per message, so three messages
                        // hold it for 4.5 seconds before the reader call.
                        Thread.sleep(1500L);
                    }
                    this.flow.bcController.removeCard(new RejectCallbackTask(this.flow, this.requestCode, 1));
                    return Unit.INSTANCE;
                default:
                    for (Object item2 : this.messages) {
                        String str2 = (String) item2;
                        Log.e("MSG", "MSG: " + str2);
                        ConnectorCallback connectorCallback2 = this.flow.connectorCallback;
                        if (connectorCallback2 != null) {
                            connectorCallback2.onMessage(DisplayState.ERROR_MESSAGE, str2);
                        }
                        Thread.sleep(1500L);
                    }
                    this.flow.bcController.close(this.flow.clientName, new RejectCallbackTask(this.flow, this.requestCode, 2));
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Thread.sleep may throw a checked exception; pass it on unchanged
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable without declaring it. The cast to T is erased, so the same object is
     * thrown. The RuntimeException return type lets callers write throw, so the compiler treats
     * that path as ended.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
