package entry;

/**
 * One network of a terminal, listed under its type in the network registry.
 */
public final class NetworkEntry {
}
