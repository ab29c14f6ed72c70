package bridge;

import comm.CommManager;

/**
 * The Dorvafen (selravel) terminal's communication manager handle.
 */
public final class Dispatcher implements CommManager {
    public final int kind;

    public Dispatcher() {
        this(0);
    }

    public Dispatcher(int kind) {
        this.kind = kind;
    }
}
