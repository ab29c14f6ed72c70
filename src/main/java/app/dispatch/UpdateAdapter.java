/*
 * Supplies Room's UPDATE for one transaction store row. createQuery gives the SQL with 38
 * placeholders, and bind fills them: the shared binder fills the 37 column values, then the last
 * placeholder selects the row by key.
 */
package app.dispatch;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import app.sdk.SignatureVerifier;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;

/** Room update binder of payOsSdkTransactionStore: the 37 columns, then the nsuRequest key. */
public final class UpdateAdapter extends EntityDeleteOrUpdateAdapter<PayOsSdkTransactionStore> {
    @Override
    protected String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement and undo the changes it made.
        return "UPDATE OR ABORT `payOsSdkTransactionStore` SET `nsuRequest` = ?,`amount` = ?,`typeTransaction` = ?,`installments` = ?,`transactionStatus` = ?,`date` = ?,`nsuResponse` = ?,`emvDataSecond` = ?,`reasonUndo` = ?,`transactionReceipt` = ?,`track2` = ?,`brand` = ?,`authentication` = ?,`entryMode` = ?,`emvDataFirst` = ?,`merchantCode` = ?,`logicalNumber` = ?,`hashCard` = ?,`nsuAcquirer` = ?,`authAcquirer` = ?,`issuerScriptsResults` = ?,`printReceipt` = ?,`isPreAuth` = ?,`encryptMode` = ?,`keyId` = ?,`workingKey` = ?,`tID` = ?,`challenge` = ?,`indexKeyData` = ?,`panMasked` = ?,`acquirerName` = ?,`cardHolderName` = ?,`nsuAcquirerCancellation` = ?,`expiration` = ?,`gatewayKey` = ?,`syncedToCloudAt` = ?,`cancelledAt` = ? WHERE `nsuRequest` = ?";
    }

    @Override
    public void bind(SQLiteStatement statement, PayOsSdkTransactionStore entity) {
        SignatureVerifier.bindTransactionStore(statement, entity);
        // The WHERE key comes from the same entity as the SET value. The row updated is therefore
        // the one holding the entity's current nsuRequest, and an entity whose key was changed
        // matches no row.
        statement.bindText(38, entity.getNsuRequest());
    }
}
