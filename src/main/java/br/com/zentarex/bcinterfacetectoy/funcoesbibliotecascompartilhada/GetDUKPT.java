/*
 * Queries jPPGetDUKPT for one EntradaFuncaoGetDukpt and reports the outcome through a callback.
 * run formats the entry into a map. It passes the INPUT bytes, as an ISO-8859-1 string, and a
 * 20-byte output buffer to the native singleton, then forwards the status and buffer to
 * returnToCallback. A BCException from formatting replaces the status with its error code and
 * skips the native call. returnToCallback always formats the result but delivers it only when a
 * callback was given.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetDukpt;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.GetDUKPTInputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.IInputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.GetDUKPTOutputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.IOutputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.saidas.GetDukptOutput;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * <p>
 * Classe que gerencia a chamada à função jPPGetDUKPT passando a resposta para o
 * callback.
 *
 */
public class GetDUKPT extends FuncaoBCThread {
    private final EntradaFuncaoGetDukpt.GetDukptCallback getDukptCallback;
    private final EntradaFuncaoGetDukpt entradaFuncaoGetDukpt;
    private static final IOutputFormatterInterface<GetDukptOutput> getDukptHelper = new GetDUKPTOutputHelper();
    /**
     * The static formatters are created once and shared by every GetDUKPT instance.
     */
    private static final IInputFormatterInterface<EntradaFuncaoGetDukpt> getDUKPTHelperInput = new GetDUKPTInputHelper();

    /**
     * Construtor da instância
     *
     * @param getDukptCallback      callback de resposta da função jPPGetDUKPT;
     * @param entradaFuncaoGetDukpt entradas necessárias para executar a função
     *                              jPPGetDUKPT;
     */
    public GetDUKPT(EntradaFuncaoGetDukpt.GetDukptCallback getDukptCallback, EntradaFuncaoGetDukpt entradaFuncaoGetDukpt) {
        this.getDukptCallback = getDukptCallback;
        this.entradaFuncaoGetDukpt = entradaFuncaoGetDukpt;
    }

    @Override
    public void returnToCallback(final int status, final byte[] outputBufferAsByteArray) {
        // There is no abort remapping here, unlike FinishChip and GetCard; the status goes to the
        // formatter exactly as returned.
        GetDukptOutput getDukptEncerrado = getDukptHelper.format(status, outputBufferAsByteArray);
        if (getDukptCallback != null) {
            getDukptCallback.getDukptEncerrado(getDukptEncerrado);
        }
    }

    @Override
    public void run() {
        int status;
        // The native call writes its reply into this buffer, which holds only 20 bytes, far fewer
        // than the other functions' buffers.
        byte[] outputBufferAsByteArray = new byte[20];
        try {
            Map<Inputs, byte[]> getDukptInput = getDUKPTHelperInput.format(entradaFuncaoGetDukpt);

            status = BibliotecaCompartilhadaAndroidNative.getInstance().jPPGetDUKPT(
                    new String(getDukptInput.get(Inputs.INPUT), StandardCharsets.ISO_8859_1),
                    outputBufferAsByteArray);
        } catch (BCException e) {
            status = e.getCodeError();
        }
        returnToCallback(status, outputBufferAsByteArray);

    }
}
