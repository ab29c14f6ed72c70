package spidevice;

/**
 * The Dorvafen (selravel) terminal's device information.
 */
public final class SpiDeviceInfoImpl {
    public final int kind;

    public SpiDeviceInfoImpl(int kind) {
        this.kind = kind;
    }
}
