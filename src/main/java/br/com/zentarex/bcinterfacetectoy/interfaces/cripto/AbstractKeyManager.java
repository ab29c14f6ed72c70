/*
 * Implements both key-check interfaces. The three-integer checkKey passes its arguments to
 * BibliotecaCompartilhadaAndroidNative.getInstance().jCheckKeyMap and returns that code unchanged.
 */
package br.com.zentarex.bcinterfacetectoy.interfaces.cripto;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;

public class AbstractKeyManager implements CheckLogicalKeyInterface, CheckPhysicalKeyInterface {
    @Override
    public boolean checkKey(int keyIndex) {
        return false;
    }

    @Override
    public int checkKey(int PSMK, int KeyType, int KeyLen) {
        return BibliotecaCompartilhadaAndroidNative.getInstance().jCheckKeyMap(PSMK, KeyType, KeyLen);
    }
}
