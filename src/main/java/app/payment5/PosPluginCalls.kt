package app.payment5

// The plugin's message helpers are static members of PosPlugin (Java); the Kotlin callbacks call
// them on their plugin instance, and call enumName toJsonValue.

fun PosPlugin.sendResponse(method: String, type: String, message: String, data: String, success: Boolean) =
    PosPlugin.sendResponse(method, type, message, data, success)

fun PosPlugin.sendMessage(method: String, type: String, message: String, success: Boolean) =
    PosPlugin.sendMessage(method, type, message, success)

fun PosPlugin.sendRequestInfo(method: String, type: String, message: String) =
    PosPlugin.sendRequestInfo(method, type, message)

fun PosPlugin.formatAmount(amount: Long?): String = PosPlugin.formatAmount(amount)

fun PosPlugin.toJsonValue(value: Enum<*>?): String? = PosPlugin.enumName(value)
