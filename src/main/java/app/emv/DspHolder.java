/*
 * Builds one PaymentImplementation on the first getDsp call, through a Kotlin lazy over
 * ServiceFactory.dspFactory, then returns that same instance.
 */
package app.emv;

import app.payment2.PaymentImplementation;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DspHolder {
    public static final Lazy dspLazy = LazyKt.lazy(ServiceFactory.dspFactory);

    public static PaymentImplementation getDsp() {
        return (PaymentImplementation) dspLazy.getValue();
    }
}
