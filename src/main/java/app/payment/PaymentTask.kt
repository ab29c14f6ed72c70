/*
 * PaymentTask bundles several unrelated payment-flow actions into one zero-argument callable, so a
 * single object can be handed to a thread or Handler and run later. invoke picks the action by tag
 * and casts the three untyped slots to the types that action expects. The secondary constructors
 * fix the tag and the slot order for three of these actions. Because nothing is checked at
 * construction, a slot of the wrong type only fails with a ClassCastException when invoke runs.
 * Some branches report results through callbacks, and others post follow-up work to the main
 * looper after 1500 ms.
 */
package app.payment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import zalvaza.callbacks.GatewayClient as PaymentClient
import app.dal.BtConnection
import app.emv.DisplayState
import app.emv.PinpadStatus
import app.payment2.PaymentImplementation
import app.payment6.PaymentFlowLambda
import callbacks.TransactionCallback
import app.payment6.AbstractPaymentConnector
import app.payment6.BooleanSetter
import app.payment6.PaymentConnectorImpl
import app.payment6.TransactionController as PaymentController2
import app.payment6.PixPaymentController as PaymentManager
import app.payment6.PaymentFlowLambda as PaymentTaskRequest
import app.payment6.ExpiryDateStep as PixPaymentStep
import app.payment6.ReceiptHandler
import app.payment6.StoreTransactionTask2 as ReceiptHandlerTask
import app.tasks.RetryTask
import br.com.calmeza.printer.SPIPrinter
import br.com.calmeza.printer.enums.EPrinterReturnsSP
import br.com.calmeza.printer.SPPrinterException
import com.calmeza.dm_sdk.BuildConfig
import com.calmeza.dm_sdk.external.dao.DatabaseKt.getTransactionDatabase
import com.calmeza.dm_sdk.external.model.ConnectorCallback
import com.calmeza.dm_sdk.external.model.Device
import com.calmeza.dm_sdk.external.model.PixStatusEnum
import com.calmeza.dm_sdk.external.model.QrCodeQueryResponse
import com.calmeza.dm_sdk.external.model.TransactionParams
import com.calmeza.dm_sdk.external.model.TransactionResponse
import com.calmeza.dm_sdk.external.model.TransactionStatus
import com.calmeza.dm_sdk.external.model.TransactionStore
import com.calmeza.dm_sdk.external.model.UndoRequest
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument task whose body is selected by [tag]; the three slots hold
 * the values that body works on.
 */
