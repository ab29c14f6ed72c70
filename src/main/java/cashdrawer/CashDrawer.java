package cashdrawer;

/**
 * SPI handle of a terminal's cash drawer, handed out by br.com.calmeza.dal.SPIDal.
 */
public interface CashDrawer {
}
