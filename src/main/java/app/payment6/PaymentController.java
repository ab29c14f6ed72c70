/*
 * Card transaction controller that checks a stored transaction's card hash against the presented
 * track data. It builds a product description and transaction parameters and passes them to the
 * inherited encryptProductData with a CancelTransactionLambda. It also prints a cancellation
 * receipt with placeholders filled from the transaction and continues with a
 * CancelTransactionStep, or finishes as CANCELLED when no receipt is printed. Cancellation
 * requests are handed to startThread with a ConnectorTaskLambda, and the logo set through
 * configureLogo is drawn on the receipt.
 */
package app.payment6;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import com.google.gson.Gson;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import callbacks.TransactionCallback;
import app.track.TrackData2;
import app.payment2.PaymentImplementation;
import app.dal.BtConnection;
import app.utils.ViewUtilsBase;
import app.emv.CardReaderType;
import app.emv.PinpadStatus;
import kotlin.jvm.internal.Intrinsics;

import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.ProductPrepared;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

public final class PaymentController extends TransactionController implements TransactionCallback {

    /**
     * Null until configureLogo is called; printCancellationReceipt passes it on as it is.
     */
    public Bitmap logo;

    @Override
    public final void configureLogo(Bitmap logo) {
        Intrinsics.checkNotNullParameter(logo, "logo");
        this.logo = logo;
    }

    /**
     * The context and the stored Device must both exist; if either is missing, checkNotNull throws
     * before any check runs.
     */
    public final void startTransaction(final TransactionStore tr, final TrackData2 trackData, final boolean z) {
        Intrinsics.checkNotNullParameter(trackData, "cardData");
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        Object r = BtConnection.load(context, Device.class, null);
        Intrinsics.checkNotNull(r);
        Device paramDevice = (Device) r;

        // Confere o hash do cartão com o código do lojista
        if (tr.getEntryMode() == CardReaderType.TYPED
                && !Intrinsics.areEqual(tr.getHashCard(), androidx.room.O_2.sha256Base64((String) trackData.pan + paramDevice.getMerchantCode()))
                || !Intrinsics.areEqual(tr.getHashCard(), androidx.room.O_2.sha256Base64(ViewUtilsBase.extractPan(trackData) + paramDevice.getMerchantCode()))) {
            // The hashes compared are SHA-256 Base64 of the PAN followed by the merchant code.
            // When the condition holds, INVALID_TRANSACTION is dispatched and nothing is built.
            PinpadStatus invalidStatus = PinpadStatus.INVALID_TRANSACTION;
            dispatchResult(invalidStatus, invalidStatus.getMessages(), null);
            return;
        }

        // Base transaction params
        TransactionParams paramsTrans = new TransactionParams();
        // The product type is DEBIT on every call.
        TypeTransaction type = TypeTransaction.DEBIT;

        // Base product setup
        ParameterResponse.EncryptMode encryptmode = tr.getEncryptMode();
        // Most arguments are fixed values, and only the encrypt mode comes from the transaction.
        // The setters below overwrite key index, TID and working keys when the transaction carries
        // them.
        final ProductPrepared product = new ProductPrepared(

                12345L,
                1,
                type,
                2,
                12,
                1000L,
                50000L,
                0L,
                99999999999L,
                "Produto Exemplo",
                true,
                true,
                false,
                true,
                true,
                true,
                true,
                false,
                false,
                true,
                "Tag1",
                "Tag2",
                "1000",
                "20",
                "15",
                "5000",
                true,
                "InternalTag",
                null,
                null,
                true,
                true,
                true,
                true,
                true,


                encryptmode,
                false,
                "MAESTRO",
                false,
                0,
                80,
                null

        );
        Log.e("IND", "indexKeyData");
        Number indexKeyData = tr.getIndexKeyData();
        if (indexKeyData != null) {
            // One index value is written to both indexKeyData and indexKey.
            int index = indexKeyData.intValue();
            Log.e("IND", "indexKeyData " + index);
            product.setIndexKeyData(index);
            product.setIndexKey(index);
        }

        Log.e("PAG", "new fields");
        if (tr.getTID() != null) {
            product.setTid(tr.getTID());
        }

        if (tr.getWorkingKey() != null) {
            Log.e("PAG", "Wk received");
            // A single working key is built. Once a working key is present, the key id and
            // challenge must be present too, or checkNotNull throws.
            ParameterResponse.WorkingKey[] workingKey = new ParameterResponse.WorkingKey[]{new ParameterResponse.WorkingKey()};
            String key = tr.getWorkingKey();
            Intrinsics.checkNotNull(key);
            workingKey[0].setKey(key);
            String keyId = tr.getKeyId();
            Intrinsics.checkNotNull(keyId);
            workingKey[0].setKeyIdentifier(keyId);
            String challenge = tr.getChallenge();
            Intrinsics.checkNotNull(challenge);
            workingKey[0].setChallenge(challenge);
            product.setWorkingKeys(CollectionsKt.arrayListOf(workingKey));
        }

        paramsTrans.setAmount(tr.getAmount());
        CardReaderType f = tr.getEntryMode();
        if (f == null) {
            // A missing entry mode is treated as magnetic when encrypting.
            f = CardReaderType.MAGNETIC;
        }
        // Carries the transaction, track data and flag z into encryptProductData along with the
        // params and product.
        CancelTransactionLambda c1 = new CancelTransactionLambda(this, tr, trackData, z);
        encryptProductData(f, paramsTrans, product, trackData, c1);

    }

