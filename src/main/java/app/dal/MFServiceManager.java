/*
 * Finds a remote hardware service in the system service registry, blocking until it is registered,
 * and caches the handle. The constructor does the first lookup and compares the service's reported
 * version with a system property. getMFService returns the cached handle after a liveness check
 * and repeats the one-second polling lookup if that check throws RemoteException.
 */
package app.dal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.util.Log;

public final class MFServiceManager {
    /**
     * Null until the first successful lookup; after that it is replaced only when the liveness
     * check fails.
     */
    public MFService cachedService = null;

    public MFServiceManager() {
        // The field is still null here, so this polls once per second with no timeout until the
        // service is registered.
        cachedService = getMFService();
        if (cachedService != null) {
            Log.i("MFManager", "The MFManager object is ready.");

            try {
                String sdkVersion = getSystemSdkVersion();
                String serviceVersion = ((MFServiceProxy) cachedService).getVersion();
                Log.d("MFManager", "sdk/ver: " + sdkVersion + ", " + serviceVersion);
                // Any failure in this block, a mismatch included, reaches the catch below and is
                // only logged, so construction still completes.
                if (!sdkVersion.equals(serviceVersion)) {
                    throw new Exception("MF-SDK version inconsistency was detected.");
                }
            } catch (Exception e) {
                Log.e("MFManager", "MF-SDK version get fail.");
            }
        }
    }

    /**
     * Reads the dev.sdk.version system property and returns null if the read throws.
     */
    public static String getSystemSdkVersion() {
        try {
            return SystemProperties.get("dev.sdk.version");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final MFService getMFService() {
        MFService current;
        // First pass: return a newly found service at once, or break out with the cached one so it
        // can be checked.
        while (true) {
            current = this.cachedService;
            MFService found = null;
            if (current != null) {
                break;
            }

            IBinder binder = ServiceManager.getService("MFFramework");
            int defaultCode = MFServiceStub.DEFAULT_CODE;
            if (binder != null) {
                // queryLocalInterface returns the implementation directly when the binder lives in
                // this process; otherwise calls are marshalled through a proxy.
                IInterface localInterface = binder.queryLocalInterface("dorvafen.hardware.IMFService");
                if (localInterface != null && localInterface instanceof MFService) {
                    found = (MFService) localInterface;
                } else {
                    found = new MFServiceProxy(binder);
                }
            }

            if (found != null) {
                this.cachedService = found;
                return found;
            }

            // The service is not registered yet, so wait one second and retry; an interrupt is
            // re-flagged and the loop continues.
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        // If this ping to the cached binder throws RemoteException, the lookup loop below runs
        // again and replaces the cache.
        try {
            ((MFServiceProxy) current).isAvailable();
        } catch (RemoteException e) {
            Log.e("MFManager", "RemoteException in MFManager.getMFService:", e);
            // Wait until the service can be looked up again.
            while (true) {
                IBinder binder = ServiceManager.getService("MFFramework");
                int defaultCode = MFServiceStub.DEFAULT_CODE;
                MFService found;
                if (binder == null) {
                    found = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface("dorvafen.hardware.IMFService");
                    if (localInterface != null && localInterface instanceof MFService) {
                        found = (MFService) localInterface;
                    } else {
                        found = new MFServiceProxy(binder);
                    }
                }

                if (found != null) {
                    this.cachedService = found;
                    return found;
                }

                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Reached when the ping succeeds, so the cached handle is returned unchanged.
        return this.cachedService;
    }
}
