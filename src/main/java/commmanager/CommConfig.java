package commmanager;

/**
 * The configuration of a serial channel asked for with the spiralis SPIDal.
 */
public class CommConfig {
}
