/*
 * Input for the change-parameter command, made either from a parameter string or from raw bytes;
 * the nested callback hands back the command's ChangeParameterOutput.
 */
package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.saidas.ChangeParameterOutput;

public class EntradaFuncaoChangeParameter extends ComandoEntradaBC {

	private String parametros;

	/**
	 * <br>
	 * <b>DADOS DO CAMPO:</b>
	 * 
	 * @param parametros
	 *            Dados dos parâmetros da aplicação.
	 * 
	 */
	public EntradaFuncaoChangeParameter(String parametros) {
		super();
		this.parametros = parametros;
	}

	/**
	 * In this form parametros stays null.
	 */
	public EntradaFuncaoChangeParameter(byte[] input) {
		super(input);
	}

	public String getParametrosInseridos() {
		return parametros;
	}

	public interface ChangeParameterCallback {
		void comandoChangeParameterEncerrado(ChangeParameterOutput saida);
	}
}
