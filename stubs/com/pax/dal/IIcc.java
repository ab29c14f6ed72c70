// Stand-in for PAX NeptuneLite (com.pax.dal.IIcc): only the members the app calls.
package com.pax.dal;

import com.pax.dal.entity.ApduRespInfo;
import com.pax.dal.entity.ApduSendInfo;
import com.pax.dal.exceptions.IccDevException;

public interface IIcc {
    byte[] init(byte slot) throws IccDevException;

    void close(byte slot) throws IccDevException;

    boolean detect(byte slot) throws IccDevException;

    ApduRespInfo isoCommandByApdu(byte slot, ApduSendInfo send) throws IccDevException;
}
