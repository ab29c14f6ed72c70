/*
 * Gathers the inputs of a chip transaction step. These are the acquirer and key indexes,
 * transaction type, total and change amounts, currency code, and the exception-list, forced-online
 * and bypass flags. They also include the encryption mode, working key, terminal risk management
 * parameters, EMV data and the lists of required and optional EMV tags. The callback interface
 * receives the resulting GoOnChipOutput. One path is the nested Builder: its constructor demands
 * acquirer index, encryption mode and key index, its setters fill the rest, and build() copies
 * everything into the private constructor. The other path takes raw bytes plus tag lists and hands
 * them to ComandoEntradaBC, leaving every field here at its default.
 */
package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.enums.ModoDeCriptografia;
import br.com.zentarex.bcinterfacetectoy.model.TerminalRiskManagement;
import br.com.zentarex.bcinterfacetectoy.saidas.GoOnChipOutput;

/**
 * Classe que encapsula os dados de entrada da função GoOnChip
 */
public class EntradaFuncaoGoOnChip extends ComandoEntradaBC {

	/**
	 * Interface a ser implementada pela classe que irá receber e tratar a saída
	 * da função.
	 */
	public interface GoOnChipCallback {

		void goOnChipEncerrado(GoOnChipOutput saida);

	}

	/**
	 * Dados de entrada para a função GoOnChip
	 */
	private int indiceAdquirente;
	/**
	 * Held as one signed byte, so a caller with an int code must cast it, and values above 127
	 * read back negative; for example (byte) 200 is returned as -56.
	 */
	private byte tipoTransacao;
	/**
	 * Both amounts are plain longs with no unit conversion here, and the builder leaves them at 0
	 * unless set.
	 */
	private long valorTotal;
	private long valorTroco;
	private int codigoMoeda;
	private boolean panNaListaExcecao;
	private boolean forcaTransacaoOnline;
	private boolean permiteBypass;
	private ModoDeCriptografia modoCriptografia;
	private int indiceChave;
	private byte[] workingKey;
	private TerminalRiskManagement parametrosTerminalRiskManagement;
	private byte[] dadosEMV;
	private byte[] listaTagsEMV;
	private byte[] listaTagsEMVOpcionais;

	private EntradaFuncaoGoOnChip(Builder builder) {
		this.indiceAdquirente = builder.indiceAdquirente;
		this.tipoTransacao = builder.tipoTransacao;
		this.valorTotal = builder.valorTotal;
		this.valorTroco = builder.valorTroco;
		this.codigoMoeda = builder.codigoMoeda;
		this.panNaListaExcecao = builder.panNaListaExcecao;
		this.forcaTransacaoOnline = builder.forcaTransacaoOnline;
		this.permiteBypass = builder.permiteBypass;
		this.modoCriptografia = builder.modoCriptografia;
		this.indiceChave = builder.indiceChave;
		this.workingKey = builder.workingKey;
		// The builder field is named terminalRiskManagement; it stays null when
		// setParametrosTerminalRiskManagement is never called.
		this.parametrosTerminalRiskManagement = builder.terminalRiskManagement;
		this.dadosEMV = builder.dadosEMV;
		this.listaTagsEMV = builder.listaTagsEMV;
		this.listaTagsEMVOpcionais = builder.listaTagsEMVOpcionais;
	}

	public EntradaFuncaoGoOnChip(byte[] dados, byte[] tags, byte[] tagsOpcionais) {
		// The tags go to the superclass through setTags and setTagsOpt, not into listaTagsEMV or
		// listaTagsEMVOpcionais, so getListaTagsEMV and getListaTagsEMVOpcionais return null for
		// objects made here.
		super(dados);
		super.setTags(tags);
		super.setTagsOpt(tagsOpcionais);
	}

	/**
	 * The boolean getters drop the get prefix; each returns the builder value, which is false when
	 * never set.
	 */
	public boolean forcaTransacaoOnline() {
		return this.forcaTransacaoOnline;
	}

	public int getCodigoMoeda() {
		return this.codigoMoeda;
	}

	public byte[] getDadosEMV() {
		return this.dadosEMV;
	}

	public int getIndiceAdquirente() {
		return this.indiceAdquirente;
	}

