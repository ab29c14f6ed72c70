/*
 * Tells Room how to create, drop, open and check the transaction store table. On a fresh file,
 * createAllTables builds the table and records the identity hash in room_master_table. On later
 * opens, onValidateSchema builds the expected table from COLUMNS and compares it with the table
 * read from the file. Any difference in a column's name, type, not-null flag or key position makes
 * validation fail, and the message lists both shapes. CREATE_STORE and COLUMNS describe the same
 * 37 columns and must change together.
 */
package app.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.dormenix.payossdk.internal.data.datasource.local.database.PayOsSdkAppDatabase_Impl;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/** Schema of the PayOs SDK database: the one table payOsSdkTransactionStore, keyed by nsuRequest. */
public final class DatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * Each column here needs a row in COLUMNS with the same type and NOT NULL flag. A column added
     * only here makes the next validation fail.
     */
    private static final String CREATE_STORE = "CREATE TABLE IF NOT EXISTS `payOsSdkTransactionStore` (`nsuRequest` TEXT NOT NULL, `amount` INTEGER NOT NULL, `typeTransaction` TEXT NOT NULL, `installments` INTEGER NOT NULL, `transactionStatus` TEXT NOT NULL, `date` INTEGER NOT NULL, `nsuResponse` TEXT, `emvDataSecond` TEXT, `reasonUndo` TEXT, `transactionReceipt` TEXT, `track2` TEXT, `brand` TEXT, `authentication` TEXT, `entryMode` TEXT, `emvDataFirst` TEXT, `merchantCode` TEXT, `logicalNumber` TEXT, `hashCard` TEXT, `nsuAcquirer` TEXT, `authAcquirer` TEXT, `issuerScriptsResults` TEXT, `printReceipt` INTEGER NOT NULL, `isPreAuth` INTEGER NOT NULL, `encryptMode` TEXT NOT NULL, `keyId` TEXT, `workingKey` TEXT, `tID` TEXT, `challenge` TEXT, `indexKeyData` INTEGER, `panMasked` TEXT, `acquirerName` TEXT NOT NULL, `cardHolderName` TEXT, `nsuAcquirerCancellation` TEXT, `expiration` INTEGER, `gatewayKey` TEXT, `syncedToCloudAt` INTEGER, `cancelledAt` INTEGER, PRIMARY KEY(`nsuRequest`))";
    /**
     * Passed to Room as both the identity hash and the legacy hash, and written by
     * createAllTables. Room compares the stored hash on open, so a schema change needs a new hash
     * along with a new version.
     */
    private static final String IDENTITY_HASH = "5b0f2b6c3e7a4d1f9c8e2a6b4d0f1e3a";
    /**
     * Each row holds a name, a type and a not-null flag ("1" or "0"). For example, {"amount",
     * "INTEGER", "1"} becomes a non-null INTEGER column in onValidateSchema.
     */
    private static final String[][] COLUMNS = {
        {"nsuRequest", "TEXT", "1"}, {"amount", "INTEGER", "1"}, {"typeTransaction", "TEXT", "1"},
        {"installments", "INTEGER", "1"}, {"transactionStatus", "TEXT", "1"}, {"date", "INTEGER", "1"},
        {"nsuResponse", "TEXT", "0"}, {"emvDataSecond", "TEXT", "0"}, {"reasonUndo", "TEXT", "0"},
        {"transactionReceipt", "TEXT", "0"}, {"track2", "TEXT", "0"}, {"brand", "TEXT", "0"},
        {"authentication", "TEXT", "0"}, {"entryMode", "TEXT", "0"}, {"emvDataFirst", "TEXT", "0"},
        {"merchantCode", "TEXT", "0"}, {"logicalNumber", "TEXT", "0"}, {"hashCard", "TEXT", "0"},
        {"nsuAcquirer", "TEXT", "0"}, {"authAcquirer", "TEXT", "0"}, {"issuerScriptsResults", "TEXT", "0"},
        {"printReceipt", "INTEGER", "1"}, {"isPreAuth", "INTEGER", "1"}, {"encryptMode", "TEXT", "1"},
        {"keyId", "TEXT", "0"}, {"workingKey", "TEXT", "0"}, {"tID", "TEXT", "0"}, {"challenge", "TEXT", "0"},
        {"indexKeyData", "INTEGER", "0"}, {"panMasked", "TEXT", "0"}, {"acquirerName", "TEXT", "1"},
        {"cardHolderName", "TEXT", "0"}, {"nsuAcquirerCancellation", "TEXT", "0"}, {"expiration", "INTEGER", "0"},
        {"gatewayKey", "TEXT", "0"}, {"syncedToCloudAt", "INTEGER", "0"}, {"cancelledAt", "INTEGER", "0"},
    };

    public final PayOsSdkAppDatabase_Impl database;

    public DatabaseOpenDelegate(PayOsSdkAppDatabase_Impl database) {
        // Schema version 1, with the same hash given in both hash slots.
        super(1, IDENTITY_HASH, IDENTITY_HASH);
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, CREATE_STORE);
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the fixed row Room reads the identity hash from. INSERT OR REPLACE makes a
        // rerun overwrite that row rather than fail.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only the store table is dropped; room_master_table remains, and createAllTables rewrites
        // its row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `payOsSdkTransactionStore`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Hands the open connection to the database's invalidation tracker.
        database.initInvalidationTracker(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Room's helper that drops full-text sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
        for (String[] c : COLUMNS) {
            // nsuRequest is the only key column, so it gets primary key position 1 and every other
            // column gets 0.
            boolean primaryKey = c[0].equals("nsuRequest");
            columns.put(c[0], new TableInfo.Column(c[0], c[1], c[2].equals("1"), primaryKey ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // Both the foreign-key set and the index set are expected to be empty.
        TableInfo expected = new TableInfo("payOsSdkTransactionStore", columns, new HashSet<>(), new HashSet<>());
        TableInfo existing = TableInfo.read(connection, "payOsSdkTransactionStore");
        // Column order does not matter here, because TableInfo compares the columns as a map keyed
        // by name.
        if (!expected.equals(existing)) {
            return new RoomOpenDelegate.ValidationResult(false, "payOsSdkTransactionStore(com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
