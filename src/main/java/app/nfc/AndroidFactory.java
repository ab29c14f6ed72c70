package app.nfc;

import com.pax.dal.IPed;
import com.pax.dal.exceptions.PedDevException;

import ped.PinEntryHandler;

/**
 * Holds the PAX PED for the pinpad library's upcalls (FuncoesPaxNeptune): one shared instance whose
 * target is the PED last passed to forPed, the PIN entry state and the mapping of PED errors to the
 * library's return codes.
 */
public class AndroidFactory {
    /** Unbound (isAvailable false) until forPed gives it a PED. */
    public static AndroidFactory instance = new AndroidFactory(0, null);
    /** A PIN entry or DUKPT operation is running on the PED. */
    public static boolean inputActive;
    /** The PED's key interval was set. */
    public static boolean intervalSet;
    /** The PED error code of the last failed operation (0 = none). */
    public static int errorCode;
    /** The prompt of the PIN entry in progress. */
    public static String prompt;
    public final int kind;
    public Object target;

    public AndroidFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The shared instance bound to the given PED; it also becomes the PED of the PIN key handler. */
    public static synchronized AndroidFactory forPed(IPed ped) {
        if (ped != null) {
            instance.target = ped;
            synchronized (PinEntryHandler.class) {
                PinEntryHandler.instance.ped = ped;
            }
        }
        return instance;
    }

    public boolean isAvailable() {
        return target != null;
    }

    public static void setPrompt(String text) {
        prompt = text;
    }

    /**
     * PED errors as library return codes: no PIN entered -3803, cancelled -3801, timeout -3802,
     * any other -3800.
     */
    public static int mapPedError(PedDevException e) {
        inputActive = false;
        errorCode = e.getErrCode();
        switch (errorCode) {
            case 305:
                return -3803;
            case 306:
                return -3801;
            case 307:
                return -3802;
            default:
                return -3800;
        }
    }
}
