/*
 * Calls channel methods that need no server and checks each literal reply: missing required keys,
 * an unknown method, printing and printer status, card detection, the serial number and the reboot
 * settings.
 */
package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;

import standin.terminal.TerminalSettings;

/** Channel calls that need no server: printing, card presence and the device, as the UI makes them. */
public class PosPluginChannelTest extends UiChannel {
    /**
     * A static initializer sets standin.printer.dir before any test starts the program, and
     * printed text lands in printout.txt there.
     */
    private static final File printout = newPrintout();

    @Test
    public void aCallWithoutItsRequiredKeyIsAnsweredInvalidParameters() throws Exception {
        assertEquals("error invalid parameters: parameters required not found.", call("getTransaction", "{}"));
        assertEquals("error invalid parameters: parameters required not found.", call("printText", "{\"txt\": \"x\"}"));
        // An unknown method gets no reply within the call's 50 ms.
        assertEquals("no reply", call("nosuchmethod", null));
        assertEquals("ok", call("shutdown", null));
    }

    @Test
    public void printsTextLinesAndReportsThePrinterStatus() throws Exception {
        assertEquals("ok", call("printInit", null));
        assertEquals("ok", call("setFont", "{\"asciiFontType\": \"FONT_12_24\", \"cFontType\": \"FONT_16_16\"}"));
        assertEquals("ok", call("printTextLine", "{\"text\": \"QuickPos PayTime\"}"));
        assertEquals("ok", call("printStart", null));
        assertEquals("OK", call("printStat", null));
        // The printed line must reach the printout file.
        assertTrue(Files.readString(new File(printout, "printout.txt").toPath()).contains("QuickPos PayTime"));

        // With no paper, the status reads Sem papel and text and image printing fail with error
        // replies.
        TerminalSettings.set("printer.paper", "false");
        assertEquals("Sem papel", call("printStat", null));
        assertEquals("error PrintText ERROR: Falha na impressora.", call("printText", "{\"text\": \"x\"}"));
        assertEquals("error ERROR PRINTING: Arquivo não encontrado.", call("printImage", "{\"path\": \"/no/such.png\"}"));
    }

    @Test
    public void detectsAnInsertedCard() throws Exception {
        assertEquals("wait", call("cardDetectionEnable", null));
        TerminalSettings.set("icc.present", "true");
        assertTrue(awaitUi("CARD_DETECTED").contains("true"));
        assertEquals("ok", call("cardDetectionDisable", null));
        // Enable also accepts a map argument carrying timeoutSec.
        assertEquals("wait", call("cardDetectionEnable", Map.of("timeoutSec", 30)));
        assertEquals("ok", call("cardDetectionDisable", null));
    }

    @Test
    public void readsTheSerialNumberAndKeepsTheRebootTime() throws Exception {
        assertEquals("1850123456", call("serialNumber", null));
        assertEquals("ok", call("setRebootTime", "{\"time\": \"04:30\"}"));
        // The reboot time and the enable flag that were set must come back in the replies of the
        // matching getters.
        assertTrue(call("getRebootTime", null).contains("04:30"));
        assertEquals("ok", call("setRebootTimeEnable", "{\"value\": true}"));
        assertTrue(call("getRebootTimeEnable", null).contains("true"));
        assertEquals("ok", call("reboot", null));
    }
}
