// Stand-in for PAX NeptuneLite (com.pax.dal.exceptions.EPedDevException): the error codes the stand-in raises.
package com.pax.dal.exceptions;

public enum EPedDevException {
    PED_ERR_NO_PIN_INPUT(305, "no PIN entered"),
    PED_ERR_INPUT_CANCEL(306, "PIN entry cancelled"),
    PED_ERR_NO_KEY(301, "key does not exist"),
    PED_ERR_INPUT_DATA(302, "wrong input data");

    private final int errCode;
    private final String errMsg;

    EPedDevException(int errCode, String errMsg) {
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
