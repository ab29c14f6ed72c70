package extprinter;

/**
 * The K2 external printer service under the name SunmiDal uses (see printer.ExtPrinterService).
 */
public interface ExtPrinterService extends printer.ExtPrinterService {
}
