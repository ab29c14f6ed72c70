/*
 * Runs one of three small callbacks, chosen by the mode fixed at construction, and the two Object
 * fields hold that mode's inputs. Mode 0 treats the invoke argument as an open SQLite connection
 * and looks up one row of the transaction store table by gateway key. It maps that row into the
 * store entity, or returns null when nothing matches. Mode 1 cancels pending posts of a Runnable
 * on an Android Handler, and any other mode releases a coroutine Mutex. Both of those ignore the
 * invoke argument and return Unit. Each mode must be given matching field types, because every
 * branch casts its fields without checks.
 */
package app.transactions;

import app.emv.CardReaderType;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionType;
import com.calmeza.dm_sdk.external.model.AuthTypeEnum;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.ReasonUndoEnum;

/**
 * Callback whose mode selects its body: mode 0 looks up a transaction store by gateway key,
 * the other modes are handlers that receive a Throwable.
 */
public final class StoreReadTask implements Function1 {
    /**
     * Selects the branch in invoke: 0 runs the lookup, 1 removes the callback, and any other
     * value, negative ones included, releases the mutex.
     */
    public final int mode;
    /**
     * Mode 0 holds the gateway key String, mode 1 the Handler, and the other modes the Mutex to
     * unlock. A mismatched type only fails, with ClassCastException, when invoke casts it.
     */
    public final Object primary;
    /**
     * Mode 0 holds the TransactionStoreDao, mode 1 the Runnable to remove, and the other modes any
     * object, which must be non-null because invoke dereferences it.
     */
    public final Object secondary;

