/*
 * Concrete Room database for a single table, payOsSdkTransactionStore. It creates the transaction
 * DAO lazily, hands schema opening to a DatabaseOpenDelegate built around this instance, and
 * declares no type converters, auto-migration specs or auto-migrations. Invalidation tracking
 * covers only that one table, and clearing all tables empties only that table.
 */
package com.dormenix.payossdk.internal.data.datasource.local.database;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;
import androidx.sqlite.SQLiteConnection;

import app.database.DatabaseOpenDelegate;
import app.transactions.TransactionStoreDao;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PayOsSdkAppDatabase_Impl extends PayOsSdkAppDatabase {
  // Built on the first transactionStoreDao call and reused afterwards, so each database holds one
  // DAO.
  public final Lazy _transactionStoreDao = LazyKt.lazy(() -> new TransactionStoreDao(this));

  @Override
  public final RoomOpenDelegate createOpenDelegate() {
    // A new delegate is made per call, and passing this database lets it start the invalidation
    // tracker below.
    final RoomOpenDelegate _openDelegate = new DatabaseOpenDelegate(this);
    return _openDelegate;
  }

  @Override
  public final Map getRequiredTypeConverterClasses() {
    final Map _typeConvertersMap = new LinkedHashMap<>();
    // The DAO class is registered with an empty list, so it needs no type converters.
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(TransactionStoreDao.class), CollectionsKt.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecClasses() {
    final Set _autoMigrationSpecsSet = new LinkedHashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List createAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new LinkedHashMap<String, String>();
    final Map<String, Set<String>> _viewTables = new LinkedHashMap<String, Set<String>>();
    // Only the transaction table is observed; no shadow tables or views are mapped.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "payOsSdkTransactionStore");
  }

  @Override
  public final void clearAllTables() {
    // Clears the one table, passing false for the foreign-key flag.
    performClear(false, "payOsSdkTransactionStore");
  }

  /** Lets the open delegate start the invalidation tracker on a newly opened connection. */
  public final void initInvalidationTracker(final SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public final TransactionStoreDao transactionStoreDao() {
    return (TransactionStoreDao) _transactionStoreDao.getValue();
  }
}
