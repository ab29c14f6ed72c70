/*
 * Declares insertWK with mkIndex, workingKeyIndex, an encrypted flag and workingKey text,
 * returning int.
 */
package br.com.zentarex.bcinterfacetectoy.interfaces.cripto.mk;

public interface InsertWorkingKeyInterface {
  int insertWK(int mkIndex, int workingKeyIndex, boolean encrypted, String workingKey);
}
