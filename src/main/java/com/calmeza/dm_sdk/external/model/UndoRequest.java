package com.calmeza.dm_sdk.external.model;

/**
 * Body of POST api/undo/: the NSU of the request to undo, the reason and the second EMV data of
 * the card, if any.
 */
public final class UndoRequest {
    private String nsuRequest;
    private String reasonUndo;
    private String emvDataSecond;

    public UndoRequest(String nsuRequest, String reasonUndo) {
        this.nsuRequest = nsuRequest;
        this.reasonUndo = reasonUndo;
    }

    public final String getNsuRequest() {
        return this.nsuRequest;
    }

    public final String getReasonUndo() {
        return this.reasonUndo;
    }

    public final String getEmvDataSecond() {
        return this.emvDataSecond;
    }

    public final void setEmvDataSecond(String emvDataSecond) {
        this.emvDataSecond = emvDataSecond;
    }
}
