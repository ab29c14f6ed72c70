package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import app.dal.FallbackSpiDal;
import app.dal.MainSpiDal;
import app.plugin.PluginHandler;
import app.dal.SunmiDal;
import app.dal.SunmiSpiDal;
import app.dal.Vendor;
import app.dal.PaxSpiDal;

import callback.CallbackHolder;

import sunmi.paylib.SunmiPayKernel;

@Keep
public class CalmezaUser {

  private static CalmezaUser calmezaUser;
  private Vendor eManufacturerSP;

  /**
   * Sets the Vendor from Build.MANUFACTURER. <br> Kozen and CALMEZA map to CALMEZA, lephone and PAX
   * map to PAX; any unknown manufacturer maps to TERMINAL_NAO_VINCULADO.
   */

  private void setEnumManufacturer() {
    // Exact, case-sensitive match on Build.MANUFACTURER: "Sunmi" or "pax" fall through to
    // TERMINAL_NAO_VINCULADO.
    switch (Build.MANUFACTURER) {
      case "Kozen":
      case "CALMEZA":
        eManufacturerSP = Vendor.CALMEZA;
        break;
      case "lephone":
      case "PAX":
        eManufacturerSP = Vendor.PAX;
        break;
      case "Dorvafen":
        eManufacturerSP = Vendor.DORVAFEN;
        break;
      case "SUNMI":
        eManufacturerSP = Vendor.SUNMI;
        break;
      default:
        eManufacturerSP = Vendor.TERMINAL_NAO_VINCULADO;
        break;
    }
  }

  public Vendor geteManufacturer() {
    return eManufacturerSP;
  }

  public CalmezaUser() {
    setEnumManufacturer();
  }

  /**
   * Returns the shared instance, creating it on first use.
   *
   * @return Returns the class itself
   */
  public static CalmezaUser getInstance() {
    // Created on first call; the manufacturer is detected once, in the constructor, and reused
    // afterwards.
    if (calmezaUser == null) {
      calmezaUser = new CalmezaUser();
    }
    // Printed on every call, not only on creation.
    System.out.println("CalmezaUser - Versão da Lib: 1.4.9");
    return calmezaUser;
  }

  /**
   * Creates the DAL for the detected manufacturer.
   *
   * @param pContext Application Context
   * @param callbackHolder Callback return of the connection
   * @throws Exception if the terminal is not supported
   */
  public void getSPDal(Context pContext,
      CallbackHolder callbackHolder) throws Exception {
    // Any Vendor without a case here, including TERMINAL_NAO_VINCULADO, throws.
    switch (eManufacturerSP) {
      case CALMEZA:
        // K2 is tested before the leading-"P" check, so a model starting with P that also contains
        // K2 still gets SunmiDal. The fallback receives no callbackHolder.
        if (Build.MODEL.contains("K2")) {
          new SunmiDal(pContext, callbackHolder);
        } else if (Build.MODEL.substring(0, 1).contains("P")) {
          new SunmiSpiDal(pContext, callbackHolder);
        } else {
          new FallbackSpiDal(pContext);
        }
        break;

      case SUNMI:
        new PluginHandler(pContext, callbackHolder);
        break;

      case DORVAFEN:
        new MainSpiDal(pContext, callbackHolder);
        break;

      case PAX:
        new PaxSpiDal(pContext, callbackHolder);
        break;
      default:
        throw new Exception("Terminal não disponivel!");
    }
  }

  /**
   * Creates the Sunmi DAL with an existing SunmiPayKernel. Only for SUNMI terminals.
   *
   * @param pContext Application Context
   * @param callbackHolder Callback return of the connection
   * @throws Exception if the manufacturer is not SUNMI
   */
  public void getSPDal(Context pContext, SunmiPayKernel pSunmiPayKernel,
      CallbackHolder callbackHolder) throws Exception {
    // Only SUNMI accepts an existing kernel; every other vendor throws.
    switch (eManufacturerSP) {
      case SUNMI:
        new SunmiSpiDal(pContext, pSunmiPayKernel, callbackHolder);
        break;

      default:
        throw new Exception("Método não é a Sunmi");
    }
  }


}
