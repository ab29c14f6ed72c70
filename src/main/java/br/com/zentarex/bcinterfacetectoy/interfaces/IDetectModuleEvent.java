package br.com.zentarex.bcinterfacetectoy.interfaces;

/**
 * Interface para implementação da detecção de leitor de cartões
 */
public interface IDetectModuleEvent {

    /**
     * Implementar processo de detecção de cartão
     * @return Código de erro da operação
     */
    int detect();
}
