/*
 * Parses the finish-chip response into approval, EMV data and issuer script results. Any code
 * other than PP_OK, or an empty payload, returns an output with no data. Layout: character 0 is
 * the decision ('0' means approved), characters 1-3 give the EMV byte count, and EMV data follows
 * at two characters per byte. Then comes a two-digit script byte count and the script results,
 * which are decoded from hex into bytes.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.saidas.FinishChipOutput;
import br.com.zentarex.bcinterfacetectoy.util.ByteUtil;
import br.com.zentarex.bcinterfacetectoy.util.HexUtil;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

import java.nio.charset.StandardCharsets;

public class FinishChipOutputHelper implements IOutputFormatterInterface<FinishChipOutput> {
    @Override
    public FinishChipOutput format(int retorno, byte[] dados) {
        dados = ByteUtil.getPreenchido(dados);

        CodigosRetorno codigoRetorno = CodigosRetorno.getByInt(retorno);
        if (retorno != CodigosRetorno.PP_OK.getCodigo() || dados.length <= 0) {
            return new FinishChipOutput(codigoRetorno, new byte[0]);
        }

        FinishChipOutput saida = new FinishChipOutput(codigoRetorno, dados);
        String dadosLidos = new String(dados, StandardCharsets.ISO_8859_1);
        LogUtilBCInterface.getInstance().debug(dadosLidos);
        saida.setTransacaoAprovada(Integer.parseInt(dadosLidos.substring(0, 1)) == 0);

        int tamanhoInfoEMV = Integer.parseInt(dadosLidos.substring(1, 4));
        // This points just past the EMV data: a count of 5 gives 4 + 10 = 14, so the EMV text is
        // substring(4, 14) and the script count is read from 14-15. With a count of 0 it is 4, and
        // the script count is read from 4-5.
        int indiceFim = (3 + tamanhoInfoEMV * 2) + 1;
        if (tamanhoInfoEMV != 0) {
            saida.setDadosEMV(dadosLidos.substring(4, indiceFim).getBytes());
        }

        int tamanhoScriptsResults = Integer.parseInt(dadosLidos.substring(indiceFim, indiceFim + 2));
        if (tamanhoScriptsResults != 0) {
            String issuerScriptsResults = dadosLidos.substring(indiceFim + 2, indiceFim + 2 + tamanhoScriptsResults * 2);
            saida.setIssuerScriptsResults(HexUtil.parseHex(issuerScriptsResults));
        }

        return saida;
    }
}
