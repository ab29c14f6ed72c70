/*
 * Builds a ChipDirectOutput from a direct chip-command response. When the return code is 0, a
 * three-digit byte count is read first and twice that many characters follow as the card's reply.
 * A payload of three bytes or fewer stores the literal "000" as the reply.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.saidas.ChipDirectOutput;
import br.com.zentarex.bcinterfacetectoy.util.ByteUtil;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

import java.nio.charset.StandardCharsets;

public class ChipDirectOutputHelper implements IOutputFormatterInterface<ChipDirectOutput> {
    @Override
    public ChipDirectOutput format(int codigoRetorno, byte[] dados) {
        dados = ByteUtil.getPreenchido(dados);
        ChipDirectOutput saida = new ChipDirectOutput(CodigosRetorno.getByInt(codigoRetorno), dados);

        if (codigoRetorno == 0) {
            if (dados.length > 3) {
                String dadosLidos = new String(dados, StandardCharsets.ISO_8859_1);
                try {
                    // The prefix counts bytes and each byte takes two characters, so "004"
                    // followed by data gives substring(3, 11).
                    String resposta = dadosLidos.substring(3,
                            3 + Integer.parseInt(dadosLidos.substring(0, 3)) * 2);

                    saida.setRespostaCartao(resposta.getBytes());
                } catch (NumberFormatException e) {
                    // If the count is not numeric, the error is only logged and the card reply is
                    // left unset.
                    LogUtilBCInterface.getInstance().debug(e.getMessage());
                }
            } else {
                saida.setRespostaCartao("000".getBytes());
            }
        }

        return saida;
    }
}
