// Stand-in for PAX NeptuneLite: IPed of the stand-in terminal. Keys come from ped.key.<TMK|TPK|TDK>.<index>
// and DUKPT groups from ped.dukpt.<index>.ipek/.ksn (stubs/terminal.properties) or are written by the app;
// the cardholder's PIN is the "pin" setting (empty: no PIN, "cancel": cancelled). During PIN entry the PED
// broadcasts com.pax.intent.action.PINPEDEVENT (status PIN_CONTENT with data '*' per digit and '\r', then
// PIN_END) as the PAX PED does. DUKPT follows ANSI X9.24-1 (PIN variant ...FF, data variant ...FF0000).
package com.pax.neptunelite.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pax.dal.IPed;
import com.pax.dal.entity.DUKPTResult;
import com.pax.dal.entity.ECheckMode;
import com.pax.dal.entity.EDUKPTDesMode;
import com.pax.dal.entity.EDUKPTPinMode;
import com.pax.dal.entity.EPedKeyType;
import com.pax.dal.exceptions.EPedDevException;
import com.pax.dal.exceptions.PedDevException;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import standin.terminal.TerminalSettings;

final class StandInPed implements IPed {
    private static final byte[] PIN_VARIANT = Crypto.hex("00000000000000FF00000000000000FF");
    private static final byte[] DATA_VARIANT = Crypto.hex("0000000000FF00000000000000FF0000");
    private final Context context;
    private final Map<String, byte[]> keys = new HashMap<>();
    private final Map<Integer, byte[]> dukptKsn = new HashMap<>();
    private volatile boolean cancelled;
    private String keyboardLayout;

    StandInPed(Context context) {
        this.context = context;
    }

    private byte[] key(EPedKeyType type, int index) throws PedDevException {
        byte[] k = keys.get(type + "." + index);
        if (k == null) {
            k = TerminalSettings.hex("ped.key." + type + "." + index);
        }
        if (k.length == 0) {
            throw new PedDevException(EPedDevException.PED_ERR_NO_KEY);
        }
        return k;
    }

    private byte[] ipek(int group) throws PedDevException {
        byte[] k = keys.get("IPEK." + group);
        if (k == null) {
            k = TerminalSettings.hex("ped.dukpt." + group + ".ipek");
        }
        if (k.length == 0) {
            throw new PedDevException(EPedDevException.PED_ERR_NO_KEY);
        }
        return k;
    }

    @Override
    public synchronized byte[] getDUKPTKsn(byte groupIndex) throws PedDevException {
        ipek(groupIndex);
        byte[] ksn = dukptKsn.get((int) groupIndex);
        if (ksn == null) {
            ksn = TerminalSettings.hex("ped.dukpt." + groupIndex + ".ksn");
            dukptKsn.put((int) groupIndex, ksn);
        }
        return ksn.clone();
    }

    /** Adds one to the 21-bit transaction counter of the KSN. */
    @Override
    public synchronized void incDUKPTKsn(byte groupIndex) throws PedDevException {
        byte[] ksn = getDUKPTKsn(groupIndex);
        int counter = ((ksn[7] & 0x1F) << 16 | (ksn[8] & 0xFF) << 8 | (ksn[9] & 0xFF)) + 1;
        if (counter > 0x1FFFFF) {
            throw new PedDevException(EPedDevException.PED_ERR_NO_KEY);
        }
        ksn[7] = (byte) ((ksn[7] & 0xE0) | (counter >> 16));
        ksn[8] = (byte) (counter >> 8);
        ksn[9] = (byte) counter;
        dukptKsn.put((int) groupIndex, ksn);
    }

    /** The current transaction key of the group (ANSI X9.24-1 non-reversible key generation). */
    private byte[] dukptKey(int group, byte[] ksn) throws PedDevException {
        byte[] key = ipek(group);
        byte[] reg = Arrays.copyOfRange(ksn, 2, 10);
        int counter = (reg[5] & 0x1F) << 16 | (reg[6] & 0xFF) << 8 | (reg[7] & 0xFF);
        reg[5] &= (byte) 0xE0;
        reg[6] = 0;
        reg[7] = 0;
        for (int bit = 0x100000; bit > 0; bit >>= 1) {
            if ((counter & bit) != 0) {
                reg[5] |= (byte) (bit >> 16);
                reg[6] |= (byte) (bit >> 8);
                reg[7] |= (byte) bit;
                key = Crypto.cat16(half(key, reg, true), half(key, reg, false));
            }
        }
        return key;
    }

