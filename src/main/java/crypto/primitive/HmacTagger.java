package crypto.primitive;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import l2.j_2;
import w2.a_2;

public final class HmacTagger implements j_2 {

    public final int tagSize;
    public final a_2 macPrimitive;

    public HmacTagger(a_2 mac, int tagSize) throws GeneralSecurityException {
        this.macPrimitive = mac;
        this.tagSize = tagSize;
        // Tags shorter than 10 bytes are rejected.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        // Computes one tag over empty data so an unsupported tag size fails at construction, not
        // at first use.
        macPrimitive.a(tagSize, new byte[0]);
    }

    @Override
    public void a(final byte[] tag, final byte[] data) throws GeneralSecurityException {
        // isEqual compares without stopping at the first differing byte, so timing does not show
        // how much of the tag matched.
        if (!MessageDigest.isEqual(tag, this.b(data))) {
            throw new GeneralSecurityException("invalid MAC");
        }
    }

    @Override
    public byte[] b(byte[] data) throws GeneralSecurityException {
        return this.macPrimitive.a(this.tagSize, data);
    }
}
