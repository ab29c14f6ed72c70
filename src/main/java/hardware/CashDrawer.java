package hardware;

/**
 * The SPI cash drawer handle under the name some classes use.
 */
public interface CashDrawer extends cashdrawer.CashDrawer {
}
