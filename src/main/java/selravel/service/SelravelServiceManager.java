/*
 * Binds the device's system services and a printer, tracks in a bitmask which of them have
 * connected, and tells the payment layer once all seven are in. Each ServiceBinder callback stores
 * its interface and calls setCallbackFlag with its own bit: boot 1, comm 2, network 4, phone
 * manager 8, printer 16, scan 32, sys 64. When the mask reaches 127, the MainSpiDal held by the
 * callback is marked started and notified through onSpiDalReady. The printer bit comes from one of
 * three paths, picked by a system property.
 */
package selravel.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calmeza.pos.sdk.printer.POIPrinterManager;

import app.callback.CallbackHolder;
import app.dal.BasicOptHolder;
import app.dal.MainSpiDal;
import app.listener.CallbackImpl;
import app.payment2.PaymentImplementation;
import app.runtime.AppRuntime;
import app.system.SystemProperties2;
import printer.IPrinterService;

public final class SelravelServiceManager {
    /**
     * Read by getInstance; the constructor does not store itself here.
     */
    public static SelravelServiceManager instance;

    public static double scale;
    /**
     * Bitmask of the services reported so far. After construction, bits are only ever ORed in and
     * never cleared.
     */
    public int callbackFlags;
    public ICommService commService;
    public final Context context;
    public INetworkService networkService;
    public IScanService scanService;
    /**
     * Set only when the printer-type property is 1.
     */
    public POIPrinterManager posPrinter = null;
    public IPrinterService printerService = null;

    public ISysService sysService;
    public IPhonemanagerService phoneManagerService;
    public IBootService bootService;
    public final BasicOptHolder callback;


    /**
     * Returns the stored static instance, and throws IllegalArgumentException while none has been
     * stored.
     */
    public static SelravelServiceManager getInstance() {
        SelravelServiceManager instance = SelravelServiceManager.instance;
        if (instance == null) {
            throw new IllegalArgumentException("please init SelravelServiceManager first by init(Context context) before use it");
        }

        return instance;
    }

    /**
     * Creates the printer manager on first use, opens it on every call, and then reports the
     * printer bit as connected.
     */
    public final void initPosPrinter() {
        if(posPrinter == null) {
            posPrinter = new POIPrinterManager(context);
        }
        posPrinter.open();
        Class<POIPrinterManager> printerClass = POIPrinterManager.class;
        setCallbackFlag(16, true);
    }

    /**
     * ORs flag into the mask and acts only when the result is 127, meaning all seven bits from 1
     * through 64 are set. Because bits are never removed, every later call, connect or disconnect,
     * re-enters that branch once the mask is full. True marks the MainSpiDal started and calls
     * onSpiDalReady; false marks it stopped and clears the payment object's spiDal. For example,
     * boot, comm and network give 7, and adding the rest up to sys gives 127. With a null callback
     * nothing changes, not even the mask.
     */
    public final void setCallbackFlag(int flag, boolean connected) {
        if (callback != null) {
            callbackFlags = flag | callbackFlags;
            Log.i("SelravelServiceManager", "mCallbackFlag = " + callbackFlags);
            // All seven service bits have been reported
            if (callbackFlags == 127) {
                MainSpiDal spiDal = (MainSpiDal)callback.self;
                if (connected) {
                    spiDal.serviceStarted = true;
                    CallbackHolder service = spiDal.callback;
                    if (service != null) {
                        MainSpiDal instance = spiDal.self;
                        ((CallbackImpl)service).onSpiDalReady(instance);
                    }

                    AppRuntime.getInstance().getClass();
                } else {
                    spiDal.serviceStarted = false;
                    CallbackHolder service = spiDal.callback;
                    if (service != null) {
                        ((PaymentImplementation)((CallbackImpl)service).payment).spiDal = null;
                    }

                    AppRuntime.getInstance().getClass();
                }

            }
        }
    }

