package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.saidas.GetDukptOutput;

/**
 * Both values are plain strings, not parsed or checked here; they stay null on the bytes path.
 */
public class EntradaFuncaoGetDukpt extends ComandoEntradaBC {

	private String modoDeCriptografia;
	private String indiceDoRegistroDeTratamentoDukpt;

	/**
	 * <br>
	 * <b>DADOS DO CAMPO:</b>
	 * 
	 * @param modoDeCriptografia Modo de criptografia
	 * @param indiceDoRegistroDeTratamentoDukpt
	 *            Índice do registro de tratamento do DUKPT
	 */
	public EntradaFuncaoGetDukpt(String modoDeCriptografia, String indiceDoRegistroDeTratamentoDukpt) {
		super();
		this.modoDeCriptografia = modoDeCriptografia;
		this.indiceDoRegistroDeTratamentoDukpt = indiceDoRegistroDeTratamentoDukpt;
	}

	public EntradaFuncaoGetDukpt(byte[] input) {
		super(input);
	}


	public String getIndiceDoRegistroDeTratamentoDukpt() {
		return indiceDoRegistroDeTratamentoDukpt;
	}

	public String getModoDeCriptografia() {
		return modoDeCriptografia;
	}

	/**
	 * Índice do registro de tratamento do DUKPT
	 * @param indiceDoRegistroDeTratamentoDukpt Índice do registro de tratamento do DUKPT
	 */
	public void setIndiceDoRegistroDeTratamentoDukpt(String indiceDoRegistroDeTratamentoDukpt) {
		// Can be changed after construction, so the value read later is the last one set.
		this.indiceDoRegistroDeTratamentoDukpt = indiceDoRegistroDeTratamentoDukpt;
	}

	/**
	 * @param modoDeCriptografia Modo de criptografia
	 */
	public void setModoDeCriptografia(String modoDeCriptografia) {
		this.modoDeCriptografia = modoDeCriptografia;
	}

	public interface GetDukptCallback {
		void getDukptEncerrado(GetDukptOutput saida);
	}
}
