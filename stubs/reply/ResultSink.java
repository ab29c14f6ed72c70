// Stand-in for Flutter's BinaryMessenger.BinaryReply: takes the encoded answer to a message (null: not implemented).
package reply;

import java.nio.ByteBuffer;

public interface ResultSink {
    void reply(ByteBuffer reply);
}
