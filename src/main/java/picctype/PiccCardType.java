package picctype;

/**
 * Which contactless reader: the terminal's own or an external one.
 */
public enum PiccCardType {
    INTERNAL, EXTERNAL
}
