/*
 * Final ObjectKindBase subclass with four separate static instances, all constructed from the same
 * argument.
 */
package serialization;

public final class ClassKind extends ObjectKindBase {
    public static final ClassKind CLASS_KIND = new ClassKind(21);
    public static final ClassKind LIST_KIND = new ClassKind(21);
    public static final ClassKind MAP_KIND = new ClassKind(21);
    public static final ClassKind FOURTH_KIND = new ClassKind(21);

    public ClassKind(int i) {
        super(i);
    }
}
