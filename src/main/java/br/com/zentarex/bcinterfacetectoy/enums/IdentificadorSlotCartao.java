package br.com.zentarex.bcinterfacetectoy.enums;

/**
 *
 * Slots suportados para entradas de cartões.
 *
 *
 */
public enum IdentificadorSlotCartao {
    /**
     * Main contact coupler first, then eight SAM slots, contactless last.
     */
    ICC_ACOPLADOR_PRINCIPAL,
    SAM_SLOT_1,
    SAM_SLOT_2,
    SAM_SLOT_3,
    SAM_SLOT_4,
    SAM_SLOT_5,
    SAM_SLOT_6,
    SAM_SLOT_7,
    SAM_SLOT_8,
    CONTACTLESS
}
