/*
 * A coroutine body that encodes one auth data record as JSON and writes it to a stream;
 * AuthDataSerializer.writeTo runs it on the IO dispatcher. The constructor captures the stream and
 * the record. create copies them into a fresh instance bound to a continuation, and invoke chains
 * create and invokeSuspend so the coroutine machinery can start it.
 */
package app.io;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.dormenix.payossdk.external.model.auth.PayOsSdkAuthData;

import kotlinx.coroutines.CoroutineScope;

import java.io.OutputStream;

import app.payment3.DefaultPrintConfig;

public final class AuthDataWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OutputStream output;
    public final PayOsSdkAuthData authData;

    public AuthDataWriter(OutputStream outputStream, PayOsSdkAuthData payOsSdkAuthData, Continuation continuation) {
        // The arity of 2 matches invoke, whose arguments are the scope and the continuation.
        super(2, continuation);
        this.output = outputStream;
        this.authData = payOsSdkAuthData;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AuthDataWriter) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AuthDataWriter(this.output, this.authData, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // If the coroutine is resumed with a failed Result, this rethrows it before any bytes
            // are written.
            kotlin.ResultKt.throwOnFailure(obj);
            kotlinx.serialization.json.Json json = DefaultPrintConfig.DEFAULT_CONFIG;
            kotlinx.serialization.KSerializer serializer = PayOsSdkAuthData.Companion.serializer();
            PayOsSdkAuthData payOsSdkAuthData = this.authData;
            // Uses the readers' Json configuration, and encodeToByteArray produces UTF-8, which
            // matches how the readers decode the text.
            byte[] bytes = kotlin.text.StringsKt.encodeToByteArray(json.encodeToString(serializer, payOsSdkAuthData));
            this.output.write(bytes);
            // Nothing here suspends, so the body finishes in one call and never returns the
            // suspension marker.
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
