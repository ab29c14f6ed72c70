/*
 * Delivers success, empty and error replies in one of three ways chosen by kind, and casts handle
 * and callback differently for each. Kind 0, built by the copy constructor, posts each call to the
 * wrapped messenger on the main-thread Handler. Kind 1 logs errors and, on success, stores the
 * callback byte array in a BaseConnector. Any other kind encodes the reply through the codec of
 * the held channel and passes it to a ResultSink.
 */
package payment;

import app.tasks.RetryTask;

import holder.ChannelHolder;

import image.ImageCodec;

import reply.ResultSink;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import connector.BaseConnector;

import codec.EnvelopeCodec;

public final class ChannelMessenger {
    public final int kind;
    public final Object callback;
    public final Object handle;

    public ChannelMessenger(int kind, Object handle, Object callback) {
        this.kind = kind;
        this.handle = handle;
        this.callback = callback;
    }

    public ChannelMessenger(ChannelMessenger channelMessenger) {
        this.kind = 0;
        // Binding to the main looper makes forwarded calls run on the main thread, whichever
        // thread called.
        this.handle = new Handler(Looper.getMainLooper());
        this.callback = channelMessenger;
    }

    public final void sendError(String errorCode, String errorMessage, Object errorDetails) {
        int mode = this.kind;
        // In mode 0, the wrapped messenger's sendError runs later on the main thread.
        if (mode == 0) {
            ((Handler) this.handle).post(() -> ((ChannelMessenger) this.callback).sendError(errorCode, errorMessage, errorDetails));
        } else if (mode == 1) {
            Log.e("RestorationChannel", "Error " + errorCode + " while sending restoration data to framework: " + errorMessage);
        } else {
            ((ResultSink) this.callback).reply(((EnvelopeCodec) ((ImageCodec) ((ChannelHolder) this.handle).channel).codec).encodeError(errorCode, errorMessage, errorDetails));
        }
    }

    public void sendEmpty() {
        // Every kind except 0 replies null to a ResultSink callback, kind 1 included. Kind 0 posts
        // a RetryTask built around the wrapped messenger.
        int mode = this.kind;
        if (mode == 0) {
            ((Handler) this.handle).post(new RetryTask(1, (ChannelMessenger) this.callback));
        } else {
            ((ResultSink) this.callback).reply(null);
        }
    }

    public final void sendSuccess(Object result) {
        int mode = this.kind;
        // In kind 1 the argument is not used; the stored bytes come from the callback field.
        if (mode == 0) {
            ((Handler) this.handle).post(() -> ((ChannelMessenger) this.callback).sendSuccess(result));
        } else if (mode == 1) {
            ((BaseConnector) this.handle).data = (byte[]) this.callback;
        } else {
            ((ResultSink) this.callback).reply(((EnvelopeCodec) ((ImageCodec) ((ChannelHolder) this.handle).channel).codec).encodeSuccess(result));
        }
    }
}
