/*
 * Returns the fixed text "C" on every call; BCTerminalInfoManager registers it under
 * HAS_CONTACTLESS.
 */
package br.com.zentarex.bcinterfacetectoy.interfaces.getinfo.defaultinfo;

import br.com.zentarex.bcinterfacetectoy.interfaces.getinfo.ITerminalInfo;

public class GetHasContactless implements ITerminalInfo<String> {

    @Override
    public String getInfo() {
        return "C";
    }
}
