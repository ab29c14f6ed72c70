/*
 * Runs one of several queued jobs chosen by kind, with target, callback and extra holding that
 * job's inputs. Kind 0 calls a ResultCallable and posts its result through a Handler, kind 1
 * attaches a QueueEntry to a TaskQueue under the queue lock and acknowledges, and kind 2 sends a
 * view request and then starts an animator. Kind 3 serves secure-storage method calls and answers
 * them through a ChannelMessenger, and every other kind runs a Room transaction coroutine while
 * blocking the running thread. Each branch casts the fields to the types it needs, so the fields
 * must be filled to match the kind.
 */
package font;

import algorithms.KeyCipherAlgorithm;
import algorithms.StorageCipherAlgorithm;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt__RoomDatabase_androidKt$startTransactionCoroutine$2$1$1;
import kotlin.jvm.functions.Function2;

import channel.MethodInvocation;

import cipher.CipherSettings;

import kotlin.coroutines.ContinuationInterceptor;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;

import app.dispatch.DispatchTask;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import payment.ChannelMessenger;
import payment.SecureStorage;
import payment.StorageHandler;

import app.plugin.PluginHandler;

import registry.QueueEntry;
import registry.TaskQueue;

import ui.ApiRequestSender;
import ui.ViewState;

public final class SharedPreferencesTask implements Runnable {
    public final int kind;
    public Object target;
    public Object callback;
    public Object extra;

    public SharedPreferencesTask(Object extra, Object target, ChannelMessenger messenger, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
        this.callback = messenger;
    }

    /**
     * Kind 4, handled by the default branch of run: the continuation to resume, the database, and
     * the block for the transaction.
     */
    public SharedPreferencesTask(CancellableContinuation continuation, RoomDatabase transaction, Function2 block) {
        this.kind = 4;
        this.target = continuation;
        this.callback = transaction;
        this.extra = block;
    }

    /**
     * Kind 2; the ViewState argument is not kept.
     */
    public SharedPreferencesTask(View view, ViewState state, PluginHandler handler, ValueAnimator animator) {
        this.kind = 2;
        this.target = view;
        this.callback = handler;
        this.extra = animator;
    }

