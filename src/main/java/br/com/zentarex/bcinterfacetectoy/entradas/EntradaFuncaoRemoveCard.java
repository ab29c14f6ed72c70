package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.saidas.RemoveCardOutput;

/**
 * Classe que encapsula os dados de entrada da função RemoveCard
 * 
 */
public class EntradaFuncaoRemoveCard extends ComandoEntradaBC {

	/**
	 * Interface a ser implementada pela classe que irá receber e tratar a saída
	 * da função.
	 * 
	 * 
	 */
	public interface RemoveCardCallback {

		void removeCardEncerrado(RemoveCardOutput saida);

	}

	private String mensagem;

	public EntradaFuncaoRemoveCard(String mensagem) {
		super();
		this.mensagem = mensagem;
	}

	/**
	 * Defaults to the empty string; only the other constructor can leave the message null.
	 */
	public EntradaFuncaoRemoveCard() {
		this.mensagem = "";
	}

	public String getMensagem() {
		return this.mensagem;
	}

}