    public static final void printCancellationReceipt(PaymentController z, TransactionStore r) {
        Log.e("TAG", "PrintReceipt");

        PaymentImplementation bcCon = z.bcController;
        // Printing happens only when the connector prints internally and the transaction asks for
        // a receipt; otherwise the flow finishes as CANCELLED at once.
        if (bcCon.isPrintInternal() && r.getPrintReceipt()) {

            Context context = z.context;
            Intrinsics.checkNotNull(context);
            Context l = z.context;
            Intrinsics.checkNotNull(l);
            Bitmap bitmap = z.logo;

            String itemAp = r.getTransactionReceipt();
            String val;
            if (itemAp != null) {
                // '@' becomes a newline, and the date and hour placeholders are filled from the
                // transaction date in dd/MM/yyyy and HH:mm:ss.
                String itemTemp = StringsKt.replace(StringsKt.replace(StringsKt.replace(itemAp, "@", "\n", false), "${DATE}", ViewUtilsBase.formatDate("dd/MM/yyyy", r.getDate()), false), "${HOUR}", ViewUtilsBase.formatDate("HH:mm:ss", r.getDate()), false);
                String nsuAcquirer = r.getNsuAcquirer();
                // A missing NSU is filled with "123", and so is a missing authorization code
                // below.
                val = StringsKt.replace(StringsKt.replace(itemTemp, "${NSU_ACQUIRER}", nsuAcquirer == null ? "123" : nsuAcquirer, false), "Avenida Modelo, 100", "Travessa Teste, 200", false);
                String authAcquirer = r.getAuthAcquirer();
                val = StringsKt.replace(val, "${AUTH_CODE}", authAcquirer != null ? authAcquirer : "123", false);
            } else {
                // Without stored receipt text the body is empty, but the header and logo are still
                // printed.
                val = "";
            }

            // Passed as the print completion, carrying the controller and transaction.
            CancelTransactionStep cnc3 = new CancelTransactionStep(z, r, 2);

            bcCon.printImage(context, ViewUtilsBase.buildReceiptBitmap(l, bitmap, "VIA DO ESTABELECIMENTO\nCANCELAMENTO", val), cnc3);
        } else {
            z.finish(TransactionStatus.CANCELLED);
        }

    }

    @Override
    public final void handleCancellation(final TransactionStore tr) {


        // Cancellation runs through startThread rather than on the calling thread.
        androidx.room.O_2.startThread(31, new ConnectorTaskLambda(6, this, tr));

    }


}
