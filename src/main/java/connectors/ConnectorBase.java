package connectors;

import android.content.Context;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import kotlin.jvm.functions.Function0;

/**
 * A session of the payment connector: connect binds the host callback and context, and runs next
 * once the session is ready; abort stops what the session is doing.
 */
public interface ConnectorBase {
    void connect(Context context, String clientName, ConnectorCallback connectorCallback, boolean open, Function0 next);

    void abort();
}
