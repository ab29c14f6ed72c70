package holders;

import app.emv.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The one PaymentController session (card cancellations), created on first use.
 */
public final class TransactionCallbackHolder {
    public static final Lazy instance = LazyKt.lazy(ServiceFactory.displayFactory);
}
