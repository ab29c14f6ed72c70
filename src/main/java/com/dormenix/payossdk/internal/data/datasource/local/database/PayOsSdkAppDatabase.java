/*
 * Abstract Room database that exposes the transaction DAO and holds two shared statics: a volatile
 * instance slot and an SpiFacade created when the class loads.
 */
package com.dormenix.payossdk.internal.data.datasource.local.database;

import app.printer.spi.SpiFacade;
import app.transactions.TransactionStoreDao;

import androidx.room.RoomDatabase;

public abstract class PayOsSdkAppDatabase extends RoomDatabase {

  public static final SpiFacade spiFacade = new SpiFacade();

  public static volatile PayOsSdkAppDatabase instance;

  public abstract TransactionStoreDao transactionStoreDao();

}
