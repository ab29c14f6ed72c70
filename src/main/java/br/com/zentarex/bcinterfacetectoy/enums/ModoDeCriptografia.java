package br.com.zentarex.bcinterfacetectoy.enums;

/***
 *
 * Modos de criptografia utilizados na captura do PIN.
 *
 * Opção MK/WK DES/TDES:
 * Neste modo de criptografia a chave WK (Working Key) é protegida pela MK (Master Key).
 *
 * Opção DUKPT DES/TDES:
 * Este modo de criptografia utiliza um KSN.
 *
 *
 * */
public enum ModoDeCriptografia {
    /**
     * Key scheme (MK/WK or DUKPT) combined with single DES or triple DES.
     */
    MK_WK_DES,
    MK_WK_3DES,
    DUKPT_DES,
    DUKPT_3DES,
}
