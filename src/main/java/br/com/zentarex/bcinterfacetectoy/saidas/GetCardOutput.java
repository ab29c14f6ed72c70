/*
 * Result of a card read. It holds the base return code and raw bytes, plus the card data, the card
 * type read, the contactless device type, the status of the last chip read, and a list that pairs
 * AID table records with an application type. The constructor creates an empty DadosDoCartao, so
 * that getter returns non-null unless null is set explicitly. Every other field stays null until
 * its setter is called. The list and the card data are stored and returned by reference, so
 * changes made elsewhere show through the getters.
 */
package br.com.zentarex.bcinterfacetectoy.saidas;

import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.enums.ETipoDispositivoCtls;
import br.com.zentarex.bcinterfacetectoy.enums.StatusUltimaLeituraChip;
import br.com.zentarex.bcinterfacetectoy.enums.TipoDeCartaoLido;
import br.com.zentarex.bcinterfacetectoy.model.DadosDoCartao;
import br.com.zentarex.bcinterfacetectoy.model.ListaRegistrosAID;

import java.util.List;

/**
 * A saída do comando {@link ComandoBC#getCardStrategy(int, String, GetCardCallback, CheckEventCallback)}.
 */
public class GetCardOutput extends ComandoSaidaBC {
    /**
     * Dados lidos do cartão
     */
    private DadosDoCartao dadosDoCartao;

    /**
     * O tipo de cartão lido
     */
    private TipoDeCartaoLido tipoDeCartaoLido;

    /**
     * O tipo de dispositivo contactless
     */
    private ETipoDispositivoCtls tipoDispositivoCtls;

    /**
     * Status da última leitura do chip.
     */
    private StatusUltimaLeituraChip statusUltimaLeituraChip;

    /**
     * As informações da tabela AID do cartão lido.
     */
    private List<InformacaoTabelaAID> informacaoTabelaAIDs;

    public GetCardOutput(CodigosRetorno codigosRetorno, byte[] output) {
        super(codigosRetorno, output);
        // Starting with an empty DadosDoCartao lets the caller fill in card fields on the returned
        // object without first checking it for null.
        dadosDoCartao = new DadosDoCartao();
    }

    /**
     * Agrupa um registro da tabela AID com o tipo da aplicação.
     */
    public static class InformacaoTabelaAID {
        /**
         * Dados da tabela AID encontrado para o cartão.
         */
        private ListaRegistrosAID listaRegistrosAID;
        /**
         * Tipo da aplicação.
         */
        private int tipoAplicacao;

        /**
         * Returns the value stored by setTipoAplicacao, or 0 if it was never set.
         */
        public int geTipoAplicacao() {
            return tipoAplicacao;
        }

        /**
         * Null until setListaRegistrosAID is called.
         */
        public ListaRegistrosAID getListaRegistrosAID() {
            return listaRegistrosAID;
        }

        public void setListaRegistrosAID(ListaRegistrosAID listaRegistrosAID) {
            this.listaRegistrosAID = listaRegistrosAID;
        }

        public void setTipoAplicacao(int tipoAplicacao) {
            this.tipoAplicacao = tipoAplicacao;
        }
    }

    public DadosDoCartao getDadosDoCartao() {
        return dadosDoCartao;
    }

    /**
     * Null until setInformacaoTabelaAIDs is called. Callers must tell a missing list apart from an
     * empty one.
     */
    public List<InformacaoTabelaAID> getInformacaoTabelaAIDs() {
        return informacaoTabelaAIDs;
    }

    public StatusUltimaLeituraChip getStatusUltimaLeituraChip() {
        return statusUltimaLeituraChip;
    }

    public TipoDeCartaoLido getTipoCartaoLido() {
        return tipoDeCartaoLido;
    }

    public ETipoDispositivoCtls getTipoDispositivoCtls() {
        return tipoDispositivoCtls;
    }

    /**
     * Replaces the empty DadosDoCartao made by the constructor. Passing null makes
     * getDadosDoCartao return null.
     */
    public void setDadosDoCartao(DadosDoCartao dadosDoCartao) {
        this.dadosDoCartao = dadosDoCartao;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setInformacaoTabelaAIDs(List<InformacaoTabelaAID> informacaoTabelaAIDs) {
        this.informacaoTabelaAIDs = informacaoTabelaAIDs;
    }

    public void setStatusUltimaLeituraChip(StatusUltimaLeituraChip statusUltimaLeituraChip) {
        this.statusUltimaLeituraChip = statusUltimaLeituraChip;
    }

    public void setTipoCartaoLido(TipoDeCartaoLido tipoDeCartaoLido) {
        this.tipoDeCartaoLido = tipoDeCartaoLido;
    }

    public void setTipoDispositivoCtls(ETipoDispositivoCtls tipoDispositivoCtls) {
        this.tipoDispositivoCtls = tipoDispositivoCtls;
    }
}
