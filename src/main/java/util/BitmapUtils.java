package util;

import selravel.service.SelravelServiceManager;

/**
 * Holds the selravel service manager once the Dorvafen DAL's init task has made it.
 */
public final class BitmapUtils {
    public static SelravelServiceManager selravelManager;

    private BitmapUtils() {
    }
}
