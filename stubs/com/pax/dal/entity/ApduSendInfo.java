// Stand-in for PAX NeptuneLite (com.pax.dal.entity.ApduSendInfo): an ISO 7816 command (CLA INS P1 P2, Lc, data, Le).
package com.pax.dal.entity;

public class ApduSendInfo {
    private byte[] command = new byte[4];
    private byte[] dataIn = new byte[0];
    private int lc;
    private int le;

    public void setCommand(byte[] command) {
        this.command = command;
    }

    public void setDataIn(byte[] dataIn) {
        this.dataIn = dataIn == null ? new byte[0] : dataIn;
    }

    public void setLc(int lc) {
        this.lc = lc;
    }

    public void setLe(int le) {
        this.le = le;
    }

    public byte[] getCommand() {
        return command;
    }

    /** The first Lc bytes of the data. */
    public byte[] getDataIn() {
        return java.util.Arrays.copyOf(dataIn, Math.min(lc, dataIn.length));
    }

    public int getLe() {
        return le;
    }
}
