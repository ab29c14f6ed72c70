// Stand-in for PAX NeptuneLite: the IDAL of the stand-in terminal (one instance of each device).
package com.pax.neptunelite.api;

import android.content.Context;

import com.pax.dal.IBase;
import com.pax.dal.ICashDrawer;
import com.pax.dal.IDAL;
import com.pax.dal.IDalCommManager;
import com.pax.dal.IDeviceInfo;
import com.pax.dal.IIcc;
import com.pax.dal.IMag;
import com.pax.dal.INetwork;
import com.pax.dal.IPed;
import com.pax.dal.IPhoneManager;
import com.pax.dal.IPicc;
import com.pax.dal.IPrinter;
import com.pax.dal.ISys;
import com.pax.dal.entity.EPedType;
import com.pax.dal.entity.EPiccType;

/**
 * Each getter returns a device object made once with this instance; only the INTERNAL contactless
 * reader and PED exist, other types giving null, and the base, cash drawer, comm manager, device
 * info, network and phone manager objects have empty bodies.
 */
final class StandInDal implements IDAL {
    private final StandInSys sys = new StandInSys();
    private final StandInMag mag = new StandInMag();
    private final StandInIcc icc = new StandInIcc();
    private final StandInPicc picc = new StandInPicc();
    private final StandInPed ped;
    private final StandInPrinter printer = new StandInPrinter();
    private final IBase base = new IBase() {
    };
    private final ICashDrawer cashDrawer = new ICashDrawer() {
    };
    private final IDalCommManager commManager = new IDalCommManager() {
    };
    private final IDeviceInfo deviceInfo = new IDeviceInfo() {
    };
    private final INetwork network = new INetwork() {
    };
    private final IPhoneManager phoneManager = new IPhoneManager() {
    };

    StandInDal(Context context) {
        this.ped = new StandInPed(context);
    }

    @Override
    public ISys getSys() {
        return sys;
    }

    @Override
    public IMag getMag() {
        return mag;
    }

    @Override
    public IIcc getIcc() {
        return icc;
    }

    /** The stand-in terminal has one contactless reader, the internal one. */
    @Override
    public IPicc getPicc(EPiccType type) {
        return type == EPiccType.INTERNAL ? picc : null;
    }

    /** The stand-in terminal has one PED, the internal one. */
    @Override
    public IPed getPed(EPedType type) {
        return type == EPedType.INTERNAL ? ped : null;
    }

    @Override
    public IPrinter getPrinter() {
        return printer;
    }

    @Override
    public IBase getBase() {
        return base;
    }

    @Override
    public ICashDrawer getCashDrawer() {
        return cashDrawer;
    }

    @Override
    public IDalCommManager getCommManager() {
        return commManager;
    }

    @Override
    public IDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public INetwork getNetwork() {
        return network;
    }

    @Override
    public IPhoneManager getPhoneManager() {
        return phoneManager;
    }
}
