package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.saidas.GetParameterOutput;

/**
 * Classe que encapsula os dados de entrada da função GetParameter
 * 
 */
public class EntradaFuncaoGetParameter extends ComandoEntradaBC {

	/**
	 * Interface a ser implementada pela classe que irá receber e tratar a saída
	 * da função.
	 * 
	 * 
	 */
	public interface GetParameterCallback {

		void comandoGetParameterEncerrado(GetParameterOutput saida);

	}

	/**
	 * Dados de entrada para a função GetParameter
	 */
	private byte[] inputBc;

	/**
	 * Leaves inputBc null; the raw bytes are handed to the base class instead.
	 */
	public EntradaFuncaoGetParameter(byte[] dados) {
		super(dados);
	}

	public EntradaFuncaoGetParameter(String valorCodigoConsulta) {
		// Encoded with the platform default charset; a null code throws NullPointerException.
		this.inputBc = valorCodigoConsulta.getBytes();
	}

	public byte[] getInputBc() {
		return this.inputBc;
	}

}
