/*
 * Declares increaseDUKPT for a given bdk, returning an int code.
 */
package br.com.zentarex.bcinterfacetectoy.interfaces.cripto.dukpt;

public interface IncreaseDUKPTInterface {
  int increaseDUKPT(int bdk);
}
