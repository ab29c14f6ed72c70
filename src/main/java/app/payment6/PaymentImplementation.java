/*
 * Two no-argument actions and two static helpers used when a connector session starts and when a
 * receipt is reprinted. Kind 0 installs TagLogger on the payment controller and resets the
 * connector's abort flag and last notification. It stores the callback, application context and
 * transaction database. It then either opens the pinpad, whose status arrives via
 * InfoCallbackHandler, or calls handleInfoResult with OK directly. handleInfoResult replays saved
 * terminal info or asks the device for it. handleInfo checks the serial and runs the continuation.
 * Kind 1 loads the last or pending transaction, fills its receipt template and prints it as a
 * bitmap.
 */
package app.payment6;

import kotlin.text.StringsKt;
import android.content.Context;
import android.graphics.Bitmap;

import br.com.zentarex.bcinterfacetectoy.InterfaceFuncoesBC;

import com.calmeza.dm_sdk.external.dao.DatabaseKt;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.PrinterType;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import java.io.Serializable;

import app.dal.BtConnection;
import app.emv.PinpadStatus;
import app.emv.TerminalInfo;
import app.payment2.GetCardCallback;
import app.pos.dao.TransactionDao;
import app.utils.ViewUtilsBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentImplementation extends Lambda implements Function0 {
    public final int kind;
    /**
     * The connector for kind 0; for kind 1 it holds the PrinterSession, which is a connector
     * subtype.
     */
    public final AbstractPaymentConnector flow;
    /**
     * The ConnectorCallback for kind 0; the Bitmap to print for kind 1.
     */
    public final Object payload;
    /**
     * The Context for kind 0; for kind 1, the text passed to renderReceiptBitmap.
     */
    public final Object context;
    /**
     * Kind 0: whether to open the pinpad first. Kind 1: true prints the last transaction, false
     * the pending one.
     */
    public final boolean flag;
    /**
     * The continuation Lambda for kind 0; the PrinterType for kind 1.
     */
    public final Serializable next;


    public PaymentImplementation(AbstractPaymentConnector flow, ConnectorCallback callback, Context context, boolean flag, Function0 next) {
        super(0);
        this.kind = 0;
        this.flow = flow;
        this.payload = callback;
        this.context = context;
        this.flag = flag;
        this.next = (Lambda) next;
    }

    public PaymentImplementation(boolean flag, PrinterSession session, Bitmap bitmap, String text, PrinterType type) {
        super(0);
        this.kind = 1;
        this.flag = flag;
        this.flow = session;
        this.payload = bitmap;
        this.context = text;
        this.next = type;
    }

    /**
     * Called with info read from the device or replayed from storage. It runs next only when the
     * status is OK and the serial matches the saved one or no serial has been saved yet.
     */
    public static final void handleInfo(
            AbstractPaymentConnector flow,
            Context context,
            ConnectorCallback callback,
            Function0 next,
            TerminalInfo info) {

        // Stored on the connector even when the status is not OK.
        flow.terminalInfo = info;
        PinpadStatus status = info.status;

        if (status == PinpadStatus.OK) {
            // Saved without a key; handleInfoResult loads it back by class with a null key.
            BtConnection.save(info, context, null);


            String serial = (String) BtConnection.load(context, String.class, "serialNumber");
            String merchantName = info.serialNumber;


            // No saved serial or a blank one counts as a first pairing, and the reported serial is
            // saved. An equal serial continues. A different serial, for example saved "A1" against
            // reported "B2", reports RESET_CONFIGURATION and next is not run.
            if (serial == null || StringsKt.isBlank(serial) || serial.equals(merchantName)) {

                // If the device reports no serial, nothing is saved but next still runs.
                if (merchantName != null) {
                    BtConnection.save(merchantName, context, "serialNumber");

                }

                next.invoke();
                return;
            }

            PinpadStatus resetStatus = PinpadStatus.RESET_CONFIGURATION;
            callback.onError(resetStatus, resetStatus.getMessages(), null);
            return;
        }

        callback.onError(status, status.getMessages(), null);
    }

    /**
     * A non-OK status goes straight to onError.
     */
    public static final void handleInfoResult(
            AbstractPaymentConnector flow,
            Context context,
            ConnectorCallback callback,
            Function0 next,
            PinpadStatus status) {

        if (status == PinpadStatus.OK) {
            // Calling getClass() throws if the connector is null.
            flow.getClass();
            Intrinsics.checkNotNullParameter(context, "context");
            TerminalInfo savedInfo = (TerminalInfo) BtConnection.load(context, TerminalInfo.class, null);
            String merchantName = savedInfo != null ? savedInfo.serialNumber : null;

            // Saved info with a non-blank serial is reused without contacting the device.
            if (savedInfo != null && merchantName != null && !StringsKt.isBlank(merchantName)) {
                handleInfo(flow, context, callback, next, savedInfo);
                return;
            }


            InfoCallbackHandler cb = new InfoCallbackHandler(flow, context, callback, next, 0);
            app.payment2.PaymentImplementation impl = flow.bcController;
            impl.log("PaymentImplementation", "getInfo method called");
            InterfaceFuncoesBC device = impl.device;
            // Without a device, the method returns without calling next or the callback.
            if (device != null) {
                GetCardCallback bcCallback = new GetCardCallback(impl, cb);
                device.getInfo(bcCallback);
            }
            return;
        }
        callback.onError(status, status.getMessages(), null);
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                AbstractPaymentConnector flow = this.flow;

                app.payment2.PaymentImplementation pay = flow.bcController;


                TagLogger logHandler = TagLogger.INSTANCE;

                pay.getClass();
                // Installs TagLogger as the logging function for the payment controller.
                pay.logHandler = logHandler;

                // Clears state left by a previous session before any callback can fire.
                flow.aborted = false;

                flow.lastNotification = null;

                ConnectorCallback callback = (ConnectorCallback) this.payload;

                flow.connectorCallback = callback;

                Context context = (Context) this.context;

                // The long-lived application context is kept on the connector, while the passed
                // context is used for the database and pinpad open.
                Context applicationContext = context.getApplicationContext();

                flow.context = applicationContext;

                flow.database = DatabaseKt.getTransactionDatabase(context);

                Lambda next = (Lambda) this.next;

                boolean flag = this.flag;

                if (flag) {
                    InfoCallbackHandler handler = new InfoCallbackHandler(flow, context, callback, (Function0) next, 1);

                    pay.open(context, flow, handler);
                } else {

                    // Skips opening the pinpad and continues as if it had opened with OK.
                    handleInfoResult(flow, context, callback, (Function0) next, PinpadStatus.OK);
                }

                return Unit.INSTANCE;
            }
            default: {
                TransactionStore lastTransaction;
                boolean lastInserted = this.flag;
                PrinterSession session = (PrinterSession) this.flow;

                if (lastInserted) {

                    TransactionDao dao = session.transactionDao;
                    if (dao != null) {
                        lastTransaction = dao.getLastTransaction();
                    } else {
                        lastTransaction = null;
                    }
                } else {

                    TransactionDao dao2 = session.transactionDao;
                    if (dao2 != null) {
                        lastTransaction = dao2.getPendingTransaction();
                    } else {
                        lastTransaction = null;
                    }
                }

                // Without a transaction, or without a DAO, EMPTY_TRANSACTION is dispatched and
                // nothing is printed.
                if (lastTransaction != null) {

                    app.payment2.PaymentImplementation impl = session.bcController;
                    Context context = session.context;


                    Intrinsics.checkNotNull(context);

                    Context context2 = session.context;


                    Intrinsics.checkNotNull(context2);

                    String transactionReceipt = lastTransaction.getTransactionReceipt();
                    String s6;
                    if (transactionReceipt != null) {
                        // Each '@' becomes a line break, so "A@B" prints as two lines.
                        String s1 = StringsKt.replace(transactionReceipt, "@", "\n", false);

                        // The date and time placeholders are filled from the transaction's date in
                        // two formats.
                        String s2 = StringsKt.replace(s1, "${DATE}", ViewUtilsBase.formatDate("dd/MM/yyyy", lastTransaction.getDate()), false);

                        String s3 = StringsKt.replace(s2, "${HOUR}", ViewUtilsBase.formatDate("HH:mm:ss", lastTransaction.getDate()), false);

                        String nsuAcquirer = lastTransaction.getNsuAcquirer();
                        if (nsuAcquirer == null) {
                            nsuAcquirer = "123";
                        }


                        String s4 = StringsKt.replace(s3, "${NSU_ACQUIRER}", nsuAcquirer, false);
                        String s5 = StringsKt.replace(s4, "Example Avenue, 100", "Sample Street, 200", false);

                        String authAcquirer = lastTransaction.getAuthAcquirer();
                        if (authAcquirer == null) {
                            authAcquirer = "123";
                        }

                        s6 = StringsKt.replace(s5, "${AUTH_CODE}", authAcquirer, false);
                    } else {
                        // A transaction without a receipt template prints with empty receipt text.
                        s6 = "";
                    }



                    String transactionReceipt2 = (String) this.context;
                    PaymentFlowLambda callback = new PaymentFlowLambda(session, (PrinterType) this.next, 0);
                    // The image, text and filled receipt are rendered into one bitmap. The printer
                    // type rides along in the completion callback.
                    impl.printBitmap(context, ViewUtilsBase.renderReceiptBitmap(context2, (Bitmap) this.payload, transactionReceipt2, s6), callback);
                    return Unit.INSTANCE;
                } else {

                    PinpadStatus emptyTransaction = PinpadStatus.EMPTY_TRANSACTION;
                    session.dispatchResult(emptyTransaction, emptyTransaction.getMessages(), null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
