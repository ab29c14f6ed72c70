/*
 * Runs the jPPDefineWKPAN native call for one EntradaFuncaoDefineWKPAN and hands the result to a
 * callback. run formats the entry through the shared input helper into a map of byte arrays. It
 * passes the INPUT entry, as an ISO-8859-1 string, and a 500-byte output buffer to the native
 * singleton. It then calls returnToCallback with the resulting status and buffer. A BCException
 * raised while formatting supplies its error code as the status, and the buffer is passed on
 * untouched.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoDefineWKPAN;
import br.com.zentarex.bcinterfacetectoy.enums.Inputs;
import br.com.zentarex.bcinterfacetectoy.exceptions.BCException;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.DefineWKPANInputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.inputsformatter.IInputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.DefineWKPANOutputHelper;
import br.com.zentarex.bcinterfacetectoy.helpers.outputsformatter.IOutputFormatterInterface;
import br.com.zentarex.bcinterfacetectoy.saidas.DefineWKPANOutput;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * <p>
 * Classe que gerencia a chamada à função jPPDefineWKPAN passando a resposta
 * para o callback.
 *
 */
public class DefineWKPAN extends FuncaoBCThread {

	private final EntradaFuncaoDefineWKPAN entradaFuncaoDefineWKPAN;
	private final EntradaFuncaoDefineWKPAN.DefineWKPANCallback defineWKPANCallback;
	/**
	 * Both formatters are static, so every instance of this class shares them.
	 */
	private static final IOutputFormatterInterface<DefineWKPANOutput> defineWKPANOutputHelper = new DefineWKPANOutputHelper();
	private static final IInputFormatterInterface<EntradaFuncaoDefineWKPAN> defineWKPANInputHelper = new DefineWKPANInputHelper();

	/**
	 * Construtor da instância
	 *
	 * @param entradaFuncaoDefineWKPAN entradas necessárias para executar a função
	 *                                 jPPDefineWKPAN;
	 * @param defineWKPANCallback      callback de resposta da função
	 *                                 jPPDefineWKPAN;
	 */
	public DefineWKPAN(EntradaFuncaoDefineWKPAN entradaFuncaoDefineWKPAN,
			EntradaFuncaoDefineWKPAN.DefineWKPANCallback defineWKPANCallback) {
		this.entradaFuncaoDefineWKPAN = entradaFuncaoDefineWKPAN;
		this.defineWKPANCallback = defineWKPANCallback;
	}

	@Override
	public void returnToCallback(final int status, final byte[] outputBufferAsByteArray) {
		if (defineWKPANCallback != null) {
			// The output is formatted only when a callback exists; with a null callback the result
			// is dropped.
			DefineWKPANOutput defineWKPANEncerrado = defineWKPANOutputHelper.format(status, outputBufferAsByteArray);
			defineWKPANCallback.defineWKPANEncerrado(defineWKPANEncerrado);
		}

	}

	@Override
	public void run() {
		int status;
		// The native call writes into this fixed 500-byte buffer; it stays all zeros if formatting
		// throws.
		byte[] outputBufferAsByteArray = new byte[500];
		try {
			Map<Inputs, byte[]> inputs = defineWKPANInputHelper.format(entradaFuncaoDefineWKPAN);
			// ISO-8859-1 maps each byte to exactly one char, so the formatted bytes reach the
			// native string unchanged.
			status = BibliotecaCompartilhadaAndroidNative.getInstance().defineWKPAN(
					new String(inputs.get(Inputs.INPUT), StandardCharsets.ISO_8859_1), outputBufferAsByteArray);
		} catch (BCException e) {
			status = e.getCodeError();
		}
		returnToCallback(status, outputBufferAsByteArray);
	}
}
