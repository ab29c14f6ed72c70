package executor;

import java.util.concurrent.ExecutorService;

/**
 * Holds the pool that FuncoesAndroidDevice submits the pinpad commands to (guarded by this class).
 */
public final class ToStringHelper {
    public static ExecutorService executor;

    private ToStringHelper() {
    }
}
