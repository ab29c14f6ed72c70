// Stand-in for PAX NeptuneLite (com.pax.dal.entity.PiccCardInfo): a card found in the contactless field.
package com.pax.dal.entity;

public class PiccCardInfo {
    private final byte cardType;
    private final byte cid;
    private final byte[] serialInfo;
    private final byte[] other;

    public PiccCardInfo(byte cardType, byte cid, byte[] serialInfo, byte[] other) {
        this.cardType = cardType;
        this.cid = cid;
        this.serialInfo = serialInfo;
        this.other = other;
    }

    /** 'A' (65) or 'B' (66). */
    public byte getCardType() {
        return cardType;
    }

    public byte getCID() {
        return cid;
    }

    public byte[] getSerialInfo() {
        return serialInfo;
    }

    public byte[] getOther() {
        return other;
    }
}
