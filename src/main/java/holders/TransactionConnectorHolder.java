package holders;

import app.emv.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The one TransactionController session (card transactions), created on first use.
 */
public final class TransactionConnectorHolder {
    public static final Lazy instance = LazyKt.lazy(ServiceFactory.contactlessFactory);
}
