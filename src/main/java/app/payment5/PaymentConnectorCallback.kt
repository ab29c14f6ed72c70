/*
 * Turns payment SDK callbacks into plugin output, and every call is tagged with
 * PosPlugin.currentMethod. onApproved turns the transaction store into JSON and picks a PIX
 * QR-code, failure or success response from its status. onError reports failure. onMessage maps
 * each display state to a fixed code, mostly through sendMessage. onRequest answers the SDK's own
 * prompts. It picks the card application itself, forwards card-data prompts through
 * sendRequestInfo, and ignores or delegates the rest. The transactionType given at construction
 * decides both the PIX branch and which application is chosen.
 */
package app.payment5

import app.emv.DisplayMenu
import app.emv.DisplayState
import app.emv.PinpadStatus
import android.util.Log
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionType
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import com.calmeza.dm_sdk.external.model.RequestFlowEnum
import org.json.JSONObject

/**
 * Each instance is bound to one transaction type, so the credit, debit and PIX behaviour below is
 * fixed for its whole life.
 */
class PaymentConnectorCallback(
    private val plugin: PosPlugin,
    private val transactionType: PayOsSdkTransactionType
) : ConnectorCallback {
    
    override fun onApproved(transactionData: Any?) {
        // Only the type is logged: the transaction data carries card track data and keys
        Log.e("-=-=-= PLUGINPAYTIME transactionData=>", transactionData?.javaClass?.name ?: "null")

        // Null or any other type ends the payment as failed with an empty payload, and the return
        // stops any JSON from being built.
        if (transactionData !is PayOsSdkTransactionStore) {
            plugin.sendResponse(
                PosPlugin.currentMethod,
                "PAYMENT_FAILED",
                "Dados da transação inválidos ou ausentes.",
                "", true
            )
            return
        }

        val tx = transactionData
        // Nullable fields are written as JSONObject.NULL so every key stays in the output, because
        // org.json's put with a plain null removes the key instead.
        val jsonObject = JSONObject()
        try {
            tx.run {
                jsonObject.put("nsuRequest", nsuRequest ?: JSONObject.NULL)
                jsonObject.put("gatewayKey", gatewayKey ?: JSONObject.NULL)
                // The amount goes through PosPlugin.formatAmount, and enums go through
                // PosPlugin.enumName, whose nullable result gets the same NULL fallback.
                jsonObject.put("amount", PosPlugin.formatAmount(amount))
                jsonObject.put("typeTransaction", PosPlugin.enumName(typeTransaction) ?: JSONObject.NULL)
                jsonObject.put("installments", installments)
                jsonObject.put("transactionStatus", PosPlugin.enumName(transactionStatus) ?: JSONObject.NULL)
                jsonObject.put("date", date)
                jsonObject.put("syncedToCloudAt", syncedToCloudAt ?: JSONObject.NULL)
                jsonObject.put("nsuResponse", nsuResponse ?: JSONObject.NULL)
                jsonObject.put("emvDataSecond", emvDataSecond ?: JSONObject.NULL)
                jsonObject.put("reasonUndo", reasonUndo ?: JSONObject.NULL)
                jsonObject.put("transactionReceipt", transactionReceipt ?: JSONObject.NULL)
                jsonObject.put("track2", track2 ?: JSONObject.NULL)
                jsonObject.put("brand", brand ?: JSONObject.NULL)
                jsonObject.put("authentication", PosPlugin.enumName(authentication) ?: JSONObject.NULL)
                jsonObject.put("entryMode", PosPlugin.enumName(entryMode) ?: JSONObject.NULL)
                jsonObject.put("emvDataFirst", emvDataFirst ?: JSONObject.NULL)
                jsonObject.put("merchantCode", merchantCode ?: JSONObject.NULL)
                jsonObject.put("logicalNumber", logicalNumber ?: JSONObject.NULL)
                jsonObject.put("nsuAcquirer", nsuAcquirer ?: JSONObject.NULL)
                jsonObject.put("authAcquirer", authAcquirer ?: JSONObject.NULL)
                jsonObject.put("issuerScriptsResults", issuerScriptsResults ?: JSONObject.NULL)
                jsonObject.put("printReceipt", printReceipt)
                jsonObject.put("isPreAuth", isPreAuth)
                jsonObject.put("encryptMode", encryptMode ?: JSONObject.NULL)
                jsonObject.put("keyId", keyId ?: JSONObject.NULL)
                jsonObject.put("workingKey", workingKey ?: JSONObject.NULL)
                jsonObject.put("challenge", challenge ?: JSONObject.NULL)
                jsonObject.put("indexKeyData", indexKeyData ?: JSONObject.NULL)
                jsonObject.put("panMasked", panMasked ?: JSONObject.NULL)
                jsonObject.put("acquirerName", acquirerName ?: JSONObject.NULL)
                jsonObject.put("cardHolderName", cardHolderName ?: JSONObject.NULL)
                jsonObject.put("nsuAcquirerCancellation", nsuAcquirerCancellation ?: JSONObject.NULL)
            }

            // A null status becomes an empty string. It matches neither PENDING nor FAILED or
            // CANCELLED, so it reaches the success branch.
            val statusString = tx.transactionStatus?.toString() ?: ""

            // Only a pending PIX sends the QR payload from emvDataFirst instead of the JSON. For
            // example, PIX with PENDING gives PAYMENT_PIX_QRCODE, while CREDIT with PENDING falls
            // through to PAYMENT_SUCCESS.
            if (transactionType == PayOsSdkTransactionType.PIX && statusString.equals("PENDING")) {
                plugin.sendResponse(
                    PosPlugin.currentMethod,
                    "PAYMENT_PIX_QRCODE",
                    "Aponte a camera do celular para efetuar o pagamento",
                    tx.emvDataFirst?.toString() ?: "",
                    true
                )
            } else if (statusString.equals("FAILED") || statusString.equals("CANCELLED")) {
                // Failed and cancelled transactions are both reported as failures, and the full
                // transaction JSON still goes with them.
                plugin.sendResponse(
                    PosPlugin.currentMethod,
                    "PAYMENT_FAILED",
                    "Falha ao tentar realizar a transação.",
                    jsonObject.toString(),
                    true
                )
            } else {
                // Every status other than the cases above counts as success, with the JSON as
                // payload.
                plugin.sendResponse(
                    PosPlugin.currentMethod,
                    "PAYMENT_SUCCESS",
                    "Transação realizada com sucesso.",
                    jsonObject.toString(),
                    true
                )
            }

        } catch (e: Exception) {
            // Any exception while the JSON is built, such as a JSONException from put, is logged
            // with its stack trace. It is then reported as a failure, with the exception text as
            // payload.
            Log.e("PLUGINPAYTIME", "Erro ao montar JSON da transação", e)
            plugin.sendResponse(
                PosPlugin.currentMethod,
                "PAYMENT_FAILED",
                "Falha ao tentar realizar a transação.",
                e.toString(),
                true
            )
        }
    }

    /**
     * The return code is only logged. The host gets a fixed failure text plus the message list's
     * toString as payload, for example "[A, B]", and the last argument is false.
     */
    override fun onError(returnCode: PinpadStatus, messages: List<String>, source: Int?) {
        Log.e("-=-=-= PLUGINPAYTIME ReturnCodes=>   ", returnCode.toString())

        Log.e("-=-=-= PLUGINPAYTIME LIST=>   ", messages.toString())

        plugin.sendResponse(
            PosPlugin.currentMethod,
            "PAYMENT_FAILED",
            "Falha na transação.",
            messages.toString(),
            false
        )
    }

    /**
     * Each display state maps to a fixed code and Portuguese text. REMOVE_CARD and ERROR_MESSAGE
     * go through sendResponse with an empty JSON object payload, and every other state uses
     * sendMessage.
     */
    override fun onMessage(notificationType: DisplayState, message: String) {
        Log.e("-=-=-= PLUGINPAYTIME NotificationType=>   ", notificationType.toString())

        Log.e("-=-=-= PLUGINPAYTIME p1: String=>   ", message.toString())

        // Only the ERROR_MESSAGE branch uses msg. A blank SDK message there is replaced by a
        // generic error text.
        val msg = message.toString().takeIf { it.isNotBlank() } ?: "Ocorreu um erro."

        when (notificationType) {
            // For these progress states the SDK message text is ignored, and only the fixed code
            // and text reach the host.
            DisplayState.FREE_DSP ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "DSP_FREE",
                    "Tela livre/ociosa.",
                    true
                )

            DisplayState.DSP_2X16 ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "DSP_2X16",
                    "Exibindo mensagem 2x16.",
                    true
                )

            DisplayState.PROCESSING_DSP ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "PROCESSING",
                    "Processando...",
                    true
                )

            DisplayState.INSERT_PASS_CARD ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "CARD_INSERT_OR_SWIPE",
                    "Insira ou passe o cartão.",
                    true
                )

            DisplayState.APPROACH_INSERT_PASS_CARD ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "CARD_TAP_OR_INSERT_OR_SWIPE",
                    "Aproxime, insira ou passe o cartão.",
                    true
                )

            DisplayState.PASS_CARD ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "CARD_SWIPE",
                    "Passe o cartão.",
                    true
                )

            DisplayState.SELECT ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "APP_SELECT",
                    "Selecione uma aplicação.",
                    true
                )

            DisplayState.SELECTED ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "APP_SELECTED",
                    "Aplicação selecionada.",
                    true
                )

            DisplayState.INVALID_APP ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "APP_INVALID",
                    "Aplicação inválida.",
                    true
                )

            DisplayState.INVALID_PASSWORD ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "PIN_INVALID",
                    "Senha inválida.",
                    true
                )

            DisplayState.LAST_PASSWORD_ATTEMPT ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "PIN_LAST_ATTEMPT",
                    "Última tentativa de senha.",
                    true
                )

            DisplayState.BLOCKED_PASSWORD ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "PIN_BLOCKED",
                    "Senha bloqueada.",
                    true
                )

            DisplayState.PASSWORD_VERIFIED ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "PIN_OK",
                    "Senha verificada.",
                    true
                )

            DisplayState.BLOCKED_CARD ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "CARD_BLOCKED",
                    "Cartão bloqueado.",
                    true
                )

            // Unlike the other card prompts, removing the card is sent as a response rather than a
            // message.
            DisplayState.REMOVE_CARD ->
                plugin.sendResponse(
                    PosPlugin.currentMethod,
                    "CARD_REMOVE",
                    "Remova o cartão.",
                    "{}",
                    true
                )

            DisplayState.UPDATING_TABLES ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "UPDATING_TABLES",
                    "Atualizando tabelas...",
                    true
                )

            DisplayState.REPRESENT_CARD ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "CARD_REPRESENT",
                    "Apresente o cartão novamente.",
                    true
                )

            DisplayState.START_PIN ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "PIN_START",
                    "Iniciando captura de senha.",
                    true
                )

            DisplayState.END_PIN ->
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "PIN_END",
                    "Finalizando captura de senha.",
                    true
                )

            // ERROR_MESSAGE is the only state that sends the SDK text, made non-blank, and it
            // passes false as the last argument.
            DisplayState.ERROR_MESSAGE ->
                plugin.sendResponse(
                    PosPlugin.currentMethod,
                    "ERROR_MESSAGE",
                    msg,
                    "{}",
                    false
                )

            // PIN_INSERT forwards the SDK text only when it holds the bullet mask character.
            // Otherwise it sends a fixed prompt, and both cases reuse the PIN_START code.
            DisplayState.PIN_INSERT ->
                if (message.contains("●")) {
                    plugin.sendMessage(
                        PosPlugin.currentMethod,
                        "PIN_START",
                        message,
                        true
                    )
                } else {
                    plugin.sendMessage(
                        PosPlugin.currentMethod,
                        "PIN_START",
                        "Insira a senha.",
                        true
                    )
                }

            else -> if (message != "Consultando status da transação via Pix") {
                // Any state not mapped above forwards the raw SDK message as SHOW_MESSAGE, except
                // the exact PIX status-polling text, which is dropped. The check uses message
                // rather than msg, so a blank message is forwarded blank.
                plugin.sendMessage(
                    PosPlugin.currentMethod,
                    "SHOW_MESSAGE",
                    message,
                    true
                )
            }
        }
    }

    /**
     * Application choice is answered right here. Three card-data prompts are passed to the host,
     * four requests get no reply, and every other request goes to the interface's default
     * onRequest.
     */
    override fun onRequest(
        requestFlowEnum: RequestFlowEnum,
        data: Any?
    ) {
        Log.e(
            "-=-=-= PLUGINPAYTIME RequestFlowEnum=>   ",
            requestFlowEnum.toString()
        )

        Log.e(
            "-=-=-= PLUGINPAYTIME p1: Any?=>   ",
            data.toString()
        )

        when (requestFlowEnum) {
            RequestFlowEnum.APPLICATION -> {
                // Unchecked casts: data that is not a DisplayMenu throws ClassCastException, and a
                // null entry in items throws at the !! below.
                val options = (data as DisplayMenu).items as List<String?>
                // The loop iterates over values, so index counts each label's menu position for
                // selectApplication.
                var index = 0

                // The first label whose lowercased text holds a credit or debit keyword that
                // matches transactionType is picked, with or without accents. For example, DEBIT
                // with [Crédito, Débito] skips index 0 and selects 1. For other types, or with no
                // matching label, nothing is selected.
                for (option in options) {
                    val value = option!!.lowercase()

                    if (transactionType == PayOsSdkTransactionType.CREDIT &&
                        (value.contains("crédito") ||
                                value.contains("credito") ||
                                value.contains("credit"))
                    ) {
                        // The break keeps it to one selection per menu, even if a later label
                        // would also match.
                        PosPlugin.payment.selectApplication(index)
                        break
                    }

                    if (transactionType == PayOsSdkTransactionType.DEBIT &&
                        (value.contains("débito") ||
                                value.contains("debito") ||
                                value.contains("debit"))
                    ) {
                        PosPlugin.payment.selectApplication(index)
                        break
                    }

                    index++
                }
            }

            // These three requests only notify the host, with the request name as the code. This
            // method does not handle the reply.
            RequestFlowEnum.LAST_DIGITS_CONFIRMATION -> {
                plugin.sendRequestInfo(
                    PosPlugin.currentMethod,
                    requestFlowEnum.toString(),
                    "Informe os últimos 4 dígitos do cartão."
                )
            }

            RequestFlowEnum.CVV_TYPE -> {
                plugin.sendRequestInfo(
                    PosPlugin.currentMethod,
                    requestFlowEnum.toString(),
                    "Informe o tipo CVV"
                )
            }

            RequestFlowEnum.CVV -> {
                plugin.sendRequestInfo(
                    PosPlugin.currentMethod,
                    requestFlowEnum.toString(),
                    "Informe o CVV do cartão."
                )
            }

            // These requests get no reply, and the interface default is not called for them.
            RequestFlowEnum.PRINT_ERROR,
            RequestFlowEnum.PAN,
            RequestFlowEnum.EXP_DATE,
            RequestFlowEnum.INSTALLMENTS ->
                Unit

            else ->
                super.onRequest(requestFlowEnum, data)
        }
    }
}
