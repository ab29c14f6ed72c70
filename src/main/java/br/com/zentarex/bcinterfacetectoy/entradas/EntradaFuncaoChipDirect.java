/*
 * Input for a direct chip command, holding the card slot, operation, card command bytes, PIN block
 * format and PIN message. It is made by the five-argument constructor, by the Builder, or from raw
 * bytes; the nested callback receives the ChipDirectOutput.
 */
package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.enums.FormatoPinBlock;
import br.com.zentarex.bcinterfacetectoy.enums.IdentificadorSlotCartao;
import br.com.zentarex.bcinterfacetectoy.enums.Operacao;
import br.com.zentarex.bcinterfacetectoy.saidas.ChipDirectOutput;

public class EntradaFuncaoChipDirect extends ComandoEntradaBC {

	private IdentificadorSlotCartao identificadorSlotCartao;
	private Operacao operacao;
	private byte[] comandoCartao;
	private FormatoPinBlock formatoPinBlock;
	private String mensagemPin;

	/**
	 * <br>
	 * <b>DADOS DO CAMPO:</b>
	 * 
	 * @param identificadorSlotCartao
	 *            identificador do slot de cartão.
	 * @param operacao
	 *            operação a ser executada.
	 * @param comandoCartao
	 *            comando APDU a ser enviado para o cartão.
	 * @param formatoPinBlock
	 *            Utilizado para o envio do bloco do PIN
	 * @param mensagemPin
	 *            mensagem PIN à ser apresentada.
	 */
	public EntradaFuncaoChipDirect(IdentificadorSlotCartao identificadorSlotCartao, Operacao operacao,
			byte[] comandoCartao, FormatoPinBlock formatoPinBlock, String mensagemPin) {
		super();
		this.identificadorSlotCartao = identificadorSlotCartao;
		this.operacao = operacao;
		// The array is kept by reference, so later changes to the caller's array show through
		// getComandoCartao.
		this.comandoCartao = comandoCartao;
		this.formatoPinBlock = formatoPinBlock;
		this.mensagemPin = mensagemPin;
	}

	/**
	 * In this form every typed field stays null; only the inherited input holds data.
	 */
	public EntradaFuncaoChipDirect(byte[] input) {
		super(input);
	}

	public byte[] getComandoCartao() {
		return comandoCartao;
	}

	public FormatoPinBlock getFormatoPinBlock() {
		return formatoPinBlock;
	}

	public IdentificadorSlotCartao getIdentificadorSlotCartao() {
		return identificadorSlotCartao;
	}

	public String getMensagemPin() {
		return mensagemPin;
	}

	public Operacao getOperacao() {
		return operacao;
	}

	/**
	 * Setters return the builder for chaining; any field never set reaches the object as null,
	 * with no check in build.
	 */
	public static class Builder {
		private IdentificadorSlotCartao identificadorSlotCartao;
		private Operacao operacao;
		private byte[] comandoCartao;
		private FormatoPinBlock formatoPinBlock;
		private String mensagemPin;

		/**
		 * Each build makes a new object from the builder's current values, so one builder can
		 * produce several inputs.
		 */
		public EntradaFuncaoChipDirect build() {
			return new EntradaFuncaoChipDirect(this);
		}

		public Builder setComandoCartao(byte[] comandoCartao) {
			this.comandoCartao = comandoCartao;
			return this;
		}

		public Builder setFormatoPinBlock(FormatoPinBlock formatoPinBlock) {
			this.formatoPinBlock = formatoPinBlock;
			return this;
		}

		public Builder setIdentificadorSlotCartao(IdentificadorSlotCartao identificadorSlotCartao) {
			this.identificadorSlotCartao = identificadorSlotCartao;
			return this;
		}

		public Builder setMensagemPin(String mensagemPin) {
			this.mensagemPin = mensagemPin;
			return this;
		}

		public Builder setOperacao(Operacao operacao) {
			this.operacao = operacao;
			return this;
		}

	}

	/**
	 * With no explicit super call, Java runs the no-argument base constructor, so isInput is false
	 * and input is empty, as with the public five-argument constructor.
	 */
	private EntradaFuncaoChipDirect(Builder builder) {

		identificadorSlotCartao = builder.identificadorSlotCartao;
		operacao = builder.operacao;
		comandoCartao = builder.comandoCartao;
		formatoPinBlock = builder.formatoPinBlock;
		mensagemPin = builder.mensagemPin;
	}

	public interface ChipDirectCallback {
		void comandoChipDirectEncerrado(ChipDirectOutput saida);
	}
}