    private static byte[] half(byte[] key, byte[] reg, boolean left) {
        byte[] k = left ? Crypto.xor(key, Crypto.hex("C0C0C0C000000000C0C0C0C000000000")) : key;
        byte[] kl = Arrays.copyOf(k, 8);
        byte[] kr = Arrays.copyOfRange(k, 8, 16);
        return Crypto.xor(Crypto.des(kl, Crypto.xor(reg, kr), true, false, null), kr);
    }

    @Override
    public DUKPTResult calcDUKPTDes(byte groupIndex, byte keyVarType, byte[] iv, byte[] dataIn, EDUKPTDesMode mode)
            throws PedDevException {
        if (dataIn == null || dataIn.length == 0 || dataIn.length % 8 != 0) {
            throw new PedDevException(EPedDevException.PED_ERR_INPUT_DATA);
        }
        byte[] ksn = getDUKPTKsn(groupIndex);
        byte[] key = Crypto.xor(dukptKey(groupIndex, ksn), DATA_VARIANT);
        boolean cbc = mode == EDUKPTDesMode.CBC_ENCRYPTION;
        return new DUKPTResult(Crypto.des(key, dataIn, true, cbc, iv == null || iv.length != 8 ? null : iv), ksn);
    }

    @Override
    public synchronized void writeKey(EPedKeyType srcKeyType, byte srcKeyIndex, EPedKeyType dstKeyType, byte dstKeyIndex,
            byte[] keyValue, ECheckMode checkMode, byte[] checkBuf) throws PedDevException {
        if (keyValue == null || (keyValue.length != 8 && keyValue.length != 16 && keyValue.length != 24)) {
            throw new PedDevException(EPedDevException.PED_ERR_INPUT_DATA);
        }
        // index 0 of the source: the key is written in the clear, else it is enciphered under that key
        byte[] value = srcKeyIndex == 0 ? keyValue : Crypto.des(key(srcKeyType, srcKeyIndex), keyValue, false, false, null);
        keys.put(dstKeyType + "." + dstKeyIndex, value);
    }

    @Override
    public synchronized void writeTIK(byte groupIndex, byte srcKeyIndex, byte[] keyValue, byte[] ksn, ECheckMode checkMode,
            byte[] checkBuf) throws PedDevException {
        if (keyValue == null || keyValue.length != 16 || ksn == null || ksn.length < 10) {
            throw new PedDevException(EPedDevException.PED_ERR_INPUT_DATA);
        }
        byte[] value = srcKeyIndex == 0 ? keyValue : Crypto.des(key(EPedKeyType.TMK, srcKeyIndex), keyValue, false, false, null);
        keys.put("IPEK." + groupIndex, value);
        dukptKsn.put((int) groupIndex, Arrays.copyOf(ksn, 10));
    }

    /** mode 0: ECB decrypt, 1: ECB encrypt, 2: CBC decrypt, 3: CBC encrypt, with the TDK at keyIndex. */
    @Override
    public byte[] calcDes(byte keyIndex, byte[] iv, byte[] dataIn, byte mode) throws PedDevException {
        if (dataIn == null || dataIn.length == 0 || dataIn.length % 8 != 0 || mode < 0 || mode > 3) {
            throw new PedDevException(EPedDevException.PED_ERR_INPUT_DATA);
        }
        return Crypto.des(key(EPedKeyType.TDK, keyIndex), dataIn, (mode & 1) != 0, (mode & 2) != 0, iv);
    }

    @Override
    public void cancelInput() {
        cancelled = true;
    }

    /** The first 3 bytes of the key enciphering zeros. */
    @Override
    public byte[] getKCV(EPedKeyType keyType, byte keyIndex, byte kcvMode, byte[] dataIn) throws PedDevException {
        return Arrays.copyOf(Crypto.des(key(keyType, keyIndex), new byte[8], true, false, null), 3);
    }

