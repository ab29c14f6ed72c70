package app.nfc;

import com.pax.dal.ISys;

/**
 * Holds the PAX system module for the pinpad library's upcalls (FuncoesPaxNeptune): target is the
 * module last passed to forSys (null until the device is set).
 */
public class AndroidFactory2 {
    private static AndroidFactory2 system;
    public final int kind;
    public Object target;

    public AndroidFactory2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public static synchronized AndroidFactory2 forSys(ISys sys) {
        if (system == null) {
            system = new AndroidFactory2(0, sys);
        }
        if (sys != null) {
            system.target = sys;
        }
        return system;
    }
}
