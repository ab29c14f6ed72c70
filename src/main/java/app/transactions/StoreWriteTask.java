/*
 * Executes one write to the transaction store table on a given SQLite connection, and the mode
 * picks between an update keyed by nsuRequest and an insert. Both branches prepare a statement,
 * bind the entity through the DAO's adapters, step it once and close it in finally. A null entity
 * skips the statement entirely. The update returns Unit, while the insert returns the boxed new
 * row id, or -1 when no row was written or the entity is null.
 */
package app.transactions;

import app.dispatch.UpdateAdapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;

import app.sdk.SignatureVerifier;

/**
 * Single WRITE statement against the transaction store, executed as a task body.
 * Mode 0 updates the entity; any other mode inserts it and returns the new row id, or -1.
 */
public final class StoreWriteTask implements Function1 {
    /**
     * 0 runs the update, and every other value runs the insert.
     */
    public final int mode;
    public final TransactionStoreDao dao;
    public final PayOsSdkTransactionStore store;

    /**
     * The argument order is dao, entity, mode, unlike the mode-first order of StoreReadTask.
     */
    public StoreWriteTask(TransactionStoreDao dao, PayOsSdkTransactionStore store, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.store = store;
    }

    @Override
    public final Object invoke(Object connectionArg) {
        int modeId = mode;
        SQLiteConnection conn = (SQLiteConnection) connectionArg;
        switch (modeId) {
            case 0: {
                UpdateAdapter updateAdapter = dao.updateAdapter;
                PayOsSdkTransactionStore entity = store;
                if (entity != null) {
                    // 37 SET placeholders plus the nsuRequest key in WHERE make 38 parameters for
                    // bind to fill. OR ABORT makes a constraint violation throw and undo this
                    // statement's changes.
                    SQLiteStatement updateStatement = conn.prepare("UPDATE OR ABORT `payOsSdkTransactionStore` SET `nsuRequest` = ?,`amount` = ?,`typeTransaction` = ?,`installments` = ?,`transactionStatus` = ?,`date` = ?,`nsuResponse` = ?,`emvDataSecond` = ?,`reasonUndo` = ?,`transactionReceipt` = ?,`track2` = ?,`brand` = ?,`authentication` = ?,`entryMode` = ?,`emvDataFirst` = ?,`merchantCode` = ?,`logicalNumber` = ?,`hashCard` = ?,`nsuAcquirer` = ?,`authAcquirer` = ?,`issuerScriptsResults` = ?,`printReceipt` = ?,`isPreAuth` = ?,`encryptMode` = ?,`keyId` = ?,`workingKey` = ?,`tID` = ?,`challenge` = ?,`indexKeyData` = ?,`panMasked` = ?,`acquirerName` = ?,`cardHolderName` = ?,`nsuAcquirerCancellation` = ?,`expiration` = ?,`gatewayKey` = ?,`syncedToCloudAt` = ?,`cancelledAt` = ? WHERE `nsuRequest` = ?");
                    try {
                        updateAdapter.bind(updateStatement, entity);
                        updateStatement.step();
                    } finally {
                        updateStatement.close();
                    }
                    // An update whose nsuRequest matches no row changes zero rows and still ends
                    // with Unit.
                    SQLiteConnectionUtil.getTotalChangedRows(conn);
                }
                return Unit.INSTANCE;
            }
            default: {
                SignatureVerifier encoder = dao.insertAdapter;
                PayOsSdkTransactionStore entity = store;
                long rowId;
                if (entity != null) {
                    // The statement has 37 columns and 37 placeholders. With OR ABORT, a
                    // constraint failure throws instead of reaching the -1 path below.
                    SQLiteStatement oneStatement = conn.prepare("INSERT OR ABORT INTO `payOsSdkTransactionStore` (`nsuRequest`,`amount`,`typeTransaction`,`installments`,`transactionStatus`,`date`,`nsuResponse`,`emvDataSecond`,`reasonUndo`,`transactionReceipt`,`track2`,`brand`,`authentication`,`entryMode`,`emvDataFirst`,`merchantCode`,`logicalNumber`,`hashCard`,`nsuAcquirer`,`authAcquirer`,`issuerScriptsResults`,`printReceipt`,`isPreAuth`,`encryptMode`,`keyId`,`workingKey`,`tID`,`challenge`,`indexKeyData`,`panMasked`,`acquirerName`,`cardHolderName`,`nsuAcquirerCancellation`,`expiration`,`gatewayKey`,`syncedToCloudAt`,`cancelledAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                    try {
                        SignatureVerifier.bindTransactionStore(oneStatement, entity);
                        oneStatement.step();
                    } finally {
                        oneStatement.close();
                    }
                    // The changed-row count is checked before the row id is read, so an insert
                    // that wrote nothing yields -1 instead of an id left over from an earlier
                    // insert on the connection.
                    if (SQLiteConnectionUtil.getTotalChangedRows(conn) != 0) {
                        SQLiteStatement lastStatement = conn.prepare("SELECT last_insert_rowid()");
                        try {
                            lastStatement.step();
                            rowId = lastStatement.getLong(0);
                        } finally {
                            lastStatement.close();
                        }
                    } else {
                        rowId = -1L;
                    }
                } else {
                    rowId = -1L;
                }
                // Boxed because invoke returns Object, and the suspending insert hands this value
                // back as its Long result.
                return Long.valueOf(rowId);
            }
        }
    }
}
