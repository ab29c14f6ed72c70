/*
 * Returns Android's Build.MODEL; BCTerminalInfoManager serves it by default under the MODEL code.
 */
package br.com.zentarex.bcinterfacetectoy.interfaces.getinfo.defaultinfo;

import android.os.Build;

import br.com.zentarex.bcinterfacetectoy.interfaces.getinfo.ITerminalInfo;

public class GetModel implements ITerminalInfo<String> {

    @Override
    public String getInfo() {
        return Build.MODEL;
    }
}
