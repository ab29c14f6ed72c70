// Stand-in for PAX NeptuneLite: IPicc of the stand-in terminal. picc.present=true means a card is in the
// field (stubs/terminal.properties or TerminalSettings.set); detect activates it (type picc.type, UID picc.uid,
// ATS picc.ats) and cmdExchange talks to the EMV card of the card.* settings. remove() waits for the card to
// leave: the stand-in takes it away (picc.present=false in this process).
package com.pax.neptunelite.api;

import android.util.Log;

import com.pax.dal.IPicc;
import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.EPiccRemoveMode;
import com.pax.dal.entity.PiccCardInfo;
import com.pax.dal.exceptions.EPiccDevException;
import com.pax.dal.exceptions.PiccDevException;

import java.util.Arrays;

import standin.terminal.TerminalSettings;

final class StandInPicc implements IPicc {
    private boolean opened;
    private EmvCard card;

    @Override
    public synchronized void open() {
        opened = true;
    }

    @Override
    public synchronized void close() {
        opened = false;
        card = null;
    }

    @Override
    public void setLed(byte led) throws PiccDevException {
        if (!opened) {
            throw new PiccDevException(EPiccDevException.DEVICES_ERR_NOT_OPEN);
        }
        Log.d("StandInPicc", String.format("LEDs %02x", led));
    }

    @Override
    public synchronized byte[] cmdExchange(byte[] send, int len) throws PiccDevException {
        if (!opened) {
            throw new PiccDevException(EPiccDevException.DEVICES_ERR_NOT_OPEN);
        }
        if (card == null || !TerminalSettings.flag("picc.present")) {
            card = null;
            throw new PiccDevException(EPiccDevException.DEVICES_ERR_NO_CARD);
        }
        return card.process(Arrays.copyOf(send, len));
    }

    @Override
    public synchronized PiccCardInfo detect(EDetectMode mode) throws PiccDevException {
        if (!opened) {
            throw new PiccDevException(EPiccDevException.DEVICES_ERR_NOT_OPEN);
        }
        if (!TerminalSettings.flag("picc.present")) {
            card = null;
            return null;
        }
        card = new EmvCard(true);
        return new PiccCardInfo((byte) TerminalSettings.get("picc.type", "A").charAt(0), (byte) 0,
                TerminalSettings.hex("picc.uid"), TerminalSettings.hex("picc.ats"));
    }

    @Override
    public synchronized void remove(EPiccRemoveMode mode, byte cid) throws PiccDevException {
        if (!opened) {
            throw new PiccDevException(EPiccDevException.DEVICES_ERR_NOT_OPEN);
        }
        card = null;
        TerminalSettings.set("picc.present", "false");
    }

    /** The stand-in reader has no carrier to reset. */
    @Override
    public void resetCarrier() throws PiccDevException {
        throw new PiccDevException(EPiccDevException.DEVICES_ERR_NO_SUPPORT);
    }
}
