package app.io;

import J4.m_2;

import O4.d_2;

import Q4.g_2;

import Y4.p_2;

import com.dormenix.payossdk.external.model.auth.PayOsSdkAuthData;

import coroutines.u_2;

import java.io.OutputStream;

import app.payment3.DefaultPrintConfig;

/**
 * Writes one PayOsSdkAuthData to the given stream as text encoded with
 * DefaultPrintConfig.DEFAULT_CONFIG. This class never closes the stream.
 */
public final class AuthDataWriter extends g_2 implements p_2 {
    public final OutputStream output;
    public final PayOsSdkAuthData authData;

    public AuthDataWriter(OutputStream outputStream, PayOsSdkAuthData payOsSdkAuthData, d_2 continuation) {
        super(2, continuation);
        this.output = outputStream;
        this.authData = payOsSdkAuthData;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((AuthDataWriter) j((d_2) obj2, (u_2) obj)).m(m_2.a);
    }

    @Override
    public final d_2 j(d_2 continuation, Object obj) {
        // Each run gets a new instance that shares the stream and data but has its own
        // continuation.
        return new AuthDataWriter(this.output, this.authData, continuation);
    }

    @Override
    public final Object m(Object obj) {
        try {
            j1.a_2.W(obj);
            v5.c_2 json = DefaultPrintConfig.DEFAULT_CONFIG;
            q5.a_2 serializer = (q5.a_2) PayOsSdkAuthData.Companion.serializer();
            PayOsSdkAuthData payOsSdkAuthData = this.authData;
            // The whole value is encoded before anything is written, so an encoding failure leaves
            // the stream untouched.
            byte[] bytes = f5.m_2.F(json.b(serializer, payOsSdkAuthData));
            this.output.write(bytes);
            return m_2.a;
        } catch (Throwable thrown) {
            // Any failure, checked ones included, propagates unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
