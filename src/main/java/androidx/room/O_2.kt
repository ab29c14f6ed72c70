/*
 * Static helpers for a payment terminal app, kept in the companion object: code-to-enum mappings
 * for pinpad and printer results, conversion of transaction stores into notification requests,
 * device identity lookup, hashing, text and byte formatting, deep equality, cursor column lookup,
 * display metric forwarding and logging. payOsSdkStoreOf turns a TransactionStore into a
 * PayOsSdkTransactionStore, which notifyRequestOf then turns into a
 * PayOsSdkNotifyTransactionRequest, using deviceInfoOf for the point-of-sale fields. r builds its
 * error text through i, and j finds its Activity through p. None of the shown helpers reads or
 * writes the four nullable static fields, and each helper can be called on its own, in any order.
 */
package androidx.room

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.WindowManager
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno
import br.com.calmeza.printer.enums.EPrinterReturnsSP
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.pax.dal.entity.ETermInfoKey
import com.pax.neptunelite.api.NeptuneLiteUser
import com.dormenix.payossdk.external.model.device.PayOsSdkDeviceInfo
import com.dormenix.payossdk.external.model.transaction.PayOsSdkNotifyStatus
import com.dormenix.payossdk.external.model.transaction.PayOsSdkNotifyTransactionRequest
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionAcquirer
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionCard
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionIdentificationType
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionInterest
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionPointOfSale
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionType
import com.calmeza.dm_sdk.external.model.TransactionStatus
import com.calmeza.dm_sdk.external.model.TransactionStore
import com.calmeza.dm_sdk.external.model.TypeTransaction
import app.emv.PinpadStatus
import java.io.EOFException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.payment3.SwitchMaps
import printer.AppRuntime
import kotlinx.serialization.descriptors.capturedKClass

