/*
 * Declares encryptData taking bdk, data, enhancedModeKey, dataMask and encryptedData, returning
 * int.
 */
package br.com.zentarex.bcinterfacetectoy.interfaces.cripto.dukpt;

public interface EncryptDataDUKPTInterface {
  int encryptData(int bdk, byte[] data, String enhancedModeKey, byte[]
          dataMask, byte[] encryptedData);
}
