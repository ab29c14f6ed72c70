/*
 * Stores one auth data record for a DataStore as JSON text. readFrom reads the whole stream,
 * decodes it with the shared Json configuration and turns parse failures into a
 * CorruptionException. writeTo runs an AuthDataWriter on the IO dispatcher, and that writer uses
 * the same configuration, so written data reads back. getDefaultValue returns one shared record
 * that is built once in the static block.
 */
package app.io;

import kotlin.Unit;

import androidx.datastore.core.Serializer;

import kotlin.coroutines.Continuation;

import com.dormenix.payossdk.external.model.auth.PayOsSdkAddress;
import com.dormenix.payossdk.external.model.auth.PayOsSdkAuthData;
import com.dormenix.payossdk.external.model.auth.PayOsSdkEstablishment;

import kotlinx.coroutines.BuildersKt;

import java.io.InputStream;
import java.io.OutputStream;

import app.payment3.DefaultPrintConfig;

public final class AuthDataSerializer implements Serializer<PayOsSdkAuthData> {
    public static final AuthDataSerializer INSTANCE = new AuthDataSerializer();
    public static final PayOsSdkAuthData defaultValue;

    static {
        // Every string field is empty, and the establishment gets this blank address with null as
        // its last argument.
        PayOsSdkAddress payOsSdkAddress = new PayOsSdkAddress("", "", "", "", "", "");
        defaultValue = new PayOsSdkAuthData("", new PayOsSdkEstablishment("", "", "", "", "", "", "", payOsSdkAddress, null), "");
    }

    @Override
    public PayOsSdkAuthData getDefaultValue() {
        return defaultValue;
    }

    @Override
    public Object readFrom(InputStream inputStream, Continuation continuation) {
        try {
            try {
                // The whole stream is read and decoded with the charset UTF-8 before parsing
                // starts.
                return DefaultPrintConfig.DEFAULT_CONFIG.decodeFromString(PayOsSdkAuthData.Companion.serializer(), new String(kotlin.io.ByteStreamsKt.readBytes(inputStream), kotlin.text.Charsets.UTF_8));
            } catch (kotlinx.serialization.SerializationException e) {
                // DataStore treats a CorruptionException as damaged data that a corruption
                // handler, if one is configured, can replace. The parse error is kept as the
                // cause.
                throw new androidx.datastore.core.CorruptionException("Unable to read PayOsSdkAuthData", e);
            }
        } catch (Throwable thrown) {
            // Catches read errors and the CorruptionException just thrown, and rethrows each one
            // as is. The throw keyword is only there to satisfy the compiler.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object writeTo(PayOsSdkAuthData obj, OutputStream outputStream, Continuation continuation) {
        Object s = BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new AuthDataWriter(outputStream, (PayOsSdkAuthData) obj, null), continuation);
        // When withContext suspends, the marker must be passed up so that the caller resumes
        // later. Otherwise the write has finished and Unit is reported.
        return s == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? s : Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
