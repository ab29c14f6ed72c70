/*
 * Binds a CipherProvider to a Channel backend chosen from the runtime, and keeps two shared
 * instances built from different providers.
 */
package crypto.primitive;

import app.crypto.MacProvider;
import app.device.SpiDeviceInfoImpl;
import app.mag.MagImpl;
import app.network.NetworkImpl;
import app.nfc.AndroidFactory;
import app.nfc.AndroidFactory2;
import app.nfc.PiccWrapper;
import app.phone.PhoneManagerImpl;
import app.picc.PiccImpl;
import app.platform.PlatformChecker;
import app.runtime.AppRuntime;

public final class CryptoSelector {

    public final Channel backend;
    public static final CryptoSelector primaryInstance = new CryptoSelector(new SpiDeviceInfoImpl());
    public static final CryptoSelector secondaryInstance = new CryptoSelector(new MacProvider());

    static {
        new CryptoSelector(new PiccImpl());
        new CryptoSelector(new PhoneManagerImpl());
        new CryptoSelector(new AppRuntime());
        new CryptoSelector(new NetworkImpl());
        new CryptoSelector(new MagImpl());
    }

    public CryptoSelector(CipherProvider cipherProvider) {
        // Checks run in order: PlatformChecker first, then a JVM vendor of "The Android Project",
        // else PiccWrapper; each branch returns, so backend is assigned exactly once.
        if (PlatformChecker.isActive()) {
            this.backend = new AndroidFactory2(21, cipherProvider);
            return;
        }
        String jvmImplementationVendor = System.getProperty("java.vendor");
        if ("The Android Project".equals(jvmImplementationVendor)) {
            this.backend = new AndroidFactory(19, cipherProvider);
            return;
        }
        this.backend = new PiccWrapper(21, cipherProvider);
    }
}
