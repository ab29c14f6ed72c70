/*
 * Maps PiccCardType and PedLocation ordinals to case numbers like the other lookup tables, but
 * writes each slot by a literal index rather than by a named constant. Reordering either enum
 * therefore silently changes which constant gets which case. PedLocation needs at least four
 * constants, or index 3 throws ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers
 * do not catch.
 */
package app.dal;

import pedlocation.PedLocation;
import picctype.PiccCardType;

public abstract class PedPiccSwitchMap {
    public static final int[] $SwitchMap$picccard$PiccCardType = new int[PiccCardType.values().length];
    public static final int[] $SwitchMap$pedlocation$PedLocation;

    static {
        try {
            // Ordinal 1 gets case 1 and ordinal 0 gets case 2; any other card type reads 0.
            $SwitchMap$picccard$PiccCardType[1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$picccard$PiccCardType[0] = 2;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$pedlocation$PedLocation = new int[PedLocation.values().length];

        try {
            $SwitchMap$pedlocation$PedLocation[3] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$pedlocation$PedLocation[0] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$pedlocation$PedLocation[1] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$pedlocation$PedLocation[2] = 4;
        } catch (NoSuchFieldError e) {
        }

    }
}
