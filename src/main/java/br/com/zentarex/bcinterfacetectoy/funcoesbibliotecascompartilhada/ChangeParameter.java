/*
 * Runs the native ChangeParameter command on a FuncaoBCThread and hands its result to a callback.
 * run formats the request with a static input helper, sends the INPUT bytes as an ISO-8859-1
 * string and passes the return code to returnToCallback, which wraps it in a
 * ChangeParameterOutput. A BCException from formatting skips the native call, and the exception's
 * code is reported instead.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoChangeParameter;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.ChangeParameterInputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.IInputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.saidas.ChangeParameterOutput;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ChangeParameter extends FuncaoBCThread {

    /**
     * Static, so a single helper object serves every ChangeParameter instance.
     */
    private static final IInputFormatterInterface<EntradaFuncaoChangeParameter> changeParameterInputHelper = new ChangeParameterInputHelper();

    private final EntradaFuncaoChangeParameter entradaFuncaoChangeParameter;
    private final EntradaFuncaoChangeParameter.ChangeParameterCallback changeParameterCallback;


    public ChangeParameter(final EntradaFuncaoChangeParameter.ChangeParameterCallback changeParameterCallback, EntradaFuncaoChangeParameter entradaFuncaoChangeParameter)  {
        this.changeParameterCallback = changeParameterCallback;
        this.entradaFuncaoChangeParameter = entradaFuncaoChangeParameter;
    }

    @Override
    public void returnToCallback(int codigoRetorno, byte[] buffer) {
        LogUtilBCInterface.getInstance().d(getClass(), "Código de retorno para ChangeParameter: " + codigoRetorno);
        // Unlisted codes become UNKNOWN, and the buffer argument is never read, so the null passed
        // by run is harmless here.
        ChangeParameterOutput changeParameterOutput = new ChangeParameterOutput(CodigosRetorno.getByInt(codigoRetorno));
        changeParameterCallback.comandoChangeParameterEncerrado(changeParameterOutput);
    }

    @Override
    public void run() {
        int commandValue;
        try {
            Map<Inputs, byte[]> inputs = changeParameterInputHelper.format(entradaFuncaoChangeParameter);
            // ISO-8859-1 maps each byte to exactly one char, so every formatted byte value reaches
            // the native call unchanged.
            commandValue = BibliotecaCompartilhadaAndroidNative.getInstance().jPPChangeParameter(new String(inputs.get(Inputs.INPUT), StandardCharsets.ISO_8859_1));
        } catch (BCException e) {
            LogUtilBCInterface.getInstance().e(getClass(), e.getMessage());
            // A BCException built without a code reports 40, which getByInt turns into PP_INTERR.
            commandValue = e.getCodeError();
        }

        returnToCallback(commandValue, null);
    }
}
