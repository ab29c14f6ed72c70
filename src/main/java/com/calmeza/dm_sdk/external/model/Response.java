/*
 * Mutable result holding an error flag, a numeric code and a message array; the constructor takes
 * them in error, code, messages order.
 */
package com.calmeza.dm_sdk.external.model;

public class Response {
    private int code;
    private boolean error;
    /**
     * The array is stored and returned by reference, so changes a caller makes to it are seen by
     * every holder.
     */
    private String[] messages;

    public Response(boolean error, int code, String[] messages) {
        this.error = error;
        this.code = code;
        this.messages = messages;
    }

    public int getCode() {
        return this.code;
    }

    public boolean getError() {
        return this.error;
    }

    public String[] getMessages() {
        return this.messages;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }
}
