/*
 * Stores one version record for a DataStore as JSON. readFrom reads the whole stream, decodes it
 * as UTF-8 and parses it with the shared Json configuration. writeTo runs a StreamWriteJob on the
 * IO dispatcher to encode and write the record. A fixed default instance is returned when nothing
 * is stored.
 */
package app.io;

import kotlin.Unit;

import androidx.datastore.core.Serializer;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;

import java.io.InputStream;
import java.io.OutputStream;

import app.payment3.DefaultPrintConfig;

import sdkversion.Version;

public final class VersionSerializer implements Serializer<Version> {
    public static final VersionSerializer INSTANCE = new VersionSerializer();
    /**
     * The fallback used when nothing has been stored holds false, the string 1.0.0 and zero, in
     * constructor order.
     */
    public static final Version defaultValue = new Version(false, "1.0.0", 0L);

    @Override
    public Version getDefaultValue() {
        return defaultValue;
    }

    @Override
    public Object readFrom(InputStream inputStream, Continuation continuation) {
        try {
            try {
                return DefaultPrintConfig.DEFAULT_CONFIG.decodeFromString(Version.Companion.serializer(), new String(kotlin.io.ByteStreamsKt.readBytes(inputStream), kotlin.text.Charsets.UTF_8));
            } catch (kotlinx.serialization.SerializationException e) {
                // Only SerializationException parse failures get this message. Read errors are rethrown unchanged.
                throw new androidx.datastore.core.CorruptionException("Unable to read PayOsSdkVersion", e);
            }
        } catch (Throwable thrown) {
            // Rethrows the CorruptionException above and any read error as is. The throw keyword
            // only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object writeTo(Version obj, OutputStream outputStream, Continuation continuation) {
        Object s = BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new StreamWriteJob(outputStream, (Version) obj, null, 2), continuation);
        // Returns the marker when withContext suspends; otherwise it returns Unit once the job has
        // written the bytes.
        return s == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
