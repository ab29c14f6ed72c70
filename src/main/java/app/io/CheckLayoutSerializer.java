package app.io;

import J4.m_2;

import Q.W_2;

import S.h_2;

import coroutines.w_2;

import java.io.InputStream;
import java.io.OutputStream;

import app.payment3.DefaultPrintConfig;

import checklayout.TransactionRecord;
import checklayout.TransactionRecordKSerializer;

/**
 * Reads and writes TransactionRecord as text with DefaultPrintConfig.DEFAULT_CONFIG. INSTANCE is
 * the one shared instance.
 */
public final class CheckLayoutSerializer implements W_2 {
    public static final CheckLayoutSerializer INSTANCE = new CheckLayoutSerializer();
    public static final TransactionRecord defaultValue = new TransactionRecord(0L, "", "", "", "", "", "", true, true, false);

    @Override
    public Object a() {
        return defaultValue;
    }

    @Override
    public Object b(InputStream inputStream) {
        try {
            try {
                // The stream is read fully before parsing, so a partial record never reaches the
                // parser.
                return DefaultPrintConfig.DEFAULT_CONFIG.a(TransactionRecordKSerializer.INSTANCE, new String(j1.a_2.T(inputStream), f5.a_2.a));
            } catch (q5.d_2 e) {
                // Only parse failures get this message. Read errors are rethrown unchanged.
                throw new Q.b_2("Unable to read PayOsSdkCheckLayout", e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object c(Object obj, OutputStream outputStream, h_2 continuation) {
        // The last argument is 0 here, 1 for MaintenanceMeta and 2 for Version.
        Object s = w_2.t(o5.d_2.f, new StreamWriteJob(outputStream, (TransactionRecord) obj, null, 0), continuation);
        return s == P4.a_2.COROUTINE_SUSPENDED ? s : m_2.a;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
