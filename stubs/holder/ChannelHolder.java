// Stand-in for Flutter's MethodChannel.IncomingMethodCallHandler: decodes a call that arrived on the
// channel, hands it to the channel's handler with a result (payment.ChannelMessenger) that encodes
// the handler's answer into the reply; a handler that throws a RuntimeException is answered with an error.
package holder;

import android.util.Log;

import java.nio.ByteBuffer;

import image.ImageCodec;
import messaging.BinaryMessenger;
import messaging.MethodCall;
import messaging.MethodCallHandler;
import payment.ChannelMessenger;
import reply.ResultSink;

public final class ChannelHolder implements BinaryMessenger.MessageHandler {
    public final ImageCodec channel;
    public final MethodCallHandler handler;

    public ChannelHolder(ImageCodec channel, MethodCallHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, ResultSink reply) {
        MethodCall call = channel.codec.decodeMethodCall(message);
        try {
            handler.onMethodCall(call, new ChannelMessenger(2, this, reply));
        } catch (RuntimeException e) {
            Log.e("MethodChannel#" + channel.name, "Failed to handle method call", e);
            reply.reply(channel.codec.encodeError("error", e.getMessage(), null));
        }
    }
}
