// Stand-in for PAX NeptuneLite: IIcc of the stand-in terminal. Slot 0 holds the card when icc.present=true
// (stubs/terminal.properties or TerminalSettings.set("icc.present", "true")); init powers it (the ATR is icc.atr)
// and the APDUs go to the EMV card of the card.* settings.
package com.pax.neptunelite.api;

import com.pax.dal.IIcc;
import com.pax.dal.entity.ApduRespInfo;
import com.pax.dal.entity.ApduSendInfo;
import com.pax.dal.exceptions.EIccDevException;
import com.pax.dal.exceptions.IccDevException;

import java.util.Arrays;

import standin.terminal.TerminalSettings;

final class StandInIcc implements IIcc {
    private EmvCard card;

    @Override
    public synchronized byte[] init(byte slot) throws IccDevException {
        if (!detect(slot)) {
            throw new IccDevException(EIccDevException.DEVICES_ERR_NO_CARD);
        }
        card = new EmvCard(false);
        return TerminalSettings.hex("icc.atr");
    }

    @Override
    public synchronized void close(byte slot) {
        card = null;
    }

    @Override
    public boolean detect(byte slot) {
        return slot == 0 && TerminalSettings.flag("icc.present");
    }

    @Override
    public synchronized ApduRespInfo isoCommandByApdu(byte slot, ApduSendInfo send) throws IccDevException {
        if (!detect(slot)) {
            card = null;
            throw new IccDevException(EIccDevException.DEVICES_ERR_NO_CARD);
        }
        if (card == null) {
            throw new IccDevException(EIccDevException.DEVICES_ERR_NOT_OPEN);
        }
        byte[] data = send.getDataIn();
        byte[] apdu = EmvCard.cat(send.getCommand(), data.length > 0 ? new byte[]{(byte) data.length} : new byte[0], data);
        byte[] resp = card.process(apdu);
        return new ApduRespInfo(Arrays.copyOf(resp, resp.length - 2), resp[resp.length - 2], resp[resp.length - 1]);
    }
}
