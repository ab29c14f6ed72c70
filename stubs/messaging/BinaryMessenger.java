// Stand-in for Flutter's BinaryMessenger: sends encoded messages on named channels and routes
// incoming ones to the handler set for their channel.
package messaging;

import java.nio.ByteBuffer;

import reply.ResultSink;

public interface BinaryMessenger {
    void send(String channel, ByteBuffer message, ResultSink callback);

    void setMessageHandler(String channel, MessageHandler handler);

    interface MessageHandler {
        void onMessage(ByteBuffer message, ResultSink reply);
    }
}
