/*
 * Declares getKSN, taking a bdkIndex and a ksn byte array, returning int.
 */
package br.com.zentarex.bcinterfacetectoy.interfaces.cripto.dukpt;

public interface GetDUKPTKSNInterface {
  int getKSN(int bdkIndex, byte[] ksn);
}
