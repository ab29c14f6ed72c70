/*
 * Maps each terminal information item to a fixed int code and back.
 */
package br.com.zentarex.bcinterfacetectoy.model;

public enum ETerminalInfo {
    SN(1), PN(2), MODEL(3), MANUFACTURER(4), APP_VERSION(5), BC_ANDROID_VERSION(6), HAS_CONTACTLESS(7), PAY_WAVE(8), PAY_PASS(9),
    EXPRESS_PAY(10), D_PAS(11), JCB(12), PURE(13), ENTRY(14), KERNEL_EMV(15), HAS_PHYSICAL_KEYBOARD(16), UNKNOWN(-999);

    private final int code;

    ETerminalInfo(int code) {
        this.code = code;
    }

    /**
     * Scans values() in order and returns the first constant whose code equals intNum; unmatched
     * ints such as 0 or 17 give UNKNOWN, as does -999 itself.
     */
    public static ETerminalInfo getByInt(int intNum) {
        for (ETerminalInfo errNumber : ETerminalInfo.values()) {
            if (errNumber.getCode() == intNum)
                return errNumber;
        }
        return ETerminalInfo.UNKNOWN;
    }

    public int getCode() {
        return code;
    }

}
