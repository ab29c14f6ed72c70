/*
 * Declares a key check taking PSMK, KeyType and KeyLen, returning an int.
 */
package br.com.zentarex.bcinterfacetectoy.interfaces.cripto;

public interface CheckLogicalKeyInterface {
  int checkKey(int PSMK, int KeyType, int KeyLen);
}
