/*
 * One connection object per bound service. In both callbacks, the index given at construction
 * decides which interface descriptor to query, which manager field to set and which bit to report.
 * On connect it uses the same-process object if queryLocalInterface returns one of the right type,
 * otherwise it wraps the binder in a proxy; it then stores the result and calls setCallbackFlag
 * with true. On disconnect it nulls the field and calls setCallbackFlag with false.
 */
package selravel.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import printer.IPrinterService;
import printer.PrinterServiceProxy;
import printer.PrinterStubCode;

public final class ServiceBinder implements ServiceConnection {
    /**
     * 0 is boot, 1 printer, 2 sys, 3 scan, 4 phone manager and 5 network; 6 and any other value
     * mean comm.
     */
    public final int serviceIndex;
    public final SelravelServiceManager manager;

    public ServiceBinder(SelravelServiceManager instance, int index) {
        serviceIndex = index;
        manager = instance;
    }

    /**
     * Runs once a bind completes. A null binder is accepted too: the field is then set to null,
     * but the bit is still reported as connected.
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Only the local for the matching case is assigned; the rest stay null.
        ICommService commService = null;
        INetworkService networkService = null;
        IPhonemanagerService phoneManagerService = null;
        IScanService scanService = null;
        ISysService sysService = null;
        IPrinterService printerService = null;
        IBootService bootService = null;
        switch (serviceIndex) {
            case 0: {
                int stubCode = BootServiceStub.code;
                if (service != null) {
                    // A non-null result of the right type means the service lives in this process
                    // and can be called directly. A null result, or one of another type, falls
                    // back to a proxy.
                    IInterface local = service.queryLocalInterface("com.selravel.transireservice.IBootService");
                    if (local != null && local instanceof IBootService) {
                        bootService = (IBootService) local;
                    } else {
                        // The proxy is built first and its remote field set afterwards; nothing
                        // calls it between the two steps.
                        BootServiceProxy proxy = new BootServiceProxy();
                        bootService = proxy;
                        proxy.remote = service;
                    }
                }
                manager.bootService = bootService;
                Log.i("SelravelServiceManager", "mBootService = " + manager.bootService);
                // Boot is bit 1, the lowest of the seven that add up to 127.
                manager.setCallbackFlag(1, true);
                return;
            }
            case 1: {
                int stubCode = PrinterStubCode.code;
                if (service != null) {
                    IInterface local = service.queryLocalInterface("com.printer.printerservice.IPrinterService");
                    // Unlike the other cases, the printer proxy takes the binder through its
                    // constructor.
                    printerService = local != null && local instanceof IPrinterService ? (IPrinterService) local : new PrinterServiceProxy(service);
                }
                manager.printerService = printerService;
                Log.i("SelravelServiceManager", "mPrinterService = " + manager.printerService);
                // This is the same bit 16 that initPosPrinter and the manager's no-printer path
                // set, so one bit covers whichever printer path ran.
                manager.setCallbackFlag(16, true);
                return;
            }
            case 2: {
                int stubCode = SysServiceStub.code;
                if (service != null) {
                    IInterface local = service.queryLocalInterface("com.selravel.transireservice.ISysService");
                    if (local != null && local instanceof ISysService) {
                        sysService = (ISysService) local;
                    } else {
                        SysServiceProxy proxy = new SysServiceProxy();
                        sysService = proxy;
                        proxy.remote = service;
                    }
                }
                manager.sysService = sysService;
                Log.i("SelravelServiceManager", "mSysService = " + manager.sysService);
                // Sys is bit 64, the highest of the seven.
                manager.setCallbackFlag(64, true);
                return;
            }
            case 3: {
                int stubCode = ScanServiceStub.code;
                if (service != null) {
                    IInterface local = service.queryLocalInterface("com.selravel.transireservice.IScanService");
                    if (local != null && local instanceof IScanService) {
                        scanService = (IScanService) local;
                    } else {
                        ScanServiceProxy proxy = new ScanServiceProxy();
                        scanService = proxy;
                        proxy.remote = service;
                    }
                }
                manager.scanService = scanService;
                Log.i("SelravelServiceManager", "mScanService = " + manager.scanService);
                // Example: with boot, comm, network, phone manager and printer in (31), scan's 32
                // makes 63, and sys's 64 then completes 127.
                manager.setCallbackFlag(32, true);
                return;
            }
            case 4: {
                int stubCode = PhoneManagerServiceStub.code;
                if (service != null) {
                    IInterface local = service.queryLocalInterface("com.selravel.transireservice.IPhonemanagerService");
                    if (local != null && local instanceof IPhonemanagerService) {
                        phoneManagerService = (IPhonemanagerService) local;
                    } else {
                        PhoneManagerServiceProxy proxy = new PhoneManagerServiceProxy();
                        phoneManagerService = proxy;
                        proxy.remote = service;
                    }
                }
                manager.phoneManagerService = phoneManagerService;
                Log.i("SelravelServiceManager", "mPhonemanagerService = " + manager.phoneManagerService);
                manager.setCallbackFlag(8, true);
                return;
            }
            case 5: {
                int stubCode = NetworkServiceStub.code;
                if (service != null) {
                    IInterface local = service.queryLocalInterface("com.selravel.transireservice.INetworkService");
                    if (local != null && local instanceof INetworkService) {
                        networkService = (INetworkService) local;
                    } else {
                        NetworkServiceProxy proxy = new NetworkServiceProxy();
                        networkService = proxy;
                        proxy.remote = service;
                    }
                }
                manager.networkService = networkService;
                Log.i("SelravelServiceManager", "mNetworkService = " + manager.networkService);
                manager.setCallbackFlag(4, true);
                return;
            }
            // Any index outside 0 to 5 is treated as the comm service.
            case 6:
            default: {
                int stubCode = CommServiceStub.code;
                if (service != null) {
                    IInterface local = service.queryLocalInterface("com.selravel.transireservice.ICommService");
                    if (local != null && local instanceof ICommService) {
                        commService = (ICommService) local;
                    } else {
                        CommServiceProxy proxy = new CommServiceProxy();
                        commService = proxy;
                        proxy.remote = service;
                    }
                }
                manager.commService = commService;
                Log.i("SelravelServiceManager", "mCommService = " + manager.commService);
                // Comm is bit 2. This last case has no return because it simply falls out of the
                // switch.
                manager.setCallbackFlag(2, true);
            }
        }
    }

    /**
     * Called when the connection to a bound service is lost. The field is nulled so callers see no
     * service, and setCallbackFlag gets false, which acts only if all seven bits were already set
     * and then marks the MainSpiDal stopped. The bit itself stays set, so a later
     * onServiceConnected for this service alone fires the ready path again.
     */
    @Override
    public final void onServiceDisconnected(ComponentName name) {
        switch (serviceIndex) {
            case 0:
                manager.bootService = null;
                Log.i("SelravelServiceManager", "mBootService release");
                manager.setCallbackFlag(1, false);
                break;
            case 1:
                manager.printerService = null;
                Log.i("SelravelServiceManager", "mPrinterService release");
                manager.setCallbackFlag(16, false);
                break;
            case 2:
                manager.sysService = null;
                Log.i("SelravelServiceManager", "mSysService release");
                manager.setCallbackFlag(64, false);
                break;
            case 3:
                manager.scanService = null;
                Log.i("SelravelServiceManager", "mScanService release");
                manager.setCallbackFlag(32, false);
                break;
            case 4:
                manager.phoneManagerService = null;
                Log.i("SelravelServiceManager", "mPhonemanagerService release");
                manager.setCallbackFlag(8, false);
                break;
            case 5:
                manager.networkService = null;
                Log.i("SelravelServiceManager", "mNetworkService release");
                manager.setCallbackFlag(4, false);
                break;
            // Default shares the comm branch, matching onServiceConnected.
            case 6:
            default:
                manager.commService = null;
                Log.i("SelravelServiceManager", "mCommService release");
                manager.setCallbackFlag(2, false);
        }

    }
}
