package channels;

/** A channel handed to a ChannelCallback. */
public interface Channel {
}
