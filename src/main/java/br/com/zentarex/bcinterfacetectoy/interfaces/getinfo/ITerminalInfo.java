package br.com.zentarex.bcinterfacetectoy.interfaces.getinfo;

/**
 * Acoplar classes relacionadas ao terminal
 * @param <T> Tipo de objeto de retorno da classe
 */
public interface ITerminalInfo<T> {

    /**
     * Recuperar a informação do terminal
     * @return Retorno referente ao terminal
     */
    T getInfo();
}
