package holders;

import app.emv.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The one ReceiptHandler session (Pix cancellations), created on first use.
 */
public final class PixCallbackHolder {
    public static final Lazy instance = LazyKt.lazy(ServiceFactory.cardFactory);
}
