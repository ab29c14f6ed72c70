package pedlocation;

/**
 * Where a PIN entry device sits: one of three external pads or the terminal itself.
 */
public enum PedLocation {
    EXTERNAL_TYPEA, EXTERNAL_TYPEB, EXTERNAL_TYPEC, INTERNAL
}
