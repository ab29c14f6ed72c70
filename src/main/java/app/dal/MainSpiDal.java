/*
 * Data access layer whose card, HSM and general POI managers are fetched in the constructor, while
 * the service manager is started on an InitTask thread. Until that task sets serviceStarted, every
 * getter that calls ensureStarted throws. getSPICashDrawer always throws, and
 * getManufacturerObject never checks. Once started, most getters return a new object per call,
 * while the Mag and Picc modules are created once and cached.
 */
package app.dal;

import android.content.Context;
import android.os.RemoteException;

import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.printer.SPIPrinter;

import com.calmeza.pos.sdk.accessory.POIGeneralAPI;
import com.calmeza.pos.sdk.cardreader.POICardManager;
import com.calmeza.pos.sdk.security.POIHsmManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import base.Base;
import bridge.Dispatcher;
import bridge.PhoneManagerBridge;
import callback.CallbackHolder;
import cashdrawer.CashDrawer;
import app.connectivity.ChannelRegistry;
import comm.CommManager;
import deviceinfo.DeviceInfo;
import entry.NetworkEntry;
import icc.Icc;
import app.crypto.MacProvider;
import mag.Mag;
import model.NetworkInfo;
import network.Network;
import ped.Ped;
import pedlocation.PedLocation;
import phone.PhoneManager;
import phoneimpl.PhoneManagerImpl;
import picc.Picc;
import picctype.PiccCardType;
import app.printer.codes.ThermalPrinter;
import registry.NetworkRegistry;
import runtime.AppRuntime;
import app.sdk.SignatureVerifier;
import spidevice.SpiDeviceInfoImpl;
import sys.Sys;
import selravel.service.INetworkService;
import selravel.service.NetworkServiceProxy;
import selravel.service.SelravelServiceManager;

public final class MainSpiDal implements SPIDal {
  public final MainSpiDal self = this;
  public ThermalPrinter printer;
  public final Context context;
  public final CallbackHolder callback;
  /**
   * Written by the InitTask thread and read by getters on caller threads; volatile makes the
   * update visible without locking. False until the task finds all services bound.
   */
  public volatile boolean serviceStarted = false;

  public PiccReaderInit piccReader;
  public MagCardInit magCard;
  public ChannelRegistry channelRegistry;
  public NetworkRegistry networkRegistry;
  public SpiDeviceInfoImpl deviceInfo;
  public Dispatcher dispatcher;

  public final POICardManager cardManager;
  public final POIHsmManage hsmManager;
  public final POIGeneralAPI generalApi;

  public MainSpiDal(Context context, CallbackHolder callback) {
    this.context = context;
    this.callback = callback;
    AppRuntime.getInstance().getClass();
    // The Channel tagged 10 and owning this dal is the payload InitTask reads in its non-zero
    // mode; the task thread starts before the POI managers below are assigned.
    Channel taskRunnable = new Channel(10, this);
    new Thread(new InitTask(this, taskRunnable, 1)).start();
    this.cardManager = POICardManager.getDefault(context);
    this.hsmManager = POIHsmManage.getDefault();
    this.generalApi = POIGeneralAPI.getDefault();
    System.out.println("Versão Matriz: V4.7.0");
  }

  /**
   * Gate for the guarded getters. Once started, each call replaces printer, channel registry,
   * dispatcher and device info with new objects, so earlier references from getManufacturerObject
   * no longer match the fields.
   */
  public void ensureStarted() throws Exception {
    if (!serviceStarted)
      throw new Exception("The service hasn't started or it's unavailable");
    printer = new ThermalPrinter(context);
    channelRegistry = new ChannelRegistry(context);
    dispatcher = new Dispatcher();
    deviceInfo = new SpiDeviceInfoImpl(2);
    AppRuntime.getInstance().getClass();
  }

  @Override
  public Base getBase() throws Exception {
    ensureStarted();
    AppRuntime.getInstance().getClass();
    context.getSharedPreferences("ota_upgrade", 0);
    return new SignatureVerifier();
  }

  /**
   * Unguarded: before any guarded getter runs, printer, device info and channel registry are null
   * and appear as null entries; the order is fixed, printer first and channel registry sixth.
   */
  @Override
  public List getManufacturerObject() {
    List list = new ArrayList();
    list.add(printer);
    list.add(cardManager);
    list.add(hsmManager);
    list.add(generalApi);
    list.add(deviceInfo);
    list.add(channelRegistry);
    return list;
  }

