package br.com.zentarex.bcinterfacetectoy.interfaces.emv;

/**
 * Interface para operações de gerenciamento e atualização de AID
 * @see IEmvAidCAPKOperator
 * @param <T> Tipo da Entidade de AID
 */
public interface IEmvAIDUpdateOperator<T> extends IEmvAidCAPKOperator<T> {

    /**
     * Atualizar tabela de AID
     */
    public default void updateAid() {}
}
