/*
 * Input for the extended encrypt-buffer command. Unlike EncryptBuffer, its builder stores the
 * data, working key and CBC vector as the bytes of hex text, and it passes the CBC flag and vector
 * on to the object. The nested callback receives the EncryptBufferExtendedOutput.
 */
package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.enums.ModoDeCriptografia;
import br.com.zentarex.bcinterfacetectoy.saidas.EncryptBufferExtendedOutput;
import br.com.zentarex.bcinterfacetectoy.util.HexUtil;

public class EntradaFuncaoEncryptBufferExtended extends ComandoEntradaBC {

	private byte[] blocoDados;
	private ModoDeCriptografia modoCriptografia;
	private int indiceChave;
	private boolean modoBlocoCBC;
	private byte[] workingKey;
	private byte[] vetorInicializacaoCBC;

	private EntradaFuncaoEncryptBufferExtended(Builder builder) {
		super();
		this.blocoDados = builder.blocoDados;
		this.modoCriptografia = builder.modoCriptografia;
		// The CBC flag and vector are copied here, so setModoBlocoCBC and setVetorInicializacaoCBC
		// take effect.
		this.modoBlocoCBC = builder.modoBlocoCBC;
		this.indiceChave = builder.indiceChave;
		this.workingKey = builder.workingKey;
		this.vetorInicializacaoCBC = builder.vetorInicializacaoCBC;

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

	public byte[] getVetorInicializacaoCBC() {
		return vetorInicializacaoCBC;
	}

	public byte[] getWorkingKey() {
		return workingKey;
	}

	public boolean isModoBlocoCBC() {
		return modoBlocoCBC;
	}

	/**
	 * Os valores em byte[] são convertidos para texto hexadecimal; os valores em String são usados como estão.
	 */
	public static class Builder {
		/**
		 * False unless set; vetorInicializacaoCBC and workingKey stay null if their setters are
		 * never called.
		 */
		private boolean modoBlocoCBC = false;
		private final byte[] blocoDados;
		private final ModoDeCriptografia modoCriptografia;
		private final int indiceChave;
		private byte[] workingKey;
		private byte[] vetorInicializacaoCBC;

		public Builder(byte[] blocoDados, ModoDeCriptografia modoCriptografia, int indiceChave) {
			// The stored array holds the characters of the hex text in the platform default
			// charset, not the raw bytes, so its length is that of the text.
			this.blocoDados = HexUtil.toHexString(blocoDados).getBytes();
			this.modoCriptografia = modoCriptografia;
			this.indiceChave = indiceChave;
		}

		public Builder(String blocoDados, ModoDeCriptografia modoCriptografia, int indiceChave) {
			// The string is stored as its bytes without conversion, so this matches the byte-array
			// constructor only when given the hex text of those bytes; a null string throws
			// NullPointerException.
			this.blocoDados = blocoDados.getBytes();
			this.modoCriptografia = modoCriptografia;
			this.indiceChave = indiceChave;
		}

		public EntradaFuncaoEncryptBufferExtended build() {
			return new EntradaFuncaoEncryptBufferExtended(this);
		}

		public Builder setModoBlocoCBC(boolean modoBlocoCBC) {
			this.modoBlocoCBC = modoBlocoCBC;
			return this;
		}

		public Builder setVetorInicializacaoCBC(byte[] vetorInicializacaoCBC) {
			this.vetorInicializacaoCBC = HexUtil.toHexString(vetorInicializacaoCBC).getBytes();
			return this;
		}

		public Builder setVetorInicializacaoCBC(String vetorInicializacaoCBC) {
			this.vetorInicializacaoCBC = vetorInicializacaoCBC.getBytes();
			return this;
		}

		public Builder setWorkingKey(byte[] workingKey) {
			this.workingKey = HexUtil.toHexString(workingKey).getBytes();
			return this;
		}

		public Builder setWorkingKey(String workingKey) {
			this.workingKey = workingKey.getBytes();
			return this;
		}

	}

	/**
	 * In this form all typed fields are null, 0 or false.
	 */
	public EntradaFuncaoEncryptBufferExtended(byte[] input) {
		super(input);
	}

	public interface EncryptBufferExtendedCallback {
		void encryptBufferExtendedEncerrado(EncryptBufferExtendedOutput saida);
	}

}
