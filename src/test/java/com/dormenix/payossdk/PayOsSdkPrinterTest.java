/*
 * Checks PayOsSdkPrinter's print job on the PAX test terminal. Before each test the printer's
 * output folder is set to a fresh temporary folder through the standin.printer.dir property. A
 * printout is then read back from printout.txt and image-N.png in that folder. The property and
 * the shared TerminalSettings are cleared after each test. Success comes back as Unit or a
 * PayOsSdkPrinterStatus, and a device error comes back as a kotlin Result.Failure value rather
 * than an exception.
 */
package com.dormenix.payossdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import br.net.norlavik.quickpospaytime.PaxTest;

import com.dormenix.payossdk.external.model.printer.PayOsSdkPrinterStatus;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import kotlin.Result;
import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.terminal.TerminalSettings;

/** Printing job (printInit, setFont, printText, printTextLine, printStart, printStat) through PayOsSdkPrinter over the PAX stand-in. */
public class PayOsSdkPrinterTest extends PaxTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File out;

    /**
     * Runs before each test, so the files that start() writes land in this test's own folder,
     * where the checks below read them.
     */
    @Before
    public void pointPrinterAtFolder() {
        out = folder.getRoot();
        System.setProperty("standin.printer.dir", out.getPath());
    }

    /**
     * System properties and TerminalSettings are process-wide, so both are cleared to keep one
     * test's folder or paper setting out of the next test.
     */
    @After
    public void restore() {
        System.clearProperty("standin.printer.dir");
        TerminalSettings.reset();
    }

    @Test
    public void printsTextAndLineOnStart() throws Exception {
        PayOsSdkPrinter printer = PayOsSdkPrinter.Companion.getInstance();
        printer.configure(RuntimeEnvironment.getApplication());

        // On success these calls return kotlin Unit, so comparing with Unit.INSTANCE fails the
        // test if one returns a Result.Failure instead.
        assertEquals(Unit.INSTANCE, printer.init());
        assertEquals(Unit.INSTANCE, printer.printStr("TOTAL R$ 12,34", null));
        assertEquals(Unit.INSTANCE, printer.printLine(8, null));
        assertEquals(PayOsSdkPrinterStatus.SUCCESS, printer.start());

        // Read as UTF-8 so the "R$" text compares exactly as it was sent.
        String printed = new String(Files.readAllBytes(new File(out, "printout.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(printed, printed.contains("TOTAL R$ 12,34"));
        assertTrue(printed, printed.contains("[image image-1.png 8x2]"));
        // The separator line is solid black.
        BufferedImage line = ImageIO.read(new File(out, "image-1.png"));
        // 0xFF000000 is opaque black in ARGB; (0,0) and (7,1) are the first and last pixels of the
        // 8x2 image that printLine(8, null) produced.
        assertEquals(0xFF000000, line.getRGB(0, 0));
        assertEquals(0xFF000000, line.getRGB(7, 1));
    }

    @Test
    public void reportsOutOfPaper() throws Exception {
        // Set before getInstance and configure, so the printer has no paper from its very first
        // status query.
        TerminalSettings.set("printer.paper", "false");
        PayOsSdkPrinter printer = PayOsSdkPrinter.Companion.getInstance();
        printer.configure(RuntimeEnvironment.getApplication());

        // Status is read before init, and start returns the same status instead of printing, so no
        // printout.txt may appear.
        assertEquals(PayOsSdkPrinterStatus.OUT_OF_PAPER, printer.getStatus());
        printer.init();
        printer.printStr("not printed", null);
        assertEquals(PayOsSdkPrinterStatus.OUT_OF_PAPER, printer.start());
        assertFalse(new File(out, "printout.txt").exists());
    }

    @Test
    public void deviceFailureComesBackAsResultFailure() throws Exception {
        PayOsSdkPrinter printer = PayOsSdkPrinter.Companion.getInstance();
        printer.configure(RuntimeEnvironment.getApplication());

        // The null bitmap makes the call fail; the Kotlin Result reaches Java as a plain Object,
        // so the test checks its class instead of catching an exception.
        Object result = printer.printBitmap(null);
        assertTrue(String.valueOf(result), result instanceof Result.Failure);
    }
}
