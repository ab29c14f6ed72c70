/*
 * Concrete Room database for Database that defines five tables (TransactionStore, Product, Bin,
 * LogModel, WorkingKey) at schema version 1. Room calls createOpenHelper while the database is
 * built. The RoomOpenHelper delegate then creates, drops or validates the tables and notifies
 * builder callbacks as SQLite opens the file. onOpen stores the connection and starts change
 * tracking over the same five tables that createInvalidationTracker lists, and clearAllTables
 * empties all of them in one transaction. The three DAO accessors lazily build one implementation
 * each, all bound to this database instance.
 */
package com.calmeza.dm_sdk.external.dao;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.pos.dao.LogDao;
import app.pos.dao.ParamDao;
import app.pos.dao.ParameterDaoImpl;
import app.pos.dao.TransactionDao;
import app.pos.dao.TransactionStoreDaoImpl;

import logging.LogDaoImpl;

/**
 * Room's builder finds this class by appending _Impl to the Database class name, so renaming or
 * moving it leaves the builder unable to locate an implementation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Cached DAO created on the first transactionDAO call; volatile so a thread that reads it
  // non-null outside the lock also sees a fully constructed object.
  private volatile TransactionDao _transactionDAO;

  // Lazily created by paramDAO, with the same double-checked publication as _transactionDAO.
  private volatile ParamDao _paramDAO;

  // Lazily created by logDAO, with the same double-checked publication as _transactionDAO.
  private volatile LogDao _logDAO;

  // Nothing is opened here: the delegate below is wrapped in a RoomOpenHelper and handed to the
  // configured factory, and its methods run later, when the database file is first accessed.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version; a file stored at another version goes
    // through Room's migration handling before onValidateSchema checks the result.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only when SQLite creates a fresh file; IF NOT EXISTS keeps it from failing when a
      // table is already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // TransactionStore rows are keyed by the text nsuRequest, so a second insert with the same
        // value hits the primary key constraint unless the DAO uses a replace or ignore strategy.
        // Every NOT NULL here must match the notNull flag given in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionStore` (`nsuRequest` TEXT NOT NULL, `amount` INTEGER NOT NULL, `typeTransaction` TEXT NOT NULL, `installments` INTEGER NOT NULL, `transactionStatus` TEXT NOT NULL, `date` INTEGER NOT NULL, `nsuResponse` TEXT, `emvDataSecond` TEXT, `reasonUndo` TEXT, `transactionReceipt` TEXT, `track2` TEXT, `brand` TEXT, `authentication` TEXT, `entryMode` TEXT, `emvDataFirst` TEXT, `merchantCode` TEXT, `logicalNumber` TEXT, `hashCard` TEXT, `nsuAcquirer` TEXT, `authAcquirer` TEXT, `issuerScriptsResults` TEXT, `printReceipt` INTEGER NOT NULL, `isPreAuth` INTEGER NOT NULL, `encryptMode` TEXT NOT NULL, `keyId` TEXT, `workingKey` TEXT, `TID` TEXT, `challenge` TEXT, `indexKeyData` INTEGER, `panMasked` TEXT, `acquirerName` TEXT NOT NULL, `cardHolderName` TEXT, `nsuAcquirerCancellation` TEXT, PRIMARY KEY(`nsuRequest`))");
        // Product gets the surrogate AUTOINCREMENT key idInternal, so the separate id column may
        // repeat across rows; AUTOINCREMENT values are not reused, even after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`label` TEXT NOT NULL, `idInternal` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `application` INTEGER NOT NULL, `type` TEXT NOT NULL, `binId` INTEGER NOT NULL, `minInstallment` INTEGER NOT NULL, `maxInstallment` INTEGER NOT NULL, `minAmount` INTEGER NOT NULL, `maxAmount` INTEGER NOT NULL, `ctls` INTEGER, `chip` INTEGER, `stripe` INTEGER, `fallbackStripe` INTEGER, `fallbackCtls` INTEGER, `requestPin` INTEGER, `pinServiceCode` INTEGER NOT NULL, `requestCvvStripe` INTEGER, `emptyCvv` INTEGER, `lastDigits` INTEGER, `tagsFirst` TEXT, `tagsSecond` TEXT, `riskManagement` INTEGER, `floorLimit` TEXT, `targetPercentage` TEXT, `maxTargetPercentage` TEXT, `thresholdValue` TEXT, `internalTags` TEXT, `transactionData` TEXT, `typed` INTEGER, `requestCvvTyped` INTEGER, `allowIssuerInterest` INTEGER, `allowPreAuth` INTEGER, `encryptMode` TEXT, `indexKey` INTEGER NOT NULL, `indexKeyData` INTEGER NOT NULL, `bypassPin` INTEGER NOT NULL, `minInstallmentAmount` INTEGER NOT NULL, `maxInstallmentAmount` INTEGER NOT NULL, `cardBrand` TEXT NOT NULL, `validatePan` INTEGER NOT NULL)");
        // Bin uses its own id as primary key without AUTOINCREMENT; ranges is a single nullable
        // TEXT value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Bin` (`id` INTEGER NOT NULL, `ranges` TEXT, PRIMARY KEY(`id`))");
        // LogModel declares all seven columns NOT NULL; its id key is AUTOINCREMENT, so ids of
        // deleted log rows are not handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LogModel` (`tag` TEXT NOT NULL, `message` TEXT NOT NULL, `type` TEXT NOT NULL, `referenceId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isSubmitted` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // WorkingKey requires all three text columns, and its id key is AUTOINCREMENT like Product
        // and LogModel.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkingKey` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `keyIdentifier` TEXT NOT NULL, `challenge` TEXT NOT NULL)");
        // room_master_table holds the identity hash Room compares on each open; if the stored
        // value differs from the one passed to RoomOpenHelper below, opening fails, so this
        // literal and both constructor arguments must stay identical.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row under the fixed key, so rerunning table creation
        // overwrites that row instead of adding another.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1557d46516f0d8c88f7a7a29201a6792')");
      }

      // Used by destructive migration: drops each entity table but leaves room_master_table, which
      // createAllTables then rewrites with the current hash.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // No foreign keys link these tables, so the drop order has no effect; callbacks are told
        // only after all five drops succeed.
        db.execSQL("DROP TABLE IF EXISTS `TransactionStore`");
        db.execSQL("DROP TABLE IF EXISTS `Product`");
        db.execSQL("DROP TABLE IF EXISTS `Bin`");
        db.execSQL("DROP TABLE IF EXISTS `LogModel`");
        db.execSQL("DROP TABLE IF EXISTS `WorkingKey`");
        // mCallbacks is null when the builder was given no callbacks; the size is read once, so a
        // callback added during the loop is not visited.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, so builder callbacks can seed rows into tables
      // that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      // Runs on every open of the file, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored first so code run from the callbacks below can already use this
        // database.
        mDatabase = db;
        // Change tracking is prepared on this connection before callbacks run, so writes those
        // callbacks make can still be observed.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            final RoomDatabase.Callback _callback = (RoomDatabase.Callback) mCallbacks.get(_i);
            _callback.onOpen(db);
          }
        }
      }

      // Removes Room's FTS sync triggers before a migration; this schema declares no FTS tables,
      // so normally there is nothing to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing to rebuild after migration, since no FTS tables or views are declared.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks TransactionStore, Product, Bin, LogModel and WorkingKey in that order and returns
      // at the first mismatch, so later tables go unchecked once one fails. RoomOpenHelper turns a
      // false result into an exception that fails the open and carries the message built here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity 33 equals the TransactionStore column count. Column arguments are name, type
        // affinity, notNull, position within the primary key (1 for the first key column, 0 for
        // none) and default value; each must agree with CREATE TABLE or validation fails.
        final HashMap<String, TableInfo.Column> _columnsTransactionStore = new HashMap<String, TableInfo.Column>(33);
        // nsuRequest is the only column at key position 1, matching PRIMARY KEY(`nsuRequest`).
        _columnsTransactionStore.put("nsuRequest", new TableInfo.Column("nsuRequest", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("typeTransaction", new TableInfo.Column("typeTransaction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("installments", new TableInfo.Column("installments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("transactionStatus", new TableInfo.Column("transactionStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("nsuResponse", new TableInfo.Column("nsuResponse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("emvDataSecond", new TableInfo.Column("emvDataSecond", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("reasonUndo", new TableInfo.Column("reasonUndo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("transactionReceipt", new TableInfo.Column("transactionReceipt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("track2", new TableInfo.Column("track2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("authentication", new TableInfo.Column("authentication", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("entryMode", new TableInfo.Column("entryMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("emvDataFirst", new TableInfo.Column("emvDataFirst", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("merchantCode", new TableInfo.Column("merchantCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("logicalNumber", new TableInfo.Column("logicalNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("hashCard", new TableInfo.Column("hashCard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("nsuAcquirer", new TableInfo.Column("nsuAcquirer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("authAcquirer", new TableInfo.Column("authAcquirer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("issuerScriptsResults", new TableInfo.Column("issuerScriptsResults", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("printReceipt", new TableInfo.Column("printReceipt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("isPreAuth", new TableInfo.Column("isPreAuth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("encryptMode", new TableInfo.Column("encryptMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("keyId", new TableInfo.Column("keyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("workingKey", new TableInfo.Column("workingKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("TID", new TableInfo.Column("TID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("challenge", new TableInfo.Column("challenge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable here while Product declares its own indexKeyData NOT NULL; each table is
        // validated on its own, so the two definitions never conflict.
        _columnsTransactionStore.put("indexKeyData", new TableInfo.Column("indexKeyData", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("panMasked", new TableInfo.Column("panMasked", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("acquirerName", new TableInfo.Column("acquirerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("cardHolderName", new TableInfo.Column("cardHolderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionStore.put("nsuAcquirerCancellation", new TableInfo.Column("nsuAcquirerCancellation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionStore = new TableInfo("TransactionStore", _columnsTransactionStore, _foreignKeysTransactionStore, _indicesTransactionStore);
        // Reads the live columns, foreign keys and indices of the table from the open database.
        final TableInfo _existingTransactionStore = TableInfo.read(db, "TransactionStore");
        // Example: a file whose TransactionStore lacks nsuAcquirerCancellation yields a TableInfo
        // with 32 columns, equals returns false, and the message lists both the expected and the
        // found descriptions.
        if (!_infoTransactionStore.equals(_existingTransactionStore)) {
          // The text in parentheses names the entity class mapped to the table, so the failure
          // shows which model is out of step with the file.
          return new RoomOpenHelper.ValidationResult(false, "TransactionStore(com.calmeza.dm_sdk.external.model.TransactionStore).\n"
                  + " Expected:\n" + _infoTransactionStore + "\n"
                  + " Found:\n" + _existingTransactionStore);
        }
        // 41 slots for the 41 Product columns.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(41);
        _columnsProduct.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // idInternal is the sole key column, matching its AUTOINCREMENT declaration; id is an
        // ordinary NOT NULL column.
        _columnsProduct.put("idInternal", new TableInfo.Column("idInternal", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("application", new TableInfo.Column("application", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("binId", new TableInfo.Column("binId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("minInstallment", new TableInfo.Column("minInstallment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("maxInstallment", new TableInfo.Column("maxInstallment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("minAmount", new TableInfo.Column("minAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("maxAmount", new TableInfo.Column("maxAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable INTEGER columns such as ctls can hold NULL as a value distinct from 0; notNull
        // false must match their lack of NOT NULL in createAllTables.
        _columnsProduct.put("ctls", new TableInfo.Column("ctls", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("chip", new TableInfo.Column("chip", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("stripe", new TableInfo.Column("stripe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("fallbackStripe", new TableInfo.Column("fallbackStripe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("fallbackCtls", new TableInfo.Column("fallbackCtls", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("requestPin", new TableInfo.Column("requestPin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("pinServiceCode", new TableInfo.Column("pinServiceCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("requestCvvStripe", new TableInfo.Column("requestCvvStripe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("emptyCvv", new TableInfo.Column("emptyCvv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("lastDigits", new TableInfo.Column("lastDigits", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("tagsFirst", new TableInfo.Column("tagsFirst", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("tagsSecond", new TableInfo.Column("tagsSecond", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("riskManagement", new TableInfo.Column("riskManagement", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("floorLimit", new TableInfo.Column("floorLimit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("targetPercentage", new TableInfo.Column("targetPercentage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("maxTargetPercentage", new TableInfo.Column("maxTargetPercentage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("thresholdValue", new TableInfo.Column("thresholdValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("internalTags", new TableInfo.Column("internalTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("transactionData", new TableInfo.Column("transactionData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("typed", new TableInfo.Column("typed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("requestCvvTyped", new TableInfo.Column("requestCvvTyped", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("allowIssuerInterest", new TableInfo.Column("allowIssuerInterest", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("allowPreAuth", new TableInfo.Column("allowPreAuth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("encryptMode", new TableInfo.Column("encryptMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("indexKey", new TableInfo.Column("indexKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("indexKeyData", new TableInfo.Column("indexKeyData", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("bypassPin", new TableInfo.Column("bypassPin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("minInstallmentAmount", new TableInfo.Column("minInstallmentAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("maxInstallmentAmount", new TableInfo.Column("maxInstallmentAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("cardBrand", new TableInfo.Column("cardBrand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("validatePan", new TableInfo.Column("validatePan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(db, "Product");
        if (!_infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "Product(com.calmeza.dm_sdk.external.model.ParameterResponse.Payload.Product).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // Bin has two columns: id at key position 1 and the nullable ranges.
        final HashMap<String, TableInfo.Column> _columnsBin = new HashMap<String, TableInfo.Column>(2);
        _columnsBin.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBin.put("ranges", new TableInfo.Column("ranges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBin = new TableInfo("Bin", _columnsBin, _foreignKeysBin, _indicesBin);
        final TableInfo _existingBin = TableInfo.read(db, "Bin");
        if (!_infoBin.equals(_existingBin)) {
          return new RoomOpenHelper.ValidationResult(false, "Bin(com.calmeza.dm_sdk.external.model.ParameterResponse.Payload.Bin).\n"
                  + " Expected:\n" + _infoBin + "\n"
                  + " Found:\n" + _existingBin);
        }
        // Seven slots for the seven LogModel columns.
        final HashMap<String, TableInfo.Column> _columnsLogModel = new HashMap<String, TableInfo.Column>(7);
        _columnsLogModel.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("referenceId", new TableInfo.Column("referenceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogModel.put("isSubmitted", new TableInfo.Column("isSubmitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id comes last in the map yet is key position 1, because the position counts within the
        // primary key, not within the column order.
        _columnsLogModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogModel = new TableInfo("LogModel", _columnsLogModel, _foreignKeysLogModel, _indicesLogModel);
        final TableInfo _existingLogModel = TableInfo.read(db, "LogModel");
        if (!_infoLogModel.equals(_existingLogModel)) {
          return new RoomOpenHelper.ValidationResult(false, "LogModel(com.calmeza.dm_sdk.external.model.LogModel).\n"
                  + " Expected:\n" + _infoLogModel + "\n"
                  + " Found:\n" + _existingLogModel);
        }
        // WorkingKey has four columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsWorkingKey = new HashMap<String, TableInfo.Column>(4);
        _columnsWorkingKey.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkingKey.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkingKey.put("keyIdentifier", new TableInfo.Column("keyIdentifier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkingKey.put("challenge", new TableInfo.Column("challenge", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkingKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkingKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkingKey = new TableInfo("WorkingKey", _columnsWorkingKey, _foreignKeysWorkingKey, _indicesWorkingKey);
        final TableInfo _existingWorkingKey = TableInfo.read(db, "WorkingKey");
        // WorkingKey is the last table checked; passing it means every table matched.
        if (!_infoWorkingKey.equals(_existingWorkingKey)) {
          return new RoomOpenHelper.ValidationResult(false, "WorkingKey(com.calmeza.dm_sdk.external.model.ParameterResponse.WorkingKey).\n"
                  + " Expected:\n" + _infoWorkingKey + "\n"
                  + " Found:\n" + _existingWorkingKey);
        }
        // A valid result carries no message and lets the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1557d46516f0d8c88f7a7a29201a6792", "1557d46516f0d8c88f7a7a29201a6792");
    // The file name comes from the builder configuration, and the callback is the RoomOpenHelper,
    // so SQLite create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // Uses whatever factory the builder was given; Room supplies a framework-backed factory when
    // none is set.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names the five tables whose writes are reported to observers; the empty maps mean no FTS
  // shadow tables and no views. A table created above but missing here would never notify
  // observers of its changes.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TransactionStore","Product","Bin","LogModel","WorkingKey");
  }

  // Removes every row from the five tables but keeps the tables themselves and room_master_table.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so a failure part-way leaves the tables as they
      // were.
      super.beginTransaction();
      // DELETE does not reset AUTOINCREMENT counters, so new Product, LogModel and WorkingKey rows
      // keep numbering above the highest ids used before the clear.
      _db.execSQL("DELETE FROM `TransactionStore`");
      _db.execSQL("DELETE FROM `Product`");
      _db.execSQL("DELETE FROM `Bin`");
      _db.execSQL("DELETE FROM `LogModel`");
      _db.execSQL("DELETE FROM `WorkingKey`");
      // Success is marked only after the last delete; if any delete throws, endTransaction rolls
      // them all back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction on both paths so the connection is not left inside it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if the caller already had one open, this
      // transaction was nested and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which type converters each DAO needs; every DAO maps to an empty list, so the
  // builder need not supply any.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    final List<Class<?>> _noConverters = Collections.emptyList();
    _typeConvertersMap.put(TransactionDao.class, _noConverters);
    _typeConvertersMap.put(ParamDao.class, _noConverters);
    _typeConvertersMap.put(LogDao.class, _noConverters);
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so the set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist at version 1, so only migrations added to the builder can apply.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked lazy creation: the unlocked read serves the common path, and the second null
  // test inside the lock stops two threads that both saw null from building two instances. The DAO
  // receives this database and so shares its connection and transactions.
  @Override
  public TransactionDao transactionDAO() {
    if (_transactionDAO != null) {
      return _transactionDAO;
    } else {
      // All three accessors lock on this same object, so their first-time creations also wait on
      // one another.
      synchronized(this) {
        if(_transactionDAO == null) {
          _transactionDAO = new TransactionStoreDaoImpl(this);
        }
        return _transactionDAO;
      }
    }
  }

  // Same double-checked pattern as transactionDAO, building ParameterDaoImpl once.
  @Override
  public ParamDao paramDAO() {
    if (_paramDAO != null) {
      return _paramDAO;
    } else {
      synchronized(this) {
        if(_paramDAO == null) {
          _paramDAO = new ParameterDaoImpl(this);
        }
        return _paramDAO;
      }
    }
  }

  // Same pattern again; this implementation comes from the logging package rather than
  // app.pos.dao.
  @Override
  public LogDao logDAO() {
    if (_logDAO != null) {
      return _logDAO;
    } else {
      synchronized(this) {
        if(_logDAO == null) {
          _logDAO = new LogDaoImpl(this);
        }
        return _logDAO;
      }
    }
  }
}
