/*
 * Adapts a com.pax.dal IPed to the Ped interface by holding it.
 */
package app.dal;

import ped.Ped;
import com.pax.dal.IPed;

final public class PedImpl implements Ped {
    public final IPed ped;


    public PedImpl(IPed ped) {
        this.ped = ped;
    }
}
