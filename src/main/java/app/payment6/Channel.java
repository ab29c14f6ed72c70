/*
 * Connector callback that schedules a reset of the owning PaymentConnectorImpl whether the
 * connection ends in approval or error, and leaves messages and requests to the interface
 * defaults.
 */
package app.payment6;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;

import app.emv.DisplayState;
import app.emv.PinpadStatus;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Channel implements ConnectorCallback {
    public final PaymentConnectorImpl owner;
    public Channel(PaymentConnectorImpl owner) { this.owner = owner; }

    @Override public final void onApproved(Object approved) {
        // The approved object is not used; approval and error both end in the same reset.
        PaymentConnectorImpl.scheduleReset(owner);
    }
    @Override public final void onError(PinpadStatus pinpadStatus, List arrayList, Integer responseCode) {
        // Both arguments are checked, so a null code or message list throws before the reset is
        // scheduled.
        Intrinsics.checkNotNullParameter(pinpadStatus, "code");
        Intrinsics.checkNotNullParameter(arrayList, "message");
        PaymentConnectorImpl.scheduleReset(owner);
    }
    @Override public final void onMessage(DisplayState displayState, String message) {
        ConnectorCallback.DefaultImpls.onMessage(this, displayState, message);
    }
    @Override public final void onRequest(RequestFlowEnum requestFlow, Object data) {
        ConnectorCallback.DefaultImpls.onRequest(this, requestFlow, data);
    }
}
