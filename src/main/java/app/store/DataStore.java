package app.store;

import androidx.room.b_2;

import database.DatabaseHelper;

/**
 * Same pairing as BaseDataStore; concrete subclasses must implement both interfaces.
 */
public abstract class DataStore implements DatabaseHelper, b_2 {}
