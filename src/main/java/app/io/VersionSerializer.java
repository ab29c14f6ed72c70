package app.io;

import J4.m_2;

import Q.W_2;

import S.h_2;

import coroutines.w_2;

import java.io.InputStream;
import java.io.OutputStream;

import app.payment3.DefaultPrintConfig;

import sdkversion.Version;
import sdkversion.VersionKSerializer;

/**
 * Reads and writes Version as text with DefaultPrintConfig.DEFAULT_CONFIG. INSTANCE is the one
 * shared instance.
 */
public final class VersionSerializer implements W_2 {
    public static final VersionSerializer INSTANCE = new VersionSerializer();
    public static final Version defaultValue = new Version(false, "1.0.0", 0L);

    @Override
    public Object a() {
        // The same shared default object is returned on every call.
        return defaultValue;
    }

    @Override
    public Object b(InputStream inputStream) {
        try {
            try {
                return DefaultPrintConfig.DEFAULT_CONFIG.a(VersionKSerializer.INSTANCE, new String(j1.a_2.T(inputStream), f5.a_2.a));
            } catch (q5.d_2 e) {
                // Only q5.d_2 parse failures get this message. Read errors are rethrown unchanged.
                throw new Q.b_2("Unable to read PayOsSdkVersion", e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object c(Object obj, OutputStream outputStream, h_2 continuation) {
        // The last argument is 2 here, while 0 and 1 are used for TransactionRecord and
        // MaintenanceMeta.
        Object s = w_2.t(o5.d_2.f, new StreamWriteJob(outputStream, (Version) obj, null, 2), continuation);
        return s == P4.a_2.COROUTINE_SUSPENDED ? s : m_2.a;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
