/*
 * Wraps a timestamp query response. On PP_OK the whole payload becomes the timestamp string;
 * otherwise the timestamp is set to "", so it is set in both branches.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.saidas.GetTimeStampOutput;
import br.com.zentarex.bcinterfacetectoy.util.ByteUtil;

import java.nio.charset.StandardCharsets;

public class GetTimeStampOutputHelper implements IOutputFormatterInterface<GetTimeStampOutput> {
    @Override
    public GetTimeStampOutput format(int codigoRetorno, byte[] dados) {
        dados = ByteUtil.getPreenchido(dados);
        GetTimeStampOutput saida = new GetTimeStampOutput(CodigosRetorno.getByInt(codigoRetorno), dados);

        if (codigoRetorno == CodigosRetorno.PP_OK.getCodigo()) {
            String dadosLidos = new String(dados, StandardCharsets.ISO_8859_1);
            saida.setTimeStamp(dadosLidos);
        } else {
            saida.setTimeStamp("");
        }

        return saida;
    }
}
