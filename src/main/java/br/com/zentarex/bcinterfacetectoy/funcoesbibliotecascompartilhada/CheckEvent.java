package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoCheckEvent;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.CheckEventInputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.IInputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.CheckEventOutputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.IOutputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.saidas.CheckEventOutput;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/***
 * Esta função possibilita a verificação de eventos ocorridos no EPS.
 * Os eventos são detectados automaticamente mas é necessário o uso desta função para entregá-los para a rotina de sua aplicação.
 * Esta função pode receber callbacks para o resultado da função através do parâmetro tipado CheckEventCallback.
 * </br></br>
 *
 *
 *
 * */
public class CheckEvent extends FuncaoBCThread {


    private static final IOutputFormatterInterface<CheckEventOutput> checkEventOutputHelper = new CheckEventOutputHelper();
    private static final IInputFormatterInterface<EntradaFuncaoCheckEvent> checkEventInputHelper = new CheckEventInputHelper();

    private final EntradaFuncaoCheckEvent entradaFuncaoCheckEvent;
    private final EntradaFuncaoCheckEvent.CheckEventCallback checkEventCallback;


    /***
     *
     * Inicializa a função CheckEvent passando seus parâmetros e callback da função.
     *
     *
     * */
    public CheckEvent(EntradaFuncaoCheckEvent.CheckEventCallback checkEventCallback,
                      EntradaFuncaoCheckEvent entradaFuncaoCheckEvent) {

        this.entradaFuncaoCheckEvent = entradaFuncaoCheckEvent;
        this.checkEventCallback = checkEventCallback;
    }


    /***
     *
     * Executa o callback do método que chamou a função.
     *
     * */
    @Override
    public void returnToCallback(int codigoRetorno, byte[] respostaApp) {
        // Chamada interrompida pelo abort do usuário é reportada como cancelamento
        if (codigoRetorno == CodigosRetorno.PP_INVCALL.getCodigo() && Abort.isCanceladoPeloUsuario())
            codigoRetorno = CodigosRetorno.PP_CANCEL.getCodigo();

        // By now the cancel check above has run. Because of the &&, the shared abort flag is read,
        // and cleared, only when the code is PP_INVCALL.
        CheckEventOutput checkEventOutput = checkEventOutputHelper.format(codigoRetorno, respostaApp);

        // A null callback is allowed; the result is then dropped.
        if (checkEventCallback != null){
            checkEventCallback.eventoRecebido(checkEventOutput);
        }
    }

    @Override
    public void run() {
        // Fixed 1024 bytes for the event data; the native call receives no separate length. After
        // a failure the buffer may still hold only zeros.
        byte buffer[] = new byte[1024];
        int codigoRetorno;
        try {
            Map<Inputs, byte[]> inputs = checkEventInputHelper.format(entradaFuncaoCheckEvent);

            // Two steps: start the check, then fetch the event only if the start returned PP_OK.
            // Otherwise the start code is what gets reported.
            codigoRetorno = BibliotecaCompartilhadaAndroidNative.getInstance().jPPStartCheckEvent(new String(inputs.get(Inputs.INPUT), StandardCharsets.ISO_8859_1));
            if (codigoRetorno == CodigosRetorno.PP_OK.getCodigo())
                codigoRetorno = BibliotecaCompartilhadaAndroidNative.getInstance().jPPCheckEvent(buffer);


        }catch (BCException e) {
            // Formatting errors reach the callback as a code, 40 by default.
            codigoRetorno = e.getCodeError();
        }

        returnToCallback(codigoRetorno, buffer);
    }
}
