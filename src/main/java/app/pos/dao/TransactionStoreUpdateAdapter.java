/*
 * Fills the 34 parameters of a Room UPDATE for one TransactionStore row. `bind` converts each
 * field in the column order of `createQuery`: nullable references become SQL NULL, enums become
 * strings through TransactionStoreDaoImpl helpers, and booleans become 0 or 1. The last parameter
 * repeats nsuRequest as the WHERE key. The adapter keeps the owning DAO only to reach those
 * converters.
 */
package app.pos.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.emv.CardReaderType;

import com.calmeza.dm_sdk.external.dao.Database_Impl;
import com.calmeza.dm_sdk.external.model.AuthTypeEnum;
import com.calmeza.dm_sdk.external.model.ReasonUndoEnum;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import kotlin.jvm.internal.Intrinsics;

/* Binds a TransactionStore to the UPDATE statement, matching rows by nsuRequest. */
public final class TransactionStoreUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Used in `bind` only as a receiver that is dereferenced before an enum conversion; the
     * conversions themselves are static.
     */
    public final TransactionStoreDaoImpl dao;

    /**
     * Parameter indexes 1–33 must stay in the same order as the SET columns in `createQuery`, and
     * 34 must be the WHERE key. Reordering either side without the other writes values into the
     * wrong columns.
     */
    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The object passed by Room must be a TransactionStore, or this cast throws
        // ClassCastException.
        TransactionStore transactionStore = (TransactionStore) obj;
        // Each nullable reference field follows this pattern: null binds SQL NULL, otherwise the
        // value is bound as text.
        if (transactionStore.getNsuRequest() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, transactionStore.getNsuRequest());
        }
        // amount, installments and date are bound directly with no null branch, so they are
        // primitive-valued here.
        statement.bindLong(2, transactionStore.getAmount());
        if (transactionStore.getTypeTransaction() == null) {
            statement.bindNull(3);
        } else {
            TypeTransaction typeTransaction = transactionStore.getTypeTransaction();
            // Calling `getClass()` dereferences dao, so a null dao fails here with
            // NullPointerException before the enum is converted.
            this.dao.getClass();
            statement.bindString(3, TransactionStoreDaoImpl.typeTransactionToString(typeTransaction));
        }
        statement.bindLong(4, transactionStore.getInstallments());
        if (transactionStore.getTransactionStatus() == null) {
            statement.bindNull(5);
        } else {
            TransactionStatus transactionStatus = transactionStore.getTransactionStatus();
            this.dao.getClass();
            statement.bindString(5, TransactionStoreDaoImpl.statusToString(transactionStatus));
        }
        statement.bindLong(6, transactionStore.getDate());
        if (transactionStore.getNsuResponse() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, transactionStore.getNsuResponse());
        }
        if (transactionStore.getEmvDataSecond() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, transactionStore.getEmvDataSecond());
        }
        if (transactionStore.getReasonUndo() == null) {
            statement.bindNull(9);
        } else {
            ReasonUndoEnum reasonUndo = transactionStore.getReasonUndo();
            this.dao.getClass();
            statement.bindString(9, TransactionStoreDaoImpl.reasonUndoToString(reasonUndo));
        }
        if (transactionStore.getTransactionReceipt() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, transactionStore.getTransactionReceipt());
        }
        if (transactionStore.getTrack2() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, transactionStore.getTrack2());
        }
        if (transactionStore.getBrand() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, transactionStore.getBrand());
        }
        if (transactionStore.getAuthentication() == null) {
            statement.bindNull(13);
        } else {
            AuthTypeEnum authentication = transactionStore.getAuthentication();
            this.dao.getClass();
            statement.bindString(13, TransactionStoreDaoImpl.authTypeToString(authentication));
        }
        CardReaderType entryMode = transactionStore.getEntryMode();
        // Unlike every other reference field, entryMode has no null branch before use. A null
        // value throws from `checkNotNullParameter` and aborts the whole bind, and a non-null
        // value is stored as its `toString()` text.
        Intrinsics.checkNotNullParameter(entryMode, "transactionStatus");
        String obj2 = entryMode.toString();
        if (obj2 == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, obj2);
        }
        if (transactionStore.getEmvDataFirst() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, transactionStore.getEmvDataFirst());
        }
        if (transactionStore.getMerchantCode() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, transactionStore.getMerchantCode());
        }
        if (transactionStore.getLogicalNumber() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, transactionStore.getLogicalNumber());
        }
        if (transactionStore.getHashCard() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, transactionStore.getHashCard());
        }
        if (transactionStore.getNsuAcquirer() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, transactionStore.getNsuAcquirer());
        }
        if (transactionStore.getAuthAcquirer() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, transactionStore.getAuthAcquirer());
        }
        if (transactionStore.getIssuerScriptsResults() == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, transactionStore.getIssuerScriptsResults());
        }
        // SQLite has no boolean type, so both flags are stored as integers: true binds 1, false
        // binds 0.
        statement.bindLong(22, transactionStore.getPrintReceipt() ? 1L : 0L);
        statement.bindLong(23, transactionStore.isPreAuth() ? 1L : 0L);
        if (transactionStore.getEncryptMode() == null) {
            statement.bindNull(24);
        } else {
            // encryptMode goes through a static converter without touching dao.
            statement.bindString(24, TransactionStoreDaoImpl.encryptModeToString(transactionStore.getEncryptMode()));
        }
        if (transactionStore.getKeyId() == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, transactionStore.getKeyId());
        }
        if (transactionStore.getWorkingKey() == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, transactionStore.getWorkingKey());
        }
        if (transactionStore.getTID() == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, transactionStore.getTID());
        }
        if (transactionStore.getChallenge() == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, transactionStore.getChallenge());
        }
        if (transactionStore.getIndexKeyData() == null) {
            statement.bindNull(29);
        } else {
            // The Integer is unboxed and widened to long, so 7 binds 7L.
            statement.bindLong(29, transactionStore.getIndexKeyData().intValue());
        }
        if (transactionStore.getPanMasked() == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, transactionStore.getPanMasked());
        }
        if (transactionStore.getAcquirerName() == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, transactionStore.getAcquirerName());
        }
        if (transactionStore.getCardHolderName() == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, transactionStore.getCardHolderName());
        }
        if (transactionStore.getNsuAcquirerCancellation() == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, transactionStore.getNsuAcquirerCancellation());
        }
        // Parameter 34 is the WHERE key and carries the same nsuRequest as parameter 1. The
        // matched row therefore gets the same key back, so this adapter never changes a row's
        // nsuRequest. A null nsuRequest binds NULL, and `= NULL` matches no row, so nothing is
        // updated.
        if (transactionStore.getNsuRequest() == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, transactionStore.getNsuRequest());
        }
    }

    /**
     * Declares 33 SET placeholders plus one WHERE placeholder, for 34 in all. With OR ABORT, a
     * constraint violation makes SQLite abort this statement and undo the changes it made.
     */
    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        return "UPDATE OR ABORT `TransactionStore` SET `nsuRequest` = ?,`amount` = ?,`typeTransaction` = ?,`installments` = ?,`transactionStatus` = ?,`date` = ?,`nsuResponse` = ?,`emvDataSecond` = ?,`reasonUndo` = ?,`transactionReceipt` = ?,`track2` = ?,`brand` = ?,`authentication` = ?,`entryMode` = ?,`emvDataFirst` = ?,`merchantCode` = ?,`logicalNumber` = ?,`hashCard` = ?,`nsuAcquirer` = ?,`authAcquirer` = ?,`issuerScriptsResults` = ?,`printReceipt` = ?,`isPreAuth` = ?,`encryptMode` = ?,`keyId` = ?,`workingKey` = ?,`TID` = ?,`challenge` = ?,`indexKeyData` = ?,`panMasked` = ?,`acquirerName` = ?,`cardHolderName` = ?,`nsuAcquirerCancellation` = ? WHERE `nsuRequest` = ?";
    }

    /**
     * The base class receives the database so Room can compile `createQuery` into the statement
     * that `bind` fills. The DAO is kept for the enum converters.
     */
    public TransactionStoreUpdateAdapter(TransactionStoreDaoImpl transactionStoreDaoImpl, Database_Impl database_Impl) {
        super(database_Impl);
        this.dao = transactionStoreDaoImpl;
    }
}
