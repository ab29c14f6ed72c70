package app.nfc;

import com.pax.dal.IMag;

/**
 * Holds the PAX magnetic stripe reader for the pinpad library's upcalls (FuncoesPaxNeptune), with
 * the state of the swipe being read.
 */
public final class MagHelper {
    private static MagHelper instance;
    public Object device;
    public boolean opened;
    public boolean hasData;
    public Object lastTrack;

    /** The shared helper; a non-null reader becomes its device. */
    public static synchronized MagHelper wrap(IMag mag) {
        if (instance == null) {
            instance = new MagHelper();
        }
        if (mag != null) {
            instance.device = mag;
        }
        return instance;
    }
}
