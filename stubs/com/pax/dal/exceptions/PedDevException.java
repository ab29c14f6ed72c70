// Stand-in for PAX NeptuneLite (com.pax.dal.exceptions.PedDevException).
package com.pax.dal.exceptions;

public class PedDevException extends Exception {
    private final int errCode;

    public PedDevException(EPedDevException e) {
        super(e.getErrMsg());
        this.errCode = e.getErrCodeFromBasement();
    }

    public int getErrCode() {
        return errCode;
    }
}
