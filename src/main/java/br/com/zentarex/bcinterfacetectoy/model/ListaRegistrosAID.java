/*
 * Builds lists of index entries and their zero-padded text forms through chained adicionaEntrada
 * calls; the getters return the live lists, so callers can change them.
 */
package br.com.zentarex.bcinterfacetectoy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Class somente para montar lista de registros de Emv
 */
public class ListaRegistrosAID {
    private final List<Integer> listaindiceAdquirente = new ArrayList<>();
    private final List<Integer> listaIndiceRegistro = new ArrayList<>();
    private final List<String> registrosAID = new ArrayList<>();
    private final List<String> registrosAIDAsString = new ArrayList<>();

    /**
     * Pads each int to two digits: (3, 7) appends "0307" and "07"; values of 100 or more are not
     * cut, so (5, 123) gives "05123".
     */
    public ListaRegistrosAID adicionaEntrada(int indiceAdquirente, int indiceRegistro) {
        listaindiceAdquirente.add(indiceAdquirente);
        listaIndiceRegistro.add(indiceRegistro);
        registrosAID.add(String.format("%02d%02d", indiceAdquirente, indiceRegistro));
        registrosAIDAsString.add(String.format("%02d", indiceRegistro));

        return this;
    }

    /**
     * Pads a one-character registro, so (2, "5") appends "0205" and "05"; listaIndiceRegistro is
     * not touched, so it falls out of step with the other lists. A null registro throws
     * NullPointerException.
     */
    public ListaRegistrosAID adicionaEntrada(int indiceAdquirente, String registro) {
        listaindiceAdquirente.add(indiceAdquirente);
        if (registro.length() == 1) registro = "0".concat(registro);
        registrosAID.add(String.format("%02d", indiceAdquirente) + registro);
        registrosAIDAsString.add(registro);
        return this;
    }

    public List<Integer> getListaIndiceAdquirente() {
        return listaindiceAdquirente;
    }

    public List<Integer> getListaIndiceRegistro() {
        return listaIndiceRegistro;
    }

    public List<String> getRegistrosAID() {
        return registrosAID;
    }

    public List<String> getRegistrosAIDAsString() {
        return registrosAIDAsString;
    }

}
