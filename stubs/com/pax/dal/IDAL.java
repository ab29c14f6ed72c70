// Stand-in for PAX NeptuneLite (com.pax.dal.IDAL): the device access layer; only the members the app calls.
package com.pax.dal;

import com.pax.dal.entity.EPedType;
import com.pax.dal.entity.EPiccType;

public interface IDAL {
    ISys getSys();

    IMag getMag();

    IIcc getIcc();

    IPicc getPicc(EPiccType type);

    IPed getPed(EPedType type);

    IPrinter getPrinter();

    IBase getBase();

    ICashDrawer getCashDrawer();

    IDalCommManager getCommManager();

    IDeviceInfo getDeviceInfo();

    INetwork getNetwork();

    IPhoneManager getPhoneManager();
}
