/*
 * Stores one transaction record for a DataStore as JSON, following the same read and write pattern
 * as the other serializers here. readFrom decodes the whole stream as UTF-8 text with the shared
 * Json configuration. writeTo passes the stream and the record to a StreamWriteJob that runs on
 * the IO dispatcher. Parse failures become a CorruptionException, and every other error is
 * rethrown unchanged.
 */
package app.io;

import kotlin.Unit;

import androidx.datastore.core.Serializer;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;

import java.io.InputStream;
import java.io.OutputStream;

import app.payment3.DefaultPrintConfig;

import checklayout.TransactionRecord;

public final class CheckLayoutSerializer implements Serializer<TransactionRecord> {
    public static final CheckLayoutSerializer INSTANCE = new CheckLayoutSerializer();
    /**
     * Returned when no stored record exists: zero, then six empty strings, then the flags true,
     * true and false.
     */
    public static final TransactionRecord defaultValue = new TransactionRecord(0L, "", "", "", "", "", "", true, true, false);

    @Override
    public TransactionRecord getDefaultValue() {
        return defaultValue;
    }

    @Override
    public Object readFrom(InputStream inputStream, Continuation continuation) {
        try {
            try {
                return DefaultPrintConfig.DEFAULT_CONFIG.decodeFromString(TransactionRecord.Companion.serializer(), new String(kotlin.io.ByteStreamsKt.readBytes(inputStream), kotlin.text.Charsets.UTF_8));
            } catch (kotlinx.serialization.SerializationException e) {
                throw new androidx.datastore.core.CorruptionException("Unable to read PayOsSdkCheckLayout", e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object writeTo(TransactionRecord obj, OutputStream outputStream, Continuation continuation) {
        Object s = BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new StreamWriteJob(outputStream, (TransactionRecord) obj, null, 0), continuation);
        // Passes the suspension marker up unchanged when withContext suspends; otherwise it
        // returns Unit, as the Serializer contract expects.
        return s == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
