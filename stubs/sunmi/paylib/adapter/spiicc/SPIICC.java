// Stand-in for the Sunmi PayLib SDK (sunmi.paylib.adapter.spiicc.SPIICC): only the members the app calls.
package sunmi.paylib.adapter.spiicc;

public class SPIICC {
    private static SPIICC instance;

    public static synchronized SPIICC getInstance() {
        if (instance == null) {
            instance = new SPIICC();
        }
        return instance;
    }
}
