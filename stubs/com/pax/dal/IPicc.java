// Stand-in for PAX NeptuneLite (com.pax.dal.IPicc): only the members the app calls.
package com.pax.dal;

import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.EPiccRemoveMode;
import com.pax.dal.entity.PiccCardInfo;
import com.pax.dal.exceptions.PiccDevException;

public interface IPicc {
    void open() throws PiccDevException;

    void close() throws PiccDevException;

    void setLed(byte led) throws PiccDevException;

    byte[] cmdExchange(byte[] send, int len) throws PiccDevException;

    PiccCardInfo detect(EDetectMode mode) throws PiccDevException;

    void remove(EPiccRemoveMode mode, byte cid) throws PiccDevException;

    void resetCarrier() throws PiccDevException;
}
