// Stand-in for the Sunmi PayLib SDK (sunmi.paylib.adapter.spiped.SPIPed): only the members the app calls.
package sunmi.paylib.adapter.spiped;

public class SPIPed {
    private boolean initialised;

    public void init() {
        initialised = true;
    }
}
