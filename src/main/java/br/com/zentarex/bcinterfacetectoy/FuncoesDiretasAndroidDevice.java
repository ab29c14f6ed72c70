package br.com.zentarex.bcinterfacetectoy;

import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.CheckResponse;
import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.SendCommand;

/**
 * Dá acesso às funções diretas SendCommand e CheckResponse.
 *
 * <p>Esta classe funciona como um singleton.</p>
 */
public final class FuncoesDiretasAndroidDevice implements InterfaceFuncoesDiretasBC {
    private static FuncoesDiretasAndroidDevice funcoesDiretasAndroidDevice;

    /**
     * Obtem uma instância da classe FuncoesDiretasAndroidDevice que é um singleton;
     *
     * @return funcoesDiretasAndroidDevice, uma instância única desta classe.
     * @see FuncoesDiretasAndroidDevice
     */
    public static FuncoesDiretasAndroidDevice getInstance() {
        if (funcoesDiretasAndroidDevice == null) {
            funcoesDiretasAndroidDevice = new FuncoesDiretasAndroidDevice();
        }
        return funcoesDiretasAndroidDevice;
    }

    /**
     * Verifica a resposta de uma dada função por meio de CheckResponse.
     *
     * @param funcao nome da função cuja resposta é verificada.
     * @param resposta array de bytes que recebe a resposta.
     * @return retorno de CheckResponse.startCommand().
     * @see CheckResponse
     */
    @Override
    public int checkResponse(String funcao, byte[] resposta) {
        // Returns the startCommand result unchanged, with no translation of status codes.
        return CheckResponse.getInstance(funcao, resposta).startCommand();
    }

    /**
     * Envia um comando em formato de array de bytes por meio de SendCommand.
     *
     * @param comando array de bytes que tem o comando a ser executado pelo dispositivo.
     * @param tamanhoComando tamanho do comando.
     * @return retorno de SendCommand.startCommand().
     * @see SendCommand
     */
    @Override
    public int sendCommand(byte[] comando, int tamanhoComando) {
        // tamanhoComando is passed through as given. This method does not compare it with
        // comando.length.
        return SendCommand.getInstance(comando, tamanhoComando).startCommand();
    }


}
