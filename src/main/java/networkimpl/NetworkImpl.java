package networkimpl;

import network.Network;

/**
 * The Sunmi terminal's network handle.
 */
public final class NetworkImpl implements Network {
}
