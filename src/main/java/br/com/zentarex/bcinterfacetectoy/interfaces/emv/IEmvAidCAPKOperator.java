package br.com.zentarex.bcinterfacetectoy.interfaces.emv;

/**
 * Operações para gerência de AID/CAPKEY/RDIDPK
 * @param <T> Tipo a ser utilizado para AID/CAPK/RDPK
 */

public interface IEmvAidCAPKOperator<T> {
    /**
     * Adicionar objeto a tabela de AID/CAPKEY/RDIDPK
     * @param entity Objeto de configuração para AID/CAPKEY/RDIDPK
     * @return Código de erro da operação
     */
    int add(T entity);

    /**
     * Remover elemento da tabela de AID/CAPKEY/RDIDPK
     * @param entity Entidade a ser removida. na entidade deve conter um valor primário
     *               para a configuração de AID/CAPKEY/RDIDPK
     * @return Código de erro da operação
     */
    int delete(String entity);

    /**
     * Remover todos os elementos da tabela de AID/CAPKEY/RDIDPK
     * @return 0 - Sucesso / 1 - Falha
     */
    int deleteAll();
}
