package com.calmeza.dm_sdk.external.dao;

import androidx.room.Room;

import android.content.Context;

public final class DatabaseKt {
    /**
     * The cast holds only if Room.databaseBuilder builds a Database subclass for Database.class.
     */
    public static final Database getTransactionDatabase(Context context) {
        return (Database) Room.databaseBuilder(context, Database.class, "database_transaction").build();
    }
}