abstract class O_2 {
    companion object {
        @JvmField
        var a_3: java.lang.Class<*>? = null

        @JvmField
        var b: Method? = null

        @JvmField
        var c: Method? = null

        @JvmField
        var d: Method? = null

        /**
         * Runs block on a new thread and discards its return value. The thread is created
         * unstarted so that its name can be set before start.
         */
        @JvmStatic
        fun startThread(flags: Int, block: () -> Any?) {
            // Only the bit with value 8 is tested. With flags 0 the thread is named
            // "verify-all-transactions"; with flags 8 or 12 it keeps the default name the JVM
            // gives it.
            val str = if ((flags and 8) == 0) "verify-all-transactions" else null
            val thread = kotlin.concurrent.thread(start = false) { block.invoke() }
            if (str != null) {
                thread.name = str
            }
            thread.start()
        }

        /**
         * Rethrows VirtualMachineError, ThreadDeath and LinkageError and returns normally for
         * every other throwable, so a caller can swallow ordinary exceptions without hiding fatal
         * ones.
         */
        @JvmStatic
        fun B(throwable: Throwable) {
            if (throwable is VirtualMachineError || throwable is ThreadDeath || throwable is LinkageError) {
                throw throwable
            }
        }

        /**
         * Maps by the ordinal of CodigosRetorno, not by name, so reordering that enum's constants
         * changes the result. Ordinals 28 and 30 both give MUTE_CARD, and any ordinal not listed
         * gives INTERNAL_ERROR; for example ordinal 0 gives OK and ordinal 12 gives
         * INTERNAL_ERROR.
         */
        @JvmStatic
        fun pinpadStatusOf(codigosRetorno: CodigosRetorno): PinpadStatus {
            when (codigosRetorno.ordinal) {
                7 -> return PinpadStatus.INVALID_CALL
                8 -> return PinpadStatus.INVALID_PARAMETER
                9 -> return PinpadStatus.TIMEOUT
                10 -> return PinpadStatus.CANCELED_OPERATION
                13 -> return PinpadStatus.UNINITIALIZED_PINPAD
                14 -> return PinpadStatus.INVALID_MODEL
                15 -> return PinpadStatus.UNSUPPORTED_OPERATION
                17 -> return PinpadStatus.EXPIRED_TABLES
                18 -> return PinpadStatus.TABLE_WRITE_ERROR
                20 -> return PinpadStatus.MAG_CARD_READ_ERROR
                21 -> return PinpadStatus.MISSING_PIN_KEY
                22 -> return PinpadStatus.MISSING_CARD
                23 -> return PinpadStatus.BUSY_PINPAD
                25 -> return PinpadStatus.MISSING_SAM
                27 -> return PinpadStatus.SAM_MODULE_ERROR
                28, 30 -> return PinpadStatus.MUTE_CARD
                29 -> return PinpadStatus.CARD_COMMUNICATION_ERROR
                31 -> return PinpadStatus.INVALIDATED_CARD
                32 -> return PinpadStatus.PROBLEMATIC_CARD
                33 -> return PinpadStatus.CARD_WITH_INVALID_DATA
                34 -> return PinpadStatus.CARD_WITHOUT_APPLICATION
                35 -> return PinpadStatus.UNUSED_APPLICATION
                36 -> return PinpadStatus.FALLBACK_ERROR
                39 -> return PinpadStatus.BLOCKED_CARD
                40 -> return PinpadStatus.MULTIPLE_CTLSS
                41 -> return PinpadStatus.CTLSS_COMMUNICATION_ERROR
                42 -> return PinpadStatus.INVALIDATED_CTLSS
                43 -> return PinpadStatus.PROBLEMATIC_CTLSS
                44 -> return PinpadStatus.CTLSS_WITHOUT_APPLICATION
                45 -> return PinpadStatus.UNSUPPORTED_CTLSS_APPLICATION
                46 -> return PinpadStatus.EXTERNAL_CTLSS_DEVICE
                47 -> return PinpadStatus.CTLSS_CHANGE_INTERFACE
                48 -> return PinpadStatus.ABORTED_OPERATION
                0 -> return PinpadStatus.OK
                11 -> return PinpadStatus.ALREADY_OPEN
                else -> return PinpadStatus.INTERNAL_ERROR
            }
        }

        @JvmStatic
        fun printerReturnOf(i: Int): EPrinterReturnsSP {
            AppRuntime.getInstance()

            // The three codes outside 0..9 are tested before the when. Any other value outside
            // 0..9, such as -1 or 10, falls to GENERIC_ERROR.
            if (i == -98) {
                return EPrinterReturnsSP.METHOD_UNAVAILABLE
            }
            if (i == -50) {
                return EPrinterReturnsSP.SERVICE_UNAVAILABLE
            }
            if (i == 505) {
                return EPrinterReturnsSP.NO_PRINTER_DETECTED
            }
            when (i) {
                0 -> return EPrinterReturnsSP.SUCCESS
                1 -> return EPrinterReturnsSP.NORMALLY
                2 -> return EPrinterReturnsSP.PREPARING_PRINTER
                3 -> return EPrinterReturnsSP.ABNORMAL_COMMUNICATION
                4 -> return EPrinterReturnsSP.WITHOUT_PAPER
                5 -> return EPrinterReturnsSP.OVERHEATED
                6 -> return EPrinterReturnsSP.OPEN_THE_LID
                7 -> return EPrinterReturnsSP.CUT_JAM_ERROR
                8 -> return EPrinterReturnsSP.CUTTER_RECOVERED
                9 -> return EPrinterReturnsSP.NO_PRINTER_BLACK_MARK
                else -> return EPrinterReturnsSP.GENERIC_ERROR
            }
        }

        /**
         * Builds the device identity from the model, the serial number and two fixed SDK version
         * strings. Each call reads shared preferences and the terminal info again, so the values
         * are not cached between calls.
         */
        @JvmStatic
        fun deviceInfoOf(context: Context): PayOsSdkDeviceInfo {
            val dal = NeptuneLiteUser.getInstance().getDal(context)
            val sys = dal.sys
            // Mode 0 is Context.MODE_PRIVATE. The preference file name and key must match wherever
            // the pinpad model is written.
            var str = context.applicationContext.getSharedPreferences("payos_sdk_pinpad_device", 0)
                .getString("pinpad_model", null)
            // A stored model rejected by isBlank is treated like no value. Lookup order is
            // preferences, then terminal info, then Build.MODEL.
            if (str == null || str.isBlank()) {
                str = null
            }
            if (str == null) {
                str = sys.termInfo[ETermInfoKey.MODEL] as String?
                if (str == null) {
                    str = android.os.Build.MODEL
                }
            }
            var str2 = context.applicationContext.getSharedPreferences("payos_sdk_pinpad_device", 0)
                .getString("pinpad_serial", null)
            if (str2 == null || str2.isBlank()) {
                str2 = null
            }
            if (str2 == null) {
                str2 = sys.termInfo[ETermInfoKey.SN] as String?
                if (str2 == null) {
                    // Build.getSerial can throw SecurityException when the app lacks the
                    // permission to read it. Any exception leads to the literal "unknown" instead
                    // of failing the whole lookup.
                    str2 = try {
                        android.os.Build.getSerial()
                    } catch (e: Exception) {
                        "unknown"
                    }
                }
            }
            // The version values are constants here, so the reported SDK version changes only when
            // this line is edited.
            return PayOsSdkDeviceInfo(str, str2, "1.0.12", "SDK-v1.0.12")
        }

        /**
         * Builds a notification request from a stored transaction: the card parts come from the
         * masked PAN, the point of sale from the entry mode and the device info, and the date from
         * epoch milliseconds. An installments value of 0 is sent as 1, and any other value is sent
         * unchanged.
         */
        @JvmStatic
        fun notifyRequestOf(
            context: Context,
            payOsSdkTransactionStore: PayOsSdkTransactionStore
        ): PayOsSdkNotifyTransactionRequest {
            // A null PAN becomes "", so cardParts is three empty strings. For "123456******7890"
            // the parts are "1234", "7890" and "123456". Any PAN shorter than six characters also
            // gives three empty strings.
            var str = payOsSdkTransactionStore.panMasked
            if (str == null) {
                str = ""
            }
            // First four digits, last four digits and the six-digit card prefix
            val cardParts = if (str.length >= 6) Triple(
                str.substring(0..3),
                str.substring(str.lastIndex - 3..str.lastIndex),
                str.substring(0..5)
            ) else Triple("", "", "")
            val reader = payOsSdkTransactionStore.entryMode
            // The entry mode's ordinal is looked up in SwitchMaps.cardReaderTypeMap. A null entry
            // mode maps to -1, and it falls to CHIP along with every unlisted value, so CHIP is
            // the default.
            val pointOfSale = PayOsSdkTransactionPointOfSale(
                when (if (reader == null) -1 else SwitchMaps.cardReaderTypeMap[reader.ordinal]) {
                    1 -> PayOsSdkTransactionIdentificationType.MAGNETIC
                    2, 3 -> PayOsSdkTransactionIdentificationType.CONTACTLESS
                    4, 5, 6 -> PayOsSdkTransactionIdentificationType.CHIP
                    else -> PayOsSdkTransactionIdentificationType.CHIP
                },
                deviceInfoOf(context).serialNumber,
                deviceInfoOf(context).model,
                deviceInfoOf(context).sdkVersionFormatted
            )
            val date = payOsSdkTransactionStore.date
            // date holds epoch milliseconds and is formatted in UTC with a literal Z. For example,
            // 0 becomes "1970-01-01T00:00:00.000Z". A new SimpleDateFormat is made on each call,
            // so no formatter is shared between threads.
            val readableDate: String =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).also {
                    it.timeZone = TimeZone.getTimeZone("UTC")
                }.format(Date(date))
            // The three deviceInfoOf(context) calls above each read the preferences and terminal info again.
            return PayOsSdkNotifyTransactionRequest(
                PayOsSdkTransactionAcquirer.PAGSEGURO,
                payOsSdkTransactionStore.amount,
                payOsSdkTransactionStore.authAcquirer,
                readableDate,
                payOsSdkTransactionStore.nsuAcquirer,
                payOsSdkTransactionStore.nsuAcquirer,
                if (payOsSdkTransactionStore.installments == 0) 1 else payOsSdkTransactionStore.installments,
                payOsSdkTransactionStore.nsuResponse,
                deviceInfoOf(context).model,
                null,
                PayOsSdkTransactionInterest.STORE,
                when (payOsSdkTransactionStore.transactionStatus) {
                    // PENDING is reported as PAID, and CANCELLED and FAILED as REFUNDED. Any other
                    // status throws NoWhenBranchMatchedException.
                    PayOsSdkTransactionStatus.PENDING -> PayOsSdkNotifyStatus.PAID
                    PayOsSdkTransactionStatus.CONFIRMED -> PayOsSdkNotifyStatus.PAID
                    PayOsSdkTransactionStatus.REFUNDED -> PayOsSdkNotifyStatus.REFUNDED
                    PayOsSdkTransactionStatus.CANCELLED -> PayOsSdkNotifyStatus.REFUNDED
                    PayOsSdkTransactionStatus.FAILED -> PayOsSdkNotifyStatus.REFUNDED
                    else -> throw NoWhenBranchMatchedException()
                },
                payOsSdkTransactionStore.typeTransaction,
                PayOsSdkTransactionCard(
                    cardParts.first,
                    cardParts.second,
                    cardParts.third,
                    payOsSdkTransactionStore.brand,
                    payOsSdkTransactionStore.cardHolderName
                ),
                pointOfSale
            )
        }

