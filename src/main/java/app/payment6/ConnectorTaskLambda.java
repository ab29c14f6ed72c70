/*
 * Runs one connector task chosen by caseId, with target and argument cast to the types that case
 * expects. The tasks are: approving a callback, reading unsent transactions, requesting a PIX QR
 * code, starting a transaction, checking a stored transaction before cancelling it, device logon,
 * and passing on a parameter response. Several tasks build a request and pass it with a step
 * object to PaymentFlowLambda or ExpiryDateStep. Cases 1 and 4 hand their work to O_2.startThread
 * instead of running it here. Any throwable leaves unchanged through rethrow.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import android.content.Context;

import app.dal.BtConnection;
import app.pos.dao.ParamDao;
import app.pos.dao.TransactionDao;
import app.emv.CardReaderType;
import app.emv.DisplayState;
import app.emv.PinpadStatus;
import app.emv.TerminalInfo;
import app.payment2.PaymentImplementation;
import zalvaza.callbacks.GatewayClient;

import com.calmeza.dm_sdk.BuildConfig;
import com.calmeza.dm_sdk.external.dao.Database;
import com.calmeza.dm_sdk.external.dao.DatabaseKt;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.ConnectorState;
import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.LogonRequest;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.QrCodePixRequest;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;

import java.util.ArrayList;
import java.util.List;

import androidx.room.O_2;

/**
 * The same three fields serve every case; pairing a caseId with the wrong target type fails with
 * ClassCastException inside the try, and that exception is rethrown.
 */
public final class ConnectorTaskLambda extends Lambda implements Function0 {
    public final int caseId;
    public final Object target;
    public final Object argument;

