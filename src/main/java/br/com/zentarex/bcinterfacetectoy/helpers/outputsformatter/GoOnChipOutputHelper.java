/*
 * Parses the go-on-chip response into the EMV decision, signature flag, PIN capture mode,
 * encrypted PIN, KSN and EMV data. Parsing needs at least 46 bytes; shorter payloads give an
 * output with only the return code and raw bytes. The return code does not gate parsing here, only
 * the length does.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.enums.ModoDeCapturaPIN;
import br.com.zentarex.bcinterfacetectoy.enums.ResultadoGoOnChipEMV;
import br.com.zentarex.bcinterfacetectoy.saidas.GoOnChipOutput;
import br.com.zentarex.bcinterfacetectoy.util.ByteUtil;

import java.nio.charset.StandardCharsets;

public class GoOnChipOutputHelper implements IOutputFormatterInterface<GoOnChipOutput> {
    @Override
    public GoOnChipOutput format(int codigoRetornoInt, byte[] dados) {
        CodigosRetorno codigoRetorno = CodigosRetorno.getByInt(codigoRetornoInt);
        dados = ByteUtil.getPreenchido(dados);
        ResultadoGoOnChipEMV decisaoEMV;
        GoOnChipOutput saida = new GoOnChipOutput(codigoRetorno, dados);
        if (dados.length >= 46) {
            String dadosLidos = new String(dados, StandardCharsets.ISO_8859_1);
            decisaoEMV = getDecision(dadosLidos.charAt(0));
            saida.setResultadoProcessamentoEMV(decisaoEMV);
            saida.setColetarAssinatura((dadosLidos.charAt(1) == '1'));
            // Character 5 chooses online PIN or no PIN. Character 2 is checked afterwards and,
            // when it is '1', overrides either choice with offline-verified, so this order decides
            // which mode wins.
            if (dadosLidos.charAt(5) == '1') {
                saida.setModoCapturaPIN(ModoDeCapturaPIN.PIN_DEVE_SER_VERIFICADO_ONLINE);
            } else {
                saida.setModoCapturaPIN(ModoDeCapturaPIN.PIN_NAO_CAPTURADO);
            }

            if (dadosLidos.charAt(2) == '1') {
                saida.setModoCapturaPIN(ModoDeCapturaPIN.PIN_VERIFICADO_OFFLINE);
            }
            // The PIN block is 16 characters at 6-21 and the KSN is 20 characters at 22-41. The
            // EMV byte count is at 42-44 with data from 45, so a count of 10 gives substring(45,
            // 65).
            saida.setPinCriptografado(dadosLidos.substring(6, 22).getBytes());
            saida.setKsn(dadosLidos.substring(22, 42).getBytes());
            int tamanhoDadosEmv = Integer.parseInt(dadosLidos.substring(42, 45));
            if (tamanhoDadosEmv != 0) {
                saida.setDadosEMV(dadosLidos.substring(45, 45 + tamanhoDadosEmv * 2).getBytes());
            }
        }

        return saida;
    }

    /**
     * '0' means approved offline and '2' means online approval is needed; every other character,
     * including '1', is treated as declined offline.
     */
    private static ResultadoGoOnChipEMV getDecision(char decision) {
        switch (decision) {
            case '0':
                return ResultadoGoOnChipEMV.TRANSACAO_APROVADA_OFFLINE;
            case '2':
                return ResultadoGoOnChipEMV.TRANSACAO_REQUER_APROVACAO_ONLINE;
            default:
                return ResultadoGoOnChipEMV.TRANSACAO_NEGADA_OFFLINE;
        }
    }
}
