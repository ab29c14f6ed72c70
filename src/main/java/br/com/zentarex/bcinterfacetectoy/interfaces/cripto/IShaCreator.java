/*
 * Declares createSha, taking a key string and byte data, returning an int.
 */
package br.com.zentarex.bcinterfacetectoy.interfaces.cripto;

public interface IShaCreator {
    int createSha(String shaKey, byte[] byteData);
}