    /**
     * Kind 0 with every field null, so target, callback and extra must be assigned before run.
     */
    public SharedPreferencesTask() {
        this.kind = 0;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // A failing call is ignored and delivers a null result.
                Object result = null;
                try {
                    result = ((ResultCallable) this.target).call();
                } catch (Exception ignored) {
                }
                // The result is wrapped in a DispatchTask and posted, so that task runs on the
                // Handler's thread rather than on the one running this job.
                DispatchTask task = new DispatchTask((ResultConsumer) this.callback, result, 2, false);
                ((Handler) this.extra).post(task);
                return;
            }
            case 1:
                // Attaching under TaskQueue.lock excludes other code that holds that lock, and the
                // success reply is sent only after the lock is released.
                synchronized (TaskQueue.lock) {
                    TaskQueue.attach((TaskQueue) this.extra, (QueueEntry) this.target);
                }
                ((ChannelMessenger) this.callback).sendSuccess((Object) null);
                return;
            case 2: {
                PluginHandler handler = (PluginHandler) this.callback;
                // The request is sent before the animation starts.
                ApiRequestSender.send((View) this.target, handler);
                ((ValueAnimator) this.extra).start();
                return;
            }
            case 3: {
                MethodInvocation call = (MethodInvocation) this.target;
                ChannelMessenger messenger = (ChannelMessenger) this.callback;
                StorageHandler handler = (StorageHandler) this.extra;
                boolean resetOnError = false;

                try {
                    // Options from each call replace the stored ones before applyOptions, so every
                    // method sees that call's settings; a call without an options map leaves
                    // options null, and the containsKey check below then throws into the generic
                    // handler with resetOnError still false.
                    handler.storage.options = (Map) ((Map) call.arguments).get("options");
                    handler.storage.applyOptions();
                    SecureStorage storage = handler.storage;
                    // Only a value equal to the string "true" enables reset, so a boolean true
                    // does not; any error thrown before this assignment is never reset.
                    resetOnError = storage.options.containsKey("resetOnError")
                            && storage.options.get("resetOnError").equals("true");

                    switch (call.method) {
                        case "write": {
                            String key = StorageHandler.getKey(handler, call);
                            String value = (String) ((Map) call.arguments).get("value");
                            // A missing or null value is answered with an error coded "null", and
                            // nothing is written.
                            if (value == null) {
                                messenger.sendError("null", (String) null, (Object) null);
                                return;
                            }

                            handler.storage.write(key, value);
                            messenger.sendSuccess((Object) null);
                            return;
                        }
                        case "read": {
                            String key = StorageHandler.getKey(handler, call);
                            SecureStorage current = handler.storage;
                            current.ensureInitialized();
                            // A missing key is answered with null rather than an error.
                            if (current.preferences.contains(key)) {
                                SecureStorage reader = handler.storage;
                                reader.ensureInitialized();
                                String stored = reader.preferences.getString(key, (String) null);
                                // Without encrypted preferences the stored string is passed
                                // through decode before it is returned; with them it is returned
                                // as stored.
                                messenger.sendSuccess(!reader.usesEncryptedPreferences() ? reader.decode(stored) : stored);
                                return;
                            }

                            messenger.sendSuccess((Object) null);
                            return;
                        }
                        case "readAll":
                            messenger.sendSuccess(handler.storage.readAll());
                            return;
                        case "containsKey": {
                            String key = StorageHandler.getKey(handler, call);
                            SecureStorage current = handler.storage;
                            current.ensureInitialized();
                            messenger.sendSuccess(current.preferences.contains(key));
                            return;
                        }
                        case "delete": {
                            String key = StorageHandler.getKey(handler, call);
                            SecureStorage current = handler.storage;
                            current.ensureInitialized();
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background, so success can be sent before the write finishes.
                            SharedPreferences.Editor editor = current.preferences.edit();
                            editor.remove(key);
                            editor.apply();
                            messenger.sendSuccess((Object) null);
                            return;
                        }
                        case "deleteAll": {
                            SecureStorage current = handler.storage;
                            current.ensureInitialized();
                            SharedPreferences.Editor editor = current.preferences.edit();
                            // Clearing also removes the saved algorithm names, so without
                            // encrypted preferences they are written back from cipherSettings in
                            // the same edit and only those two keys remain.
                            editor.clear();
                            if (!current.usesEncryptedPreferences()) {
                                CipherSettings settings = current.cipherSettings;
                                editor.putString("FlutterSecureSAlgorithmKey", ((KeyCipherAlgorithm) settings.keyAlgorithm).name());
                                editor.putString("FlutterSecureSAlgorithmStorage", ((StorageCipherAlgorithm) settings.storageAlgorithm).name());
                            }

                            editor.apply();
                            messenger.sendSuccess((Object) null);
                            return;
                        }
                        default:
                            // An unknown method name gets the empty reply, not an error.
                            messenger.sendEmpty();
                            return;
                    }
                } catch (FileNotFoundException notFound) {
                    // A missing file is logged and reported with its message only, and it never
                    // triggers a reset.
                    Log.i("Creating sharedPrefs", notFound.getLocalizedMessage());
                    messenger.sendError("Exception encountered", call.method, notFound.getLocalizedMessage());
                    return;
                } catch (Exception error) {
                    // With resetOnError set, any other failure wipes the store the same way
                    // deleteAll does and answers success with a fixed message instead of the
                    // error.
                    if (resetOnError) {
                        try {
                            SecureStorage current = handler.storage;
                            current.ensureInitialized();
                            SharedPreferences.Editor editor = current.preferences.edit();
                            editor.clear();
                            if (!current.usesEncryptedPreferences()) {
                                CipherSettings settings = current.cipherSettings;
                                editor.putString("FlutterSecureSAlgorithmKey", ((KeyCipherAlgorithm) settings.keyAlgorithm).name());
                                editor.putString("FlutterSecureSAlgorithmStorage", ((StorageCipherAlgorithm) settings.storageAlgorithm).name());
                            }

                            editor.apply();
                            messenger.sendSuccess("Data has been reset");
                            return;
                        } catch (Exception resetError) {
                            // If the wipe itself fails, its stack trace is reported and the
                            // original error is dropped.
                            StringWriter writer = new StringWriter();
                            resetError.printStackTrace(new PrintWriter(writer));
                            messenger.sendError("Exception encountered", call.method, writer.toString());
                            return;
                        }
                    }

                    // Otherwise the full stack trace of the failure is sent as the error details.
                    StringWriter writer = new StringWriter();
                    error.printStackTrace(new PrintWriter(writer));
                    messenger.sendError("Exception encountered", call.method, writer.toString());
                    return;
                }
            }
            default: {
                CancellableContinuation continuation = (CancellableContinuation) this.target;

                try {
                    // Removing the ContinuationInterceptor drops the caller's dispatcher, so
                    // runBlocking runs the transaction coroutine on this thread's own event loop
                    // and blocks until it ends.
                    BuildersKt.runBlocking(continuation.getContext().minusKey(ContinuationInterceptor.Key),
                            new RoomDatabaseKt__RoomDatabase_androidKt$startTransactionCoroutine$2$1$1((RoomDatabase) this.callback, continuation, (Function2) this.extra, null));
                } catch (Throwable error) {
                    // Any Throwable, errors included, cancels the waiting continuation with that
                    // cause instead of propagating out of run.
                    continuation.cancel(error);
                }

                return;
            }
        }
    }
}
