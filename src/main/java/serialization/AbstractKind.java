package serialization;

public abstract class AbstractKind extends kotlinx.serialization.descriptors.SerialKind {
    /**
     * Passes the value straight to SerialKind and adds nothing else.
     */
    public AbstractKind(int i) {
        super(i);
    }
}
