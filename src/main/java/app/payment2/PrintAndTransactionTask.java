/*
 * Bundles several payment steps into one Kotlin Function0 that dispatches on an integer kind. Kind
 * 0 prints a bitmap on the SPI printer and then starts a follow-up PaymentTask on its own thread.
 * Kind 1 picks a receipt header from the printer type. Kinds 2 and 4 record an undo or a
 * confirmation in the transaction store and report true or false. Kind 3 launches a card
 * transaction handler. Any other kind applies device parameters, shows a success message and
 * schedules a display update on the main thread.
 */
package app.payment2;

import app.emv.DisplayState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.room.O_2;

import app.payment.PaymentTask;

import br.com.calmeza.printer.SPIPrinter;

import com.calmeza.dm_sdk.external.model.ConfirmationResponse;
import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.PrinterType;
import com.calmeza.dm_sdk.external.model.Response;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import com.calmeza.dm_sdk.external.model.UndoResponse;

import app.payment6.DelayedConnectorTask;
import app.payment6.AbstractPaymentConnector;
import app.payment6.CardTransactionHandler;
import app.payment6.DeviceParamsConnector;
import app.payment6.PaymentConnectorImpl;
import app.payment6.PaymentController;
import app.payment6.TransactionController;
import app.payment6.PaymentStepLambda;
import app.payment6.PrinterSession;
import app.payment6.ResultCallback;

import app.pos.dao.TransactionDao;

import connectors.ConnectorBase;

public final class PrintAndTransactionTask extends Lambda implements Function0 {

    private final int kind;

    /**
     * The four slots change meaning with each kind. The kind 1 constructor stores the session in
     * callback and the bitmap in data, so read each case's casts rather than the field names.
     */
    private final Object value;
    private final Object data;
    private final Object owner;
    private final Object callback;

    public PrintAndTransactionTask(SPIPrinter printer, Bitmap bitmap, PaymentImplementation owner, Function1 callback) {
        super(0);
        this.kind = 0;
        this.value = printer;
        this.data = bitmap;
        this.owner = owner;
        this.callback = callback;
    }

    public PrintAndTransactionTask(PrinterType printerType, PaymentConnectorImpl ownerView, PrinterSession session, Bitmap callback) {
        super(0);
        this.kind = 1;
        this.value = printerType;
        this.owner = ownerView;
        this.callback = session;
        this.data = callback;
    }

