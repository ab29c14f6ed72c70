/*
 * Data access layer over the pay kernel, started in one of two ways. The two-argument constructor
 * initializes the pay SDK on an InitTask thread and binds the printer at once. The three-argument
 * one takes a kernel and, 1.5 s later on a timer, binds the SDK services, sets connected, notifies
 * the callback and binds the printer. Guarded getters reject unsupported models, require connected
 * through ensureReady and build each module once. Static fields carry kernel handles from
 * bindSdkServices to the getters.
 */
package app.dal;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;

import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;

import com.sunmi.pay.hardware.aidlv2.pinpad.PinPadOptV2;
import com.sunmi.pay.hardware.aidlv2.print.PrinterOptV2;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;
import com.sunmi.pay.hardware.aidlv2.security.SecurityOptV2;
import com.sunmi.pay.hardware.aidlv2.system.BasicOptV2;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.tmsmaster.aidl.certificatemanager.ICertificateManager;
import com.sunmi.tmsmaster.aidl.deviceinfo.IDeviceInfo;
import com.sunmi.tmsmaster.aidl.devicemanager.IDeviceManager;
import com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager;
import com.sunmi.tmsmaster.aidl.pm.IServicePreference;
import com.sunmi.tmsmaster.aidl.softwaremanager.ISoftwareManager;
import com.sunmi.tmsmaster.aidl.systemmanager.ISystemManager;
import com.sunmi.tmsmaster.aidl.systemuimanager.ISystemUIManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import sunmi.paylib.SunmiPayKernel;
import sunmi.paylib.adapter.spicomm.SPICommManager;
import sunmi.paylib.adapter.spiped.SPIPed;
import sunmi.paylib.adapter.spiphonemanager.SPIPhoneManager;

import base.Base;
import baseimpl.BaseImpl;
import callback.CallbackHolder;
import cashdrawer.CashDrawer;
import comm.CommManager;
import commimpl.CommImpl;
import deviceinfo.DeviceInfo;
import app.printer.spi.SpiFacade;
import icc.Icc;
import app.crypto.MacProvider;
import mag.Mag;
import network.Network;
import networkimpl.NetworkImpl;
import ped.Ped;
import pedlocation.PedLocation;
import phone.PhoneManager;
import phoneimpl.PhoneManagerImpl;
import picc.Picc;
import picctype.PiccCardType;
import runtime.AppRuntime;
import sys.Sys;

public final class SunmiSpiDal implements SPIDal {
  public final Context context;
  public final CallbackHolder callback;
  public final SunmiPayKernel payKernel;

  public BaseImpl baseModule;
  public CommImpl commModule;
  public SunmiPhoneInit phoneModule;
  public DynamicPermissionGrant sysModule;
  public PhoneManagerImpl deviceInfoModule;
  public SpiFacade piccModule;
  public IccReaderInit iccModule;
  public PedInitializer pedModule;
  public NetworkImpl networkModule;
  public CheckCardCallback magModule;
  /**
   * Static, so shared by every instance: bindSdkServices overwrites spiPed, phoneManager and
   * basicOpt, and one cash drawer module serves all instances.
   */
  public static MacProvider cashDrawerModule;
  public static SPIPhoneManager phoneManager;
  public static SPIPed spiPed;
  public static BasicOptV2 basicOpt;
  /**
   * DelayedInitTask sets this true; the two-argument constructor leaves it false. Volatile because
   * the timer thread writes it while caller threads read it in ensureReady.
   */
  public volatile boolean connected;

  public SunmiSpiDal(Context context, CallbackHolder callback) {
    this.context = context;
    this.callback = callback;
    connected = false;
    payKernel = SunmiPayKernel.getInstance();
    AppRuntime.getInstance().getClass();
    SunmiPayKernel.ConnectCallback connectCallback = new EmptyConnectCallback();
    // SDK start-up runs on its own thread with a callback that ignores every event, so this
    // constructor can return before the kernel connects.
    new Thread(new InitTask(this, connectCallback, 0)).start();
    bindPrinterService();
  }

