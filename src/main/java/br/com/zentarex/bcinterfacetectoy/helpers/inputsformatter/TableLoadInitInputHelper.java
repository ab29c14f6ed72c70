/*
 * Produces the INPUT payload for a table-load initialisation, either passing a preset raw input
 * through or handing the whole layout to TableHelper. The result map holds a single INPUT entry on
 * either path.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter;

import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoTableLoadInit;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;
import br.com.zentarex.bcinterfacetectoy.helpers.TableHelper;

import java.util.HashMap;
import java.util.Map;

public class TableLoadInitInputHelper implements IInputFormatterInterface<EntradaFuncaoTableLoadInit> {
    @Override
    public Map<Inputs, byte[]> format(final EntradaFuncaoTableLoadInit entradaFuncaoTableLoadInit) throws BCException {
        final Map<Inputs,byte[]> inputs = new HashMap<>();

        final TableHelper tableHelper = new TableHelper();

        // With a preset raw input, the acquirer network identifier and timestamp are not read.
        if(entradaFuncaoTableLoadInit.isInput()) {
            inputs.put(Inputs.INPUT, entradaFuncaoTableLoadInit.getInput());
            return inputs;
        }

        byte[] inputBC;

        // TableHelper builds the whole payload from the acquirer network identifier and the
        // timestamp. Its text is stored as bytes in the default charset.
        inputBC = tableHelper
                .inputTLIHelper(entradaFuncaoTableLoadInit.getIdentificadorRedeAdquirente(),
                        entradaFuncaoTableLoadInit.getTimeStamp()).getBytes();

        inputs.put(Inputs.INPUT, inputBC);

        return inputs;
    }
}