    public ConnectorTaskLambda(final int caseId, final Object target, final Object argument) {
        super(0);
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Declared outside the switch because cases 1 and 7 both cast the target to it.
        DeviceParamsConnector deviceParamsConnector;

        try {
            switch (this.caseId) {
                case 0:
                    // Case 0 approves with the argument as given and does nothing when no callback
                    // is set.
                    AbstractPaymentConnector paymentConnector = (AbstractPaymentConnector) this.target;
                    ConnectorCallback approvedCallback = paymentConnector.connectorCallback;
                    if (approvedCallback != null) {
                        approvedCallback.onApproved(this.argument);
                    }

                    return Unit.INSTANCE;
                case 1:
                    // Case 1 runs the logon of case 7 through O_2.startThread with the same connector and
                    // string.
                    deviceParamsConnector = (DeviceParamsConnector) this.target;
                    String data = (String) this.argument;
                    O_2.startThread(31, new ConnectorTaskLambda(7, deviceParamsConnector, data));
                    return Unit.INSTANCE;
                case 2:
                    PaymentConnectorImpl paymentConnectorImpl = (PaymentConnectorImpl) this.target;
                    // Case 2 reads unsent transactions. A missing context, database or DAO gives
                    // null instead of an error, and the callback passed as argument is then
                    // approved with null.
                    TransactionDao transactionDao = null;
                    Context appContext = paymentConnectorImpl.appContext;
                    Database transactionDatabase;
                    if (appContext != null) {
                        transactionDatabase = DatabaseKt.getTransactionDatabase(appContext);
                    } else {
                        transactionDatabase = null;
                    }

                    if (transactionDatabase != null) {
                        transactionDao = transactionDatabase.transactionDAO();
                    }

                    ArrayList unsentTransactions;
                    if (transactionDao != null) {
                        unsentTransactions = transactionDao.getUnsentTransactions();
                    } else {
                        unsentTransactions = null;
                    }

                    ((ConnectorCallback) this.argument).onApproved(unsentTransactions);
                    return Unit.INSTANCE;
                case 3:
                    PixPaymentController pixController = (PixPaymentController) this.target;
                    TransactionParams params = (TransactionParams) this.argument;
                    Context pixContext = pixController.context;
                    Intrinsics.checkNotNull(pixContext);
                    // The saved Device is required here: checkNotNull throws NullPointerException
                    // when none is stored.
                    Object obj = BtConnection.load(pixContext,
                            Device.class, null);
                    Intrinsics.checkNotNull(obj);
                    Device deviceData = (Device) obj;
                    String logicalNumber = deviceData.getLogicalNumber();
                    String merchantCode = deviceData.getMerchantCode();
                    // The amount is widened to double before dividing, so this is not integer
                    // division: 1250 becomes 12.5, not 12.
                    double amount = (double) params.getAmount();
                    Double dValue = amount / 100;

                    // The product id of the PIX model fills type; with no ParamDao, no model or a
                    // null id, type stays empty.
                    String type = "";

                    ParamDao terminal = pixController.terminal;
                    if (terminal != null) {
                        Context pixContext2 = pixController.context;
                        Intrinsics.checkNotNull(pixContext2);
                        ParameterResponse.Payload.PixModel data4 = terminal.loadPixModel(pixContext2);
                        if (data4 != null) {
                            type = data4.getProductId();
                            if (type == null) {
                                type = "";
                            }
                        }
                    }
                    QrCodePixRequest data3 = new QrCodePixRequest(logicalNumber, merchantCode, dValue, null, type);
                    GatewayClient client = pixController.apiClient;
                    // The QR request is always built but only sent when the controller has an
                    // apiClient; ExpiryDateStep built with 1 receives the result.
                    if (client != null) {
                        ExpiryDateStep callback = new ExpiryDateStep(pixController, params, data3, 1);
                        new PaymentFlowLambda(data3, callback, client).invoke("Bearer TEST_TOKEN");
                    }

                    return Unit.INSTANCE;
                case 4:
                    TransactionController txController = (TransactionController) this.target;
                    TransactionParams txParams = (TransactionParams) this.argument;
                    txController.getClass();
                    // pendingNsu is set from getTimeoutApi before StartTransactionAction is
                    // created and passed on.
                    txController.pendingNsu = txParams.getTimeoutApi();
                    O_2.startThread(31, new StartTransactionAction(txController, txParams, 1));
                    return Unit.INSTANCE;
                case 5:
                    ReceiptHandler pixCallback = (ReceiptHandler) this.target;
                    TransactionDao transactionDao2 = pixCallback.transactionStore;
                    Intrinsics.checkNotNull(transactionDao2);
                    TransactionStore data5 = (TransactionStore) this.argument;
                    // Case 5 only proceeds when the argument equals, by equals, the row found by
                    // its acquirer NSU; a null NSU is looked up as an empty string. On a mismatch
                    // it fails with INVALID_TRANSACTION and that status's messages.
                    String nsuCode = data5.getNsuAcquirer();
                    if (!data5.equals(transactionDao2.findByNsuAcquirer(nsuCode == null ? "" : nsuCode))) {
                        PinpadStatus status = PinpadStatus.INVALID_TRANSACTION;
                        pixCallback.fail(status, status.getMessages(), null);
                    } else {
                        pixCallback.display(DisplayState.PROCESSING_DSP, "Processando...");
                        Context context = pixCallback.context;
                        Intrinsics.checkNotNull(context);
                        Object obj2 = BtConnection.load(context, Device.class, null);
                        Device device;
                        // With no saved Device the case returns after the processing message, with
                        // no state change and no failure report.
                        if (obj2 != null) {
                            device = (Device) obj2;
                        } else {
                            return Unit.INSTANCE;
                        }
                        pixCallback.updateState(ConnectorState.DEFAULT);
                        TransactionStatus transactionStatus = data5.getTransactionStatus();
                        TransactionStatus pendingCancellation = TransactionStatus.PENDING_CANCELLATION;
                        // A transaction pending cancellation goes to requestPixQrCode. Any other
                        // status runs ExpiryDateStep built with 8 on a QrCodePixRequest that
                        // carries only logical number and merchant code; this needs a non-null
                        // acquirer NSU, and nothing happens without an apiClient.
                        if (transactionStatus == pendingCancellation) {
                            pixCallback.requestPixQrCode(data5, device);
                        } else {
                            GatewayClient cacheInterface = pixCallback.apiClient;
                            if (cacheInterface != null) {
                                String nsuCode2 = data5.getNsuAcquirer();
                                Intrinsics.checkNotNull(nsuCode2);
                                String lNumber = device.getLogicalNumber();
                                String mCode = device.getMerchantCode();
                                QrCodePixRequest request = new QrCodePixRequest(lNumber, mCode, null, null, null);
                                ExpiryDateStep resultCallback = new ExpiryDateStep(pixCallback, data5, device, 0);
                                new ExpiryDateStep(request, nsuCode2, resultCallback, cacheInterface, 8).invoke("Bearer TEST_TOKEN");
                            }
                        }
                    }

                    return Unit.INSTANCE;
                case 6:
                    PaymentController controllerCallback = (PaymentController) this.target;
                    TransactionDao transactionDao3 = controllerCallback.settingsStore;
                    Intrinsics.checkNotNull(transactionDao3);
                    TransactionStore data6 = (TransactionStore) this.argument;
                    // Case 6 matches the argument against the row found by its request NSU; a
                    // mismatch fails with INVALID_TRANSACTION before the state changes.
                    if (!data6.equals(transactionDao3.findByNsuRequest(data6.getNsuRequest()))) {
                        PinpadStatus pinpadStatus = PinpadStatus.INVALID_TRANSACTION;
                        controllerCallback.fail(pinpadStatus, pinpadStatus.getMessages(), null);
                    } else {
                        // The state is set to LOCKED before the Device check, so a missing Device
                        // throws at checkNotNull with the state already LOCKED.
                        controllerCallback.updateState(ConnectorState.LOCKED);
                        Context controllerContext = controllerCallback.context;
                        Intrinsics.checkNotNull(controllerContext);
                        Object obj3 = BtConnection.load(controllerContext, Device.class, null);
                        Intrinsics.checkNotNull(obj3);
                        Device device = (Device) obj3;
                        // Only amount and type are copied into the new params used by the card
                        // flow.
                        TransactionParams storeParams = new TransactionParams();
                        storeParams.setAmount(data6.getAmount());
                        storeParams.setType(data6.getTypeTransaction());
                        // Typed entry asks for the PAN first and continues in
                        // CancelTransactionStep built with 0; card entry runs
                        // CardTransactionHandler at once, built with false and invoked with null.
                        if (data6.getEntryMode() == CardReaderType.TYPED) {
                            controllerCallback.requestInput(
                                    RequestFlowEnum.PAN,
                                    null,
                                    new CancelTransactionStep(controllerCallback, data6, 0)
                            );
                        } else {
                            CardTransactionHandler txStoreCallback = new CardTransactionHandler(storeParams, data6, false, controllerCallback, device);
                            PaymentImplementation usePinCallback = controllerCallback.bcController;
                            // getClass throws NullPointerException when bcController is null,
                            // before the handler runs.
                            usePinCallback.getClass();
                            txStoreCallback.invoke(null);
                        }
                    }

                    return Unit.INSTANCE;
                case 7:
                    deviceParamsConnector = (DeviceParamsConnector) this.target;
                    Context context2 = deviceParamsConnector.context;
                    Intrinsics.checkNotNull(context2);
                    // Logon starts from the saved Device, or from a new one when none is stored;
                    // the mock branch then saves it.
                    Device connectionData = (Device) BtConnection.load(context2, Device.class, null);
                    if (connectionData == null) {
                        connectionData = new Device();
                    }

                    TerminalInfo deviceInfo = deviceParamsConnector.terminalInfo;
                    // Logon needs the terminal serial number; without it the connector fails with
                    // ABORTED_OPERATION and a one-line message list.
                    if (deviceInfo != null && deviceInfo.serialNumber != null) {
                        String CURRENT_APP = (String) this.argument;
                        StringBuilder stringBuilder = new StringBuilder();
                        int strLen = CURRENT_APP.length();

                        // Keep only the digits of the argument
                        for (int index = 0; index < strLen; ++index) {
                            char chr = CURRENT_APP.charAt(index);
                            if (Character.isDigit(chr)) {
                                stringBuilder.append(chr);
                            }
                        }

                        // For example, "ab-12.3" leaves "123"; an argument with no digits leaves
                        // an empty string, which is still sent.
                        String cnpjDigits = stringBuilder.toString();
                        Intrinsics.checkNotNullExpressionValue(cnpjDigits, "filterTo(StringBuilder(), predicate).toString()");
                        TerminalInfo terminalInfo = deviceParamsConnector.terminalInfo;
                        Intrinsics.checkNotNull(terminalInfo);
                        String merchant = terminalInfo.serialNumber;
                        Intrinsics.checkNotNull(merchant);
                        LogonRequest logonRequest = new LogonRequest(cnpjDigits, "", merchant);

                        Boolean mock = BuildConfig.MOCK;
                        Intrinsics.checkNotNullExpressionValue(mock, "MOCK");
                        // A mock build sends no logon: it stores a fixed logical number on the
                        // Device, saves it and goes straight to requestParameters with false.
                        if (mock) {
                            connectionData.setLogicalNumber("123456789");
                            Context context3 = deviceParamsConnector.context;
                            Intrinsics.checkNotNull(context3);
                            BtConnection.save(connectionData, context3, null);
                            deviceParamsConnector.requestParameters(connectionData, false);
                        } else {
                            // Otherwise the logon is only sent when cacheProvider is set;
                            // LogonResponseHandler gets the same Device and connector.
                            if (deviceParamsConnector.cacheProvider != null) {
                                LogonResponseHandler logonCallback = new LogonResponseHandler(connectionData, deviceParamsConnector);
                                PaymentFlowLambda logonCall = new PaymentFlowLambda(logonRequest, logonCallback, 6);
                                String bearer = "Bearer TEST_TOKEN";
                                logonCall.invoke(bearer);
                            }
                        }
                    } else {
                        PinpadStatus pinpadStatus = PinpadStatus.ABORTED_OPERATION;
                        List text = CollectionsKt.arrayListOf(new String[]{"Falha GetInfo"});
                        deviceParamsConnector.fail(pinpadStatus, text, null);
                    }

                    return Unit.INSTANCE;
                case 8:
                    ParameterResponseHandler paramCallback = (ParameterResponseHandler) this.target;
                    ParameterResponse data7 = (ParameterResponse) this.argument;
                    // Case 8 passes the response straight to its handler; any other caseId does
                    // nothing.
                    paramCallback.invoke(data7);
                    return Unit.INSTANCE;
                default:
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // rethrow itself throws, so this throw is never reached; it only lets the compiler
            // treat the catch block as ending the method.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable,
        // checked or not, propagates unwrapped.
        throw (T) thrown;
    }
}
