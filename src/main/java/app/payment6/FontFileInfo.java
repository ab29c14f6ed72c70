package app.payment6;

import app.emv.PinpadStatus;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Runs once the terminal session is connected. Kind 0 (tableLoad) asks the gateway for the
 * parameters of the stored Device, as PaymentStepLambda kind 3 does; kind 1 (the first stage of a
 * transaction) only reports the connected terminal as approved.
 */
public final class FontFileInfo extends Lambda implements Function0 {
    public final DeviceParamsConnector connector;
    public final int kind;

    public FontFileInfo(DeviceParamsConnector connector, int kind) {
        super(0);
        this.connector = connector;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            return new PaymentStepLambda(3, connector).invoke(PinpadStatus.OK);
        }
        connector.queryPending(null);
        return Unit.INSTANCE;
    }
}
