/*
 * Always returns an empty string; BCTerminalInfoManager maps it to the UNKNOWN code by default.
 */
package br.com.zentarex.bcinterfacetectoy.interfaces.getinfo.defaultinfo;

import br.com.zentarex.bcinterfacetectoy.interfaces.getinfo.ITerminalInfo;

public class UnknownTermInfo implements ITerminalInfo<String> {

    @Override
    public String getInfo() {
        return "";
    }
}
