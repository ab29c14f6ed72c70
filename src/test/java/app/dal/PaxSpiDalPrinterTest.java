/*
 * Drives the printer that PaxSpiDal delivers to its callback, and checks what it writes to a
 * printout file in a per-test temporary folder. openDal points the printer's output directory
 * there through a system property before building the DAL. restore clears that property and
 * TerminalSettings, so settings from one test do not leak into the next. One test prints a gray
 * level, text and a bitmap and reads the printout back. The other turns the paper setting off,
 * expects WITHOUT_PAPER from both status and start and no printout file, then turns it back on.
 */
package app.dal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.net.norlavik.quickpospaytime.PaxTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import impl.CallbackImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import standin.terminal.TerminalSettings;

/** Receipt printing through the PAX SPI DAL (the payment flows' printBitmap path) and its printer status. */
public class PaxSpiDalPrinterTest extends PaxTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SPIPrinter printer;

    @Before
    public void openDal() throws Exception {
        System.setProperty("standin.printer.dir", folder.getRoot().getPath());
        // A one-slot array, because the lambda may only capture effectively final locals; the
        // assertion below needs the callback to have run before the constructor returns.
        SPIDal[] delivered = new SPIDal[1];
        new PaxSpiDal(RuntimeEnvironment.getApplication(), new CallbackImpl(this, result -> delivered[0] = result.getContent()));
        assertNotNull("the DAL reaches the callback", delivered[0]);
        printer = delivered[0].getSPIPrinter();
    }

    @After
    public void restore() {
        System.clearProperty("standin.printer.dir");
        TerminalSettings.reset();
    }

    @Test
    public void printsTextWithItsGrayLevelAndAnImage() throws Exception {
        // An 8x4 white bitmap with one black pixel; the printout names the image by its size, so
        // the expected text below carries 8x4.
        Bitmap receipt = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        receipt.eraseColor(Color.WHITE);
        receipt.setPixel(1, 1, Color.BLACK);

        assertEquals(EPrinterReturnsSP.SUCCESS, printer.initSP());
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.setGraySP(3));
        printer.printStrSP(null, "TOTAL R$ 10,00");
        printer.printBitmapSP(receipt);
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.startSP());

        String printed = new String(Files.readAllBytes(new File(folder.getRoot(), "printout.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(printed, printed.contains("gray=3"));
        assertTrue(printed, printed.contains("TOTAL R$ 10,00\n"));
        // The first image printed is saved as image-1.png beside the printout, which the next
        // assertion checks on disk.
        assertTrue(printed, printed.contains("[image image-1.png 8x4]"));
        assertTrue(new File(folder.getRoot(), "image-1.png").isFile());
    }

    @Test
    public void outOfPaperIsReportedAndNothingPrints() throws Exception {
        TerminalSettings.set("printer.paper", "false");
        printer.initSP();
        printer.printStrSP(null, "never printed");

        assertEquals(EPrinterReturnsSP.WITHOUT_PAPER, printer.getStatusSP());
        assertEquals(EPrinterReturnsSP.WITHOUT_PAPER, printer.startSP());
        assertFalse(new File(folder.getRoot(), "printout.txt").exists());

        TerminalSettings.set("printer.paper", "true");
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.getStatusSP());
    }
}
