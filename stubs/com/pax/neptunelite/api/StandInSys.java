// Stand-in for PAX NeptuneLite: ISys of the stand-in terminal (terminal.* keys of stubs/terminal.properties).
package com.pax.neptunelite.api;

import android.util.Log;

import com.pax.dal.ISys;
import com.pax.dal.entity.EBeepMode;
import com.pax.dal.entity.ETermInfoKey;

import java.security.SecureRandom;
import java.util.EnumMap;
import java.util.Map;

import standin.terminal.TerminalSettings;

/**
 * Answers terminal info and reboot settings from TerminalSettings and writes reboot settings back
 * there, so the values live in that shared store rather than on a device.
 */
final class StandInSys implements ISys {
    private final SecureRandom random = new SecureRandom();
    private boolean infoCollect;
    private int reboots;

    @Override
    public Map<ETermInfoKey, String> getTermInfo() {
        Map<ETermInfoKey, String> info = new EnumMap<>(ETermInfoKey.class);
        info.put(ETermInfoKey.AP_VER, TerminalSettings.get("terminal.apver"));
        info.put(ETermInfoKey.SN, TerminalSettings.get("terminal.sn"));
        info.put(ETermInfoKey.MODEL, TerminalSettings.get("terminal.model"));
        return info;
    }

    @Override
    public String getPN() {
        return TerminalSettings.get("terminal.pn");
    }

    @Override
    public void beep(EBeepMode mode, int delayTime) {
        // Only logs, whereas the real terminal sounds its buzzer.
        Log.i("StandInSys", "beep " + mode + " " + delayTime + " ms");
    }

    @Override
    public byte[] getRandom(int len) {
        byte[] out = new byte[len];
        random.nextBytes(out);
        return out;
    }

    @Override
    public void setInfoCollect(boolean enable) {
        infoCollect = enable;
    }

    @Override
    public String getRebootTime() {
        return TerminalSettings.get("terminal.rebootTime");
    }

    @Override
    public boolean getRebootTimeEnabled() {
        return TerminalSettings.flag("terminal.rebootTimeEnabled");
    }

    /** The stand-in terminal logs the reboot and counts it (terminal.reboots) instead of restarting. */
    @Override
    public void reboot() {
        reboots++;
        TerminalSettings.set("terminal.reboots", String.valueOf(reboots));
        Log.i("StandInSys", "reboot requested (" + reboots + ")");
    }

    /** The daily reboot time is "HH:mm". */
    @Override
    public void setRebootTime(String time) {
        if (time == null || !time.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            throw new IllegalArgumentException("reboot time must be HH:mm: " + time);
        }
        TerminalSettings.set("terminal.rebootTime", time);
    }

    @Override
    public void setRebootTimeEnable(boolean enable) {
        TerminalSettings.set("terminal.rebootTimeEnabled", String.valueOf(enable));
    }
}
