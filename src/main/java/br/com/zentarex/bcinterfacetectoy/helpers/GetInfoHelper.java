/*
 * Splits the device information reply into a GetInfo model. base holds fixed-width device fields
 * and comum holds kernel versions. The two are joined with "|" to form the raw output bytes.
 */
package br.com.zentarex.bcinterfacetectoy.helpers;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.model.GetInfo;
import br.com.zentarex.bcinterfacetectoy.saidas.GetInfoOutput;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

public class GetInfoHelper {


  /**
   * Right-pads with spaces up to quantidade. The loop ends only at exactly that length, so the
   * caller pads only shorter strings.
   */
  private static String completeString(String str, int quantidade) {
    final var stringBuilder = new StringBuilder();

    for (int i = str.length(); i != quantidade; i++) {
      stringBuilder.append(" ");
    }

    return str + stringBuilder.toString();
  }

  public static GetInfoOutput getInfoOutputHelper(int codigo, String base, String comum) {
    if (comum.length() < 110) {
      comum = completeString(comum, 110);
    }

    String resultadoFinal = base + "|" + comum;
    LogUtilBCInterface.getInstance().trace("Retorno getInfo" + resultadoFinal);
    GetInfoOutput getInfoOutput = new GetInfoOutput(CodigosRetorno.getByInt(codigo), resultadoFinal.getBytes());

    // The code is compared with the ordinal of PP_OK. Any other code returns a new output with
    // empty bytes and drops the joined string.
    if (codigo == CodigosRetorno.PP_OK.ordinal()) {
      GetInfo getInfo = new GetInfo();
      getInfo.setNomeDoFabricante(base.substring(0, 20));
      getInfo.setVersaoDoHardware(base.substring(20, 39));
      getInfo.setSuportaCTLS(String.valueOf(base.charAt(39)).equals("C"));
      getInfo.setVersaoDoSoftwareBasico(base.substring(40, 60));
      getInfo.setVersaoDaEspecificao(base.substring(60, 64));
      getInfo.setVersaoDaAplicacaoBasica(base.substring(64, 80));
      // The end index equals base.length(), so the serial number takes everything from position 80
      // on.
      getInfo.setSN(base.substring(80, 100 - (100 - base.length())));
      getInfo.setQuantidadeDeVersoesDoKernelRecebidas(comum.substring(0, 2));
      // Kernel versions are 16 characters each, with a 2-character gap before each, starting at 4,
      // 22, 40, 58, 76 and 94. The Pure version follows from 112, but only when present.
      getInfo.setEntryVersion(comum.substring(4, 20));
      getInfo.setPayWaveVersion(comum.substring(22, 38));
      getInfo.setPayPassVersion(comum.substring(40, 56));
      getInfo.setExpressPayVersion(comum.substring(58, 74));
      getInfo.setDPASVersion(comum.substring(76, 92));
      getInfo.setJCBVersion(comum.substring(94, 110));

      if(comum.length() > 112) {
        getInfo.setPureVersion(comum.substring(112));
      }

      getInfoOutput.setGetInfo(getInfo);

      return getInfoOutput;
    } else {
      return new GetInfoOutput(CodigosRetorno.getByInt(codigo), new byte[0]);
    }
  }
}
