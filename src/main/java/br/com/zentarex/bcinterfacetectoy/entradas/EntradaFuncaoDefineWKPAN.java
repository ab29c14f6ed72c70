/*
 * Input for defining a working key: modality 1 carries a key index, working key and encryption
 * mode, and modality 2 carries an RSA value and exponent. Values arrive through the Builder or as
 * raw bytes. Byte-array setters store the HexUtil hex text of the bytes, while String setters
 * store the text as given. The nested callback receives the DefineWKPANOutput.
 */
package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.enums.ModoDeCriptografia;
import br.com.zentarex.bcinterfacetectoy.saidas.DefineWKPANOutput;
import br.com.zentarex.bcinterfacetectoy.util.HexUtil;

public class EntradaFuncaoDefineWKPAN extends ComandoEntradaBC {

	private ModoDeCriptografia modoDeCriptografia;
	private String exponent;
	private int keyIdx;
	private int modalidade;
	private String rsa;
	private String wk;

	public static class Builder {
		private int keyIdx;
		private int modalidade;
		private ModoDeCriptografia modoDeCriptografia;
		private String rsa;
		private String wk;
		private String exponent;

		public Builder setExponent(String exponent) {
			this.exponent = exponent;
			return this;
		}

		/**
		 * Sets modalidade to 2 but leaves keyIdx, wk and the mode as they were, so fields from an
		 * earlier setModalidadeUm stay in the built object.
		 */
		public Builder setModalidadeDois(String rsa, String exponent) {
			this.modalidade = 2;
			this.rsa = rsa;
			this.exponent = exponent;
			return this;
		}

		/**
		 * Sets modalidade to 1 without clearing rsa or exponent; whichever modality setter runs
		 * last decides modalidade.
		 */
		public Builder setModalidadeUm(int keyIdx, String wk, ModoDeCriptografia modoDeCriptografia) {
			this.modalidade = 1;
			this.modoDeCriptografia = modoDeCriptografia;
			this.wk = wk;
			this.keyIdx = keyIdx;
			return this;
		}

		public Builder setRsa(String rsa) {
			this.rsa = rsa;
			return this;
		}

		public Builder setWK(String wk) {
			this.wk = wk;
			return this;
		}

		public Builder setExponent(byte[] exponent) {
			this.exponent = HexUtil.toHexString(exponent);
			return this;
		}

		public Builder setRsa(byte[] rsa) {
			this.rsa = HexUtil.toHexString(rsa);
			return this;
		}

		public Builder setWK(byte[] wk) {
			this.wk = HexUtil.toHexString(wk);
			return this;
		}

		public Builder setModalidadeDois(byte[] rsa, byte[] exponent) {
			this.modalidade = 2;
			this.rsa = HexUtil.toHexString(rsa);
			this.exponent = HexUtil.toHexString(exponent);
			return this;
		}

		public Builder setModalidadeUm(int keyIdx, byte[] wk, ModoDeCriptografia modoDeCriptografia) {
			this.modalidade = 1;
			this.modoDeCriptografia = modoDeCriptografia;
			this.wk = HexUtil.toHexString(wk);
			this.keyIdx = keyIdx;
			return this;
		}

		public EntradaFuncaoDefineWKPAN build() {
			return new EntradaFuncaoDefineWKPAN(this);
		}

		public Builder setKeyIdx(int keyIdx) {
			this.keyIdx = keyIdx;
			return this;
		}

		/**
		 * Writes modalidade with no range check, so a value other than 1 or 2 passes straight to
		 * the object.
		 */
		public Builder setModalidade(int modalidade) {
			this.modalidade = modalidade;
			return this;
		}

		public Builder setModoDeCriptografia(ModoDeCriptografia modoDeCriptografia) {
			this.modoDeCriptografia = modoDeCriptografia;
			return this;
		}

	}

	/**
	 * Public, so an input can also be made from a builder without calling build; both paths copy
	 * the same six fields.
	 */
	public EntradaFuncaoDefineWKPAN(Builder builder) {
		super();
		this.modalidade = builder.modalidade;
		this.wk = builder.wk;
		this.modoDeCriptografia = builder.modoDeCriptografia;
		this.keyIdx = builder.keyIdx;
		this.rsa = builder.rsa;
		this.exponent = builder.exponent;

	}

	/**
	 * In this form modalidade and keyIdx are 0 and every string field is null.
	 */
	public EntradaFuncaoDefineWKPAN(byte[] input) {
		super(input);
	}

	public String getExponent() {
		return exponent;
	}

	public int getKeyIdx() {
		return keyIdx;
	}

	public int getModalidade() {
		return modalidade;
	}

	public ModoDeCriptografia getModoDeCriptografia() {
		return modoDeCriptografia;
	}

	public String getRsa() {
		return rsa;
	}

	public String getWk() {
		return wk;
	}

	public interface DefineWKPANCallback {
		void defineWKPANEncerrado(DefineWKPANOutput saida);
	}

}
