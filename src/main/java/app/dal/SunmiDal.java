/*
 * Backs the program's SPIDal interface with two Sunmi system services. The constructor binds both
 * with this object as the connection, and onServiceConnected tells them apart by package name.
 * Each binder becomes either the in-process interface or a proxy holding the remote binder and is
 * stored in a field. The printer adapter or system info object is then built right away where
 * possible. The printer, cash drawer and system getters all require extPrinterService and throw
 * SPPrinterException with SERVICE_UNAVAILABLE while it is null.
 */
package app.dal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;

import java.util.ArrayList;
import java.util.List;

import font.PrinterAdapter;
import extprinter.ExtPrinterService;
import extprinter.ExtPrinterProxy;
import sysinfo.SpiDeviceInfoImpl;
import statuslamp.StateLamp;
import statuslamp.StateLampProxy;
import listener.CallbackImpl;
import callback.CallbackHolder;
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

/**
 * SUNMI K2
 * O callback só é notificado quando os dois serviços (impressora externa e lâmpada de status)
 * estiverem vinculados.
 */
public final class SunmiDal implements SPIDal, ServiceConnection {
    public final SunmiDal self = this;
    /**
     * Cached adapter over extPrinterService; cleared on each printer service connection so it is
     * rebuilt around the new binder.
     */
    public PrinterAdapter printer;
    public ExtPrinterService extPrinterService;
    public SpiDeviceInfoImpl sys;
    public StateLamp stateLamp;
    /**
     * Cast to CallbackImpl when notifying, so a holder of any other type makes onServiceConnected
     * throw ClassCastException once both services are present.
     */
    public final CallbackHolder callback;


    public SunmiDal(Context context, CallbackHolder callback) {
        this.callback = callback;
        Log.d("DAL", "DAL SUNMI K2");
        Intent intent = new Intent();
        intent.setPackage("com.sunmi.extprinterservice");
        intent.setAction("com.sunmi.extprinterservice.PrinterService");

        Intent intent1 = new Intent();
        intent1.setPackage("com.sunmi.statuslampmanager");
        intent1.setAction("com.sunmi.statuslamp.service");

        // Both bindings share this connection and may complete in either order, which is why
        // onServiceConnected checks the package name instead of assuming a sequence.
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        context.bindService(intent1, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        if (name.getPackageName().equals("com.sunmi.statuslampmanager")) {
            StateLamp lamp = null;
            if (service != null) {
                // queryLocalInterface returns the service object itself when it lives in this
                // process; otherwise the binder is wrapped in a proxy that forwards calls to it.
                IInterface local = service.queryLocalInterface("com.sunmi.statuslampmanager.IStateLamp");
                if (local instanceof StateLamp) {
                    lamp = (StateLamp) local;
                } else {
                    StateLampProxy proxy = new StateLampProxy();
                    proxy.remote = service;
                    lamp = proxy;
                }
            }
            this.stateLamp = lamp;
            try {
                // getSPISys needs extPrinterService, so if the lamp connects first this throws
                // SERVICE_UNAVAILABLE and the trace is printed; sys is then built on the first
                // later getSPISys call after the printer is bound.
                this.getSPISys();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (name.getPackageName().equals("com.sunmi.extprinterservice")) {
            ExtPrinterService printerService = null;
            if (service != null) {
                IInterface local = service.queryLocalInterface("com.sunmi.extprinterservice.ExtPrinterService");
                if (local instanceof ExtPrinterService) {
                    printerService = (ExtPrinterService) local;
                } else {
                    ExtPrinterProxy proxy = new ExtPrinterProxy();
                    proxy.remote = service;
                    printerService = proxy;
                }
            }
            this.extPrinterService = printerService;
            // Dropping the old adapter makes getSPIPrinter build a new PrinterAdapter around the
            // new service; a null binder leaves both fields null, and the resulting exception is
            // caught.
            this.printer = null;
            try {
                this.getSPIPrinter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Checked after every connection event, so the callback can fire more than once, for
        // example when the printer service reconnects while the lamp is still set.
        if (this.extPrinterService != null && this.stateLamp != null)
            ((CallbackImpl) callback).onDalConnected(self);
    }


    /**
     * Only the printer service's disconnect clears the printer service; stateLamp keeps its
     * old value.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        // printer is left as it is, but getSPIPrinter checks extPrinterService first, so it throws
        // SERVICE_UNAVAILABLE until the service connects again.
        if (name.getPackageName().equals("com.sunmi.extprinterservice"))
            extPrinterService = null;
    }

    @Override
    public DeviceInfo getSPIDeviceInfo() {
        return null;
    }

    @Override
    public CommManager getSPICommManager() throws Exception {
        throw new Exception();
    }

    @Override
    public Icc getSPIIcc() throws Exception {
        throw new Exception();
    }

    @Override
    public Ped getSPIPed(PedLocation ignored) throws Exception {
        throw new Exception();
    }

    /**
     * The adapter is created once per service connection and kept until the service is rebound.
     */
    @Override
    public SPIPrinter getSPIPrinter() throws SPPrinterException {
        if (extPrinterService == null)
            throw new SPPrinterException(EPrinterReturnsSP.SERVICE_UNAVAILABLE);
        if (printer == null)
            printer = new PrinterAdapter(extPrinterService);
        return printer;
    }

    @Override
    public CashDrawer getSPICashDrawer() throws SPPrinterException {
        if (extPrinterService == null)
            throw new SPPrinterException(EPrinterReturnsSP.SERVICE_UNAVAILABLE);
        return null;
    }

    @Override
    public PhoneManager getSPIPhoneManager() throws Exception {
        throw new Exception();
    }

    @Override
    public Picc getSPIPicc(PiccCardType ignored) throws Exception {
        throw new Exception();
    }

    @Override
    public Base getBase() throws Exception {
        throw new Exception();
    }

    @Override
    public Network getSPINetwork() throws Exception {
        throw new Exception();
    }

    @Override
    public Mag getSPIMag() throws Exception {
        throw new Exception();
    }

    @Override
    public Sys getSPISys() throws SPPrinterException {
        if (extPrinterService == null)
            throw new SPPrinterException(EPrinterReturnsSP.SERVICE_UNAVAILABLE);
        // Built once and, unlike printer, never reset when the service reconnects.
        if (this.sys == null)
            return this.sys = new SpiDeviceInfoImpl();
        return this.sys;
    }

    @Override
    public List getManufacturerObject() {
        // Lamp first, printer service second; either element may be null if its service has not
        // connected.
        List<Object> list = new ArrayList<>();
        list.add(stateLamp);
        list.add(extPrinterService);
        return list;
    }

}
