/*
 * Maps integer notification values from pinpad operations to named constants. getNotification
 * first matches a constant's own value, then folds two extra values into existing constants, and
 * defaults to DSP_LIVRE.
 */
package br.com.zentarex.bcinterfacetectoy.enums;

/**
 *
 * Este é o tipo de notificação que denota a execução das operações sobre o pinpad.
 *
 *
 */
public enum TipoDeNotificacao {
    DSP_LIVRE(1),
    DSP_PROCESSANDO(4),
    DSP_INSIRA_PASSE_CARTAO(3),
    DSP_APROXIME_INSIRA_PASSE_CARTAO(2),
    DSP_SELECIONE(7),
    DSP_SELECIONADO(8),
    DSP_APP_INVALIDA(9),
    DSP_SENHA_INVALIDA(11),
    DSP_SENHA_ULTIMA_TENTATIVA(14),
    DSP_SENHA_BLOQUEADA(13),
    DSP_RETIRE_CARTAO(15),
    DSP_ATUALIZANDO_TABELAS(5),
    DSP_REAPRESENTE_CARTAO(6),
    DSP_INICIA_PIN(19),
    DSP_ENCERRA_PIN(21);



    private final int value;

    TipoDeNotificacao(int value){
        this.value = value;
    }

    public static TipoDeNotificacao getNotification(int valor){
        for(TipoDeNotificacao  notification : values()){
            if(notification.getValue() == valor){
                return notification;
            }
        }
        // Values 17 and 16 have no constant of their own and reuse the insert-or-swipe and
        // tap-insert-or-swipe prompts, while any other unlisted value, such as 10, falls back to
        // DSP_LIVRE.
        if(valor == 17)
            return DSP_INSIRA_PASSE_CARTAO;
        if(valor == 16)
            return DSP_APROXIME_INSIRA_PASSE_CARTAO;

        return DSP_LIVRE;
    }

    public int getValue() {
        return value;
    }
}
