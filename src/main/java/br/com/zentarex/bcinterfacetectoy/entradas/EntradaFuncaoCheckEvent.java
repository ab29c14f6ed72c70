package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.enums.EventosCheckEvent;
import br.com.zentarex.bcinterfacetectoy.saidas.CheckEventOutput;

import java.util.ArrayList;
import java.util.List;

public class EntradaFuncaoCheckEvent extends ComandoEntradaBC {

	private List<EventosCheckEvent> listaEventosVerificados;
	/**
	 * Stays 0 unless setTimeout is called.
	 */
	private int timemout;

	/**
	 * A lista ira desconsiderar eventos repetidos que ja estejam inclusos
	 * 
	 * 
	 * <br>
	 * <b>DADOS DO CAMPO:</b>
	 * 
	 * @param listaEventos
	 *            Lista de eventos que serão esperados.
	 * 
	 */
	public EntradaFuncaoCheckEvent(List<EventosCheckEvent> listaEventos) {
		super();
		// Stores a new deduplicated list, so later changes to the caller's list are not seen; a
		// null list throws NullPointerException.
		this.listaEventosVerificados = removeEventosRepetidos(listaEventos);
	}

	/**
	 * The bytes path leaves the event list null.
	 */
	public EntradaFuncaoCheckEvent(byte[] input) {
		super(input);
	}

	/**
	 * Remove os eventos repetidos, mantendo a ordem da primeira ocorrencia
	 */
	private List<EventosCheckEvent> removeEventosRepetidos(List<EventosCheckEvent> listaEventos) {
		// Keeps first occurrences in order, compared with equals through contains: [A, B, A, C, B]
		// gives [A, B, C].
		List<EventosCheckEvent> eventosSemRepetir = new ArrayList<>();

		for (EventosCheckEvent event : listaEventos) {
			if (!eventosSemRepetir.contains(event)) {
				eventosSemRepetir.add(event);
			}
		}

		return eventosSemRepetir;
	}

	public List<EventosCheckEvent> getListaEventosVerificados() {
		return listaEventosVerificados;
	}

	public int getTimeout() {
		return timemout;
	}

	/**
	 * <br><br><br><b><u>ENTRADA</u>
	 *
	 * <br>
	 * <b>DADOS DO CAMPO:</b>
	 *
	 * @param timeout Tempo até sair automaticamente.
	 *
	 */
	public void setTimeout(int timeout) {
		this.timemout = timeout;
	}

	public interface CheckEventCallback {
		void eventoRecebido(CheckEventOutput saida);
	}

}
