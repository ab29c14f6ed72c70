package br.com.zentarex.bcinterfacetectoy.enums;

/**
 *
 * Este enumerador é utilizado para fornecer o status da última leitura da função CheckCard.
 *
 *
 */
public enum StatusUltimaLeituraChip {
    BEM_SUCEDIDA,
    /**
     * The chip read failed in a way that still allows fallback.
     */
    ERRO_PASSIVEL_FALLBACK,
    APLICACAO_NAO_SUPORTADA
}
