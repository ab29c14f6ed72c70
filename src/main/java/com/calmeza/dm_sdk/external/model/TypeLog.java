package com.calmeza.dm_sdk.external.model;

/**
 * Levels of a LogModel row.
 */
public enum TypeLog {
    DEBUG,
    ERROR,
    INFORMATION
}
