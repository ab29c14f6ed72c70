package registry;

/**
 * The networks known to a Dorvafen (selravel) terminal.
 */
public final class NetworkRegistry {
}
