package app.nfc;

import com.pax.dal.IIcc;
import com.pax.dal.exceptions.IccDevException;

/**
 * Holds the PAX chip card reader for the pinpad library's upcalls (FuncoesPaxNeptune) and maps its
 * errors to the library's return codes.
 */
public final class IccHelper {
    public static IIcc device;

    private IccHelper() {
    }

    /** Binds the reader; a null reader leaves the bound one in place. */
    public static synchronized void wrap(IIcc icc) {
        if (icc != null) {
            device = icc;
        }
    }

    /** No card in the slot (reader code 1) gives -2800, any other failure -2802. */
    public static int mapIccError(IccDevException e) {
        return e.getErrCode() == 1 ? -2800 : -2802;
    }
}
