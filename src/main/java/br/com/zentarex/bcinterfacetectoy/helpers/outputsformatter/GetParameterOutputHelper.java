/*
 * Wraps a parameter query response. When the payload has more than three bytes, everything after
 * the first three characters is stored as EMV data, re-encoded with the platform default charset
 * by getBytes().
 */
package br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.saidas.GetParameterOutput;
import br.com.zentarex.bcinterfacetectoy.util.ByteUtil;

import java.nio.charset.StandardCharsets;

public class GetParameterOutputHelper implements IOutputFormatterInterface<GetParameterOutput> {
    @Override
    public GetParameterOutput format(int codigoRetorno, byte[] datas) {
        datas = ByteUtil.getPreenchido(datas);
        CodigosRetorno codigoRetornoEmCodigo = CodigosRetorno.getByInt(codigoRetorno);

        GetParameterOutput saida = new GetParameterOutput(codigoRetornoEmCodigo, datas);
        if (datas.length > 3) {
            String dadosLidos = new String(datas, StandardCharsets.ISO_8859_1);
            saida.setEmvData(dadosLidos.substring(3).getBytes());
        }

        return saida;
    }
}
