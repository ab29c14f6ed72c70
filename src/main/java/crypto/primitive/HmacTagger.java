/*
 * Turns a Prf into a MAC with tags of tagSize bytes, rejecting sizes below 10 bytes.
 */
package crypto.primitive;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import com.google.crypto.tink.Mac;
import com.google.crypto.tink.prf.Prf;

public final class HmacTagger implements Mac {

    public final int tagSize;
    public final Prf macPrimitive;

    public HmacTagger(Prf mac, int tagSize) throws GeneralSecurityException {
        this.macPrimitive = mac;
        this.tagSize = tagSize;
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        // Result discarded: computing once here makes any error the Prf raises for this tag size
        // appear at construction.
        macPrimitive.compute(new byte[0], tagSize);
    }

    @Override
    public void verifyMac(final byte[] tag, final byte[] data) throws GeneralSecurityException {
        // MessageDigest.isEqual takes time independent of where bytes differ; a tag of another
        // length fails.
        if (!MessageDigest.isEqual(tag, this.computeMac(data))) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }

    @Override
    public byte[] computeMac(byte[] data) throws GeneralSecurityException {
        return this.macPrimitive.compute(data, this.tagSize);
    }
}
