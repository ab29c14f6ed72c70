/*
 * Receives ConnectorCallback events and turns each into a plugin message, with the wording and
 * event type chosen by the mode given at construction. Modes 0 and 3 report activation and
 * reactivation: on approval they launch a background job on the IO dispatcher that loads or
 * fetches establishment details, and on error they send ACTIVATE_FAILED or REACTIVATE_FAILED.
 * Modes 1 and 2 behave the same in every callback and echo each event as SHOW_MESSAGE. Any other
 * mode reports table loading as TABLE_LOAD. All output goes to the method name in
 * PosPlugin.currentMethod at callback time.
 */
package app.payment5;

import app.emv.DisplayState;
import app.emv.PinpadStatus;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.List;

public final class ConnectorEventHandler implements ConnectorCallback {
    /**
     * Selects the behavior of every callback; values outside 0 to 3 fall into the TABLE_LOAD
     * branches.
     */
    public final int mode;
    public final PosPlugin owner;

    public ConnectorEventHandler(PosPlugin owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onApproved(Object result) {
        PosPlugin owner = this.owner;
        switch (this.mode) {
            case 0: {
                Dispatchers dispatcher = Dispatchers.INSTANCE;
                // A new scope is made on each approval and the returned Job is discarded, so the
                // load runs detached and nothing here can cancel or await it. The approved result
                // itself is not used.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> EstablishmentDetailsLoaderKt.loadEstablishmentDetails(owner, continuation));
                return;
            }
            case 1: {
                String method = PosPlugin.currentMethod;
                // Example: a result of 42 is shown as "APROOVED - 42".
                String text = "APROOVED - " + result;
                PosPlugin.sendMessage(method, "SHOW_MESSAGE", text, true);
                return;
            }
            case 2: {
                String method = PosPlugin.currentMethod;
                String text = "APROOVED - " + result;
                PosPlugin.sendMessage(method, "SHOW_MESSAGE", text, true);
                return;
            }
            case 3: {
                Dispatchers dispatcher = Dispatchers.INSTANCE;
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> EstablishmentDetailsFetcherKt.fetchEstablishmentDetails(owner, continuation));
                return;
            }
            default:
                // Table-load success carries the fixed text Sucesso and the flag true; the
                // matching failure path sends false.
                PosPlugin.sendMessage(PosPlugin.currentMethod, "TABLE_LOAD", "Sucesso", true);
                return;
        }
    }

    @Override
    public final void onError(PinpadStatus pinpadStatus, List list, Integer code) {
        switch (this.mode) {
            case 0: {
                String method = PosPlugin.currentMethod;
                // Example: status S, list [1, 2] and code 5 give "ERROR - S - [1, 2] - 5", and a
                // null code prints as null. This detail goes in the payload, and the short
                // Portuguese text is the message.
                String text = "ERROR - " + pinpadStatus + " - " + list + " - " + code;
                PosPlugin.sendResponse(method, "ACTIVATE_FAILED", "Falha na ativação.", text, false);
                return;
            }
            case 1: {
                String method = PosPlugin.currentMethod;
                // Modes 1 and 2 leave the code out of the text.
                String text = "ERROR - " + pinpadStatus + " - " + list;
                PosPlugin.sendMessage(method, "SHOW_MESSAGE", text, true);
                return;
            }
            case 2: {
                String method = PosPlugin.currentMethod;
                String text = "ERROR - " + pinpadStatus + " - " + list;
                PosPlugin.sendMessage(method, "SHOW_MESSAGE", text, true);
                return;
            }
            case 3: {
                String method = PosPlugin.currentMethod;
                String text = "ERROR - " + pinpadStatus + " - " + list + " - " + code;
                PosPlugin.sendResponse(method, "REACTIVATE_FAILED", "Falha na re-ativação.", text, false);
                return;
            }
            default:
                PosPlugin.sendMessage(PosPlugin.currentMethod, "TABLE_LOAD", "failed", false);
                return;
        }
    }

    @Override
    public final void onMessage(DisplayState state, String message) {
        switch (this.mode) {
            case 0:
                // Modes 0 and 3 forward the bare message. Because toString is called on it, a null
                // message throws here, while the concatenating branches would print null.
                PosPlugin.sendMessage(PosPlugin.currentMethod, "SHOW_MESSAGE", message.toString(), true);
                return;
            case 1: {
                String method = PosPlugin.currentMethod;
                String text = "MESSAGE - " + state + " - " + message;
                PosPlugin.sendMessage(method, "SHOW_MESSAGE", text, true);
                return;
            }
            case 2: {
                String method = PosPlugin.currentMethod;
                String text = "MESSAGE - " + state + " - " + message;
                PosPlugin.sendMessage(method, "SHOW_MESSAGE", text, true);
                return;
            }
            case 3:
                PosPlugin.sendMessage(PosPlugin.currentMethod, "SHOW_MESSAGE", message.toString(), true);
                return;
            default: {
                String method = PosPlugin.currentMethod;
                String text = state + "-" + message;
                // No spaces around the dash here: state S and message m give "S-m".
                PosPlugin.sendMessage(method, "TABLE_LOAD", text, true);
                return;
            }
        }
    }

    @Override
    public final void onRequest(RequestFlowEnum requestFlowEnum, Object value) {
        // Modes 0 to 3 all send the same request text; any other mode drops requests without
        // output.
        switch (this.mode) {
            case 0: {
                String method = PosPlugin.currentMethod;
                String text = "REQUREST - " + requestFlowEnum + " - " + value;
                PosPlugin.sendMessage(method, "SHOW_MESSAGE", text, true);
                return;
            }
            case 1: {
                String method = PosPlugin.currentMethod;
                String text = "REQUREST - " + requestFlowEnum + " - " + value;
                PosPlugin.sendMessage(method, "SHOW_MESSAGE", text, true);
                return;
            }
            case 2: {
                String method = PosPlugin.currentMethod;
                String text = "REQUREST - " + requestFlowEnum + " - " + value;
                PosPlugin.sendMessage(method, "SHOW_MESSAGE", text, true);
                return;
            }
            case 3: {
                String method = PosPlugin.currentMethod;
                String text = "REQUREST - " + requestFlowEnum + " - " + value;
                PosPlugin.sendMessage(method, "SHOW_MESSAGE", text, true);
                return;
            }
            default:
                return;
        }
    }
}
