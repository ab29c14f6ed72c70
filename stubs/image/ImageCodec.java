// Stand-in for Flutter's MethodChannel: a named channel on a messenger with its codec; takes a
// handler for incoming calls and invokes methods on the other side.
package image;

import codec.EnvelopeCodec;
import holder.ChannelHolder;
import messaging.BinaryMessenger;
import messaging.MethodCall;
import messaging.MethodCallHandler;
import payment.ChannelMessenger;

public class ImageCodec {
    public final BinaryMessenger messenger;
    public final String name;
    public final EnvelopeCodec codec;

    public ImageCodec(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
        this.codec = new EnvelopeCodec();
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new ChannelHolder(this, handler));
    }

    /** Flutter's invokeMethod: the answer, if any, goes to callback. */
    public void send(String method, Object arguments, ChannelMessenger callback) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)), callback == null ? null : reply -> {
            if (reply == null) {
                callback.sendEmpty();
                return;
            }
            try {
                callback.sendSuccess(codec.decodeEnvelope(reply));
            } catch (EnvelopeCodec.Failure e) {
                callback.sendError(e.code, e.getMessage(), e.details);
            }
        });
    }
}
