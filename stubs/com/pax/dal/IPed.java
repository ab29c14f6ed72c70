// Stand-in for PAX NeptuneLite (com.pax.dal.IPed): only the members the app calls.
package com.pax.dal;

import com.pax.dal.entity.DUKPTResult;
import com.pax.dal.entity.ECheckMode;
import com.pax.dal.entity.EDUKPTDesMode;
import com.pax.dal.entity.EDUKPTPinMode;
import com.pax.dal.entity.EPedKeyType;
import com.pax.dal.exceptions.PedDevException;

public interface IPed {
    DUKPTResult calcDUKPTDes(byte groupIndex, byte keyVarType, byte[] iv, byte[] dataIn, EDUKPTDesMode mode) throws PedDevException;

    void writeKey(EPedKeyType srcKeyType, byte srcKeyIndex, EPedKeyType dstKeyType, byte dstKeyIndex, byte[] keyValue,
            ECheckMode checkMode, byte[] checkBuf) throws PedDevException;

    byte[] calcDes(byte keyIndex, byte[] iv, byte[] dataIn, byte mode) throws PedDevException;

    void cancelInput() throws PedDevException;

    byte[] getKCV(EPedKeyType keyType, byte keyIndex, byte kcvMode, byte[] dataIn) throws PedDevException;

    byte[] getDUKPTKsn(byte groupIndex) throws PedDevException;

    byte[] getPinBlock(byte keyIndex, String expPinLen, byte[] dataIn, byte mode, int timeoutMs) throws PedDevException;

    DUKPTResult getDUKPTPin(byte groupIndex, String expPinLen, byte[] dataIn, EDUKPTPinMode mode, int timeoutMs)
            throws PedDevException;

    void incDUKPTKsn(byte groupIndex) throws PedDevException;

    void setIntervalTime(int count, int timeoutMs) throws PedDevException;

    void writeTIK(byte groupIndex, byte srcKeyIndex, byte[] keyValue, byte[] ksn, ECheckMode checkMode, byte[] checkBuf)
            throws PedDevException;

    byte[] setKeyBoardLayout(boolean customized, String layout) throws PedDevException;
}
