package br.com.zentarex.bcinterfacetectoy.enums;

/***
 *
 * Eventos possíveis a serem retornados juntamente com o retorno da função CheckCard.
 *
 *
 * */
public enum EventoCheckCardOcorrido {

    /**
     * Events returned with the CheckCard result; key presses and card events share this one type.
     */
    TECLA_OK_PRESSIONADA,
    TECLA_SETA_CIMA_PRESSIONADA,
    TECLA_SETA_BAIXO_PRESSIONADA,
    TECLA_F1_PRESSIONADA,
    TECLA_F2_PRESSIONADA,
    TECLA_F3_PRESSIONADA,
    TECLA_F4_PRESSIONADA,
    TECLA_LIMPA_PRESSIONADA,
    TECLA_CANCELA_PRESSIONADA,
    CARTAO_MAG_LIDO,
    CARTAO_ICC_REMOVIDO,
    CARTAO_ICC_INSERIDO,
    CARTAO_CTLS_DETECTADO,
    CARTAO_CTLS_NAO_DETECTADO
}
