package br.com.zentarex.bcinterfacetectoy.interfaces.emv;

/**
 * Implementa as operações de inicialização da sessão EMV/Encerramento de sessão EMV
 * no terminal de captura de pagamentos (este conceito pode ser acoplado a operações
 * para a biblioteca EMVL2)
 */

public interface IEmvOperator {
    /**
     * Iniciar sessão EMV no terminal. set Listener da operação de pagamento deve ser previamente setado
     * @param amountNumber Valor da operação (pode ser nulo)
     * @param cardCheckTimeout Tempo de espera de detecção de cartão
     * @param channelConfig Canal de aceitação de cartão. Consulte a tabela de "channel_config" na documentação
     *                      deste SDK.
     * @return Código de erro da operação
     */
    int emvStart(String amountNumber, int cardCheckTimeout, int channelConfig);

    /**
     * Encerrar sessão EMV no terminal
     * @return Código de erro da operação
     */
    int emvEnd();
}
