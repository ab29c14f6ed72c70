/*
 * Base connector that relays terminal prompts, outcome reports and input requests between payment
 * steps and a ConnectorCallback. connect records the client name and hands a new
 * app.payment6.PaymentImplementation to O_2.startThread. notifyMessage, requestFlow and onResponse
 * share two pieces of state: connectorState, which selects what abort does, and pendingCallback,
 * which holds the reply function for the current request. Outcome reports go to a
 * ConnectorActionLambda that runs immediately, and closing calls go to bcController.close. The
 * class is also a Function2, so it can be passed wherever a (DisplayState, String) message sink is
 * expected.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.Pair;
import android.content.Context;

import br.com.zentarex.bcinterfacetectoy.InterfaceFuncoesBC;
import br.com.zentarex.bcinterfacetectoy.saidas.MenuCallback;

import connectors.ConnectorBase;
import app.emv.DisplayState;
import app.emv.DspHolder;
import app.emv.PinpadStatus;
import app.emv.TerminalInfo;
import app.payment2.PaymentImplementation;

import com.calmeza.dm_sdk.external.dao.Database;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.ConnectorState;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;

import java.util.List;

public abstract class AbstractPaymentConnector implements ConnectorBase,
        Function2 {
    /**
     * Reply function for the current input request. requestFlow stores it, and either onResponse
     * (with the payload) or abort in state ordinal 3 (with null) consumes it. It is cast to
     * Function1 when invoked, so a stored value that does not implement Function1 fails at that
     * call.
     */
    public Lambda pendingCallback;
    /**
     * Read once, when the connector is built. abort, queryPending and the menu and device handles
     * all go through this instance.
     */
    public final PaymentImplementation bcController = DspHolder.getDsp();

    /**
     * Last (DisplayState, message) pair that notifyMessage accepted. It is used only to drop
     * immediate repeats.
     */
    public Pair lastNotification;

    public ConnectorCallback connectorCallback;
    public String clientName = "";
    public ConnectorState connectorState = ConnectorState.DEFAULT;

    /**
     * Only abort sets this, and only when the state ordinal is 2. Nothing in this class resets it
     * to false.
     */
    public boolean aborted;

    public Context context;

    public TerminalInfo terminalInfo;

    public Database database;

    @Override
    public void connect(Context context,
                        String value,
                        ConnectorCallback connectorCallback, boolean flag,
                        Function0 onTokenUpdate) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(value, "clientName");
        Intrinsics.checkNotNullParameter(connectorCallback, "connectorCallback");

        // Only the name is stored here. The callback, context, flag and token hook go to the
        // PaymentImplementation that is started next, and this.connectorCallback is not assigned
        // in this method.
        clientName = value;

        androidx.room.O_2.startThread(31,
                new app.payment6.PaymentImplementation(
                        this,
                        connectorCallback,
                        context,
                        flag,
                        onTokenUpdate
                )
        );

    }


    public final void notifyMessage(DisplayState displayState, String message) {

        Intrinsics.checkNotNullParameter(displayState, "notificationType");
        Intrinsics.checkNotNullParameter(message, "message");


        // A repeat is dropped only when both parts match the previous call: the state by identity
        // and the text by equals. For example, calling (ERROR_MESSAGE, "X") twice sends once, and
        // a following (ERROR_MESSAGE, "Y") is sent and replaces the stored pair.
        if (lastNotification != null && lastNotification.getFirst() == displayState) {
            Pair notification = lastNotification;
            Intrinsics.checkNotNull(notification);
            if (Intrinsics.areEqual(notification.getSecond(), message)) {
                return;
            }
        }

        // The pair is recorded before the null check on the callback, so a message sent while no
        // callback is attached still suppresses the same message later.
        lastNotification = new Pair(displayState, message);

        ConnectorCallback connectorCallback = this.connectorCallback;
        if (connectorCallback != null) {
            connectorCallback.onMessage(displayState, message);
        }
    }

    @Override
    public void abort() {
        // cases are ConnectorState ordinals
        switch (connectorState.ordinal()) {
            // Ordinal 1: the open menu is answered with option -1. A missing menu callback makes
            // this a no-op.
            case 1: {
                MenuCallback menuCallback = bcController.menuCallback;
                if (menuCallback != null) {
                    menuCallback.setOpcaoSelecionada(-1);
                }
                break;
            }

            // Ordinal 2: the abort is flagged and logged, then sent to the device with true. The
            // flag is set even when there is no device.
            case 2: {
                aborted = true;
                bcController.log("PaymentImplementation", "abort method called");
                InterfaceFuncoesBC bcInterface = bcController.device;
                if (bcInterface != null) {
                    bcInterface.abort(true);
                    return;
                }
                break;
            }

            // Ordinal 3: the waiting requester receives null as its answer. pendingCallback is not
            // cleared here, so a later onResponse would call the same function again, this time
            // with a payload.
            case 3: {
                Lambda callback = pendingCallback;
                if (callback != null) {
                    ((Function1) callback).invoke(null);
                    return;
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Builds a ConnectorActionLambda in mode 0 and runs it on the caller's thread. Only message is
     * null-checked here; status and code may be null.
     */
    public final void dispatchResult(
            PinpadStatus status,
            List message,
            Integer code
    ) {
        Intrinsics.checkNotNullParameter(message, "message");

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
     * Function2 entry point. The arguments are cast first, so a wrong type throws
     * ClassCastException before the null checks run. After that the call behaves exactly like
     * notifyMessage.
     */
    @Override
    public final Object invoke(Object noticationType, Object message) {
        DisplayState displayState = (DisplayState) noticationType;
        String messageStr = (String) message;

        Intrinsics.checkNotNullParameter(displayState, "noticationType");
        Intrinsics.checkNotNullParameter(messageStr, "message");

        notifyMessage(displayState, messageStr);
        return Unit.INSTANCE;
    }

    public final void setConnectorState(ConnectorState connectorState) {
        Intrinsics.checkNotNullParameter(connectorState, "<set-?>");
        this.connectorState = connectorState;
    }

    /**
     * Switches to INTERNAL and stores the callback. onResponse clears the callback before
     * invoking it, so it is completed only once.
     */
    public final void requestFlow(
            RequestFlowEnum requestFlowEnum,
            Object payloadType,
            Function1 callback
    ) {
        Intrinsics.checkNotNullParameter(requestFlowEnum, "requestFlowEnum");

        // The state and the callback are set before onRequest is called. That way a callback that
        // answers synchronously through onResponse finds the function in place, and an abort
        // issued during the request sees the new state.
        connectorState = ConnectorState.INTERNAL;
        pendingCallback = (Lambda) callback;
        ConnectorCallback connectorCallback = this.connectorCallback;
        if (connectorCallback != null) {
            connectorCallback.onRequest(requestFlowEnum, payloadType);
        }
    }

    public final void onResponse(Object payload) {

        Intrinsics.checkNotNullParameter(payload, "response");

        Lambda func =
                pendingCallback;

        if (func != null) {
            // Clearing the field before the call lets the callback start another requestFlow
            // without its new function being wiped afterwards. A second onResponse for the same
            // request finds null and does nothing.
            pendingCallback = null;
            Function1 typedFunc =
                    (Function1) func;

            typedFunc.invoke(payload);
        }
    }

    /**
     * Same as dispatchResult except the lambda is built in mode 1 and there is no null check on
     * messageLines. It is still invoked immediately in this method.
     */
    public final void dispatchMessageAsync(
            PinpadStatus pinpadStatus,
            List messageLines,
            Integer errorCode
    ) {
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



    /**
     * Closes the session for the current clientName. The ConnectorTaskLambda in mode 0 carries
     * value and this connector into the close callback.
     */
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


    // The names the sessions' steps use for the reports and prompts above.
    public final void fail(PinpadStatus status, List messages, Integer code) {
        dispatchResult(status, messages, code);
    }

    public final void notifyError(PinpadStatus status, List messages, Integer code) {
        dispatchResult(status, messages, code);
    }

    /**
     * Unlike fail and notifyError, which use mode 0, this alias goes through dispatchMessageAsync
     * and so uses mode 1.
     */
    public final void failTransaction(PinpadStatus status, List messages, Integer code) {
        dispatchMessageAsync(status, messages, code);
    }

    public final void display(DisplayState displayState, String message) {
        notifyMessage(displayState, message);
    }

    public final void showMessage(DisplayState displayState, String message) {
        notifyMessage(displayState, message);
    }

    public final void updateState(ConnectorState connectorState) {
        setConnectorState(connectorState);
    }

    public final void requestInput(RequestFlowEnum requestFlowEnum, Object payloadType, Function1 callback) {
        requestFlow(requestFlowEnum, payloadType, callback);
    }

    /**
     * finish, complete and completeTransaction all behave the same: each ends in
     * bcController.close through queryPending.
     */
    public final void finish(Object value) {
        queryPending(value);
    }

    public final void complete(Object value) {
        queryPending(value);
    }

    public final void completeTransaction(Object value) {
        queryPending(value);
    }
}
