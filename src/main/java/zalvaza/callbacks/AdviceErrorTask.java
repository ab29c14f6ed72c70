package zalvaza.callbacks;

import android.util.Log;

/**
 * Runnable que, no modo 0, registra no log uma falha no envio do aviso (advice).
 */
public final class AdviceErrorTask implements Runnable {

    public final int mode;

    public AdviceErrorTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Only mode 0 logs the failure; every other mode returns without doing anything.
        switch (this.mode) {
            case 0:
                Log.d("TAG", "Advice ERROR");
                return;
            default:
                return;
        }
    }
}
