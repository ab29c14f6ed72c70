/*
 * Describes a payload to encrypt with its mode, key label, key length, IV and padding flag.
 */
package app.emv;

import kotlin.jvm.internal.Intrinsics;

public final class EncryptedDataRequest {

    public final String data;

    public final int encryptionMode;

    public final String keyLabel;

    public final int keyLength;

    public final String iv;

    public final boolean padded;

    /**
     * Short form: mode 2, key length 2, no key label, padding on.
     */
    public EncryptedDataRequest(String data, String iv) {
        this(2, 2, data, null, iv, true);
    }

    public EncryptedDataRequest(int encryptionMode, int keyLength, String data, String keyLabel, String iv, boolean padded) {
        // Throws when data is null; keyLabel and iv may be null.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.encryptionMode = encryptionMode;
        this.keyLabel = keyLabel;
        this.keyLength = keyLength;
        this.iv = iv;
        this.padded = padded;
    }
}
