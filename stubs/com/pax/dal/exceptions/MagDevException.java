// Stand-in for PAX NeptuneLite (com.pax.dal.exceptions.MagDevException).
package com.pax.dal.exceptions;

public class MagDevException extends Exception {
    private final int errCode;

    public MagDevException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
