package picc;

/**
 * The spiralis Picc handle handed out by SpiFacade: one shared instance.
 */
public final class PiccImpl implements Picc {
    public static PiccImpl instance;
}