    /**
     * Binds the six selravel services and, depending on a system property, the printer. Readiness
     * is reported later through setCallbackFlag as each connection arrives.
     */
    public SelravelServiceManager(Context context, BasicOptHolder callback) {
        // The index given to each ServiceBinder selects the service field and bit it handles: 0
        // boot, 1 printer, 2 sys, 3 scan, 4 phone manager, 5 network, 6 comm.
        ServiceBinder commBinder = new ServiceBinder(this, 6);
        ServiceBinder networkBinder = new ServiceBinder(this, 5);
        ServiceBinder sysBinder = new ServiceBinder(this, 2);
        ServiceBinder scanBinder = new ServiceBinder(this, 3);
        ServiceBinder phoneManagerBinder = new ServiceBinder(this, 4);
        ServiceBinder bootBinder = new ServiceBinder( this, 0);
        ServiceBinder printerBinder = new ServiceBinder(this, 1);
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.callbackFlags = 0;
        int flags = 0;
        Intent commIntent = new Intent();
        commIntent.setPackage("com.selravel.transireservice");
        commIntent.setAction("com.selravel.transireservice.ICommService");
        // BIND_AUTO_CREATE starts the service if it is not running. The call returns at once, and
        // the connection arrives later through commBinder.
        this.context.getApplicationContext().bindService(commIntent, commBinder, flags | Context.BIND_AUTO_CREATE);
        flags = 0;
        Intent networkIntent = new Intent();
        networkIntent.setPackage("com.selravel.transireservice");
        networkIntent.setAction("com.selravel.transireservice.INetworkService");
        this.context.getApplicationContext().bindService(networkIntent, networkBinder, flags | Context.BIND_AUTO_CREATE);
        flags = 0;
        Intent sysIntent = new Intent();
        sysIntent.setPackage("com.selravel.transireservice");
        sysIntent.setAction("com.selravel.transireservice.ISysService");
        this.context.getApplicationContext().bindService(sysIntent, sysBinder, flags | Context.BIND_AUTO_CREATE);
        flags = 0;
        Intent scanIntent = new Intent();
        scanIntent.setPackage("com.selravel.transireservice");
        scanIntent.setAction("com.selravel.transireservice.IScanService");
        this.context.getApplicationContext().bindService(scanIntent, scanBinder, flags | Context.BIND_AUTO_CREATE);
        flags = 0;
        Intent phoneManagerIntent = new Intent();
        phoneManagerIntent.setPackage("com.selravel.transireservice");
        phoneManagerIntent.setAction("com.selravel.transireservice.IPhonemanagerService");
        this.context.getApplicationContext().bindService(phoneManagerIntent, phoneManagerBinder, flags | Context.BIND_AUTO_CREATE);
        flags = 0;
        Intent bootIntent = new Intent();
        bootIntent.setPackage("com.selravel.transireservice");
        bootIntent.setAction("com.selravel.transireservice.IBootService");
        // This bind goes through the stored context directly, which is already the application
        // context.
        this.context.bindService(bootIntent, bootBinder, flags | Context.BIND_AUTO_CREATE);
        // A property that is not a decimal integer falls through to the last branch below.
        int printerType;
        try {
            printerType = Integer.parseInt(SystemProperties2.get("persist.sys.printer.type"));
        } catch (NumberFormatException e) {
            printerType = -1;
        }
        Log.i("SelravelServiceManager", "printerType = " + printerType);
        // Property 1 opens the built-in printer manager at once and reports bit 16 synchronously.
        // Property 0 binds the external printer service, whose connection reports bit 16 later.
        if (printerType == 1) {
            this.initPosPrinter();
        } else if (printerType == 0) {
            flags = 0;
            Intent printerIntent = new Intent();
            printerIntent.setPackage("com.printer.printerservice");
            printerIntent.setAction("com.printer.printerservice.IPrinterService");
            this.context.bindService(printerIntent, printerBinder, flags | Context.BIND_AUTO_CREATE);
        } else {
            // No printer service to wait for
            this.callbackFlags = this.callbackFlags | 16;
        }

    }
}
