/*
 * Implemented by FuncoesDiretasAndroidDevice, which delegates to SendCommand and CheckResponse.
 */
package br.com.zentarex.bcinterfacetectoy;

public interface InterfaceFuncoesDiretasBC {

    int checkResponse(String funcao, byte[] resposta);

    int sendCommand(byte[] comando, int tamanhoComando);

}
