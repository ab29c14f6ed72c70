/*
 * Kinds of pinpad event to check for: key presses, magnetic swipe, chip insertion or removal, and
 * contactless approach.
 */
package br.com.zentarex.bcinterfacetectoy.enums;

public enum EventosCheckEvent {
    VERIFICA_PRESSIONAMENTO_TECLAS,
    VERIFICA_PASSAGEM_CARTAO_MAGNETICO,
    VERIFICA_INSERCAO_ICC,
    VERIFICA_REMOCAO_ICC,
    VERIFICA_APROXIMACAO_CTLS
}
