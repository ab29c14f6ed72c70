/*
 * Wraps a key-definition response in a DefineWKPANOutput and, when the payload is non-empty, also
 * exposes the whole payload unchanged as the RSA certificate.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.saidas.DefineWKPANOutput;
import br.com.zentarex.bcinterfacetectoy.util.ByteUtil;

public class DefineWKPANOutputHelper implements IOutputFormatterInterface<DefineWKPANOutput> {
    @Override
    public DefineWKPANOutput format(int codigoRetorno, byte[] dados) {
        dados = ByteUtil.getPreenchido(dados);
        DefineWKPANOutput resposta = new DefineWKPANOutput(CodigosRetorno.getByInt(codigoRetorno), dados);
        if (dados.length > 0) {
            resposta.setCertificadoRSA(dados);
        }
        return resposta;
    }
}
