// Stand-in for PAX NeptuneLite (com.pax.dal.exceptions.PiccDevException).
package com.pax.dal.exceptions;

public class PiccDevException extends Exception {
    private final int errCode;

    public PiccDevException(EPiccDevException e) {
        super(e.getErrMsg());
        this.errCode = e.getErrCodeFromBasement();
    }

    public int getErrCode() {
        return errCode;
    }
}
