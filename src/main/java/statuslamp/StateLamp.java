package statuslamp;

import android.os.IInterface;

/**
 * The Sunmi K2 status lamp service com.sunmi.statuslampmanager.IStateLamp.
 */
public interface StateLamp extends IInterface {
}
