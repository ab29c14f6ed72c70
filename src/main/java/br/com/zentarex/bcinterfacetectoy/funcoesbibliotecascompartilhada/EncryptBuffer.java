package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoEncryptBuffer;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.helpers.EncryptBufferHelper;
import br.com.zentarex.bcinterfacetectoy.saidas.EncryptBufferOutput;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * <p>
 * Classe que gerencia a chamada à função jPPEncryptBuffer passando a resposta
 * para o callback.
 *
 */
public class EncryptBuffer implements Runnable {
	private final EntradaFuncaoEncryptBuffer entradaFuncaoEncryptBuffer;
	private final EntradaFuncaoEncryptBuffer.EncryptBufferCallback encryptBufferCallback;
	/**
	 * Set by run() before returnToCallback reads them. output stays null unless the native call
	 * returned 0.
	 */
	private int status;
	private String output;

	/**
	 * Construtor da instância
	 *
	 * @param encryptBufferCallback     callback de resposta da função
	 *                                  jPPEncryptBuffer;
	 * @param entradaFuncaoEncryptBuffer entradas necessárias para executar a função
	 *                                  jPPEncryptBuffer;
	 */
	public EncryptBuffer(EntradaFuncaoEncryptBuffer.EncryptBufferCallback encryptBufferCallback,
			EntradaFuncaoEncryptBuffer entradaFuncaoEncryptBuffer) {
		this.entradaFuncaoEncryptBuffer = entradaFuncaoEncryptBuffer;
		this.encryptBufferCallback = encryptBufferCallback;
	}

	/**
	 * The output object is built even when no callback is registered.
	 */
	private void returnToCallback() {
		EncryptBufferOutput encryptBufferEncerrado = EncryptBufferHelper.encryptBufferOutputHelper(status,
				entradaFuncaoEncryptBuffer, output);
		if (this.encryptBufferCallback != null) {
			this.encryptBufferCallback.encryptBufferEncerrado(encryptBufferEncerrado);
		}
	}

	@Override
	public void run() {
		byte[] outputBuffer = new byte[1024];
		// Pre-filled with spaces so that trim() below drops whatever the native call left
		// unwritten.
		Arrays.fill(outputBuffer, (byte) 32);

		String inputBuffer = EncryptBufferHelper.encryptBufferInputHelper(entradaFuncaoEncryptBuffer);
		// An empty formatted input yields PP_INVPARM's code without calling the native
		// function.
		if (inputBuffer.isEmpty()) {
			status = CodigosRetorno.PP_INVPARM.getCodigo();
		} else {
			status = BibliotecaCompartilhadaAndroidNative.getInstance().jPPEncryptBuffer(inputBuffer, outputBuffer);
		}

		if (status == 0) {
			// The whole 1024-byte buffer is decoded and then trimmed. On a non-zero status output
			// is left null for the helper.
			output = new String(outputBuffer, 0, 1024, StandardCharsets.ISO_8859_1).trim();
			LogUtilBCInterface.getInstance();
		}
		returnToCallback();
	}
}
