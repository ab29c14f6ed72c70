/*
 * Gives each PIN keypad key an integer code: digits keep their own value, and confirm, cancel and
 * clear take 10, 11 and 12.
 */
package br.com.zentarex.bcinterfacetectoy.enums;

public enum ETeclasPIN {

    TECLA_0(0),
    TECLA_1(1),
    TECLA_2(2),
    TECLA_3(3),
    TECLA_4(4),
    TECLA_5(5),
    TECLA_6(6),
    TECLA_7(7),
    TECLA_8(8),
    TECLA_9(9),
    TECLA_CONFIRMA(10),
    TECLA_CANCELA(11),
    TECLA_LIMPA(12);

    public final int code;

    ETeclasPIN(int code){
        this.code = code;
    }
}
