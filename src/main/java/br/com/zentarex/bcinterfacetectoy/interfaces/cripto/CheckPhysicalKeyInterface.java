/*
 * Declares a key check that answers true or false for one KeyType.
 */
package br.com.zentarex.bcinterfacetectoy.interfaces.cripto;

public interface CheckPhysicalKeyInterface {
  boolean checkKey(int KeyType);
}
