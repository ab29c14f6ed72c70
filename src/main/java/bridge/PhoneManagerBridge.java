package bridge;

import phone.PhoneManager;

/**
 * The Dorvafen (selravel) terminal's phone manager handle.
 */
public final class PhoneManagerBridge implements PhoneManager {
}
