/*
 * Fetches a parameter from the native shared library and hands the formatted result to a
 * GetParameterCallback. run formats the EntradaFuncaoGetParameter through the input helper and
 * passes its INPUT bytes to jPPGetParameter as an ISO-8859-1 string, together with a 1024-byte
 * response buffer. It then gives the return code and the buffer to returnToCallback. When
 * formatting raises a BCException, the native call is skipped and the exception's error code takes
 * the place of the return code. Both formatter helpers are static, so every instance shares them.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetParameter;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.GetParameterInputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.IInputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.GetParameterOutputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.IOutputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.saidas.GetParameterOutput;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class GetParameter extends FuncaoBCThread {
    private final static IOutputFormatterInterface<GetParameterOutput> getParameterOutputHelper = new GetParameterOutputHelper();
    private final static IInputFormatterInterface<EntradaFuncaoGetParameter> getParameterInputHelper = new GetParameterInputHelper();
    private final EntradaFuncaoGetParameter.GetParameterCallback getParameterCallback;
    private final EntradaFuncaoGetParameter entradaFuncaoGetParameter;

    public GetParameter(EntradaFuncaoGetParameter.GetParameterCallback getParameterCallback, EntradaFuncaoGetParameter entradaFuncaoGetParameter){
        super();
        this.getParameterCallback = getParameterCallback;
        this.entradaFuncaoGetParameter = entradaFuncaoGetParameter;
    }


    @Override
    public void returnToCallback(int codigo, byte[] buffer) {
        // When the output helper yields null, the callback is not called at all, so the caller
        // gets no notification for that code and buffer.
        GetParameterOutput getParameterOutput = getParameterOutputHelper.format(codigo, buffer);
        if(getParameterOutput == null)
            return;
        getParameterCallback.comandoGetParameterEncerrado(getParameterOutput);
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1024];
        int rc;
        try {
            Map<Inputs, byte[]> hashMapInputs = getParameterInputHelper.format(entradaFuncaoGetParameter);
            // ISO-8859-1 turns each byte into exactly one character, so the native side receives
            // as many characters as the helper produced bytes.
            rc = BibliotecaCompartilhadaAndroidNative.getInstance().jPPGetParameter(new String(hashMapInputs.get(Inputs.INPUT), StandardCharsets.ISO_8859_1), buffer);
        } catch (BCException e) {
            rc = e.getCodeError();
        }

        returnToCallback(rc, buffer);
    }
}
