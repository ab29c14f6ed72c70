package app.store;

import androidx.room.b_2;

import database.DatabaseHelper;

/**
 * Abstract join of DatabaseHelper and b_2; concrete subclasses must implement both.
 */
public abstract class BaseDataStore implements DatabaseHelper, b_2 {}
