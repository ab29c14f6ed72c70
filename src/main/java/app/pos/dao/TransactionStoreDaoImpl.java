/*
 * Stores and reads card-payment transaction records in the transactionStore table through a Room
 * database, turning each row into a TransactionStore object and each enum field into its constant
 * name. Writes use three helper statements built in the constructor: inserts and updates run in
 * one database transaction per call, so a failure part way through rolls back the whole batch.
 * Each read takes a pooled RoomSQLiteQuery, binds its arguments, and resolves every column index
 * by name. It builds the object from six constructor columns, fills the rest through setters, and
 * closes the cursor and releases the query in a finally block. The read queries filter on status
 * names written as SQL literals, so those names must stay in step with the static enum-to-string
 * converters at the end.
 */
package app.pos.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sdk.SignatureVerifier;

import com.calmeza.dm_sdk.external.dao.Database_Impl;
import com.calmeza.dm_sdk.external.model.AuthTypeEnum;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.ReasonUndoEnum;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStore;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import java.util.ArrayList;

/**
 * Every DAO method here blocks until the database work finishes and calls
 * assertNotSuspendingTransaction before touching the database. The static converters below it need
 * no instance state. All instance state is set once in the constructor and never reassigned, so
 * one instance can serve every call for the lifetime of its Database_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionStoreDaoImpl implements TransactionDao {
    // The single database handle behind every transaction and query in this class; the constructor
    // also passes it to each of the three statement helpers, so they all work against the same
    // connection pool.
    public final Database_Impl database;

    // Statement helper that binds and executes an insert for every entity it is given;
    // insertTransactions is its only caller, and that call runs inside the transaction opened
    // there.
    public final TransactionStoreInsertion insertAdapter;

    // Helper whose statement updateTransactions acquires once, binds per entity, and releases; the
    // acquire, bind and release calls must stay paired, or the statement is not handed back to the
    // helper.
    public final TransactionStoreUpdateAdapter deleteAdapter;

    // Helper holding the statement that deleteAllTransactions runs; it is built from the database
    // and the value 4, and it is acquired and released around each clear.
    public final ClearDao clearStatement;

    public final SignatureVerifier converter = new SignatureVerifier();

    // Inserts every given entity as one atomic batch: either all rows are written or, if any
    // insert throws, none are. For example, with three entities where the second insert fails, the
    // exception leaves this method and the first row is rolled back too.
    @Override
    public  final void insertTransactions(final TransactionStore... transactionStore) {
        // Room's guard that fails fast when this blocking call is made while a suspending
        // transaction is active; it runs before beginTransaction so no transaction is opened on
        // the failing path.
        this.database.assertNotSuspendingTransaction();
        // Opening the transaction before the insert is what groups the whole varargs array into
        // one commit; without it each row would be committed on its own and a mid-batch failure
        // would leave a partial write.
        this.database.beginTransaction();
        try {
            // The whole array goes to the adapter in one call; an empty array inserts nothing and
            // the transaction then commits with no changes.
            this.insertAdapter.insert(transactionStore);
            // Marked successful only after the insert returns; if insert throws, this line is
            // skipped and endTransaction rolls the batch back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on every path, so the transaction is always closed: it commits when marked
            // successful and rolls back otherwise, keeping the connection usable afterward.
            this.database.endTransaction();
        }
    }

    // Applies the update statement once per given entity inside a single transaction, reusing one
    // compiled statement for the whole array. The return value of each execution is discarded, so
    // an entity that matches no stored row changes nothing and raises no error here. An empty
    // array runs no updates and commits an empty transaction.
    @Override
    public  final void updateTransactions(final TransactionStore... transactionStore) {
        // Same guard as the other write paths, checked before the transaction is opened so a
        // rejected call leaves no open transaction behind.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Acquired once outside the loop so every entity reuses the same compiled statement
            // instead of preparing one per row.
            final SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
            try {
                // Entities are processed in array order; if the same row appears twice, the later
                // entity's values win because its update runs last.
                for (TransactionStore _entity : transactionStore) {
                    // Binding replaces all parameters from the previous iteration, so no value
                    // from an earlier entity can leak into the next update.
                    this.deleteAdapter.bind(_stmt, _entity);
                    // The affected-row count returned here is ignored; this method does not report
                    // how many entities actually matched a row.
                    _stmt.executeUpdateDelete();
                }
            } finally {
                // Released in an inner finally, before the transaction ends, so the statement goes
                // back to its helper even when a bind or execute throws part way through the loop.
                this.deleteAdapter.release(_stmt);
            }
            // Reached only after every entity's update succeeded; an exception in any iteration
            // skips it, and the earlier updates in this call are rolled back.
            this.database.setTransactionSuccessful();
        } finally {
            // Ends the transaction on every path, committing all updates together or none of them.
            this.database.endTransaction();
        }
    }

    // Clears the table by running the helper's single statement inside its own transaction, then
    // returns the statement to the helper. The affected-row count is not returned, so callers
    // cannot tell how many rows were removed.
    @Override
    public  final void deleteAllTransactions() {
        // Checked first, before the statement is acquired, so a rejected call does not take a
        // statement it would then have to hand back.
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and, in the finally below, released only after
        // the transaction has ended, so the statement outlives the whole commit or rollback.
        final SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            // Executes the prepared statement once; no arguments are bound here, so its SQL must
            // be complete on its own.
            _stmt.executeUpdateDelete();
            // Marked successful only if the execute returned normally; otherwise endTransaction
            // rolls the clear back and the rows remain.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction so the statement is not handed back while the
            // transaction that used it is still open.
            this.clearStatement.release(_stmt);
        }
    }

    // Returns the first row whose nsuRequest matches the given pattern, or null when none does.
    // Because the comparison is LIKE, the argument is a pattern: % and _ act as wildcards, and
    // with SQLite's default LIKE an ASCII value also matches regardless of letter case, so "abc"
    // finds a stored "ABC".
    @Override
    public  final TransactionStore findByNsuRequest(final String nsuRequest) {
        // LIKE rather than equality means a value such as "12%" matches every nsuRequest starting
        // with 12; callers that want an exact lookup must not pass wildcard characters.
        String _sql = "SELECT * FROM transactionStore WHERE nsuRequest LIKE ?";
        // Takes a query object from Room's shared pool sized for one bind argument; it must be
        // handed back with release, which the finally block does.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null argument binds SQL NULL; in SQL, nsuRequest LIKE NULL is never true, so no row
        // matches and the method returns null instead of throwing.
        if (nsuRequest == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, nsuRequest);
        }
        // Checked after binding but before any database access, so a rejected call still reaches
        // no cursor; the pooled query is not released on that path.
        this.database.assertNotSuspendingTransaction();
        // Runs the query without a cancellation signal, so it cannot be interrupted once started.
        Cursor _cursor = this.database.query(_statement, null);
        try {
            // Every column index is resolved by name once, before any row is read; if the table
            // lacks one of these columns, getColumnIndexOrThrow throws and the finally block still
            // closes the cursor.
            int _cursorIndexOfNsuRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuRequest");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfTypeTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTransaction");
            int _cursorIndexOfInstallments = CursorUtil.getColumnIndexOrThrow(_cursor, "installments");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionStatus");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfNsuResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuResponse");
            int _cursorIndexOfEmvDataSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataSecond");
            int _cursorIndexOfReasonUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonUndo");
            int _cursorIndexOfTransactionReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReceipt");
            int _cursorIndexOfTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "track2");
            int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            int _cursorIndexOfAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication");
            int _cursorIndexOfEntryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "entryMode");
            int _cursorIndexOfEmvDataFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataFirst");
            int _cursorIndexOfMerchantCode = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCode");
            int _cursorIndexOfLogicalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "logicalNumber");
            int _cursorIndexOfHashCard = CursorUtil.getColumnIndexOrThrow(_cursor, "hashCard");
            int _cursorIndexOfNsuAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirer");
            int _cursorIndexOfAuthAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "authAcquirer");
            int _cursorIndexOfIssuerScriptsResults = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerScriptsResults");
            int _cursorIndexOfPrintReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "printReceipt");
            int _cursorIndexOfIsPreAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreAuth");
            int _cursorIndexOfEncryptMode = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptMode");
            int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            int _cursorIndexOfWorkingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "workingKey");
            int _cursorIndexOfTID = CursorUtil.getColumnIndexOrThrow(_cursor, "TID");
            int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
            int _cursorIndexOfIndexKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "indexKeyData");
            int _cursorIndexOfPanMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "panMasked");
            int _cursorIndexOfAcquirerName = CursorUtil.getColumnIndexOrThrow(_cursor, "acquirerName");
            int _cursorIndexOfCardHolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderName");
            int _cursorIndexOfNsuAcquirerCancellation = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirerCancellation");
            // Assigned on both branches below: a mapped object when at least one row exists,
            // otherwise null.
            TransactionStore _result;
            // Only the first row is read; if several rows match the pattern, which one comes first
            // is not fixed because the query has no ORDER BY.
            if (_cursor.moveToFirst()) {
                String _tmpNsuRequest;
                // nsuRequest is nullable, so SQL NULL is checked explicitly and kept as Java null
                // rather than read as a string.
                if (_cursor.isNull(_cursorIndexOfNsuRequest)) {
                    _tmpNsuRequest = null;
                } else {
                    _tmpNsuRequest = _cursor.getString(_cursorIndexOfNsuRequest);
                }
                // amount, installments and date are read without a null check, so these columns
                // are expected to hold values in every row; a stored NULL would reach the
                // primitive getters directly.
                long _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                String _tmpTypeTransaction = _cursor.getString(_cursorIndexOfTypeTransaction);
                // The stored name is turned back into the enum; a name not in the converter's
                // switch throws IllegalArgumentException, which leaves the method after the cursor
                // is closed.
                TypeTransaction _tmp_2 = stringToTypeTransaction(_tmpTypeTransaction);
                int _tmpInstallments = _cursor.getInt(_cursorIndexOfInstallments);
                String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                // Status is decoded the same way; the stored text must be one of the eight names
                // listed in stringToStatus.
                TransactionStatus _tmp_3 = stringToStatus(_tmpStatus);
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                // The six values read so far are the ones the constructor requires; all remaining
                // columns are applied afterward through setters on this same object.
                _result = new TransactionStore(_tmpNsuRequest,_tmpAmount,_tmp_2,_tmpInstallments,_tmp_3,_tmpDate);
                // Each nullable text column follows the same rule: SQL NULL becomes Java null,
                // anything else is copied as a string.
                if (_cursor.isNull(_cursorIndexOfNsuResponse)) {
                    _result.setNsuResponse(null);
                } else {
                    _result.setNsuResponse(_cursor.getString(_cursorIndexOfNsuResponse));
                }
                if (_cursor.isNull(_cursorIndexOfEmvDataSecond)) {
                    _result.setEmvDataSecond(null);
                } else {
                    _result.setEmvDataSecond(_cursor.getString(_cursorIndexOfEmvDataSecond));
                }
                // reasonUndo is read without an isNull check; the converter returns null for a
                // null string and throws for a name it does not know.
                _result.setReasonUndo(stringToReasonUndo(_cursor.getString(_cursorIndexOfReasonUndo)));
                if (_cursor.isNull(_cursorIndexOfTransactionReceipt)) {
                    _result.setTransactionReceipt(null);
                } else {
                    _result.setTransactionReceipt(_cursor.getString(_cursorIndexOfTransactionReceipt));
                }
                if (_cursor.isNull(_cursorIndexOfTrack2)) {
                    _result.setTrack2(null);
                } else {
                    _result.setTrack2(_cursor.getString(_cursorIndexOfTrack2));
                }
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                    _result.setBrand(null);
                } else {
                    _result.setBrand(_cursor.getString(_cursorIndexOfBrand));
                }
                // authentication uses the same decode-or-throw rule through stringToAuthType; only
                // ONLINE, OFFLINE and NOPASSWORD are accepted.
                _result.setAuthentication(stringToAuthType(_cursor.getString(_cursorIndexOfAuthentication)));
                // entryMode is the one field decoded by SignatureVerifier.parseEntryMode; the
                // inline ternary passes null when the column is NULL instead of calling getString
                // on it.
                _result.setEntryMode(SignatureVerifier.parseEntryMode(_cursor.isNull(_cursorIndexOfEntryMode) ? null : _cursor.getString(_cursorIndexOfEntryMode)));
                if (_cursor.isNull(_cursorIndexOfEmvDataFirst)) {
                    _result.setEmvDataFirst(null);
                } else {
                    _result.setEmvDataFirst(_cursor.getString(_cursorIndexOfEmvDataFirst));
                }
                if (_cursor.isNull(_cursorIndexOfMerchantCode)) {
                    _result.setMerchantCode(null);
                } else {
                    _result.setMerchantCode(_cursor.getString(_cursorIndexOfMerchantCode));
                }
                if (_cursor.isNull(_cursorIndexOfLogicalNumber)) {
                    _result.setLogicalNumber(null);
                } else {
                    _result.setLogicalNumber(_cursor.getString(_cursorIndexOfLogicalNumber));
                }
                if (_cursor.isNull(_cursorIndexOfHashCard)) {
                    _result.setHashCard(null);
                } else {
                    _result.setHashCard(_cursor.getString(_cursorIndexOfHashCard));
                }
                if (_cursor.isNull(_cursorIndexOfNsuAcquirer)) {
                    _result.setNsuAcquirer(null);
                } else {
                    _result.setNsuAcquirer(_cursor.getString(_cursorIndexOfNsuAcquirer));
                }
                if (_cursor.isNull(_cursorIndexOfAuthAcquirer)) {
                    _result.setAuthAcquirer(null);
                } else {
                    _result.setAuthAcquirer(_cursor.getString(_cursorIndexOfAuthAcquirer));
                }
                if (_cursor.isNull(_cursorIndexOfIssuerScriptsResults)) {
                    _result.setIssuerScriptsResults(null);
                } else {
                    _result.setIssuerScriptsResults(_cursor.getString(_cursorIndexOfIssuerScriptsResults));
                }
                // printReceipt is stored as an integer flag and read without a null check.
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPrintReceipt);
                // Any nonzero value means true: a stored 1 or 2 gives true, 0 gives false.
                _result.setPrintReceipt(_tmp_6 != 0);
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsPreAuth);
                // isPreAuth uses the same integer-to-boolean rule; this is the column
                // getUnsentTransactions filters on with isPreAuth = 0.
                _result.setPreAuth(_tmp_7 != 0);
                // encryptMode is decoded by stringToEncryptMode, which accepts only CBC, CHALLENGE
                // and NONE and maps a null string to null.
                _result.setEncryptMode(stringToEncryptMode(_cursor.getString(_cursorIndexOfEncryptMode)));
                if (_cursor.isNull(_cursorIndexOfKeyId)) {
                    _result.setKeyId(null);
                } else {
                    _result.setKeyId(_cursor.getString(_cursorIndexOfKeyId));
                }
                if (_cursor.isNull(_cursorIndexOfWorkingKey)) {
                    _result.setWorkingKey(null);
                } else {
                    _result.setWorkingKey(_cursor.getString(_cursorIndexOfWorkingKey));
                }
                if (_cursor.isNull(_cursorIndexOfTID)) {
                    _result.setTID(null);
                } else {
                    _result.setTID(_cursor.getString(_cursorIndexOfTID));
                }
                if (_cursor.isNull(_cursorIndexOfChallenge)) {
                    _result.setChallenge(null);
                } else {
                    _result.setChallenge(_cursor.getString(_cursorIndexOfChallenge));
                }
                // indexKeyData is an integer column that may be NULL; the null check keeps a
                // missing value as null instead of collapsing it to a number.
                if (_cursor.isNull(_cursorIndexOfIndexKeyData)) {
                    _result.setIndexKeyData(null);
                } else {
                    // getInt's result is passed to the setter, which receives it as an Integer so
                    // null and 0 stay distinct.
                    _result.setIndexKeyData(_cursor.getInt(_cursorIndexOfIndexKeyData));
                }
                if (_cursor.isNull(_cursorIndexOfPanMasked)) {
                    _result.setPanMasked(null);
                } else {
                    _result.setPanMasked(_cursor.getString(_cursorIndexOfPanMasked));
                }
                if (_cursor.isNull(_cursorIndexOfAcquirerName)) {
                    _result.setAcquirerName(null);
                } else {
                    _result.setAcquirerName(_cursor.getString(_cursorIndexOfAcquirerName));
                }
                if (_cursor.isNull(_cursorIndexOfCardHolderName)) {
                    _result.setCardHolderName(null);
                } else {
                    _result.setCardHolderName(_cursor.getString(_cursorIndexOfCardHolderName));
                }
                if (_cursor.isNull(_cursorIndexOfNsuAcquirerCancellation)) {
                    _result.setNsuAcquirerCancellation(null);
                } else {
                    _result.setNsuAcquirerCancellation(_cursor.getString(_cursorIndexOfNsuAcquirerCancellation));
                }
            } else {
                // No matching row: the method returns null rather than an empty object, so callers
                // must check for null.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor first and then releasing the query returns both resources on
            // every path, including when a decoder throws part way through the row.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every CONFIRMED or PENDING_CONFIRMATION transaction whose date lies in the half-open
    // range from startDate up to but not including endDate. For example, startDate 1000 and
    // endDate 2000 include rows dated 1000 and 1999 but not 2000, so adjacent ranges never count a
    // row twice. If startDate is not less than endDate, the list is empty.
    @Override
    public  final ArrayList<TransactionStore> findByDateRange(final long startDate, final long endDate) {
        // The parentheses around the two status tests are required: without them AND would bind
        // first, and every CONFIRMED row would match regardless of its date.
        String _sql = "SELECT * FROM transactionStore WHERE (transactionStatus = 'CONFIRMED'  OR transactionStatus = 'PENDING_CONFIRMATION') AND date >= ? AND date < ?";
        // Pooled query sized for the two range arguments bound just below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Placeholder 1 is the inclusive lower bound, compared with date >= ?.
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        // Placeholder 2 is the exclusive upper bound, compared with date < ?; swapping the two
        // bindings would return nothing for any ordinary range.
        _statement.bindLong(_argIndex, endDate);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = this.database.query(_statement, null);
        try {
            // Column indices are looked up once before the loop and reused for every row, rather
            // than resolved again per row.
            int _cursorIndexOfNsuRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuRequest");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfTypeTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTransaction");
            int _cursorIndexOfInstallments = CursorUtil.getColumnIndexOrThrow(_cursor, "installments");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionStatus");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfNsuResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuResponse");
            int _cursorIndexOfEmvDataSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataSecond");
            int _cursorIndexOfReasonUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonUndo");
            int _cursorIndexOfTransactionReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReceipt");
            int _cursorIndexOfTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "track2");
            int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            int _cursorIndexOfAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication");
            int _cursorIndexOfEntryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "entryMode");
            int _cursorIndexOfEmvDataFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataFirst");
            int _cursorIndexOfMerchantCode = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCode");
            int _cursorIndexOfLogicalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "logicalNumber");
            int _cursorIndexOfHashCard = CursorUtil.getColumnIndexOrThrow(_cursor, "hashCard");
            int _cursorIndexOfNsuAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirer");
            int _cursorIndexOfAuthAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "authAcquirer");
            int _cursorIndexOfIssuerScriptsResults = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerScriptsResults");
            int _cursorIndexOfPrintReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "printReceipt");
            int _cursorIndexOfIsPreAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreAuth");
            int _cursorIndexOfEncryptMode = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptMode");
            int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            int _cursorIndexOfWorkingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "workingKey");
            int _cursorIndexOfTID = CursorUtil.getColumnIndexOrThrow(_cursor, "TID");
            int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
            int _cursorIndexOfIndexKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "indexKeyData");
            int _cursorIndexOfPanMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "panMasked");
            int _cursorIndexOfAcquirerName = CursorUtil.getColumnIndexOrThrow(_cursor, "acquirerName");
            int _cursorIndexOfCardHolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderName");
            int _cursorIndexOfNsuAcquirerCancellation = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirerCancellation");
            // The list is created with the cursor's row count as its capacity, so adding the rows
            // never makes it grow; the result is never null.
            ArrayList<TransactionStore> _result = new ArrayList<TransactionStore>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once
            // and the loop ends after the last; row order is not fixed because the query has no
            // ORDER BY.
            while (_cursor.moveToNext()) {
                TransactionStore _item;
                String _tmpNsuRequest;
                if (_cursor.isNull(_cursorIndexOfNsuRequest)) {
                    _tmpNsuRequest = null;
                } else {
                    _tmpNsuRequest = _cursor.getString(_cursorIndexOfNsuRequest);
                }
                long _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                String _tmpTypeTransaction = _cursor.getString(_cursorIndexOfTypeTransaction);
                TypeTransaction _tmp = stringToTypeTransaction(_tmpTypeTransaction);
                int _tmpInstallments = _cursor.getInt(_cursorIndexOfInstallments);
                String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                TransactionStatus _tmp_1 = stringToStatus(_tmpStatus);
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                // A new object per row; nothing is shared between items, so changing one returned
                // transaction does not affect another.
                _item = new TransactionStore(_tmpNsuRequest,_tmpAmount,_tmp,_tmpInstallments,_tmp_1,_tmpDate);
                // In this loop each nullable value is read into a local first and then set; the
                // effect is the same as setting it directly, with NULL still becoming null.
                String _tmpNsuResponse;
                if (_cursor.isNull(_cursorIndexOfNsuResponse)) {
                    _tmpNsuResponse = null;
                } else {
                    _tmpNsuResponse = _cursor.getString(_cursorIndexOfNsuResponse);
                }
                _item.setNsuResponse(_tmpNsuResponse);
                String _tmpEmvDataSecond;
                if (_cursor.isNull(_cursorIndexOfEmvDataSecond)) {
                    _tmpEmvDataSecond = null;
                } else {
                    _tmpEmvDataSecond = _cursor.getString(_cursorIndexOfEmvDataSecond);
                }
                _item.setEmvDataSecond(_tmpEmvDataSecond);
                // reasonUndo goes through the converter without an isNull check; a null string
                // yields null, an unknown name throws and aborts the whole list.
                String _tmpReasonUndo = _cursor.getString(_cursorIndexOfReasonUndo);
                ReasonUndoEnum _tmp_2 = stringToReasonUndo(_tmpReasonUndo);
                _item.setReasonUndo(_tmp_2);
                String _tmpTransactionReceipt;
                if (_cursor.isNull(_cursorIndexOfTransactionReceipt)) {
                    _tmpTransactionReceipt = null;
                } else {
                    _tmpTransactionReceipt = _cursor.getString(_cursorIndexOfTransactionReceipt);
                }
                _item.setTransactionReceipt(_tmpTransactionReceipt);
                String _tmpTrack2;
                if (_cursor.isNull(_cursorIndexOfTrack2)) {
                    _tmpTrack2 = null;
                } else {
                    _tmpTrack2 = _cursor.getString(_cursorIndexOfTrack2);
                }
                _item.setTrack2(_tmpTrack2);
                String _tmpBrand;
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                    _tmpBrand = null;
                } else {
                    _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                }
                _item.setBrand(_tmpBrand);
                // authentication must be one of the three accepted names, or the whole query fails
                // with IllegalArgumentException.
                String _tmpAuthentication = _cursor.getString(_cursorIndexOfAuthentication);
                AuthTypeEnum _tmp_3 = stringToAuthType(_tmpAuthentication);
                _item.setAuthentication(_tmp_3);
                String _tmpEntryMode;
                if (_cursor.isNull(_cursorIndexOfEntryMode)) {
                    _tmpEntryMode = null;
                } else {
                    _tmpEntryMode = _cursor.getString(_cursorIndexOfEntryMode);
                }
                // entryMode is passed to parseEntryMode as null when the column is NULL, the same
                // rule the single-row readers use.
                _item.setEntryMode(SignatureVerifier.parseEntryMode(_tmpEntryMode));
                String _tmpEmvDataFirst;
                if (_cursor.isNull(_cursorIndexOfEmvDataFirst)) {
                    _tmpEmvDataFirst = null;
                } else {
                    _tmpEmvDataFirst = _cursor.getString(_cursorIndexOfEmvDataFirst);
                }
                _item.setEmvDataFirst(_tmpEmvDataFirst);
                String _tmpMerchantCode;
                if (_cursor.isNull(_cursorIndexOfMerchantCode)) {
                    _tmpMerchantCode = null;
                } else {
                    _tmpMerchantCode = _cursor.getString(_cursorIndexOfMerchantCode);
                }
                _item.setMerchantCode(_tmpMerchantCode);
                String _tmpLogicalNumber;
                if (_cursor.isNull(_cursorIndexOfLogicalNumber)) {
                    _tmpLogicalNumber = null;
                } else {
                    _tmpLogicalNumber = _cursor.getString(_cursorIndexOfLogicalNumber);
                }
                _item.setLogicalNumber(_tmpLogicalNumber);
                String _tmpHashCard;
                if (_cursor.isNull(_cursorIndexOfHashCard)) {
                    _tmpHashCard = null;
                } else {
                    _tmpHashCard = _cursor.getString(_cursorIndexOfHashCard);
                }
                _item.setHashCard(_tmpHashCard);
                String _tmpNsuAcquirer;
                if (_cursor.isNull(_cursorIndexOfNsuAcquirer)) {
                    _tmpNsuAcquirer = null;
                } else {
                    _tmpNsuAcquirer = _cursor.getString(_cursorIndexOfNsuAcquirer);
                }
                _item.setNsuAcquirer(_tmpNsuAcquirer);
                String _tmpAuthAcquirer;
                if (_cursor.isNull(_cursorIndexOfAuthAcquirer)) {
                    _tmpAuthAcquirer = null;
                } else {
                    _tmpAuthAcquirer = _cursor.getString(_cursorIndexOfAuthAcquirer);
                }
                _item.setAuthAcquirer(_tmpAuthAcquirer);
                String _tmpIssuerScriptsResults;
                if (_cursor.isNull(_cursorIndexOfIssuerScriptsResults)) {
                    _tmpIssuerScriptsResults = null;
                } else {
                    _tmpIssuerScriptsResults = _cursor.getString(_cursorIndexOfIssuerScriptsResults);
                }
                _item.setIssuerScriptsResults(_tmpIssuerScriptsResults);
                final boolean _tmpPrintReceipt;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPrintReceipt);
                // Nonzero means true, so a stored 0 gives false and 1 gives true.
                _tmpPrintReceipt = _tmp_5 != 0;
                _item.setPrintReceipt(_tmpPrintReceipt);
                final boolean _tmpIsPreAuth;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsPreAuth);
                // isPreAuth follows the same nonzero rule; rows returned here may carry either
                // value because this query does not filter on it.
                _tmpIsPreAuth = _tmp_6 != 0;
                _item.setPreAuth(_tmpIsPreAuth);
                String _tmpEncryptMode = _cursor.getString(_cursorIndexOfEncryptMode);
                // encryptMode decoding throws on any name other than CBC, CHALLENGE or NONE, which
                // aborts the list rather than skipping the row.
                ParameterResponse.EncryptMode _tmp_7 = stringToEncryptMode(_tmpEncryptMode);
                _item.setEncryptMode(_tmp_7);
                String _tmpKeyId;
                if (_cursor.isNull(_cursorIndexOfKeyId)) {
                    _tmpKeyId = null;
                } else {
                    _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
                }
                _item.setKeyId(_tmpKeyId);
                String _tmpWorkingKey;
                if (_cursor.isNull(_cursorIndexOfWorkingKey)) {
                    _tmpWorkingKey = null;
                } else {
                    _tmpWorkingKey = _cursor.getString(_cursorIndexOfWorkingKey);
                }
                _item.setWorkingKey(_tmpWorkingKey);
                String _tmpTID;
                if (_cursor.isNull(_cursorIndexOfTID)) {
                    _tmpTID = null;
                } else {
                    _tmpTID = _cursor.getString(_cursorIndexOfTID);
                }
                _item.setTID(_tmpTID);
                String _tmpChallenge;
                if (_cursor.isNull(_cursorIndexOfChallenge)) {
                    _tmpChallenge = null;
                } else {
                    _tmpChallenge = _cursor.getString(_cursorIndexOfChallenge);
                }
                _item.setChallenge(_tmpChallenge);
                // A boxed Integer keeps a NULL indexKeyData as null instead of turning it into 0.
                Integer _tmpIndexKeyData;
                if (_cursor.isNull(_cursorIndexOfIndexKeyData)) {
                    _tmpIndexKeyData = null;
                } else {
                    _tmpIndexKeyData = _cursor.getInt(_cursorIndexOfIndexKeyData);
                }
                _item.setIndexKeyData(_tmpIndexKeyData);
                String _tmpPanMasked;
                if (_cursor.isNull(_cursorIndexOfPanMasked)) {
                    _tmpPanMasked = null;
                } else {
                    _tmpPanMasked = _cursor.getString(_cursorIndexOfPanMasked);
                }
                _item.setPanMasked(_tmpPanMasked);
                String _tmpAcquirerName;
                if (_cursor.isNull(_cursorIndexOfAcquirerName)) {
                    _tmpAcquirerName = null;
                } else {
                    _tmpAcquirerName = _cursor.getString(_cursorIndexOfAcquirerName);
                }
                _item.setAcquirerName(_tmpAcquirerName);
                String _tmpCardHolderName;
                if (_cursor.isNull(_cursorIndexOfCardHolderName)) {
                    _tmpCardHolderName = null;
                } else {
                    _tmpCardHolderName = _cursor.getString(_cursorIndexOfCardHolderName);
                }
                _item.setCardHolderName(_tmpCardHolderName);
                String _tmpNsuAcquirerCancellation;
                if (_cursor.isNull(_cursorIndexOfNsuAcquirerCancellation)) {
                    _tmpNsuAcquirerCancellation = null;
                } else {
                    _tmpNsuAcquirerCancellation = _cursor.getString(_cursorIndexOfNsuAcquirerCancellation);
                }
                _item.setNsuAcquirerCancellation(_tmpNsuAcquirerCancellation);
                // Each fully populated item is appended in cursor order.
                _result.add(_item);
            }
            // An empty range or no matching status gives an empty list, not null.
            return _result;
        } finally {
            // Runs even when a decoder throws mid-loop, so a failed read still closes the cursor
            // and returns the query to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    // Despite its name, this returns only rows whose status is PENDING_UNDO, PENDING or
    // PENDING_CONFIRMATION; confirmed, cancelled, undone and rejected rows are left out. The list
    // is empty, never null, when no row has one of these statuses.
    @Override
    public  final ArrayList<TransactionStore> getAllTransactions() {
        // Status is matched against exact text literals, so these names must stay identical to
        // what statusToString writes; a different spelling would make matching rows invisible to
        // this query.
        String _sql = "SELECT * FROM transactionStore WHERE transactionStatus = 'PENDING_UNDO' OR transactionStatus = 'PENDING' OR transactionStatus = 'PENDING_CONFIRMATION'";
        // No bind arguments, so the pooled query is acquired with a count of zero.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // The query runs on the calling thread after the suspending-transaction guard passes.
        Cursor _cursor = this.database.query(_statement, null);
        try {
            int _cursorIndexOfNsuRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuRequest");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfTypeTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTransaction");
            int _cursorIndexOfInstallments = CursorUtil.getColumnIndexOrThrow(_cursor, "installments");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionStatus");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfNsuResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuResponse");
            int _cursorIndexOfEmvDataSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataSecond");
            int _cursorIndexOfReasonUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonUndo");
            int _cursorIndexOfTransactionReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReceipt");
            int _cursorIndexOfTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "track2");
            int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            int _cursorIndexOfAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication");
            int _cursorIndexOfEntryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "entryMode");
            int _cursorIndexOfEmvDataFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataFirst");
            int _cursorIndexOfMerchantCode = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCode");
            int _cursorIndexOfLogicalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "logicalNumber");
            int _cursorIndexOfHashCard = CursorUtil.getColumnIndexOrThrow(_cursor, "hashCard");
            int _cursorIndexOfNsuAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirer");
            int _cursorIndexOfAuthAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "authAcquirer");
            int _cursorIndexOfIssuerScriptsResults = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerScriptsResults");
            int _cursorIndexOfPrintReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "printReceipt");
            int _cursorIndexOfIsPreAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreAuth");
            int _cursorIndexOfEncryptMode = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptMode");
            int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            int _cursorIndexOfWorkingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "workingKey");
            int _cursorIndexOfTID = CursorUtil.getColumnIndexOrThrow(_cursor, "TID");
            int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
            int _cursorIndexOfIndexKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "indexKeyData");
            int _cursorIndexOfPanMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "panMasked");
            int _cursorIndexOfAcquirerName = CursorUtil.getColumnIndexOrThrow(_cursor, "acquirerName");
            int _cursorIndexOfCardHolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderName");
            int _cursorIndexOfNsuAcquirerCancellation = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirerCancellation");
            // Capacity set from the row count, so the list never regrows while it is filled.
            ArrayList<TransactionStore> _result = new ArrayList<TransactionStore>(_cursor.getCount());
            // Visits each pending row once; no order is imposed by the SQL.
            while (_cursor.moveToNext()) {
                TransactionStore _item;
                String _tmpNsuRequest;
                if (_cursor.isNull(_cursorIndexOfNsuRequest)) {
                    _tmpNsuRequest = null;
                } else {
                    _tmpNsuRequest = _cursor.getString(_cursorIndexOfNsuRequest);
                }
                long _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                String _tmpTypeTransaction = _cursor.getString(_cursorIndexOfTypeTransaction);
                TypeTransaction _tmp = stringToTypeTransaction(_tmpTypeTransaction);
                int _tmpInstallments = _cursor.getInt(_cursorIndexOfInstallments);
                String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                // Because the WHERE clause admits only three status names, the decoded status here
                // is always PENDING_UNDO, PENDING or PENDING_CONFIRMATION.
                TransactionStatus _tmp_1 = stringToStatus(_tmpStatus);
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _item = new TransactionStore(_tmpNsuRequest,_tmpAmount,_tmp,_tmpInstallments,_tmp_1,_tmpDate);
                String _tmpNsuResponse;
                if (_cursor.isNull(_cursorIndexOfNsuResponse)) {
                    _tmpNsuResponse = null;
                } else {
                    _tmpNsuResponse = _cursor.getString(_cursorIndexOfNsuResponse);
                }
                _item.setNsuResponse(_tmpNsuResponse);
                String _tmpEmvDataSecond;
                if (_cursor.isNull(_cursorIndexOfEmvDataSecond)) {
                    _tmpEmvDataSecond = null;
                } else {
                    _tmpEmvDataSecond = _cursor.getString(_cursorIndexOfEmvDataSecond);
                }
                _item.setEmvDataSecond(_tmpEmvDataSecond);
                // reasonUndo is decoded without an isNull check; null maps to null, an unknown
                // name throws.
                String _tmpReasonUndo = _cursor.getString(_cursorIndexOfReasonUndo);
                ReasonUndoEnum _tmp_2 = stringToReasonUndo(_tmpReasonUndo);
                _item.setReasonUndo(_tmp_2);
                String _tmpTransactionReceipt;
                if (_cursor.isNull(_cursorIndexOfTransactionReceipt)) {
                    _tmpTransactionReceipt = null;
                } else {
                    _tmpTransactionReceipt = _cursor.getString(_cursorIndexOfTransactionReceipt);
                }
                _item.setTransactionReceipt(_tmpTransactionReceipt);
                String _tmpTrack2;
                if (_cursor.isNull(_cursorIndexOfTrack2)) {
                    _tmpTrack2 = null;
                } else {
                    _tmpTrack2 = _cursor.getString(_cursorIndexOfTrack2);
                }
                _item.setTrack2(_tmpTrack2);
                String _tmpBrand;
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                    _tmpBrand = null;
                } else {
                    _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                }
                _item.setBrand(_tmpBrand);
                // authentication decoding rejects any name outside the three known values, failing
                // the whole read.
                String _tmpAuthentication = _cursor.getString(_cursorIndexOfAuthentication);
                AuthTypeEnum _tmp_3 = stringToAuthType(_tmpAuthentication);
                _item.setAuthentication(_tmp_3);
                String _tmpEntryMode;
                if (_cursor.isNull(_cursorIndexOfEntryMode)) {
                    _tmpEntryMode = null;
                } else {
                    _tmpEntryMode = _cursor.getString(_cursorIndexOfEntryMode);
                }
                // entryMode reaches parseEntryMode as null for a NULL column.
                _item.setEntryMode(SignatureVerifier.parseEntryMode(_tmpEntryMode));
                String _tmpEmvDataFirst;
                if (_cursor.isNull(_cursorIndexOfEmvDataFirst)) {
                    _tmpEmvDataFirst = null;
                } else {
                    _tmpEmvDataFirst = _cursor.getString(_cursorIndexOfEmvDataFirst);
                }
                _item.setEmvDataFirst(_tmpEmvDataFirst);
                String _tmpMerchantCode;
                if (_cursor.isNull(_cursorIndexOfMerchantCode)) {
                    _tmpMerchantCode = null;
                } else {
                    _tmpMerchantCode = _cursor.getString(_cursorIndexOfMerchantCode);
                }
                _item.setMerchantCode(_tmpMerchantCode);
                String _tmpLogicalNumber;
                if (_cursor.isNull(_cursorIndexOfLogicalNumber)) {
                    _tmpLogicalNumber = null;
                } else {
                    _tmpLogicalNumber = _cursor.getString(_cursorIndexOfLogicalNumber);
                }
                _item.setLogicalNumber(_tmpLogicalNumber);
                String _tmpHashCard;
                if (_cursor.isNull(_cursorIndexOfHashCard)) {
                    _tmpHashCard = null;
                } else {
                    _tmpHashCard = _cursor.getString(_cursorIndexOfHashCard);
                }
                _item.setHashCard(_tmpHashCard);
                String _tmpNsuAcquirer;
                if (_cursor.isNull(_cursorIndexOfNsuAcquirer)) {
                    _tmpNsuAcquirer = null;
                } else {
                    _tmpNsuAcquirer = _cursor.getString(_cursorIndexOfNsuAcquirer);
                }
                _item.setNsuAcquirer(_tmpNsuAcquirer);
                String _tmpAuthAcquirer;
                if (_cursor.isNull(_cursorIndexOfAuthAcquirer)) {
                    _tmpAuthAcquirer = null;
                } else {
                    _tmpAuthAcquirer = _cursor.getString(_cursorIndexOfAuthAcquirer);
                }
                _item.setAuthAcquirer(_tmpAuthAcquirer);
                String _tmpIssuerScriptsResults;
                if (_cursor.isNull(_cursorIndexOfIssuerScriptsResults)) {
                    _tmpIssuerScriptsResults = null;
                } else {
                    _tmpIssuerScriptsResults = _cursor.getString(_cursorIndexOfIssuerScriptsResults);
                }
                _item.setIssuerScriptsResults(_tmpIssuerScriptsResults);
                final boolean _tmpPrintReceipt;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPrintReceipt);
                _tmpPrintReceipt = _tmp_5 != 0;
                _item.setPrintReceipt(_tmpPrintReceipt);
                final boolean _tmpIsPreAuth;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsPreAuth);
                // Any nonzero stored value marks the item as pre-authorisation.
                _tmpIsPreAuth = _tmp_6 != 0;
                _item.setPreAuth(_tmpIsPreAuth);
                // encryptMode goes through the strict converter; null stays null.
                String _tmpEncryptMode = _cursor.getString(_cursorIndexOfEncryptMode);
                ParameterResponse.EncryptMode _tmp_7 = stringToEncryptMode(_tmpEncryptMode);
                _item.setEncryptMode(_tmp_7);
                String _tmpKeyId;
                if (_cursor.isNull(_cursorIndexOfKeyId)) {
                    _tmpKeyId = null;
                } else {
                    _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
                }
                _item.setKeyId(_tmpKeyId);
                String _tmpWorkingKey;
                if (_cursor.isNull(_cursorIndexOfWorkingKey)) {
                    _tmpWorkingKey = null;
                } else {
                    _tmpWorkingKey = _cursor.getString(_cursorIndexOfWorkingKey);
                }
                _item.setWorkingKey(_tmpWorkingKey);
                String _tmpTID;
                if (_cursor.isNull(_cursorIndexOfTID)) {
                    _tmpTID = null;
                } else {
                    _tmpTID = _cursor.getString(_cursorIndexOfTID);
                }
                _item.setTID(_tmpTID);
                String _tmpChallenge;
                if (_cursor.isNull(_cursorIndexOfChallenge)) {
                    _tmpChallenge = null;
                } else {
                    _tmpChallenge = _cursor.getString(_cursorIndexOfChallenge);
                }
                _item.setChallenge(_tmpChallenge);
                // Nullable integer kept boxed so absence remains distinguishable from 0.
                Integer _tmpIndexKeyData;
                if (_cursor.isNull(_cursorIndexOfIndexKeyData)) {
                    _tmpIndexKeyData = null;
                } else {
                    _tmpIndexKeyData = _cursor.getInt(_cursorIndexOfIndexKeyData);
                }
                _item.setIndexKeyData(_tmpIndexKeyData);
                String _tmpPanMasked;
                if (_cursor.isNull(_cursorIndexOfPanMasked)) {
                    _tmpPanMasked = null;
                } else {
                    _tmpPanMasked = _cursor.getString(_cursorIndexOfPanMasked);
                }
                _item.setPanMasked(_tmpPanMasked);
                String _tmpAcquirerName;
                if (_cursor.isNull(_cursorIndexOfAcquirerName)) {
                    _tmpAcquirerName = null;
                } else {
                    _tmpAcquirerName = _cursor.getString(_cursorIndexOfAcquirerName);
                }
                _item.setAcquirerName(_tmpAcquirerName);
                String _tmpCardHolderName;
                if (_cursor.isNull(_cursorIndexOfCardHolderName)) {
                    _tmpCardHolderName = null;
                } else {
                    _tmpCardHolderName = _cursor.getString(_cursorIndexOfCardHolderName);
                }
                _item.setCardHolderName(_tmpCardHolderName);
                String _tmpNsuAcquirerCancellation;
                if (_cursor.isNull(_cursorIndexOfNsuAcquirerCancellation)) {
                    _tmpNsuAcquirerCancellation = null;
                } else {
                    _tmpNsuAcquirerCancellation = _cursor.getString(_cursorIndexOfNsuAcquirerCancellation);
                }
                _item.setNsuAcquirerCancellation(_tmpNsuAcquirerCancellation);
                // Appended in cursor order once every field is set.
                _result.add(_item);
            }
            // The caller receives a new list each call; it is not shared with later calls.
            return _result;
        } finally {
            // Cursor closed and query released on every path, including a decoder exception.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns rows that are CONFIRMED or PENDING_CANCELLATION and are not pre-authorisations, as
    // an empty list when there are none. A pre-authorisation row is excluded whatever its status,
    // and a row with any other status is excluded whatever its isPreAuth value.
    @Override
    public  final ArrayList<TransactionStore> getUnsentTransactions() {
        // SQLite treats == the same as =, so both status tests are plain equality; the parentheses
        // keep isPreAuth = 0 applied to both statuses instead of only the second.
        String _sql = "SELECT * FROM transactionStore WHERE (transactionStatus = 'CONFIRMED' OR transactionStatus == 'PENDING_CANCELLATION') AND isPreAuth = 0";
        // No placeholders appear in the SQL, so no arguments are bound.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // Blocking query on the calling thread, after the guard has passed.
        Cursor _cursor = this.database.query(_statement, null);
        try {
            int _cursorIndexOfNsuRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuRequest");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfTypeTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTransaction");
            int _cursorIndexOfInstallments = CursorUtil.getColumnIndexOrThrow(_cursor, "installments");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionStatus");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfNsuResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuResponse");
            int _cursorIndexOfEmvDataSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataSecond");
            int _cursorIndexOfReasonUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonUndo");
            int _cursorIndexOfTransactionReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReceipt");
            int _cursorIndexOfTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "track2");
            int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            int _cursorIndexOfAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication");
            int _cursorIndexOfEntryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "entryMode");
            int _cursorIndexOfEmvDataFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataFirst");
            int _cursorIndexOfMerchantCode = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCode");
            int _cursorIndexOfLogicalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "logicalNumber");
            int _cursorIndexOfHashCard = CursorUtil.getColumnIndexOrThrow(_cursor, "hashCard");
            int _cursorIndexOfNsuAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirer");
            int _cursorIndexOfAuthAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "authAcquirer");
            int _cursorIndexOfIssuerScriptsResults = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerScriptsResults");
            int _cursorIndexOfPrintReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "printReceipt");
            int _cursorIndexOfIsPreAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreAuth");
            int _cursorIndexOfEncryptMode = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptMode");
            int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            int _cursorIndexOfWorkingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "workingKey");
            int _cursorIndexOfTID = CursorUtil.getColumnIndexOrThrow(_cursor, "TID");
            int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
            int _cursorIndexOfIndexKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "indexKeyData");
            int _cursorIndexOfPanMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "panMasked");
            int _cursorIndexOfAcquirerName = CursorUtil.getColumnIndexOrThrow(_cursor, "acquirerName");
            int _cursorIndexOfCardHolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderName");
            int _cursorIndexOfNsuAcquirerCancellation = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirerCancellation");
            // List capacity matches the row count, and the list is returned even when empty.
            ArrayList<TransactionStore> _result = new ArrayList<TransactionStore>(_cursor.getCount());
            // Each qualifying row is mapped once; order is not specified by the SQL.
            while (_cursor.moveToNext()) {
                TransactionStore _item;
                String _tmpNsuRequest;
                if (_cursor.isNull(_cursorIndexOfNsuRequest)) {
                    _tmpNsuRequest = null;
                } else {
                    _tmpNsuRequest = _cursor.getString(_cursorIndexOfNsuRequest);
                }
                long _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                String _tmpTypeTransaction = _cursor.getString(_cursorIndexOfTypeTransaction);
                TypeTransaction _tmp = stringToTypeTransaction(_tmpTypeTransaction);
                int _tmpInstallments = _cursor.getInt(_cursorIndexOfInstallments);
                String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                // The decoded status here is always CONFIRMED or PENDING_CANCELLATION, because the
                // WHERE clause admits only those two names.
                TransactionStatus _tmp_1 = stringToStatus(_tmpStatus);
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _item = new TransactionStore(_tmpNsuRequest,_tmpAmount,_tmp,_tmpInstallments,_tmp_1,_tmpDate);
                String _tmpNsuResponse;
                if (_cursor.isNull(_cursorIndexOfNsuResponse)) {
                    _tmpNsuResponse = null;
                } else {
                    _tmpNsuResponse = _cursor.getString(_cursorIndexOfNsuResponse);
                }
                _item.setNsuResponse(_tmpNsuResponse);
                String _tmpEmvDataSecond;
                if (_cursor.isNull(_cursorIndexOfEmvDataSecond)) {
                    _tmpEmvDataSecond = null;
                } else {
                    _tmpEmvDataSecond = _cursor.getString(_cursorIndexOfEmvDataSecond);
                }
                _item.setEmvDataSecond(_tmpEmvDataSecond);
                // reasonUndo: a null string gives null, an unrecognised name throws and ends the
                // read.
                String _tmpReasonUndo = _cursor.getString(_cursorIndexOfReasonUndo);
                ReasonUndoEnum _tmp_2 = stringToReasonUndo(_tmpReasonUndo);
                _item.setReasonUndo(_tmp_2);
                String _tmpTransactionReceipt;
                if (_cursor.isNull(_cursorIndexOfTransactionReceipt)) {
                    _tmpTransactionReceipt = null;
                } else {
                    _tmpTransactionReceipt = _cursor.getString(_cursorIndexOfTransactionReceipt);
                }
                _item.setTransactionReceipt(_tmpTransactionReceipt);
                String _tmpTrack2;
                if (_cursor.isNull(_cursorIndexOfTrack2)) {
                    _tmpTrack2 = null;
                } else {
                    _tmpTrack2 = _cursor.getString(_cursorIndexOfTrack2);
                }
                _item.setTrack2(_tmpTrack2);
                String _tmpBrand;
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                    _tmpBrand = null;
                } else {
                    _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                }
                _item.setBrand(_tmpBrand);
                // authentication decoding is strict, so an unexpected stored name fails the entire
                // list.
                String _tmpAuthentication = _cursor.getString(_cursorIndexOfAuthentication);
                AuthTypeEnum _tmp_3 = stringToAuthType(_tmpAuthentication);
                _item.setAuthentication(_tmp_3);
                String _tmpEntryMode;
                if (_cursor.isNull(_cursorIndexOfEntryMode)) {
                    _tmpEntryMode = null;
                } else {
                    _tmpEntryMode = _cursor.getString(_cursorIndexOfEntryMode);
                }
                // The entry mode text, or null for a NULL column, is handed to parseEntryMode.
                _item.setEntryMode(SignatureVerifier.parseEntryMode(_tmpEntryMode));
                String _tmpEmvDataFirst;
                if (_cursor.isNull(_cursorIndexOfEmvDataFirst)) {
                    _tmpEmvDataFirst = null;
                } else {
                    _tmpEmvDataFirst = _cursor.getString(_cursorIndexOfEmvDataFirst);
                }
                _item.setEmvDataFirst(_tmpEmvDataFirst);
                String _tmpMerchantCode;
                if (_cursor.isNull(_cursorIndexOfMerchantCode)) {
                    _tmpMerchantCode = null;
                } else {
                    _tmpMerchantCode = _cursor.getString(_cursorIndexOfMerchantCode);
                }
                _item.setMerchantCode(_tmpMerchantCode);
                String _tmpLogicalNumber;
                if (_cursor.isNull(_cursorIndexOfLogicalNumber)) {
                    _tmpLogicalNumber = null;
                } else {
                    _tmpLogicalNumber = _cursor.getString(_cursorIndexOfLogicalNumber);
                }
                _item.setLogicalNumber(_tmpLogicalNumber);
                String _tmpHashCard;
                if (_cursor.isNull(_cursorIndexOfHashCard)) {
                    _tmpHashCard = null;
                } else {
                    _tmpHashCard = _cursor.getString(_cursorIndexOfHashCard);
                }
                _item.setHashCard(_tmpHashCard);
                String _tmpNsuAcquirer;
                if (_cursor.isNull(_cursorIndexOfNsuAcquirer)) {
                    _tmpNsuAcquirer = null;
                } else {
                    _tmpNsuAcquirer = _cursor.getString(_cursorIndexOfNsuAcquirer);
                }
                _item.setNsuAcquirer(_tmpNsuAcquirer);
                String _tmpAuthAcquirer;
                if (_cursor.isNull(_cursorIndexOfAuthAcquirer)) {
                    _tmpAuthAcquirer = null;
                } else {
                    _tmpAuthAcquirer = _cursor.getString(_cursorIndexOfAuthAcquirer);
                }
                _item.setAuthAcquirer(_tmpAuthAcquirer);
                String _tmpIssuerScriptsResults;
                if (_cursor.isNull(_cursorIndexOfIssuerScriptsResults)) {
                    _tmpIssuerScriptsResults = null;
                } else {
                    _tmpIssuerScriptsResults = _cursor.getString(_cursorIndexOfIssuerScriptsResults);
                }
                _item.setIssuerScriptsResults(_tmpIssuerScriptsResults);
                final boolean _tmpPrintReceipt;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPrintReceipt);
                _tmpPrintReceipt = _tmp_5 != 0;
                _item.setPrintReceipt(_tmpPrintReceipt);
                final boolean _tmpIsPreAuth;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsPreAuth);
                _tmpIsPreAuth = _tmp_6 != 0;
                // The WHERE clause admits only isPreAuth = 0, so on this path the stored value is
                // always 0 and setPreAuth always receives false.
                _item.setPreAuth(_tmpIsPreAuth);
                String _tmpEncryptMode = _cursor.getString(_cursorIndexOfEncryptMode);
                // encryptMode decoding throws on any unknown name.
                ParameterResponse.EncryptMode _tmp_7 = stringToEncryptMode(_tmpEncryptMode);
                _item.setEncryptMode(_tmp_7);
                String _tmpKeyId;
                if (_cursor.isNull(_cursorIndexOfKeyId)) {
                    _tmpKeyId = null;
                } else {
                    _tmpKeyId = _cursor.getString(_cursorIndexOfKeyId);
                }
                _item.setKeyId(_tmpKeyId);
                String _tmpWorkingKey;
                if (_cursor.isNull(_cursorIndexOfWorkingKey)) {
                    _tmpWorkingKey = null;
                } else {
                    _tmpWorkingKey = _cursor.getString(_cursorIndexOfWorkingKey);
                }
                _item.setWorkingKey(_tmpWorkingKey);
                String _tmpTID;
                if (_cursor.isNull(_cursorIndexOfTID)) {
                    _tmpTID = null;
                } else {
                    _tmpTID = _cursor.getString(_cursorIndexOfTID);
                }
                _item.setTID(_tmpTID);
                String _tmpChallenge;
                if (_cursor.isNull(_cursorIndexOfChallenge)) {
                    _tmpChallenge = null;
                } else {
                    _tmpChallenge = _cursor.getString(_cursorIndexOfChallenge);
                }
                _item.setChallenge(_tmpChallenge);
                // Nullable indexKeyData stays boxed so NULL is not mistaken for key index 0.
                Integer _tmpIndexKeyData;
                if (_cursor.isNull(_cursorIndexOfIndexKeyData)) {
                    _tmpIndexKeyData = null;
                } else {
                    _tmpIndexKeyData = _cursor.getInt(_cursorIndexOfIndexKeyData);
                }
                _item.setIndexKeyData(_tmpIndexKeyData);
                String _tmpPanMasked;
                if (_cursor.isNull(_cursorIndexOfPanMasked)) {
                    _tmpPanMasked = null;
                } else {
                    _tmpPanMasked = _cursor.getString(_cursorIndexOfPanMasked);
                }
                _item.setPanMasked(_tmpPanMasked);
                String _tmpAcquirerName;
                if (_cursor.isNull(_cursorIndexOfAcquirerName)) {
                    _tmpAcquirerName = null;
                } else {
                    _tmpAcquirerName = _cursor.getString(_cursorIndexOfAcquirerName);
                }
                _item.setAcquirerName(_tmpAcquirerName);
                String _tmpCardHolderName;
                if (_cursor.isNull(_cursorIndexOfCardHolderName)) {
                    _tmpCardHolderName = null;
                } else {
                    _tmpCardHolderName = _cursor.getString(_cursorIndexOfCardHolderName);
                }
                _item.setCardHolderName(_tmpCardHolderName);
                String _tmpNsuAcquirerCancellation;
                if (_cursor.isNull(_cursorIndexOfNsuAcquirerCancellation)) {
                    _tmpNsuAcquirerCancellation = null;
                } else {
                    _tmpNsuAcquirerCancellation = _cursor.getString(_cursorIndexOfNsuAcquirerCancellation);
                }
                _item.setNsuAcquirerCancellation(_tmpNsuAcquirerCancellation);
                // Appended once all setters have run.
                _result.add(_item);
            }
            // Returned list may be empty but is never null.
            return _result;
        } finally {
            // Resources are returned on every path out of the try block.
            _cursor.close();
            _statement.release();
        }
    }

    // Despite its name, this returns only the CANCELLED row with the largest ROWID, or null when
    // no row is CANCELLED; rows in any other status are never considered.
    @Override
    public  final TransactionStore getLastTransaction() {
        // ORDER BY ROWID DESC with LIMIT 1 picks the highest row id: with cancelled rows at ROWIDs
        // 3, 7 and 5, the row at 7 is returned.
        String _sql = "SELECT * FROM transactionStore WHERE transactionStatus = 'CANCELLED' ORDER BY ROWID DESC LIMIT 1";
        // No arguments; the status filter and ordering are fixed in the SQL text.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = this.database.query(_statement, null);
        try {
            int _cursorIndexOfNsuRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuRequest");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfTypeTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTransaction");
            int _cursorIndexOfInstallments = CursorUtil.getColumnIndexOrThrow(_cursor, "installments");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionStatus");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfNsuResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuResponse");
            int _cursorIndexOfEmvDataSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataSecond");
            int _cursorIndexOfReasonUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonUndo");
            int _cursorIndexOfTransactionReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReceipt");
            int _cursorIndexOfTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "track2");
            int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            int _cursorIndexOfAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication");
            int _cursorIndexOfEntryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "entryMode");
            int _cursorIndexOfEmvDataFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataFirst");
            int _cursorIndexOfMerchantCode = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCode");
            int _cursorIndexOfLogicalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "logicalNumber");
            int _cursorIndexOfHashCard = CursorUtil.getColumnIndexOrThrow(_cursor, "hashCard");
            int _cursorIndexOfNsuAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirer");
            int _cursorIndexOfAuthAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "authAcquirer");
            int _cursorIndexOfIssuerScriptsResults = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerScriptsResults");
            int _cursorIndexOfPrintReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "printReceipt");
            int _cursorIndexOfIsPreAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreAuth");
            int _cursorIndexOfEncryptMode = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptMode");
            int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            int _cursorIndexOfWorkingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "workingKey");
            int _cursorIndexOfTID = CursorUtil.getColumnIndexOrThrow(_cursor, "TID");
            int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
            int _cursorIndexOfIndexKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "indexKeyData");
            int _cursorIndexOfPanMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "panMasked");
            int _cursorIndexOfAcquirerName = CursorUtil.getColumnIndexOrThrow(_cursor, "acquirerName");
            int _cursorIndexOfCardHolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderName");
            int _cursorIndexOfNsuAcquirerCancellation = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirerCancellation");
            TransactionStore _result;
            // LIMIT 1 means the cursor holds at most one row, so reading only the first loses
            // nothing.
            if (_cursor.moveToFirst()) {
                String _tmpNsuRequest;
                if (_cursor.isNull(_cursorIndexOfNsuRequest)) {
                    _tmpNsuRequest = null;
                } else {
                    _tmpNsuRequest = _cursor.getString(_cursorIndexOfNsuRequest);
                }
                long _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                String _tmpTypeTransaction = _cursor.getString(_cursorIndexOfTypeTransaction);
                TypeTransaction _tmp_2 = stringToTypeTransaction(_tmpTypeTransaction);
                int _tmpInstallments = _cursor.getInt(_cursorIndexOfInstallments);
                String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                // The filter guarantees this decodes to CANCELLED whenever a row is found.
                TransactionStatus _tmp_3 = stringToStatus(_tmpStatus);
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _result = new TransactionStore(_tmpNsuRequest,_tmpAmount,_tmp_2,_tmpInstallments,_tmp_3,_tmpDate);
                if (_cursor.isNull(_cursorIndexOfNsuResponse)) {
                    _result.setNsuResponse(null);
                } else {
                    _result.setNsuResponse(_cursor.getString(_cursorIndexOfNsuResponse));
                }
                if (_cursor.isNull(_cursorIndexOfEmvDataSecond)) {
                    _result.setEmvDataSecond(null);
                } else {
                    _result.setEmvDataSecond(_cursor.getString(_cursorIndexOfEmvDataSecond));
                }
                // reasonUndo is decoded with the shared converter; null maps to null.
                _result.setReasonUndo(stringToReasonUndo(_cursor.getString(_cursorIndexOfReasonUndo)));
                if (_cursor.isNull(_cursorIndexOfTransactionReceipt)) {
                    _result.setTransactionReceipt(null);
                } else {
                    _result.setTransactionReceipt(_cursor.getString(_cursorIndexOfTransactionReceipt));
                }
                if (_cursor.isNull(_cursorIndexOfTrack2)) {
                    _result.setTrack2(null);
                } else {
                    _result.setTrack2(_cursor.getString(_cursorIndexOfTrack2));
                }
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                    _result.setBrand(null);
                } else {
                    _result.setBrand(_cursor.getString(_cursorIndexOfBrand));
                }
                _result.setAuthentication(stringToAuthType(_cursor.getString(_cursorIndexOfAuthentication)));
                // NULL entryMode becomes a null argument to parseEntryMode.
                _result.setEntryMode(SignatureVerifier.parseEntryMode(_cursor.isNull(_cursorIndexOfEntryMode) ? null : _cursor.getString(_cursorIndexOfEntryMode)));
                if (_cursor.isNull(_cursorIndexOfEmvDataFirst)) {
                    _result.setEmvDataFirst(null);
                } else {
                    _result.setEmvDataFirst(_cursor.getString(_cursorIndexOfEmvDataFirst));
                }
                if (_cursor.isNull(_cursorIndexOfMerchantCode)) {
                    _result.setMerchantCode(null);
                } else {
                    _result.setMerchantCode(_cursor.getString(_cursorIndexOfMerchantCode));
                }
                if (_cursor.isNull(_cursorIndexOfLogicalNumber)) {
                    _result.setLogicalNumber(null);
                } else {
                    _result.setLogicalNumber(_cursor.getString(_cursorIndexOfLogicalNumber));
                }
                if (_cursor.isNull(_cursorIndexOfHashCard)) {
                    _result.setHashCard(null);
                } else {
                    _result.setHashCard(_cursor.getString(_cursorIndexOfHashCard));
                }
                if (_cursor.isNull(_cursorIndexOfNsuAcquirer)) {
                    _result.setNsuAcquirer(null);
                } else {
                    _result.setNsuAcquirer(_cursor.getString(_cursorIndexOfNsuAcquirer));
                }
                if (_cursor.isNull(_cursorIndexOfAuthAcquirer)) {
                    _result.setAuthAcquirer(null);
                } else {
                    _result.setAuthAcquirer(_cursor.getString(_cursorIndexOfAuthAcquirer));
                }
                if (_cursor.isNull(_cursorIndexOfIssuerScriptsResults)) {
                    _result.setIssuerScriptsResults(null);
                } else {
                    _result.setIssuerScriptsResults(_cursor.getString(_cursorIndexOfIssuerScriptsResults));
                }
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPrintReceipt);
                _result.setPrintReceipt(_tmp_6 != 0);
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsPreAuth);
                // Nonzero isPreAuth means true, as in every reader here.
                _result.setPreAuth(_tmp_7 != 0);
                _result.setEncryptMode(stringToEncryptMode(_cursor.getString(_cursorIndexOfEncryptMode)));
                if (_cursor.isNull(_cursorIndexOfKeyId)) {
                    _result.setKeyId(null);
                } else {
                    _result.setKeyId(_cursor.getString(_cursorIndexOfKeyId));
                }
                if (_cursor.isNull(_cursorIndexOfWorkingKey)) {
                    _result.setWorkingKey(null);
                } else {
                    _result.setWorkingKey(_cursor.getString(_cursorIndexOfWorkingKey));
                }
                if (_cursor.isNull(_cursorIndexOfTID)) {
                    _result.setTID(null);
                } else {
                    _result.setTID(_cursor.getString(_cursorIndexOfTID));
                }
                if (_cursor.isNull(_cursorIndexOfChallenge)) {
                    _result.setChallenge(null);
                } else {
                    _result.setChallenge(_cursor.getString(_cursorIndexOfChallenge));
                }
                if (_cursor.isNull(_cursorIndexOfIndexKeyData)) {
                    _result.setIndexKeyData(null);
                } else {
                    _result.setIndexKeyData(_cursor.getInt(_cursorIndexOfIndexKeyData));
                }
                if (_cursor.isNull(_cursorIndexOfPanMasked)) {
                    _result.setPanMasked(null);
                } else {
                    _result.setPanMasked(_cursor.getString(_cursorIndexOfPanMasked));
                }
                if (_cursor.isNull(_cursorIndexOfAcquirerName)) {
                    _result.setAcquirerName(null);
                } else {
                    _result.setAcquirerName(_cursor.getString(_cursorIndexOfAcquirerName));
                }
                if (_cursor.isNull(_cursorIndexOfCardHolderName)) {
                    _result.setCardHolderName(null);
                } else {
                    _result.setCardHolderName(_cursor.getString(_cursorIndexOfCardHolderName));
                }
                if (_cursor.isNull(_cursorIndexOfNsuAcquirerCancellation)) {
                    _result.setNsuAcquirerCancellation(null);
                } else {
                    _result.setNsuAcquirerCancellation(_cursor.getString(_cursorIndexOfNsuAcquirerCancellation));
                }
            } else {
                // No cancelled row at all: null is returned, so callers must handle the empty
                // case.
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and pooled query are returned whether the row was mapped, absent, or a
            // decoder threw.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the CONFIRMED or PENDING_CONFIRMATION row with the largest ROWID, or null when
    // neither status is present. Unlike getUnsentTransactions, pre-authorisation rows are not
    // excluded here.
    @Override
    public  final TransactionStore getPendingTransaction() {
        // Both statuses compete in one ordering: if a CONFIRMED row has ROWID 9 and a
        // PENDING_CONFIRMATION row has ROWID 12, the row at 12 is returned.
        String _sql = "SELECT * FROM transactionStore WHERE (transactionStatus = 'CONFIRMED' OR transactionStatus = 'PENDING_CONFIRMATION') ORDER BY ROWID DESC LIMIT 1";
        // Zero bind arguments; everything is fixed in the SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = this.database.query(_statement, null);
        try {
            int _cursorIndexOfNsuRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuRequest");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfTypeTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTransaction");
            int _cursorIndexOfInstallments = CursorUtil.getColumnIndexOrThrow(_cursor, "installments");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionStatus");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfNsuResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuResponse");
            int _cursorIndexOfEmvDataSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataSecond");
            int _cursorIndexOfReasonUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonUndo");
            int _cursorIndexOfTransactionReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReceipt");
            int _cursorIndexOfTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "track2");
            int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            int _cursorIndexOfAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication");
            int _cursorIndexOfEntryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "entryMode");
            int _cursorIndexOfEmvDataFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataFirst");
            int _cursorIndexOfMerchantCode = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCode");
            int _cursorIndexOfLogicalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "logicalNumber");
            int _cursorIndexOfHashCard = CursorUtil.getColumnIndexOrThrow(_cursor, "hashCard");
            int _cursorIndexOfNsuAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirer");
            int _cursorIndexOfAuthAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "authAcquirer");
            int _cursorIndexOfIssuerScriptsResults = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerScriptsResults");
            int _cursorIndexOfPrintReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "printReceipt");
            int _cursorIndexOfIsPreAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreAuth");
            int _cursorIndexOfEncryptMode = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptMode");
            int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            int _cursorIndexOfWorkingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "workingKey");
            int _cursorIndexOfTID = CursorUtil.getColumnIndexOrThrow(_cursor, "TID");
            int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
            int _cursorIndexOfIndexKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "indexKeyData");
            int _cursorIndexOfPanMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "panMasked");
            int _cursorIndexOfAcquirerName = CursorUtil.getColumnIndexOrThrow(_cursor, "acquirerName");
            int _cursorIndexOfCardHolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderName");
            int _cursorIndexOfNsuAcquirerCancellation = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirerCancellation");
            TransactionStore _result;
            // At most one row can be present because of LIMIT 1.
            if (_cursor.moveToFirst()) {
                String _tmpNsuRequest;
                if (_cursor.isNull(_cursorIndexOfNsuRequest)) {
                    _tmpNsuRequest = null;
                } else {
                    _tmpNsuRequest = _cursor.getString(_cursorIndexOfNsuRequest);
                }
                long _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                String _tmpTypeTransaction = _cursor.getString(_cursorIndexOfTypeTransaction);
                TypeTransaction _tmp_2 = stringToTypeTransaction(_tmpTypeTransaction);
                int _tmpInstallments = _cursor.getInt(_cursorIndexOfInstallments);
                String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                // Whenever a row is found, its status decodes to CONFIRMED or
                // PENDING_CONFIRMATION.
                TransactionStatus _tmp_3 = stringToStatus(_tmpStatus);
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _result = new TransactionStore(_tmpNsuRequest,_tmpAmount,_tmp_2,_tmpInstallments,_tmp_3,_tmpDate);
                if (_cursor.isNull(_cursorIndexOfNsuResponse)) {
                    _result.setNsuResponse(null);
                } else {
                    _result.setNsuResponse(_cursor.getString(_cursorIndexOfNsuResponse));
                }
                if (_cursor.isNull(_cursorIndexOfEmvDataSecond)) {
                    _result.setEmvDataSecond(null);
                } else {
                    _result.setEmvDataSecond(_cursor.getString(_cursorIndexOfEmvDataSecond));
                }
                // reasonUndo decoding: null to null, unknown names throw.
                _result.setReasonUndo(stringToReasonUndo(_cursor.getString(_cursorIndexOfReasonUndo)));
                if (_cursor.isNull(_cursorIndexOfTransactionReceipt)) {
                    _result.setTransactionReceipt(null);
                } else {
                    _result.setTransactionReceipt(_cursor.getString(_cursorIndexOfTransactionReceipt));
                }
                if (_cursor.isNull(_cursorIndexOfTrack2)) {
                    _result.setTrack2(null);
                } else {
                    _result.setTrack2(_cursor.getString(_cursorIndexOfTrack2));
                }
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                    _result.setBrand(null);
                } else {
                    _result.setBrand(_cursor.getString(_cursorIndexOfBrand));
                }
                _result.setAuthentication(stringToAuthType(_cursor.getString(_cursorIndexOfAuthentication)));
                // NULL entryMode is passed to parseEntryMode as null.
                _result.setEntryMode(SignatureVerifier.parseEntryMode(_cursor.isNull(_cursorIndexOfEntryMode) ? null : _cursor.getString(_cursorIndexOfEntryMode)));
                if (_cursor.isNull(_cursorIndexOfEmvDataFirst)) {
                    _result.setEmvDataFirst(null);
                } else {
                    _result.setEmvDataFirst(_cursor.getString(_cursorIndexOfEmvDataFirst));
                }
                if (_cursor.isNull(_cursorIndexOfMerchantCode)) {
                    _result.setMerchantCode(null);
                } else {
                    _result.setMerchantCode(_cursor.getString(_cursorIndexOfMerchantCode));
                }
                if (_cursor.isNull(_cursorIndexOfLogicalNumber)) {
                    _result.setLogicalNumber(null);
                } else {
                    _result.setLogicalNumber(_cursor.getString(_cursorIndexOfLogicalNumber));
                }
                if (_cursor.isNull(_cursorIndexOfHashCard)) {
                    _result.setHashCard(null);
                } else {
                    _result.setHashCard(_cursor.getString(_cursorIndexOfHashCard));
                }
                if (_cursor.isNull(_cursorIndexOfNsuAcquirer)) {
                    _result.setNsuAcquirer(null);
                } else {
                    _result.setNsuAcquirer(_cursor.getString(_cursorIndexOfNsuAcquirer));
                }
                if (_cursor.isNull(_cursorIndexOfAuthAcquirer)) {
                    _result.setAuthAcquirer(null);
                } else {
                    _result.setAuthAcquirer(_cursor.getString(_cursorIndexOfAuthAcquirer));
                }
                if (_cursor.isNull(_cursorIndexOfIssuerScriptsResults)) {
                    _result.setIssuerScriptsResults(null);
                } else {
                    _result.setIssuerScriptsResults(_cursor.getString(_cursorIndexOfIssuerScriptsResults));
                }
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPrintReceipt);
                _result.setPrintReceipt(_tmp_6 != 0);
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsPreAuth);
                // isPreAuth may be true here, since this query does not filter on it.
                _result.setPreAuth(_tmp_7 != 0);
                _result.setEncryptMode(stringToEncryptMode(_cursor.getString(_cursorIndexOfEncryptMode)));
                if (_cursor.isNull(_cursorIndexOfKeyId)) {
                    _result.setKeyId(null);
                } else {
                    _result.setKeyId(_cursor.getString(_cursorIndexOfKeyId));
                }
                if (_cursor.isNull(_cursorIndexOfWorkingKey)) {
                    _result.setWorkingKey(null);
                } else {
                    _result.setWorkingKey(_cursor.getString(_cursorIndexOfWorkingKey));
                }
                if (_cursor.isNull(_cursorIndexOfTID)) {
                    _result.setTID(null);
                } else {
                    _result.setTID(_cursor.getString(_cursorIndexOfTID));
                }
                if (_cursor.isNull(_cursorIndexOfChallenge)) {
                    _result.setChallenge(null);
                } else {
                    _result.setChallenge(_cursor.getString(_cursorIndexOfChallenge));
                }
                if (_cursor.isNull(_cursorIndexOfIndexKeyData)) {
                    _result.setIndexKeyData(null);
                } else {
                    _result.setIndexKeyData(_cursor.getInt(_cursorIndexOfIndexKeyData));
                }
                if (_cursor.isNull(_cursorIndexOfPanMasked)) {
                    _result.setPanMasked(null);
                } else {
                    _result.setPanMasked(_cursor.getString(_cursorIndexOfPanMasked));
                }
                if (_cursor.isNull(_cursorIndexOfAcquirerName)) {
                    _result.setAcquirerName(null);
                } else {
                    _result.setAcquirerName(_cursor.getString(_cursorIndexOfAcquirerName));
                }
                if (_cursor.isNull(_cursorIndexOfCardHolderName)) {
                    _result.setCardHolderName(null);
                } else {
                    _result.setCardHolderName(_cursor.getString(_cursorIndexOfCardHolderName));
                }
                if (_cursor.isNull(_cursorIndexOfNsuAcquirerCancellation)) {
                    _result.setNsuAcquirerCancellation(null);
                } else {
                    _result.setNsuAcquirerCancellation(_cursor.getString(_cursorIndexOfNsuAcquirerCancellation));
                }
            } else {
                // Neither status present: null is returned.
                _result = null;
            }
            return _result;
        } finally {
            // Resources are returned on every exit from the try block.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the first row whose nsuAcquirer matches the given LIKE pattern, or null when none
    // does. As with findByNsuRequest, % and _ in the argument act as wildcards, and when several
    // rows match, which one is returned is not fixed because there is no ORDER BY.
    @Override
    public  final TransactionStore findByNsuAcquirer(final String nsuAcquirer) {
        // Pattern match rather than equality: passing "55%" matches every nsuAcquirer beginning
        // with 55.
        String _sql = "SELECT * FROM transactionStore WHERE nsuAcquirer LIKE ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Unlike findByNsuRequest, there is no null branch; the argument goes straight to
        // bindString, so callers are expected to pass a non-null value.
        _statement.bindString(_argIndex, nsuAcquirer);
        this.database.assertNotSuspendingTransaction();
        // Blocking query, run after the guard on the calling thread.
        Cursor _cursor = this.database.query(_statement, null);
        try {
            int _cursorIndexOfNsuRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuRequest");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfTypeTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTransaction");
            int _cursorIndexOfInstallments = CursorUtil.getColumnIndexOrThrow(_cursor, "installments");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionStatus");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfNsuResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuResponse");
            int _cursorIndexOfEmvDataSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataSecond");
            int _cursorIndexOfReasonUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonUndo");
            int _cursorIndexOfTransactionReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReceipt");
            int _cursorIndexOfTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "track2");
            int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            int _cursorIndexOfAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication");
            int _cursorIndexOfEntryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "entryMode");
            int _cursorIndexOfEmvDataFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataFirst");
            int _cursorIndexOfMerchantCode = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCode");
            int _cursorIndexOfLogicalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "logicalNumber");
            int _cursorIndexOfHashCard = CursorUtil.getColumnIndexOrThrow(_cursor, "hashCard");
            int _cursorIndexOfNsuAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirer");
            int _cursorIndexOfAuthAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "authAcquirer");
            int _cursorIndexOfIssuerScriptsResults = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerScriptsResults");
            int _cursorIndexOfPrintReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "printReceipt");
            int _cursorIndexOfIsPreAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreAuth");
            int _cursorIndexOfEncryptMode = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptMode");
            int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            int _cursorIndexOfWorkingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "workingKey");
            int _cursorIndexOfTID = CursorUtil.getColumnIndexOrThrow(_cursor, "TID");
            int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
            int _cursorIndexOfIndexKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "indexKeyData");
            int _cursorIndexOfPanMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "panMasked");
            int _cursorIndexOfAcquirerName = CursorUtil.getColumnIndexOrThrow(_cursor, "acquirerName");
            int _cursorIndexOfCardHolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderName");
            int _cursorIndexOfNsuAcquirerCancellation = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirerCancellation");
            TransactionStore _result;
            // Only the first matching row is mapped; any further matches are ignored.
            if (_cursor.moveToFirst()) {
                String _tmpNsuRequest;
                if (_cursor.isNull(_cursorIndexOfNsuRequest)) {
                    _tmpNsuRequest = null;
                } else {
                    _tmpNsuRequest = _cursor.getString(_cursorIndexOfNsuRequest);
                }
                long _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                String _tmpTypeTransaction = _cursor.getString(_cursorIndexOfTypeTransaction);
                TypeTransaction _tmp_2 = stringToTypeTransaction(_tmpTypeTransaction);
                int _tmpInstallments = _cursor.getInt(_cursorIndexOfInstallments);
                String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                // Status text must be one of the eight names stringToStatus knows, or the lookup
                // throws.
                TransactionStatus _tmp_3 = stringToStatus(_tmpStatus);
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _result = new TransactionStore(_tmpNsuRequest,_tmpAmount,_tmp_2,_tmpInstallments,_tmp_3,_tmpDate);
                if (_cursor.isNull(_cursorIndexOfNsuResponse)) {
                    _result.setNsuResponse(null);
                } else {
                    _result.setNsuResponse(_cursor.getString(_cursorIndexOfNsuResponse));
                }
                if (_cursor.isNull(_cursorIndexOfEmvDataSecond)) {
                    _result.setEmvDataSecond(null);
                } else {
                    _result.setEmvDataSecond(_cursor.getString(_cursorIndexOfEmvDataSecond));
                }
                _result.setReasonUndo(stringToReasonUndo(_cursor.getString(_cursorIndexOfReasonUndo)));
                if (_cursor.isNull(_cursorIndexOfTransactionReceipt)) {
                    _result.setTransactionReceipt(null);
                } else {
                    _result.setTransactionReceipt(_cursor.getString(_cursorIndexOfTransactionReceipt));
                }
                if (_cursor.isNull(_cursorIndexOfTrack2)) {
                    _result.setTrack2(null);
                } else {
                    _result.setTrack2(_cursor.getString(_cursorIndexOfTrack2));
                }
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                    _result.setBrand(null);
                } else {
                    _result.setBrand(_cursor.getString(_cursorIndexOfBrand));
                }
                _result.setAuthentication(stringToAuthType(_cursor.getString(_cursorIndexOfAuthentication)));
                // entryMode becomes null input to parseEntryMode when the column is NULL.
                _result.setEntryMode(SignatureVerifier.parseEntryMode(_cursor.isNull(_cursorIndexOfEntryMode) ? null : _cursor.getString(_cursorIndexOfEntryMode)));
                if (_cursor.isNull(_cursorIndexOfEmvDataFirst)) {
                    _result.setEmvDataFirst(null);
                } else {
                    _result.setEmvDataFirst(_cursor.getString(_cursorIndexOfEmvDataFirst));
                }
                if (_cursor.isNull(_cursorIndexOfMerchantCode)) {
                    _result.setMerchantCode(null);
                } else {
                    _result.setMerchantCode(_cursor.getString(_cursorIndexOfMerchantCode));
                }
                if (_cursor.isNull(_cursorIndexOfLogicalNumber)) {
                    _result.setLogicalNumber(null);
                } else {
                    _result.setLogicalNumber(_cursor.getString(_cursorIndexOfLogicalNumber));
                }
                if (_cursor.isNull(_cursorIndexOfHashCard)) {
                    _result.setHashCard(null);
                } else {
                    _result.setHashCard(_cursor.getString(_cursorIndexOfHashCard));
                }
                if (_cursor.isNull(_cursorIndexOfNsuAcquirer)) {
                    _result.setNsuAcquirer(null);
                } else {
                    _result.setNsuAcquirer(_cursor.getString(_cursorIndexOfNsuAcquirer));
                }
                if (_cursor.isNull(_cursorIndexOfAuthAcquirer)) {
                    _result.setAuthAcquirer(null);
                } else {
                    _result.setAuthAcquirer(_cursor.getString(_cursorIndexOfAuthAcquirer));
                }
                if (_cursor.isNull(_cursorIndexOfIssuerScriptsResults)) {
                    _result.setIssuerScriptsResults(null);
                } else {
                    _result.setIssuerScriptsResults(_cursor.getString(_cursorIndexOfIssuerScriptsResults));
                }
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPrintReceipt);
                _result.setPrintReceipt(_tmp_6 != 0);
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsPreAuth);
                // Nonzero isPreAuth gives true.
                _result.setPreAuth(_tmp_7 != 0);
                _result.setEncryptMode(stringToEncryptMode(_cursor.getString(_cursorIndexOfEncryptMode)));
                if (_cursor.isNull(_cursorIndexOfKeyId)) {
                    _result.setKeyId(null);
                } else {
                    _result.setKeyId(_cursor.getString(_cursorIndexOfKeyId));
                }
                if (_cursor.isNull(_cursorIndexOfWorkingKey)) {
                    _result.setWorkingKey(null);
                } else {
                    _result.setWorkingKey(_cursor.getString(_cursorIndexOfWorkingKey));
                }
                if (_cursor.isNull(_cursorIndexOfTID)) {
                    _result.setTID(null);
                } else {
                    _result.setTID(_cursor.getString(_cursorIndexOfTID));
                }
                if (_cursor.isNull(_cursorIndexOfChallenge)) {
                    _result.setChallenge(null);
                } else {
                    _result.setChallenge(_cursor.getString(_cursorIndexOfChallenge));
                }
                if (_cursor.isNull(_cursorIndexOfIndexKeyData)) {
                    _result.setIndexKeyData(null);
                } else {
                    _result.setIndexKeyData(_cursor.getInt(_cursorIndexOfIndexKeyData));
                }
                if (_cursor.isNull(_cursorIndexOfPanMasked)) {
                    _result.setPanMasked(null);
                } else {
                    _result.setPanMasked(_cursor.getString(_cursorIndexOfPanMasked));
                }
                if (_cursor.isNull(_cursorIndexOfAcquirerName)) {
                    _result.setAcquirerName(null);
                } else {
                    _result.setAcquirerName(_cursor.getString(_cursorIndexOfAcquirerName));
                }
                if (_cursor.isNull(_cursorIndexOfCardHolderName)) {
                    _result.setCardHolderName(null);
                } else {
                    _result.setCardHolderName(_cursor.getString(_cursorIndexOfCardHolderName));
                }
                if (_cursor.isNull(_cursorIndexOfNsuAcquirerCancellation)) {
                    _result.setNsuAcquirerCancellation(null);
                } else {
                    _result.setNsuAcquirerCancellation(_cursor.getString(_cursorIndexOfNsuAcquirerCancellation));
                }
            } else {
                // No row matched the pattern, so the method returns null.
                _result = null;
            }
            return _result;
        } finally {
            // Cursor closed and query returned to the pool on all paths.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the first row whose nsuResponse equals the argument, or null when none does. Because
    // it compares with == instead of LIKE, % and _ in the argument are ordinary characters: "12%"
    // finds only a stored "12%", not every value starting with 12.
    @Override
    public  final TransactionStore findByNsuResponse(final String nsuResponse) {
        // == is SQLite equality; with a NULL nsuResponse in a row, the comparison is never true,
        // so such rows are never returned.
        String _sql = "SELECT * FROM transactionStore WHERE nsuResponse == ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // No null branch here either; the argument is bound directly as a string.
        _statement.bindString(_argIndex, nsuResponse);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = this.database.query(_statement, null);
        try {
            int _cursorIndexOfNsuRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuRequest");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfTypeTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTransaction");
            int _cursorIndexOfInstallments = CursorUtil.getColumnIndexOrThrow(_cursor, "installments");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionStatus");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfNsuResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuResponse");
            int _cursorIndexOfEmvDataSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataSecond");
            int _cursorIndexOfReasonUndo = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonUndo");
            int _cursorIndexOfTransactionReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionReceipt");
            int _cursorIndexOfTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "track2");
            int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            int _cursorIndexOfAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication");
            int _cursorIndexOfEntryMode = CursorUtil.getColumnIndexOrThrow(_cursor, "entryMode");
            int _cursorIndexOfEmvDataFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "emvDataFirst");
            int _cursorIndexOfMerchantCode = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantCode");
            int _cursorIndexOfLogicalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "logicalNumber");
            int _cursorIndexOfHashCard = CursorUtil.getColumnIndexOrThrow(_cursor, "hashCard");
            int _cursorIndexOfNsuAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirer");
            int _cursorIndexOfAuthAcquirer = CursorUtil.getColumnIndexOrThrow(_cursor, "authAcquirer");
            int _cursorIndexOfIssuerScriptsResults = CursorUtil.getColumnIndexOrThrow(_cursor, "issuerScriptsResults");
            int _cursorIndexOfPrintReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "printReceipt");
            int _cursorIndexOfIsPreAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreAuth");
            int _cursorIndexOfEncryptMode = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptMode");
            int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
            int _cursorIndexOfWorkingKey = CursorUtil.getColumnIndexOrThrow(_cursor, "workingKey");
            int _cursorIndexOfTID = CursorUtil.getColumnIndexOrThrow(_cursor, "TID");
            int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
            int _cursorIndexOfIndexKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "indexKeyData");
            int _cursorIndexOfPanMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "panMasked");
            int _cursorIndexOfAcquirerName = CursorUtil.getColumnIndexOrThrow(_cursor, "acquirerName");
            int _cursorIndexOfCardHolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolderName");
            int _cursorIndexOfNsuAcquirerCancellation = CursorUtil.getColumnIndexOrThrow(_cursor, "nsuAcquirerCancellation");
            TransactionStore _result;
            // The query has no ORDER BY, so if several rows share the same nsuResponse, which one
            // is read first is not fixed.
            if (_cursor.moveToFirst()) {
                String _tmpNsuRequest;
                if (_cursor.isNull(_cursorIndexOfNsuRequest)) {
                    _tmpNsuRequest = null;
                } else {
                    _tmpNsuRequest = _cursor.getString(_cursorIndexOfNsuRequest);
                }
                long _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                String _tmpTypeTransaction = _cursor.getString(_cursorIndexOfTypeTransaction);
                TypeTransaction _tmp_2 = stringToTypeTransaction(_tmpTypeTransaction);
                int _tmpInstallments = _cursor.getInt(_cursorIndexOfInstallments);
                String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                // Status decoding follows the shared strict rule.
                TransactionStatus _tmp_3 = stringToStatus(_tmpStatus);
                long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _result = new TransactionStore(_tmpNsuRequest,_tmpAmount,_tmp_2,_tmpInstallments,_tmp_3,_tmpDate);
                if (_cursor.isNull(_cursorIndexOfNsuResponse)) {
                    _result.setNsuResponse(null);
                } else {
                    _result.setNsuResponse(_cursor.getString(_cursorIndexOfNsuResponse));
                }
                if (_cursor.isNull(_cursorIndexOfEmvDataSecond)) {
                    _result.setEmvDataSecond(null);
                } else {
                    _result.setEmvDataSecond(_cursor.getString(_cursorIndexOfEmvDataSecond));
                }
                _result.setReasonUndo(stringToReasonUndo(_cursor.getString(_cursorIndexOfReasonUndo)));
                if (_cursor.isNull(_cursorIndexOfTransactionReceipt)) {
                    _result.setTransactionReceipt(null);
                } else {
                    _result.setTransactionReceipt(_cursor.getString(_cursorIndexOfTransactionReceipt));
                }
                if (_cursor.isNull(_cursorIndexOfTrack2)) {
                    _result.setTrack2(null);
                } else {
                    _result.setTrack2(_cursor.getString(_cursorIndexOfTrack2));
                }
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                    _result.setBrand(null);
                } else {
                    _result.setBrand(_cursor.getString(_cursorIndexOfBrand));
                }
                _result.setAuthentication(stringToAuthType(_cursor.getString(_cursorIndexOfAuthentication)));
                // entryMode is passed as null when the column is NULL.
                _result.setEntryMode(SignatureVerifier.parseEntryMode(_cursor.isNull(_cursorIndexOfEntryMode) ? null : _cursor.getString(_cursorIndexOfEntryMode)));
                if (_cursor.isNull(_cursorIndexOfEmvDataFirst)) {
                    _result.setEmvDataFirst(null);
                } else {
                    _result.setEmvDataFirst(_cursor.getString(_cursorIndexOfEmvDataFirst));
                }
                if (_cursor.isNull(_cursorIndexOfMerchantCode)) {
                    _result.setMerchantCode(null);
                } else {
                    _result.setMerchantCode(_cursor.getString(_cursorIndexOfMerchantCode));
                }
                if (_cursor.isNull(_cursorIndexOfLogicalNumber)) {
                    _result.setLogicalNumber(null);
                } else {
                    _result.setLogicalNumber(_cursor.getString(_cursorIndexOfLogicalNumber));
                }
                if (_cursor.isNull(_cursorIndexOfHashCard)) {
                    _result.setHashCard(null);
                } else {
                    _result.setHashCard(_cursor.getString(_cursorIndexOfHashCard));
                }
                if (_cursor.isNull(_cursorIndexOfNsuAcquirer)) {
                    _result.setNsuAcquirer(null);
                } else {
                    _result.setNsuAcquirer(_cursor.getString(_cursorIndexOfNsuAcquirer));
                }
                if (_cursor.isNull(_cursorIndexOfAuthAcquirer)) {
                    _result.setAuthAcquirer(null);
                } else {
                    _result.setAuthAcquirer(_cursor.getString(_cursorIndexOfAuthAcquirer));
                }
                if (_cursor.isNull(_cursorIndexOfIssuerScriptsResults)) {
                    _result.setIssuerScriptsResults(null);
                } else {
                    _result.setIssuerScriptsResults(_cursor.getString(_cursorIndexOfIssuerScriptsResults));
                }
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPrintReceipt);
                _result.setPrintReceipt(_tmp_6 != 0);
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsPreAuth);
                _result.setPreAuth(_tmp_7 != 0);
                _result.setEncryptMode(stringToEncryptMode(_cursor.getString(_cursorIndexOfEncryptMode)));
                if (_cursor.isNull(_cursorIndexOfKeyId)) {
                    _result.setKeyId(null);
                } else {
                    _result.setKeyId(_cursor.getString(_cursorIndexOfKeyId));
                }
                if (_cursor.isNull(_cursorIndexOfWorkingKey)) {
                    _result.setWorkingKey(null);
                } else {
                    _result.setWorkingKey(_cursor.getString(_cursorIndexOfWorkingKey));
                }
                if (_cursor.isNull(_cursorIndexOfTID)) {
                    _result.setTID(null);
                } else {
                    _result.setTID(_cursor.getString(_cursorIndexOfTID));
                }
                if (_cursor.isNull(_cursorIndexOfChallenge)) {
                    _result.setChallenge(null);
                } else {
                    _result.setChallenge(_cursor.getString(_cursorIndexOfChallenge));
                }
                if (_cursor.isNull(_cursorIndexOfIndexKeyData)) {
                    _result.setIndexKeyData(null);
                } else {
                    _result.setIndexKeyData(_cursor.getInt(_cursorIndexOfIndexKeyData));
                }
                if (_cursor.isNull(_cursorIndexOfPanMasked)) {
                    _result.setPanMasked(null);
                } else {
                    _result.setPanMasked(_cursor.getString(_cursorIndexOfPanMasked));
                }
                if (_cursor.isNull(_cursorIndexOfAcquirerName)) {
                    _result.setAcquirerName(null);
                } else {
                    _result.setAcquirerName(_cursor.getString(_cursorIndexOfAcquirerName));
                }
                if (_cursor.isNull(_cursorIndexOfCardHolderName)) {
                    _result.setCardHolderName(null);
                } else {
                    _result.setCardHolderName(_cursor.getString(_cursorIndexOfCardHolderName));
                }
                if (_cursor.isNull(_cursorIndexOfNsuAcquirerCancellation)) {
                    _result.setNsuAcquirerCancellation(null);
                } else {
                    _result.setNsuAcquirerCancellation(_cursor.getString(_cursorIndexOfNsuAcquirerCancellation));
                }
            } else {
                // No equal value stored: null is returned.
                _result = null;
            }
            return _result;
        } finally {
            // Resources are returned on every path.
            _cursor.close();
            _statement.release();
        }
    }

    // Wires the DAO to one database: the database handle is stored first, then the three statement
    // helpers are built from it. Every DAO method above relies on these four fields being set,
    // which the constructor guarantees before the instance is used.
    public  TransactionStoreDaoImpl(final Database_Impl __db) {
        this.database = __db;
        // Both row-level helpers receive this DAO as well as the database, so they are created
        // only after the database field is assigned.
        this.insertAdapter = new TransactionStoreInsertion(this,__db);
        this.deleteAdapter = new TransactionStoreUpdateAdapter(this,__db);
        // The clear helper is built from the database and the value 4 only; it does not receive
        // this DAO.
        this.clearStatement = new ClearDao(__db,4);
    }

    // Turns an EncryptMode constant into the exact text stored in the encryptMode column; null
    // yields null so an absent mode stays NULL in the table. The result must match what
    // stringToEncryptMode accepts: CBC gives "CBC", which decodes back to CBC.
    public static String encryptModeToString(final ParameterResponse.EncryptMode _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case CBC:  return "CBC";
            case CHALLENGE:  return "CHALLENGE";
            case NONE:  return "NONE";
            // Reached only if EncryptMode has a constant not listed above; it throws rather than
            // storing text the reader could not decode.
            default:throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                + _value);
        }
    }

    // Decodes stored encryptMode text; matching is exact and case-sensitive, so "cbc" throws
    // IllegalArgumentException while "CBC" returns CBC, and null returns null.
    public static ParameterResponse.EncryptMode stringToEncryptMode(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "CBC": return ParameterResponse.EncryptMode.CBC;
            case "CHALLENGE": return ParameterResponse.EncryptMode.CHALLENGE;
            case "NONE": return ParameterResponse.EncryptMode.NONE;
            // Any other text, including an empty string, throws; every reader above lets this
            // exception escape after closing its cursor.
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    // Encodes AuthTypeEnum for the authentication column; the three names written here are exactly
    // the three stringToAuthType accepts, so a value survives a round trip, for example OFFLINE to
    // "OFFLINE" and back.
    public static String authTypeToString(final AuthTypeEnum _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case ONLINE:  return "ONLINE";
            case OFFLINE:  return "OFFLINE";
            case NOPASSWORD:  return "NOPASSWORD";
            // Only reachable when AuthTypeEnum gains a constant; adding one requires a case here
            // and in stringToAuthType.
            default:throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                + _value);
        }
    }

    // Decodes authentication text with an exact, case-sensitive match; null gives null and an
    // unknown name throws.
    public static AuthTypeEnum stringToAuthType(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "ONLINE": return AuthTypeEnum.ONLINE;
            case "NOPASSWORD": return AuthTypeEnum.NOPASSWORD;
            case "OFFLINE": return AuthTypeEnum.OFFLINE;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    // Encodes all eight TransactionStatus constants as their names; these strings must equal the
    // status literals in the read queries ('CONFIRMED', 'PENDING', 'CANCELLED' and so on), or rows
    // written with them would never be found.
    public static String statusToString(final TransactionStatus _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case CONFIRMED:  return "CONFIRMED";
            case UNDONE:  return "UNDONE";
            case PENDING:  return "PENDING";
            case PENDING_CONFIRMATION:  return "PENDING_CONFIRMATION";
            case PENDING_UNDO:  return "PENDING_UNDO";
            case REJECTED:  return "REJECTED";
            case CANCELLED:  return "CANCELLED";
            case PENDING_CANCELLATION:  return "PENDING_CANCELLATION";
            // Throws for a constant with no case, so a new status cannot be stored until it is
            // named here.
            default:throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                + _value);
        }
    }

    // Decodes status text for every reader; because the queries filter on these same names, the
    // rows they return always decode to one of the statuses their SQL lists.
    public static TransactionStatus stringToStatus(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "UNDONE": return TransactionStatus.UNDONE;
            case "PENDING_UNDO": return TransactionStatus.PENDING_UNDO;
            case "CANCELLED": return TransactionStatus.CANCELLED;
            case "PENDING": return TransactionStatus.PENDING;
            case "PENDING_CONFIRMATION": return TransactionStatus.PENDING_CONFIRMATION;
            case "REJECTED": return TransactionStatus.REJECTED;
            case "PENDING_CANCELLATION": return TransactionStatus.PENDING_CANCELLATION;
            case "CONFIRMED": return TransactionStatus.CONFIRMED;
            // Unknown or differently cased text throws, so a single bad status in the table makes
            // any query that returns that row fail.
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    // Encodes TypeTransaction for the typeTransaction column; every name written here is one
    // stringToTypeTransaction accepts, for example PIX to "PIX" and back to PIX.
    public static String typeTransactionToString(final TypeTransaction _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case DEBIT:  return "DEBIT";
            case CREDIT:  return "CREDIT";
            case VOUCHER:  return "VOUCHER";
            case PIX:  return "PIX";
            case PICPAY:  return "PICPAY";
            case NONE:  return "NONE";
            // Reached only for an unlisted TypeTransaction constant.
            default:throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                + _value);
        }
    }

    // Encodes ReasonUndoEnum; null becomes null, the common case for a transaction with no reason
    // recorded, and each of the three constants maps to its own name.
    public static String reasonUndoToString(final ReasonUndoEnum _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case TIME_OUT:  return "TIME_OUT";
            case DENIED_BY_CARD:  return "DENIED_BY_CARD";
            case REMOVED_CARD:  return "REMOVED_CARD";
            default:throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                + _value);
        }
    }

    // Decodes reasonUndo text; readers call it without an isNull check, relying on the
    // null-to-null rule here.
    public static ReasonUndoEnum stringToReasonUndo(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "TIME_OUT": return ReasonUndoEnum.TIME_OUT;
            case "DENIED_BY_CARD": return ReasonUndoEnum.DENIED_BY_CARD;
            case "REMOVED_CARD": return ReasonUndoEnum.REMOVED_CARD;
            // Any text other than the three names throws IllegalArgumentException.
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    // Decodes typeTransaction text back to one of six constants with an exact match; null returns
    // null, which passes a null type to the TransactionStore constructor.
    public static TypeTransaction stringToTypeTransaction(final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "PICPAY": return TypeTransaction.PICPAY;
            case "PIX": return TypeTransaction.PIX;
            case "NONE": return TypeTransaction.NONE;
            case "DEBIT": return TypeTransaction.DEBIT;
            case "VOUCHER": return TypeTransaction.VOUCHER;
            case "CREDIT": return TypeTransaction.CREDIT;
            // An unrecognised type name throws before the TransactionStore is constructed, so no
            // partially built object is returned.
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }
}
