package app.transactions;

import app.emv.CardReaderType;

import J4.m_2;

import Y4.l_2;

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
public final class StoreReadTask implements l_2 {
    /**
     * Selects the body of h. 0 is the lookup, 1 removes a callback, and any other value takes the
     * default branch.
     */
    public final int mode;
    /**
     * The types of primary and secondary depend on mode. For mode 0, primary is the gateway key
     * and secondary is the owning DAO.
     */
    public final Object primary;
    public final Object secondary;

    public StoreReadTask(int mode, Object primary, Object secondary) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object h(Object connectionArg) {
        switch (mode) {
            case 0: { // FindByGatewayKey
                String gatewayKey = (String) primary;
                TransactionStoreDao ownDao = (TransactionStoreDao) secondary;
                l0.a_2 conn = (l0.a_2) connectionArg;
                // LIMIT 1 means at most one row is read. With no ORDER BY, the query does not fix
                // which row comes back if several share a gateway key.
                final String _sql = "SELECT * FROM payOsSdkTransactionStore WHERE gatewayKey = ? LIMIT 1";
                l0.c_2 _stmt = conn.g0(_sql);
                try {
                    int _argIndex = 1;
                    // SQL parameters are 1-based, so the key binds to the only placeholder.
                    _stmt.I(_argIndex, gatewayKey);
                    // Columns are looked up by name, so the mapping holds even if the column order
                    // returned by SELECT * changes.
                    int _columnIndexOfNsuRequest = K5.d_2.y(_stmt, "nsuRequest");
                    int _columnIndexOfAmount = K5.d_2.y(_stmt, "amount");
                    int _columnIndexOfTypeTransaction = K5.d_2.y(_stmt, "typeTransaction");
                    int _columnIndexOfInstallments = K5.d_2.y(_stmt, "installments");
                    int _columnIndexOfTransactionStatus = K5.d_2.y(_stmt, "transactionStatus");
                    int _columnIndexOfDate = K5.d_2.y(_stmt, "date");
                    int _columnIndexOfNsuResponse = K5.d_2.y(_stmt, "nsuResponse");
                    int _columnIndexOfEmvDataSecond = K5.d_2.y(_stmt, "emvDataSecond");
                    int _columnIndexOfReasonUndo = K5.d_2.y(_stmt, "reasonUndo");
                    int _columnIndexOfTransactionReceipt = K5.d_2.y(_stmt, "transactionReceipt");
                    int _columnIndexOfTrack2 = K5.d_2.y(_stmt, "track2");
                    int _columnIndexOfBrand = K5.d_2.y(_stmt, "brand");
                    int _columnIndexOfAuthentication = K5.d_2.y(_stmt, "authentication");
                    int _columnIndexOfEntryMode = K5.d_2.y(_stmt, "entryMode");
                    int _columnIndexOfEmvDataFirst = K5.d_2.y(_stmt, "emvDataFirst");
                    int _columnIndexOfMerchantCode = K5.d_2.y(_stmt, "merchantCode");
                    int _columnIndexOfLogicalNumber = K5.d_2.y(_stmt, "logicalNumber");
                    int _columnIndexOfHashCard = K5.d_2.y(_stmt, "hashCard");
                    int _columnIndexOfNsuAcquirer = K5.d_2.y(_stmt, "nsuAcquirer");
                    int _columnIndexOfAuthAcquirer = K5.d_2.y(_stmt, "authAcquirer");
                    int _columnIndexOfIssuerScriptsResults = K5.d_2.y(_stmt, "issuerScriptsResults");
                    int _columnIndexOfPrintReceipt = K5.d_2.y(_stmt, "printReceipt");
                    int _columnIndexOfIsPreAuth = K5.d_2.y(_stmt, "isPreAuth");
                    int _columnIndexOfEncryptMode = K5.d_2.y(_stmt, "encryptMode");
                    int _columnIndexOfKeyId = K5.d_2.y(_stmt, "keyId");
                    int _columnIndexOfWorkingKey = K5.d_2.y(_stmt, "workingKey");
                    int _columnIndexOfTID = K5.d_2.y(_stmt, "tID");
                    int _columnIndexOfChallenge = K5.d_2.y(_stmt, "challenge");
                    int _columnIndexOfIndexKeyData = K5.d_2.y(_stmt, "indexKeyData");
                    int _columnIndexOfPanMasked = K5.d_2.y(_stmt, "panMasked");
                    int _columnIndexOfAcquirerName = K5.d_2.y(_stmt, "acquirerName");
                    int _columnIndexOfCardHolderName = K5.d_2.y(_stmt, "cardHolderName");
                    int _columnIndexOfNsuAcquirerCancellation = K5.d_2.y(_stmt, "nsuAcquirerCancellation");
                    int _columnIndexOfExpiration = K5.d_2.y(_stmt, "expiration");
                    int _columnIndexOfGatewayKey = K5.d_2.y(_stmt, "gatewayKey");
                    int _columnIndexOfSyncedToCloudAt = K5.d_2.y(_stmt, "syncedToCloudAt");
                    int _columnIndexOfCancelledAt = K5.d_2.y(_stmt, "cancelledAt");

                    // Stays null when no row matches, which is how callers see an unknown gateway
                    // key.
                    PayOsSdkTransactionStore _result = null;
                    // Only the first row is consumed, and the LIMIT already rules out a second.
                    if (_stmt.U()) {
                        final String _tmpNsuRequest;
                        // The six values passed to the constructor are read without a null branch,
                        // so those columns must always hold a value.
                        _tmpNsuRequest = _stmt.l(_columnIndexOfNsuRequest);
                        final long _tmpAmount;
                        _tmpAmount = _stmt.G(_columnIndexOfAmount);
                        final String _tmpTypeTransaction;
                        _tmpTypeTransaction = _stmt.l(_columnIndexOfTypeTransaction);
                        // The column holds the enum name. Any other text, including a different
                        // letter case, throws IllegalArgumentException.
                        final PayOsSdkTransactionType _tmpTypeTransaction2 = TransactionStoreDao.parseTransactionType(_tmpTypeTransaction);
                        final int _tmpInstallments;
                        // Narrowed to int, so a stored value outside the int range would wrap
                        // instead of failing.
                        _tmpInstallments = (int) _stmt.G(_columnIndexOfInstallments);
                        final String _tmpTransactionStatus;
                        _tmpTransactionStatus = _stmt.l(_columnIndexOfTransactionStatus);
                        // valueOf throws IllegalArgumentException for a name that is not a
                        // constant, and NullPointerException for null.
                        final PayOsSdkTransactionStatus _tmpTransactionStatus2 = PayOsSdkTransactionStatus.valueOf(_tmpTransactionStatus);
                        final long _tmpDate;
                        _tmpDate = _stmt.G(_columnIndexOfDate);
                        // The remaining fields are applied through setters after construction, in
                        // the same order as the column list.
                        _result = new PayOsSdkTransactionStore(_tmpNsuRequest,_tmpAmount,_tmpTypeTransaction2,_tmpInstallments,_tmpTransactionStatus2,_tmpDate);
                        final String _tmpNsuResponse;
                        // Optional columns follow one pattern: the first branch yields null,
                        // otherwise the value is read and passed to the setter.
                        if (_stmt.Q(_columnIndexOfNsuResponse)) {
                            _tmpNsuResponse = null;
                        } else {
                            _tmpNsuResponse = _stmt.l(_columnIndexOfNsuResponse);
                        }
                        _result.setNsuResponse(_tmpNsuResponse);
                        final String _tmpEmvDataSecond;
                        if (_stmt.Q(_columnIndexOfEmvDataSecond)) {
                            _tmpEmvDataSecond = null;
                        } else {
                            _tmpEmvDataSecond = _stmt.l(_columnIndexOfEmvDataSecond);
                        }
                        _result.setEmvDataSecond(_tmpEmvDataSecond);
                        final String _tmpReasonUndo;
                        if (_stmt.Q(_columnIndexOfReasonUndo)) {
                            _tmpReasonUndo = null;
                        } else {
                            _tmpReasonUndo = _stmt.l(_columnIndexOfReasonUndo);
                        }
                        // The enum conversion runs only on non-null text, so a missing reason
                        // stays null instead of throwing.
                        _result.setReasonUndo(_tmpReasonUndo == null ? null : ReasonUndoEnum.valueOf(_tmpReasonUndo));
                        final String _tmpTransactionReceipt;
                        if (_stmt.Q(_columnIndexOfTransactionReceipt)) {
                            _tmpTransactionReceipt = null;
                        } else {
                            _tmpTransactionReceipt = _stmt.l(_columnIndexOfTransactionReceipt);
                        }
                        _result.setTransactionReceipt(_tmpTransactionReceipt);
                        final String _tmpTrack2;
                        if (_stmt.Q(_columnIndexOfTrack2)) {
                            _tmpTrack2 = null;
                        } else {
                            _tmpTrack2 = _stmt.l(_columnIndexOfTrack2);
                        }
                        _result.setTrack2(_tmpTrack2);
                        final String _tmpBrand;
                        if (_stmt.Q(_columnIndexOfBrand)) {
                            _tmpBrand = null;
                        } else {
                            _tmpBrand = _stmt.l(_columnIndexOfBrand);
                        }
                        _result.setBrand(_tmpBrand);
                        final String _tmpAuthentication;
                        if (_stmt.Q(_columnIndexOfAuthentication)) {
                            _tmpAuthentication = null;
                        } else {
                            _tmpAuthentication = _stmt.l(_columnIndexOfAuthentication);
                        }
                        _result.setAuthentication(_tmpAuthentication == null ? null : AuthTypeEnum.valueOf(_tmpAuthentication));
                        final String _tmpEntryMode;
                        if (_stmt.Q(_columnIndexOfEntryMode)) {
                            _tmpEntryMode = null;
                        } else {
                            _tmpEntryMode = _stmt.l(_columnIndexOfEntryMode);
                        }
                        _result.setEntryMode(_tmpEntryMode == null ? null : CardReaderType.valueOf(_tmpEntryMode));
                        final String _tmpEmvDataFirst;
                        if (_stmt.Q(_columnIndexOfEmvDataFirst)) {
                            _tmpEmvDataFirst = null;
                        } else {
                            _tmpEmvDataFirst = _stmt.l(_columnIndexOfEmvDataFirst);
                        }
                        _result.setEmvDataFirst(_tmpEmvDataFirst);
                        final String _tmpMerchantCode;
                        if (_stmt.Q(_columnIndexOfMerchantCode)) {
                            _tmpMerchantCode = null;
                        } else {
                            _tmpMerchantCode = _stmt.l(_columnIndexOfMerchantCode);
                        }
                        _result.setMerchantCode(_tmpMerchantCode);
                        final String _tmpLogicalNumber;
                        if (_stmt.Q(_columnIndexOfLogicalNumber)) {
                            _tmpLogicalNumber = null;
                        } else {
                            _tmpLogicalNumber = _stmt.l(_columnIndexOfLogicalNumber);
                        }
                        _result.setLogicalNumber(_tmpLogicalNumber);
                        final String _tmpHashCard;
                        if (_stmt.Q(_columnIndexOfHashCard)) {
                            _tmpHashCard = null;
                        } else {
                            _tmpHashCard = _stmt.l(_columnIndexOfHashCard);
                        }
                        _result.setHashCard(_tmpHashCard);
                        final String _tmpNsuAcquirer;
                        if (_stmt.Q(_columnIndexOfNsuAcquirer)) {
                            _tmpNsuAcquirer = null;
                        } else {
                            _tmpNsuAcquirer = _stmt.l(_columnIndexOfNsuAcquirer);
                        }
                        _result.setNsuAcquirer(_tmpNsuAcquirer);
                        final String _tmpAuthAcquirer;
                        if (_stmt.Q(_columnIndexOfAuthAcquirer)) {
                            _tmpAuthAcquirer = null;
                        } else {
                            _tmpAuthAcquirer = _stmt.l(_columnIndexOfAuthAcquirer);
                        }
                        _result.setAuthAcquirer(_tmpAuthAcquirer);
                        final String _tmpIssuerScriptsResults;
                        if (_stmt.Q(_columnIndexOfIssuerScriptsResults)) {
                            _tmpIssuerScriptsResults = null;
                        } else {
                            _tmpIssuerScriptsResults = _stmt.l(_columnIndexOfIssuerScriptsResults);
                        }
                        _result.setIssuerScriptsResults(_tmpIssuerScriptsResults);
                        final boolean _tmpPrintReceipt;
                        final int _tmp;
                        // Booleans are stored as integers and any non-zero value reads as true.
                        // For example, 1 gives true, 0 gives false, and 2 also gives true.
                        _tmp = (int) (_stmt.G(_columnIndexOfPrintReceipt));
                        _tmpPrintReceipt = _tmp != 0;
                        _result.setPrintReceipt(_tmpPrintReceipt);
                        final boolean _tmpIsPreAuth;
                        final int _tmp_1;
                        _tmp_1 = (int) (_stmt.G(_columnIndexOfIsPreAuth));
                        _tmpIsPreAuth = _tmp_1 != 0;
                        _result.setPreAuth(_tmpIsPreAuth);
                        final ParameterResponse.EncryptMode _tmpEncryptMode;
                        final String _tmp_2;
                        _tmp_2 = _stmt.l(_columnIndexOfEncryptMode);
                        // Unlike the optional enums, encryptMode has no null branch, so this
                        // column must always hold a valid constant name.
                        _tmpEncryptMode = ParameterResponse.EncryptMode.valueOf(_tmp_2);
                        _result.setEncryptMode(_tmpEncryptMode);
                        final String _tmpKeyId;
                        if (_stmt.Q(_columnIndexOfKeyId)) {
                            _tmpKeyId = null;
                        } else {
                            _tmpKeyId = _stmt.l(_columnIndexOfKeyId);
                        }
                        _result.setKeyId(_tmpKeyId);
                        final String _tmpWorkingKey;
                        if (_stmt.Q(_columnIndexOfWorkingKey)) {
                            _tmpWorkingKey = null;
                        } else {
                            _tmpWorkingKey = _stmt.l(_columnIndexOfWorkingKey);
                        }
                        _result.setWorkingKey(_tmpWorkingKey);
                        final String _tmpTID;
                        if (_stmt.Q(_columnIndexOfTID)) {
                            _tmpTID = null;
                        } else {
                            _tmpTID = _stmt.l(_columnIndexOfTID);
                        }
                        _result.setTID(_tmpTID);
                        final String _tmpChallenge;
                        if (_stmt.Q(_columnIndexOfChallenge)) {
                            _tmpChallenge = null;
                        } else {
                            _tmpChallenge = _stmt.l(_columnIndexOfChallenge);
                        }
                        _result.setChallenge(_tmpChallenge);
                        final Integer _tmpIndexKeyData;
                        if (_stmt.Q(_columnIndexOfIndexKeyData)) {
                            _tmpIndexKeyData = null;
                        } else {
                            // A boxed Integer, so an absent index stays null instead of collapsing
                            // to 0.
                            _tmpIndexKeyData = (int) (_stmt.G(_columnIndexOfIndexKeyData));
                        }
                        _result.setIndexKeyData(_tmpIndexKeyData);
                        final String _tmpPanMasked;
                        if (_stmt.Q(_columnIndexOfPanMasked)) {
                            _tmpPanMasked = null;
                        } else {
                            _tmpPanMasked = _stmt.l(_columnIndexOfPanMasked);
                        }
                        _result.setPanMasked(_tmpPanMasked);
                        final String _tmpAcquirerName;
                        // acquirerName is read without a null branch, unlike the neighbouring
                        // optional text columns.
                        _tmpAcquirerName = _stmt.l(_columnIndexOfAcquirerName);
                        _result.setAcquirerName(_tmpAcquirerName);
                        final String _tmpCardHolderName;
                        if (_stmt.Q(_columnIndexOfCardHolderName)) {
                            _tmpCardHolderName = null;
                        } else {
                            _tmpCardHolderName = _stmt.l(_columnIndexOfCardHolderName);
                        }
                        _result.setCardHolderName(_tmpCardHolderName);
                        final String _tmpNsuAcquirerCancellation;
                        if (_stmt.Q(_columnIndexOfNsuAcquirerCancellation)) {
                            _tmpNsuAcquirerCancellation = null;
                        } else {
                            _tmpNsuAcquirerCancellation = _stmt.l(_columnIndexOfNsuAcquirerCancellation);
                        }
                        _result.setNsuAcquirerCancellation(_tmpNsuAcquirerCancellation);
                        final Long _tmpExpiration;
                        if (_stmt.Q(_columnIndexOfExpiration)) {
                            _tmpExpiration = null;
                        } else {
                            // expiration, syncedToCloudAt and cancelledAt are boxed Longs, so that
                            // "not set" remains distinct from 0.
                            _tmpExpiration = _stmt.G(_columnIndexOfExpiration);
                        }
                        _result.setExpiration(_tmpExpiration);
                        final String _tmpGatewayKey;
                        if (_stmt.Q(_columnIndexOfGatewayKey)) {
                            _tmpGatewayKey = null;
                        } else {
                            _tmpGatewayKey = _stmt.l(_columnIndexOfGatewayKey);
                        }
                        _result.setGatewayKey(_tmpGatewayKey);
                        final Long _tmpSyncedToCloudAt;
                        if (_stmt.Q(_columnIndexOfSyncedToCloudAt)) {
                            _tmpSyncedToCloudAt = null;
                        } else {
                            _tmpSyncedToCloudAt = _stmt.G(_columnIndexOfSyncedToCloudAt);
                        }
                        _result.setSyncedToCloudAt(_tmpSyncedToCloudAt);
                        final Long _tmpCancelledAt;
                        if (_stmt.Q(_columnIndexOfCancelledAt)) {
                            _tmpCancelledAt = null;
                        } else {
                            _tmpCancelledAt = _stmt.G(_columnIndexOfCancelledAt);
                        }
                        _result.setCancelledAt(_tmpCancelledAt);
                    }
                    // The finally block closes the statement on every path, including when an enum
                    // conversion throws part-way through the row.
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            case 1: { // removes the queued callback from the handler
                ((i5.d_2) primary).f.removeCallbacks((B4.h_2) secondary);
                return m_2.a;
            }
            // Every mode other than 0 and 1 lands here.
            default: {
                ((p5.c_2) secondary).getClass();
                ((p5.d_2) primary).b(null);
                return m_2.a;
            }
        }
    }
}
