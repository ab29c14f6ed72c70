// Stand-in for PAX NeptuneLite (com.pax.dal.exceptions.IccDevException).
package com.pax.dal.exceptions;

public class IccDevException extends Exception {
    private final int errCode;

    public IccDevException(EIccDevException e) {
        super(e.getErrMsg());
        this.errCode = e.getErrCodeFromBasement();
    }

    public int getErrCode() {
        return errCode;
    }
}
