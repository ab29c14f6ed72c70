package br.com.zentarex.bcinterfacetectoy.enums;

/**
 *
 * Possívies valores de resposta ao processamento da transação junto a adquirente.
 *
 *
 */
public enum ResultadoComunicacaoAdquirente {
    /**
     * A communication error is an outcome separate from a denial.
     */
    TRANSACAO_APROVADA,
    TRANSACAO_NEGADA,
    ERRO_COMUNICACAO
}
