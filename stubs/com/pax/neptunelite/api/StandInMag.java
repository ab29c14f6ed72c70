// Stand-in for PAX NeptuneLite: IMag of the stand-in terminal. mag.swiped=true means a card was swiped
// (stubs/terminal.properties or TerminalSettings.set); read() returns mag.track1..3 and consumes the swipe
// (sets mag.swiped=false in this process).
package com.pax.neptunelite.api;

import com.pax.dal.IMag;
import com.pax.dal.entity.TrackData;
import com.pax.dal.exceptions.MagDevException;

import standin.terminal.TerminalSettings;

final class StandInMag implements IMag {
    static final int ERR_NOT_OPEN = 2;
    static final int ERR_NO_DATA = 112;
    private boolean opened;

    @Override
    public synchronized void open() {
        opened = true;
    }

    @Override
    public synchronized void close() {
        opened = false;
    }

    @Override
    public synchronized void reset() {
        TerminalSettings.set("mag.swiped", "false");
    }

    @Override
    public synchronized boolean isSwiped() throws MagDevException {
        if (!opened) {
            throw new MagDevException(ERR_NOT_OPEN, "reader not open");
        }
        return TerminalSettings.flag("mag.swiped");
    }

    @Override
    public synchronized TrackData read() throws MagDevException {
        if (!isSwiped()) {
            throw new MagDevException(ERR_NO_DATA, "no card swiped");
        }
        TerminalSettings.set("mag.swiped", "false");
        return new TrackData(TerminalSettings.get("mag.track1"), TerminalSettings.get("mag.track2"),
                TerminalSettings.get("mag.track3"));
    }
}
