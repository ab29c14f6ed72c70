/*
 * Minimal SPI data access layer that binds the inner printer service when constructed and offers
 * only a printer. Every other module getter throws and the manufacturer list is null, so callers
 * must catch an exception for any module except the printer.
 */
package app.dal;

import android.content.Context;

import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.printer.SPIPrinter;

import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;

import java.util.List;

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
import runtime.AppRuntime;
import sys.Sys;

public final class FallbackSpiDal implements SPIDal {
  public final Context context;

  public FallbackSpiDal(Context context) {
    this.context = context;
    bindPrinter();
    AppRuntime.getInstance().getClass();
  }

  /**
   * Binds with a new PrinterCallback; a false result needs no handling, and an
   * InnerPrinterException is printed and swallowed, so the constructor never fails on binding and
   * getSPIPrinter still returns a printer.
   */
  public void bindPrinter() {
    PrinterCallback callback = new PrinterCallback();
    try {
      boolean result = InnerPrinterManager.getInstance().bindService(context, callback);
      if (result) return;
      AppRuntime.getInstance().getClass();
    } catch (InnerPrinterException e) {
      e.printStackTrace();
      AppRuntime runtime = AppRuntime.getInstance();
      e.getMessage();
      runtime.getClass();
    }
  }

  /**
   * These getters throw unconditionally, with no lazy creation or caching anywhere in this class.
   */
  @Override
  public Base getBase() throws Exception {
    throw new Exception("Módulo indisponível.");
  }

  /**
   * Returns null, not an empty list, so callers must check before iterating.
   */
  @Override
  public List getManufacturerObject() {
    return null;
  }

  @Override
  public CashDrawer getSPICashDrawer() throws Exception {
    throw new Exception("Módulo indisponível.");
  }

  @Override
  public CommManager getSPICommManager() throws Exception {
    throw new Exception("Módulo indisponível.");
  }

  @Override
  public DeviceInfo getSPIDeviceInfo() throws Exception {
    throw new Exception("Módulo indisponível.");
  }

  @Override
  public Icc getSPIIcc() throws Exception {
    throw new Exception("Módulo indisponível.");
  }

  @Override
  public Mag getSPIMag() throws Exception {
    throw new Exception("Módulo indisponível.");
  }

  @Override
  public Network getSPINetwork() throws Exception {
    throw new Exception("Módulo indisponível.");
  }

  @Override
  public Ped getSPIPed(PedLocation location) throws Exception {
    throw new Exception("Módulo indisponível.");
  }

  @Override
  public PhoneManager getSPIPhoneManager() throws Exception {
    throw new Exception("Módulo indisponível.");
  }

  @Override
  public Picc getSPIPicc(PiccCardType type) throws Exception {
    throw new Exception("Módulo indisponível.");
  }

  /**
   * A new SunmiSpiPrinter per call, so two calls yield two distinct instances.
   */
  @Override
  public SPIPrinter getSPIPrinter() {
    return new SunmiSpiPrinter();
  }

  @Override
  public Sys getSPISys() throws Exception {
    throw new Exception("Módulo indisponível.");
  }
}
