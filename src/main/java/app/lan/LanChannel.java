package app.lan;

/**
 * The LAN connection channel of a Dorvafen (XCheng) terminal, listed by ChannelRegistry.
 */
public final class LanChannel {
}
