/*
 * Turns TransactionStore objects into rows of the TransactionStore table for Room's
 * EntityInsertionAdapter. createQuery supplies one INSERT naming thirty-three columns, and bind
 * fills its placeholders from a single entity. The order of names in the SQL and the indexes used
 * in bind must therefore stay aligned. Enum-valued fields become text through static converters on
 * TransactionStoreDaoImpl, two flags become 1 or 0, and null fields become SQL NULL.
 */
package app.pos.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.emv.CardReaderType;

import com.calmeza.dm_sdk.external.dao.Database_Impl;
import com.calmeza.dm_sdk.external.model.AuthTypeEnum;
import com.calmeza.dm_sdk.external.model.ReasonUndoEnum;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

/**
 * Room compiles the query from createQuery and calls bind once per entity passed to an insert
 * call. The owning DAO is kept from construction.
 */
public final class TransactionStoreInsertion extends EntityInsertionAdapter {
    public final TransactionStoreDaoImpl dao;

    public TransactionStoreInsertion(TransactionStoreDaoImpl transactionStoreDaoImpl, Database_Impl database) {
        super(database);
        this.dao = transactionStoreDaoImpl;
    }

    /**
     * OR ABORT makes a constraint violation, such as a duplicate key, throw and undo only this
     * statement's changes. Earlier inserts stay in any open transaction for the caller to commit
     * or roll back. Placeholder n receives the nth column named. Adding a column therefore means
     * adding a name, a question mark and a bind call at the matching index.
     */
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "INSERT OR ABORT INTO `TransactionStore` (`nsuRequest`,`amount`,`typeTransaction`,`installments`,`transactionStatus`,`date`,`nsuResponse`,`emvDataSecond`,`reasonUndo`,`transactionReceipt`,`track2`,`brand`,`authentication`,`entryMode`,`emvDataFirst`,`merchantCode`,`logicalNumber`,`hashCard`,`nsuAcquirer`,`authAcquirer`,`issuerScriptsResults`,`printReceipt`,`isPreAuth`,`encryptMode`,`keyId`,`workingKey`,`TID`,`challenge`,`indexKeyData`,`panMasked`,`acquirerName`,`cardHolderName`,`nsuAcquirerCancellation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Binds all 33 indexes on every call, NULL included. The compiled statement is reused across
     * entities, and an index left unbound would keep the value bound for the previous entity.
     */
    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast assumes only TransactionStore entities are passed; anything else throws
        // ClassCastException before any index is bound.
        TransactionStore transactionStore = (TransactionStore) entity;
        if (transactionStore.getNsuRequest() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, transactionStore.getNsuRequest());
        }
        // amount, installments and date always go through bindLong, so these three indexes are
        // never bound as NULL.
        statement.bindLong(2, transactionStore.getAmount());
        if (transactionStore.getTypeTransaction() == null) {
            statement.bindNull(3);
        } else {
            TypeTransaction typeTransaction = transactionStore.getTypeTransaction();
            // Enum-typed fields are stored as whatever text TransactionStoreDaoImpl's static
            // converters emit. Code reading these columns back has to reverse that same
            // conversion.
            statement.bindString(3, TransactionStoreDaoImpl.typeTransactionToString(typeTransaction));
        }
        statement.bindLong(4, transactionStore.getInstallments());
        if (transactionStore.getTransactionStatus() == null) {
            statement.bindNull(5);
        } else {
            TransactionStatus transactionStatus = transactionStore.getTransactionStatus();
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
            ReasonUndoEnum reasonUndoEnum = transactionStore.getReasonUndo();
            statement.bindString(9, TransactionStoreDaoImpl.reasonUndoToString(reasonUndoEnum));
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
            AuthTypeEnum authTypeEnum = transactionStore.getAuthentication();
            statement.bindString(13, TransactionStoreDaoImpl.authTypeToString(authTypeEnum));
        }
        // Entry mode is stored as the text of its toString() result, not through one of the DAO's
        // converters like the other enum-typed fields.
        CardReaderType entryMode = transactionStore.getEntryMode();
        String cardReaderType = entryMode.toString();
        if (cardReaderType == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, cardReaderType);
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
        // Flags are stored as integers: a true print-receipt flag binds 1 at index 22, and a false
        // one binds 0. isPreAuth follows the same rule at index 23.
        statement.bindLong(22, transactionStore.getPrintReceipt() ? 1L : 0L);
        statement.bindLong(23, transactionStore.isPreAuth() ? 1L : 0L);
        if (transactionStore.getEncryptMode() == null) {
            statement.bindNull(24);
        } else {
            // encryptMode is converted by its own static converter, the same way as the other
            // enum-typed fields.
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
            // indexKeyData is a boxed Integer: null binds NULL, and otherwise its int value is
            // widened for bindLong, so 7 binds as 7L.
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
            // Index 33 is the final placeholder and matches the last column named in createQuery.
            // A bind index beyond the placeholder count makes SQLite throw.
            statement.bindString(33, transactionStore.getNsuAcquirerCancellation());
        }
    }
}
