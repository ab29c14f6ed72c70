package channels;

/** Told when a channel opens (true accepts it) and when it closes. */
public interface ChannelCallback {
    boolean onOpen(Channel channel);

    void onClose(Channel channel, boolean set);
}
