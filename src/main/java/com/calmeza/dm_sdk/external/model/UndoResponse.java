package com.calmeza.dm_sdk.external.model;

/**
 * Answer of POST api/undo/; only the common error, code and messages.
 */
public final class UndoResponse extends Response {
    public UndoResponse(boolean error, int code, String[] messages) {
        super(error, code, messages);
    }
}