	public int getIndiceChave() {
		return this.indiceChave;
	}

	public byte[] getListaTagsEMV() {
		return this.listaTagsEMV;
	}

	public byte[] getListaTagsEMVOpcionais() {
		return this.listaTagsEMVOpcionais;
	}

	public ModoDeCriptografia getModoCriptografia() {
		return this.modoCriptografia;
	}

	public TerminalRiskManagement getTerminalRiskManagement() {
		return this.parametrosTerminalRiskManagement;
	}

	public byte getTipoTransacao() {
		return this.tipoTransacao;
	}

	public long getValorTotal() {
		return this.valorTotal;
	}

	public long getValorTroco() {
		return this.valorTroco;
	}

	public byte[] getWorkingKey() {
		return this.workingKey;
	}

	public boolean panNaListaExcecao() {
		return this.panNaListaExcecao;
	}

	public boolean permiteBypass() {
		return this.permiteBypass;
	}

	public static class Builder {

		/**
		 * Like the other arrays below, it starts as an empty array, so a built object reports
		 * length 0 rather than null unless null is passed in. The arrays are kept by reference,
		 * not copied. This one is also public, so it can be assigned without its setter.
		 */
		public byte[] listaTagsEMVOpcionais = new byte[] {};
		private final int indiceAdquirente;
		private byte tipoTransacao;
		private long valorTotal;
		private long valorTroco;
		private int codigoMoeda;
		private boolean panNaListaExcecao;
		private boolean forcaTransacaoOnline;
		private boolean permiteBypass;
		private final ModoDeCriptografia modoCriptografia;
		private final int indiceChave;
		private byte[] workingKey = new byte[] {};
		private TerminalRiskManagement terminalRiskManagement;
		private byte[] dadosEMV = new byte[] {};
		private byte[] listaTagsEMV = new byte[] {};

		/**
		 * These three arguments are final in the builder and cannot be changed afterwards. Every
		 * other field is optional, so build() succeeds with only these set.
		 */
		public Builder(int indiceAdquirente, ModoDeCriptografia modoCriptografia, int indiceChave) {
			this.indiceAdquirente = indiceAdquirente;
			this.modoCriptografia = modoCriptografia;
			this.indiceChave = indiceChave;
		}

		public EntradaFuncaoGoOnChip build() {
			return new EntradaFuncaoGoOnChip(this);
		}

		public Builder setCodigoMoeda(int codigoMoeda) {
			this.codigoMoeda = codigoMoeda;
			return this;
		}

		public Builder setDadosEMV(byte[] dadosEMV) {
			this.dadosEMV = dadosEMV;
			return this;
		}

		public Builder setForcaTransacaoOnline(boolean forcaTransacaoOnline) {
			this.forcaTransacaoOnline = forcaTransacaoOnline;
			return this;
		}

		public Builder setListaTagsEMV(byte[] listaTagsEMV) {
			this.listaTagsEMV = listaTagsEMV;
			return this;
		}

		public Builder setListaTagsEMVOpcionais(byte[] listaTagsEMVOpcionais) {
			this.listaTagsEMVOpcionais = listaTagsEMVOpcionais;
			return this;
		}

		public Builder setPanNaListaExcecao(boolean panNaListaExcecao) {
			this.panNaListaExcecao = panNaListaExcecao;
			return this;
		}

		public Builder setParametrosTerminalRiskManagement(TerminalRiskManagement terminalRiskManagement) {
			this.terminalRiskManagement = terminalRiskManagement;
			return this;
		}

		public Builder setPermiteBypass(boolean permiteBypass) {
			this.permiteBypass = permiteBypass;
			return this;
		}

		public Builder setTipoTransacao(byte tipoTransacao) {
			this.tipoTransacao = tipoTransacao;
			return this;
		}

		public Builder setValorTotal(long valorTotal) {
			this.valorTotal = valorTotal;
			return this;
		}

		public Builder setValorTroco(long valorTroco) {
			this.valorTroco = valorTroco;
			return this;
		}

		public Builder setWorkingKey(byte[] workingKey) {
			this.workingKey = workingKey;
			return this;
		}

	}

}