    /** Takes the cardholder's PIN: its length must be one of expPinLen ("0,4,5,6"); empty = no PIN. */
    private String enterPin(String expPinLen) throws PedDevException {
        cancelled = false;
        String pin = TerminalSettings.get("pin");
        if (pin.equals("cancel")) {
            broadcast("PIN_CONTENT", (byte) 0x1B);
            throw new PedDevException(EPedDevException.PED_ERR_INPUT_CANCEL);
        }
        if (!Arrays.asList(expPinLen.replace(" ", "").split(",")).contains(String.valueOf(pin.length()))) {
            throw new PedDevException(pin.isEmpty() ? EPedDevException.PED_ERR_NO_PIN_INPUT : EPedDevException.PED_ERR_INPUT_DATA);
        }
        for (int i = 0; i < pin.length(); i++) {
            broadcast("PIN_CONTENT", (byte) '*');
        }
        broadcast("PIN_CONTENT", (byte) '\r');
        broadcast("PIN_END", (byte) 0);
        if (cancelled) {
            throw new PedDevException(EPedDevException.PED_ERR_INPUT_CANCEL);
        }
        return pin;
    }

    private void broadcast(String status, byte data) {
        if (context != null) {
            try {
                context.sendBroadcast(new Intent("com.pax.intent.action.PINPEDEVENT").putExtra("status", status).putExtra("data", data));
            } catch (RuntimeException e) {
                // the key echo is a side channel: a host that cannot deliver it does not stop the PIN entry
                Log.w("StandInPed", "PIN key event not delivered: " + e);
            }
        }
    }

    /** ISO 9564 format 0: the PIN field XOR the 12 rightmost PAN digits before the check digit. */
    private static byte[] isoFormat0(String pin, byte[] cardNo) {
        String pan = new String(cardNo, StandardCharsets.ISO_8859_1).replaceAll("[^0-9]", "");
        if (pan.length() > 12) {
            pan = pan.substring(pan.length() - 13, pan.length() - 1);
        }
        String panField = "0000" + "000000000000".substring(pan.length()) + pan;
        String pinField = String.format("0%X", pin.length()) + pin + "FFFFFFFFFFFFFF".substring(pin.length());
        return Crypto.xor(Crypto.hex(pinField), Crypto.hex(panField));
    }

    /** ISO 9564 format 1: the PIN field and random fill, without the PAN. */
    private static byte[] isoFormat1(String pin) {
        StringBuilder field = new StringBuilder(String.format("1%X", pin.length())).append(pin);
        while (field.length() < 16) {
            field.append(Integer.toHexString((int) (Math.random() * 16)).toUpperCase());
        }
        return Crypto.hex(field.toString());
    }

    /** mode 0: ISO 9564 format 0 under the TPK at keyIndex; an empty PIN gives an empty block. */
    @Override
    public byte[] getPinBlock(byte keyIndex, String expPinLen, byte[] dataIn, byte mode, int timeoutMs) throws PedDevException {
        byte[] tpk = key(EPedKeyType.TPK, keyIndex);
        String pin = enterPin(expPinLen);
        if (pin.isEmpty()) {
            return new byte[0];
        }
        byte[] block = mode == 1 ? isoFormat1(pin) : isoFormat0(pin, dataIn);
        return Crypto.des(tpk, block, true, false, null);
    }

    @Override
    public DUKPTResult getDUKPTPin(byte groupIndex, String expPinLen, byte[] dataIn, EDUKPTPinMode mode, int timeoutMs)
            throws PedDevException {
        byte[] ksn = getDUKPTKsn(groupIndex);
        byte[] key = Crypto.xor(dukptKey(groupIndex, ksn), PIN_VARIANT);
        String pin = enterPin(expPinLen);
        if (pin.isEmpty()) {
            return null;
        }
        byte[] block = mode == EDUKPTPinMode.ISO9564_0 ? isoFormat0(pin, dataIn) : isoFormat1(pin);
        return new DUKPTResult(Crypto.des(key, block, true, false, null), ksn);
    }

    @Override
    public void setIntervalTime(int count, int timeoutMs) throws PedDevException {
        if (count < 0 || timeoutMs < 0) {
            throw new PedDevException(EPedDevException.PED_ERR_INPUT_DATA);
        }
    }

    /** Keeps the PIN keyboard layout and answers it back. */
    @Override
    public synchronized byte[] setKeyBoardLayout(boolean customized, String layout) {
        keyboardLayout = customized ? layout : null;
        return keyboardLayout == null ? new byte[0] : keyboardLayout.getBytes(StandardCharsets.UTF_8);
    }
}
