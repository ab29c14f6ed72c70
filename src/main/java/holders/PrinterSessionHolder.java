package holders;

import app.emv.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The one PrinterSession session (printing), created on first use.
 */
public final class PrinterSessionHolder {
    public static final Lazy instance = LazyKt.lazy(ServiceFactory.contactFactory);
}
