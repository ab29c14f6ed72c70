package com.dormenix.payossdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.net.norlavik.quickpospaytime.PaxTest;

import kotlin.Result;
import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.terminal.TerminalSettings;

/** The daily reboot schedule of the PAX terminal, read and set through PayOsSdkDevice. */
public class DeviceRebootTimeTest extends PaxTest {
    @After
    public void restore() {
        TerminalSettings.reset();
    }

    @Test
    public void setsAndReadsTheRebootTimeAndItsSwitch() throws Exception {
        PayOsSdkDevice device = PayOsSdkDevice.Companion.getInstance();
        device.configure(RuntimeEnvironment.getApplication());

        assertEquals(Unit.INSTANCE, device.setRebootTime("04:30"));
        assertEquals("04:30", device.getRebootTime());
        assertEquals(Unit.INSTANCE, device.setRebootTimeEnable(true));
        assertEquals(true, device.getRebootTimeEnable());

        // the terminal refuses a time that is not HH:mm and keeps the old one
        assertTrue(device.setRebootTime("25:70") instanceof Result.Failure);
        assertEquals("04:30", device.getRebootTime());
    }
}