    /**
     * General constructor for kinds 2 and up. The caller must put each object where the chosen
     * case casts it: kind 2, for example, expects an UndoResponse in value, the TransactionStore
     * in data, a TransactionController in owner, and a Function1 or null in callback.
     */
    public PrintAndTransactionTask(Object value, Object data, Object owner, Object callback, int kind) {
        super( 0);
        this.kind = kind;
        this.value = value;
        this.data = data;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0: {
                    final SPIPrinter printer = (SPIPrinter) value;

                    // Each printer step is skipped when the printer is null, but the follow-up
                    // task still starts and receives the null printer together with the owner and
                    // the result callback.
                    if(printer != null) {
                        printer.initSP();
                    }
                    if(printer != null) {
                        printer.setGraySP(500);
                    }
                    if(printer != null) {
                        printer.printBitmapSP((Bitmap) data);
                    }

                    final Object callback = this.callback;
                    final PaymentImplementation self = (PaymentImplementation) owner;

                    // invoke returns without waiting for the follow-up task, which runs on the
                    // thread started here.
                    O_2.startThread(31, new PaymentTask(printer, self, (Function1) callback));
                    return Unit.INSTANCE;
                }
                case 1: {
                    PrinterType printerType = (PrinterType)value;
                    PaymentConnectorImpl self = (PaymentConnectorImpl)owner;
                    PrinterSession session = (PrinterSession)callback;
                    Bitmap bitmap = (Bitmap)data;

                    // Dispatches on the enum's declaration position, so reordering PrinterType
                    // constants changes which header is printed. Positions above 8 do nothing.
                    switch(printerType.ordinal()) {
                        case 0:
                            session.getClass();
                            session.printBitmap(bitmap, "    VIA DO CLIENTE", false, PrinterType.CUSTOMER);
                            break;
                        case 1:
                            session.getClass();
                            session.printBitmap(bitmap, "    REIMPRESSÃO\n    VIA DO CLIENTE", false, PrinterType.REPRINT_CUSTOMER);
                            break;
                        case 2:
                            session.getClass();
                            session.printBitmap(bitmap, "    REIMPRESSÃO\n    VIA DO ESTABELECIMENTO", false, PrinterType.REPRINT_ESTABLISHMENT);
                            break;
                        case 3:
                            session.getClass();
                            session.printBitmap(bitmap, "    REIMPRESSÃO\n    VIA DO CLIENTE\n    CANCELAMENTO\n", true, PrinterType.REPRINT_CUSTOMER);
                            break;
                        case 4:
                            session.getClass();
                            session.printBitmap(bitmap, "    REIMPRESSÃO\n    VIA DO ESTABELECIMENTO\n    CANCELAMENTO\n", true, PrinterType.REPRINT_ESTABLISHMENT_CANCELLATION);
                            break;
                        case 5:
                            session.getClass();
                            session.printBitmap(bitmap, "    VIA DO CLIENTE\n    CANCELAMENTO\n", true, PrinterType.CUSTOMER_CANCELLATION);
                            break;
                        case 6:
                            // Position 6 prints nothing; it only reports true to the active
                            // connector session, if there is one.
                            ConnectorBase activeSession = self.activeSession;
                            if (activeSession != null) {
                                Boolean result = true;
                                ((AbstractPaymentConnector)activeSession).onResponse(result);
                            }
                            break;
                        case 7:
                            session.getClass();
                            session.printBitmap(bitmap, "    VIA DO ESTABELECIMENTO\n    CANCELAMENTO\n", true, PrinterType.ESTABLISHMENT_CANCELLATION);
                            break;
                        case 8:
                            // Position 8 prints the bitmap with no header through the session's
                            // controller, passing a kind 2 PaymentStepLambda as the completion
                            // callback. It is skipped when the bitmap is null.
                            if (bitmap != null) {
                                session.getClass();
                                Context sessionContext = session.context;
                                Intrinsics.checkNotNull(sessionContext);
                                Context context = sessionContext;
                                PaymentStepLambda printCallback = new PaymentStepLambda(2, session);
                                session.bcController.printBitmap(context, bitmap, printCallback);
                            }
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    Function1 callbackInstance = (Function1)callback;
                    Response value = (UndoResponse)this.value;
                    // A null response counts as a failure just like one with the error flag set,
                    // so the callback gets false in both cases.
                    if (value != null && !value.getError()) {
                        Log.e("UNDO", "UNDONE");
                        TransactionStatus transactionStatus = TransactionStatus.UNDONE;
                        TransactionStore transactionStore = (TransactionStore)this.data;
                        transactionStore.setTransactionStatus(transactionStatus);

                        // The UNDONE status is always set on the in-memory store, but it is
                        // persisted only when the controller has a DAO.
                        TransactionDao dao = ((TransactionController)owner).settingsStore;
                        if (dao != null) {
                            dao.updateTransactions(transactionStore);
                        }

                        // The result callback is optional. When it is null, success and failure
                        // leave no trace beyond the log line.
                        if (callbackInstance != null) {
                            Boolean result = true;
                            callbackInstance.invoke(result);
                        }
                    } else {
                        Log.e("UNDO", "NOT UNDONE");
                        if (callbackInstance != null) {
                            Boolean result = false;
                            callbackInstance.invoke(result);
                        }
                    }
                    return Unit.INSTANCE;
                }

                case 3: {
                    Device dev = (Device)callback;
                    TransactionParams transactionParams = (TransactionParams)data;
                    TransactionStore transactionStore = (TransactionStore)owner;

                    PaymentController owner = (PaymentController)value;
                    owner.getClass();
                    // Passed to the handler as its inhibitSelfListening argument. The handler is
                    // then invoked once with a null argument.
                    boolean inhibitSelfListening = true;

                    CardTransactionHandler handler = new CardTransactionHandler(transactionParams, transactionStore, inhibitSelfListening, owner, dev);
                    handler.invoke(null);
                    return Unit.INSTANCE;
                }

                case 4: {
                    Function1 callbackInstance2 = (Function1)callback;
                    ConfirmationResponse confirmationValue = (ConfirmationResponse)value;
                    // Same rules as the undo case: null or error gives false. Otherwise the store
                    // becomes CONFIRMED, is persisted if a DAO exists, and the callback gets true.
                    if (confirmationValue != null && !confirmationValue.getError()) {
                        TransactionStatus confirmed = TransactionStatus.CONFIRMED;
                        TransactionStore transactionStore2 = (TransactionStore)data;

                        transactionStore2.setTransactionStatus(confirmed);

                        TransactionDao dao = ((TransactionController)owner).settingsStore;
                        if (dao != null) {
                            dao.updateTransactions(transactionStore2);
                        }
                        if(callbackInstance2 != null) {
                            Boolean result = true;
                            callbackInstance2.invoke(result);
                        }
                    } else {
                        if(callbackInstance2 != null) {
                            Boolean result = false;
                            callbackInstance2.invoke(result);
                        }
                    }
                    return Unit.INSTANCE;
                }

                default: {
                    // Here value is the Device, data its new timestamp string, callback the
                    // ParameterResponse and owner the connector that applies them.
                    Device device = (Device)value;
                    device.setTimestamp((String)data);

                    ParameterResponse response = (ParameterResponse)callback;
                    DeviceParamsConnector connector = (DeviceParamsConnector)owner;

                    connector.applyParameters(device, response);
                    connector.showMessage(DisplayState.SUCCESS_MESSAGE, "Tabelas atualizadas");

                    // The display task is posted through a handler on the main looper, so it runs
                    // on the UI thread 1.5 seconds after the success message, whichever thread
                    // invoke ran on.
                    Looper mainLooper = Looper.getMainLooper();

                    Handler handler = new Handler(mainLooper);

                    Runnable updateDisplay = new DelayedConnectorTask(connector, 1);
                    handler.postDelayed(updateDisplay, 1500L);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, propagates unchanged instead of being wrapped. The
            // throw keyword only satisfies the compiler, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
