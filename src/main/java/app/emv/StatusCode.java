/*
 * Keeps a numeric status code; the message argument is not stored.
 */
package app.emv;

public final class StatusCode {
    public final int code;

    public StatusCode(String message, int code) {
        this.code = code;
    }
}
