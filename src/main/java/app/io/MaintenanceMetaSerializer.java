/*
 * Stores one maintenance record for a DataStore as JSON. readFrom reads all the bytes, decodes
 * them as UTF-8 and parses them with the shared Json configuration. writeTo moves the encoding
 * onto the IO dispatcher through a StreamWriteJob. The default value is one shared instance that
 * is created when the class loads.
 */
package app.io;

import kotlin.Unit;

import androidx.datastore.core.Serializer;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;

import java.io.InputStream;
import java.io.OutputStream;

import app.payment3.DefaultPrintConfig;

import maintenance.MaintenanceMeta;

public final class MaintenanceMetaSerializer implements Serializer<MaintenanceMeta> {
    public static final MaintenanceMetaSerializer INSTANCE = new MaintenanceMetaSerializer();
    /**
     * Used when no stored value exists: both numbers start at zero and the flag starts at true.
     */
    public static final MaintenanceMeta defaultValue = new MaintenanceMeta(0L, 0L, true);

    @Override
    public MaintenanceMeta getDefaultValue() {
        return defaultValue;
    }

    @Override
    public Object readFrom(InputStream inputStream, Continuation continuation) {
        try {
            try {
                // The whole text is in memory before parsing starts. An empty stream gives an
                // empty string, which fails to parse and so reaches the catch below.
                return DefaultPrintConfig.DEFAULT_CONFIG.decodeFromString(MaintenanceMeta.Companion.serializer(), new String(kotlin.io.ByteStreamsKt.readBytes(inputStream), kotlin.text.Charsets.UTF_8));
            } catch (kotlinx.serialization.SerializationException e) {
                // Only SerializationException parse failures are wrapped. Read errors pass through unchanged.
                throw new androidx.datastore.core.CorruptionException("Unable to read PayOsSdkMaintenanceMeta", e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object writeTo(MaintenanceMeta obj, OutputStream outputStream, Continuation continuation) {
        Object s = BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new StreamWriteJob(outputStream, (MaintenanceMeta) obj, null, 1), continuation);
        // The suspension marker is passed through so the caller can resume after the write;
        // otherwise the result is Unit.
        return s == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
