package br.com.zentarex.bcinterfacetectoy.keymap;

/**
 * Tipo de dado Keymap para operações de segurança<br/>
 * 0 - PIN <br/>
 * 1 - Dados
 */
public enum ETipoKeymap {
    PIN(0x0),
    DADOS(0x1);

    /**
     * Appended as a single digit by Keymap.toString, right after the logical index.
     */
    public final int valor;

    ETipoKeymap(int valor) {
        this.valor = valor;
    }

    public int getValor() {
        return valor;
    }
}