  @Override
  public CashDrawer getSPICashDrawer() throws Exception {
    throw new Exception("Módulo não disponivel");
  }

  @Override
  public CommManager getSPICommManager() throws Exception {
    ensureStarted();
    if (channelRegistry == null) {
      channelRegistry = new ChannelRegistry(context);
      AppRuntime.getInstance().getClass();
    }
    AppRuntime.getInstance().getClass();
    return new Dispatcher(0);
  }

  @Override
  public DeviceInfo getSPIDeviceInfo() throws Exception {
    ensureStarted();
    if (deviceInfo == null) {
      deviceInfo = new SpiDeviceInfoImpl(2);
      AppRuntime.getInstance().getClass();
    }
    if (dispatcher == null) {
      dispatcher = new Dispatcher();
      AppRuntime.getInstance().getClass();
    }
    if (printer == null) {
      printer = new ThermalPrinter(context);
      AppRuntime.getInstance().getClass();
    }
    AppRuntime.getInstance().getClass();
    return new HsmDefaultLoader();
  }

  @Override
  public Icc getSPIIcc() throws Exception {
    ensureStarted();
    // A new IccPsamInit per call, unlike the cached Mag and Picc modules.
    return new IccPsamInit(cardManager);
  }

  @Override
  public Mag getSPIMag() throws Exception {
    ensureStarted();
    AppRuntime.getInstance().getClass();
    if (magCard == null) {
      magCard = new MagCardInit(cardManager);
    }
    return magCard;
  }

  @Override
  public Network getSPINetwork() throws Exception {
    ensureStarted();
    if (channelRegistry == null) {
      channelRegistry = new ChannelRegistry(context);
      AppRuntime.getInstance().getClass();
    }
    if (networkRegistry == null) {
      NetworkRegistry networkReg = new NetworkRegistry();
      HashMap networkMap = new HashMap();
      INetworkService networkService = SelravelServiceManager.getInstance().networkService;
      try {
        ArrayList<NetworkInfo> networkList =
            (ArrayList<NetworkInfo>) ((NetworkServiceProxy) networkService).getNetworkList();
        // Groups one entry per network under its type
        for (NetworkInfo info : networkList) {
          String name = info.name;
          String type = info.type;
          NetworkEntry modifier = new NetworkEntry();
          List existing = (List) networkMap.get(type);
          if (existing == null) {
            existing = new ArrayList();
            networkMap.put(type, existing);
          }
          existing.add(modifier);
        }
      } catch (RemoteException e) {
        // A RemoteException is printed and leaves the grouping partial, yet the registry is still
        // stored below, so the list is not fetched again.
        e.printStackTrace();
      }
      networkRegistry = networkReg;
      AppRuntime.getInstance().getClass();
    }
    AppRuntime.getInstance().getClass();
    return new PhoneManagerImpl();
  }

  @Override
  public Ped getSPIPed(PedLocation location) throws Exception {
    ensureStarted();
    if (deviceInfo == null) {
      deviceInfo = new SpiDeviceInfoImpl(2);
      AppRuntime.getInstance().getClass();
    }
    AppRuntime.getInstance().getClass();
    // Each call yields a new HsmEventRegistrar on the hsmManager fetched at construction.
    return new HsmEventRegistrar(hsmManager);
  }

  @Override
  public PhoneManager getSPIPhoneManager() throws Exception {
    ensureStarted();
    if (dispatcher == null) {
      dispatcher = new Dispatcher();
      AppRuntime.getInstance().getClass();
    }
    AppRuntime.getInstance().getClass();
    return new PhoneManagerBridge();
  }

  @Override
  public Picc getSPIPicc(PiccCardType type) throws Exception {
    ensureStarted();
    AppRuntime.getInstance().getClass();
    if (piccReader == null) {
      piccReader = new PiccReaderInit(cardManager);
    }
    return piccReader;
  }

  @Override
  public SPIPrinter getSPIPrinter() throws Exception {
    ensureStarted();
    if (printer == null) {
      printer = new ThermalPrinter(context);
      AppRuntime.getInstance().getClass();
    }
    AppRuntime.getInstance().getClass();
    // A new Channel tagged 12 per call, wrapping the printer that ensureStarted just replaced.
    return new Channel(12, printer);
  }

  @Override
  public Sys getSPISys() throws Exception {
    ensureStarted();
    if (deviceInfo == null) {
      deviceInfo = new SpiDeviceInfoImpl(2);
      AppRuntime.getInstance().getClass();
    }
    AppRuntime.getInstance().getClass();
    return new MacProvider();
  }
}
