/*
 * Input for the encrypt-buffer command: the data block, encryption mode and key index are fixed in
 * the Builder's constructor, a working key is optional, and the nested callback receives the
 * EncryptBufferOutput.
 */
package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.enums.ModoDeCriptografia;
import br.com.zentarex.bcinterfacetectoy.saidas.EncryptBufferOutput;

public class EntradaFuncaoEncryptBuffer extends ComandoEntradaBC {

	private byte[] blocoDados;
	private ModoDeCriptografia modoCriptografia;
	private int indiceChave;
	private boolean modoBlocoCBC;
	private byte[] workingKey;
	private byte[] vetorInicializacaoCBC;

	public static class Builder {
		private boolean modoBlocoCBC = false;
		private final byte[] blocoDados;
		private final ModoDeCriptografia modoCriptografia;
		private final int indiceChave;
		private byte[] workingKey;
		private byte[] vetorInicializacaoCBC;

		/**
		 * Data, mode and key index are final, so they can only be given here; arrays are kept by
		 * reference.
		 */
		public Builder(byte[] blocoDados, ModoDeCriptografia modoCriptografia, int indiceChave) {
			this.blocoDados = blocoDados;
			this.modoCriptografia = modoCriptografia;
			this.indiceChave = indiceChave;
		}

		public EntradaFuncaoEncryptBuffer build() {
			return new EntradaFuncaoEncryptBuffer(this);
		}

		/**
		 * The value stored here never reaches the built object.
		 */
		@Deprecated
		public Builder setModoBlocoCBC(boolean modoBlocoCBC) {
			this.modoBlocoCBC = modoBlocoCBC;
			return this;
		}

		@Deprecated
		public Builder setVetorInicializacaoCBC(byte[] vetorInicializacaoCBC) {
			this.vetorInicializacaoCBC = vetorInicializacaoCBC;
			return this;
		}

		public Builder setWorkingKey(byte[] workingKey) {
			this.workingKey = workingKey;
			return this;
		}

	}

	// Os campos CBC obsoletos do Builder não são copiados.
	private EntradaFuncaoEncryptBuffer(Builder builder)
	{
		super();
		this.blocoDados = builder.blocoDados;
		this.modoCriptografia = builder.modoCriptografia;
		this.indiceChave = builder.indiceChave;
		this.workingKey = builder.workingKey;

	}

	public byte[] getBlocoDados() {
		return blocoDados;
	}

	public int getIndiceChave() {
		return indiceChave;
	}

	public ModoDeCriptografia getModoCriptografia() {
		return modoCriptografia;
	}

	/**
	 * No code assigns this field, so it always returns null.
	 */
	@Deprecated
	public byte[] getVetorInicializacaoCBC() {
		return vetorInicializacaoCBC;
	}

	public byte[] getWorkingKey() {
		return workingKey;
	}

	/**
	 * No code assigns this field, so it always returns false, whatever setModoBlocoCBC received.
	 */
	@Deprecated
	public boolean isModoBlocoCBC() {
		return modoBlocoCBC;
	}
	/**
	 * In this form all typed fields are null or 0.
	 */
	public EntradaFuncaoEncryptBuffer(byte[] input) {
		super(input);
	}

	public interface EncryptBufferCallback {
		void encryptBufferEncerrado(EncryptBufferOutput saida);
	}

}
