package br.com.zentarex.bcinterfacetectoy.interfaces;

/**
 * Interface para implementação da abertura e encerramento de leitor de cartões
 */
public interface IOpenCloseModule {

    /**
     * Implementar processo de abertura de leitor de cartões
     * @return Código de erro da operação
     */
    int open();

    /**
     * Implementar processo de encerramento de leitor de cartões
     * @return Código de erro da operação
     */
    int close();
}
