/*
 * Polls the native library once for the response to a command. getInstance reuses one shared
 * object and stores the command and response buffer on it. startCommand waits briefly, queries the
 * native side and encodes the outcome in one int: a negated error code, or the response size minus
 * 3.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;
import br.com.zentarex.bcinterfacetectoy.util.ThreadUtil;

/**
 * Esta é uma função utilizada internamente para verificação para a função
 * chamada por uma função que possua callback.
 * </br></br>
 * */
public class CheckResponse {

    private static CheckResponse checkResponse;

    private String command = "";
    private byte[] buffer = new byte[0];

    /**
     * Each call overwrites the command and buffer held by the single shared object.
     */
    public static CheckResponse getInstance(String command, byte[] buffer) {
        if(checkResponse == null){
            checkResponse = new CheckResponse();
        }
        checkResponse.setCommand(command);
        checkResponse.setBuffer(buffer);
        return checkResponse;
    }

    private void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    private void setCommand(String command) {
        this.command = command;
    }


    public int startCommand(){
        int[] responseSize = new int[1];
        int commandCode;
        ThreadUtil.sleep(100);

        commandCode = BibliotecaCompartilhadaAndroidNative.getInstance().checkResponse(command, buffer, responseSize);

        LogUtilBCInterface.getInstance().d(getClass(),"Send Command: " + command);

        // Códigos de erro são devolvidos como valores negativos
        if(commandCode != CodigosRetorno.PP_OK.getCodigo()){
            if(commandCode == CodigosRetorno.PP_INVCALL.getCodigo() && Abort.isCanceladoPeloUsuario())
                commandCode = CodigosRetorno.PP_CANCEL.getCodigo();
            // Errors come back negated so they cannot be mistaken for a length; for example
            // PP_TIMEOUT (12) returns -12, and an aborted PP_INVCALL returns -13.
            return commandCode * -1;
        }

        // A non-negative result is the response size less 3, so a size of 10 gives 7, and sizes of
        // 3 or below give 0.
        if (responseSize[0] <= 3) {
            return 0;
        }

        return responseSize[0] - 3;
    }
}