    /**
     * Stores the arguments as given with no validation, so a wrong pairing of mode and types only
     * shows up when invoke runs.
     */
    public StoreReadTask(int mode, Object primary, Object secondary) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Returns the entity or null in mode 0 and Unit.INSTANCE otherwise. The argument is cast to
     * SQLiteConnection only in mode 0, so the other modes accept anything, including null.
     */
    @Override
    public final Object invoke(Object connectionArg) {
        switch (mode) {
            case 0: { // FindByGatewayKey
                // These casts throw ClassCastException if the task was built with other field
                // types or is run with something that is not a connection.
                String gatewayKey = (String) primary;
                TransactionStoreDao ownDao = (TransactionStoreDao) secondary;
                SQLiteConnection conn = (SQLiteConnection) connectionArg;
                // LIMIT 1 means only the first matching row is used when several rows share a
                // gateway key. Which row comes first is up to SQLite, since there is no ORDER BY.
                final String _sql = "SELECT * FROM payOsSdkTransactionStore WHERE gatewayKey = ? LIMIT 1";
                // The prepared statement holds native resources, so everything after this runs
                // inside try. The finally block closes it both on the normal return and on any
                // exception thrown while mapping.
                SQLiteStatement _stmt = conn.prepare(_sql);
                try {
                    // SQLite bind positions start at 1, and there is exactly one ? in the query.
                    int _argIndex = 1;
                    _stmt.bindText(_argIndex, gatewayKey);
                    // Each column position is looked up by name instead of assumed from SELECT *,
                    // so the mapping does not depend on column order. A column missing from the
                    // table throws here, before any row is stepped.
                    int _columnIndexOfNsuRequest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nsuRequest");
                    int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
                    int _columnIndexOfTypeTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typeTransaction");
                    int _columnIndexOfInstallments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "installments");
                    int _columnIndexOfTransactionStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transactionStatus");
                    int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
                    int _columnIndexOfNsuResponse = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nsuResponse");
                    int _columnIndexOfEmvDataSecond = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emvDataSecond");
                    int _columnIndexOfReasonUndo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reasonUndo");
                    int _columnIndexOfTransactionReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transactionReceipt");
                    int _columnIndexOfTrack2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "track2");
                    int _columnIndexOfBrand = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brand");
                    int _columnIndexOfAuthentication = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "authentication");
                    int _columnIndexOfEntryMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "entryMode");
                    int _columnIndexOfEmvDataFirst = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "emvDataFirst");
                    int _columnIndexOfMerchantCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "merchantCode");
                    int _columnIndexOfLogicalNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logicalNumber");
                    int _columnIndexOfHashCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hashCard");
                    int _columnIndexOfNsuAcquirer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nsuAcquirer");
                    int _columnIndexOfAuthAcquirer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "authAcquirer");
                    int _columnIndexOfIssuerScriptsResults = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "issuerScriptsResults");
                    int _columnIndexOfPrintReceipt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "printReceipt");
                    int _columnIndexOfIsPreAuth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPreAuth");
                    int _columnIndexOfEncryptMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "encryptMode");
                    int _columnIndexOfKeyId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyId");
                    int _columnIndexOfWorkingKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "workingKey");
                    int _columnIndexOfTID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tID");
                    int _columnIndexOfChallenge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "challenge");
                    int _columnIndexOfIndexKeyData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "indexKeyData");
                    int _columnIndexOfPanMasked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "panMasked");
                    int _columnIndexOfAcquirerName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acquirerName");
                    int _columnIndexOfCardHolderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardHolderName");
                    int _columnIndexOfNsuAcquirerCancellation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nsuAcquirerCancellation");
                    int _columnIndexOfExpiration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiration");
                    int _columnIndexOfGatewayKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gatewayKey");
                    int _columnIndexOfSyncedToCloudAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "syncedToCloudAt");
                    int _columnIndexOfCancelledAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cancelledAt");

                    // Stays null when step finds no row, and that null is how a miss reaches the
                    // caller.
                    PayOsSdkTransactionStore _result = null;
                    // step returns true when a row is available. It is called only once, so at
                    // most one row is ever mapped.
                    if (_stmt.step()) {
                        final String _tmpNsuRequest;
                        // The six values the constructor takes are read without isNull checks, so
                        // these columns must hold values. Every other field is applied through
                        // setters after construction.
                        _tmpNsuRequest = _stmt.getText(_columnIndexOfNsuRequest);
                        final long _tmpAmount;
                        _tmpAmount = _stmt.getLong(_columnIndexOfAmount);
                        final String _tmpTypeTransaction;
                        _tmpTypeTransaction = _stmt.getText(_columnIndexOfTypeTransaction);
                        // Stored text other than exactly DEBIT, CREDIT, PIX or NONE makes
                        // parseTransactionType throw. The finally block still closes the
                        // statement.
                        final PayOsSdkTransactionType _tmpTypeTransaction2 = TransactionStoreDao.parseTransactionType(_tmpTypeTransaction);
                        final int _tmpInstallments;
                        // installments is read as a 64-bit integer and narrowed to int by the
                        // cast.
                        _tmpInstallments = (int) _stmt.getLong(_columnIndexOfInstallments);
                        final String _tmpTransactionStatus;
                        _tmpTransactionStatus = _stmt.getText(_columnIndexOfTransactionStatus);
                        // valueOf needs the exact enum constant name. Unlike the transaction type,
                        // this conversion goes through no hand-written mapping, and an unknown
                        // name throws IllegalArgumentException.
                        final PayOsSdkTransactionStatus _tmpTransactionStatus2 = PayOsSdkTransactionStatus.valueOf(_tmpTransactionStatus);
                        final long _tmpDate;
                        _tmpDate = _stmt.getLong(_columnIndexOfDate);
                        // The entity is built before the optional columns are read, so each setter
                        // below fills a field on an object that already exists.
                        _result = new PayOsSdkTransactionStore(_tmpNsuRequest,_tmpAmount,_tmpTypeTransaction2,_tmpInstallments,_tmpTransactionStatus2,_tmpDate);
                        final String _tmpNsuResponse;
                        // Every nullable text column follows this pattern. isNull is checked
                        // first, so a SQL NULL becomes a Java null instead of going through
                        // getText.
                        if (_stmt.isNull(_columnIndexOfNsuResponse)) {
                            _tmpNsuResponse = null;
                        } else {
                            _tmpNsuResponse = _stmt.getText(_columnIndexOfNsuResponse);
                        }
                        _result.setNsuResponse(_tmpNsuResponse);
                        final String _tmpEmvDataSecond;
                        if (_stmt.isNull(_columnIndexOfEmvDataSecond)) {
                            _tmpEmvDataSecond = null;
                        } else {
                            _tmpEmvDataSecond = _stmt.getText(_columnIndexOfEmvDataSecond);
                        }
                        _result.setEmvDataSecond(_tmpEmvDataSecond);
                        final String _tmpReasonUndo;
                        if (_stmt.isNull(_columnIndexOfReasonUndo)) {
                            _tmpReasonUndo = null;
                        } else {
                            _tmpReasonUndo = _stmt.getText(_columnIndexOfReasonUndo);
                        }
                        // Enum-typed nullable columns are converted only when a value is present.
                        // A null stays null, but a name that matches no constant still throws from
                        // valueOf.
                        _result.setReasonUndo(_tmpReasonUndo == null ? null : ReasonUndoEnum.valueOf(_tmpReasonUndo));
                        final String _tmpTransactionReceipt;
                        if (_stmt.isNull(_columnIndexOfTransactionReceipt)) {
                            _tmpTransactionReceipt = null;
                        } else {
                            _tmpTransactionReceipt = _stmt.getText(_columnIndexOfTransactionReceipt);
                        }
                        _result.setTransactionReceipt(_tmpTransactionReceipt);
                        final String _tmpTrack2;
                        if (_stmt.isNull(_columnIndexOfTrack2)) {
                            _tmpTrack2 = null;
                        } else {
                            _tmpTrack2 = _stmt.getText(_columnIndexOfTrack2);
                        }
                        _result.setTrack2(_tmpTrack2);
                        final String _tmpBrand;
                        if (_stmt.isNull(_columnIndexOfBrand)) {
                            _tmpBrand = null;
                        } else {
                            _tmpBrand = _stmt.getText(_columnIndexOfBrand);
                        }
                        _result.setBrand(_tmpBrand);
                        final String _tmpAuthentication;
                        if (_stmt.isNull(_columnIndexOfAuthentication)) {
                            _tmpAuthentication = null;
                        } else {
                            _tmpAuthentication = _stmt.getText(_columnIndexOfAuthentication);
                        }
                        // Uses the same null-guarded conversion as reasonUndo, here into
                        // AuthTypeEnum.
                        _result.setAuthentication(_tmpAuthentication == null ? null : AuthTypeEnum.valueOf(_tmpAuthentication));
                        final String _tmpEntryMode;
                        if (_stmt.isNull(_columnIndexOfEntryMode)) {
                            _tmpEntryMode = null;
                        } else {
                            _tmpEntryMode = _stmt.getText(_columnIndexOfEntryMode);
                        }
                        // entryMode maps to CardReaderType by constant name, and null is kept as
                        // null.
                        _result.setEntryMode(_tmpEntryMode == null ? null : CardReaderType.valueOf(_tmpEntryMode));
                        final String _tmpEmvDataFirst;
                        if (_stmt.isNull(_columnIndexOfEmvDataFirst)) {
                            _tmpEmvDataFirst = null;
                        } else {
                            _tmpEmvDataFirst = _stmt.getText(_columnIndexOfEmvDataFirst);
                        }
                        _result.setEmvDataFirst(_tmpEmvDataFirst);
                        final String _tmpMerchantCode;
                        if (_stmt.isNull(_columnIndexOfMerchantCode)) {
                            _tmpMerchantCode = null;
                        } else {
                            _tmpMerchantCode = _stmt.getText(_columnIndexOfMerchantCode);
                        }
                        _result.setMerchantCode(_tmpMerchantCode);
                        final String _tmpLogicalNumber;
                        if (_stmt.isNull(_columnIndexOfLogicalNumber)) {
                            _tmpLogicalNumber = null;
                        } else {
                            _tmpLogicalNumber = _stmt.getText(_columnIndexOfLogicalNumber);
                        }
                        _result.setLogicalNumber(_tmpLogicalNumber);
                        final String _tmpHashCard;
                        if (_stmt.isNull(_columnIndexOfHashCard)) {
                            _tmpHashCard = null;
                        } else {
                            _tmpHashCard = _stmt.getText(_columnIndexOfHashCard);
                        }
                        _result.setHashCard(_tmpHashCard);
                        final String _tmpNsuAcquirer;
                        if (_stmt.isNull(_columnIndexOfNsuAcquirer)) {
                            _tmpNsuAcquirer = null;
                        } else {
                            _tmpNsuAcquirer = _stmt.getText(_columnIndexOfNsuAcquirer);
                        }
                        _result.setNsuAcquirer(_tmpNsuAcquirer);
                        final String _tmpAuthAcquirer;
                        if (_stmt.isNull(_columnIndexOfAuthAcquirer)) {
                            _tmpAuthAcquirer = null;
                        } else {
                            _tmpAuthAcquirer = _stmt.getText(_columnIndexOfAuthAcquirer);
                        }
                        _result.setAuthAcquirer(_tmpAuthAcquirer);
                        final String _tmpIssuerScriptsResults;
                        if (_stmt.isNull(_columnIndexOfIssuerScriptsResults)) {
                            _tmpIssuerScriptsResults = null;
                        } else {
                            _tmpIssuerScriptsResults = _stmt.getText(_columnIndexOfIssuerScriptsResults);
                        }
                        _result.setIssuerScriptsResults(_tmpIssuerScriptsResults);
                        final boolean _tmpPrintReceipt;
                        final int _tmp;
                        // Booleans are stored as integers, and any non-zero value reads as true.
                        // For example, 1 and 2 both give true and only 0 gives false.
                        _tmp = (int) (_stmt.getLong(_columnIndexOfPrintReceipt));
                        _tmpPrintReceipt = _tmp != 0;
                        _result.setPrintReceipt(_tmpPrintReceipt);
                        final boolean _tmpIsPreAuth;
                        final int _tmp_1;
                        // Read the same way as printReceipt. There is no isNull check, so a value
                        // is expected in this column.
                        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsPreAuth));
                        _tmpIsPreAuth = _tmp_1 != 0;
                        _result.setPreAuth(_tmpIsPreAuth);
                        final ParameterResponse.EncryptMode _tmpEncryptMode;
                        final String _tmp_2;
                        // encryptMode is read without an isNull check and converted with valueOf.
                        // A missing or unknown name in this column makes the whole lookup throw.
                        _tmp_2 = _stmt.getText(_columnIndexOfEncryptMode);
                        _tmpEncryptMode = ParameterResponse.EncryptMode.valueOf(_tmp_2);
                        _result.setEncryptMode(_tmpEncryptMode);
                        final String _tmpKeyId;
                        if (_stmt.isNull(_columnIndexOfKeyId)) {
                            _tmpKeyId = null;
                        } else {
                            _tmpKeyId = _stmt.getText(_columnIndexOfKeyId);
                        }
                        _result.setKeyId(_tmpKeyId);
                        final String _tmpWorkingKey;
                        if (_stmt.isNull(_columnIndexOfWorkingKey)) {
                            _tmpWorkingKey = null;
                        } else {
                            _tmpWorkingKey = _stmt.getText(_columnIndexOfWorkingKey);
                        }
                        _result.setWorkingKey(_tmpWorkingKey);
                        final String _tmpTID;
                        if (_stmt.isNull(_columnIndexOfTID)) {
                            _tmpTID = null;
                        } else {
                            _tmpTID = _stmt.getText(_columnIndexOfTID);
                        }
                        _result.setTID(_tmpTID);
                        final String _tmpChallenge;
                        if (_stmt.isNull(_columnIndexOfChallenge)) {
                            _tmpChallenge = null;
                        } else {
                            _tmpChallenge = _stmt.getText(_columnIndexOfChallenge);
                        }
                        _result.setChallenge(_tmpChallenge);
                        final Integer _tmpIndexKeyData;
                        if (_stmt.isNull(_columnIndexOfIndexKeyData)) {
                            _tmpIndexKeyData = null;
                        } else {
                            // indexKeyData is narrowed to int and boxed into Integer so that NULL
                            // can stay null instead of becoming 0.
                            _tmpIndexKeyData = (int) (_stmt.getLong(_columnIndexOfIndexKeyData));
                        }
                        _result.setIndexKeyData(_tmpIndexKeyData);
                        final String _tmpPanMasked;
                        if (_stmt.isNull(_columnIndexOfPanMasked)) {
                            _tmpPanMasked = null;
                        } else {
                            _tmpPanMasked = _stmt.getText(_columnIndexOfPanMasked);
                        }
                        _result.setPanMasked(_tmpPanMasked);
                        final String _tmpAcquirerName;
                        // acquirerName is read without an isNull check, unlike the optional text
                        // columns around it.
                        _tmpAcquirerName = _stmt.getText(_columnIndexOfAcquirerName);
                        _result.setAcquirerName(_tmpAcquirerName);
                        final String _tmpCardHolderName;
                        if (_stmt.isNull(_columnIndexOfCardHolderName)) {
                            _tmpCardHolderName = null;
                        } else {
                            _tmpCardHolderName = _stmt.getText(_columnIndexOfCardHolderName);
                        }
                        _result.setCardHolderName(_tmpCardHolderName);
                        final String _tmpNsuAcquirerCancellation;
                        if (_stmt.isNull(_columnIndexOfNsuAcquirerCancellation)) {
                            _tmpNsuAcquirerCancellation = null;
                        } else {
                            _tmpNsuAcquirerCancellation = _stmt.getText(_columnIndexOfNsuAcquirerCancellation);
                        }
                        _result.setNsuAcquirerCancellation(_tmpNsuAcquirerCancellation);
                        final Long _tmpExpiration;
                        // expiration, syncedToCloudAt and cancelledAt use boxed Long so that a
                        // NULL stays distinct from 0.
                        if (_stmt.isNull(_columnIndexOfExpiration)) {
                            _tmpExpiration = null;
                        } else {
                            _tmpExpiration = _stmt.getLong(_columnIndexOfExpiration);
                        }
                        _result.setExpiration(_tmpExpiration);
                        final String _tmpGatewayKey;
                        // gatewayKey is read back from the row, so the entity carries the stored
                        // value rather than the argument that was bound.
                        if (_stmt.isNull(_columnIndexOfGatewayKey)) {
                            _tmpGatewayKey = null;
                        } else {
                            _tmpGatewayKey = _stmt.getText(_columnIndexOfGatewayKey);
                        }
                        _result.setGatewayKey(_tmpGatewayKey);
                        final Long _tmpSyncedToCloudAt;
                        if (_stmt.isNull(_columnIndexOfSyncedToCloudAt)) {
                            _tmpSyncedToCloudAt = null;
                        } else {
                            _tmpSyncedToCloudAt = _stmt.getLong(_columnIndexOfSyncedToCloudAt);
                        }
                        _result.setSyncedToCloudAt(_tmpSyncedToCloudAt);
                        final Long _tmpCancelledAt;
                        if (_stmt.isNull(_columnIndexOfCancelledAt)) {
                            _tmpCancelledAt = null;
                        } else {
                            _tmpCancelledAt = _stmt.getLong(_columnIndexOfCancelledAt);
                        }
                        _result.setCancelledAt(_tmpCancelledAt);
                    }
                    // Returns null on a miss. The finally block closes the statement before the
                    // caller receives the value.
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            case 1: { // removes the queued callback from the handler
                ((android.os.Handler) primary).removeCallbacks((Runnable) secondary);
                return Unit.INSTANCE;
            }
            // Reached for every mode other than 0 and 1.
            default: {
                // getClass throws NullPointerException when secondary is null, so a null second
                // field fails before the mutex is touched.
                secondary.getClass();
                ((kotlinx.coroutines.sync.Mutex) primary).unlock(null);
                // The unlock above passes a null owner. A kotlinx Mutex that is not locked at that
                // point throws IllegalStateException from unlock.
                return Unit.INSTANCE;
            }
        }
    }
}
