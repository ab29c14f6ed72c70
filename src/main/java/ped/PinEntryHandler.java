package ped;

import com.pax.dal.entity.EKeyCode;
import com.pax.dal.exceptions.PedDevException;

/**
 * Follows the keys of a PIN entry on the PED (PinBroadcastReceiver passes them in): counts the
 * digits typed so far. The PED's factory (app.nfc.AndroidFactory.forPed) gives the instance its PED.
 */
public final class PinEntryHandler {
    public static PinEntryHandler instance = new PinEntryHandler(null);
    public Object ped;
    public int digits;
    public boolean finished;

    public PinEntryHandler(Object ped) {
        this.ped = ped;
    }

    /** Starts a new PIN entry. */
    public void resetPin() throws PedDevException {
        digits = 0;
        finished = false;
    }

    public void onKeyEvent(EKeyCode key) {
        switch (key) {
            case KEY_CLEAR:
                digits = 0;
                break;
            case KEY_ENTER:
            case KEY_CANCEL:
                finished = true;
                break;
            default:
                digits++;
                break;
        }
    }
}
