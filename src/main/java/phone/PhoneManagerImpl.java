package phone;

/**
 * The spiralis PhoneManager handle handed out by SpiFacade: one shared instance.
 */
public final class PhoneManagerImpl implements PhoneManager {
    public static PhoneManagerImpl instance;
}
