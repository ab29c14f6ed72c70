// Stand-in for PAX NeptuneLite (com.pax.dal.ISys): only the members the app calls.
package com.pax.dal;

import com.pax.dal.entity.EBeepMode;
import com.pax.dal.entity.ETermInfoKey;

import java.util.Map;

public interface ISys {
    Map<ETermInfoKey, String> getTermInfo();

    String getPN();

    void beep(EBeepMode mode, int delayTime);

    byte[] getRandom(int len);

    void setInfoCollect(boolean enable);

    String getRebootTime();

    boolean getRebootTimeEnabled();

    void reboot();

    void setRebootTime(String time);

    void setRebootTimeEnable(boolean enable);
}
