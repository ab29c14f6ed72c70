/*
 * Card operations: power off, power on, exchange a command and verify PIN.
 */
package br.com.zentarex.bcinterfacetectoy.enums;

public enum Operacao {
    DESLIGAR_CARTAO,
    LIGAR_CARTAO,
    TROCAR_COMANDO,
    VERIFICAR_PIN
}
