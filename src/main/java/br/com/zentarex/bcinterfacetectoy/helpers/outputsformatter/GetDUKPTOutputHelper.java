/*
 * Wraps a DUKPT query response and, when the payload is non-empty, decodes all of it as ISO-8859-1
 * text to form the KSN.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.saidas.GetDukptOutput;
import br.com.zentarex.bcinterfacetectoy.util.ByteUtil;

import java.nio.charset.StandardCharsets;

public class GetDUKPTOutputHelper implements IOutputFormatterInterface<GetDukptOutput> {
    @Override
    public GetDukptOutput format(int codigoRetorno, byte[] datas) {
        datas = ByteUtil.getPreenchido(datas);
        GetDukptOutput saida = new GetDukptOutput(CodigosRetorno.getByInt(codigoRetorno), datas);
        if (datas.length > 0) {
            saida.setKSN(new String(datas, StandardCharsets.ISO_8859_1));
        }
        return saida;
    }
}
