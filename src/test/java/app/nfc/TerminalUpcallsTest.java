package app.nfc;

import static org.junit.Assert.assertEquals;

import br.com.zentarex.bibliotecacompartilhadatectoy.neptune.FuncoesPaxNeptune;
import br.net.norlavik.quickpospaytime.PaxTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.terminal.TerminalSettings;

/** The pinpad engine's view of the PAX terminal: card presence in the chip slot, serial number and terminal info. */
public class TerminalUpcallsTest extends PaxTest {
    private FuncoesPaxNeptune terminal;

    @Before
    public void bindTerminal() {
        terminal = FuncoesPaxNeptune.getInstance();
        terminal.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void restore() {
        TerminalSettings.reset();
    }

    @Test
    public void detectsACardInsertedAndRemoved() {
        TerminalSettings.set("icc.present", "false");
        assertEquals(-2800, terminal.osIccDetect(0));

        TerminalSettings.set("icc.present", "true");
        assertEquals(0, terminal.osIccDetect(0));
        byte[] atr = new byte[40];
        assertEquals(0, terminal.osIccInit(0, atr));
        assertEquals(TerminalSettings.hex("icc.atr").length, atr[0]);

        TerminalSettings.set("icc.present", "false");
        assertEquals(-2800, terminal.osIccDetect(0));
        // a powered card that was pulled out answers no more
        assertEquals(-2800, terminal.osIccExchange(new byte[]{0, (byte) 0xB2, 1, 0x0C}, new byte[0], new int[]{0, 0},
                new byte[256], new byte[2], new int[1]));
    }

    @Test
    public void readsSerialNumberAndTerminalInfo() {
        TerminalSettings.set("terminal.sn", "1850999001");
        TerminalSettings.set("terminal.pn", "A920-0AW-RD5-04E");
        TerminalSettings.set("terminal.apver", "PayDroid_10.0_V12");

        assertEquals("1850999001", terminal.osRegGetValue("ro.fac.sn"));
        // a 16-character part number is shown with a space after its third character
        assertEquals("A92 0-0AW-RD5-04E", terminal.osRegGetValue("ro.fac.pn"));
        assertEquals("PayDroid_10.0_V12", terminal.osGetSysVer(3));
        assertEquals("", terminal.osRegGetValue("ro.fac.unknown"));
    }
}
