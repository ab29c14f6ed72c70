/*
 * Sends an EBX command straight to the device and polls for its reply instead of going through a
 * native library call. run builds the command from the bytes the helper produces and sends it. It
 * then checks for an EBX response every 200 ms until the status is no longer -1. The final status
 * and the copied reply bytes are kept in fields, which returnToCallback hands to the output helper
 * and then to the callback.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.FuncoesDiretasAndroidDevice;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoEncryptBufferExtended;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.helpers.EncryptBufferExtendedHelper;
import br.com.zentarex.bcinterfacetectoy.saidas.EncryptBufferExtendedOutput;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;
import br.com.zentarex.bcinterfacetectoy.util.ThreadUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * <p>
 * Classe que envia o comando EBX diretamente ao dispositivo e aguarda a sua
 * resposta, passando-a para o callback.
 *
 */
public class EncryptBufferExtended implements Runnable {
	private final EntradaFuncaoEncryptBufferExtended entradaFuncaoEncryptBufferExtended;
	private final EntradaFuncaoEncryptBufferExtended.EncryptBufferExtendedCallback encryptBufferCallback;
	private int status;
	/**
	 * Stays null unless a non-negative response length was received, for example when sending
	 * fails or the input is empty.
	 */
	private byte[] outputByteArray;

	/**
	 * Construtor da instância
	 *
	 * @param encryptBufferExtendedCallback     callback de resposta da função
	 *                                  jPPEncryptBuffer;
	 * @param entradaFuncaoEncryptBufferExtended entradas necessárias para executar a função
	 *                                  jPPEncryptBuffer;
	 */
	public EncryptBufferExtended(EntradaFuncaoEncryptBufferExtended.EncryptBufferExtendedCallback encryptBufferExtendedCallback, EntradaFuncaoEncryptBufferExtended entradaFuncaoEncryptBufferExtended) {
		this.entradaFuncaoEncryptBufferExtended = entradaFuncaoEncryptBufferExtended;
		this.encryptBufferCallback = encryptBufferExtendedCallback;
	}

	private void returnToCallback() {
		EncryptBufferExtendedOutput encryptBufferExtendedEncerrado = EncryptBufferExtendedHelper.encryptBufferExtendedOutputHelper(status,
				entradaFuncaoEncryptBufferExtended, outputByteArray);
		if (this.encryptBufferCallback != null) {
			this.encryptBufferCallback.encryptBufferExtendedEncerrado(encryptBufferExtendedEncerrado);
		}
	}

	@Override
	public void run() {
		byte[] response = new byte[1024];
		// The buffer is pre-filled with spaces (byte 32), and only its first status bytes are
		// copied out later.
		Arrays.fill(response, (byte) 32);

		byte[] inputBufferByteArray = EncryptBufferExtendedHelper.encryptBufferExtendedInputHelper(entradaFuncaoEncryptBufferExtended);
		// A null or empty formatted input is reported with PP_INVPARM's code, and nothing is sent
		// to the device.
		if (inputBufferByteArray == null || inputBufferByteArray.length == 0) {
			status = CodigosRetorno.PP_INVPARM.getCodigo();
			LogUtilBCInterface.getInstance();
		} else {
			// Comando: "EBX" + tamanho com 3 dígitos + dados
			ByteBuffer retorno = ByteBuffer.allocate(6 + inputBufferByteArray.length);
			retorno.put("EBX".getBytes());
			// Example: 16 data bytes give "EBX016" followed by the 16 bytes, 22 bytes in all,
			// which matches the 6 + length allocation.
			retorno.put(String.format("%03d", inputBufferByteArray.length).getBytes());
			retorno.put(inputBufferByteArray);

			byte[] toSend = retorno.array();
			LogUtilBCInterface.getInstance();
			status = FuncoesDiretasAndroidDevice.getInstance().sendCommand(toSend, toSend.length);
		}
		LogUtilBCInterface.getInstance();
		if (status == 0) {
			// -1 indica que a resposta ainda não está disponível
			status = -1;
			// Polling continues for as long as checkResponse keeps returning -1; the loop has no
			// other exit.
			while (status == -1) {
				ThreadUtil.sleep(200);
				status = FuncoesDiretasAndroidDevice.getInstance().checkResponse("EBX", response);
			}

			LogUtilBCInterface.getInstance();

			// A negative reply other than -1 becomes its positive value, so -5 gives 5. A
			// non-negative reply is the reply length: 12 copies response[0..11] and sets the
			// status to 0.
			if (status < 0) {
				status = Math.abs(status);
			} else {
				outputByteArray = new byte[status];
				System.arraycopy(response, 0, outputByteArray, 0, status);
				status = 0;
			}
		}
		returnToCallback();
	}
}
