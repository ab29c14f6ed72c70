/*
 * Builds the three inputs of a chip-processing call: the main fixed-layout INPUT string and two
 * length-prefixed EMV tag lists, one required and one optional. When a raw input is preset, the
 * stored input and both tag arrays are passed through untouched. Otherwise the fields are appended
 * in a fixed order and width. As a side effect, the shared native library instance is told whether
 * bypass is allowed before the map is returned.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGoOnChip;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.enums.ModoDeCriptografia;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GoOnChipInputHelper implements IInputFormatterInterface<EntradaFuncaoGoOnChip> {
    @Override
    public Map<Inputs, byte[]> format(final EntradaFuncaoGoOnChip entradaFuncaoGoOnChip) throws BCException {
        final Map<Inputs, byte[]> inputs = new HashMap<>();

        if(entradaFuncaoGoOnChip.isInput()) {
            inputs.put(Inputs.INPUT, entradaFuncaoGoOnChip.getInput());
            inputs.put(Inputs.TAGS_EMV, entradaFuncaoGoOnChip.getTags());
            inputs.put(Inputs.TAGS_EMV_OPT, entradaFuncaoGoOnChip.getTagsOpt());
            return inputs;
        }

        final StringBuilder sb = new StringBuilder();

        final String workingKey;
        // A null or empty working key is replaced by 32 zero digits so the key field keeps its
        // width.
        if(entradaFuncaoGoOnChip.getWorkingKey() != null && entradaFuncaoGoOnChip.getWorkingKey().length != 0) {
            workingKey = new String(entradaFuncaoGoOnChip.getWorkingKey());
        } else  {
            workingKey = "00000000000000000000000000000000";
        }

        // Amounts are zero-padded to 12 digits, so 1500 becomes 000000001500.
        sb.append(String.format("%012d", entradaFuncaoGoOnChip.getValorTotal()));
        sb.append(String.format("%012d", entradaFuncaoGoOnChip.getValorTroco()));
        sb.append(entradaFuncaoGoOnChip.panNaListaExcecao() ? "1" : "0");
        sb.append(entradaFuncaoGoOnChip.forcaTransacaoOnline() ? "1" : "0");
        // A constant 0 sits between the online flag and the encryption mode digit.
        sb.append("0");
        sb.append(getModoCriptografia(entradaFuncaoGoOnChip.getModoCriptografia()));
        sb.append(String.format("%02d", entradaFuncaoGoOnChip.getIndiceChave()));
        sb.append(String.format("%32s", workingKey));

        // A flag digit tells whether risk management data follows; either way, 20 characters come
        // next.
        sb.append(entradaFuncaoGoOnChip.getTerminalRiskManagement() == null ? "0" : "1");
        if(entradaFuncaoGoOnChip.getTerminalRiskManagement() != null) {
            sb.append(String.format("%8s", new String(entradaFuncaoGoOnChip.getTerminalRiskManagement().getTerminalFloorLimit())).replace(' ', '0')); // Terminal Floor Limit
            sb.append(String.format("%02d", entradaFuncaoGoOnChip.getTerminalRiskManagement().getTargetPercentage())); // Target Perc
            sb.append(String.format("%8s", new String(entradaFuncaoGoOnChip.getTerminalRiskManagement().getThresholdValue())).replace(' ', '0')); // Threshold VAlue
            sb.append(String.format("%02d", entradaFuncaoGoOnChip.getTerminalRiskManagement().getMaxTargetPercentage())); // Max Target Perc
        } else {
            // Twenty zeros match the 8+2+8+2 width of the populated branch.
            sb.append("00000000000000000000");
        }
        sb.append("000");

        final String tagsEmv;
        if (entradaFuncaoGoOnChip.getListaTagsEMV() != null) {
            // The count is half the byte length in three digits, so a 10-byte list gives 005
            // followed by the list itself. A null list encodes as just 000.
            tagsEmv = String.format("%03d", entradaFuncaoGoOnChip.getListaTagsEMV().length / 2)
                    .concat(new String(entradaFuncaoGoOnChip.getListaTagsEMV(), StandardCharsets.ISO_8859_1));
        } else {
            tagsEmv = "000";
        }

        final String tagsEmvOpt;
        if (entradaFuncaoGoOnChip.getListaTagsEMVOpcionais() != null) {
            tagsEmvOpt = String.format("%03d", entradaFuncaoGoOnChip.getListaTagsEMVOpcionais().length / 2)
                    .concat(new String(entradaFuncaoGoOnChip.getListaTagsEMVOpcionais(), StandardCharsets.ISO_8859_1));
        } else {
            tagsEmvOpt = "000";
        }

        // This runs only on the formatted path, not when a raw input is preset.
        BibliotecaCompartilhadaAndroidNative.getInstance().disableByPass(!entradaFuncaoGoOnChip.permiteBypass());

        inputs.put(Inputs.INPUT, sb.toString().getBytes());
        inputs.put(Inputs.TAGS_EMV, tagsEmv.getBytes());
        inputs.put(Inputs.TAGS_EMV_OPT, tagsEmvOpt.getBytes());

        return inputs;
    }

    /**
     * Maps DUKPT_3DES to 3, DUKPT_DES to 2, MK_WK_3DES to 1, and any other value, null included,
     * to 0.
     */
    private static int getModoCriptografia(final ModoDeCriptografia modoDeCriptografia) {
        if(modoDeCriptografia == ModoDeCriptografia.DUKPT_3DES) {
            return 3;
        } else if(modoDeCriptografia == ModoDeCriptografia.DUKPT_DES) {
            return 2;
        } else if(modoDeCriptografia == ModoDeCriptografia.MK_WK_3DES) {
            return 1;
        } else {
            return 0;
        }
    }


}
