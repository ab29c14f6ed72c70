package app.io;

import J4.m_2;

import Q.W_2;

import S.h_2;

import com.dormenix.payossdk.external.model.auth.PayOsSdkAddress;
import com.dormenix.payossdk.external.model.auth.PayOsSdkAuthData;
import com.dormenix.payossdk.external.model.auth.PayOsSdkEstablishment;

import coroutines.w_2;

import java.io.InputStream;
import java.io.OutputStream;

import app.payment3.DefaultPrintConfig;

/**
 * Reads and writes PayOsSdkAuthData as text with DefaultPrintConfig.DEFAULT_CONFIG. INSTANCE is
 * the one shared instance.
 */
public final class AuthDataSerializer implements W_2 {
    public static final AuthDataSerializer INSTANCE = new AuthDataSerializer();
    public static final PayOsSdkAuthData defaultValue;

    static {
        PayOsSdkAddress payOsSdkAddress = new PayOsSdkAddress("", "", "", "", "", "");
        defaultValue = new PayOsSdkAuthData("", new PayOsSdkEstablishment("", "", "", "", "", "", "", payOsSdkAddress, null), "");
    }

    @Override
    public Object a() {
        // Every call returns the same shared object built in the static block.
        return defaultValue;
    }

    @Override
    public Object b(InputStream inputStream) {
        try {
            try {
                // The whole stream is read and decoded with the charset f5.a_2.a before parsing
                // starts.
                return DefaultPrintConfig.DEFAULT_CONFIG.a((q5.a_2) PayOsSdkAuthData.Companion.serializer(), new String(j1.a_2.T(inputStream), f5.a_2.a));
            } catch (q5.d_2 e) {
                throw new Q.b_2("Unable to read PayOsSdkAuthData", e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object c(Object obj, OutputStream outputStream, h_2 continuation) {
        Object s = w_2.t(o5.d_2.f, new AuthDataWriter(outputStream, (PayOsSdkAuthData) obj, null), continuation);
        // A suspension marker is handed back as is. Otherwise the write has finished and m_2.a is
        // returned.
        return s == P4.a_2.COROUTINE_SUSPENDED ? s : m_2.a;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
