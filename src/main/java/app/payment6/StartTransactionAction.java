/*
 * A single action whose behaviour depends on mode. Mode 0 runs ProductFilterAction through
 * startThread(31, ...). Any other mode starts the connection chain by connecting the
 * DeviceParamsConnector instance with a TerminalConnectorCallback. That callback's approval
 * connects the terminal driver with a RetryConnectorCallback, which in turn passes a mode 0
 * instance of this class to the controller's connect.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.content.Context;

import holders.TerminalConnectorHolder;

import com.calmeza.dm_sdk.external.model.TransactionParams;

public final class StartTransactionAction extends Lambda implements Function0 {
    public final int mode;
    public final TransactionController manager;
    public final TransactionParams transactionParams;

    public StartTransactionAction(TransactionController transactionController, TransactionParams transactionParams, int i) {
        super(0);
        this.mode = i;
        this.manager = transactionController;
        this.transactionParams = transactionParams;
    }

    @Override
    public final Object invoke() {
        // Only 0 is treated specially; every other value takes the connect branch.
        switch (this.mode) {
            case 0:
                TransactionController transactionController = this.manager;
                // This dereferences the controller, so a null manager fails before the filter is
                // built.
                transactionController.getClass();
                TransactionParams transactionParams = this.transactionParams;
                ProductFilterAction productFilterAction = new ProductFilterAction(transactionParams, transactionController);
                androidx.room.O_2.startThread(31, productFilterAction);
                return Unit.INSTANCE;
            default:
                DeviceParamsConnector connector = (DeviceParamsConnector) TerminalConnectorHolder.instance.getValue();
                TransactionController transactionController2 = this.manager;
                Context context = transactionController2.context;
                // Throws NullPointerException when the controller has no context.
                Intrinsics.checkNotNull(context);
                String clientName = transactionController2.clientName;
                TerminalConnectorCallback pinpadCallback = new TerminalConnectorCallback(this.transactionParams, transactionController2);
                FontFileInfo pathCallback = new FontFileInfo(connector, 1);
                connector.connect(context, clientName, pinpadCallback, false, pathCallback);
                return Unit.INSTANCE;
        }
    }
}
