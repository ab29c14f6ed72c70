package com.calmeza.dm_sdk.external.dao;

import K5.l_2;

import android.content.Context;

public final class DatabaseKt {
    /**
     * The cast holds only if l_2.p builds a Database subclass for Database.class.
     */
    public static final Database getTransactionDatabase(Context context) {
        return (Database) l_2.p(context, Database.class, "database_transaction").a();
    }
}
