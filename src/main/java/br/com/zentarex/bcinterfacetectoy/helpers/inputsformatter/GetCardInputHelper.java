/*
 * Builds the single INPUT payload for a card-reading call as a fixed-layout digit string, or
 * passes a preset raw input through unchanged. Fields are appended in a set order: acquirer index,
 * application type, total amount, date, time, timestamp, AID record list, contactless flag and
 * transaction type. Each field keeps a fixed width so later fields land in place.
 */
package br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter;

import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetCard;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GetCardInputHelper implements IInputFormatterInterface<EntradaFuncaoGetCard>{
    @Override
    public Map<Inputs, byte[]> format(final EntradaFuncaoGetCard entradaFuncaoGetCard) throws BCException {
        final Map<Inputs, byte[]> inputs = new HashMap<>();

        // A preset raw input takes priority, and none of the fields below are read.
        if(entradaFuncaoGetCard.isInput()){
            inputs.put(Inputs.INPUT, entradaFuncaoGetCard.getInput());
            return inputs;
        }

        // Both formatters are local to the call, so no formatter state is shared, and both use the
        // JVM default time zone.
        final DateFormat entradaDate = new SimpleDateFormat("yy/MM/dd");
        final DateFormat entradaHora = new SimpleDateFormat("HH:mm:ss");

        final Date dataHoraTransacao = entradaFuncaoGetCard.getDataHoraTransacao();

        // Removing the separators leaves six digits each: year, month and day for data, and hour,
        // minute and second for hora.
        final String data = entradaDate.format(dataHoraTransacao).replace("/", "");
        final String hora = entradaHora.format(dataHoraTransacao).replace(":", "");

        final StringBuilder sb2 = new StringBuilder();

        sb2.append(String.format("%02d", entradaFuncaoGetCard.getIndiceAdquirente()));

        sb2.append(String.format("%02d", entradaFuncaoGetCard.getTipoAplicacao()));

        // Spaces from %12d are turned into zeros, so an amount of 2500 becomes 000000002500.
        sb2.append(String.format("%12d", entradaFuncaoGetCard.getValorTotal()).replace(" ", "0"));

        sb2.append(data);
        sb2.append(hora);

        // Unlike the numeric fields, a short timestamp is right-aligned with leading spaces, not
        // zeros.
        sb2.append(String.format("%10s", entradaFuncaoGetCard.getTimestamp()));

        if(entradaFuncaoGetCard.getListaRegistrosAID() != null) {
            if(!entradaFuncaoGetCard.getListaRegistrosAID().getListaIndiceRegistro().isEmpty()){
                // Writes a two-digit record count, then one four-digit pair per record. The
                // acquirer index list must have at least as many entries as the record index list.
                // For example, three records give 03 followed by twelve digits.
                sb2.append(String.format("%02d", entradaFuncaoGetCard.getListaRegistrosAID().getListaIndiceRegistro().size()));

                for (int i = 0; i < entradaFuncaoGetCard.getListaRegistrosAID().getListaIndiceRegistro().size(); i++) {
                    sb2.append(String.format("%02d", entradaFuncaoGetCard.getListaRegistrosAID().getListaIndiceAdquirente().get(i)));
                    sb2.append(String.format("%02d", entradaFuncaoGetCard.getListaRegistrosAID().getListaIndiceRegistro().get(i)));
                }
            } else {
                sb2.append("00");
            }
        } else {
            // A null list and an empty list both encode as a count of 00 with no pairs.
            sb2.append("00");
        }

        sb2.append(entradaFuncaoGetCard.isPermiteCtls() ? "1" : "0");

        sb2.append(String.format("%02d", entradaFuncaoGetCard.getTipoDeTransacao()));

        inputs.put(Inputs.INPUT, sb2.toString().getBytes());

        return inputs;
    }
}
