package br.com.zentarex.bcinterfacetectoy.util;

import java.util.Calendar;

public final class TimerUtil {

    /**
     * Retorna o tempo restante do timer em milissegundos.
     *
     * @param timerRef Instante limite do timer em milissegundos.
     * @return O tempo restante em milissegundos, negativo se o timer já tiver expirado.
     */
    public static long timerCheck(final long timerRef) {
        // Uses wall-clock time, so a change to the system clock shifts the remaining time.
        final long now = Calendar.getInstance().getTimeInMillis();
        final long timerCurrentTime = timerRef - now;
        LogUtilBCInterface.getInstance().sendLog(TimerUtil.class, ThreadUtil.getThreadName(), "timerCheck:" + timerCurrentTime);
        return timerCurrentTime;
    }

    /**
     * Configura o timer com um tempo em milissegundos e define os limites superior e inferior.
     *
     * @param timer         Duração do timer em milissegundos.
     * @param timerTimeouts Array que recebe o início e o fim do timer.
     * @return Sempre 0.
     */
    public static int timerSet(final long timer, final long[] timerTimeouts) {
        final Calendar rightNow = Calendar.getInstance();

        timerTimeouts[0] = rightNow.getTimeInMillis();
        timerTimeouts[1] = timerTimeouts[0] + timer;
        LogUtilBCInterface.getInstance().sendLog(TimerUtil.class, ThreadUtil.getThreadName(), "Tempo definido:" + timerTimeouts[0] + "|" + timerTimeouts[1]);
        return 0;
    }
}
