/*
 * Runs the native PIN capture in two steps and reports the result to a GetPinCallback. run formats
 * the input and starts the capture with jPPStartGetPIN. Only when that start returns 0 does it
 * call jPPGetPIN, which fills a 36-byte buffer. A BCException during formatting, or a nonzero
 * start code, skips the second call. returnToCallback then adjusts the code, formats it together
 * with the buffer and passes the output to the callback.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetPin;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.GetPinInputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.IInputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.GetPinOutputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.IOutputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.saidas.GetPinOutput;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Implementação da load do {@link EntradaFuncaoGetPin}.
 */
public class GetPin extends FuncaoBCThread {
    private final static IOutputFormatterInterface<GetPinOutput> getPinOutputHelper = new GetPinOutputHelper();
    private final static IInputFormatterInterface<EntradaFuncaoGetPin> getPinInputHelper = new GetPinInputHelper();
    private final EntradaFuncaoGetPin entradaFuncaoGetPin;
    private final EntradaFuncaoGetPin.GetPinCallback getPinCallback;

    /**
     * Recebe os argumentos da {@link EntradaFuncaoGetPin} {@code getPin}.
     */
    public GetPin(EntradaFuncaoGetPin.GetPinCallback getPinCallback, EntradaFuncaoGetPin entradaFuncaoGetPin) {
        this.entradaFuncaoGetPin = entradaFuncaoGetPin;
        this.getPinCallback = getPinCallback;
    }

    /**
     * Entrega o resultado da {@link EntradaFuncaoGetPin} ao callback.
     *
     * @param codigo codigo de retorno do método nativo.
     * @param buffer buffer de resposta da {@link BibliotecaCompartilhadaAndroidNative}.
     */
    @Override
    public void returnToCallback(int codigo, byte[] buffer) {
        // A return code of 10 is reported as 13 when Abort.isCanceladoPeloUsuario() is true, so a
        // user abort is kept apart from other code-10 results; when the flag is false, 10 passes
        // through unchanged.
        if (codigo == 10) {
            if (Abort.isCanceladoPeloUsuario()) {
                codigo = 13;
            }
        }

        GetPinOutput getPinOutput = getPinOutputHelper.format(codigo, buffer);
        // With a null callback the output is still formatted but then discarded.
        if (getPinCallback != null) {
            getPinCallback.getPinEncerrado(getPinOutput);
        }
    }
    /**
     * Roda o metodo getPin nativo.
     */
    @Override
    public void run() {
        byte[] buffer = new byte[36];
        int rc;
        try {
            Map<Inputs, byte[]> hashMapInputs = getPinInputHelper.format(entradaFuncaoGetPin);
            // Unlike the ISO-8859-1 calls beside it, this input is decoded as UTF-8, so only ASCII
            // bytes are sure to map one character per byte.
            rc = BibliotecaCompartilhadaAndroidNative.getInstance().jPPStartGetPIN(new String(hashMapInputs.get(Inputs.INPUT), StandardCharsets.UTF_8));
        } catch (BCException e) {
            rc = e.getCodeError();
        }


        // When the start step fails, the buffer is still all zeros and is formatted along with the
        // error code.
        if (rc == 0)
            rc = BibliotecaCompartilhadaAndroidNative.getInstance().jPPGetPIN(buffer);

        returnToCallback(rc, buffer);
    }
}
