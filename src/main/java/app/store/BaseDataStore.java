package app.store;

import androidx.room.DelegatingOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Abstract join of SupportSQLiteOpenHelper and DelegatingOpenHelper; concrete subclasses must implement both.
 */
public abstract class BaseDataStore implements SupportSQLiteOpenHelper, DelegatingOpenHelper {}
