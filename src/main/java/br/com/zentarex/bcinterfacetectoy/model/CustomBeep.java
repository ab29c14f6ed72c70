/*
 * Holds three int settings fixed at construction and exposed only through getters, so an instance
 * never changes once built.
 */
package br.com.zentarex.bcinterfacetectoy.model;

public class CustomBeep {

    private final int FREQUENCE;
    private final int TIME_MS;
    private final int NUMBER_OF_NUMBERS;

    /**
     * Stores the values as given, with no range check, so zero or negative values are kept.
     */
    public CustomBeep(int FREQUENCE, int TIME_MS, int NUMBER_OF_NUMBERS) {
        this.FREQUENCE = FREQUENCE;
        this.TIME_MS = TIME_MS;
        this.NUMBER_OF_NUMBERS = NUMBER_OF_NUMBERS;
    }


    public int getFREQUENCE() {
        return FREQUENCE;
    }

    public int getNUMBER_OF_NUMBERS() {
        return NUMBER_OF_NUMBERS;
    }

    public int getTIME_MS() {
        return TIME_MS;
    }
}
