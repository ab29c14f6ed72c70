/*
 * Maps each Vendor ordinal to 1 through 5 in declaration order, so SUNMI reads 1 and
 * TERMINAL_NAO_VINCULADO reads 5. The array is sized from Vendor.values(), so a constant with no
 * entry here reads 0.
 */
package app.dal;

public abstract class VendorSwitchMap {
    public static final int[] $SwitchMap$dal$Vendor = new int[Vendor.values().length];

    static {
        try {
            $SwitchMap$dal$Vendor[Vendor.SUNMI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$dal$Vendor[Vendor.PAX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$dal$Vendor[Vendor.CALMEZA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$dal$Vendor[Vendor.DORVAFEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$dal$Vendor[Vendor.TERMINAL_NAO_VINCULADO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
