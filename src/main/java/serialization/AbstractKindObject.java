/*
 * Defines a final AbstractKind subclass and exposes four separate shared instances of it, all
 * created with the same argument.
 */
package serialization;

public final class AbstractKindObject extends AbstractKind {
    public static final AbstractKindObject OBJECT_PRIMARY = new AbstractKindObject(21);
    public static final AbstractKindObject OBJECT_SECONDARY = new AbstractKindObject(21);
    public static final AbstractKindObject OBJECT_TERTIARY = new AbstractKindObject(21);
    public static final AbstractKindObject OBJECT_QUATERNARY = new AbstractKindObject(21);

    public AbstractKindObject(int i) {
        super(i);
    }
}
