package app.payment6;

import android.content.Context;

import br.com.zentarex.bcinterfacetectoy.InterfaceFuncoesBC;
import br.com.zentarex.bcinterfacetectoy.saidas.MenuCallback;

import app.connector.PaymentConnector;
import app.emv.DisplayState;
import app.emv.PaymentProvider;
import app.emv.PinpadStatus;
import app.emv.TerminalInfo;
import app.pinpad.PaymentImplementation;

import com.calmeza.dm_sdk.external.dao.Database;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.ConnectorState;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;

import java.util.List;

/**
 * Base for connectors. It holds the connector state, drops repeated messages to the host callback,
 * and routes abort and request/response flows by connectorState.
 */
public abstract class AbstractPaymentConnector implements PaymentConnector,
        Y4.p_2 {
    public Z4.j_2 pendingCallback;
    public final PaymentImplementation bcController = PaymentProvider.provide();

    public J4.f lastNotification;

    public ConnectorCallback connectorCallback;
    public String clientName = "";
    public ConnectorState connectorState = ConnectorState.DEFAULT;

    public boolean aborted;

    public Context context;

    public TerminalInfo terminalInfo;

    public Database database;

    @Override
    public void connect(Context context,
                        String value,
                        ConnectorCallback connectorCallback, boolean flag,
                        Y4.a_2 onTokenUpdate) {
        Z4.i_2.e(context, "context");
        Z4.i_2.e(value, "clientName");
        Z4.i_2.e(connectorCallback, "connectorCallback");

        // Kept for queryPending, which passes it to bcController.close.
        clientName = value;

        androidx.room.O_2.A(31,
                new ConnectAction(
                        this,
                        connectorCallback,
                        context,
                        flag,
                        onTokenUpdate
                )
        );

    }


    /**
     * Drops a message equal to the last one in both state and text. lastNotification updates even
     * with no callback set, so a message sent before a callback exists is also dropped if repeated
     * later.
     */
    public final void notifyMessage(DisplayState displayState, String message) {

        Z4.i_2.e(displayState, "notificationType");
        Z4.i_2.e(message, "message");


        if (lastNotification != null && lastNotification.d == displayState) {
            J4.f notification = lastNotification;
            Z4.i_2.b(notification);
            if (Z4.i_2.a(notification.e, message)) {
                return;
            }
        }

        lastNotification = new J4.f(displayState, message);

        ConnectorCallback connectorCallback = this.connectorCallback;
        if (connectorCallback != null) {
            connectorCallback.onMessage(displayState, message);
        }
    }

    @Override
    public void abort() {
        // cases are ConnectorState ordinals
        switch (connectorState.ordinal()) {
            // Ordinal 1 cancels an open menu by selecting option -1. Reordering ConnectorState
            // changes which branch runs.
            case 1: {
                MenuCallback menuCallback = bcController.menuCallback;
                if (menuCallback != null) {
                    menuCallback.setOpcaoSelecionada(-1);
                }
                break;
            }

            // Ordinal 2 sets aborted even when bcInterface is null and nothing else is done.
            case 2: {
                aborted = true;
                bcController.log("PaymentImplementation", "abort method called");
                InterfaceFuncoesBC bcInterface = bcController.bcInterface;
                if (bcInterface != null) {
                    bcInterface.abort(true);
                    return;
                }
                break;
            }

            // Ordinal 3 completes the pending request with null instead of a payload. Ordinal 0
            // and the rest do nothing.
            case 3: {
                Z4.j_2 callback = pendingCallback;
                if (callback != null) {
                    ((Y4.l_2) callback).h(null);
                    return;
                }
                break;
            }

            default:
                break;
        }
    }

    public final void dispatchResult(
            PinpadStatus status,
            List message,
            Integer code
    ) {
        Z4.i_2.e(message, "message");

        // Variant 0 runs at once on the calling thread.
        ConnectorActionLambda live =
                new ConnectorActionLambda(
                        this,
                        status,
                        message,
                        code,
                        0
                );


        live.invoke();
    }


    /**
     * Adapts a two-argument callback to notifyMessage. Arguments other than DisplayState and
     * String throw ClassCastException at the casts.
     */
    @Override
    public final Object g(Object noticationType, Object message) {
        DisplayState displayState = (DisplayState) noticationType;
        String messageStr = (String) message;

        Z4.i_2.e(displayState, "noticationType");
        Z4.i_2.e(messageStr, "message");

        notifyMessage(displayState, messageStr);
        return J4.m_2.a;
    }

    public final void setConnectorState(ConnectorState connectorState) {
        Z4.i_2.e(connectorState, "<set-?>");
        this.connectorState = connectorState;
    }

    /**
     * Switches to INTERNAL and stores the callback. The callback stays set after onResponse, so
     * every later onResponse or an abort reaches it again.
     */
    public final void requestFlow(
            RequestFlowEnum requestFlowEnum,
            Object payloadType,
            Y4.l_2 callback
    ) {
        Z4.i_2.e(requestFlowEnum, "requestFlowEnum");

        connectorState = ConnectorState.INTERNAL;
        pendingCallback = (Z4.j_2) callback;
        ConnectorCallback connectorCallback = this.connectorCallback;
        if (connectorCallback != null) {
            connectorCallback.onRequest(requestFlowEnum, payloadType);
        }
    }

    /**
     * With no pending request, the payload is dropped.
     */
    public final void onResponse(Object payload) {

        Z4.i_2.e(
                payload,
                "response"
        );

        Z4.j_2 func =
                pendingCallback;

        if (func != null) {
            Y4.l_2 typedFunc =
                    (Y4.l_2) func;

            typedFunc.h(payload);
        }
    }

    public final void dispatchMessageAsync(
            PinpadStatus pinpadStatus,
            List messageLines,
            Integer errorCode
    ) {
        // Variant 1, also run at once on the calling thread.
        ConnectorActionLambda func =
                new ConnectorActionLambda(
                        this,
                        pinpadStatus,
                        messageLines,
                        errorCode,
                        1
                );

        func.invoke();
    }



    public final void queryPending(
            Object value
    ) {
        String clientNameValue =
                this.clientName;

        ConnectorTaskLambda lambda =
                new ConnectorTaskLambda(
                        0,
                        this,
                        value
                );

        bcController.close(
                clientNameValue,
                lambda
        );
    }

}
