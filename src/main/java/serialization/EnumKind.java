/*
 * Final SerialKind subclass exposing two separate static instances built from the same argument.
 */
package serialization;

public final class EnumKind extends kotlinx.serialization.descriptors.SerialKind {
    public static final EnumKind ENUM_PRIMARY = new EnumKind(21);
    public static final EnumKind ENUM_SECONDARY = new EnumKind(21);

    public EnumKind(int i) {
        super(i);
    }
}
