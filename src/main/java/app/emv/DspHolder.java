package app.emv;

import app.dal.BtConnection;
import app.payment2.PaymentImplementation;

public abstract class DspHolder {
    public static final J4.j_2 dspLazy = BtConnection.lazyOf(ServiceFactory.dspFactory);

    public static PaymentImplementation getDsp() {
        // The cast holds because dspFactory, with id 0, produces a PaymentImplementation.
        return (PaymentImplementation) dspLazy.getValue();
    }
}
