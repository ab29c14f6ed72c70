/*
 * Declares encryptData with working key index, data, two key strings, result array.
 */
package br.com.zentarex.bcinterfacetectoy.interfaces.cripto.mk;

public interface EncryptDataMKInterface {
  int encryptData(int workingKeyIndex, byte[] data, String enhancedModeKey, String workingKey, byte[] result);
}
