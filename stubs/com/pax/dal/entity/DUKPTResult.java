// Stand-in for PAX NeptuneLite (com.pax.dal.entity.DUKPTResult): a DUKPT operation's output and the KSN used.
package com.pax.dal.entity;

public class DUKPTResult {
    private final byte[] result;
    private final byte[] ksn;

    public DUKPTResult(byte[] result, byte[] ksn) {
        this.result = result;
        this.ksn = ksn;
    }

    public byte[] getResult() {
        return result;
    }

    public byte[] getKsn() {
        return ksn;
    }
}
