package br.com.zentarex.bcinterfacetectoy.model.cripto;

/**
 * Informações para a captura do PIN.
 */
public class PinCustomInfoModel {
    /**
     * O mínimo de dígitos que podem ser informados, não maior que {@link #maxDigits}. Default 0.
     */
    private int minDigits = 0;

    /**
     * O máximo de dígitos que podem ser informados, maior que 0 e não menor que {@link #minDigits}. Default 12.
     */
    private int maxDigits = 12;

    /**
     * O timeout a ser considerado para que o operador informe o PIN. Default 60000.
     */
    private int timeout = 60000;

    /**
     * Índice da chave a ser utilizada. Default 0.
     */
    private int keyIdx = 0;

    /**
     * Os dados de entrada. Default "".
     */
    private String dataIn = "";

    /**
     * minDigits and maxDigits are accepted only together, and only when maxDigits > 0 and
     * maxDigits >= minDigits. Otherwise both keep 0 and 12. Example: min 4, max 2 leaves 0 and 12.
     */
    public PinCustomInfoModel(int keyIdx, String dataIn, int minDigits, int maxDigits, int timeout) {
        if (maxDigits > 0 && maxDigits >= minDigits) {
            this.minDigits = minDigits;
            this.maxDigits = maxDigits;
        }
        // Goes through setTimeout, so a 0 passed here also becomes 5000000.
        setTimeout(timeout);
        this.keyIdx = keyIdx;
        setDataIn(dataIn);
    }

    public String getDataIn() {
        return dataIn;
    }

    public int getKeyIdx() {
        return keyIdx;
    }

    public int getMaxDigits() {
        return maxDigits;
    }

    public int getMinDigits() {
        return minDigits;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * A null is stored as "", so getDataIn never returns null.
     */
    public void setDataIn(String dataIn) {
        this.dataIn = dataIn == null ? "" : dataIn;
    }

    public void setKeyIdx(int keyIdx) {
        this.keyIdx = keyIdx;
    }

    /**
     * Stored as given; the min/max pair check runs only in the constructor.
     */
    public void setMaxDigits(int maxDigits) {
        this.maxDigits = maxDigits;
    }

    public void setMinDigits(int minDigits) {
        this.minDigits = minDigits;
    }

    /**
     * Um timeout 0 é substituído por 5000000.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout == 0 ? 5000000 : timeout;
    }

    @Override
    public String toString() {
        return "PinCustomInfoModel{" +
                "minDigits=" + minDigits +
                ", maxDigits=" + maxDigits +
                ", timeout=" + timeout +
                ", keyIdx=" + keyIdx +
                ", dataIn='" + dataIn + '\'' +
                '}';
    }
}
