/*
 * Adapts the PAX NeptuneLite device layer to the SPIDal interface by handing out wrappers around
 * the terminal's peripherals. Each getter asks NeptuneLiteUser for the DAL tied to the stored
 * Context, pulls one peripheral from it and wraps it. The wrapper is cached in a field, so later
 * calls return the same object. Most caches are filled once and never refreshed. The PED and
 * contactless getters instead rebuild their wrapper whenever the DAL hands back a different
 * underlying instance. Construction turns on system info collection and then reports the new
 * object to an optional callback.
 */
package app.dal;

import android.content.Context;
import android.os.Build;

import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.printer.SPIPrinter;

import com.pax.dal.IBase;
import com.pax.dal.ICashDrawer;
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
import com.pax.neptunelite.api.NeptuneLiteUser;

import java.util.List;

import runtime.AppRuntime;
import base.Base;
import cashdrawer.CashDrawer;
import comm.CommManager;
import deviceinfo.DeviceInfo;
import icc.Icc;
import mag.Mag;
import network.Network;
import ped.Ped;
import pedlocation.PedLocation;
import phone.PhoneManager;
import picc.Picc;
import picctype.PiccCardType;
import sys.Sys;
import wrapper.DeviceInfoWrapper;
import callback.CallbackHolder;
import impl.CallbackImpl;

public final class PaxSpiDal implements SPIDal {
    /**
     * Wrapper caches stay null until the matching getter first runs. Because they are public, any
     * outside assignment replaces what later getters return.
     */
    public BasicOptHolder printerWrapper;
    public BasicOptHolder sysWrapper;
    public BasicOptHolder magWrapper;
    public BasicOptHolder networkWrapper;
    public BasicOptHolder iccWrapper;
    public PaxPhoneHolder phoneManagerWrapper;
    public BasicOptHolder piccWrapper;
    public PedImpl pedWrapper;
    public BasicOptHolder baseWrapper;
    public BasicOptHolder commManagerWrapper;
    public BasicOptHolder cashDrawerWrapper;
    public DeviceInfoWrapper iinfo;
    /**
     * Every getter uses this to look up the DAL, and it is not reassigned after construction.
     */
    public final Context context;

    public PaxSpiDal(Context context, CallbackHolder callbackHolder) {
        this.context = context;
        AppRuntime.getInstance().getClass();
        // Info collection is requested only when the build model string is non-empty. Any
        // exception from the DAL is swallowed, so construction still completes.
        if (!Build.MODEL.equals("")) {
            try {
                NeptuneLiteUser.getInstance().getDal(context).getSys().setInfoCollect(true);
            } catch (Exception e) {
                AppRuntime.getInstance().getClass();
                e.getMessage();
            }
        }
        // The holder must really be a CallbackImpl, or the cast throws ClassCastException; a null
        // holder skips the notification. All wrapper caches are still null when the callback
        // receives this object.
        if (callbackHolder != null) {
            ((CallbackImpl) callbackHolder).onDalCreated(this);
        }
    }

    @Override // br.com.calmeza.dal.SPIDal
    public final Base getBase() throws Exception {
        // The peripheral is fetched on every call, but only the first one fetched is wrapped.
        // Objects fetched later are dropped and the cached wrapper is returned.
        IBase base = NeptuneLiteUser.getInstance().getDal(this.context).getBase();
        if (this.baseWrapper == null) {
            this.baseWrapper = new BasicOptHolder(4, base);
        }
        return this.baseWrapper;
    }

    @Override // br.com.calmeza.dal.SPIDal
    public final List getManufacturerObject() {
        return null;
    }

    @Override // br.com.calmeza.dal.SPIDal
    public final CashDrawer getSPICashDrawer() throws Exception {
        ICashDrawer cashDrawer = NeptuneLiteUser.getInstance().getDal(this.context).getCashDrawer();
        if (this.cashDrawerWrapper == null) {
            this.cashDrawerWrapper = new BasicOptHolder(2, cashDrawer);
        }
        return this.cashDrawerWrapper;
    }

    @Override // br.com.calmeza.dal.SPIDal
    public final CommManager getSPICommManager() throws Exception {
        IDalCommManager commManager = NeptuneLiteUser.getInstance().getDal(this.context).getCommManager();
        if (this.commManagerWrapper == null) {
            this.commManagerWrapper = new BasicOptHolder(6, commManager);
        }
        return this.commManagerWrapper;
    }

