package piccconfig;

/**
 * The configuration asked for with a spiralis contactless reader.
 */
public class PiccConfig {
}
