/*
 * Runs the pinpad's application-selection menu. Kind 1 receives a DisplayMenu and sets the
 * connector state to SELECT_APPLICATION. It then asks the connector for an APPLICATION request
 * flow and passes a kind-0 handler to take the reply. Kind 0 forwards an Integer reply as the
 * chosen option to the payment controller's menuCallback. Any other reply aborts the connector.
 */
package app.payment6;

import br.com.zentarex.bcinterfacetectoy.saidas.MenuCallback;

import com.calmeza.dm_sdk.external.model.ConnectorState;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;

import app.emv.DisplayMenu;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MenuSelectionHandler extends Lambda implements Function1 {
    public final int kind;
    public final AbstractPaymentConnector flow;

    public MenuSelectionHandler(AbstractPaymentConnector flow, int kind) {
        super(1);
        this.kind = kind;
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                Object result = o;
                // A null or non-Integer reply, such as a cancelled prompt, takes the abort branch.
                boolean isInteger = result instanceof Integer;
                if (isInteger) {
                    Number number = (Number) o;
                    int option = number.intValue();
                    MenuCallback menuCallback = this.flow.bcController.menuCallback;
                    // With no menu callback registered, the chosen option is dropped and nothing
                    // else happens.
                    if (menuCallback != null) {
                        menuCallback.setOpcaoSelecionada(option);
                    }
                } else {
                    this.flow.abort();
                }
                return Unit.INSTANCE;
            default:
                DisplayMenu menuApplication = (DisplayMenu) o;
                Intrinsics.checkNotNullParameter(menuApplication, "menuApplication");
                ConnectorState state = ConnectorState.SELECT_APPLICATION;
                this.flow.setConnectorState(state);
                AbstractPaymentConnector flow = this.flow;
                flow.requestFlow(
                        RequestFlowEnum.APPLICATION,
                        menuApplication,
                        new MenuSelectionHandler(flow, 0)
                );
                return Unit.INSTANCE;
        }
    }

    /** The name PaymentImplementation shows the pinpad's menus through. */
    public final void onMenu(DisplayMenu menu) {
        // Dispatches by kind; on a kind-1 instance this starts the application-selection request.
        invoke(menu);
    }
}
