/*
 * Declares no members; a concrete subclass supplies both the SupportSQLiteOpenHelper and the
 * DelegatingOpenHelper methods.
 */
package app.store;

import androidx.room.DelegatingOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class DataStore implements SupportSQLiteOpenHelper, DelegatingOpenHelper {}