        /**
         * Copies a TransactionStore into a new PayOsSdkTransactionStore. Six values go through the
         * constructor and the rest are assigned one by one afterwards, so any field added to
         * either model has to be copied here by hand.
         */
        @JvmStatic
        fun payOsSdkStoreOf(transactionStore: TransactionStore): PayOsSdkTransactionStore {
            // Statuses are folded into fewer values: PENDING_CONFIRMATION becomes CONFIRMED,
            // REJECTED and PENDING_CANCELLATION become CANCELLED, and UNDONE and PENDING_UNDO
            // become REFUNDED. A status not listed here throws NoWhenBranchMatchedException.
            val status = when (transactionStore.transactionStatus) {
                TransactionStatus.PENDING -> PayOsSdkTransactionStatus.PENDING
                TransactionStatus.CONFIRMED -> PayOsSdkTransactionStatus.CONFIRMED
                TransactionStatus.PENDING_CONFIRMATION -> PayOsSdkTransactionStatus.CONFIRMED
                TransactionStatus.UNDONE -> PayOsSdkTransactionStatus.REFUNDED
                TransactionStatus.CANCELLED -> PayOsSdkTransactionStatus.CANCELLED
                TransactionStatus.REJECTED -> PayOsSdkTransactionStatus.CANCELLED
                TransactionStatus.PENDING_CANCELLATION -> PayOsSdkTransactionStatus.CANCELLED
                TransactionStatus.PENDING_UNDO -> PayOsSdkTransactionStatus.REFUNDED
                else -> throw NoWhenBranchMatchedException()
            }
            // Unlike the status mapping, an unknown transaction type does not throw. It becomes
            // NONE.
            val type = when (transactionStore.typeTransaction) {
                TypeTransaction.CREDIT -> PayOsSdkTransactionType.CREDIT
                TypeTransaction.DEBIT -> PayOsSdkTransactionType.DEBIT
                TypeTransaction.PIX -> PayOsSdkTransactionType.PIX
                else -> PayOsSdkTransactionType.NONE
            }
            val row = PayOsSdkTransactionStore(
                transactionStore.nsuRequest,
                transactionStore.amount,
                type,
                transactionStore.installments,
                status,
                transactionStore.date
            )
            row.nsuResponse = transactionStore.nsuResponse
            row.gatewayKey = transactionStore.nsuResponse
            row.emvDataSecond = transactionStore.emvDataSecond
            row.reasonUndo = transactionStore.reasonUndo
            row.transactionReceipt = transactionStore.transactionReceipt
            row.track2 = transactionStore.track2
            row.brand = transactionStore.brand
            row.authentication = transactionStore.authentication
            row.entryMode = transactionStore.entryMode
            row.emvDataFirst = transactionStore.emvDataFirst
            row.merchantCode = transactionStore.merchantCode
            row.logicalNumber = transactionStore.logicalNumber
            row.hashCard = transactionStore.hashCard
            row.nsuAcquirer = transactionStore.nsuAcquirer
            row.authAcquirer = transactionStore.authAcquirer
            row.issuerScriptsResults = transactionStore.issuerScriptsResults
            row.printReceipt = transactionStore.printReceipt
            row.isPreAuth = transactionStore.isPreAuth
            row.keyId = transactionStore.keyId
            row.workingKey = transactionStore.workingKey
            row.tid = transactionStore.TID
            row.challenge = transactionStore.challenge
            row.indexKeyData = transactionStore.indexKeyData
            row.panMasked = transactionStore.panMasked
            row.cardHolderName = transactionStore.cardHolderName
            row.nsuAcquirerCancellation = transactionStore.nsuAcquirerCancellation
            row.encryptMode = transactionStore.encryptMode
            row.acquirerName = transactionStore.acquirerName
            return row
        }

