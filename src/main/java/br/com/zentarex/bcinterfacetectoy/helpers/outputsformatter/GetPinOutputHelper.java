/*
 * Wraps a PIN capture response. Only on PP_OK with at least 36 bytes is it split into a
 * 16-character encrypted PIN block (0-15) and a 20-character KSN (16-35). Shorter payloads keep
 * only the raw data.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.saidas.GetPinOutput;
import br.com.zentarex.bcinterfacetectoy.util.ByteUtil;

import java.nio.charset.StandardCharsets;

public class GetPinOutputHelper implements IOutputFormatterInterface<GetPinOutput> {
    @Override
    public GetPinOutput format(int codigoRetorno, byte[] dados) {
        dados = ByteUtil.getPreenchido(dados);
        GetPinOutput saida = new GetPinOutput(codigoRetorno, dados);
        if (saida.getCodigoRetorno() == CodigosRetorno.PP_OK && dados.length >= 36) {
            String linha = new String(dados, StandardCharsets.ISO_8859_1);
            saida.setPinCriptografado(linha.substring(0, 16).getBytes());
            saida.setKSN(linha.substring(16, 36).getBytes());
        }
        return saida;
    }
}
