/*
 * Binds a PayOsSdkTransactionStore entity onto the 37 positional parameters of a SQLite statement.
 * Enums are stored by constant name, booleans as 1 or 0, and absent optional values as SQL NULL. A
 * stored entry-mode name can be parsed back into CardReaderType. The ChannelCallback methods and
 * acceptsSequence all decline: open and sequence checks return false, and close does nothing. The
 * binder's parameter positions must match the column order of the statement it is used with.
 */
package app.sdk;

import app.emv.CardReaderType;

import core.Base;

import channels.Channel;
import channels.ChannelCallback;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import androidx.sqlite.SQLiteStatement;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Log;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionType;
import com.calmeza.dm_sdk.external.model.AuthTypeEnum;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.ReasonUndoEnum;

public class SignatureVerifier implements Base, ChannelCallback {
    public static SignatureVerifier instance;

    /**
     * Reverses the name stored at parameter 14. valueOf needs the exact, case-sensitive constant
     * name and throws IllegalArgumentException for any other text, so renaming a CardReaderType
     * constant breaks reading rows written earlier.
     */
    public static CardReaderType parseEntryMode(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        return CardReaderType.valueOf(str);
    }

    /**
     * The entity is cast before its null check, so a non-transaction object throws
     * ClassCastException, while null reaches checkNotNullParameter and fails there.
     */
    public static void bindTransactionStore(SQLiteStatement statement, Object obj) {
        String transactionTypeName;
        PayOsSdkTransactionStore transactionStore = (PayOsSdkTransactionStore)obj;
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(transactionStore, "entity");
        statement.bindText(1, transactionStore.getNsuRequest());
        statement.bindLong(2,transactionStore.getAmount());
        PayOsSdkTransactionType transactionType = transactionStore.getTypeTransaction();
        // Each listed type is written as its own constant name. A null type throws
        // NullPointerException from the switch, and any constant added to the enum without a case
        // here reaches NoWhenBranchMatchedException.
        switch (transactionType) {
            case DEBIT:
                transactionTypeName = "DEBIT";
                break;
            case CREDIT:
                transactionTypeName = "CREDIT";
                break;
            case PIX:
                transactionTypeName = "PIX";
                break;
            case NONE:
                transactionTypeName = "NONE";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        statement.bindText(3, transactionTypeName);
        statement.bindLong(4, transactionStore.getInstallments());
        PayOsSdkTransactionStatus transactionStatus = transactionStore.getTransactionStatus();
        // Status is required and stored by name(), so unlike the optional enums below it never
        // produces NULL.
        Intrinsics.checkNotNullParameter(transactionStatus, "status");
        statement.bindText(5, transactionStatus.name());
        statement.bindLong(6, transactionStore.getDate());
        String nsuResponse = transactionStore.getNsuResponse();
        // Optional text fields follow one pattern from here on: a null getter result binds SQL
        // NULL at that position, and anything else binds the text.
        if (nsuResponse == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, nsuResponse);
        }
        String emvDataSecond = transactionStore.getEmvDataSecond();
        if (emvDataSecond == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, emvDataSecond);
        }
        ReasonUndoEnum reasonUndoEnum = transactionStore.getReasonUndo();
        // Optional enums are reduced to their name first, so a null enum leads straight to a NULL
        // column.
        String reasonUndo = reasonUndoEnum != null ? reasonUndoEnum.name() : null;
        if (reasonUndo == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, reasonUndo);
        }
        String transactionReceipt = transactionStore.getTransactionReceipt();
        if (transactionReceipt == null) {
            statement.bindNull(10);
        } else {
            statement.bindText(10, transactionReceipt);
        }
        String track2 = transactionStore.getTrack2();
        if (track2 == null) {
            statement.bindNull(11);
        } else {
            statement.bindText(11, track2);
        }
        String brand = transactionStore.getBrand();
        if (brand == null) {
            statement.bindNull(12);
        } else {
            statement.bindText(12, brand);
        }
        AuthTypeEnum authTypeEnum = transactionStore.getAuthentication();
        String authentication = authTypeEnum != null ? authTypeEnum.name() : null;
        if (authentication == null) {
            statement.bindNull(13);
        } else {
            statement.bindText(13, authentication);
        }
        CardReaderType cardReaderType = transactionStore.getEntryMode();
        // The name written here is what parseEntryMode expects when the value is read back.
        String entryMode = cardReaderType != null ? cardReaderType.name() : null;
        if (entryMode == null) {
            statement.bindNull(14);
        } else {
            statement.bindText(14, entryMode);
        }
        String emvDataFirst = transactionStore.getEmvDataFirst();
        if (emvDataFirst == null) {
            statement.bindNull(15);
        } else {
            statement.bindText(15, emvDataFirst);
        }
        String merchantCode = transactionStore.getMerchantCode();
        if (merchantCode == null) {
            statement.bindNull(16);
        } else {
            statement.bindText(16, merchantCode);
        }
        String logicalNumber = transactionStore.getLogicalNumber();
        if (logicalNumber == null) {
            statement.bindNull(17);
        } else {
            statement.bindText(17, logicalNumber);
        }
        String hashCard = transactionStore.getHashCard();
        if (hashCard == null) {
            statement.bindNull(18);
        } else {
            statement.bindText(18, hashCard);
        }
        String nsuAcquirer = transactionStore.getNsuAcquirer();
        if (nsuAcquirer == null) {
            statement.bindNull(19);
        } else {
            statement.bindText(19, nsuAcquirer);
        }
        String authAcquirer = transactionStore.getAuthAcquirer();
        if (authAcquirer == null) {
            statement.bindNull(20);
        } else {
            statement.bindText(20, authAcquirer);
        }
        String issuerScriptsResults = transactionStore.getIssuerScriptsResults();
        if (issuerScriptsResults == null) {
            statement.bindNull(21);
        } else {
            statement.bindText(21, issuerScriptsResults);
        }
        // Flags are bound as a 0 or 1 integer; for example, a receipt marked for printing binds 1
        // at position 22, and a transaction that is not pre-auth binds 0 at position 23.
        statement.bindLong(22, transactionStore.getPrintReceipt() ? 1L : 0L);
        statement.bindLong(23, transactionStore.isPreAuth() ? 1L : 0L);
        ParameterResponse.EncryptMode encryptMode = transactionStore.getEncryptMode();
        // Encrypt mode is required. A null here throws before position 24 is bound, leaving the
        // earlier positions already set on the statement.
        Intrinsics.checkNotNullParameter(encryptMode, "value");
        statement.bindText(24, encryptMode.name());
        String keyId = transactionStore.getKeyId();
        if (keyId == null) {
            statement.bindNull(25);
        } else {
            statement.bindText(25, keyId);
        }
        String workingKey = transactionStore.getWorkingKey();
        if (workingKey == null) {
            statement.bindNull(26);
        } else {
            statement.bindText(26, workingKey);
        }
        String tid = transactionStore.getTID();
        if (tid == null) {
            statement.bindNull(27);
        } else {
            statement.bindText(27, tid);
        }
        String challenge = transactionStore.getChallenge();
        if (challenge == null) {
            statement.bindNull(28);
        } else {
            statement.bindText(28, challenge);
        }
        // The boxed Integer is widened to long for bindLong, and null stays NULL rather than
        // becoming 0.
        Integer indexKeyData = transactionStore.getIndexKeyData();
        if (indexKeyData == null) {
            statement.bindNull(29);
        } else {
            statement.bindLong(29, indexKeyData.intValue());
        }
        String panMasked = transactionStore.getPanMasked();
        if (panMasked == null) {
            statement.bindNull(30);
        } else {
            statement.bindText(30, panMasked);
        }
        // Acquirer name is bound without a null branch, unlike its neighbours.
        statement.bindText(31, transactionStore.getAcquirerName());
        String cardHolderName = transactionStore.getCardHolderName();
        if (cardHolderName == null) {
            statement.bindNull(32);
        } else {
            statement.bindText(32, cardHolderName);
        }
        String nsuAcquirerCancellation = transactionStore.getNsuAcquirerCancellation();
        if (nsuAcquirerCancellation == null) {
            statement.bindNull(33);
        } else {
            statement.bindText(33, nsuAcquirerCancellation);
        }
        // Optional Long values are unboxed only after their null check, so an absent expiration,
        // sync time or cancel time binds NULL instead of throwing.
        Long expiration = transactionStore.getExpiration();
        if (expiration == null) {
            statement.bindNull(34);
        } else {
            statement.bindLong(34, expiration);
        }
        String gatewayKey = transactionStore.getGatewayKey();
        if (gatewayKey == null) {
            statement.bindNull(35);
        } else {
            statement.bindText(35, gatewayKey);
        }
        Long syncedToCloudAt = transactionStore.getSyncedToCloudAt();
        if (syncedToCloudAt == null) {
            statement.bindNull(36);
        } else {
            statement.bindLong(36, syncedToCloudAt);
        }
        Long cancelledAt = transactionStore.getCancelledAt();
        if (cancelledAt == null) {
            statement.bindNull(37);
        } else {
            statement.bindLong(37, cancelledAt);
        }
    }

    /**
     * Declines every channel by returning false for any open request.
     */
    @Override
    public boolean onOpen(Channel channel) {
        return false;
    }

    /**
     * Rejects every sequence, whatever its content or length.
     */
    public boolean acceptsSequence(CharSequence sequence) {
        return false;
    }

    /**
     * Closing needs no cleanup because the instance holds no per-channel state.
     */
    @Override
    public void onClose(Channel channel, boolean set) {
    }
}
