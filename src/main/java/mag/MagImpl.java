package mag;

/**
 * The spiralis Mag handle handed out by SpiFacade: one shared instance.
 */
public final class MagImpl implements Mag {
    public static MagImpl instance;
}
