package app.io;

import J4.m_2;

import Q.W_2;

import S.h_2;

import coroutines.w_2;

import java.io.InputStream;
import java.io.OutputStream;

import app.payment3.DefaultPrintConfig;

import maintenance.MaintenanceMeta;
import maintenance.MaintenanceMetaKSerializer;

/**
 * Reads and writes MaintenanceMeta as text with DefaultPrintConfig.DEFAULT_CONFIG. INSTANCE is the
 * one shared instance.
 */
public final class MaintenanceMetaSerializer implements W_2 {
    public static final MaintenanceMetaSerializer INSTANCE = new MaintenanceMetaSerializer();
    public static final MaintenanceMeta defaultValue = new MaintenanceMeta(0L, 0L, true);

    @Override
    public Object a() {
        // The same shared default object is returned on every call.
        return defaultValue;
    }

    @Override
    public Object b(InputStream inputStream) {
        try {
            try {
                return DefaultPrintConfig.DEFAULT_CONFIG.a(MaintenanceMetaKSerializer.INSTANCE, new String(j1.a_2.T(inputStream), f5.a_2.a));
            } catch (q5.d_2 e) {
                // Only q5.d_2 parse failures are wrapped. Read errors pass through unchanged.
                throw new Q.b_2("Unable to read PayOsSdkMaintenanceMeta", e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object c(Object obj, OutputStream outputStream, h_2 continuation) {
        // The last argument is 1 here, while 0 is used for TransactionRecord and 2 for Version.
        Object s = w_2.t(o5.d_2.f, new StreamWriteJob(outputStream, (MaintenanceMeta) obj, null, 1), continuation);
        return s == P4.a_2.COROUTINE_SUSPENDED ? s : m_2.a;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
