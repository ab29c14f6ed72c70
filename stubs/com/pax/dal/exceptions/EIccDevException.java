// Stand-in for PAX NeptuneLite (com.pax.dal.exceptions.EIccDevException): the error codes the stand-in raises.
package com.pax.dal.exceptions;

public enum EIccDevException {
    DEVICES_ERR_UNEXPECTED(99, "unexpected error"),
    DEVICES_ERR_NO_CARD(1, "no card in the slot"),
    DEVICES_ERR_NOT_OPEN(2, "card not powered");

    private final int errCode;
    private final String errMsg;

    EIccDevException(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCodeFromBasement() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
