/*
 * Gives each thread its own javax.crypto.Mac, since one instance is not meant for concurrent use;
 * the first get() on a thread builds it from keyConfig's algorithm and key.
 */
package crypto.primitive;

import app.config.KeyConfig;
import java.security.GeneralSecurityException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ThreadLocalMac extends ThreadLocal<Mac> {

    public final KeyConfig keyConfig;

    public ThreadLocalMac(KeyConfig keyConfig) {
        super();
        this.keyConfig = keyConfig;
    }

    @Override
    public Mac initialValue() {
        try {
            Mac mac = com.google.crypto.tink.subtle.EngineFactory.MAC.getInstance((String) this.keyConfig.algorithm);
            mac.init((SecretKeySpec) this.keyConfig.key);
            return mac;
        } catch (GeneralSecurityException e) {
            // Setup failures surface from get() as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
