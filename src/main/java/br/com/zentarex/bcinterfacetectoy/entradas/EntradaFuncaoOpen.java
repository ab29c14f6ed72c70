package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.InterfaceDisplayInfo;
import br.com.zentarex.bcinterfacetectoy.saidas.OpenOutput;

/**
 * Classe que encapsula os dados de entrada da função Open
 */
public class EntradaFuncaoOpen extends ComandoEntradaBC {

	/**
	 * Interface a ser implementada pela classe que irá receber e tratar a saída
	 * da função.
	 */
	public interface OpenCallback {

		void comandoOpenEncerrado(OpenOutput saida);

	}

	/**
	 * Os parâmetros necessários para iniciar um OPEN.
	 */
	private final InterfaceDisplayInfo interfaceDisplayInfo;

	/**
	 * The display info is final and stored as given, possibly null. There is no raw-bytes
	 * constructor, so the base class no-argument constructor runs.
	 */
	public EntradaFuncaoOpen(InterfaceDisplayInfo interfaceDisplayInfo) {
		this.interfaceDisplayInfo = interfaceDisplayInfo;
	}

	public InterfaceDisplayInfo getInterfaceDisplayInfo() {
		return this.interfaceDisplayInfo;
	}

}
