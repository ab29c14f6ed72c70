/*
 * Carries the parameters of a PIN capture call (encryption mode, key index, key bytes, PAN, prompt
 * message and PIN length bounds) and declares the callback through which a GetPinOutput is
 * delivered. The private constructor is reachable only through Builder.build(), which copies each
 * builder field once, so later setter calls on the same builder do not affect objects already
 * built. The byte[] constructor instead passes the raw data to ComandoEntradaBC and sets none of
 * these fields, so their getters then return null or 0.
 */
package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.enums.ModoDeCriptografia;
import br.com.zentarex.bcinterfacetectoy.saidas.GetPinOutput;

/**
 * Classe que encapsula os dados de entrada da função GetPin
 * 
 */
public class EntradaFuncaoGetPin extends ComandoEntradaBC {

	/**
	 * Interface a ser implementada pela classe que irá receber e tratar a saída
	 * da função.
	 * 
	 * 
	 */
	public interface GetPinCallback {

		void getPinEncerrado(GetPinOutput saida);

	}

	/**
	 * Dados de entrada para a função GetPin
	 */
	private ModoDeCriptografia modoDeCriptografia;
	private int indiceKey;
	private byte[] key;
	private String pan;
	private String mensagemPin;
	private String tamanhoMaxPin;
	private String tamanhoMinPin;

	private EntradaFuncaoGetPin(Builder builder) {
		this.modoDeCriptografia = builder.modoDeCriptografia;
		this.indiceKey = builder.indiceKey;
		// The array reference is shared with the builder and the caller, not copied, so later
		// changes to that array show through getKey().
		this.key = builder.key;
		this.pan = builder.pan;
		this.mensagemPin = builder.mensagemPin;
		this.tamanhoMaxPin = builder.tamanhoMaxPin;
		this.tamanhoMinPin = builder.tamanhoMinPin;
	}

	/**
	 * On this path tamanhoMaxPin and tamanhoMinPin stay null, because the "12" and "04" defaults
	 * exist only on Builder.
	 */
	public EntradaFuncaoGetPin(byte[] dados) {
		super(dados);
	}

	public int getIndiceKey() {
		return this.indiceKey;
	}

	public byte[] getKey() {
		return this.key;
	}

	public String getMensagemPin() {
		return this.mensagemPin;
	}

	public ModoDeCriptografia getModoDeCriptografia() {
		return this.modoDeCriptografia;
	}

	public String getPan() {
		return this.pan;
	}

	public String getTamanhoMaxPin() {
		return this.tamanhoMaxPin;
	}

	public String getTamanhoMinPin() {
		return this.tamanhoMinPin;
	}

	public static class Builder {

		private ModoDeCriptografia modoDeCriptografia;
		private int indiceKey;
		private byte[] key;
		private String pan;
		private String mensagemPin;
		/**
		 * These defaults are assigned directly, already in the two-digit form the setters
		 * produce, so the minimum is "04", as setTamanhoMinPin("4") stores.
		 */
		private String tamanhoMaxPin = "12";
		private String tamanhoMinPin = "04";

		public EntradaFuncaoGetPin build() {
			return new EntradaFuncaoGetPin(this);
		}

		public Builder setIndiceKey(int indiceKey) {
			this.indiceKey = indiceKey;
			return this;
		}

		public Builder setKey(byte[] key) {
			this.key = key;
			return this;
		}

		public Builder setMensagemPin(String mensagemPin) {
			this.mensagemPin = mensagemPin;
			return this;
		}

		public Builder setModoDeCriptografia(ModoDeCriptografia modoDeCriptografia) {
			this.modoDeCriptografia = modoDeCriptografia;
			return this;
		}

		public Builder setPan(String pan) {
			this.pan = pan;
			return this;
		}

		public Builder setTamanhoMaxPin(final String tamanho) {
			// Only a one-character value is padded: "6" becomes "06" and "12" stays "12", while ""
			// or "123" pass through unchanged. A null argument throws NullPointerException at
			// length().
			this.tamanhoMaxPin = tamanho.length() == 1 ? "0".concat(tamanho) : tamanho;
			return this;
		}

		public Builder setTamanhoMinPin(final String tamanho) {
			this.tamanhoMinPin = tamanho.length() == 1 ? "0".concat(tamanho) : tamanho;
			return this;
		}

	}

}
