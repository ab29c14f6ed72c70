package extprinter;

/**
 * The K2 external printer proxy under the name SunmiDal uses (see printer.ExtPrinterProxy).
 */
public class ExtPrinterProxy extends printer.ExtPrinterProxy implements ExtPrinterService {
}
