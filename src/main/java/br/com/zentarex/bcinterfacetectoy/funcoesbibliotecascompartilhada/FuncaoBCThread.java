package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

/**
 * Subclasses compute a status and output buffer in run() and pass both to returnToCallback exactly
 * once.
 */
public abstract class FuncaoBCThread implements Runnable {


    /**
     * Transfere a resposta da função para o callback
     *
     * @param status                  da execução da função. Verificar
     *                                {@link br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno};
     * @param outputBufferAsByteArray buffer de saída que contém a resposta da
     *                                função em byte array;
     */
    public abstract void returnToCallback(final int status, final byte[] outputBufferAsByteArray);

}
