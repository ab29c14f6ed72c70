/*
 * Helpers for the current thread: reading its name, with an empty string when it has none, and
 * sleeping without passing on an interruption.
 */
package br.com.zentarex.bcinterfacetectoy.util;

public final class ThreadUtil {

    private ThreadUtil() {
    }

    public static String getThreadName() {
        final Thread currentThread = Thread.currentThread();
        if (currentThread != null && !ObjectUtil.isObjectNull(currentThread.getName()) && !currentThread.getName().isEmpty()) {
            return currentThread.getName();
        } else {
            return "";
        }
    }

    public static void sleep(final int sleepMilis) {

        try {
            Thread.sleep(sleepMilis);
        } catch (InterruptedException e) {
            LogUtilBCInterface.getInstance().sendLog(ThreadUtil.class, getThreadName(), e.getMessage());
        }

    }
}
