/*
 * Sends a direct command to the card inserted in the pinpad on its own FuncaoBCThread and reports
 * the outcome through a callback. run formats the request and starts the native ChipDirect. Only
 * when that start returns PP_OK does it collect the card's reply into a 1024-byte buffer.
 * returnToCallback then receives the final code and buffer, maps an aborted call to a cancel and
 * formats a ChipDirectOutput.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoChipDirect;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.ChipDirectInputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.IInputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.ChipDirectOutputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.IOutputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.saidas.ChipDirectOutput;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/***
 * Esta função é usada para realizar uma chamada direta para um cartão inserido no EPS.
 * Esta função também irá retornar a resposta direta do cartão, por meio de sua função callback.
 *
 * */
public class ChipDirect extends FuncaoBCThread {


    private static final IOutputFormatterInterface<ChipDirectOutput> chipDirectOutputHelper = new ChipDirectOutputHelper();
    private static final IInputFormatterInterface<EntradaFuncaoChipDirect> chipDirectInputHelper = new ChipDirectInputHelper();

    private final EntradaFuncaoChipDirect entradaFuncaoChipDirect;
    private final EntradaFuncaoChipDirect.ChipDirectCallback chipDirectCallback;


    /***
     *
     * Inicializa a função ChipDirect passando seus parâmetros e callback da função.
     *
     *
     * */
    public ChipDirect(EntradaFuncaoChipDirect.ChipDirectCallback chipDirectCallback,
                      EntradaFuncaoChipDirect entradaFuncaoChipDirect) {

        this.entradaFuncaoChipDirect = entradaFuncaoChipDirect;
        this.chipDirectCallback = chipDirectCallback;
    }


    @Override
    public void returnToCallback(int codigoRetorno, byte[] buffer) {
        // Chamada interrompida pelo abort do usuário é reportada como cancelamento
        if (codigoRetorno == CodigosRetorno.PP_INVCALL.getCodigo() && Abort.isCanceladoPeloUsuario())
            codigoRetorno = CodigosRetorno.PP_CANCEL.getCodigo();

        // Formatting sees the already remapped code, so after an abort 10 becomes 13. Because &&
        // short-circuits, the abort flag is only read, and cleared, when the code is PP_INVCALL.
        ChipDirectOutput chipDirectOutput = chipDirectOutputHelper.format(codigoRetorno, buffer);

        // A null callback is allowed; the output is then built and discarded.
        if (chipDirectCallback != null) {
            chipDirectCallback.comandoChipDirectEncerrado(chipDirectOutput);
        }
    }

    @Override
    public void run() {
        // Allocated before the try so returnToCallback always gets a buffer, left all zeros when
        // formatting or the start fails.
        byte buffer[] = new byte[1024];
        int returnCode;
        try {
            Map<Inputs, byte[]> inputs = chipDirectInputHelper.format(entradaFuncaoChipDirect);

            returnCode = BibliotecaCompartilhadaAndroidNative.getInstance().jPPStartChipDirect(new String(inputs.get(Inputs.INPUT), StandardCharsets.ISO_8859_1));
            // The reply is read only after a successful start; a failed start's code is reported
            // with the untouched buffer.
            if (returnCode == CodigosRetorno.PP_OK.getCodigo())
                returnCode = BibliotecaCompartilhadaAndroidNative.getInstance().jPPChipDirect(buffer);
        } catch (BCException e) {
            // Formatting errors skip both native calls and report the exception's code, 40 by
            // default.
            returnCode = e.getCodeError();
        }

        returnToCallback(returnCode, buffer);
    }
}
