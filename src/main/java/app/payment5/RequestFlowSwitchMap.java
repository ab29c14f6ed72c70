/*
 * Builds two lookup tables when the class loads. The first gives each of the five RequestFlowEnum
 * constants a fixed case number from 1 to 5 and is published in the public field. A switch can
 * then branch on the table entry for a constant's ordinal and stay correct if the enum is
 * reordered. The second table, for DisplayState, fills positions directly rather than through
 * constant ordinals and is kept only in a local variable.
 */
package app.payment5;

import app.emv.DisplayState;

import com.calmeza.dm_sdk.external.model.RequestFlowEnum;

public abstract class RequestFlowSwitchMap {
    public static final int[] $SwitchMap$com$calmeza$dm_sdk$external$model$RequestFlowEnum;

    static {
        // Sized to the enum's constant count. A constant with no entry reads 0 and so reaches a
        // switch's default branch.
        int[] ordinals = new int[RequestFlowEnum.values().length];
        try {
            // Each entry has its own NoSuchFieldError guard, so a constant absent at run time is
            // skipped instead of breaking class initialization.
            ordinals[RequestFlowEnum.APPLICATION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RequestFlowEnum.LAST_DIGITS_CONFIRMATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RequestFlowEnum.CVV_TYPE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RequestFlowEnum.CVV.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[RequestFlowEnum.PRINT_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$calmeza$dm_sdk$external$model$RequestFlowEnum = ordinals;
        // Position i receives i + 1; for example, position 4 holds 5. DisplayState must have at
        // least 21 constants, because an index past the array's end raises
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers do not catch.
        int[] displayOrdinals = new int[DisplayState.values().length];
        try {
            displayOrdinals[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[5] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[6] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[7] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[8] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[9] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[10] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[11] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[12] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[13] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[14] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[15] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[16] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[17] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[18] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[19] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            displayOrdinals[20] = 21;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
