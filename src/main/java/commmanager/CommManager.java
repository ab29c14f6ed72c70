package commmanager;

/**
 * The SPI communication manager handle as the spiralis SPIDal names it.
 */
public interface CommManager extends comm.CommManager {
}
