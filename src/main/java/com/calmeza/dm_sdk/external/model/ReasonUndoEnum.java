/*
 * Three undo reasons: timeout, denial by the card, card removal.
 */
package com.calmeza.dm_sdk.external.model;

public enum ReasonUndoEnum {
    TIME_OUT,
    DENIED_BY_CARD,
    REMOVED_CARD
}
