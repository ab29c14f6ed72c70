/*
 * Binder stub for the ICertData interface that holds a 25-byte certificate. Equality and hashing
 * use the hash of the constructor bytes together with the subclass's getCertificateBytes. Incoming
 * transactions return either those bytes wrapped in a binder or the hash.
 */
package app.sdk;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import codec.BinderCodec;

import common.EnumConverters;

import ipc.telemetry.StubBase;

import wrappers.BinderWrapper;

public abstract class GoogleCertificate extends StubBase implements EnumConverters {
    @Override
    public final boolean equals(Object object) {
        EnumConverters iCertData;
        if (object == null || !(object instanceof EnumConverters)) {
            return false;
        }
        try {
            // keeps the remote failure path declared for the catch below
            if (false) {
                throw (RemoteException) null;
            }
            iCertData = (EnumConverters) object;
            // The hashes are compared first as a cheap rejection. Matching hashes still fall
            // through to a full byte comparison against the BinderWrapper's value.
            if (((GoogleCertificate)iCertData).certificateHash != this.certificateHash) {
                return false;
            }
            byte[] certBytes = ((GoogleCertificate)iCertData).getCertificateBytes();
            BinderWrapper wrappedCertBytes = new BinderWrapper(certBytes);
            byte[] unwrappedCertBytes = wrappedCertBytes.value;
            return Arrays.equals(getCertificateBytes(), unwrappedCertBytes);
        } catch (RemoteException e) {
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.certificateHash;
    }

    @Override
    public final boolean handleTransactExtra(int code, Parcel data, Parcel reply) {
        // Code 2 replies with the int hash, and code 1 replies with the certificate bytes as a
        // strong binder. Any other code returns false, so the transaction is left unhandled here.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            reply.writeNoException();
            reply.writeInt(this.certificateHash);
            return true;
        }
        byte[] certBytes = getCertificateBytes();
        BinderWrapper wrappedCertBytes = new BinderWrapper(certBytes);
        reply.writeNoException();
        int codecMarker = BinderCodec.marker;
        reply.writeStrongBinder(wrappedCertBytes);
        return true;
    }

    public abstract byte[] getCertificateBytes();

    public final int certificateHash;

    public GoogleCertificate(byte[] bytes) {
        super("com.google.android.gms.common.internal.ICertData", 1);
        // Any length other than 25 throws IllegalArgumentException. The stored hash comes from
        // these bytes while equals compares getCertificateBytes, so hash and equality agree only
        // when the two byte arrays match.
        if (bytes.length != 25) {
            throw new IllegalArgumentException();
        }
        this.certificateHash = Arrays.hashCode(bytes);
    }

    public static byte[] toIso88591Bytes(String str) {
        // ISO-8859-1 maps each char to one byte, and every Java platform must support it, so the
        // AssertionError marks a path that cannot be reached.
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
