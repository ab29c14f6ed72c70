package serialization;

public abstract class AbstractKind extends j1.a_2 {
    /**
     * Passes the value straight to j1.a_2 and adds nothing else.
     */
    public AbstractKind(int i) {
        super(i);
    }
}