        /**
         * Hashes the UTF-8 bytes of input with SHA-256 and Base64-encodes the 32-byte digest. Flag
         * 0 is Base64.DEFAULT, which wraps lines and ends the output with a newline, so the result
         * is 44 characters plus "\n".
         */
        @JvmStatic
        fun sha256Base64(input: String): String {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            val bytes = input.toByteArray(Charsets.UTF_8)
            return Base64.encodeToString(messageDigest.digest(bytes), 0)
        }

        /**
         * Returns exactly three entries: the simple class name, the throwable's toString, and its
         * cause followed by the full stack trace text.
         */
        @JvmStatic
        fun g(throwable: Throwable): List<String?> {
            val strArr = arrayOfNulls<String>(3)
            strArr[0] = throwable.javaClass.simpleName
            strArr[1] = throwable.toString()
            strArr[2] = "Cause: " + throwable.cause + ", Stacktrace: " + Log.getStackTraceString(throwable)
            return listOf(*strArr)
        }

        @JvmStatic
        fun h(throwable: Throwable, exception: Throwable) {
            // Suppressing a throwable into itself is skipped, because addSuppressed throws
            // IllegalArgumentException for that. When the SDK version is below 19, the method
            // addSuppressed looked up by reflection is invoked instead, and if it is absent the exception is not recorded.
            if (throwable !== exception) {
                val num: Int? = Build.VERSION.SDK_INT
                if (num != null && num < 19) {
                    val method = Throwable::class.java.methods.find { it.name == "addSuppressed" }
                    if (method != null) {
                        method.invoke(throwable, exception)
                        return
                    }
                    return
                }
                throwable.addSuppressed(exception)
            }
        }

