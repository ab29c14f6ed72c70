package abort;

import br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada.Abort;

/**
 * The abort that FuncoesAndroidDevice.abort runs on the caller's thread.
 */
public final class AbortTask extends Abort {
    public AbortTask(boolean canceladoPeloUsuario) {
        super(canceladoPeloUsuario);
    }
}
