/*
 * Abstract Room database whose three accessors return the transaction, parameter and log DAOs;
 * Database_Impl implements them.
 */
package com.calmeza.dm_sdk.external.dao;

import androidx.room.RoomDatabase;

import app.pos.dao.LogDao;
import app.pos.dao.ParamDao;
import app.pos.dao.TransactionDao;

public abstract class Database extends RoomDatabase {


    public abstract TransactionDao transactionDAO();

    public abstract ParamDao paramDAO();

    public abstract LogDao logDAO();
}
