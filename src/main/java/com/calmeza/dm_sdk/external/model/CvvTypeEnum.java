/*
 * Records whether a card's security code exists, is unreadable or was not requested.
 */
package com.calmeza.dm_sdk.external.model;

public enum CvvTypeEnum {
    NO_EXISTS,
    UNREADABLE,
    EXISTS,
    NOT_REQUESTED
}
