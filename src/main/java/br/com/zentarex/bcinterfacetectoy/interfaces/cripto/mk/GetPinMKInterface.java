/*
 * Declares getPinMK, taking a PinCustomInfoModel, an account string and a pinBlock byte array,
 * returning int.
 */
package br.com.zentarex.bcinterfacetectoy.interfaces.cripto.mk;

import br.com.zentarex.bcinterfacetectoy.model.cripto.PinCustomInfoModel;

public interface GetPinMKInterface {
  int getPinMK(PinCustomInfoModel
                       pinCustomInfoModel,
               String account, byte[]
                       pinBlock);
}
