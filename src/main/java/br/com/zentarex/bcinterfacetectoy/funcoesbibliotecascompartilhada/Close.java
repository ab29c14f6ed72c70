package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.saidas.CloseOutput;

/**
 * <p>
 * Classe que gerencia a chamada à função jPPClose passando a resposta para o
 * callback.
 *
 */
public class Close implements Runnable {
	private final CloseOutput.CloseCallback closeCallback;

	/**
	 * Construtor da instância
	 *
	 * @param closeCallback callback de resposta de finalização;
	 */
	public Close(CloseOutput.CloseCallback closeCallback) {
		this.closeCallback = closeCallback;
	}

	@Override
	public void run() {
		CloseOutput closeEncerrado;
		// Runs the close synchronously on whichever thread executes this Runnable. The raw status
		// is mapped through CodigosRetorno before it reaches the callback.
		int status = BibliotecaCompartilhadaAndroidNative.getInstance().jPPClose("");
		closeEncerrado = new CloseOutput(CodigosRetorno.getByInt(status));
		// A null callback is allowed: the close still happens and the result is discarded.
		if (closeCallback != null) {
			closeCallback.closeEncerrado(closeEncerrado);
		}

	}
}
