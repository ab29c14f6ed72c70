/*
 * Declares the access contract for terminal hardware and services, with one getter per peripheral
 * plus a list of manufacturer objects. Two getters take a selector: getSPIPed takes a PedLocation
 * and getSPIPicc takes a PiccCardType. Every getter declares Exception, and @Keep preserves the
 * interface under code shrinking.
 */
package br.com.calmeza.dal;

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

import androidx.annotation.Keep;

import br.com.calmeza.printer.SPIPrinter;

import java.util.List;

@Keep
public interface SPIDal {

  SPIPrinter getSPIPrinter() throws Exception;

  Ped getSPIPed(PedLocation pPedLocation) throws Exception;

  CommManager getSPICommManager() throws Exception;

  DeviceInfo getSPIDeviceInfo() throws Exception;

  Base getBase() throws Exception;

  Picc getSPIPicc(PiccCardType pPiccCardType) throws Exception;

  Icc getSPIIcc() throws Exception;

  CashDrawer getSPICashDrawer() throws Exception;

  Sys getSPISys() throws Exception;

  Mag getSPIMag() throws Exception;

  Network getSPINetwork() throws Exception;

  PhoneManager getSPIPhoneManager() throws Exception;

  List<Object> getManufacturerObject() throws Exception;
}
