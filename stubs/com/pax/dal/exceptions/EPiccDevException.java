// Stand-in for PAX NeptuneLite (com.pax.dal.exceptions.EPiccDevException): the error codes the stand-in raises.
package com.pax.dal.exceptions;

public enum EPiccDevException {
    DEVICES_ERR_NO_SUPPORT(97, "not supported"),
    DEVICES_ERR_NOT_OPEN(2, "device not open"),
    DEVICES_ERR_NO_CARD(8, "no card in the field");

    private final int errCode;
    private final String errMsg;

    EPiccDevException(int errCode, String errMsg) {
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
