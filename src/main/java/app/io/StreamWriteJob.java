/*
 * Runs as a coroutine body of two arguments. invoke asks create for a fresh copy bound to the
 * given completion, with the same stream, value and kind, and runs it once. invokeSuspend picks
 * the serializer from kind, encodes the value with that serializer to one string and writes that
 * string's UTF-8 bytes to the stream in a single write call.
 */
package app.io;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.payment3.DefaultPrintConfig;

import checklayout.TransactionRecord;

import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;

import maintenance.MaintenanceMeta;

import sdkversion.Version;

/**
 * Writes one stored value to the given stream as text encoded with DefaultPrintConfig.DEFAULT_CONFIG:
 * kind 0 a TransactionRecord, 1 a MaintenanceMeta, 2 a Version. This class never closes the stream.
 */
public final class StreamWriteJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OutputStream output;
    public final Object value;
    public final int kind;

    public StreamWriteJob(OutputStream output, Object value, Continuation continuation, int kind) {
        // The arity 2 matches Function2: a scope and a completion continuation.
        super(2, continuation);
        this.output = output;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call runs a new instance, so this object's fields act as a template and are never
        // changed.
        return ((StreamWriteJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StreamWriteJob(this.output, this.value, continuation, this.kind);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before anything is written.
        kotlin.ResultKt.throwOnFailure(obj);
        // Any kind other than 0 or 1 falls through to the Version serializer, so a kind of 5
        // writes the value as a Version.
        KSerializer serializer = kind == 0 ? TransactionRecord.Companion.serializer()
                : kind == 1 ? MaintenanceMeta.Companion.serializer() : Version.Companion.serializer();
        try {
            // Nothing is flushed after the write; buffering and flushing are left to the stream's
            // owner.
            this.output.write(DefaultPrintConfig.DEFAULT_CONFIG.encodeToString(serializer, this.value).getBytes(kotlin.text.Charsets.UTF_8));
        } catch (Throwable thrown) {
            // An IOException from write leaves this method unwrapped, even though invokeSuspend
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