        /**
         * Appends obj to el. A transform, when given, takes precedence. A null obj is appended as
         * the text "null", a Char as a single character, and any other object through toString.
         */
        @JvmStatic
        fun i(el: StringBuilder, obj: Any?, transform: ((Any?) -> CharSequence?)?) {
            if (transform != null) {
                el.append(transform.invoke(obj))
            } else if (obj == null || obj is CharSequence) {
                el.append(obj as CharSequence?)
            } else if (obj is Char) {
                el.append(obj)
            } else {
                el.append(obj.toString())
            }
        }

        /**
         * Sends the activity's window size in pixels and the screen density to a FlutterJNI
         * holder. If no Activity can be found from context, it returns at once and sends nothing.
         */
        @JvmStatic
        fun j(context: Context?, metricsHolder: Any?) {
            val activity = p(context) ?: return

            val sdkInt = Build.VERSION.SDK_INT
            val rect: Rect
            // From API 30 the bounds are the maximum window metrics. Below that, the display's
            // real size is used as a rect anchored at 0,0; for example, a 1080 by 2400 display
            // gives Rect(0, 0, 1080, 2400).
            if (sdkInt >= 30) {
                rect = activity.getSystemService(WindowManager::class.java)!!.maximumWindowMetrics.bounds
            } else {
                val defaultDisplay =
                    (activity.getSystemService("window") as WindowManager).defaultDisplay
                val point = Point()
                defaultDisplay.getRealSize(point)
                rect = Rect(0, 0, point.x, point.y)
            }
            // The window insets are resolved but not used further
            if (sdkInt >= 30) {
                if (sdkInt < 30) {
                    throw Exception("Incompatible SDK version")
                }
                androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(activity.getSystemService(WindowManager::class.java)!!.currentWindowMetrics.windowInsets)
            } else {
                androidx.core.view.WindowInsetsCompat.Builder().build()
            }
            // Width and height are in pixels and are sent with the screen density. The context is
            // non-null here because an Activity was found from it, and metricsHolder must be a
            // FlutterJNI or the cast fails.
            val left = rect.left
            val top = rect.top
            val right = rect.right
            val bottom = rect.bottom
            // These checks reject a rect with negative width or height before its width and height
            // are sent; for example, a 1080 by 2400 rect is sent as 1080.0 and 2400.0.
            if (left > right) {
                throw IllegalArgumentException("Left must be less than or equal to right, left: $left, right: $right")
            }
            if (top > bottom) {
                throw IllegalArgumentException("top must be less than or equal to bottom, top: $top, bottom: $bottom")
            }
            (metricsHolder as io.flutter.embedding.engine.FlutterJNI).updateDisplayMetrics(
                0,
                Rect(left, top, right, bottom)
                    .width()
                    .toFloat(),
                Rect(left, top, right, bottom)
                    .height()
                    .toFloat(),
                context!!.resources.displayMetrics.density
            )
        }

