// Stand-in for the Sunmi PayLib SDK (sunmi.paylib.adapter.spicomm.SPICommManager): the app only holds it.
package sunmi.paylib.adapter.spicomm;

public class SPICommManager {
}
