package br.com.zentarex.bcinterfacetectoy.entradas;

import br.com.zentarex.bcinterfacetectoy.enums.ResultadoComunicacaoAdquirente;
import br.com.zentarex.bcinterfacetectoy.saidas.FinishChipOutput;

/**
 * Field mode takes the acquirer result and response code; EMV data and the tag list are optional
 * setters and stay null until set.
 */
public class EntradaFuncaoFinishChip extends ComandoEntradaBC {

	private ResultadoComunicacaoAdquirente resultadoComunicacaoAdquirente;
	private String codigoRespostaAdquirente;
	private byte[] dadosEMVRecebidos;
	private byte[] listaTagsEMV;

	public EntradaFuncaoFinishChip(ResultadoComunicacaoAdquirente resultadoComunicacaoAdquirente,
			String codigoRespostaAdquirente) {
		super();
		this.resultadoComunicacaoAdquirente = resultadoComunicacaoAdquirente;
		this.codigoRespostaAdquirente = codigoRespostaAdquirente;
	}

	/**
	 * Bytes mode also stores the tags in the base class; those are separate from listaTagsEMV,
	 * which stays null here, as do the result and response code.
	 */
	public EntradaFuncaoFinishChip(byte[] input, byte[] tags) {
		super(input);
		setTags(tags);
	}

	public String getCodigoRespostaAdquirente() {
		return codigoRespostaAdquirente;
	}

	public byte[] getDadosEMVRecebidos() {
		return dadosEMVRecebidos;
	}

	public byte[] getListaTagsEMV() {
		return listaTagsEMV;
	}

	public ResultadoComunicacaoAdquirente getResultadoComunicacaoAdquirente() {
		return resultadoComunicacaoAdquirente;
	}

	/**
	 * <br><br><br><b><u>ENTRADA</u>
	 *
	 * <br>
	 * <b>NOME DO CAMPO:</b> dadosEMVRecebidos
	 *
	 * <br>
	 * <b>TIPO DO CAMPO:</b> Byte[...]
	 *
	 * <br>
	 * <b>DADOS DO CAMPO:</b> Todas as tags EMV
	 *
	 * @param dadosEMVRecebidos
	 *            Dados EMV em bytes
	 */
	public void setDadosEMVRecebidos(byte[] dadosEMVRecebidos) {
		this.dadosEMVRecebidos = dadosEMVRecebidos;
	}

	/**
	 * <br><br><br><b><u>ENTRADA</u>
	 *
	 * <br>
	 * <b>NOME DO CAMPO:</b> listaTagsEMV
	 *
	 * <br>
	 * <b>TIPO DO CAMPO:</b> Byte[...]
	 *
	 * <br>
	 * <b>DADOS DO CAMPO:</b> Todas as tags do dadosEMVRecebidos
	 *
	 * @param listaTagsEMV
	 *            Lista de Tags recebidos no campo dadosEMVRecebidos em byte
	 */
	public void setListaTagsEMV(byte[] listaTagsEMV) {
		this.listaTagsEMV = listaTagsEMV;
	}

	public interface FinishChipCallback {

		void finishChipEncerrado(FinishChipOutput saida);
	}
}
