/*
 * Plain holder for a menu's options, title, timeout and result callback.
 * InternalListenerAbstract.menu fills one, passes it to InterfaceDisplayInfo.menu, then polls up
 * to timeout seconds for setOpcaoSelecionada on the callback; when nothing is chosen, menu returns
 * -1.
 */
package br.com.zentarex.bcinterfacetectoy;

import br.com.zentarex.bcinterfacetectoy.saidas.MenuCallback;

import java.util.List;

public class Menu {
    private List<String> opcoesMenu;
    private String tituloMenu;
    private int timeout;
    private MenuCallback menuCallback;

    public List<String> getOpcoesMenu() {
        return opcoesMenu;
    }

    public void setOpcoesMenu(List<String> opcoesMenu) {
        this.opcoesMenu = opcoesMenu;
    }

    public String getTituloMenu() {
        return tituloMenu;
    }

    public void setTituloMenu(String tituloMenu) {
        this.tituloMenu = tituloMenu;
    }

    public MenuCallback getMenuCallback() {
        return menuCallback;
    }

    public void setMenuCallback(MenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