class PaymentTask(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val tag: Int
) : Lambda<Unit>(0), () -> Unit {

    /**
     * Builds a tag 1 task with the printer in primary and the status callback in tertiary; the
     * PaymentImplementation goes to secondary, which branch 1 never reads.
     */
    constructor(
        printer: SPIPrinter?,
        paymentImplementation: PaymentImplementation,
        callback: (PinpadStatus) -> Unit
    ) : this(printer, paymentImplementation, callback, 1)

    /**
     * The slot order differs from the argument order here: the callback goes to secondary and the
     * transaction id to tertiary, which matches the casts in branch 4.
     */
    constructor(
        connector: PaymentConnectorImpl,
        transactionId: String,
        callback: ConnectorCallback
    ) : this(connector, callback, transactionId, 4)

    /**
     * The callback is stored as () -> Unit, and branch 7 casts it to () -> Any?; that cast
     * succeeds at runtime because function types are erased.
     */
    constructor(
        manager: PaymentManager,
        context: Context,
        callback: () -> Unit
    ) : this(manager, context, callback, 7)

    override fun invoke() {
        // Tags 1 and 3 to 8 pick their own branch; any other tag runs the version
        // check in the else branch.
        when (this.tag) {

            1 -> {

                // The cast is nullable, so a missing printer reaches the null check below instead
                // of throwing here.
                val printer = primary as SPIPrinter?
                val paymentImplementationStatus = tertiary as (PinpadStatus) -> Unit

                if (printer == null) {
                    paymentImplementationStatus(PinpadStatus.INTERNAL_ERROR)
                    return Unit
                }

                try {
                    // Polls startSP every 100 ms while it returns NORMALLY and stops at the first
                    // other value; for example NORMALLY, NORMALLY, SUCCESS sleeps about 200 ms and
                    // then reports OK.
                    var status = printer.startSP()
                    while (status == EPrinterReturnsSP.NORMALLY) {
                        SystemClock.sleep(100)
                        status = printer.startSP()
                    }
                    // Only SUCCESS reaches the OK report below; out of paper, low voltage and
                    // every other status report INTERNAL_ERROR, so the callback is invoked exactly
                    // once on each path.
                    when (status) {
                        EPrinterReturnsSP.WITHOUT_PAPER -> {
                            print("Printer is Out of Paper")
                            paymentImplementationStatus(PinpadStatus.INTERNAL_ERROR)
                            return Unit
                        }

                        EPrinterReturnsSP.VOLTAGE_TO_LOW -> {
                            print("Voltage is too low!")
                            paymentImplementationStatus(PinpadStatus.INTERNAL_ERROR)
                            return Unit
                        }

                        // Leaves the when so that control falls through to the OK callback after
                        // the try.
                        EPrinterReturnsSP.SUCCESS -> {

                        }

                        else -> {
                            paymentImplementationStatus(PinpadStatus.INTERNAL_ERROR)
                            return Unit

                        }
                    }
                } catch (e2: SPPrinterException) {
                    // A printer exception at any point of the polling is reported the same way as
                    // a bad status.
                    e2.printStackTrace()
                    paymentImplementationStatus(PinpadStatus.INTERNAL_ERROR)
                    return Unit
                }
                paymentImplementationStatus(PinpadStatus.OK)
                return Unit
            }
            3 -> {

                val nexgoConnector = primary as PaymentConnectorImpl
                val bitmap = nexgoConnector.logo
                val transactionCallback = secondary as TransactionCallback
                // The logo is configured only when the connector has one, but the cancellation is
                // handled either way.
                if (bitmap != null) {
                    transactionCallback.configureLogo(bitmap)
                }
                transactionCallback.handleCancellation(tertiary as TransactionStore)
            }
            4 -> {

                val context = (primary as PaymentConnectorImpl).appContext
                // Without an app context the DAO chain stays null, and onApproved then receives
                // null, just as it does when no row matches the NSU.
                val transactionDatabase = if (context != null) getTransactionDatabase(context) else null
                val transactionDAO = transactionDatabase?.transactionDAO()
                // tertiary holds the transaction id given to the tag 4 constructor.
                val transaction = transactionDAO?.findByNsuResponse(tertiary as String)
                (secondary as ConnectorCallback).onApproved(transaction)
            }
            5 -> {
                val params = tertiary as TransactionParams
                (primary as PaymentController2).selectProducts(
                    secondary as ArrayList<TransactionStore>,
                    params,
                    true
                )
            }
            6 -> {
                val receiptHandler = primary as ReceiptHandler
                // A null response or payload yields a null status, which falls into the else
                // branch below.
                val pixStatus = (secondary as QrCodeQueryResponse?)?.payload?.status
                val tr = tertiary as TransactionStore
                when (pixStatus) {
                    PixStatusEnum.CANCELED -> {
                        // On a confirmed cancellation the store is marked CANCELLED, a success
                        // message is shown, and a follow-up task for the same transaction runs on
                        // the main thread 1.5 s later.
                        receiptHandler.updateStatus(tr, TransactionStatus.CANCELLED)
                        receiptHandler.showMessage(DisplayState.SUCCESS_MESSAGE, "Cancelamento aprovado")
                        Handler(Looper.getMainLooper()).postDelayed(ReceiptHandlerTask(receiptHandler, tr, 0), 1500L)
                    }
                    PixStatusEnum.REJECTED -> {
                        // A refused cancellation sets the stored transaction back to CONFIRMED
                        // before failing; the else branch fails without touching the stored
                        // status.
                        receiptHandler.updateStatus(tr, TransactionStatus.CONFIRMED)
                        receiptHandler.fail(
                            PinpadStatus.REJECTED_TRANSACTION,
                            listOf("Cancelamento rejeitado.\nTente novamente mais tarde."),
                            null
                        )
                    }
                    else -> receiptHandler.fail(
                        PinpadStatus.REJECTED_TRANSACTION,
                        listOf("Cancelamento em andamento.\nVerifique o extrato do seu banco ou tente novamente."),
                        null
                    )
                }
            }
            7 -> {

                val connector = primary as PaymentManager
                // These fields are assigned before the callback runs, so the callback sees them
                // set; a null database leaves both DAO fields null.
                connector.transactionStore = connector.database?.transactionDAO()
                connector.terminal = connector.database?.paramDAO()
                connector.apiClient = PaymentClient(secondary as Context, 100L)
                val callback = tertiary as () -> Any?
                callback.invoke()
            }

            8 -> {
                val transactionParams = primary as TransactionStore
                // The undo request is built from the stored transaction's request NSU, its undo
                // reason as text and its second EMV data.
                val undoRequest = UndoRequest(
                    transactionParams.nsuRequest,
                    transactionParams.reasonUndo.toString()
                )
                undoRequest.setEmvDataSecond(transactionParams.emvDataSecond)
                val paymentController2 = secondary as PaymentController2
                // Without a connector handler the branch does nothing at all, and no step or
                // callback runs.
                if (paymentController2.connectorHandler != null) {
                    val pixPaymentStep = PixPaymentStep(
                        transactionParams,
                        paymentController2,
                        tertiary as BooleanSetter,
                        2
                    )
                    // BuildConfig.MOCK decides the path: in mock builds the step is wrapped in a
                    // RetryTask and posted to the main looper after 1.5 s; otherwise the undo
                    // request is sent at once through the request lambda.
                    if (BuildConfig.MOCK) {
                        Handler(Looper.getMainLooper()).postDelayed(RetryTask(21,
                            pixPaymentStep
                        ), 1500L)
                    } else {
                        PaymentTaskRequest(undoRequest, pixPaymentStep, 5).invoke("Bearer TEST_TOKEN")
                    }
                }
            }

            else -> {
                // tertiary carries the server response and secondary the device whose stored
                // versions are compared.
                val jAPaymentController: AbstractPaymentConnector = primary as PaymentController2
                val transactionResponse = tertiary as TransactionResponse
                // An error response never changes the device.
                if (!transactionResponse.error) {
                    val device = secondary as Device
                    // A version counts as changed only when the server value is non-empty and
                    // differs from the device's value; for example, a server tableVersion "12"
                    // against a device "11" resets, while a server "" against "11" does not.
                    if (transactionResponse.payload.tableVersion.length > 0 && transactionResponse.payload.tableVersion != device.tableVersion
                        || transactionResponse.payload.binVersion.length > 0 && transactionResponse.payload.binVersion != device.binVersion
                        || transactionResponse.payload.productVersion.length > 0 && transactionResponse.payload.productVersion != device.productVersion
                        || transactionResponse.payload.generalParameterVersion.length > 0 && transactionResponse.payload.generalParameterVersion != device.generalParameterVersion
                    ) {
                        // Clearing lastTableUpdate and saving the device marks it for a table
                        // refresh; the context!! throws if the connector has no context.
                        device.lastTableUpdate = ""
                        BtConnection.saveDevice(
                            device,
                            jAPaymentController.context!!,
                            null
                        )
                    }
                }
            }
        }
        return Unit
    }
}
