/*
 * Input for the get-card command: acquirer index, amount, contactless flag, application type, AID
 * records, transaction type, date and time, EMV data and tags, and a timestamp. The Builder takes
 * the date in its constructor, gives defaults to the rest and copies everything through the
 * private constructor. The raw-bytes constructor leaves these fields unset. The nested callback
 * receives the GetCardOutput.
 */
package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.model.ListaRegistrosAID;
import br.com.zentarex.bcinterfacetectoy.saidas.GetCardOutput;

import java.util.Date;

public class EntradaFuncaoGetCard extends ComandoEntradaBC
{
	// -------------------- Campos da Função --------------------

	private int indiceAdquirente;
	private boolean permiteCtls;
	private int tipoAplicacao;
	private long valorTotal;
	private ListaRegistrosAID listaRegistrosAID;
	private int tipoDeTransacao;
	/**
	 * Kept by reference from the builder, so changing the caller's Date later changes what
	 * getDataHoraTransacao returns.
	 */
	private Date dataHoraTransacao;
	private byte[] dadosEMV;
	private byte[] listaTagsEMV;
	private String timestamp;

	// -------------------- Constructor EntradaFuncao --------------------

	private EntradaFuncaoGetCard(Builder builder)
	{
		super();
		this.indiceAdquirente = builder.indiceAdquirente;
		this.tipoAplicacao 	  = builder.tipoAplicacao;
		this.listaRegistrosAID= builder.listaRegistrosAID;
		this.valorTotal 	  = builder.valorTotal;
		this.tipoDeTransacao  = builder.tipoDeTransacao;
		this.dataHoraTransacao= builder.dataHoraTransacao;
		this.permiteCtls 	  = builder.permiteCtls;
		this.dadosEMV		  = builder.dadosEMV;
		this.listaTagsEMV	  = builder.listaTagsEMV;
		this.timestamp		  = builder.timestamp;
	}

	/**
	 * In this form the typed fields keep Java defaults, so getDadosEMV and getListaTagsEMV return
	 * null here, while a built object returns empty arrays by default.
	 */
	public EntradaFuncaoGetCard(byte[] input)
	{
		super(input);
	}

	// -------------------- Getters Datos --------------------

	/**
	 * <br>
	 * <b>NOME DO CAMPO:</b> indiceAdquirente Tipo: Número (int)
	 * 
	 */
	public int getIndiceAdquirente()
	{
		return indiceAdquirente;
	}

	/**
	 * <br>
	 * <b>NOME DO CAMPO:</b> valorTotal Tipo: Número (long)
	 * 
	 */
	public long getValorTotal()
	{
		return valorTotal;
	}

	/**
	 * <br>
	 * <b>NOME DO CAMPO:</b> permiteCtls Tipo: boolean Permite o uso do cartão
	 * com a interface de contactless
	 * 
	 */
	public boolean isPermiteCtls()
	{
		return permiteCtls;
	}

	public int getTipoAplicacao()
	{
		return tipoAplicacao;
	}

	public ListaRegistrosAID getListaRegistrosAID()
	{
		return listaRegistrosAID;
	}

	public int getTipoDeTransacao()
	{
		return tipoDeTransacao;
	}

	public Date getDataHoraTransacao()
	{
		return dataHoraTransacao;
	}

	public byte[] getDadosEMV()
	{
		return dadosEMV;
	}

	public byte[] getListaTagsEMV()
	{
		return listaTagsEMV;
	}

	public String getTimestamp()
	{
		return timestamp;
	}

	// -------------------- Builder --------------------

	public static class Builder
	{
		private int indiceAdquirente = 0;
		private long valorTotal = 0;
		private boolean permiteCtls = false;
		private int tipoAplicacao = 0x00;
		/**
		 * No default, so getListaRegistrosAID returns null unless setListaRegistrosAID is called;
		 * tipoDeTransacao likewise defaults to 0.
		 */
		private ListaRegistrosAID listaRegistrosAID;
		private int tipoDeTransacao;
		/**
		 * Final and set only by the constructor, the date is the one value every builder must
		 * supply; a null passes through unchecked.
		 */
		private final Date dataHoraTransacao;
		/**
		 * Empty arrays rather than null, so a built object's EMV getters return a zero-length
		 * array when never set.
		 */
		private byte[] dadosEMV = new byte[0];
		private byte[] listaTagsEMV = new byte[0];
		/**
		 * Public as well as settable, so callers can assign it directly; it stays null if neither
		 * is done.
		 */
		public String timestamp;

		// ---------- Construtor Builder

		public Builder(Date dataHoraTransacao)
		{
			this.dataHoraTransacao = dataHoraTransacao;
		}

		public EntradaFuncaoGetCard build()
		{
			return new EntradaFuncaoGetCard(this);
		}

		// ---------- Campos Builder

		public Builder setIndiceAdquirente(int indiceDoAdquirente)
		{
			this.indiceAdquirente = indiceDoAdquirente;
			return this;
		}

		public Builder setValorTotal(long valorTotal)
		{
			this.valorTotal = valorTotal;
			return this;
		}

		public Builder setPermiteCtls(boolean permiteCtls)
		{
			this.permiteCtls = permiteCtls;
			return this;
		}

		public Builder setTipoAplicacao(int tipoAplicacao)
		{
			this.tipoAplicacao = tipoAplicacao;
			return this;
		}

		public Builder setListaRegistrosAID(ListaRegistrosAID listaDeRegistrosAID)
		{
			this.listaRegistrosAID = listaDeRegistrosAID;
			return this;
		}

		public Builder setTipoDeTransacao(int tipoDeTransacao)
		{
			this.tipoDeTransacao = tipoDeTransacao;
			return this;
		}

		public Builder setDadosEMV(byte[] dadosEMV)
		{
			this.dadosEMV = dadosEMV;
			return this;
		}

		public Builder setListaTagsEMV(byte[] listaTagsEMV)
		{
			this.listaTagsEMV = listaTagsEMV;
			return this;
		}

		public Builder setTimestamp(String timestamp)
		{
			this.timestamp = timestamp;
			return this;
		}


	}

	public interface GetCardCallback
	{ void getCardEncerrado(GetCardOutput saida); }
}
