package comm;

/**
 * SPI handle of a terminal's communication manager, handed out by br.com.calmeza.dal.SPIDal.
 */
public interface CommManager {
}
