/*
 * Holds an int and a String as a mutable pair with plain accessors; the int reads 0 and the String
 * null until set, with no range check.
 */
package br.com.zentarex.bcinterfacetectoy.model;

public class NotificacoesDeCapturaDoPin {
    private int quantidadeDigitosPin;
    private String mensagemCapturaPin;

    public String getMensagemCapturaPin() {
        return mensagemCapturaPin;
    }

    public int getQuantidadeDigitosPin() {
        return quantidadeDigitosPin;
    }

    public void setMensagemCapturaPin(String mensagemCapturaPin) {
        this.mensagemCapturaPin = mensagemCapturaPin;
    }

    public void setQuantidadeDigitosPin(int quantidadeDigitosPin) {
        this.quantidadeDigitosPin = quantidadeDigitosPin;
    }
}
