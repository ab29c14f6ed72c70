package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.saidas.TableLoadInitOutput;

/**
 * Classe que encapsula os dados de entrada da função TableLoadInit
 * 
 */
public class EntradaFuncaoTableLoadInit extends ComandoEntradaBC {

	/**
	 * Interface a ser implementada pela classe que irá receber e tratar a saída
	 * da função.
	 * 
	 * 
	 */
	public interface TableLoadInitCallback {

		void tableLoadInitEncerrado(TableLoadInitOutput saida);

	}

	/**
	 * Dados de entrada para a função TableLoadInit
	 */
	private String timeStamp;
	private int identificadorRedeAdquirente;

	/**
	 * The argument named indiceRedeAdquirente is stored as identificadorRedeAdquirente.
	 */
	public EntradaFuncaoTableLoadInit(String timeStamp, int indiceRedeAdquirente) {
		this.timeStamp = timeStamp;
		this.identificadorRedeAdquirente = indiceRedeAdquirente;
	}

	/**
	 * Raw bytes go to the base class; timeStamp then stays null and the network identifier 0.
	 */
	public EntradaFuncaoTableLoadInit(byte[] dados) {
		super(dados);
	}

	public int getIdentificadorRedeAdquirente() {
		return this.identificadorRedeAdquirente;
	}

	public String getTimeStamp() {
		return this.timeStamp;
	}

}
