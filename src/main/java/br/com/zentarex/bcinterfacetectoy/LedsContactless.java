/*
 * Holds the lit contactless LEDs as bit values 1, 2, 4 and 8, as built by
 * InternalListenerAbstract.ledCallback. checaLedsAcesos returns four slots, slot i holding 1<<i
 * when lit, else 0; for leds {1, 8} it gives {1, 0, 0, 8}.
 */
package br.com.zentarex.bcinterfacetectoy;

import java.util.Arrays;
import java.util.List;

public final class LedsContactless {
    public static final int LED_AZUL = 1;
    public static final int LED_AMARELO = 2;
    public static final int LED_VERDE = 4;
    public static final int LED_VERMELHO = 8;
    private static final int QTDE_LEDS = 4;
    private final List<Integer> ledsAcesos;

    public LedsContactless(Integer[] leds) {
        this.ledsAcesos = Arrays.asList(leds);
    }

    public int[] checaLedsAcesos() {
        int[] leds = {0, 0, 0, 0};
        for (int i = 0; i < QTDE_LEDS; i++) {
            int index = 1 << i;
            if (ledsAcesos.contains(index)) {
                leds[i] = 1 << i;
            }
        }

        return leds;
    }
}
