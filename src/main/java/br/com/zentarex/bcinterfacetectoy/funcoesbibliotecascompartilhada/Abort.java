/*
 * Aborts the running pinpad call. runAbort calls the native abort only when the overridable
 * stepBeforeAbort hook returns true, then runs stepAfterAbort in every case. The constructor
 * records a static cancel flag that command callbacks read once, to report an interrupted
 * PP_INVCALL as PP_CANCEL.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

public abstract class Abort {

    private final BibliotecaCompartilhadaAndroidNative bibliotecaCompartilhadaAndroidNative = BibliotecaCompartilhadaAndroidNative.getInstance();

    private static boolean canceladoPeloUsuario = false;

    public Abort(boolean cancelado){
        setCanceladoPeloUsuario(cancelado);
    }

    /**
     * Read-and-clear: after one call returns true, later calls return false until another Abort is
     * built with true.
     */
    public static boolean isCanceladoPeloUsuario() {
        boolean result = canceladoPeloUsuario;
        setCanceladoPeloUsuario(false);
        return result;
    }

    private static void setCanceladoPeloUsuario(boolean valor){
        canceladoPeloUsuario = valor;
    }

    /***
     *
     * Função chmada para abortar a execução.
     *
     *
     * */
    public void runAbort() {
        if(stepBeforeAbort()){
            bibliotecaCompartilhadaAndroidNative.jPPAbort();
            LogUtilBCInterface.getInstance().d(getClass(),"Aborted by user.");
        }
        stepAfterAbort();
    }

    public boolean stepBeforeAbort(){return true;}

    public void stepAfterAbort(){};

}
