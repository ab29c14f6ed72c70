/*
 * Asks the native library for a timestamp and passes the formatted result to a
 * GetTimeStampCallback. run picks the argument: the raw input bytes when isInput() is true,
 * otherwise the acquirer network number. It calls jPPGetTimeStamp with a 20-byte buffer and
 * forwards the code and buffer to returnToCallback. No input helper is used and no BCException is
 * handled here.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetTimeStamp;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.GetTimeStampOutputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.IOutputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.saidas.GetTimeStampOutput;

import java.nio.charset.StandardCharsets;

public class GetTimeStamp extends FuncaoBCThread{
    private final static IOutputFormatterInterface<GetTimeStampOutput> getIimeStampHelp = new GetTimeStampOutputHelper();
    private final EntradaFuncaoGetTimeStamp entradaFuncaoGetTimeStamp;
    private final EntradaFuncaoGetTimeStamp.GetTimeStampCallback getTimeStampCallback;

    public GetTimeStamp(EntradaFuncaoGetTimeStamp.GetTimeStampCallback getTimeStampCallback, EntradaFuncaoGetTimeStamp entradaFuncaoGetTimeStamp) {
        super();
        this.entradaFuncaoGetTimeStamp = entradaFuncaoGetTimeStamp;
        this.getTimeStampCallback = getTimeStampCallback;
    }


    @Override
    public void returnToCallback(int codigo, byte[] buffer) {
        // Unlike GetParameter, a null result from the formatter is still passed on to the
        // callback.
        GetTimeStampOutput getTimeStampOutput = getIimeStampHelp.format(codigo, buffer);
        if(getTimeStampCallback != null){
            getTimeStampCallback.getTimeStampEncerrado(getTimeStampOutput);
        }
    }

    /**
     * Roda o metodo getTimeStamp nativo.
     */
    @Override
    public void run() {
        byte[] buffer = new byte[20];
        int rc;
        // On the false branch, getRedeAdquirente is written as at least two zero-padded digits: 5
        // becomes "05" and 12 stays "12".
        if(entradaFuncaoGetTimeStamp.isInput()){
            rc = BibliotecaCompartilhadaAndroidNative.getInstance().jPPGetTimeStamp(new String(entradaFuncaoGetTimeStamp.getInput(), StandardCharsets.ISO_8859_1), buffer);
        } else {
            rc = BibliotecaCompartilhadaAndroidNative.getInstance().jPPGetTimeStamp(String.format("%02d", entradaFuncaoGetTimeStamp.getRedeAdquirente()), buffer);
        }
        returnToCallback(rc, buffer);
    }
}
