/*
 * Drives card reading through the native library in two steps. It either starts a new read from a
 * formatted EntradaFuncaoGetCard or, when no entry is given, resumes a pending one. Only if that
 * step returns 0 does it call jPPGetCard to fill a 500-byte buffer. disableByPass is called with
 * false before either step. The final status and buffer go to returnToCallback, which applies the
 * same user-abort adjustment as FinishChip before formatting a GetCardOutput for the callback.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetCard;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.GetCardInputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.IInputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.GetCardOutputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.IOutputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.saidas.GetCardOutput;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * <p>
 * Classe que gerencia a chamada às funções jPPStartGetCard/jPPResumeGetCard e
 * jPPGetCard passando a resposta para o callback.
 *
 */
public class GetCard extends FuncaoBCThread {
    private final EntradaFuncaoGetCard.GetCardCallback getCardCallback;
    /**
     * A null entry selects jPPResumeGetCard rather than a fresh start.
     */
    private final EntradaFuncaoGetCard entradaFuncaoGetCard;
    private static final IOutputFormatterInterface<GetCardOutput> getCardOutputHelper = new GetCardOutputHelper();
    private static final IInputFormatterInterface<EntradaFuncaoGetCard> getCardInputHelper = new GetCardInputHelper();

    /**
     * Construtor da instância
     *
     * @param getCardCallback      callback de resposta da função getCard;
     * @param entradaFuncaoGetCard entradas necessárias para executar a função
     *                             getCard;
     */
    public GetCard(EntradaFuncaoGetCard.GetCardCallback getCardCallback, EntradaFuncaoGetCard entradaFuncaoGetCard) {
        this.getCardCallback = getCardCallback;
        this.entradaFuncaoGetCard = entradaFuncaoGetCard;
    }

    @Override
    public void returnToCallback(final int status, final byte[] outputBufferAsByteArray) {
        int codigoTratado = status;
        // Código 10 passa a 13 quando a operação foi abortada pelo usuário
        if (status == 10 && Abort.isCanceladoPeloUsuario()) {
            codigoTratado = 13;
        }
        GetCardOutput getCardEncerrado = getCardOutputHelper.format(codigoTratado, outputBufferAsByteArray);
        if (this.getCardCallback != null) {
            this.getCardCallback.getCardEncerrado(getCardEncerrado);
        }
    }

    @Override
    public void run() {
        int status;
        byte[] outputBufferAsByteArray = new byte[500];

        // This call is made with false on every run, before the start or resume step.
        BibliotecaCompartilhadaAndroidNative.getInstance().disableByPass(false);

        if (entradaFuncaoGetCard == null) {
            status = BibliotecaCompartilhadaAndroidNative.getInstance().jPPResumeGetCard();
        } else {
            try {
                Map<Inputs, byte[]> getCardInput = getCardInputHelper.format(entradaFuncaoGetCard);
                status = BibliotecaCompartilhadaAndroidNative.getInstance().jPPStartGetCard(
                        new String(getCardInput.get(Inputs.INPUT), StandardCharsets.ISO_8859_1));

            } catch (BCException e) {
                // On a formatting error jPPStartGetCard is not called, and this error code then
                // decides whether jPPGetCard runs below.
                status = e.getCodeError();
            }
        }

        // A nonzero start or resume status skips jPPGetCard, so the buffer reaches the formatter
        // still zeroed.
        if (status == 0) {
            status = BibliotecaCompartilhadaAndroidNative.getInstance()
                    .jPPGetCard(outputBufferAsByteArray);
        }
        this.returnToCallback(status, outputBufferAsByteArray);

    }
}
