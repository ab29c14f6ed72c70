/*
 * Each pinpad command reports its output through one method of this object, and the method reports
 * one result to the stored function. The result is a different type for each command, so the
 * receiver has to know which command it started. The PaymentImplementation is used only to log
 * each output through its objectFormatter. Every return code goes through O_2.pinpadStatusOf, so
 * each result carries a PinpadStatus, and enum outputs are stored as ordinal plus one, with 0
 * meaning absent.
 */
package app.payment2;

import android.os.Build;

import app.emv.AidRecordList;
import app.emv.AidTableInformation;
import app.emv.CardReaderType;
import app.emv.CardResponse;
import app.emv.CommandResult;
import app.emv.EmvData;
import app.emv.PinResult;
import app.emv.PinpadStatus;
import app.emv.TerminalInfo;
import app.emv.TransactionResult;
import app.track.TrackData2;

import androidx.room.O_2;

import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoCheckEvent;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoFinishChip;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetCard;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetPin;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGoOnChip;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoTableLoad;
import br.com.zentarex.bcinterfacetectoy.model.DadosDoCartao;
import br.com.zentarex.bcinterfacetectoy.model.GetInfo;
import br.com.zentarex.bcinterfacetectoy.saidas.CheckEventOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.FinishChipOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.GetCardOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.GetInfoOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.GetPinOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.GoOnChipOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.TableLoadOutput;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * Completion callbacks of the pinpad commands getInfo, checkEvent, getCard, goOnChip, getPin,
 * finishChip and tableLoad. Each one logs the output, turns it into the app's result type and
 * hands that to the stored function: TerminalInfo, TransactionResult (the event as its ordinal
 * plus one, with the card data of a swiped card), CommandResult, CardResponse (the EMV result and
 * the PIN capture mode as ordinal plus one), PinResult, EmvData, and the PinpadStatus of the load.
 */
