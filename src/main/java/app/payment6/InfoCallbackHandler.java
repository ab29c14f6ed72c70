/*
 * Carries the connector, context, connector callback and continuation through one step of reading
 * terminal information. Kind 0 receives the TerminalInfo returned by the device and passes it to
 * PaymentImplementation.handleInfo. Other kinds receive the PinpadStatus from opening the pinpad
 * and pass it to PaymentImplementation.handleInfoResult. Those helpers either run the continuation
 * or report an error through the callback.
 */
package app.payment6;

import android.content.Context;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.PinpadStatus;
import app.emv.TerminalInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InfoCallbackHandler extends Lambda implements Function1 {
    public final int kind;
    public final AbstractPaymentConnector flow;
    public final Context context;
    public final ConnectorCallback callback;
    public final Lambda next;

    public InfoCallbackHandler(AbstractPaymentConnector flow, Context context, ConnectorCallback callback, Function0 next, int kind) {
        super(1);
        this.kind = kind;
        // Both branches assign the same fields, so kind only affects invoke.
        switch (kind) {
            case 1:
                this.flow = flow;
                this.context = context;
                this.callback = callback;
                // The continuation must be a Lambda subclass; any other Function0 throws
                // ClassCastException here.
                this.next = (Lambda) next;
                break;
            default:
                this.flow = flow;
                this.context = context;
                this.callback = callback;
                this.next = (Lambda) next;
                break;
        }
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                TerminalInfo info = (TerminalInfo) o;

                // A null TerminalInfo throws here before the connector's state is touched.
                Intrinsics.checkNotNullParameter(info, "getInfoOutput");
                AbstractPaymentConnector flow = this.flow;
                Context context = this.context;
                ConnectorCallback connectorCallback = this.callback;

                Lambda next = this.next;
                PaymentImplementation.handleInfo(
                        flow,
                        context,
                        connectorCallback,
                        (Function0) next,
                        info);
                return Unit.INSTANCE;
            default:
                PinpadStatus status = (PinpadStatus) o;
                // A null status throws here; a non-null one decides in handleInfoResult whether
                // info is read or an error is reported.
                Intrinsics.checkNotNullParameter(status, "opnRtn");
                AbstractPaymentConnector flow2 = this.flow;
                Context context2 = this.context;
                ConnectorCallback connectorCallback2 = this.callback;
                Lambda next2 = this.next;
                PaymentImplementation.handleInfoResult(
                        flow2,
                        context2,
                        connectorCallback2,
                        (Function0) next2,
                        status);
                return Unit.INSTANCE;
        }
    }
}
