package app.di;

import app.emv.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The one TerminalDriver session (the pending-transaction check), created on first use.
 */
public final class PinpadConnectorProvider {
    public static final Lazy instance = LazyKt.lazy(ServiceFactory.pinFactory);
}
