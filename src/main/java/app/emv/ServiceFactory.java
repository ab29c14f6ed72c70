/*
 * Serves as eight no-argument factories in one Kotlin Lambda class: each static instance carries a
 * providerId, and invoke switches on it to build a service object. DspHolder hands dspFactory to a
 * Kotlin lazy, which keeps the single result. invoke itself builds a new object on every call.
 */
package app.emv;

import app.payment2.PaymentImplementation;
import app.payment6.DeviceParamsConnector;
import app.payment6.PaymentController;
import app.payment6.PixPaymentController;
import app.payment6.PrinterSession;
import app.payment6.ReceiptHandler;
import app.payment6.TerminalDriver;
import app.payment6.TransactionController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceFactory extends Lambda implements Function0 {
    public static final ServiceFactory dspFactory = new ServiceFactory(0, 0);
    public static final ServiceFactory displayFactory = new ServiceFactory(0, 1);
    public static final ServiceFactory keypadFactory = new ServiceFactory(0, 2);
    public static final ServiceFactory cardFactory = new ServiceFactory(0, 3);
    public static final ServiceFactory magneticFactory = new ServiceFactory(0, 4);
    public static final ServiceFactory contactFactory = new ServiceFactory(0, 5);
    public static final ServiceFactory contactlessFactory = new ServiceFactory(0, 6);
    public static final ServiceFactory pinFactory = new ServiceFactory(0, 7);
    public final int providerId;

    /**
     * arity is passed to Lambda; every static instance uses 0, matching Function0's no-argument
     * invoke.
     */
    public ServiceFactory(int arity, int providerId) {
        super(arity);
        this.providerId = providerId;
    }

    // Creates the service selected by providerId
    @Override
    public final Object invoke() {
        // Ids 0 to 6 map one to one onto the cases; for example 1, displayFactory, builds a
        // PaymentController. 7 (pinFactory) and any other id fall to the default and build a
        // TerminalDriver.
        switch (this.providerId) {
            case 0:
                return new PaymentImplementation();
            case 1:
                return new PaymentController();
            case 2:
                return new DeviceParamsConnector();
            case 3:
                return new ReceiptHandler();
            case 4:
                return new PixPaymentController();
            case 5:
                return new PrinterSession();
            case 6:
                return new TransactionController();
            default:
                return new TerminalDriver();
        }
    }
}