    @Override // br.com.calmeza.dal.SPIDal
    public final DeviceInfo getSPIDeviceInfo() throws Exception {
        // All three sources are fetched on every call, and info collection is re-enabled each time
        // the model is non-empty. The wrapper, though, is built only from the objects of the first
        // call.
        IPed ped = NeptuneLiteUser.getInstance().getDal(this.context).getPed(EPedType.INTERNAL);
        IDeviceInfo deviceInfo = NeptuneLiteUser.getInstance().getDal(this.context).getDeviceInfo();
        ISys sys = NeptuneLiteUser.getInstance().getDal(this.context).getSys();
        if (!Build.MODEL.equals("")) {
            sys.setInfoCollect(true);
        }
        if (this.iinfo == null) {
            this.iinfo = new DeviceInfoWrapper(deviceInfo, sys, ped, 11);
        }
        return this.iinfo;
    }

    @Override // br.com.calmeza.dal.SPIDal
    public final Icc getSPIIcc() throws Exception {
        IIcc icc = NeptuneLiteUser.getInstance().getDal(this.context).getIcc();
        if (this.iccWrapper == null) {
            this.iccWrapper = new BasicOptHolder(3, icc);
        }
        return this.iccWrapper;
    }

    @Override // br.com.calmeza.dal.SPIDal
    public final Mag getSPIMag() throws Exception {
        IMag mag = NeptuneLiteUser.getInstance().getDal(this.context).getMag();
        if (this.magWrapper == null) {
            this.magWrapper = new BasicOptHolder(5, mag);
        }
        return this.magWrapper;
    }

    @Override // br.com.calmeza.dal.SPIDal
    public final Network getSPINetwork() throws Exception {
        INetwork network = NeptuneLiteUser.getInstance().getDal(this.context).getNetwork();
        if (this.networkWrapper == null) {
            this.networkWrapper = new BasicOptHolder(8, network);
        }
        return this.networkWrapper;
    }

    @Override // br.com.calmeza.dal.SPIDal
    public final Ped getSPIPed(PedLocation pedLocation) throws Exception {
        // Ordinals 0 to 2 pick external PED types A, B and C, and ordinal 3 picks the internal
        // one; for example, ordinal 1 yields EXTERNAL_TYPEB. Any other ordinal throws a bare
        // Exception, and a null location fails when ordinal() is called.
        EPedType ePedType;
        // Map the location to the PAX PED type by its position in PedLocation
        switch (pedLocation.ordinal()) {
            case 3:
                ePedType = EPedType.INTERNAL;
                break;
            case 0:
                ePedType = EPedType.EXTERNAL_TYPEA;
                break;
            case 1:
                ePedType = EPedType.EXTERNAL_TYPEB;
                break;
            case 2:
                ePedType = EPedType.EXTERNAL_TYPEC;
                break;
            default:
                throw new Exception();
        }
        IPed ped = NeptuneLiteUser.getInstance().getDal(this.context).getPed(ePedType);
        // Only one PED wrapper is kept, and it is compared by reference. Asking for a different
        // location than last time replaces it, and switching back builds a fresh wrapper again.
        if (this.pedWrapper == null || this.pedWrapper.ped != ped) {
            this.pedWrapper = new PedImpl(ped);
        }
        return this.pedWrapper;
    }

    @Override // br.com.calmeza.dal.SPIDal
    public final PhoneManager getSPIPhoneManager() throws Exception {
        IPhoneManager phoneManager = NeptuneLiteUser.getInstance().getDal(this.context).getPhoneManager();
        if (this.phoneManagerWrapper == null) {
            this.phoneManagerWrapper = new PaxPhoneHolder(phoneManager);
        }
        return this.phoneManagerWrapper;
    }

    @Override // br.com.calmeza.dal.SPIDal
    public final Picc getSPIPicc(PiccCardType piccCardType) throws Exception {
        // Only PiccCardType.EXTERNAL selects the external reader; every other value, including
        // null, selects the internal one.
        IPicc picc = NeptuneLiteUser.getInstance().getDal(this.context).getPicc(piccCardType == PiccCardType.EXTERNAL ? EPiccType.EXTERNAL : EPiccType.INTERNAL);
        // Like the PED cache, this single slot is rebuilt whenever the reader instance differs by
        // reference from the one last wrapped.
        if (this.piccWrapper == null || this.piccWrapper.instance != picc) {
            this.piccWrapper = new BasicOptHolder(9, picc);
        }
        return this.piccWrapper;
    }

    @Override // br.com.calmeza.dal.SPIDal
    public final SPIPrinter getSPIPrinter() throws Exception {
        IPrinter printer = NeptuneLiteUser.getInstance().getDal(this.context).getPrinter();
        if (this.printerWrapper == null) {
            this.printerWrapper = new BasicOptHolder(11, printer);
        }
        return this.printerWrapper;
    }

    @Override // br.com.calmeza.dal.SPIDal
    public final Sys getSPISys() throws Exception {
        ISys sys = NeptuneLiteUser.getInstance().getDal(this.context).getSys();
        NeptuneLiteUser.getInstance().getDal(this.context).getPhoneManager();
        if (this.sysWrapper == null) {
            this.sysWrapper = new BasicOptHolder(7, sys);
        }
        return this.sysWrapper;
    }
}
