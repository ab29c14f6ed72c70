/*
 * Decodes the fixed-layout GetCard response into a GetCardOutput holding card type, chip-read
 * status, AID table entry, contactless device type and card data. Fields are cut at fixed
 * character offsets from the ISO-8859-1 text, and the layout ends at the issuer country code at
 * 336-338. A shorter payload therefore stops parsing with StringIndexOutOfBoundsException. Only
 * PP_OK with a non-empty payload is parsed; other cases give an empty output. For contactless
 * types the device type comes from a call into the native shared library instead of the payload.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.enums.ETipoDispositivoCtls;
import br.com.zentarex.bcinterfacetectoy.enums.StatusUltimaLeituraChip;
import br.com.zentarex.bcinterfacetectoy.enums.TipoDeCartaoLido;
import br.com.zentarex.bcinterfacetectoy.model.DadosDoCartao;
import br.com.zentarex.bcinterfacetectoy.model.ListaRegistrosAID;
import br.com.zentarex.bcinterfacetectoy.saidas.GetCardOutput;
import br.com.zentarex.bcinterfacetectoy.util.ByteUtil;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GetCardOutputHelper implements IOutputFormatterInterface<GetCardOutput> {
    @Override
    public GetCardOutput format(int codigoRetorno, byte[] datas) {
        CodigosRetorno codigoRetornoEmCodigo = CodigosRetorno.getByInt(codigoRetorno);
        datas = ByteUtil.getPreenchido(datas);
        if (codigoRetornoEmCodigo != CodigosRetorno.PP_OK || datas.length <= 0) {
            return new GetCardOutput(codigoRetornoEmCodigo, new byte[0]);
        }

        GetCardOutput saida = new GetCardOutput(codigoRetornoEmCodigo, datas);

        String dadosLidos = new String(datas, StandardCharsets.ISO_8859_1);

        String trilha1 = "", trilha2 = "", trilha3 = "", pan;
        String tipoCartao, retornoLeituraChip, tipoAplicacaoEmv, ultimoIndexAIDEncontrado, statusUltimoIndexAID, sequenceNumber;
        String issuerCountryCode, dataVencimento, nomeAplicacao, nomePortador, sizeTrack1, sizeTrack2, sizeTrack3;

        // Header layout: card type 0-1, chip-read status 2, EMV application type 3-4, last AID
        // index 5-6, and that index's status 7-8.
        tipoCartao = dadosLidos.substring(0, 2);
        retornoLeituraChip = dadosLidos.substring(2, 3);
        tipoAplicacaoEmv = dadosLidos.substring(3, 5);
        ultimoIndexAIDEncontrado = dadosLidos.substring(5, 7);
        statusUltimoIndexAID = dadosLidos.substring(7, 9);
        // The catch covers only a non-numeric length, which leaves the track empty; a payload too
        // short for the slice still throws out of the method.
        try {
            sizeTrack1 = dadosLidos.substring(9, 11);
            int intSizeTrack1 = Integer.parseInt(sizeTrack1);
            if (intSizeTrack1 > 0) {
                trilha1 = dadosLidos.substring(11, intSizeTrack1 + 11).trim();
            }
        } catch (NumberFormatException e) {
            LogUtilBCInterface.getInstance().debug(e.getMessage());
        }

        int intSizeTrack2 = 0;
        try {
            // Track 2 has a two-digit length at 87-88 and data from 89; intSizeTrack2 stays 0 if
            // the length is not numeric.
            sizeTrack2 = dadosLidos.substring(87, 89);
            intSizeTrack2 = Integer.parseInt(sizeTrack2);
            if (intSizeTrack2 > 0) {
                trilha2 = dadosLidos.substring(89, intSizeTrack2 + 89).trim();
            }
        } catch (NumberFormatException e) {
            LogUtilBCInterface.getInstance().debug(e.getMessage());
        }

        // Track 3, with a three-digit length at 126-128 and data from 129, is read only when the
        // track 2 length is 37 or less; otherwise trilha3 stays empty.
        if (intSizeTrack2 <= 37) {
            try {
                sizeTrack3 = dadosLidos.substring(126, 129);
                int intSizeTrack3 = Integer.parseInt(sizeTrack3);
                if (intSizeTrack3 > 0) {
                    trilha3 = dadosLidos.substring(129, intSizeTrack3 + 129).trim();
                }
            } catch (NumberFormatException e) {
                LogUtilBCInterface.getInstance().debug(e.getMessage());
            }
        }

        // Remaining fields: PAN 235-253 (trimmed), sequence number 254-255, application name
        // 256-271, holder name 275-300, expiry 301-306 as YYMMDD, and country code 336-338.
        pan = dadosLidos.substring(235, 254).trim();
        sequenceNumber = dadosLidos.substring(254, 256);
        nomeAplicacao = dadosLidos.substring(256, 272);
        nomePortador = dadosLidos.substring(275, 301);
        dataVencimento = dadosLidos.substring(301, 307);
        issuerCountryCode = dadosLidos.substring(336, 339);

        // UNKNOWN is the default and remains for magnetic and unrecognised card types; only types
        // 3, 5 and 6 replace it.
        saida.setTipoDispositivoCtls(ETipoDispositivoCtls.UNKNOWN);

        TipoDeCartaoLido tipoDeCartaoLido;
        switch (Integer.parseInt(tipoCartao)) {
            case 0:
                tipoDeCartaoLido = TipoDeCartaoLido.MAGNETICO;
                break;
            case 3:
                tipoDeCartaoLido = TipoDeCartaoLido.EMV_COM_CONTATO;
                saida.setTipoDispositivoCtls(ETipoDispositivoCtls.CARTAO);
                break;
            case 5:
                tipoDeCartaoLido = TipoDeCartaoLido.CHIP_SEM_CONTATO_SIMULANDO_TARJA;
                saida.setTipoDispositivoCtls(ETipoDispositivoCtls.getTipoDispositivoCtlsByInt(BibliotecaCompartilhadaAndroidNative.getInstance().getCtlsDeviceType()));
                break;
            case 6:
                tipoDeCartaoLido = TipoDeCartaoLido.EMV_SEM_CONTATO;
                saida.setTipoDispositivoCtls(ETipoDispositivoCtls.getTipoDispositivoCtlsByInt(BibliotecaCompartilhadaAndroidNative.getInstance().getCtlsDeviceType()));
                break;
            default:
                tipoDeCartaoLido = null;
                break;
        }

        saida.setTipoCartaoLido(tipoDeCartaoLido);
        saida.setStatusUltimaLeituraChip(getStatusUltimaLeituraChip(retornoLeituraChip));

        GetCardOutput.InformacaoTabelaAID informacaoTabelaAID = new GetCardOutput.InformacaoTabelaAID();
        informacaoTabelaAID.setTipoAplicacao(Integer.parseInt(tipoAplicacaoEmv));
        ListaRegistrosAID listaAIDS = new ListaRegistrosAID();
        // Blanks are stripped and an all-blank index becomes "00", so that the numeric parse below
        // can succeed.
        ultimoIndexAIDEncontrado = ultimoIndexAIDEncontrado.replace(" ", "");

        if (ultimoIndexAIDEncontrado.isEmpty()) {
            ultimoIndexAIDEncontrado = "00";
        }

        try {
            listaAIDS.adicionaEntrada(Integer.parseInt(statusUltimoIndexAID), Integer.parseInt(ultimoIndexAIDEncontrado));
        } catch (RuntimeException e) {
            // If either value fails to parse as an int, the entry is added again with the index
            // kept as text; the status is parsed a second time here.
            listaAIDS.adicionaEntrada(Integer.parseInt(statusUltimoIndexAID), ultimoIndexAIDEncontrado);
        }

        informacaoTabelaAID.setListaRegistrosAID(listaAIDS);
        ArrayList<GetCardOutput.InformacaoTabelaAID> list = new ArrayList<>();
        list.add(informacaoTabelaAID);
        saida.setInformacaoTabelaAIDs(list);
        saida.setStatusUltimaLeituraChip(getStatusUltimaLeituraChip(retornoLeituraChip));

        // isInt accepts digits with an optional leading minus and also accepts an empty string. A
        // failure here throws before any card data is attached.
        if (!isInt(issuerCountryCode)) {
            throw new NumberFormatException();
        }

        DadosDoCartao dadosDoCartao = new DadosDoCartao();
        dadosDoCartao.setIssuerCountryCode(Integer.parseInt(issuerCountryCode));
        dadosDoCartao.setNomeAplicacao(nomeAplicacao);
        dadosDoCartao.setNomePortador(nomePortador);
        dadosDoCartao.setPan(pan);
        dadosDoCartao.setPanSequenceNumber(Integer.parseInt(sequenceNumber));
        dadosDoCartao.setTrilha1(trilha1);
        dadosDoCartao.setTrilha2(trilha2);
        dadosDoCartao.setTrilha3(trilha3);

        try {
            // The YYMMDD expiry is reordered to dd/MM/yy, so "271231" becomes "31/12/27". On a
            // ParseException the stack trace is printed and the date stays unset.
            String year = dataVencimento.substring(0, 2);
            String month = dataVencimento.substring(2, 4);
            String day = dataVencimento.substring(4, 6);
            dadosDoCartao.setDataVencimento(parseDate(day + "/" + month + "/" + year));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        saida.setDadosDoCartao(dadosDoCartao);

        return saida;
    }

    /**
     * Maps the single chip-read status digit: 0 is success, 1 is an error that allows fallback, 2
     * is an unsupported application, and any other number is null. Non-numeric input throws
     * NumberFormatException.
     */
    private static StatusUltimaLeituraChip getStatusUltimaLeituraChip(String codigo) {
        switch (Integer.parseInt(codigo)) {
            case 0:
                return StatusUltimaLeituraChip.BEM_SUCEDIDA;
            case 1:
                return StatusUltimaLeituraChip.ERRO_PASSIVEL_FALLBACK;
            case 2:
                return StatusUltimaLeituraChip.APLICACAO_NAO_SUPORTADA;
            default:
                return null;
        }
    }

    private static boolean isInt(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (i == 0 && text.charAt(i) == '-') {
                continue;
            }

            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static Date parseDate(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        return sdf.parse(date);
    }
}
