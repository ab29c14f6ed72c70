package br.com.zentarex.bcinterfacetectoy.enums;

/**
 *
 * Utilizado para especificar o tipo de cartão que a função CheckCard dever "procurar".
 *
 *
 */
public enum TipoDeCartaoLido {
    MAGNETICO("00"),
    @Deprecated()
    MOEDEIRO_VISA_CASH_SOBRE_TIBC_V1("01"),
    @Deprecated
    MOEDEIRO_VISA_CASH_SOBRE_TIBC_V3("02"),
    EMV_COM_CONTATO("03"),
    @Deprecated
    EASY_ENTRY_SOBRE_TIBC_B1("04"),
    CHIP_SEM_CONTATO_SIMULANDO_TARJA("05"),
    EMV_SEM_CONTATO("06");

    /**
     * Two-digit code sent as the card type parameter. It is fixed per constant, so reordering the
     * constants does not change it.
     */
    private final String parametro;

    TipoDeCartaoLido(String parametro) {
        this.parametro = parametro;
    }

    public String getParametro() {
        return parametro;
    }
}
