/*
 * Java side of a native library: one lazily created shared instance plus native methods that each
 * return an int and take strings, ints, booleans or arrays. The bodies live in native code, so
 * every call crosses JNI. Strings are immutable and primitives are copied, so besides the int
 * result, arrays are the only arguments through which the native side can hand data back.
 */
package br.com.zentarex.bcinterfacetectoy;

/**
 * Acesso às funções da biblioteca nativa.
 */
public class BibliotecaCompartilhadaAndroidNative {
    private static BibliotecaCompartilhadaAndroidNative bibliotecaCompartilhadaAndroidNative;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BibliotecaCompartilhadaAndroidNative getInstance() {
        if (bibliotecaCompartilhadaAndroidNative == null) {
            bibliotecaCompartilhadaAndroidNative = new BibliotecaCompartilhadaAndroidNative();
        }
        return bibliotecaCompartilhadaAndroidNative;
    }

    public native int disableByPass(boolean disable);

    public native int getCtlsDeviceType();

    /**
     * The length travels separately from the array, so it can describe fewer bytes than buffer
     * holds.
     */
    public native int sendCommand(byte[] buffer, int lenght);

    /**
     * tamanho is an int array rather than an int so the native side can write a value back into
     * it, which a plain int argument would not allow.
     */
    public native int checkResponse(String funcao, byte[] buffer, int[] tamanho);


    /**
     * Takes no arguments, so the int is its only output; the same holds for getCtlsDeviceType,
     * jPPAbort, jPPResumeGetCard, jPPRemoveCard, jPPRemoveCardNonBlocking and jPPTableLoadEnd.
     */
    public native int jPPOpen();

    public native int jPPGetInfo(String libInfo, byte[] buffer);

    public native int jPPClose(String mode);

    public native int jPPAbort();

    public native int jPPGetPINNonBlocking(byte[] buffer);

    public native int jPPGetPIN(byte[] buffer);

    public native int jPPStartChipDirect(String chipDirect);

    public native int jPPChipDirectNonBlocking(byte[] chipDirectNonBlocking);

    public native int jPPChipDirect(byte[] chipDirect);

    public native int jPPGetParameter(String getParameter, byte[] getParameterResponse);

    public native int jPPGoOnChip(byte[] goOnChip);

    public native int jPPGoOnChipNonBlocking(byte[] goOnChipNonBlocking);

    public native int jPPCheckEvent(byte[] checkEventBlocking);

    public native int jPPCheckEventNonBlocking(byte[] checkEventBlocking);

    public native int jPPStartCheckEvent(String checkEvent);

    public native int jPPGetCardNonBlocking(byte[] getCardNonBlocking);

    public native int jPPGetCard(byte[] getCardNonBlocking);

    public native int jPPStartGetCard(String getCardNonBlocking);

    public native int jPPResumeGetCard();

    public native int jPPRemoveCard();

    public native int jPPRemoveCardNonBlocking();

    public native int jPPFinishChip(String finishStatus, String ArpcRespCode, byte[] modeL3);

    public native int jPPGetTimeStamp(String localTime, byte[] getTimeStamp);

    public native int jPPGetDUKPT(String remoteKey, byte[] dukpt);

    public native int jPPEncryptBuffer(String inputData, byte[] encryptBuffer);

    public native int jPPTableLoadInit(String nrRecords);

    public native int jPPTableLoadRec(String tableLoadRec);

    public native int jPPTableLoadEnd();

    public native int jPPStartGoOnChip(String amount, String OtherAmount, String TransactionType);

    public native int jPPStartRemoveCard(String timer);

    public native int jSetPath(String path, String key);

    public native int jPPStartGetPIN(String getPIN);

    public native int jPPChangeParameter(String parameterServiceCode);

    public native int jCheckKeyMap(int posEntryMode, int pinCapability, int responseCode);

    public native int defineWKPAN(String encryptedBuffer, byte[] result);

    public native int jPPGetCtlsVersion(byte[] version);
}
