/*
 * Runs the native GoOnChip step in two phases and reports the result to a GoOnChipCallback. run
 * formats the entry into three byte arrays, INPUT, TAGS_EMV and TAGS_EMV_OPT, decodes each one as
 * ISO-8859-1 and passes them to jPPStartGoOnChip. jPPGoOnChip runs only if that start returns 0,
 * and it fills a 1024-byte buffer. returnToCallback applies the same 10-to-13 remapping that
 * GetPin uses, then formats the code and the buffer into the output handed to the callback.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGoOnChip;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.GoOnChipInputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.IInputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.GoOnChipOutputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.IOutputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.saidas.GoOnChipOutput;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Implementação da chamda do {@link EntradaFuncaoGoOnChip}.
 */
public class GoOnChip extends FuncaoBCThread {
    private final static IOutputFormatterInterface<GoOnChipOutput> goOnChipOutputHelper = new GoOnChipOutputHelper();
    private final static IInputFormatterInterface<EntradaFuncaoGoOnChip> goOnChipInputHelper = new GoOnChipInputHelper();

    private final EntradaFuncaoGoOnChip.GoOnChipCallback goOnChipCallback;
    private final EntradaFuncaoGoOnChip entradaFuncaoGoOnChip;

    /**
     * Recebe o argumentos do {@link EntradaFuncaoGoOnChip}.
     */
    public GoOnChip(EntradaFuncaoGoOnChip.GoOnChipCallback goOnChipCallback, EntradaFuncaoGoOnChip entradaFuncaoGoOnChip) {
        this.goOnChipCallback = goOnChipCallback;
        this.entradaFuncaoGoOnChip = entradaFuncaoGoOnChip;
    }

    /**
     * Faz a chamada de {@link EntradaFuncaoGoOnChip.GoOnChipCallback}.
     *
     * @param codigo codigo de retorno do método nativo.
     * @param buffer buffer de resposta da {@link BibliotecaCompartilhadaAndroidNative}.
     */
    @Override
    public void returnToCallback(int codigo, byte[] buffer) {
        // Code 10 becomes 13 only while Abort.isCanceladoPeloUsuario() reports true; every other
        // code reaches the formatter unchanged.
        if (codigo == 10) {
            if (Abort.isCanceladoPeloUsuario()) {
                codigo = 13;
            }
        }

        GoOnChipOutput goOnChipOutput = goOnChipOutputHelper.format(codigo, buffer);

        if (goOnChipCallback != null) {
            goOnChipCallback.goOnChipEncerrado(goOnChipOutput);
        }
    }

    /**
     * Roda o metodo nativo do GoOnChip.
     */
    @Override
    public void run() {
        int rc;
        byte[] buffer = new byte[1024];

        try {
            Map<Inputs, byte[]> hashMapInputs = goOnChipInputHelper.format(entradaFuncaoGoOnChip);
            // The helper's map needs all three keys. A missing key gives a null array, and new
            // String then throws a NullPointerException, which the BCException handler below does
            // not catch. The strings are passed by position, so their order matters.
            rc = BibliotecaCompartilhadaAndroidNative.getInstance().jPPStartGoOnChip(
                    new String(hashMapInputs.get(Inputs.INPUT), StandardCharsets.ISO_8859_1),
                    new String(hashMapInputs.get(Inputs.TAGS_EMV), StandardCharsets.ISO_8859_1),
                    new String(hashMapInputs.get(Inputs.TAGS_EMV_OPT), StandardCharsets.ISO_8859_1)
            );
        } catch (BCException e) {
            // Like a nonzero start code, a formatting error's code decides whether jPPGoOnChip is
            // skipped.
            rc = e.getCodeError();
        }


        // If the start step did not return 0, the buffer stays all zeros when it is formatted.
        if (rc == 0)
            rc = BibliotecaCompartilhadaAndroidNative.getInstance().jPPGoOnChip(buffer);

        returnToCallback(rc, buffer);
    }
}