        /**
         * Compares values structurally. Primitive arrays are compared by contents, object arrays
         * and lists element by element through recursion, and maps entry by entry. Anything else
         * uses ==, so sets and mixed kinds, such as a List against an Array, fall back to plain
         * equals.
         */
        @JvmStatic
        fun k(a: Any?, b: Any?): Boolean {
            if (a is ByteArray && b is ByteArray) return a.contentEquals(b)
            if (a is IntArray && b is IntArray) return a.contentEquals(b)
            if (a is LongArray && b is LongArray) return a.contentEquals(b)
            if (a is DoubleArray && b is DoubleArray) return a.contentEquals(b)
            if (a is FloatArray && b is FloatArray) return a.contentEquals(b)
            if (a is ShortArray && b is ShortArray) return a.contentEquals(b)
            if (a is CharArray && b is CharArray) return a.contentEquals(b)
            if (a is BooleanArray && b is BooleanArray) return a.contentEquals(b)
            if (a is Array<*> && b is Array<*>) {
                if (a.size != b.size) return false
                // Recursion lets nested contents compare equal; for example,
                // arrayOf(byteArrayOf(1)) against another arrayOf(byteArrayOf(1)) gives true,
                // while == alone would compare the inner arrays by identity.
                for (i in a.indices) { if (!k(a[i], b[i])) return false }
                return true
            }
            if (a is List<*> && b is List<*>) {
                if (a.size != b.size) return false
                for (i in a.indices) { if (!k(a[i], b[i])) return false }
                return true
            }
            if (a is Map<*, *> && b is Map<*, *>) {
                // Equal sizes plus every key of a being present in b with a deep-equal value is
                // enough, because equal sizes rule out extra keys in b. Keys are matched by
                // containsKey, so array keys still match only by identity.
                val ma = a as Map<Any?, Any?>
                val mb = b as Map<Any?, Any?>
                if (ma.size != mb.size) return false
                for ((key, value) in ma) {
                    if (!mb.containsKey(key) || !k(value, mb[key])) return false
                }
                return true
            }
            return a == b
        }

        // Also accepts the expected value wrapped in one enclosing pair of parentheses
        @JvmStatic
        fun l(current: String, str2: String?): Boolean {
            // Example: current "(a)" with str2 "a". The strings are not equal and current starts
            // with '(', the depth returns to 0 only at the last index, and the trimmed inner text
            // "a" matches, so the result is true.
            if (current == str2) {
                return true
            }
            if (current.length == 0) {
                return false
            }
            // depth counts the open parentheses. If it reaches 0 before the last character, as in
            // "(a)(b)", the outer pair does not enclose the whole string and the result is false.
            // Only one layer is stripped, so "((a))" matches "(a)" but not "a".
            var depth = 0
            for (index in 0 until current.length) {
                val cCharAt = current[index]
                if (index == 0 && cCharAt != '(') {
                    return false
                }
                if (cCharAt == '(') {
                    depth++
                } else if (cCharAt == ')') {
                    depth--
                    if (depth == 0 && index != current.length - 1) {
                        return false
                    }
                }
            }
            if (depth != 0) {
                return false
            }
            return current.substring(1, current.length - 1).trim() == str2
        }

