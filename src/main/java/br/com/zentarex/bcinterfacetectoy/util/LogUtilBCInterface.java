package br.com.zentarex.bcinterfacetectoy.util;

import java.util.List;

/**
 * Classe responsável pelo log da biblioteca
 */
public final class LogUtilBCInterface {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static LogUtilBCInterface LogUtilBCInterface;

    public static LogUtilBCInterface getInstance() {
        if (LogUtilBCInterface == null) {
            LogUtilBCInterface = new LogUtilBCInterface();
        }
        return LogUtilBCInterface;
    }

    /**
     * The body is empty, so every sendLog call in the library produces no output.
     */
    public <T> void sendLog(final Class<T> src, final String threadName, final String log) {
    }

    /**
     * Writes to standard output. The second line always prints fixed interface version values
     * whatever the arguments, and otherVersions is printed only when it is non-null and non-empty.
     */
    public void logInformationVersion(String bcVersion, String bcVersionCode, String debugMode, List<String> otherVersions) {
        System.out.println("[BCVersion " + bcVersion + " | VersionCode: " + bcVersionCode + " | DebugMode: " + debugMode + "]");
        System.out.println("[BCInterfaceVersion 2.2.7| VersionCode: 39 | DebugMode: false]");
        if (otherVersions != null && !otherVersions.isEmpty()) {
            System.out.println("Outras vers\u00f5es: " + otherVersions);
        }
    }
}