public final class GetCardCallback implements GetInfoOutput.GetInfoCallback, EntradaFuncaoCheckEvent.CheckEventCallback,
        EntradaFuncaoGetCard.GetCardCallback, EntradaFuncaoGoOnChip.GoOnChipCallback, EntradaFuncaoGetPin.GetPinCallback,
        EntradaFuncaoFinishChip.FinishChipCallback, EntradaFuncaoTableLoad.TableLoadCallback {
    /**
     * The payment whose log method and objectFormatter record each output.
     */
    public final PaymentImplementation payment;
    /**
     * Receives one value per completed command; its type depends on which callback method fired.
     */
    public final Function1 callback;

    public GetCardCallback(PaymentImplementation payment, Function1 callback) {
        this.payment = payment;
        this.callback = callback;
    }

    /**
     * Produces log lines such as "getCard Response: {...}" under the tag "PaymentImplementation".
     */
    private void log(String command, Object output) {
        payment.log("PaymentImplementation", command + " Response: " + payment.objectFormatter.toJson(output));
    }

    /**
     * A null card gives null track data, so results for commands that read no card carry no
     * TrackData2.
     */
    private static TrackData2 trackData(DadosDoCartao card) {
        if (card == null) {
            return null;
        }
        // The expiry becomes a four-character month-and-two-digit-year string; Locale.US keeps the
        // digits ASCII. A missing expiry stays null.
        String expiry = card.getDataVencimento() == null ? null
                : new SimpleDateFormat("MMyy", Locale.US).format(card.getDataVencimento());
        TrackData2 track = new TrackData2(card.getPan(), card.getTrilha1(), card.getTrilha2(), null, expiry, 0);
        // The holder name is set after construction because the constructor takes no such
        // argument.
        track.cardHolderName = card.getNomePortador();
        return track;
    }

    @Override
    public void getInfoEncerrado(GetInfoOutput output) {
        log("getInfo", output);
        TerminalInfo info = new TerminalInfo();
        // The status is set even when getInfo is null, so a failed call still reports its code
        // with the other fields left unset.
        info.status = O_2.pinpadStatusOf(output.getCodigoRetorno());
        GetInfo getInfo = output.getGetInfo();
        if (getInfo != null) {
            info.serialNumber = getInfo.getSN();
            info.manufacturer = getInfo.getNomeDoFabricante();
            info.appVersion = getInfo.getVersaoDaAplicacaoBasica();
            info.firmwareVersion = getInfo.getVersaoDoSoftwareBasico();
            info.hardwareVersion = getInfo.getVersaoDoHardware();
            info.kernelVersion = getInfo.getVersaoDaEspecificao();
        }
        // The device name comes from the Android model of the device running this code, not from
        // the pinpad output.
        info.deviceName = Build.MODEL;
        callback.invoke(info);
    }

    @Override
    public void eventoRecebido(CheckEventOutput output) {
        log("checkEvent", output);
        TransactionResult result = new TransactionResult(1);
        result.status = O_2.pinpadStatusOf(output.getCodigoRetorno());
        // The ordinal is shifted by one so that 0 can mean no event; the first event constant
        // gives 1.
        result.resultCode = output.getEventoOcorrido() == null ? 0 : output.getEventoOcorrido().ordinal() + 1;
        result.trackData = trackData(output.getDadosCartao());
        callback.invoke(result);
    }

    @Override
    public void getCardEncerrado(GetCardOutput output) {
        log("getCard", output);
        // Stays null when no card type came back or the type is not one of the four listed.
        CardReaderType readerType = null;
        if (output.getTipoCartaoLido() != null) {
            switch (output.getTipoCartaoLido()) {
                case MAGNETICO:
                    readerType = CardReaderType.MAGNETIC;
                    break;
                case EMV_COM_CONTATO:
                    readerType = CardReaderType.EMV_CONTACT;
                    break;
                case CHIP_SEM_CONTATO_SIMULANDO_TARJA:
                    readerType = CardReaderType.CONTACTLESS_STRIPE;
                    break;
                case EMV_SEM_CONTATO:
                    readerType = CardReaderType.CONTACTLESS_EMV;
                    break;
                default:
                    break;
            }
        }
        // Always a list, empty when the output has no AID table information.
        List<AidTableInformation> tags = new ArrayList<>();
        if (output.getInformacaoTabelaAIDs() != null) {
            for (GetCardOutput.InformacaoTabelaAID aid : output.getInformacaoTabelaAIDs()) {
                AidTableInformation info = new AidTableInformation();
                info.applicationType = aid.geTipoAplicacao();
                // An AID entry without a record list gets an empty AidRecordList rather than null.
                info.aidRecordList = aid.getListaRegistrosAID() == null ? new AidRecordList()
                        : new AidRecordList(aid.getListaRegistrosAID().getListaIndiceAdquirente(), aid.getListaRegistrosAID().getListaIndiceRegistro());
                tags.add(info);
            }
        }
        callback.invoke(new CommandResult(O_2.pinpadStatusOf(output.getCodigoRetorno()), readerType, trackData(output.getDadosDoCartao()), tags, 0));
    }

    @Override
    public void goOnChipEncerrado(GoOnChipOutput output) {
        // Only the return code is logged here, so the encrypted PIN, the KSN and the EMV data do
        // not reach the log.
        log("goOnChip", output.getCodigoRetorno());
        CardResponse response = new CardResponse();
        response.status = O_2.pinpadStatusOf(output.getCodigoRetorno());
        // success holds isColetarAssinaturaPapel, not whether the command succeeded; use status
        // for that.
        response.success = output.isColetarAssinaturaPapel();
        response.resultCode = output.getResultadoProcessamentoEMV() == null ? 0 : output.getResultadoProcessamentoEMV().ordinal() + 1;
        // dataLength holds the PIN capture mode as ordinal plus one, so 0 means no mode was given.
        response.dataLength = output.getModoCapturaPIN() == null ? 0 : output.getModoCapturaPIN().ordinal() + 1;
        // data, extraData and rawData carry the encrypted PIN, the KSN and the EMV data exactly as
        // the pinpad returned them.
        response.data = output.getPinCriptografado();
        response.extraData = output.getKsn();
        response.rawData = output.getDadosEMV();
        callback.invoke(response);
    }

    @Override
    public void getPinEncerrado(GetPinOutput output) {
        // As in goOnChip, only the return code is logged, which keeps the PIN block and KSN out of
        // the log.
        log("getPin", output.getCodigoRetorno());
        callback.invoke(new PinResult(O_2.pinpadStatusOf(output.getCodigoRetorno()), output.getPinCriptografado(), output.getKSN()));
    }

    @Override
    public void finishChipEncerrado(FinishChipOutput output) {
        log("finishChip", output);
        // The issuer script results go into EmvData's config field.
        callback.invoke(new EmvData(O_2.pinpadStatusOf(output.getCodigoRetorno()), output.isTransacaoAprovada(), output.getDadosEMV(), output.getIssuerScriptsResults()));
    }

    @Override
    public void tableLoadEncerrado(TableLoadOutput output) {
        log("tableLoad", output);
        // The table load reports a bare PinpadStatus, with no wrapper object.
        callback.invoke(O_2.pinpadStatusOf(output.getCodigoRetorno()));
    }
}
