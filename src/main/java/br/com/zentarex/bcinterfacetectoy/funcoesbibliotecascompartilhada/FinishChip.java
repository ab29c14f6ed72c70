/*
 * Runs jPPFinishChip for one EntradaFuncaoFinishChip and passes the formatted result to a
 * callback. run formats the entry into a map and decodes its INPUT and TAGS_EMV byte arrays as
 * ISO-8859-1 strings. It calls the native singleton with both strings and a 2048-byte output
 * buffer. returnToCallback then adjusts the status by consulting Abort's user-cancel flag, and the
 * output helper turns the status and buffer into a FinishChipOutput. A BCException thrown while
 * formatting supplies the status instead, leaving the buffer all zeros.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoFinishChip;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.FinishChipInputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.IInputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.FinishChipOutputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.IOutputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.saidas.FinishChipOutput;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * <p>
 * Classe que gerencia a chamada à função jPPFinishChip passando a resposta para
 * o callback.
 *
 */
public class FinishChip extends FuncaoBCThread {
    private final EntradaFuncaoFinishChip entradaFuncaoFinishChip;
    private final EntradaFuncaoFinishChip.FinishChipCallback finishChipCallback;
    private static final IOutputFormatterInterface<FinishChipOutput> finishChipOutputHelper = new FinishChipOutputHelper();
    private static final IInputFormatterInterface<EntradaFuncaoFinishChip> finishChipInputHelper = new FinishChipInputHelper();

    /**
     * Construtor da instância
     *
     * @param finishChipCallback      callback de resposta da função jPPFinishChip;
     * @param entradaFuncaoFinishChip entradas necessárias para executar a função
     *                                jPPFinishChip;
     */
    public FinishChip(EntradaFuncaoFinishChip.FinishChipCallback finishChipCallback,
            EntradaFuncaoFinishChip entradaFuncaoFinishChip) {
        this.entradaFuncaoFinishChip = entradaFuncaoFinishChip;
        this.finishChipCallback = finishChipCallback;
    }

    @Override
    public void returnToCallback(final int status, final byte[] outputBufferAsByteArray) {
        // Unlike DefineWKPAN, the output is formatted even when the callback is null; only the
        // delivery is skipped.
        int codigoTratado = status;
        // Código 10 passa a 13 quando a operação foi abortada pelo usuário
        if (status == 10 && Abort.isCanceladoPeloUsuario()) {
            codigoTratado = 13;
        }
        FinishChipOutput finishChipEncerrado = finishChipOutputHelper.format(codigoTratado, outputBufferAsByteArray);
        if (finishChipCallback != null) {
            this.finishChipCallback.finishChipEncerrado(finishChipEncerrado);
        }

    }

    @Override
    public void run() {
        // This buffer holds 2048 bytes, which is larger than the 500 bytes used by DefineWKPAN and
        // GetCard.
        byte[] outputBufferAsByteArray = new byte[2048];
        int status;
        try {
            // A BCException from formatting skips the native call entirely, and control goes
            // straight to the catch block.
            Map<Inputs, byte[]> finishChipInput = finishChipInputHelper.format(entradaFuncaoFinishChip);
            status = BibliotecaCompartilhadaAndroidNative.getInstance().jPPFinishChip(
                    new String(finishChipInput.get(Inputs.INPUT), StandardCharsets.ISO_8859_1),
                    new String(finishChipInput.get(Inputs.TAGS_EMV), StandardCharsets.ISO_8859_1), outputBufferAsByteArray);
        } catch (BCException e) {
            status = e.getCodeError();
        }

        returnToCallback(status, outputBufferAsByteArray);

    }
}
