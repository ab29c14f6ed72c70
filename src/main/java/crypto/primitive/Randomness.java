/*
 * Hands out fresh random byte arrays from one SecureRandom per thread, created on that thread's
 * first call.
 */
package crypto.primitive;

import java.security.SecureRandom;

public abstract class Randomness {

    public static final ThreadLocal<SecureRandom> secureRandom = ThreadLocal.withInitial(SecureRandom::new);

    public static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        ((SecureRandom) secureRandom.get()).nextBytes(bytes);
        return bytes;
    }
}
