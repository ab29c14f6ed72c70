package network;

/**
 * The spiralis Network handle handed out by SpiFacade: one shared instance.
 */
public final class NetworkImpl implements Network {
    public static NetworkImpl instance;
}
