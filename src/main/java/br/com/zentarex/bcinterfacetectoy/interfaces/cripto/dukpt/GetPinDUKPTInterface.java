/*
 * Declares getPinDUKPT, taking a PinCustomInfoModel plus expected and actual KSN arrays, returning
 * int.
 */
package br.com.zentarex.bcinterfacetectoy.interfaces.cripto.dukpt;

import br.com.zentarex.bcinterfacetectoy.model.cripto.PinCustomInfoModel;

public interface GetPinDUKPTInterface {
  int getPinDUKPT(PinCustomInfoModel pinCustomInfoModel, byte[] expectedKsnOrNil, byte[] actualKsn);
}
