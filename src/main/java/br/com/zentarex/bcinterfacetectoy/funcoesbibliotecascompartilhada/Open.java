/*
 * Calls the native jPPOpen with no arguments, maps its integer result through
 * CodigosRetorno.getByInt into an OpenOutput and passes that to the callback when one was given.
 * Open implements Runnable directly, so it has no returnToCallback step and no 10-to-13 remapping.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoOpen;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.saidas.OpenOutput;

/**
 * Implementação da chamada da {@link EntradaFuncaoOpen}.
 */
public class Open implements Runnable{
    private final EntradaFuncaoOpen.OpenCallback openCallback;

    /**
     * Recebe os argumentos da {@link EntradaFuncaoOpen}.
     */
    public Open(EntradaFuncaoOpen.OpenCallback openCallback){
        this.openCallback = openCallback;
    }

    @Override
    public void run() {
        int rc = BibliotecaCompartilhadaAndroidNative.getInstance().jPPOpen();
        OpenOutput loadOutput = new OpenOutput(CodigosRetorno.getByInt(rc));
        if(openCallback != null){
            openCallback.comandoOpenEncerrado(loadOutput);
        }
    }
}
