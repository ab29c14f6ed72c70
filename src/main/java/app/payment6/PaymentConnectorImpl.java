/*
 * Routes each PaymentConnector request either to a session taken from a holder or to a task run
 * through O_2.startThread. config must run first: every session start reads the stored application
 * context through checkNotNull and hands it to connect, together with the client name, the
 * caller's callback and a task built for that request. cancel, init, tableLoad and transact record
 * their session in activeSession, which abort, selectApplication and the set* methods then
 * address. resetRequested is set by scheduleReset and cleared by resetTerminalConfigurations, and
 * it allows only one scheduled reset to start until it is cleared.
 */
package app.payment6;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import br.com.zentarex.bcinterfacetectoy.saidas.MenuCallback;

import com.calmeza.dm_sdk.external.interfaces.PaymentConnector;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.CvvTypeEnum;
import com.calmeza.dm_sdk.external.model.PrinterType;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import java.util.concurrent.atomic.AtomicBoolean;

import app.emv.CardReaderType;
import app.emv.DspHolder;
import app.payment.ContextInitTask;
import app.payment.PaymentTask;
import app.payment2.PrintAndTransactionTask;
import app.utils.Logger2;
import common.SystemProperties2;
import androidx.room.O_2;
import connectors.ConnectorBase;
import kotlin.NotImplementedError;
import holders.PixCallbackHolder;
import holders.PixConnectorHolder;
import holders.PrinterSessionHolder;
import holders.TerminalConnectorHolder;
import holders.TransactionCallbackHolder;
import holders.TransactionConnectorHolder;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentConnectorImpl implements PaymentConnector {
    /**
     * Session last started by cancel, init, tableLoad or transact; while it is null, abort and the
     * set* methods do nothing.
     */
    public ConnectorBase activeSession;
    /**
     * Saved by config; starting any session throws through checkNotNull while this is still null.
     */
    public Context appContext;
    public String clientName = "";
    public Bitmap logo;
    /**
     * True from a successful scheduleReset until resetTerminalConfigurations sets it back to
     * false.
     */
    public final AtomicBoolean resetRequested = new AtomicBoolean(false);

    // Starts the reset at most once until resetTerminalConfigurations clears the flag
    public static final void scheduleReset(PaymentConnectorImpl connectorImpl) {
        // compareAndSet lets only the first of several racing callers flip false to true and start
        // ConnectorLambda variant 1; the others see true and return.
        if (connectorImpl.resetRequested.compareAndSet(false, true)) {
            O_2.startThread(31, new ConnectorLambda(connectorImpl, 1));
        }
    }

    @Override
    public void abort() {
        // Reading the field once into a local keeps the null check and the call on the same object
        // even if another thread replaces activeSession meanwhile.
        ConnectorBase activeSession = this.activeSession;
        if (activeSession != null) {
            activeSession.abort();
        }
    }

    @Override
    public void cancel(TransactionStore transactionStore, ConnectorCallback connectorCallback) {
        Intrinsics.checkNotNullParameter(transactionStore, "transactionStore");
        Intrinsics.checkNotNullParameter(connectorCallback, "connectorCallback");
        // PIX cancellations use the session from PixCallbackHolder and all other types use the one
        // from TransactionCallbackHolder; the chosen session becomes activeSession so abort and
        // the set* methods reach it.
        ConnectorBase activeSession = transactionStore.getTypeTransaction() == TypeTransaction.PIX ? (ConnectorBase) PixCallbackHolder.instance.getValue() : (ConnectorBase) TransactionCallbackHolder.instance.getValue();
        this.activeSession = activeSession;
        Context appContext = this.appContext;
        Intrinsics.checkNotNull(appContext);
        String clientName = this.clientName;
        activeSession.connect(appContext, clientName, connectorCallback, true, new PaymentTask(this, activeSession, transactionStore, 3));
    }

    @Override
    public void config(Context context, String clientName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(clientName, "clientName");
        // Storing the application context rather than the caller's context keeps the saved
        // reference from tying down a short-lived activity or service.
        this.appContext = context.getApplicationContext();
        this.clientName = clientName;
        // ContextInitTask variant 7 starts only while Logger2.instance is null, so repeated config
        // calls skip it once that instance is set.
        if (Logger2.instance == null) {
            O_2.startThread(31, new ContextInitTask(7, context));
        }

        SystemProperties2.clientKey = "YOUR_CLIENT_KEY";
        SystemProperties2.appName = "PaymentApp";
        Log.e("LOG", "Log setup");
    }

    @Override
    public void configureLogo(Bitmap logo) {
        this.logo = logo;
    }

    @Override
    public void findTransactionByCustomerId(String nsu, ConnectorCallback callback) {
        Intrinsics.checkNotNullParameter(nsu, "nsu");
        Intrinsics.checkNotNullParameter(callback, "callback");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void findTransactionByNsu(String nsu, ConnectorCallback callback) {
        Intrinsics.checkNotNullParameter(nsu, "nsu");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The lookup runs as a PaymentTask holding this connector, the NSU and the callback, and
        // its results arrive through the callback.
        O_2.startThread(31, new PaymentTask(this, nsu, callback));
    }

    @Override
    public boolean hasPrinter() {
        return DspHolder.getDsp().hasPrinter();
    }

    @Override
    public void init(String identification, ConnectorCallback connectorCallback) {
        Intrinsics.checkNotNullParameter(identification, "identification");
        Intrinsics.checkNotNullParameter(connectorCallback, "connectorCallback");
        DeviceParamsConnector files = (DeviceParamsConnector) TerminalConnectorHolder.instance.getValue();
        // Recorded before connect so that abort and the set* methods reach this session while it
        // starts.
        this.activeSession = files;
        Context appContext = this.appContext;
        Intrinsics.checkNotNull(appContext);
        String clientName = this.clientName;
        ConnectorTaskLambda task = new ConnectorTaskLambda(1, files, identification);
        files.connect(appContext, clientName, connectorCallback, true, task);
    }

    @Override
    public boolean isPOS() {
        // The getClass call only forces a NullPointerException when getDsp returns null; otherwise
        // the method always answers true.
        DspHolder.getDsp().getClass();
        return true;
    }

    @Override
    public void list(ConnectorCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        O_2.startThread(31, new ConnectorTaskLambda(2, this, callback));
    }

    @Override
    public void listByDate(long init_date, long final_date, ConnectorCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // TransactionListLambda captures this connector, both date bounds and the callback before
        // it runs through O_2.startThread.
        O_2.startThread(31, new TransactionListLambda(this, init_date, final_date, callback));
    }

    @Override
    public void print(PrinterType printerType, ConnectorCallback connectorCallback, Bitmap logo) {
        Intrinsics.checkNotNullParameter(printerType, "printerType");
        Intrinsics.checkNotNullParameter(connectorCallback, "connectorCallback");
        // The printer session is not stored in activeSession, so during a print abort and the set*
        // methods keep addressing the previously recorded session.
        PrinterSession printJob = (PrinterSession) PrinterSessionHolder.instance.getValue();
        Context appContext = this.appContext;
        Intrinsics.checkNotNull(appContext);
        String clientName = this.clientName;
        // The logo argument, not the field set by configureLogo, is what reaches
        // PrintAndTransactionTask.
        printJob.connect(appContext, clientName, connectorCallback, true, new PrintAndTransactionTask(printerType, this, printJob, logo));
    }

    @Override
    public void resetTerminalConfigurations() {
        // Clearing the flag first lets a later scheduleReset start again; this call itself starts
        // ConnectorLambda variant 0 whatever the flag held.
        this.resetRequested.set(false);
        O_2.startThread(31, new ConnectorLambda(this, 0));
    }

    @Override
    public void selectApplication(int item) {
        ConnectorBase activeSession = this.activeSession;
        if (activeSession != null) {
            // Assumes the active session is an AbstractPaymentConnector; the item goes to its
            // bcController's MenuCallback and is dropped when no menu callback is set.
            MenuCallback menuCallback = ((AbstractPaymentConnector) activeSession).bcController.menuCallback;
            if (menuCallback != null) {
                menuCallback.setOpcaoSelecionada(item);
            }
        }
    }

    @Override
    public void setCvv(String cvv) {
        Intrinsics.checkNotNullParameter(cvv, "cvv");
        // Each set* method passes its answer to the active session's onResponse as an Object, and
        // drops the answer when no session is active.
        ConnectorBase activeSession = this.activeSession;
        if (activeSession != null) {
            ((AbstractPaymentConnector) activeSession).onResponse(cvv);
        }
    }

    @Override
    public void setCvvType(CvvTypeEnum cvv) {
        Intrinsics.checkNotNullParameter(cvv, "cvv");
        ConnectorBase activeSession = this.activeSession;
        if (activeSession != null) {
            ((AbstractPaymentConnector) activeSession).onResponse(cvv);
        }
    }

    @Override
    public void setEntryMode(CardReaderType readCardType) {
        Intrinsics.checkNotNullParameter(readCardType, "readCardType");
        ConnectorBase activeSession = this.activeSession;
        if (activeSession != null) {
            ((AbstractPaymentConnector) activeSession).onResponse(readCardType);
        }
    }

    @Override
    public void setExpDate(String expDate) {
        Intrinsics.checkNotNullParameter(expDate, "expDate");
        ConnectorBase activeSession = this.activeSession;
        if (activeSession != null) {
            ((AbstractPaymentConnector) activeSession).onResponse(expDate);
        }
    }

    @Override
    public void setInstallment(int parcels) {
        ConnectorBase activeSession = this.activeSession;
        if (activeSession != null) {
            // Boxing to Integer lets the count travel through the same Object-typed onResponse as
            // the other answers.
            Integer installment = parcels;
            ((AbstractPaymentConnector) activeSession).onResponse(installment);
        }
    }

    @Override
    public void setLastDigits(String lastDigits) {
        Intrinsics.checkNotNullParameter(lastDigits, "lastDigits");
        ConnectorBase activeSession = this.activeSession;
        if (activeSession != null) {
            ((AbstractPaymentConnector) activeSession).onResponse(lastDigits);
        }
    }

    @Override
    public void setPan(String pan) {
        Intrinsics.checkNotNullParameter(pan, "pan");
        ConnectorBase activeSession = this.activeSession;
        if (activeSession != null) {
            ((AbstractPaymentConnector) activeSession).onResponse(pan);
        }
    }

    @Override
    public void tableLoad(ConnectorCallback connectorCallback) {
        Intrinsics.checkNotNullParameter(connectorCallback, "connectorCallback");
        // Uses the same holder and session type as init, but connect gets FontFileInfo variant 0
        // instead of the identification task.
        DeviceParamsConnector taskList = (DeviceParamsConnector) TerminalConnectorHolder.instance.getValue();
        this.activeSession = taskList;
        Context appContext = this.appContext;
        Intrinsics.checkNotNull(appContext);
        String clientName = this.clientName;
        FontFileInfo handler = new FontFileInfo(taskList, 0);
        taskList.connect(appContext, clientName, connectorCallback, true, handler);
    }

    @Override
    public void transact(TransactionParams transactionParams, ConnectorCallback connectorCallback) {
        Intrinsics.checkNotNullParameter(transactionParams, "transactionParams");
        Intrinsics.checkNotNullParameter(connectorCallback, "connectorCallback");
        // PIX goes to the PixPaymentController from PixConnectorHolder with ConnectorTaskLambda
        // variant 3, and every other type takes the TransactionController with variant 4; the
        // return keeps both paths from starting.
        if (transactionParams.getType() == TypeTransaction.PIX) {
            PixPaymentController args = (PixPaymentController) PixConnectorHolder.instance.getValue();
            this.activeSession = args;
            Context appContext = this.appContext;
            Intrinsics.checkNotNull(appContext);
            String clientName = this.clientName;
            ConnectorTaskLambda task = new ConnectorTaskLambda(3, args, transactionParams);
            args.connect(appContext, clientName, connectorCallback, true, task);
            return;
        }

        TransactionController panAttempts = (TransactionController) TransactionConnectorHolder.instance.getValue();
        this.activeSession = panAttempts;
        Context appContext1 = this.appContext;
        Intrinsics.checkNotNull(appContext1);
        String clientName1 = this.clientName;
        ConnectorTaskLambda task1 = new ConnectorTaskLambda(4, panAttempts, transactionParams);
        panAttempts.connect(appContext1, clientName1, connectorCallback, true, task1);
    }
}
