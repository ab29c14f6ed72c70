/*
 * Enumerates five connector states, from blocked and locked to a default.
 */
package com.calmeza.dm_sdk.external.model;

public enum ConnectorState {
    BLOCKED,
    SELECT_APPLICATION,
    LOCKED,
    INTERNAL,
    DEFAULT
}
