package serialization;

public abstract class ObjectKindBase extends kotlinx.serialization.descriptors.SerialKind {
    /**
     * Passes the value straight to SerialKind and adds nothing else.
     */
    public ObjectKindBase(int i) {
        super(i);
    }
}
