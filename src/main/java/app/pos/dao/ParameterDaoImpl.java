/*
 * Stores and reads parameter data in two ways. Products, bins and working keys live in SQLite
 * tables behind the shared Database_Impl. Each insert or delete wraps an adapter or a pooled
 * delete statement in one transaction. Each getAll method runs a fixed SELECT * and maps every
 * cursor row onto a fresh model object. Flags come back from integer columns, enums from their
 * constant names, and a product's transaction data and a bin's ranges from JSON text through Gson.
 * General parameters, the table container and the Pix model skip those tables and go through
 * BtConnection save and load calls with a Context.
 */
package app.pos.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dal.BtConnection;

import com.calmeza.dm_sdk.external.dao.Database_Impl;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.TableContainer;
import com.calmeza.dm_sdk.external.model.TransactionData;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Implements ParamDao against the single Database_Impl given at construction. Every adapter and
 * shared statement built in the constructor is tied to that same database, so an instance cannot
 * later be pointed at a different one.
 */
public final class ParameterDaoImpl implements ParamDao {
    /**
     * Shared by all table methods here: it opens and ends their transactions, runs their queries,
     * and backs the adapters and delete statements.
     */
    public final Database_Impl __db;
    /**
     * Insertion adapters, one per table, each handed a whole array by the matching insert method.
     * The transaction around that array comes from the insert method, not from the adapter call.
     */
    public final BinInsertionAdapter __insertionAdapterOfBin;
    public final ProductInsertionAdapter __insertionAdapterOfProduct;
    public final WorkingKeyInsertionAdapter __insertionAdapterOfWorkingKey;
    /**
     * Pooled delete statements, one per table. acquire hands out a compiled statement and release
     * returns it, so each acquire below is paired with a release in a finally block. Skipping the
     * release would stop that statement from being reused.
     */
    public final ClearDao __preparedStmtOfDeleteAllBins;
    public final ClearDao __preparedStmtOfDeleteAllProducts;
    public final ClearDao __preparedStmtOfDeleteAllWorkingKeys;

    public ParameterDaoImpl(Database_Impl __db) {
        this.__db = __db;
        // The product and bin adapters receive this DAO while the constructor is still running.
        // The fields assigned after them, such as the working key adapter and the delete
        // statements, are still null at that moment.
        this.__insertionAdapterOfProduct = new ProductInsertionAdapter(this, __db);
        this.__insertionAdapterOfBin = new BinInsertionAdapter(this, __db);
        this.__insertionAdapterOfWorkingKey = new WorkingKeyInsertionAdapter(__db);
        // The three ClearDao objects differ only by the integer argument. Whatever statement each
        // prepares for its integer is what the matching deleteAll method runs, so each number must
        // stay with the field named for its table.
        this.__preparedStmtOfDeleteAllProducts = new ClearDao(__db, 1);
        this.__preparedStmtOfDeleteAllBins = new ClearDao(__db, 2);
        this.__preparedStmtOfDeleteAllWorkingKeys = new ClearDao(__db, 3);
    }

