package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.saidas.GetTimeStampOutput;

/**
 * Classe que encapsula os dados de entrada da função GetTimeStamp
 * 
 */
public class EntradaFuncaoGetTimeStamp extends ComandoEntradaBC {

	/**
	 * Interface a ser implementada pela classe que irá receber e tratar a saída
	 * da função.
	 * 
	 * 
	 */
	public interface GetTimeStampCallback {

		void getTimeStampEncerrado(GetTimeStampOutput saida);

	}

	/**
	 * Dados de entrada para a função GetTimeStamp
	 */
	private int redeAdquirente;

	public EntradaFuncaoGetTimeStamp(int redeAdquirente) {
		this.redeAdquirente = redeAdquirente;
	}

	/**
	 * Raw bytes are handed to the base class; redeAdquirente then stays 0, so getRedeAdquirente
	 * returns 0 for objects built this way.
	 */
	public EntradaFuncaoGetTimeStamp(byte[] dados) {
		super(dados);
	}

	public int getRedeAdquirente() {
		return this.redeAdquirente;
	}

}
