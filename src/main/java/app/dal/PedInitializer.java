/*
 * Calls init on the PED adapter it is given when constructed; nothing is stored.
 */
package app.dal;

import ped.Ped;
import sunmi.paylib.adapter.spiped.SPIPed;

public final class PedInitializer implements Ped {

    public PedInitializer(SPIPed ped) {
        ped.init();
    }
}
