package sys;

/**
 * The spiralis system handle handed out by SpiFacade: one shared instance with its flags.
 */
public final class SysImpl implements Sys {
    public static SysImpl instance;
    public boolean[] flags;
}
