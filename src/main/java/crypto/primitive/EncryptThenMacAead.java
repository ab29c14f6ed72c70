/*
 * Authenticated encryption from a counter-mode cipher and a MAC: encrypt emits IV, ciphertext,
 * then tag, and decrypt checks the tag before decrypting anything. The tag covers the associated
 * data, IV plus ciphertext, and the associated data's bit length as an 8-byte big-endian number,
 * so shifting bytes between associated data and ciphertext changes the tag.
 */
package crypto.primitive;

import app.dal.BtConnection;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.Mac;

public final class EncryptThenMacAead implements Aead {

    public final StreamingCipher cipher;
    public final Mac decrypt;
    public final int tagSize;

    public EncryptThenMacAead(StreamingCipher cipher, Mac decrypt, int tagSize) {
        this.cipher = cipher;
        this.decrypt = decrypt;
        this.tagSize = tagSize;
    }

    @Override
    public byte[] encrypt(final byte[] cleartext, byte[] associatedData) throws GeneralSecurityException {
        // The cipher must be a CtrCipher; the cast throws otherwise.
        CtrCipher ctrCipher = (CtrCipher) this.cipher;
        int ivSize = ctrCipher.ivSize;
        // Caps the plaintext so IV plus ciphertext fits in one Java array.
        int maxLength = Integer.MAX_VALUE - ivSize;
        if (cleartext.length > maxLength) {
            throw new GeneralSecurityException("plaintext length can not exceed " + maxLength);
        }
        byte[] ct = new byte[cleartext.length + ivSize];
        byte[] iv = Randomness.randomBytes(ivSize);
        System.arraycopy(iv, 0, ct, 0, ivSize);
        ctrCipher.crypt(cleartext, 0, cleartext.length, ct, ctrCipher.ivSize, iv, true);

        // Null is treated as empty, as in decrypt(), so both sides compute the tag over the same bytes.
        if (associatedData == null) {
            associatedData = new byte[0];
        }

        // With 5 bytes of associated data the length field is 40, stored as 00 00 00 00 00 00 00
        // 28.
        byte[] enctag = this.decrypt.computeMac(
                BtConnection.concat(new byte[][] {
                        associatedData,
                        ct,
                        Arrays.copyOf(
                                ByteBuffer.allocate(8).putLong(associatedData.length * 8L).array(),
                                8)}));

        return BtConnection.concat(new byte[][] {ct, enctag});
    }

    /**
     * Decrypts {@code in} and authenticates {@code aad}.
     *
     * @param in the ciphertext
     * @param aad the associated authenticated data, or null
     * @return the corresponding plaintext if the ciphertext is authenticated
     */
    @Override
    public byte[] decrypt(final byte[] in, byte[] aad) {
        try {
            if (in.length < this.tagSize) {
                throw new GeneralSecurityException("ciphertext too short");
            }
            // The last tagSize bytes are the tag; the rest is IV plus ciphertext as encrypt
            // produced it.
            final byte[] ct = Arrays.copyOfRange(in, 0, in.length - this.tagSize);
            final byte[] enctag = Arrays.copyOfRange(in, in.length - this.tagSize, in.length);

            if (aad == null) {
                aad = new byte[0];
            }

            // verifyMac throws on a mismatch, so altered input never reaches the cipher.
            this.decrypt.verifyMac(enctag, BtConnection.concat(new byte[][] {
                    aad,
                    ct,
                    Arrays.copyOf(
                            ByteBuffer.allocate(8).putLong(aad.length * 8L).array(),
                            8)}));

            CtrCipher ctrCipher = (CtrCipher) this.cipher;
            // Input with a valid tag but shorter than an IV is still rejected here.
            if (ct.length < ctrCipher.ivSize) {
                throw new GeneralSecurityException("ciphertext too short");
            }
            byte[] iv = new byte[ctrCipher.ivSize];
            System.arraycopy(ct, 0, iv, 0, ctrCipher.ivSize);
            int ivSize = ctrCipher.ivSize;
            byte[] plaintext = new byte[ct.length - ivSize];
            // Decrypts everything after the IV, using the IV read from its front.
            ctrCipher.crypt(ct, ivSize, ct.length - ivSize, plaintext, 0, iv, false);
            return plaintext;
        } catch (Throwable t) {
            // Rethrows the original exception, including a checked GeneralSecurityException,
            // although decrypt() declares none.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
