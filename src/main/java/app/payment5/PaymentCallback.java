/*
 * Turns the payment connector's callbacks into plugin responses. An approved transaction store is
 * flattened into a JSON object and sent as a success, an error is sent as a failure carrying its
 * message list, and display messages are forwarded as they arrive. Every response is tagged with
 * the static PosPlugin.currentMethod, so the value it holds when the connector calls back decides
 * which pending call the response belongs to.
 */
package app.payment5;

import app.emv.DisplayState;
import app.emv.PinpadStatus;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentCallback implements ConnectorCallback {
    public final PosPlugin plugin;

    public PaymentCallback(PosPlugin posPlugin) {
        this.plugin = posPlugin;
    }

    @Override // com.calmeza.dm_sdk.external.model.ConnectorCallback
    public final void onApproved(Object obj) {
        // Approvals carrying any other object type send no response at all.
        if (obj instanceof PayOsSdkTransactionStore) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("gatewayKey", ((PayOsSdkTransactionStore) obj).getGatewayKey());
                jSONObject.put("nsuRequest", ((PayOsSdkTransactionStore) obj).getNsuRequest());
                // The stored amount is divided by 100 before it is sent, so an amount of 1250 goes
                // out as "12.5" and 7 goes out as "0.07".
                jSONObject.put("amount", new BigDecimal(((PayOsSdkTransactionStore) obj).getAmount()).divide(new BigDecimal(100)).toString());
                jSONObject.put("typeTransaction", ((PayOsSdkTransactionStore) obj).getTypeTransaction().toString());
                jSONObject.put("installments", ((PayOsSdkTransactionStore) obj).getInstallments());
                jSONObject.put("transactionStatus", ((PayOsSdkTransactionStore) obj).getTransactionStatus().toString());
                jSONObject.put("date", ((PayOsSdkTransactionStore) obj).getDate());
                jSONObject.put("syncedToCloudAt", ((PayOsSdkTransactionStore) obj).getSyncedToCloudAt());
                jSONObject.put("nsuResponse", ((PayOsSdkTransactionStore) obj).getNsuResponse());
                jSONObject.put("emvDataSecond", ((PayOsSdkTransactionStore) obj).getEmvDataSecond());
                jSONObject.put("reasonUndo", ((PayOsSdkTransactionStore) obj).getReasonUndo());
                jSONObject.put("transactionReceipt", ((PayOsSdkTransactionStore) obj).getTransactionReceipt());
                jSONObject.put("track2", ((PayOsSdkTransactionStore) obj).getTrack2());
                jSONObject.put("brand", ((PayOsSdkTransactionStore) obj).getBrand());
                // Authentication and entry mode are sent as strings through String.valueOf, so a
                // null value arrives as the text "null".
                jSONObject.put("authentication", String.valueOf(((PayOsSdkTransactionStore) obj).getAuthentication()));
                jSONObject.put("entryMode", String.valueOf(((PayOsSdkTransactionStore) obj).getEntryMode()));
                jSONObject.put("emvDataFirst", ((PayOsSdkTransactionStore) obj).getEmvDataFirst());
                jSONObject.put("merchantCode", ((PayOsSdkTransactionStore) obj).getMerchantCode());
                jSONObject.put("logicalNumber", ((PayOsSdkTransactionStore) obj).getLogicalNumber());
                jSONObject.put("nsuAcquirer", ((PayOsSdkTransactionStore) obj).getNsuAcquirer());
                jSONObject.put("authAcquirer", ((PayOsSdkTransactionStore) obj).getAuthAcquirer());
                jSONObject.put("issuerScriptsResults", ((PayOsSdkTransactionStore) obj).getIssuerScriptsResults());
                jSONObject.put("printReceipt", ((PayOsSdkTransactionStore) obj).getPrintReceipt());
                jSONObject.put("isPreAuth", ((PayOsSdkTransactionStore) obj).isPreAuth());
                jSONObject.put("encryptMode", ((PayOsSdkTransactionStore) obj).getEncryptMode());
                jSONObject.put("keyId", ((PayOsSdkTransactionStore) obj).getKeyId());
                jSONObject.put("keyId", ((PayOsSdkTransactionStore) obj).getKeyId());
                jSONObject.put("workingKey", ((PayOsSdkTransactionStore) obj).getWorkingKey());
                jSONObject.put("challenge", ((PayOsSdkTransactionStore) obj).getChallenge());
                jSONObject.put("indexKeyData", ((PayOsSdkTransactionStore) obj).getIndexKeyData());
                jSONObject.put("panMasked", ((PayOsSdkTransactionStore) obj).getPanMasked());
                jSONObject.put("acquirerName", ((PayOsSdkTransactionStore) obj).getAcquirerName());
                jSONObject.put("cardHolderName", ((PayOsSdkTransactionStore) obj).getCardHolderName());
                jSONObject.put("nsuAcquirerCancellation", ((PayOsSdkTransactionStore) obj).getNsuAcquirerCancellation());
            } catch (JSONException e) { }
            // The method name is read at callback time, not when the request was made.
            String str = PosPlugin.currentMethod;
            String jsonString = jSONObject.toString();
            this.plugin.getClass();
            PosPlugin.sendResponse(str, "GET_TRANSACTION_SUCCESS", "Transação encontrada.", jsonString, true);
        }
    }

    @Override // com.calmeza.dm_sdk.external.model.ConnectorCallback
    public final void onError(PinpadStatus status, List messages, Integer code) {
        String str = PosPlugin.currentMethod;
        // The list's toString form, such as "[first, second]", becomes the failure payload. The
        // status and code are not included.
        String messagesString = messages.toString();
        this.plugin.getClass();
        PosPlugin.sendResponse(str, "GET_TRANSACTION_FAILED", "Falha ao pegar detalhes da transação.", messagesString, false);
    }

    @Override // com.calmeza.dm_sdk.external.model.ConnectorCallback
    public final void onMessage(DisplayState displayState, String str) {
        String str2 = PosPlugin.currentMethod;
        this.plugin.getClass();
        // The display state is not used; only the text reaches the plugin, flagged true.
        PosPlugin.sendMessage(str2, "SHOW_MESSAGE", str, true);
    }

    @Override // com.calmeza.dm_sdk.external.model.ConnectorCallback
    public final void onRequest(RequestFlowEnum requestFlowEnum, Object obj) {
    }
}
