package app.wifi;

/**
 * The Wi-Fi connection channel of a Dorvafen (XCheng) terminal, listed by ChannelRegistry.
 */
public final class WifiChannel {
}
