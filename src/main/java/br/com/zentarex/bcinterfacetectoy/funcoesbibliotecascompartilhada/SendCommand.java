/*
 * Sends the leading bytes of a command to the native library. getInstance keeps one shared
 * instance and overwrites its command and requested length on every call. startCommand therefore
 * works with whichever values the most recent getInstance call stored.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

public class SendCommand {
    private static SendCommand sendCommand;
    private byte[] command = new byte[0];
    private int length = 0;

    public static SendCommand getInstance(byte[] comando, int tamanhoSolicitado) {
        if (sendCommand == null)
            sendCommand = new SendCommand();
        sendCommand.setCommand(comando);
        sendCommand.setLength(tamanhoSolicitado);
        return sendCommand;
    }

    private void setCommand(byte[] command) {
        this.command = command;
    }

    private void setLength(int length) {
        this.length = length;
    }

    public int startCommand() {
        // Example: a 10-byte command with length 4 sends its first 4 bytes; with length 12 it logs
        // and returns 11 without calling the native side.
        if (command.length < this.length) {
            LogUtilBCInterface.getInstance().d("Tamanho solicitado acima do tamanho informado.");
            return 11;
        }

        byte[] novoComando = new byte[length];
        System.arraycopy(command, 0, novoComando, 0, length);
        return BibliotecaCompartilhadaAndroidNative.getInstance().sendCommand(novoComando, this.length);
    }

}