    @Override
    public void insertBins(final ParameterResponse.Payload.Bin[] binStatic) {
        // Room throws IllegalStateException here when the calling coroutine context carries a
        // suspending transaction that this thread is not part of, instead of letting the write run
        // outside it.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All elements go in under one transaction, and setTransactionSuccessful is reached
            // only after the last element inserts. If the third of five bins throws,
            // endTransaction in finally rolls back the first two as well, and the exception
            // reaches the caller.
            this.__insertionAdapterOfBin.insert(binStatic);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertProducts(final ParameterResponse.Payload.Product[] productStatic) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Products follow the same all-or-nothing rule as bins: a failing product leaves none
            // of this array stored.
            this.__insertionAdapterOfProduct.insert(productStatic);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertWorkingKeys(final ParameterResponse.WorkingKey[] workingKeyStatic) {
        this.__db.assertNotSuspendingTransaction();
        // If the caller already holds a transaction, this one nests inside it. The rows then
        // persist only once that outer transaction commits.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfWorkingKey.insert(workingKeyStatic);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAllProducts() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in finally only
        // after endTransaction. It therefore goes back to the pool after the commit or rollback,
        // even when the delete throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllProducts.acquire();
        this.__db.beginTransaction();
        try {
            // The row count returned by executeUpdateDelete is ignored, so deleting from an
            // already empty table is not treated as a failure.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllProducts.release(_stmt);
        }
    }

    @Override
    public void deleteAllBins() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllBins.acquire();
        // This runs in its own transaction. Clearing bins and products together therefore takes
        // two separate commits, unless the caller wraps both calls in an outer transaction.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllBins.release(_stmt);
        }
    }

    @Override
    public void deleteAllWorkingKeys() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllWorkingKeys.acquire();
        this.__db.beginTransaction();
        try {
            // A failure here never reaches the success mark, so endTransaction rolls back and the
            // previous working keys stay in place.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllWorkingKeys.release(_stmt);
        }
    }

    @Override
    public ArrayList<ParameterResponse.Payload.Product> getAllProducts() {
        final String _sql = "SELECT * FROM product";
        // acquire borrows a pooled query object sized for zero bind arguments, matching the SQL,
        // which has no placeholders. release in the finally block hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // The null argument means the query runs with no cancellation signal.
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            // Column indexes are looked up by name once, before the loop, so the column order of
            // SELECT * does not matter. getColumnIndexOrThrow throws if any of these names is
            // missing, which stops the read before a single row is mapped.
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfIdInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "idInternal");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfBinId = CursorUtil.getColumnIndexOrThrow(_cursor, "binId");
            final int _cursorIndexOfMinInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "minInstallment");
            final int _cursorIndexOfMaxInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "maxInstallment");
            final int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
            final int _cursorIndexOfMaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAmount");
            final int _cursorIndexOfCtls = CursorUtil.getColumnIndexOrThrow(_cursor, "ctls");
            final int _cursorIndexOfChip = CursorUtil.getColumnIndexOrThrow(_cursor, "chip");
            final int _cursorIndexOfStripe = CursorUtil.getColumnIndexOrThrow(_cursor, "stripe");
            final int _cursorIndexOfFallbackStripe = CursorUtil.getColumnIndexOrThrow(_cursor, "fallbackStripe");
            final int _cursorIndexOfFallbackCtls = CursorUtil.getColumnIndexOrThrow(_cursor, "fallbackCtls");
            final int _cursorIndexOfRequestPin = CursorUtil.getColumnIndexOrThrow(_cursor, "requestPin");
            final int _cursorIndexOfPinServiceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pinServiceCode");
            final int _cursorIndexOfRequestCvvStripe = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCvvStripe");
            final int _cursorIndexOfEmptyCvv = CursorUtil.getColumnIndexOrThrow(_cursor, "emptyCvv");
            final int _cursorIndexOfLastDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDigits");
            final int _cursorIndexOfTagsFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsFirst");
            final int _cursorIndexOfTagsSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsSecond");
            final int _cursorIndexOfRiskManagement = CursorUtil.getColumnIndexOrThrow(_cursor, "riskManagement");
            final int _cursorIndexOfFloorLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "floorLimit");
            final int _cursorIndexOfTargetPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPercentage");
            final int _cursorIndexOfMaxTargetPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTargetPercentage");
            final int _cursorIndexOfThresholdValue = CursorUtil.getColumnIndexOrThrow(_cursor, "thresholdValue");
            final int _cursorIndexOfInternalTags = CursorUtil.getColumnIndexOrThrow(_cursor, "internalTags");
            final int _cursorIndexOfTransactionData = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionData");
            final int _cursorIndexOfTyped = CursorUtil.getColumnIndexOrThrow(_cursor, "typed");
            final int _cursorIndexOfRequestCvvTyped = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCvvTyped");
            final int _cursorIndexOfAllowIssuerInterest = CursorUtil.getColumnIndexOrThrow(_cursor, "allowIssuerInterest");
            final int _cursorIndexOfAllowPreAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "allowPreAuth");
            final int _cursorIndexOfEncryptMode = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptMode");
            final int _cursorIndexOfIndexKey = CursorUtil.getColumnIndexOrThrow(_cursor, "indexKey");
            final int _cursorIndexOfIndexKeyData = CursorUtil.getColumnIndexOrThrow(_cursor, "indexKeyData");
            final int _cursorIndexOfBypassPin = CursorUtil.getColumnIndexOrThrow(_cursor, "bypassPin");
            final int _cursorIndexOfMinInstallmentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minInstallmentAmount");
            final int _cursorIndexOfMaxInstallmentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxInstallmentAmount");
            final int _cursorIndexOfCardBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "cardBrand");
            final int _cursorIndexOfValidatePan = CursorUtil.getColumnIndexOrThrow(_cursor, "validatePan");
            // The cursor's row count presizes the list, so the list never grows while products are
            // added.
            final ArrayList<ParameterResponse.Payload.Product> _result = new ArrayList<ParameterResponse.Payload.Product>(_cursor.getCount());
            // The cursor starts before the first row, so an empty table skips the loop and yields
            // an empty list rather than null.
            while (_cursor.moveToNext()) {
                final ParameterResponse.Payload.Product _item;
                _item = new ParameterResponse.Payload.Product();
                final String _tmpLabel;
                // Text columns are checked with isNull first so that a NULL becomes a Java null.
                // The same pattern repeats for every nullable string below.
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                _item.setLabel(_tmpLabel);
                final long _tmpIdInternal;
                // Numeric values held in primitive locals are read directly, with no isNull step,
                // because a primitive cannot hold null.
                _tmpIdInternal = _cursor.getLong(_cursorIndexOfIdInternal);
                _item.setIdInternal(_tmpIdInternal);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpApplication;
                _tmpApplication = _cursor.getInt(_cursorIndexOfApplication);
                _item.setApplication(_tmpApplication);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                // valueOf needs the stored text to match a TypeTransaction constant name exactly,
                // case included. Any other text throws IllegalArgumentException, and the finally
                // block still closes the cursor.
                final TypeTransaction _tmpType = TypeTransaction.valueOf(_tmp);
                _item.setType(_tmpType);
                final long _tmpBinId;
                _tmpBinId = _cursor.getLong(_cursorIndexOfBinId);
                _item.setBinId(_tmpBinId);
                final int _tmpMinInstallment;
                _tmpMinInstallment = _cursor.getInt(_cursorIndexOfMinInstallment);
                _item.setMinInstallment(_tmpMinInstallment);
                final int _tmpMaxInstallment;
                _tmpMaxInstallment = _cursor.getInt(_cursorIndexOfMaxInstallment);
                _item.setMaxInstallment(_tmpMaxInstallment);
                final long _tmpMinAmount;
                _tmpMinAmount = _cursor.getLong(_cursorIndexOfMinAmount);
                _item.setMinAmount(_tmpMinAmount);
                final long _tmpMaxAmount;
                _tmpMaxAmount = _cursor.getLong(_cursorIndexOfMaxAmount);
                _item.setMaxAmount(_tmpMaxAmount);
                final Boolean _tmpCtls;
                final Integer _tmp_1;
                // Nullable flags pass from integer columns through a boxed Integer so that NULL
                // survives: NULL gives null, 0 gives false, and any other value gives true, so 1
                // and 5 both give true. Every Boolean field below follows these same steps.
                if (_cursor.isNull(_cursorIndexOfCtls)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfCtls);
                }
                if (_tmp_1 == null) {
                    _tmpCtls = null;
                } else {
                    _tmpCtls = _tmp_1 != 0;
                }
                _item.setCtls(_tmpCtls);
                final Boolean _tmpChip;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfChip)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfChip);
                }
                if (_tmp_2 == null) {
                    _tmpChip = null;
                } else {
                    _tmpChip = _tmp_2 != 0;
                }
                _item.setChip(_tmpChip);
                final Boolean _tmpStripe;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfStripe)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfStripe);
                }
                if (_tmp_3 == null) {
                    _tmpStripe = null;
                } else {
                    _tmpStripe = _tmp_3 != 0;
                }
                _item.setStripe(_tmpStripe);
                final Boolean _tmpFallbackStripe;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfFallbackStripe)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfFallbackStripe);
                }
                if (_tmp_4 == null) {
                    _tmpFallbackStripe = null;
                } else {
                    _tmpFallbackStripe = _tmp_4 != 0;
                }
                _item.setFallbackStripe(_tmpFallbackStripe);
                final Boolean _tmpFallbackCtls;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfFallbackCtls)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfFallbackCtls);
                }
                if (_tmp_5 == null) {
                    _tmpFallbackCtls = null;
                } else {
                    _tmpFallbackCtls = _tmp_5 != 0;
                }
                _item.setFallbackCtls(_tmpFallbackCtls);
                final Boolean _tmpRequestPin;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfRequestPin)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfRequestPin);
                }
                if (_tmp_6 == null) {
                    _tmpRequestPin = null;
                } else {
                    _tmpRequestPin = _tmp_6 != 0;
                }
                _item.setRequestPin(_tmpRequestPin);
                final boolean _tmpPinServiceCode;
                final int _tmp_7;
                // pinServiceCode is held in a primitive boolean, so there is no null branch. The
                // integer is read directly, and 0 gives false while anything else gives true.
                _tmp_7 = _cursor.getInt(_cursorIndexOfPinServiceCode);
                _tmpPinServiceCode = _tmp_7 != 0;
                _item.setPinServiceCode(_tmpPinServiceCode);
                final Boolean _tmpRequestCvvStripe;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfRequestCvvStripe)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfRequestCvvStripe);
                }
                if (_tmp_8 == null) {
                    _tmpRequestCvvStripe = null;
                } else {
                    _tmpRequestCvvStripe = _tmp_8 != 0;
                }
                _item.setRequestCvvStripe(_tmpRequestCvvStripe);
                final Boolean _tmpEmptyCvv;
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfEmptyCvv)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getInt(_cursorIndexOfEmptyCvv);
                }
                if (_tmp_9 == null) {
                    _tmpEmptyCvv = null;
                } else {
                    _tmpEmptyCvv = _tmp_9 != 0;
                }
                _item.setEmptyCvv(_tmpEmptyCvv);
                final Boolean _tmpLastDigits;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfLastDigits)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfLastDigits);
                }
                if (_tmp_10 == null) {
                    _tmpLastDigits = null;
                } else {
                    _tmpLastDigits = _tmp_10 != 0;
                }
                _item.setLastDigits(_tmpLastDigits);
                final String _tmpTagsFirst;
                if (_cursor.isNull(_cursorIndexOfTagsFirst)) {
                    _tmpTagsFirst = null;
                } else {
                    _tmpTagsFirst = _cursor.getString(_cursorIndexOfTagsFirst);
                }
                _item.setTagsFirst(_tmpTagsFirst);
                final String _tmpTagsSecond;
                if (_cursor.isNull(_cursorIndexOfTagsSecond)) {
                    _tmpTagsSecond = null;
                } else {
                    _tmpTagsSecond = _cursor.getString(_cursorIndexOfTagsSecond);
                }
                _item.setTagsSecond(_tmpTagsSecond);
                final Boolean _tmpRiskManagement;
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfRiskManagement)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getInt(_cursorIndexOfRiskManagement);
                }
                if (_tmp_11 == null) {
                    _tmpRiskManagement = null;
                } else {
                    _tmpRiskManagement = _tmp_11 != 0;
                }
                _item.setRiskManagement(_tmpRiskManagement);
                final String _tmpFloorLimit;
                // The floor limit, both percentages and the threshold stay as the stored text; no
                // number parsing happens in this method.
                if (_cursor.isNull(_cursorIndexOfFloorLimit)) {
                    _tmpFloorLimit = null;
                } else {
                    _tmpFloorLimit = _cursor.getString(_cursorIndexOfFloorLimit);
                }
                _item.setFloorLimit(_tmpFloorLimit);
                final String _tmpTargetPercentage;
                if (_cursor.isNull(_cursorIndexOfTargetPercentage)) {
                    _tmpTargetPercentage = null;
                } else {
                    _tmpTargetPercentage = _cursor.getString(_cursorIndexOfTargetPercentage);
                }
                _item.setTargetPercentage(_tmpTargetPercentage);
                final String _tmpMaxTargetPercentage;
                if (_cursor.isNull(_cursorIndexOfMaxTargetPercentage)) {
                    _tmpMaxTargetPercentage = null;
                } else {
                    _tmpMaxTargetPercentage = _cursor.getString(_cursorIndexOfMaxTargetPercentage);
                }
                _item.setMaxTargetPercentage(_tmpMaxTargetPercentage);
                final String _tmpThresholdValue;
                if (_cursor.isNull(_cursorIndexOfThresholdValue)) {
                    _tmpThresholdValue = null;
                } else {
                    _tmpThresholdValue = _cursor.getString(_cursorIndexOfThresholdValue);
                }
                _item.setThresholdValue(_tmpThresholdValue);
                final String _tmpInternalTags;
                if (_cursor.isNull(_cursorIndexOfInternalTags)) {
                    _tmpInternalTags = null;
                } else {
                    _tmpInternalTags = _cursor.getString(_cursorIndexOfInternalTags);
                }
                _item.setInternalTags(_tmpInternalTags);
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfTransactionData)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfTransactionData);
                }
                // the transaction data column holds JSON
                final Object _tmpTransactionData = new Gson().fromJson(_tmp_12, TypeToken.get(TransactionData.class));
                // A new Gson parses each row's text into a TransactionData. A NULL column hands
                // fromJson a null, which Gson returns as null. Malformed JSON throws
                // JsonSyntaxException out of this method, after the finally block closes the
                // cursor.
                _item.setTransactionData((TransactionData) _tmpTransactionData);
                final Boolean _tmpTyped;
                final Integer _tmp_13;
                if (_cursor.isNull(_cursorIndexOfTyped)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getInt(_cursorIndexOfTyped);
                }
                if (_tmp_13 == null) {
                    _tmpTyped = null;
                } else {
                    _tmpTyped = _tmp_13 != 0;
                }
                _item.setTyped(_tmpTyped);
                final Boolean _tmpRequestCvvTyped;
                final Integer _tmp_14;
                if (_cursor.isNull(_cursorIndexOfRequestCvvTyped)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getInt(_cursorIndexOfRequestCvvTyped);
                }
                if (_tmp_14 == null) {
                    _tmpRequestCvvTyped = null;
                } else {
                    _tmpRequestCvvTyped = _tmp_14 != 0;
                }
                _item.setRequestCvvTyped(_tmpRequestCvvTyped);
                final Boolean _tmpAllowIssuerInterest;
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfAllowIssuerInterest)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getInt(_cursorIndexOfAllowIssuerInterest);
                }
                if (_tmp_15 == null) {
                    _tmpAllowIssuerInterest = null;
                } else {
                    _tmpAllowIssuerInterest = _tmp_15 != 0;
                }
                _item.setAllowIssuerInterest(_tmpAllowIssuerInterest);
                final Boolean _tmpAllowPreAuth;
                final Integer _tmp_16;
                if (_cursor.isNull(_cursorIndexOfAllowPreAuth)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getInt(_cursorIndexOfAllowPreAuth);
                }
                if (_tmp_16 == null) {
                    _tmpAllowPreAuth = null;
                } else {
                    _tmpAllowPreAuth = _tmp_16 != 0;
                }
                _item.setAllowPreAuth(_tmpAllowPreAuth);
                final ParameterResponse.EncryptMode _tmpEncryptMode;
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfEncryptMode)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getString(_cursorIndexOfEncryptMode);
                }
                if (_tmp_17 != null) {
                    // Only non-null text reaches valueOf, so a NULL encryptMode yields a null
                    // mode. Text naming no constant throws IllegalArgumentException.
                    _tmpEncryptMode = ParameterResponse.EncryptMode.valueOf(_tmp_17);
                } else {
                    _tmpEncryptMode = null;
                }
                _item.setEncryptMode(_tmpEncryptMode);
                final int _tmpIndexKey;
                // indexKey and indexKeyData are read as plain ints with no null branch.
                _tmpIndexKey = _cursor.getInt(_cursorIndexOfIndexKey);
                _item.setIndexKey(_tmpIndexKey);
                final int _tmpIndexKeyData;
                _tmpIndexKeyData = _cursor.getInt(_cursorIndexOfIndexKeyData);
                _item.setIndexKeyData(_tmpIndexKeyData);
                final boolean _tmpBypassPin;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfBypassPin);
                // bypassPin and validatePan use the same primitive rule as pinServiceCode: 0 gives
                // false, and any nonzero integer gives true.
                _tmpBypassPin = _tmp_18 != 0;
                _item.setBypassPin(_tmpBypassPin);
                final long _tmpMinInstallmentAmount;
                _tmpMinInstallmentAmount = _cursor.getLong(_cursorIndexOfMinInstallmentAmount);
                _item.setMinInstallmentAmount(_tmpMinInstallmentAmount);
                final long _tmpMaxInstallmentAmount;
                _tmpMaxInstallmentAmount = _cursor.getLong(_cursorIndexOfMaxInstallmentAmount);
                _item.setMaxInstallmentAmount(_tmpMaxInstallmentAmount);
                final String _tmpCardBrand;
                if (_cursor.isNull(_cursorIndexOfCardBrand)) {
                    _tmpCardBrand = null;
                } else {
                    _tmpCardBrand = _cursor.getString(_cursorIndexOfCardBrand);
                }
                _item.setCardBrand(_tmpCardBrand);
                final boolean _tmpValidatePan;
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfValidatePan);
                _tmpValidatePan = _tmp_19 != 0;
                _item.setValidatePan(_tmpValidatePan);
                // Each row adds a newly built Product, so every call returns a separate list of
                // separate objects.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query run whether the loop finishes or a
            // column lookup, enum conversion or JSON parse throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList<ParameterResponse.Payload.Bin> getAllBins() {
        final String _sql = "SELECT * FROM bin";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "ranges");
            final ArrayList<ParameterResponse.Payload.Bin> _result = new ArrayList<ParameterResponse.Payload.Bin>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ParameterResponse.Payload.Bin _item;
                _item = new ParameterResponse.Payload.Bin();
                final long _tmpId;
                // The bin id is read as a long without a null check.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfRanges)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfRanges);
                }
                // the ranges column holds a JSON list
                final Type _listType = new TypeToken<ArrayList<ParameterResponse.Payload.Bin.Range>>() {}.getType();
                // The anonymous TypeToken subclass keeps the full generic type, an ArrayList of
                // Range, which a class literal cannot express because of erasure. With it Gson
                // builds Range objects rather than generic maps. A NULL ranges column gives a null
                // list.
                final Object _tmpRanges = new Gson().fromJson(_tmp, TypeToken.get(_listType));
                // The raw ArrayList cast is unchecked. The elements are Range objects only because
                // of the type handed to Gson above.
                _item.setRanges((ArrayList) _tmpRanges);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArrayList<ParameterResponse.WorkingKey> getAllWorkingKeys() {
        final String _sql = "SELECT * FROM workingKey";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfKeyIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "keyIdentifier");
            final int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
            final ArrayList<ParameterResponse.WorkingKey> _result = new ArrayList<ParameterResponse.WorkingKey>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ParameterResponse.WorkingKey _item;
                _item = new ParameterResponse.WorkingKey();
                final int _tmpId;
                // Working key ids are read as int, while product and bin ids are read as long.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    // key, keyIdentifier and challenge are nullable text, copied exactly as
                    // stored, with NULL kept as null.
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                _item.setKey(_tmpKey);
                final String _tmpKeyIdentifier;
                if (_cursor.isNull(_cursorIndexOfKeyIdentifier)) {
                    _tmpKeyIdentifier = null;
                } else {
                    _tmpKeyIdentifier = _cursor.getString(_cursorIndexOfKeyIdentifier);
                }
                _item.setKeyIdentifier(_tmpKeyIdentifier);
                final String _tmpChallenge;
                if (_cursor.isNull(_cursorIndexOfChallenge)) {
                    _tmpChallenge = null;
                } else {
                    _tmpChallenge = _cursor.getString(_cursorIndexOfChallenge);
                }
                _item.setChallenge(_tmpChallenge);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void saveGeneralParameters(Context context,
        ParameterResponse.Payload.GeneralParameters generalParameters) {
        // These objects skip the Room tables and go through BtConnection with the given Context.
        // Every save and load call in this class passes null as the third argument.
        BtConnection.save(generalParameters, context, null);
    }

    @Override
    public ParameterResponse.Payload.GeneralParameters loadGeneralParameters(Context context) {
        // load is told which class to rebuild, and the returned Object is cast back to
        // GeneralParameters.
        return (ParameterResponse.Payload.GeneralParameters) BtConnection.load(context,
                ParameterResponse.Payload.GeneralParameters.class, null);
    }

    @Override
    public void clearGeneralParameters(Context context) {
        // Clearing overwrites the saved value with a freshly constructed GeneralParameters rather
        // than removing it, so clearing is just another save.
        BtConnection.save(new ParameterResponse.Payload.GeneralParameters(), context, null);
    }

    @Override
    public void saveTableContainer(Context context, TableContainer tableContainer) {
        // The whole container is saved as one object, not split into rows the way products and
        // bins are.
        BtConnection.save(tableContainer, context, null);
    }

    @Override
    public TableContainer loadTableContainer(Context context) {
        return (TableContainer) BtConnection.load(context, TableContainer.class, null);
    }

    @Override
    public void clearTableContainer(Context context) {
        // Clearing saves a new container, built from a new TableBC and an empty string, in place
        // of the current one.
        TableContainer tc = new TableContainer(new ParameterResponse.Payload.TableBC(), "");
        BtConnection.save(tc, context, null);
    }

    @Override
    public void savePixModel(Context context, ParameterResponse.Payload.PixModel pix) {
        BtConnection.save(pix, context, null);
    }

    @Override
    public ParameterResponse.Payload.PixModel loadPixModel(Context context) {
        // As with the other loads, the returned Object is cast to the requested class.
        return (ParameterResponse.Payload.PixModel) BtConnection.load(context, ParameterResponse.Payload.PixModel.class, null);
    }

    @Override
    public void clearPixModel(Context context) {
        // Clearing saves a PixModel built from false and an empty string over the stored one
        // instead of deleting it.
        BtConnection.save(
                new ParameterResponse.Payload.PixModel(false, ""),
                context,
                null
        );
    }
}
