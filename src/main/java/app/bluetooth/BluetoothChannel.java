package app.bluetooth;

/**
 * The Bluetooth connection channel of a Dorvafen (XCheng) terminal, listed by ChannelRegistry.
 */
public final class BluetoothChannel {
}