  public SunmiSpiDal(Context context, SunmiPayKernel payKernel, CallbackHolder callback) {
    this.payKernel = payKernel;
    this.context = context;
    this.callback = callback;
    AppRuntime.getInstance().getClass();
    // bindSdkServices and the rest of start-up run 1500 ms later on the Timer's thread, not on the
    // caller's.
    new Timer().schedule(new DelayedInitTask(this), 1500L);
  }

  /**
   * True when Build.MODEL contains neither "P2" nor "P2-A11"; for example, a model "X9" is
   * rejected while any model containing "P2" passes.
   */
  public static boolean isUnsupportedDevice() {
    return !Build.MODEL.contains("P2") && !Build.MODEL.contains("P2-A11");
  }

  public void initPaySdk(SunmiPayKernel.ConnectCallback callback) {
    payKernel.initPaySDK(context, callback);
  }

  /**
   * Throws a message-less Exception until connected is true, so getters fail instead of building
   * modules on unbound kernel handles.
   */
  public void ensureReady() throws Exception {
    if (!connected)
      throw new Exception();
  }

  /**
   * An InnerPrinterException is caught and swallowed, so a failed binding never stops construction
   * or the delayed task.
   */
  public void bindPrinterService() {
    EPrinterReturnsSP result;
    try {
      InnerPrinterManager.getInstance()
          .bindService(context, new SunmiPrinterCallback());
      result = EPrinterReturnsSP.NORMALLY;
    } catch (InnerPrinterException e) {
      AppRuntime runtime = AppRuntime.getInstance();
      e.getMessage();
      runtime.getClass();
      result = EPrinterReturnsSP.NORMALLY;
    }
  }

  /**
   * Copies kernel handles into the static fields later used by getters; it dereferences
   * mBasicOptV2 and mSunmiCustomApi, so both kernel fields must be non-null when it runs. A
   * RemoteException from granting dynamic permission to this package is swallowed and binding
   * continues.
   */
  public void bindSdkServices() {
    basicOpt = payKernel.mBasicOptV2;
    try {
      basicOpt.allowDynamicPermission(context.getPackageName());
    } catch (RemoteException e) {
      AppRuntime runtime = AppRuntime.getInstance();
      e.getMessage();
      runtime.getClass();
    }

    ISystemUIManager systemUIManager = payKernel.mISystemUIManager;
    ISystemManager systemManager = payKernel.mISystemManager;
    IDeviceManager deviceManager = payKernel.mIDeviceManager;
    ISoftwareManager softwareManager = payKernel.mISoftwareManager;
    IDeviceInfo deviceInfo = payKernel.mIDeviceInfo;
    PinPadOptV2 pinPadOpt = payKernel.mPinPadOptV2;
    ReadCardOptV2 readCardOpt = payKernel.mReadCardOptV2;
    SecurityOptV2 securityOpt = payKernel.mSecurityOptV2;
    PrinterOptV2 printerOpt = payKernel.mPrinterOptV2;
    IServicePreference servicePreference = payKernel.mIServicePreference;
    INetworkManager networkManager = payKernel.mINetworkManager;
    ICertificateManager certificateManager = payKernel.mICertificateManager;
    payKernel.mSunmiCustomApi.init(context);

    spiPed = payKernel.mSPIPed;
    SPICommManager spiComm = payKernel.mSPICommManager;
    phoneManager = payKernel.mSPIPhoneManager;
  }

  /**
   * Guarded getters follow one order: model check, then ensureReady, then lazy creation of a
   * cached module, so repeated calls return the same object.
   */
  @Override
  public Base getBase() throws Exception {
    if (isUnsupportedDevice())
      throw new Exception("Módulo não disponivel");
    ensureReady();
    if (baseModule == null) {
      baseModule = new BaseImpl();
    }
    return baseModule;
  }

