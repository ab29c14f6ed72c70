package serialization;

public abstract class ObjectKindBase extends j1.a_2 {
    /**
     * Passes the value straight to j1.a_2 and adds nothing else.
     */
    public ObjectKindBase(int i) {
        super(i);
    }
}
