package comm;

/**
 * SPI handle of a serial communication channel, handed out by com.dorvafen.spiralis.dal.SPIDal.
 */
public interface Comm {
}
