package br.com.zentarex.bcinterfacetectoy.enums;

/**
 *
 * Possíveis resultados ao final do processamento da transação no chip EMV.
 *
 *
 */
public enum ResultadoGoOnChipEMV {
    /**
     * Chip outcome: offline approval, offline denial, or a request for online approval.
     */
    TRANSACAO_APROVADA_OFFLINE,
    TRANSACAO_NEGADA_OFFLINE,
    TRANSACAO_REQUER_APROVACAO_ONLINE
}
