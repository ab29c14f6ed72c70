package holders;

import app.emv.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The one PixPaymentController session (Pix charges), created on first use.
 */
public final class PixConnectorHolder {
    public static final Lazy instance = LazyKt.lazy(ServiceFactory.magneticFactory);
}
