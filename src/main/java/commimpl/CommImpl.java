package commimpl;

import comm.CommManager;

/**
 * The Sunmi terminal's communication manager handle.
 */
public final class CommImpl implements CommManager {
    public final int kind;

    public CommImpl(int kind) {
        this.kind = kind;
    }
}
