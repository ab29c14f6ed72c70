package app.pos.dao;

import androidx.room.EntityInsertionAdapter;

import app.emv.CardReaderType;

import com.calmeza.dm_sdk.external.dao.Database_Impl;
import com.calmeza.dm_sdk.external.model.AuthTypeEnum;
import com.calmeza.dm_sdk.external.model.ReasonUndoEnum;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

/**
 * Binds one TransactionStore into the 33-placeholder insert below. Room calls bind once for each
 * entity being inserted.
 */
public final class TransactionStoreInsertion extends EntityInsertionAdapter {
    public final TransactionStoreDaoImpl dao;

    /**
     * Enum conversion in bind goes through static helpers on TransactionStoreDaoImpl; the dao
     * field is only stored.
     */
    public TransactionStoreInsertion(TransactionStoreDaoImpl transactionStoreDaoImpl, Database_Impl database) {
        super(database);
        this.dao = transactionStoreDaoImpl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR ABORT makes a constraint violation abort this statement, undo its own changes and
        // raise an error. Rows inserted earlier in the same transaction stay unless the caller
        // rolls back. Position n in the column list is bind index n, so 9 is reasonUndo and 24 is
        // encryptMode. A new column needs a name, a ? and a bind with the next index.
        return "INSERT OR ABORT INTO `TransactionStore` (`nsuRequest`,`amount`,`typeTransaction`,`installments`,`transactionStatus`,`date`,`nsuResponse`,`emvDataSecond`,`reasonUndo`,`transactionReceipt`,`track2`,`brand`,`authentication`,`entryMode`,`emvDataFirst`,`merchantCode`,`logicalNumber`,`hashCard`,`nsuAcquirer`,`authAcquirer`,`issuerScriptsResults`,`printReceipt`,`isPreAuth`,`encryptMode`,`keyId`,`workingKey`,`TID`,`challenge`,`indexKeyData`,`panMasked`,`acquirerName`,`cardHolderName`,`nsuAcquirerCancellation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(m0.f statement, Object entity) {
        // The cast relies on this adapter only ever receiving TransactionStore entities.
        TransactionStore transactionStore = (TransactionStore) entity;
        // Each nullable field has a null branch and a value branch on the same index. Change both
        // together when renumbering.
        if (transactionStore.getNsuRequest() == null) {
            statement.a(1);
        } else {
            statement.r(1, transactionStore.getNsuRequest());
        }
        // amount, installments and date, at indices 2, 4 and 6, are bound as numbers with no null
        // branch.
        statement.f(2, transactionStore.getAmount());
        if (transactionStore.getTypeTransaction() == null) {
            statement.a(3);
        } else {
            TypeTransaction typeTransaction = transactionStore.getTypeTransaction();
            // Enum columns 3, 5, 9, 13 and 24 store text from the TransactionStoreDaoImpl helpers.
            // Reading code must use the matching reverse conversion, or stored rows will not map
            // back.
            statement.r(3, TransactionStoreDaoImpl.typeTransactionToString(typeTransaction));
        }
        statement.f(4, transactionStore.getInstallments());
        if (transactionStore.getTransactionStatus() == null) {
            statement.a(5);
        } else {
            TransactionStatus transactionStatus = transactionStore.getTransactionStatus();
            statement.r(5, TransactionStoreDaoImpl.statusToString(transactionStatus));
        }
        statement.f(6, transactionStore.getDate());
        if (transactionStore.getNsuResponse() == null) {
            statement.a(7);
        } else {
            statement.r(7, transactionStore.getNsuResponse());
        }
        if (transactionStore.getEmvDataSecond() == null) {
            statement.a(8);
        } else {
            statement.r(8, transactionStore.getEmvDataSecond());
        }
        if (transactionStore.getReasonUndo() == null) {
            statement.a(9);
        } else {
            ReasonUndoEnum reasonUndoEnum = transactionStore.getReasonUndo();
            statement.r(9, TransactionStoreDaoImpl.reasonUndoToString(reasonUndoEnum));
        }
        if (transactionStore.getTransactionReceipt() == null) {
            statement.a(10);
        } else {
            statement.r(10, transactionStore.getTransactionReceipt());
        }
        if (transactionStore.getTrack2() == null) {
            statement.a(11);
        } else {
            statement.r(11, transactionStore.getTrack2());
        }
        if (transactionStore.getBrand() == null) {
            statement.a(12);
        } else {
            statement.r(12, transactionStore.getBrand());
        }
        if (transactionStore.getAuthentication() == null) {
            statement.a(13);
        } else {
            AuthTypeEnum authTypeEnum = transactionStore.getAuthentication();
            statement.r(13, TransactionStoreDaoImpl.authTypeToString(authTypeEnum));
        }
        // The entry mode is stored as its toString text, not through a TransactionStoreDaoImpl
        // helper like the other enums.
        CardReaderType entryMode = transactionStore.getEntryMode();
        String cardReaderType = entryMode.toString();
        if (cardReaderType == null) {
            statement.a(14);
        } else {
            statement.r(14, cardReaderType);
        }
        if (transactionStore.getEmvDataFirst() == null) {
            statement.a(15);
        } else {
            statement.r(15, transactionStore.getEmvDataFirst());
        }
        if (transactionStore.getMerchantCode() == null) {
            statement.a(16);
        } else {
            statement.r(16, transactionStore.getMerchantCode());
        }
        if (transactionStore.getLogicalNumber() == null) {
            statement.a(17);
        } else {
            statement.r(17, transactionStore.getLogicalNumber());
        }
        if (transactionStore.getHashCard() == null) {
            statement.a(18);
        } else {
            statement.r(18, transactionStore.getHashCard());
        }
        if (transactionStore.getNsuAcquirer() == null) {
            statement.a(19);
        } else {
            statement.r(19, transactionStore.getNsuAcquirer());
        }
        if (transactionStore.getAuthAcquirer() == null) {
            statement.a(20);
        } else {
            statement.r(20, transactionStore.getAuthAcquirer());
        }
        if (transactionStore.getIssuerScriptsResults() == null) {
            statement.a(21);
        } else {
            statement.r(21, transactionStore.getIssuerScriptsResults());
        }
        // printReceipt and isPreAuth have no null branch: true is stored as 1 and false as 0.
        statement.f(22, transactionStore.getPrintReceipt() ? 1L : 0L);
        statement.f(23, transactionStore.isPreAuth() ? 1L : 0L);
        if (transactionStore.getEncryptMode() == null) {
            statement.a(24);
        } else {
            statement.r(24, TransactionStoreDaoImpl.encryptModeToString(transactionStore.getEncryptMode()));
        }
        if (transactionStore.getKeyId() == null) {
            statement.a(25);
        } else {
            statement.r(25, transactionStore.getKeyId());
        }
        if (transactionStore.getWorkingKey() == null) {
            statement.a(26);
        } else {
            statement.r(26, transactionStore.getWorkingKey());
        }
        if (transactionStore.getTID() == null) {
            statement.a(27);
        } else {
            statement.r(27, transactionStore.getTID());
        }
        if (transactionStore.getChallenge() == null) {
            statement.a(28);
        } else {
            statement.r(28, transactionStore.getChallenge());
        }
        // indexKeyData is an Integer checked for null like the text fields. A value such as 3 is
        // bound through intValue as the number 3.
        if (transactionStore.getIndexKeyData() == null) {
            statement.a(29);
        } else {
            statement.f(29, transactionStore.getIndexKeyData().intValue());
        }
        if (transactionStore.getPanMasked() == null) {
            statement.a(30);
        } else {
            statement.r(30, transactionStore.getPanMasked());
        }
        if (transactionStore.getAcquirerName() == null) {
            statement.a(31);
        } else {
            statement.r(31, transactionStore.getAcquirerName());
        }
        if (transactionStore.getCardHolderName() == null) {
            statement.a(32);
        } else {
            statement.r(32, transactionStore.getCardHolderName());
        }
        if (transactionStore.getNsuAcquirerCancellation() == null) {
            statement.a(33);
        } else {
            statement.r(33, transactionStore.getNsuAcquirerCancellation());
        }
    }
}
