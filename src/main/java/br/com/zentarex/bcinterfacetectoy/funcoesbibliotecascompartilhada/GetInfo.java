/*
 * Collects device information by calling jPPGetInfo with "00" and then jPPGetCtlsVersion, each
 * into its own 1024-byte buffer, and reports both through a callback. The status and the two
 * decoded strings are instance fields that returnToCallback reads when it builds the
 * GetInfoOutput. If the first call fails, the second is skipped. The strings are decoded only once
 * both calls pass.
 */
package br.com.zentarex.bcinterfacetectoy.funcoesbibliotecascompartilhada;

import br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.helpers.GetInfoHelper;
import br.com.zentarex.bcinterfacetectoy.saidas.GetInfoOutput;
import br.com.zentarex.bcinterfacetectoy.util.ByteUtil;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;

import java.nio.charset.StandardCharsets;

/**
 * <p>
 * Classe que gerencia a chamada às funções jPPGetInfo e jPPGetCtlsVersion
 * passando a resposta para o callback.
 *
 */
public class GetInfo implements Runnable {
    private final GetInfoOutput.GetInfoCallback getInfoCallback;
    /**
     * Holds the status of the last native call made, so after a failure the callback sees the
     * failing step's code.
     */
    private Integer status;
    private String stringOutputGetInfo;
    private String stringOutputCtlsVersion;

    /**
     * Construtor da instância
     *
     * @param getInfoCallback callback de resposta dos execuções na biblioteca;
     */
    public GetInfo(GetInfoOutput.GetInfoCallback getInfoCallback) {
        this.getInfoCallback = getInfoCallback;
    }

    private void returnToCallback() {
        GetInfoOutput getInfoEncerrado = GetInfoHelper.getInfoOutputHelper(status, stringOutputGetInfo,
                stringOutputCtlsVersion);
        if (getInfoCallback != null) {
            this.getInfoCallback.getInfoEncerrado(getInfoEncerrado);
        }
    }

    @Override
    public void run() {
        byte[] outputGetInfo = new byte[1024];
        byte[] outputCtlsBuffer = new byte[1024];

        status = BibliotecaCompartilhadaAndroidNative.getInstance().jPPGetInfo("00", outputGetInfo);
        // On a mismatch the callback gets this status with both strings still unset.
        if (status != CodigosRetorno.PP_OK.ordinal()) {
            returnToCallback();
            return;
        }

        status = BibliotecaCompartilhadaAndroidNative.getInstance().jPPGetCtlsVersion(outputCtlsBuffer);
        if (status != CodigosRetorno.PP_OK.ordinal()) {
            returnToCallback();
            return;
        }

        // ByteUtil.getPreenchido runs on each buffer before ISO-8859-1 decoding, which turns every
        // byte into one char.
        stringOutputGetInfo = new String(ByteUtil.getPreenchido(outputGetInfo), StandardCharsets.ISO_8859_1);
        LogUtilBCInterface.getInstance();
        stringOutputCtlsVersion = new String(ByteUtil.getPreenchido(outputCtlsBuffer), StandardCharsets.ISO_8859_1);
        LogUtilBCInterface.getInstance();
        returnToCallback();
    }
}
