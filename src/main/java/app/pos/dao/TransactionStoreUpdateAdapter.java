package app.pos.dao;

import androidx.room.c_2;

import app.emv.CardReaderType;

import com.calmeza.dm_sdk.external.dao.Database_Impl;
import com.calmeza.dm_sdk.external.model.AuthTypeEnum;
import com.calmeza.dm_sdk.external.model.ReasonUndoEnum;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import converter.EnumConverter;

/* Binds a TransactionStore to the UPDATE statement, matching rows by nsuRequest. */
public final class TransactionStoreUpdateAdapter extends c_2 {
    public final TransactionStoreDaoImpl dao;

    /**
     * Fills the 34 placeholders of the statement from b() in order: slots 1 to 33 follow the SET
     * column list and slot 34 is the WHERE key. Adding or moving a column means renumbering every
     * later slot, including the final one.
     */
    @Override // androidx.room.c_2
    public final void k(m0.f statement, Object obj) {
        TransactionStore transactionStore = (TransactionStore) obj;
        // Each nullable field takes one of two branches. The slot number comes from the column's
        // position in b(), not from the order of these checks.
        if (transactionStore.getNsuRequest() == null) {
            statement.a(1);
        } else {
            statement.r(1, transactionStore.getNsuRequest());
        }
        statement.f(2, transactionStore.getAmount());
        if (transactionStore.getTypeTransaction() == null) {
            statement.a(3);
        } else {
            TypeTransaction typeTransaction = transactionStore.getTypeTransaction();
            // getClass() throws NullPointerException when dao is null, even though the converter
            // called next is static.
            this.dao.getClass();
            statement.r(3, TransactionStoreDaoImpl.typeTransactionToString(typeTransaction));
        }
        statement.f(4, transactionStore.getInstallments());
        if (transactionStore.getTransactionStatus() == null) {
            statement.a(5);
        } else {
            TransactionStatus transactionStatus = transactionStore.getTransactionStatus();
            this.dao.getClass();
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
            ReasonUndoEnum reasonUndo = transactionStore.getReasonUndo();
            this.dao.getClass();
            statement.r(9, TransactionStoreDaoImpl.reasonUndoToString(reasonUndo));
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
            AuthTypeEnum authentication = transactionStore.getAuthentication();
            this.dao.getClass();
            statement.r(13, TransactionStoreDaoImpl.authTypeToString(authentication));
        }
        EnumConverter enumMappings = this.dao.enumMappings;
        // entryMode has no null branch, so a TransactionStore without an entry mode fails here
        // instead of storing a null column.
        CardReaderType entryMode = transactionStore.getEntryMode();
        Z4.i_2.e(entryMode, "transactionStatus");
        String obj2 = entryMode.toString();
        if (obj2 == null) {
            statement.a(14);
        } else {
            statement.r(14, obj2);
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
        // Booleans are stored as 1 or 0, so these two slots never take a null branch.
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
        if (transactionStore.getIndexKeyData() == null) {
            statement.a(29);
        } else {
            // The Integer is unboxed only after the null check, so a missing indexKeyData cannot
            // throw here.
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
        // The WHERE key reads the same getter as slot 1. The row is matched by the nsuRequest the
        // object already holds, and that column is rewritten with its own value, so this adapter
        // cannot move a row to a new nsuRequest.
        if (transactionStore.getNsuRequest() == null) {
            statement.a(34);
        } else {
            statement.r(34, transactionStore.getNsuRequest());
        }
    }

    @Override // androidx.room.c_2
    public final String b() {
        // OR ABORT makes a constraint conflict stop this statement and undo its own changes, while
        // earlier statements in the same transaction stay in place. The 33 SET columns plus the
        // WHERE placeholder give the 34 slots bound above.
        return "UPDATE OR ABORT `TransactionStore` SET `nsuRequest` = ?,`amount` = ?,`typeTransaction` = ?,`installments` = ?,`transactionStatus` = ?,`date` = ?,`nsuResponse` = ?,`emvDataSecond` = ?,`reasonUndo` = ?,`transactionReceipt` = ?,`track2` = ?,`brand` = ?,`authentication` = ?,`entryMode` = ?,`emvDataFirst` = ?,`merchantCode` = ?,`logicalNumber` = ?,`hashCard` = ?,`nsuAcquirer` = ?,`authAcquirer` = ?,`issuerScriptsResults` = ?,`printReceipt` = ?,`isPreAuth` = ?,`encryptMode` = ?,`keyId` = ?,`workingKey` = ?,`TID` = ?,`challenge` = ?,`indexKeyData` = ?,`panMasked` = ?,`acquirerName` = ?,`cardHolderName` = ?,`nsuAcquirerCancellation` = ? WHERE `nsuRequest` = ?";
    }

    /**
     * The dao reference is kept for the enum-to-text converters used while binding.
     */
    public TransactionStoreUpdateAdapter(TransactionStoreDaoImpl transactionStoreDaoImpl, Database_Impl database_Impl) {
        super(database_Impl);
        this.dao = transactionStoreDaoImpl;
    }
}
