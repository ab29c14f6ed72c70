package br.com.zentarex.bcinterfacetectoy.keymap;

/**
 * Tipo de modo de criptografia Keymap para operações de segurança<br/>
 * 1 - Modo Mestre <br/>
 * 3 - DUKPT
 */
public enum EModoDeCriptografiaKeymap {
    MK(0x1),
    DUKPT(0x3);

    /**
     * Written as a single digit into the line built by Keymap.toString.
     */
    public final int valor;

    EModoDeCriptografiaKeymap(int valor) {
        this.valor = valor;
    }

    public int getValor() {
        return valor;
    }
}
