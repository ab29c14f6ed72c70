package crypto.primitive;

import app.concurrent.ThreadLocalSupplier;
import java.security.SecureRandom;

public abstract class Randomness {

    public static final ThreadLocalSupplier secureRandom = new ThreadLocalSupplier(7);

    /**
     * Returns size fresh bytes from the SecureRandom that secureRandom supplies; size 0 gives an
     * empty array.
     */
    public static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        ((SecureRandom) secureRandom.get()).nextBytes(bytes);
        return bytes;
    }
}
