package br.com.zentarex.bcinterfacetectoy.saidas;

/**
 * Callback that receives the chosen menu option as an int.
 */
public interface MenuCallback {

    /**
     * Invocado quando uma opção do menu é selecionada.
     *
     * @param opcaoSelecionada A opção do menu selecionada
     */
    void setOpcaoSelecionada(int opcaoSelecionada);

}
