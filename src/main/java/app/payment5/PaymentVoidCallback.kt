/*
 * Receives the outcome of a payment void from the connector SDK and relays it to the plugin's
 * caller through PosPlugin's send methods, each tagged with PosPlugin.currentMethod. An approved
 * result is flattened into a JSON object that becomes the PAYMENT_VOID_SUCCESS payload. A payload
 * of the wrong type, a JSON failure or an onError call produces PAYMENT_VOID_FAILED instead.
 * Display messages are forwarded as SHOW_MESSAGE, and input requests are routed by the request
 * type's ordinal, with the application menu answered here by selecting index 0.
 */
package app.payment5

import android.util.Log
import app.emv.DisplayState
import app.emv.DisplayMenu
import app.emv.PinpadStatus
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import com.calmeza.dm_sdk.external.model.RequestFlowEnum
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own: every response reads PosPlugin.currentMethod when the SDK calls back,
 * so it goes to whichever call is current at that moment.
 */
class PaymentVoidCallback(val plugin: PosPlugin) : ConnectorCallback {


    override fun onApproved(transactionData: Any?) {
        Log.e("-=-=-= PLUGINPAYTIME transactionData=>", transactionData.toString())
        // Any payload that is not a PayOsSdkTransactionStore, null included, ends the void as
        // failed with no error text, because notifyVoidFailed's error parameter has a default.
        val data = (transactionData as? PayOsSdkTransactionStore) ?: return notifyVoidFailed()

        val item = JSONObject()
        try {
            item.apply {
                // Nullable fields fall back to JSONObject.NULL so that the key stays in the output
                // with a JSON null; putting a plain null would remove the key instead.
                put("nsuRequest", data.nsuRequest ?: JSONObject.NULL)
                put("gatewayKey", data.gatewayKey ?: JSONObject.NULL)
                // The amount is passed through plugin.formatAmount, and the enum-like fields go
                // through plugin.toJsonValue; that result may be null, hence the same fallback.
                put("amount", plugin.formatAmount(data.amount))
                put("typeTransaction", plugin.toJsonValue(data.typeTransaction) ?: JSONObject.NULL)
                put("installments", data.installments)
                put("transactionStatus", plugin.toJsonValue(data.transactionStatus) ?: JSONObject.NULL)
                put("date", data.date)
                put("syncedToCloudAt", data.syncedToCloudAt ?: JSONObject.NULL)
                put("nsuResponse", data.nsuResponse ?: JSONObject.NULL)
                put("emvDataSecond", data.emvDataSecond ?: JSONObject.NULL)
                put("reasonUndo", data.reasonUndo ?: JSONObject.NULL)
                put("transactionReceipt", data.transactionReceipt ?: JSONObject.NULL)
                put("track2", data.track2 ?: JSONObject.NULL)
                put("brand", data.brand ?: JSONObject.NULL)
                put("authentication", plugin.toJsonValue(data.authentication) ?: JSONObject.NULL)
                put("entryMode", plugin.toJsonValue(data.entryMode) ?: JSONObject.NULL)
                put("emvDataFirst", data.emvDataFirst ?: JSONObject.NULL)
                put("merchantCode", data.merchantCode ?: JSONObject.NULL)
                put("logicalNumber", data.logicalNumber ?: JSONObject.NULL)
                put("nsuAcquirer", data.nsuAcquirer ?: JSONObject.NULL)
                put("authAcquirer", data.authAcquirer ?: JSONObject.NULL)
                put("issuerScriptsResults", data.issuerScriptsResults ?: JSONObject.NULL)
                put("printReceipt", data.printReceipt)
                put("isPreAuth", data.isPreAuth)
                put("encryptMode", data.encryptMode ?: JSONObject.NULL)
                put("keyId", data.keyId ?: JSONObject.NULL)
                put("workingKey", data.workingKey ?: JSONObject.NULL)
                put("challenge", data.challenge ?: JSONObject.NULL)
                put("indexKeyData", data.indexKeyData ?: JSONObject.NULL)
                put("panMasked", data.panMasked ?: JSONObject.NULL)
                put("acquirerName", data.acquirerName ?: JSONObject.NULL)
                put("cardHolderName", data.cardHolderName ?: JSONObject.NULL)
                put("nsuAcquirerCancellation", data.nsuAcquirerCancellation ?: JSONObject.NULL)
            }
        } catch (e: JSONException) {
            // put throws JSONException for values it rejects, such as a non-finite number; the
            // void is then reported as failed with the exception text, and no success response is
            // sent.
            Log.e("PLUGINPAYTIME", "Falha no estorno da transação.", e)
            notifyVoidFailed(e.toString())
            return
        }

        // Reached only after every field was written; the whole object travels as its string form,
        // with the same true final flag that notifyVoidFailed passes.
        plugin.sendResponse(PosPlugin.currentMethod, "PAYMENT_VOID_SUCCESS", "Estorno realizado com sucesso.",
            item.toString(), true)
    }

    /**
     * Shared failure path for onApproved; callers without an exception rely on the default error
     * argument.
     */
    private fun notifyVoidFailed(error: String = "") {
        plugin.sendResponse(PosPlugin.currentMethod, "PAYMENT_VOID_FAILED", "Falha no estorno da transação.", error, true)
    }

    override fun onError(pinpadStatus: PinpadStatus, errorDetails: List<String>, durationMs: Int?) {
        // The detail list arrives in List.toString form, so details a and b are sent as "[a, b]";
        // unlike the other failure path, this one passes false as the final flag.
        plugin.sendResponse(PosPlugin.currentMethod, "PAYMENT_VOID_FAILED", "Falha no estorno da transação.",
            errorDetails.toString(), false)
    }

    override fun onMessage(state: DisplayState, message: String) {
        plugin.sendMessage(PosPlugin.currentMethod, "SHOW_MESSAGE", message, true)
    }

    override fun onRequest(type: RequestFlowEnum, data: Any?) {
        // Branches depend on the declaration order of RequestFlowEnum constants, so reordering
        // that enum changes which prompt each request gets; ordinals other than 0 to 4 fall back
        // to the interface's default onRequest.
        when (type.ordinal) {
            1 -> {
                // Ordinals 1, 2 and 3 only forward a prompt to the caller, with the type's name as
                // the request key.
                plugin.sendRequestInfo(PosPlugin.currentMethod, type.toString(), "Informe os últimos 4 dígitos do cartão.")
            }
            3 -> {
                plugin.sendRequestInfo(PosPlugin.currentMethod, type.toString(), "Informe o CVV do cartão.")
            }
            2 -> {
                plugin.sendRequestInfo(PosPlugin.currentMethod, type.toString(), "Informe o tipo CVV")
            }
            0 -> {
                // application menu: the first offered application is selected
                val displayMenu = data as DisplayMenu
                (displayMenu.items as List<String>).firstOrNull()?.let { option ->
                    option.lowercase(Locale.ROOT)
                    // Runs only when the menu has at least one item, so an empty menu selects
                    // nothing.
                    PosPlugin.payment.selectApplication(0)
                }
            }
            4 -> {
                // nothing to do for this request
            }
            else -> super.onRequest(type, data)
        }
    }


}
