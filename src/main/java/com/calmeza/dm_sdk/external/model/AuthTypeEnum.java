/*
 * Lists three authorization modes: online, offline and no password.
 */
package com.calmeza.dm_sdk.external.model;

public enum AuthTypeEnum {
    ONLINE,
    OFFLINE,
    NOPASSWORD
}
