package base;

/**
 * SPI handle of a terminal's base (dock) module, handed out by br.com.calmeza.dal.SPIDal.
 */
public interface Base {
}
