package icc;

/**
 * The spiralis SPI chip card reader handed out by SpiFacade.getSPIIcc: one shared instance.
 */
public class AppRuntime implements Icc {
    public static AppRuntime instance;
}
