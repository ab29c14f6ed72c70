/*
 * Runs the native card-removal call in two steps. run passes the entry's message to
 * jPPStartRemoveCard and calls jPPRemoveCard only when the start code equals PP_OK's ordinal.
 * returnToCallback remaps 10 to 13 when Abort reports a user cancellation and wraps the code alone
 * in a RemoveCardOutput.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoRemoveCard;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.saidas.RemoveCardOutput;

public class RemoveCard extends FuncaoBCThread {
    private final EntradaFuncaoRemoveCard.RemoveCardCallback removeCardCallback;
    private final EntradaFuncaoRemoveCard entradaFuncaoRemoveCard;

    public RemoveCard(EntradaFuncaoRemoveCard entradaFuncaoRemoveCard, EntradaFuncaoRemoveCard.RemoveCardCallback removeCardCallback) {
        super();
        this.removeCardCallback = removeCardCallback;
        this.entradaFuncaoRemoveCard = entradaFuncaoRemoveCard;
    }


    @Override
    public void returnToCallback(int codigo, byte[] buffer) {
        if (codigo == 10) {
            if (Abort.isCanceladoPeloUsuario()) {
                codigo = 13;
            }
        }

        RemoveCardOutput removeCardOutput = new RemoveCardOutput(CodigosRetorno.getByInt(codigo));

        if(removeCardCallback != null) removeCardCallback.removeCardEncerrado(removeCardOutput);
    }

    @Override
    public void run() {
        int rc = BibliotecaCompartilhadaAndroidNative.getInstance().jPPStartRemoveCard(entradaFuncaoRemoveCard.getMensagem());
        // Success is tested against CodigosRetorno.PP_OK.ordinal(), so this depends on PP_OK's
        // position in the enum matching the native success value.
        if(rc == CodigosRetorno.PP_OK.ordinal()){
            rc = BibliotecaCompartilhadaAndroidNative.getInstance().jPPRemoveCard();
        }
        // An empty buffer is enough, because returnToCallback builds the output from the code
        // only.
        returnToCallback(rc, new byte[0]);
    }
}
