package holders;

import app.emv.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The one DeviceParamsConnector session (init and tableLoad), created on first use.
 */
public final class TerminalConnectorHolder {
    public static final Lazy instance = LazyKt.lazy(ServiceFactory.keypadFactory);
}
