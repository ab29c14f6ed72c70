package br.com.zentarex.bcinterfacetectoy.enums;

/**
 *
 * Especifica o modo de captura do PIN.
 * Se o PIN deve ser verificado online ou offline, ou só precisa ser capturado.
 *
 *
 */
public enum ModoDeCapturaPIN {
    /**
     * PIN not captured, checked offline, or still to be checked online.
     */
    PIN_NAO_CAPTURADO,
    PIN_VERIFICADO_OFFLINE,
    PIN_DEVE_SER_VERIFICADO_ONLINE
}
