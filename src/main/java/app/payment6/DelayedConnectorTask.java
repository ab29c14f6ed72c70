/*
 * Runnable that calls queryPending(null) on its connector. ParameterResponseHandler posts it with
 * a delay after new parameters are applied.
 */
package app.payment6;

public final class DelayedConnectorTask implements Runnable {
    public final int kind;
    public final DeviceParamsConnector owner;

    public DelayedConnectorTask(DeviceParamsConnector deviceParamsConnector, int i) {
        this.kind = i;
        this.owner = deviceParamsConnector;
    }

    @Override
    public final void run() {
        // Both kinds make the same call, so the kind value does not change what runs.
        switch (this.kind) {
            case 0:
                AbstractPaymentConnector abstractPaymentConnector = this.owner;
                abstractPaymentConnector.queryPending(null);
                return;
            default:
                AbstractPaymentConnector abstractPaymentConnector2 = this.owner;
                abstractPaymentConnector2.queryPending(null);
                return;
        }
    }
}
