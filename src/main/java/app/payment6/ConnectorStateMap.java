/*
 * Builds, at class load, an array indexed by ConnectorState ordinal that maps SELECT_APPLICATION,
 * LOCKED and INTERNAL to 1, 2 and 3, while other states stay 0. Each assignment catches
 * NoSuchFieldError, so a constant missing from the library enum leaves its slot at 0 instead of
 * failing initialisation.
 */
package app.payment6;

import com.calmeza.dm_sdk.external.model.ConnectorState;

public abstract class ConnectorStateMap {
    // Ordinal lookup table used by switches over ConnectorState.
    public static final int[] $SwitchMap$com$calmeza$dm_sdk$external$model$ConnectorState;

    static {
        int[] is = new int[ConnectorState.values().length];
        try {
            is[ConnectorState.SELECT_APPLICATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ConnectorState.LOCKED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[ConnectorState.INTERNAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$calmeza$dm_sdk$external$model$ConnectorState = is;
    }
}