        // Escapes the bytes like a C string literal, other non-printable bytes as octal
        @JvmStatic
        fun m(bytes: ByteString): String {
            val sb = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                // byteAt returns a signed byte, so values 128 to 255 arrive as negatives. For
                // example, 0xFF becomes -1, which is outside 32..126 and takes the octal branch.
                val value = bytes.byteAt(i).toInt()
                if (value != 34) {
                    if (value == 39) {
                        sb.append("\\'")
                    } else if (value == 92) {
                        sb.append("\\\\")
                    } else if (value != 12) {
                        if (value != 13) {
                            when (value) {
                                7 -> sb.append("\\a")
                                8 -> sb.append("\\b")
                                9 -> sb.append("\\t")
                                10 -> sb.append("\\n")
                                11 -> sb.append("\\v")
                                else -> {
                                    if (value in 32..126) {
                                        sb.append(value.toChar())
                                    } else {
                                        sb.append('\\')
                                        // The octal branch writes three digits taken from bits
                                        // 6-7, 3-5 and 0-2. For -1 they are 3, 7 and 7, giving
                                        // "\377", and byte 0 gives "\000".
                                        sb.append((((value ushr 6) and 3) + 48).toChar())
                                        sb.append((((value ushr 3) and 7) + 48).toChar())
                                        sb.append(((value and 7) + 48).toChar())
                                    }
                                }
                            }
                        } else {
                            sb.append("\\r")
                        }
                    } else {
                        sb.append("\\f")
                    }
                } else {
                    sb.append("\\\"")
                }
            }
            return sb.toString()
        }

        /**
         * Prepares the given SQL on the connection and calls step once, so this suits statements
         * that are run for their effect. Any result rows after the first step are not read.
         */
        @JvmStatic
        suspend fun n(transactionController: PooledConnection, transactionStoreQuery: String) {
            transactionController.usePrepared(transactionStoreQuery) { it.step() }
        }

        /**
         * For a non-empty collection, the elements go one per line with commas, each indented by
         * four spaces, and a closing "}," ends the output. For listOf("a", "b") the lines are a
         * blank line of four spaces, "    a,", "    b" and "    },". An empty collection gives "
         * }".
         */
        @JvmStatic
        fun o(collection: Collection<*>): String {
            return if (collection.isNotEmpty()) {
                collection.joinToString(",\n", "\n", "\n").prependIndent() + "},"
            } else " }"
        }

        /**
         * Walks down the chain of ContextWrapper base contexts until it reaches an Activity. It
         * returns null for a null context, or when the chain ends in a context that is neither an
         * Activity nor a wrapper.
         */
        @JvmStatic
        fun p(context: Context?): Activity? {
            return if (context == null) null
            else if (context is Activity) context
            else if (context is ContextWrapper) p(context.baseContext)
            else null
        }

        /**
         * Strips any nullable wrappers, through recursion, before reading capturedKClass. The
         * result can still be null when the descriptor holds no captured class.
         */
        @JvmStatic
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        fun q(descriptor: kotlinx.serialization.descriptors.SerialDescriptor): kotlin.reflect.KClass<*>? {
            if (descriptor is kotlinx.serialization.internal.SerialDescriptorForNullable) {
                return q(descriptor.original)
            }
            return descriptor.capturedKClass
        }

        /**
         * Returns the index of the column named str. If no column has that name, it throws with a
         * list of the cursor's columns, so the result is never negative.
         */
        @JvmStatic
        fun r(cursor: Cursor, str: String?): Int {
            var columnIndex = cursor.getColumnIndex(str)
            if (columnIndex >= 0) {
                return columnIndex
            }
            // The backtick form is tried second so that a column named with backticks in the query
            // can still be found by its plain name.
            val quotedIndex = cursor.getColumnIndex("`$str`")
            if (quotedIndex >= 0) {
                columnIndex = quotedIndex
            }
            if (columnIndex >= 0) {
                return columnIndex
            }
            // The column names are joined with ", " through i. Failing to read them must not hide
            // the real error, so such a failure is logged and replaced by "unknown".
            val columnNames = try {
                val sb = StringBuilder()
                val names = cursor.columnNames
                sb.append("")
                var count = 0
                for (index in 0 until names.size) {
                    val name = names[index]
                    count++
                    if (count > 1) {
                        sb.append(", ")
                    }
                    i(sb, name, null)
                }
                sb.append("")
                sb.toString()
            } catch (e: Exception) {
                Log.d(
                    "RoomCursorUtil",
                    "Cannot collect column names for debug purposes",
                    e
                )
                "unknown"
            }
            // For example, asking for "x" on a cursor with columns id and name throws "column 'x'
            // does not exist. Available columns: id, name".
            throw IllegalArgumentException("column '$str' does not exist. Available columns: $columnNames")
        }

        @JvmStatic
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
        fun s(
            refHolder: kotlin.jvm.internal.Ref.ObjectRef<androidx.sqlite.db.framework.FrameworkSQLiteDatabase?>,
            sQLiteDatabase: SQLiteDatabase
        ): androidx.sqlite.db.framework.FrameworkSQLiteDatabase {
            // The cached wrapper is reused only while it wraps this same database. Otherwise a new
            // one replaces it in refHolder.element.
            val dbHelper = refHolder.element
            if (dbHelper != null && dbHelper.isDelegate(sQLiteDatabase)) {
                return dbHelper
            }
            val wrapped = androidx.sqlite.db.framework.FrameworkSQLiteDatabase(sQLiteDatabase)
            refHolder.element = wrapped
            return wrapped
        }

        /**
         * Decides whether the buffer looks like readable text. It copies at most the first 64
         * bytes into a separate buffer, so the original buffer is not consumed, and an empty
         * buffer gives true.
         */
        @JvmStatic
        fun t(buffer: okio.Buffer): Boolean {
            return try {
                val prefix = okio.Buffer()
                val byteCount = buffer.size
                buffer.copyTo(prefix, 0L, if (byteCount > 64) 64L else byteCount)
                // At most 16 code points are checked. A control character that is not whitespace,
                // such as NUL, gives false, while tab and newline pass.
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                true
            } catch (eOFException: EOFException) {
                false
            }
        }

        /**
         * Joins the elements with "," on one line indented by four spaces, then appends " }" with
         * its own indent. For listOf("a", "b") the result is "    a,b     }".
         */
        @JvmStatic
        fun u(collection: Collection<*>): String {
            return collection.joinToString(",").prependIndent() + " }".prependIndent()
        }

        /**
         * Same as u, but the ending is "}," after four spaces. For listOf("a", "b") the result is
         * "    a,b    },".
         */
        @JvmStatic
        fun v(collection: Collection<*>): String {
            return collection.joinToString(",").prependIndent() + "},".prependIndent()
        }

        /**
         * Priorities here count from 0 for verbose up to 4 for error. They are not the
         * Log.VERBOSE..Log.ERROR constants, so passing Log.ERROR, which is 6, logs nothing, as
         * does any value outside 0..4.
         */
        @JvmStatic
        fun logAtPriority(i: Int, str: String?, str2: String) {
            when (i) {
                0 -> Log.v(str, str2)
                1 -> Log.d(str, str2)
                2 -> Log.i(str, str2)
                3 -> Log.w(str, str2)
                4 -> Log.e(str, str2)
            }
        }

        /**
         * The comparison is exact and case-sensitive. "GET" and "HEAD" give false, while every
         * other method, including "POST" or a lowercase "get", gives true.
         */
        @JvmStatic
        fun z(method: String): Boolean {
            if ("GET" != method && "HEAD" != method) {
                return true
            }
            return false
        }
    }

    abstract fun x(i: Int)

    abstract fun y(typeface: Typeface?, bl: Boolean)
}