  /**
   * Two fixed entries: index 0 is always null and index 1 the kernel.
   */
  @Override
  public List getManufacturerObject() {
    List list = new ArrayList();
    list.add(null);
    list.add(payKernel);
    return list;
  }

  @Override
  public CashDrawer getSPICashDrawer() throws Exception {
    if (isUnsupportedDevice())
      throw new Exception("Módulo não disponivel");
    ensureReady();
    // Cached in a static field, so the first instance to reach here creates the module every
    // instance returns.
    if (cashDrawerModule == null) {
      cashDrawerModule = new MacProvider();
    }
    return cashDrawerModule;
  }

  @Override
  public CommManager getSPICommManager() throws Exception {
    if (isUnsupportedDevice())
      throw new Exception("Módulo não disponivel");
    ensureReady();
    if (commModule == null) {
      commModule = new CommImpl(5);
    }
    return commModule;
  }

  @Override
  public DeviceInfo getSPIDeviceInfo() throws Exception {
    if (isUnsupportedDevice())
      throw new Exception("Módulo não disponivel");
    // Skips ensureReady, so device info is available on supported models before the kernel
    // connects.
    if (deviceInfoModule == null) {
      deviceInfoModule = new PhoneManagerImpl();
    }
    return deviceInfoModule;
  }

  @Override
  public Icc getSPIIcc() throws Exception {
    if (isUnsupportedDevice())
      throw new Exception("Módulo não disponivel");
    ensureReady();
    if (iccModule == null) {
      iccModule = new IccReaderInit();
    }
    return iccModule;
  }

  @Override
  public Mag getSPIMag() throws Exception {
    if (isUnsupportedDevice())
      throw new Exception("Módulo não disponivel");
    ensureReady();
    if (magModule == null) {
      magModule = new CheckCardCallback();
    }
    return magModule;
  }

  @Override
  public Network getSPINetwork() throws Exception {
    if (isUnsupportedDevice())
      throw new Exception("Módulo não disponivel");
    ensureReady();
    if (networkModule == null) {
      networkModule = new NetworkImpl();
    }
    return networkModule;
  }

  @Override
  public Ped getSPIPed(PedLocation location) throws Exception {
    if (isUnsupportedDevice())
      throw new Exception("Módulo não disponivel");
    ensureReady();
    if (pedModule == null) {
      // Uses the static spiPed as set by the most recent bindSdkServices call.
      pedModule = new PedInitializer(spiPed);
    }
    return pedModule;
  }

  @Override
  public PhoneManager getSPIPhoneManager() throws Exception {
    if (isUnsupportedDevice())
      throw new Exception("Módulo não disponivel");
    ensureReady();
    if (phoneModule == null) {
      // Built on the static phoneManager and this instance's context.
      phoneModule = new SunmiPhoneInit(phoneManager, context);
    }
    return phoneModule;
  }

  @Override
  public Picc getSPIPicc(PiccCardType type) throws Exception {
    if (isUnsupportedDevice())
      throw new Exception("Módulo não disponivel");
    ensureReady();
    if (piccModule == null) {
      piccModule = new SpiFacade();
    }
    return piccModule;
  }

  /**
   * Always throws, with ensureReady's exception when not connected and a plain Exception
   * otherwise; the model check is not applied here.
   */
  @Override
  public SPIPrinter getSPIPrinter() throws Exception {
    ensureReady();
    throw new Exception();
  }

  @Override
  public Sys getSPISys() throws Exception {
    if (isUnsupportedDevice())
      throw new Exception("Módulo não disponivel");
    ensureReady();
    if (sysModule == null) {
      // Receives the static basicOpt captured in bindSdkServices.
      sysModule = new DynamicPermissionGrant(context, basicOpt);
    }
    return sysModule;
  }
}
