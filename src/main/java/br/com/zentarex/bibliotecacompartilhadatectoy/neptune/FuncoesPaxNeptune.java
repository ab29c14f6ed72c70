/*
 * Adapts a payment library's OS-level calls onto the PAX Neptune DAL services. These calls cover
 * screen, menu and PIN prompts, beeps, timers, logging, random bytes, key-value lookups, chip,
 * stripe and contactless readers, and PIN-pad cryptography. setContext must run first: it gets the
 * IDAL from NeptuneLiteUser and caches the sys, mag, icc, picc and ped handles. Each device method
 * hands its handle to a helper (AndroidFactory, AndroidFactory2, IccHelper, MagHelper or
 * PiccWrapper) before using the hardware. Most methods return an int code, 0 on success and
 * negative on failure, and put their data into arrays the caller supplies. Stripe reading takes
 * two calls: osMsrSwiped polls and caches a track on the shared MagHelper, then osMsrRead hands it
 * out and clears it.
 */
package br.com.zentarex.bibliotecacompartilhadatectoy.neptune;

import app.nfc.AndroidFactory;
import app.nfc.AndroidFactory2;
import app.nfc.IccHelper;
import app.nfc.MagHelper;
import app.nfc.PiccWrapper;

import comm.CommImpl;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import br.com.zentarex.bcinterfacetectoy.util.HexUtil;
import br.com.zentarex.bcinterfacetectoy.util.ThreadUtil;
import br.com.zentarex.bibliotecacompartilhadatectoy.InternalListener;

import com.pax.dal.IDAL;
import com.pax.dal.IIcc;
import com.pax.dal.IMag;
import com.pax.dal.IPed;
import com.pax.dal.IPicc;
import com.pax.dal.ISys;
import com.pax.dal.entity.ApduRespInfo;
import com.pax.dal.entity.ApduSendInfo;
import com.pax.dal.entity.DUKPTResult;
import com.pax.dal.entity.EBeepMode;
import com.pax.dal.entity.ECheckMode;
import com.pax.dal.entity.EDUKPTDesMode;
import com.pax.dal.entity.EDUKPTPinMode;
import com.pax.dal.entity.EPedKeyType;
import com.pax.dal.entity.EPedType;
import com.pax.dal.entity.EPiccType;
import com.pax.dal.entity.ETermInfoKey;
import com.pax.dal.entity.TrackData;
import com.pax.dal.exceptions.EIccDevException;
import com.pax.dal.exceptions.EPedDevException;
import com.pax.dal.exceptions.IccDevException;
import com.pax.dal.exceptions.MagDevException;
import com.pax.dal.exceptions.PedDevException;
import com.pax.dal.exceptions.PiccDevException;
import com.pax.neptunelite.api.NeptuneLiteUser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Implementação das funções de TEF específicas para dispositivos Pax usando Neptune.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public final class FuncoesPaxNeptune {
    // Single shared instance, created on the first getInstance call and kept in this static from
    // then on.
    private static FuncoesPaxNeptune funcoesPaxNeptune;

    private Context context;
    // Root of the device API, set in setContext; the five handles below are all taken from it and
    // stay null until setContext reaches their assignment.
    private IDAL idal;
    private ISys sys;
    private IMag mag;
    private IIcc icc;
    private IPicc picc;
    private IPed ped;

    // Target of every CBJ* method; set once in the constructor to the shared InternalListener
    // instance.
    private InternalListener internalListener;

    private FuncoesPaxNeptune() {
        setInternalListener(InternalListener.getInstance());
    }

    /**
     * Retorna a única instância desta classe (Singleton)
     *
     * @return instância única desta classe
     */
    public static FuncoesPaxNeptune getInstance() {
        // Creates the instance on the first call only; every later call returns the same object.
        if (funcoesPaxNeptune == null) {
            funcoesPaxNeptune = new FuncoesPaxNeptune();
        }
        return funcoesPaxNeptune;
    }

    /**
     * Obtém o nome do modelo do dispositivo
     *
     * @return String com o modelo do dispositivo
     */
    private String getMODEL() {
        // The model string comes from Android's Build.MODEL, not from ISys; the wrapped sys handle
        // only decides between that value and an empty string when no handle is present.
        AndroidFactory2 system = AndroidFactory2.forSys(this.sys);

        return system.target == null ? "" : Build.MODEL;
    }

    /**
     * Obtém a versão do sistema operacional do dispositivo
     *
     * @return String com a versão do SO
     */
    private String getOS() {
        // Returns the AP_VER entry of the terminal info map; osGetSysVer reaches this only for id
        // 3.
        AndroidFactory2 system = AndroidFactory2.forSys(this.sys);

        return ((ISys) system.target).getTermInfo().get(ETermInfoKey.AP_VER);
    }

    /**
     * Obtém o part number do dispositivo
     *
     * @return String com o part number formatado
     */
    private String getPN() {
        AndroidFactory2 system = AndroidFactory2.forSys(this.sys);
        ISys target = (ISys) system.target;
        StringBuilder sb;

        // An absent sys handle yields an empty part number rather than an exception.
        sb = new StringBuilder(target == null ? "" : target.getPN());

        // Only a 16-character part number is reformatted, by inserting a space after its third
        // character: "ABCDEFGHIJKLMNOP" becomes "ABC DEFGHIJKLMNOP" (17 characters); any other
        // length is returned unchanged.
        if (sb.toString().length() == 16) {
            sb.insert(3, " ");
        }

        return sb.toString();
    }

    /**
     * Obtém o serial number do dispositivo
     *
     * @return String com o serial number do dispositivo
     */
    private String getSN() {
        AndroidFactory2 system = AndroidFactory2.forSys(this.sys);

        // Returns an empty string when no sys handle is present; otherwise returns the SN entry of
        // the terminal info.
        if (system.target == null) {
            return "";
        }

        return ((ISys) system.target).getTermInfo().get(ETermInfoKey.SN);
    }

    // define o InternalListener
    private void setInternalListener(InternalListener internalListener) {
        this.internalListener = internalListener;
    }

    // Métodos de interface com a camada superior (CBJ)
    public int CBJDisplay(byte[] message, int timeout) {
        // Decodes the message bytes as UTF-8 and returns the listener's result unchanged, so the
        // caller sees whatever code the upper layer chose.
        return this.internalListener.message(new String(message, StandardCharsets.UTF_8), timeout);
    }

    public int CBJMenu(String title, String[] menuItems, int timeout) {
        // Passes the title, items and timeout straight to the listener and returns its selection
        // result as is.
        return this.internalListener.menu(title, menuItems, timeout);
    }

    public int CBJPin(byte[] prompt, int timeout) {
        // Decodes the prompt as UTF-8 before handing it to the listener's PIN-data callback.
        return this.internalListener.pindata(new String(prompt, StandardCharsets.UTF_8), timeout);
    }

    public int CBJSetLEDCallback(int params) {
        // The cast keeps only the low 8 bits of params, so 0x1FF reaches the listener as (byte)
        // 0xFF, that is -1.
        return this.internalListener.ledCallback((byte) params);
    }

    // Runs a DUKPT DES operation on the PED. ksnId selects the DUKPT key and keyId the work index,
    // both narrowed to bytes. keyName is hex-decoded before it is passed on. A null input selects
    // ECB and any other input selects CBC. output receives the whole result and ksn the first 10
    // bytes of the new KSN, so both arrays must be at least that large. A null result returns
    // -3800 and a PedDevException is converted by AndroidFactory.mapPedError.
    public int calcDUKPTDes(int keyId, int ksnId, byte[] input, String keyName, byte[] output, byte[] ksn) {

        AndroidFactory factory;
        // Reads the shared factory under the class lock so the instance published by other code
        // that locks the same class is visible here.
        synchronized (AndroidFactory.class) {
            factory = AndroidFactory.instance;
        }
        byte DUKPTKeyID = (byte) ksnId;
        byte workIndex = (byte) keyId;

        if (!factory.isAvailable()) {
            return -1; // AndroidFactory ainda não pronto
        }
        CommImpl.getInstance().DebugMessageOnly("BC ==== Cryoto -> osPedCalcDukpt()");

        try {
            // The flag marks a PED operation in progress so that osPedCancelPinEntry will call
            // cancelInput while it runs; it is cleared once the call returns normally.
            AndroidFactory.inputActive = true;
            DUKPTResult dukptResult = ((IPed) factory.target).calcDUKPTDes(workIndex, DUKPTKeyID, input, HexUtil.hexStringToByteArray(keyName), (input == null) ? EDUKPTDesMode.ECB_ENCRYPTION : EDUKPTDesMode.CBC_ENCRYPTION);
            AndroidFactory.inputActive = false;
            if (dukptResult != null) {
                System.arraycopy(dukptResult.getResult(), 0, output, 0, dukptResult.getResult().length);
                System.arraycopy(dukptResult.getKsn(), 0, ksn, 0, 10);
                CommImpl.getInstance().DebugMessage("BC ==== Cryoto -> osPedCalcDUKPTDes(): out=" + HexUtil.toHexString(dukptResult.getResult()) + " NewKSN=" + HexUtil.toHexString(dukptResult.getKsn()));

                return 0;
            } else {
                return -3800;
            }
        } catch (PedDevException e) {
            return AndroidFactory.mapPedError(e);
        }
    }

    public Context getContext() {
        return context;
    }

    public InternalListener getInternalListener() {
        return internalListener;
    }

    public int osBeep(int nTimes, int interval) {

        AndroidFactory2 system = AndroidFactory2.forSys(this.sys);

        // Returns -1 without beeping when no sys handle is present.
        if (system.target == null) {
            return -1;
        }

        // nTimes picks a frequency level, not a repeat count. Values 0 to 5 map to levels 0 to 5,
        // and every other value, including negatives and anything above 5, selects level 6.
        // interval is passed straight through as the second beep argument.
        EBeepMode eBeepMode = nTimes == 0 ? EBeepMode.FREQUENCE_LEVEL_0
                : nTimes == 1 ? EBeepMode.FREQUENCE_LEVEL_1
                : nTimes == 2 ? EBeepMode.FREQUENCE_LEVEL_2
                : nTimes == 3 ? EBeepMode.FREQUENCE_LEVEL_3
                : nTimes == 4 ? EBeepMode.FREQUENCE_LEVEL_4
                : nTimes == 5 ? EBeepMode.FREQUENCE_LEVEL_5
                : EBeepMode.FREQUENCE_LEVEL_6;

        ((ISys) system.target).beep(eBeepMode, interval);

        return 0;
    }

    // Loads the hex key as a TDK into PED slot 100 (source TDK slot 0, no KCV check), overwriting
    // that slot on every call. It then encrypts or decrypts the hex data there with an all-zero
    // 8-byte IV and the given mode byte. The whole output is copied into result. Returns 0 on
    // success, and -1 on a PED exception or an empty output.
    public int osDes(String data, byte[] result, String key, int keyIdx, int mode) {

        AndroidFactory factory;
        synchronized (AndroidFactory.class) {
            factory = AndroidFactory.instance;
        }

        byte out[];
        CommImpl.getInstance().DebugMessageOnly("BC ==== Cryoto -> osDes()");

        try {

            ((IPed) factory.target).writeKey(EPedKeyType.TDK, (byte) 0, EPedKeyType.TDK, (byte) 100, HexUtil.parseHex(key), ECheckMode.KCV_NONE, null);
            // Pauses 100 ms between writing the key and its first use in calcDes.
            ThreadUtil.sleep(100);

            out = ((IPed) factory.target).calcDes((byte) 100, new byte[]{0, 0, 0, 0, 0, 0, 0, 0}, HexUtil.parseHex(data), (byte) mode);
            if (out != null && out.length > 0) {
                System.arraycopy(out, 0, result, 0, out.length);
                return 0;
            }
        } catch (PedDevException e) {
            CommImpl.getInstance().DebugMessageOnly("BC ==== Cryoto -> osDes( " + e.getMessage() + ")");
            return -1;
        }
        return -1;
    }

    public void osGetRandom(int len, byte[] data) {
        AndroidFactory2 system = AndroidFactory2.forSys(this.sys);

        // Clamps the requested length to 1..4096, so 0 becomes 1 and 5000 becomes 4096. data must
        // hold at least as many bytes as getRandom returns.
        if (len <= 0) len = 1;
        if (len > 4096) len = 4096;

        byte[] data2 = ((ISys) system.target).getRandom(len);
        System.arraycopy(data2 , 0, data, 0, data2.length);
    }

    public String osGetSysVer(int id) {
        // Only id 3 is recognised and returns the AP_VER string; every other id yields an empty
        // string.
        if (id == 3) {
            return getOS();
        } else {
            return "";
        }
    }

    public int osIccClose(int slot) {
        // Each chip-card method first wraps this.icc and then reads the static IccHelper.device.
        // While that is still null the method returns -1 without touching the reader.
        IccHelper.wrap(this.icc);
        byte slotNo = (byte) slot;
        IIcc device = IccHelper.device;

        if (device != null) {
            try {
                device.close(slotNo);
                return 0;
            } catch (IccDevException e) {
                // Device errors are translated to the library's codes by IccHelper.mapIccError
                // rather than returned raw.
                return IccHelper.mapIccError(e);
            }
        }
        return -1; // IccHelper ainda não pronto
    }

    public int osIccDetect(int slot) {
        IccHelper.wrap(this.icc);
        byte slotNo = (byte) slot;
        IIcc device = IccHelper.device;
        boolean detected;

        if (device != null) {
            try {
                detected = device.detect(slotNo);
                CommImpl.getInstance().DebugMessage("BC ==== SmartCards -> osIccDetect(slot=" + slot + "), return=" + ((detected) ? 0 : -2800));
                // A present card gives 0 and an absent one -2800; the same value is logged just
                // before.
                return (detected) ? 0 : -2800;
            } catch (IccDevException e) {
                CommImpl.getInstance().ErrorMessage("BC ==== SmartCards -> osIccDetect( " + e.getErrCode() + " / " + e.getMessage() + " )");
                return IccHelper.mapIccError(e);
            }
        }
        return -1; // IccHelper ainda não pronto
    }

    // Sends one APDU to the card in slot 0, whatever slot was used elsewhere. lengths[0] is passed
    // as Le and lengths[1] as Lc. The two status bytes go into sw12[0] and sw12[1]. Response data
    // is copied to dataOut with its length in dataOutLen[0] only when it is non-empty; otherwise
    // dataOutLen is left as the caller set it. A null response returns -2802.
    public int osIccExchange(byte[] command, byte[] dataIn, int[] lengths, byte[] dataOut, byte[] sw12, int[] dataOutLen) {
        IccHelper.wrap(this.icc);
        ApduSendInfo apduSend;
        ApduRespInfo apduResp;
        byte slotNo = 0; // sempre o slot 0

        // Send 'isoCommand' to the Card
        apduSend = new ApduSendInfo();
        apduSend.setDataIn(dataIn);
        apduSend.setCommand(command);
        apduSend.setLe(lengths[0]);
        apduSend.setLc(lengths[1]);

        try {
            apduResp = IccHelper.device.isoCommandByApdu(slotNo, apduSend);
        } catch (IccDevException e) {
            CommImpl.getInstance().ErrorMessage("BC ==== SmartCards -> osIccExchange( " + e.getErrCode() + " / " + e.getMessage() + " )");
            return IccHelper.mapIccError(e);
        }

        if (apduResp != null) {
            sw12[0] = apduResp.getSwA();
            sw12[1] = apduResp.getSwB();
            CommImpl.getInstance().DebugMessage("BC ==== SmartCards -> osIccExchange() sw12=" + HexUtil.toHexString(sw12));
            if (apduResp.getDataOut().length != 0) {
                dataOutLen[0] = apduResp.getDataOut().length;
                System.arraycopy(apduResp.getDataOut(), 0, dataOut, 0, apduResp.getDataOut().length);
            }
            return 0;
        } else {
            CommImpl.getInstance().ErrorMessage("BC ==== SmartCards -> osIccExchange( apduResp null )");
            return -2802;
        }
    }

    // Powers up the card and writes a length-prefixed ATR: out[0] holds the length and the ATR
    // bytes follow from out[1]. A 12-byte ATR fills out[0]=12 and out[1..12], so out needs room
    // for the ATR plus one byte.
    public int osIccInit(int slot, byte[] out) {
        IccHelper.wrap(this.icc);
        byte cardSlot = (byte) slot;
        IIcc device = IccHelper.device;
        byte[] atrValue;

        if (device != null) {
            try {
                atrValue = device.init(cardSlot);
                if (atrValue == null || atrValue.length == 0) {
                    CommImpl.getInstance().ErrorMessage("BC ==== SmartCards -> osIccInit( atr null )");
                    // A null or empty ATR is reported as an unexpected-device error through the
                    // same mapping used for thrown exceptions, so callers see one code style.
                    return IccHelper.mapIccError(new IccDevException(EIccDevException.DEVICES_ERR_UNEXPECTED));
                }
            } catch (IccDevException e) {
                CommImpl.getInstance().ErrorMessage("BC ==== SmartCards -> osIccInit( " + e.getErrCode() + " / " + e.getMessage() + " )");
                return IccHelper.mapIccError(e);
            }

            out[0] = (byte) atrValue.length;
            System.arraycopy(atrValue, 0, out, 1, atrValue.length);
            return 0;
        }

        return -1; // IccHelper ainda não pronto
    }

    public int osIccOpen() {
        // Opening only checks readiness: 0 once IccHelper exposes a device, -1 otherwise; no
        // device call is made.
        IccHelper.wrap(this.icc);

        if (IccHelper.device != null) {
            return 0;
        }
        return -1; // IccHelper ainda não pronto
    }

    public int osLog(String Level, String msg) {
        AndroidFactory2.forSys(this.sys);

        // Level must match one of the four strings exactly, case included. Any other value logs
        // nothing and returns -1, and a null Level throws NullPointerException from the string
        // switch.
        switch (Level) {
            case "LOG_ERROR":
                Log.e("BC =====", msg);
                break;
            case "LOG_INFO":
                Log.i("BC =====", msg);
                break;
            case "LOG_DEBUG":
                Log.d("BC =====", msg);
                break;
            case "LOG_WARN":
                Log.w("BC =====", msg);
                break;
            default:
                return -1;
        }
        return 0;
    }

    public int osMsrClose() {
        // Only binds the stripe handle into MagHelper; the device is actually opened in
        // osMsrSwiped and closed in osMsrRead.
        MagHelper.wrap(this.mag);

        // Nenhuma ação necessária no fechamento
        return 0;
    }

    public int osMsrOpen() {
        MagHelper.wrap(this.mag);

        // Nenhuma ação necessária na abertura
        return 0;
    }

    // Hands out the track cached by osMsrSwiped and returns -1 when nothing is cached. status[0]
    // receives the reader's result code, or -1 when no track object is cached, and status[1..3]
    // receive the byte lengths of tracks 1 to 3. Each track array must be large enough for its
    // track.
    public int osMsrRead(byte[] track1, byte[] track2, byte[] track3, int[] status) {
        MagHelper helper = MagHelper.wrap(this.mag);
        byte[] dataBuf;

        if (!helper.hasData) {
            // Nenhum dado para ler
            return -1;
        }

        // Processar os dados da última leitura
        if (helper.lastTrack == null) {
            status[0] = -1;
            status[1] = 0;
            status[2] = 0;
            status[3] = 0;
        } else {
            // Processar trilha 1
            dataBuf = ((TrackData) helper.lastTrack).getTrack1().getBytes(StandardCharsets.ISO_8859_1);
            if (dataBuf != null && dataBuf.length > 0) {
                System.arraycopy(dataBuf, 0, track1, 0, dataBuf.length);
                status[1] = dataBuf.length;
            } else {
                status[1] = 0;
            }

            // Processar trilha 2
            dataBuf = ((TrackData) helper.lastTrack).getTrack2().getBytes(StandardCharsets.ISO_8859_1);
            if (dataBuf != null && dataBuf.length > 0) {
                System.arraycopy(dataBuf, 0, track2, 0, dataBuf.length);
                status[2] = dataBuf.length;
            } else {
                status[2] = 0;
            }

            // Processar trilha 3
            dataBuf = ((TrackData) helper.lastTrack).getTrack3().getBytes(StandardCharsets.ISO_8859_1);
            if (dataBuf != null && dataBuf.length > 0) {
                System.arraycopy(dataBuf, 0, track3, 0, dataBuf.length);
                status[3] = dataBuf.length;
            } else {
                status[3] = 0;
            }

            status[0] = ((TrackData) helper.lastTrack).getResultCode();

            // Resetar estado
            helper.hasData = false;
            helper.lastTrack = null;

            // Fechar o dispositivo
            IMag device = (IMag) helper.device;
            if (device != null) {
                try {
                    device.close();
                    // Marking the device closed makes the next osMsrSwiped reopen it before
                    // polling.
                    helper.opened = false;
                } catch (MagDevException e) {
                    CommImpl.getInstance().DebugMessageOnly("BC ==== MSR -> close() failed " + e.getMessage());
                }
            }
        }
        return 0;
    }

    public void osMsrReset() {
        MagHelper helper = MagHelper.wrap(this.mag);

        // A reset failure is only logged; the method has no return value to report it.
        try {
            ((IMag) helper.device).reset();
        } catch (MagDevException e) {
            CommImpl.getInstance().DebugMessageOnly("BC ==== MSR -> reset() failed " + e.getMessage());
        }
    }

    // Polls the stripe reader and caches a track for osMsrRead, returning 0 when data is waiting
    // and -1 otherwise. The device is opened first if MagHelper does not mark it open. After a
    // MagDevException, error code 112 leaves hasData as it was, code 2 also tries to reopen the
    // device, and every other code clears hasData.
    public int osMsrSwiped() {
        MagHelper helper = MagHelper.wrap(this.mag);
        int status = 0;

        // Clearing the flag first means that when isSwiped throws, the call reports no data.
        helper.hasData = false;

        // Garantir que o dispositivo esteja aberto
        if (!helper.opened) {
            helper.hasData = false;

            IMag device = (IMag) helper.device;
            if (device != null) {
                try {
                    device.open();
                    helper.opened = true;
                } catch (MagDevException e) {
                    CommImpl.getInstance().DebugMessageOnly("BC ==== MSR -> open() failed " + e.getMessage());
                }
            }
        }

        try {
            // Verificar se tem dados
            helper.hasData = ((IMag) helper.device).isSwiped();
            CommImpl.getInstance().DebugMessageOnly("BC ==== MSR -> isSwiped() = " + helper.hasData);

            // Se tiver dados, ler
            if (helper.hasData) {
                helper.lastTrack = ((IMag) helper.device).read();
            }
        } catch (MagDevException e) {
            CommImpl.getInstance().DebugMessageOnly("BC ==== MSR -> isSwiped() or read(): " + e.getMessage());
            CommImpl.getInstance().ErrorMessage("BC ==== MSR -> isSwiped() or read(): " + e.getErrCode() + " / " + e.getMessage());

            if (e.getErrCode() != 112) {
                if (e.getErrCode() == 2) {
                    helper.hasData = false;

                    IMag device = (IMag) helper.device;
                    if (device != null) {
                        try {
                            device.open();
                            helper.opened = true;
                        } catch (MagDevException e1) {
                            CommImpl.getInstance().DebugMessageOnly("BC ==== MSR -> open() failed " + e1.getMessage());
                        }
                    }
                }
                helper.hasData = false;
            }
        }

        if (!helper.hasData) {
            status = -1;
        }
        return status;
    }

    // Métodos do PED (Pinpad)
    public int osPedCancelPinEntry() {
        // Calls cancelInput only when a PED operation has set AndroidFactory.inputActive. An
        // unavailable factory or an idle PED still returns 0, so callers may call this at any
        // time.
        AndroidFactory factory = AndroidFactory.forPed(this.ped);

        // SUPER CRÍTICO: Parar entrada PCI se houver uma em andamento
        if (factory.isAvailable()) {
            try {
                CommImpl.getInstance().DebugMessageOnly("BC ==== Pinpad -> osPedCancelPinEntry()");
                if (AndroidFactory.inputActive) {
                    ((IPed) factory.target).cancelInput();
                    AndroidFactory.inputActive = false;
                }
            } catch (PedDevException e) {
                return AndroidFactory.mapPedError(e);
            }
        }
        CommImpl.getInstance().DebugMessageOnly("BC ==== Pinpad -> osPedCancelPinEntry() return=0");
        return 0;
    }

    // Runs calcDes with the PED key keyIdx, the caller's IV and the hex-decoded data, using
    // dataIdx as the mode byte. Exactly as many bytes as the decoded input are copied into
    // dataOut: 16 hex characters give 8 bytes. An empty or null result returns -1.
    public int osPedDes(int keyIdx, byte[] iv, String dataIn, int dataIdx, byte[] dataOut) {
        AndroidFactory factory = AndroidFactory.forPed(this.ped);
        byte keyId = (byte) keyIdx;
        byte mode = (byte) dataIdx;

        try {
            CommImpl.getInstance().DebugMessageOnly("BC ==== Cryoto -> osPedDes()");

            // Convertendo hexStr para array de bytes
            byte[] dataInBytes = HexUtil.hexStringToByteArray(dataIn);

            byte[] encryptedData = ((IPed) factory.target).calcDes(keyId, iv, dataInBytes, mode);

            if (encryptedData != null && encryptedData.length >= 1) {
                // Copiando somente a quantidade de bytes necessária, igual ao tamanho de dataInBytes
                System.arraycopy(encryptedData, 0, dataOut, 0, dataInBytes.length);

                CommImpl.getInstance().DebugMessage("BC ==== Cryoto -> osPedDes(): out=" + HexUtil.toHexString(dataOut));
                return 0;
            }
        } catch (PedDevException e) {
            return AndroidFactory.mapPedError(e);
        }

        return -1;
    }

    // Asks the PED for the check value of the TMK at keyId using kcvMode and keyIn, and copies the
    // whole result into kcvData. Unlike the other PED methods, a PedDevException is logged and
    // reported as a plain -1 instead of being mapped.
    public int osPedGetKcv(int length, int keyId, int kcvMode, int reserved, byte[] keyIn, byte[] kcvData) {
        AndroidFactory factory;
        synchronized (AndroidFactory.class) {
            factory = AndroidFactory.instance;
        }
        byte keyIndex = (byte) keyId;
        byte kcvModeByte = (byte) kcvMode;

        try {
            byte[] kcvGenerated = ((IPed) factory.target).getKCV(EPedKeyType.TMK, keyIndex, kcvModeByte, keyIn);

            if (kcvGenerated != null && kcvGenerated.length > 0) {
                CommImpl.getInstance().DebugMessage("BC ==== Pinpad -> osPedGetKcv() ok");

                System.arraycopy(kcvGenerated, 0, kcvData, 0, kcvGenerated.length);
                return 0;
            }
        } catch (PedDevException e) {
            CommImpl.getInstance().ErrorMessage("BC ==== Pinpad -> getKcv() e: " + e.getMessage() + ", ec: " + e.getErrCode());
            return -1;
        }
        return -1;
    }

    // Copies the whole KSN returned for DUKPT key id into ksn and logs it both as hex and as raw
    // ISO-8859-1 text. Returns -1 when the PED is not available.
    public int osPedGetKsnDukpt(int id, byte[] ksn) {
        AndroidFactory factory = AndroidFactory.forPed(this.ped);
        byte keyIndex = (byte) id;

        // AndroidFactory check
        if (!factory.isAvailable()) {
            return -1; //  pinpad não pronto
        }

        try {
            byte[] ksnBytes = ((IPed) factory.target).getDUKPTKsn(keyIndex);
            CommImpl.getInstance().DebugMessage("BC ==== Pinpad -> osPedGetDukptKsn( ksn=" + HexUtil.toHexString(ksnBytes) + " )");

            System.arraycopy(ksnBytes, 0, ksn, 0, ksnBytes.length);

            CommImpl.getInstance().DebugMessageOnly("BC ==== Pinpad -> osPedGetDukptKsn( ksn=" + new String(ksnBytes, StandardCharsets.ISO_8859_1) + " )");
            return 0;
        } catch (PedDevException e) {
            return AndroidFactory.mapPedError(e);
        }
    }

    // Blocks until the PED returns a PIN block for the key keyId, card number cardNo and mode
    // byte, within timeout. cardNo is encoded with the platform default charset. The shared error
    // code is reset and pinLead is set as the prompt before the call. An empty block is reported
    // as a no-PIN-input error, and on success the first 8 bytes go to pinBlock.
    public int osPedGetPinBlock(int keyId, String cardNo, String pinLead, int mode, int timeout, byte[] pinBlock) {
        AndroidFactory factory = AndroidFactory.forPed(this.ped);
        // Reset error code
        AndroidFactory.errorCode = 0; // Reset for this operation

        AndroidFactory.setPrompt(pinLead);

        try {
            // getPinBlock é bloqueante
            byte[] block = ((IPed) factory.target).getPinBlock((byte) keyId, pinLead, cardNo.getBytes(), (byte) mode, timeout);

            if (block.length == 0) {
                return AndroidFactory.mapPedError(new PedDevException(EPedDevException.PED_ERR_NO_PIN_INPUT));
            }

            System.arraycopy(block, 0, pinBlock, 0, 8); // PIN block de 8 bytes
            CommImpl.getInstance().DebugMessageOnly("BC ==== Pinpad -> osPedGetPinBlock(): ok");
            return 0;
        } catch (PedDevException e) {
            return AndroidFactory.mapPedError(e);
        }
    }

    // Maps pinFormat 32, 33 and 34 to ISO9564_0, ISO9564_1 and HKEPS. Any other value returns -1
    // before the PED is called, though the error code reset and prompt setup have already
    // happened. On success pinBlock receives 8 bytes and ksn 10 bytes of the new KSN.
    public int osPedGetPinDukpt(int keyId, String cardNo, String pinLead, int pinFormat, int timeout, byte[] ksn, byte[] pinBlock) {
        AndroidFactory factory = AndroidFactory.forPed(this.ped);
        EDUKPTPinMode pinMode;

        // Reset error code
        AndroidFactory.errorCode = 0; // Reset for new operation

        AndroidFactory.setPrompt(pinLead);

        switch (pinFormat) {
            case 32:
                pinMode = EDUKPTPinMode.ISO9564_0;
                break;
            case 33:
                pinMode = EDUKPTPinMode.ISO9564_1;
                break;
            case 34:
                pinMode = EDUKPTPinMode.HKEPS;
                break;
            default:
                return -1; // invalid online encrypt mode
        }

        /* Call 'getDUKPTPin' */
        try {
            DUKPTResult pinData = ((IPed) factory.target).getDUKPTPin((byte) keyId, pinLead, cardNo.getBytes(), pinMode, timeout);

            // A null result is treated the same as the user entering no PIN, mapped through
            // PED_ERR_NO_PIN_INPUT.
            if (pinData == null) {
                return AndroidFactory.mapPedError(new PedDevException(EPedDevException.PED_ERR_NO_PIN_INPUT));
            }

            byte[] result = pinData.getResult();
            byte[] newKsn = pinData.getKsn();

            CommImpl.getInstance().DebugMessage("BC ==== Pinpad -> osPedGetPinDukpt(): pbk ok");
            CommImpl.getInstance().DebugMessage("BC ==== Pinpad -> osPedGetPinDukpt(): ksn=" + HexUtil.toHexString(newKsn));
            CommImpl.getInstance().DebugMessageOnly("BC ==== Pinpad -> osPedGetPinDukpt(): pin_format=" + pinMode.name());

            // Copy PIN block and KSN to their respective outputs
            System.arraycopy(result, 0, pinBlock, 0, 8); // Exact 8 bytes for PIN
            System.arraycopy(newKsn, 0, ksn, 0, 10); // Exact 10 bytes for KSN

            return 0;
        } catch (PedDevException e) {
            return AndroidFactory.mapPedError(e);
        }
    }

    // Advances the KSN of DUKPT key id on the PED; returns -1 when the PED is unavailable and a
    // mapped code on a device error.
    public int osPedIncreaseKsnDukpt(int id) {
        AndroidFactory factory = AndroidFactory.forPed(this.ped);
        byte keyIndex = (byte) id;

        // AndroidFactory check
        if (!factory.isAvailable()) {
            return -1; //  pinpad não pronto
        }

        try {
            ((IPed) factory.target).incDUKPTKsn(keyIndex);
            CommImpl.getInstance().DebugMessageOnly("BC ==== Pinpad -> osPedIncDukptKsn( id=" + keyIndex + " )");
            return 0;
        } catch (PedDevException e) {
            return AndroidFactory.mapPedError(e);
        }
    }

    public int osPedSetInterval(int nCount, int nTimeout) {

        AndroidFactory factory = AndroidFactory.forPed(this.ped);
        int status;

        // The interval is set only once per AndroidFactory.intervalSet flag. Later calls return 0
        // without reaching the device, even when nCount or nTimeout differ.
        if (!factory.isAvailable()) {
            status = -1; // AndroidFactory ainda não pronto
        } else if (AndroidFactory.intervalSet) {
            // Interval já definido
            status = 0;
        } else {
            // Starting at -3800 means any non-PED exception from setIntervalTime leaves that value
            // as the result.
            status = -3800;
            try {
                CommImpl.getInstance().DebugMessage("BC ==== Pinpad -> osPedSetInterval( " + nCount + ", " + nTimeout + " )");
                ((IPed) factory.target).setIntervalTime(nCount, nTimeout);

                AndroidFactory.intervalSet = true;
                status = 0;
            } catch (PedDevException e) {
                status = AndroidFactory.mapPedError(e);
            } catch (Exception e) {
                // demais falhas mantêm o status -3800
            }
        }
        CommImpl.getInstance().DebugMessageOnly("BC ==== Pinpad -> osPedSetInterval() return=" + status);

        return status;
    }

    // Reads a key from a char-encoded label and writes it as a TIK, with no KCV check. The char at
    // index 3 is the key index and the char at index 12 the key size, and every char is narrowed
    // to its low 8 bits. The key bytes start at index 13, and the KCV bytes start 151 chars after
    // the key. For keySize 16 the key is chars 13..28 and the KCV is the 10 chars 180..189. The
    // key buffer holds 16 bytes, so keySize must not exceed 16.
    public int osPedWriteKey(char[] samLabel) {
        AndroidFactory factory = AndroidFactory.forPed(this.ped);
        byte keyIndex;
        byte[] encKeyData = new byte[16];
        byte[] encKcvData = new byte[10];

        // AndroidFactory check
        if (!factory.isAvailable()) {
            return -1; //  pinpad não pronto
        }

        // Dissect the SAM-label data
        keyIndex = (byte) samLabel[3];
        int keySize = samLabel[12];
        for (int i = 0; i < keySize; i++) {
            encKeyData[i] = (byte) samLabel[13 + i];
        }
        for (int i = 0; i < Math.min(keySize, encKcvData.length); i++) {
            encKcvData[i] = (byte) samLabel[13 + keySize + 151 + i];
        }

        try {
            // Write the key
            ((IPed) factory.target).writeTIK(keyIndex, (byte) 0, encKeyData, encKcvData, ECheckMode.KCV_NONE, null);
            CommImpl.getInstance().DebugMessageOnly("BC ==== Pinpad -> osPedWriteKey( id=" + keyIndex + " )");
            return 0;
        } catch (PedDevException e) {
            return AndroidFactory.mapPedError(e);
        }
    }

    public int osPiccClose() {
        // Unlike the other contactless methods, closing calls the device directly. It returns -1
        // while PiccWrapper has no target and a mapped code on failure.
        PiccWrapper piccWrapper = PiccWrapper.forDevice(picc);
        IPicc piccDevice = (IPicc) piccWrapper.target;

        if (piccDevice == null) {
            return -1; // PiccWrapper ainda não pronto
        }

        try {
            piccDevice.close();
            CommImpl.getInstance().DebugMessageOnly("BC ==== Pinpad -> osPiccClose()");
            return 0;
        } catch (PiccDevException e) {
            CommImpl.getInstance().ErrorMessage("BC ==== Pinpad -> close() e: " + e.getErrCode() + " / msg: " + e.getMessage());
            return PiccWrapper.mapPiccError(e);
        }
    }

    public int osPiccDetect(byte[] CType, byte[] ATR, byte[] ATS, int[] status) {
        PiccWrapper piccWrapper = PiccWrapper.forDevice(picc);
        // Each contactless method wraps the picc handle anew and returns the wrapper's code
        // unchanged; card detection, APDU transfer, removal, carrier reset and LED control happen
        // inside PiccWrapper.
        return piccWrapper.detectCard(CType, ATR, ATS, status);
    }

    public int osPiccOpen() {
        PiccWrapper piccWrapper = PiccWrapper.forDevice(picc);
        return piccWrapper.openDevice();
    }

    public int osPiccRemove() {
        PiccWrapper piccWrapper = PiccWrapper.forDevice(picc);
        return piccWrapper.removeCard();
    }

    public int osPiccResetCarrier() {
        PiccWrapper piccWrapper = PiccWrapper.forDevice(picc);
        return piccWrapper.resetCarrier();
    }

    public int osPiccTransfer(String sendData, byte[] recvData, int[] status) {
        PiccWrapper piccWrapper = PiccWrapper.forDevice(picc);
        return piccWrapper.exchangeApdu(sendData, recvData, status);
    }

    // Outros métodos
    public String osRegGetValue(String Key) {
        // Lê uma chave de configuração do sistema do POS
        switch (Key) {
            // Only three property names are answered: part number, serial number and model. Any
            // other key returns an empty string.
            case "ro.fac.pn":
                return getPN();
            case "ro.fac.sn":
                return getSN();
            case "ro.fac.mach":
                return getMODEL();
            default:
                return "";
        }
    }

    // Performs a raw RSA public-key operation with no padding. The modulus nn, exponent ee and
    // data are hex strings, and the signum 1 in BigInteger keeps a leading byte of 0x80 or above
    // from turning them negative. On success it returns the number of bytes written to result, not
    // 0. JCE failures return -1.
    public int osRsa(String nn, String ee, String data, byte[] result) {
        AndroidFactory factory;
        synchronized (AndroidFactory.class) {
            factory = AndroidFactory.instance;
        }
        RSAPublicKey rsaPubKey;
        RSAPublicKeySpec rsaPubKeySpec;
        Cipher cipher;
        byte[] clearBytes;
        byte[] cipherPadded;

        CommImpl.getInstance().DebugMessageOnly("BC ==== Cryoto -> osRsa()");

        try {
            clearBytes = HexUtil.hexStringToByteArray(data);

            rsaPubKeySpec = new RSAPublicKeySpec(new BigInteger(1, HexUtil.hexStringToByteArray(nn)), new BigInteger(1, HexUtil.hexStringToByteArray(ee)));
            rsaPubKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(rsaPubKeySpec);

            // Encrypt with RSA/ECB/NoPadding
            cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, rsaPubKey);

            // Without padding the output length equals the modulus length in bytes, e.g. 256 bytes
            // for a 2048-bit key, so result must be at least that large.
            cipherPadded = cipher.doFinal(clearBytes);
            if (cipherPadded != null && cipherPadded.length > 0) {
                System.arraycopy(cipherPadded, 0, result, 0, cipherPadded.length);

                CommImpl.getInstance().DebugMessage("BC ==== Cryoto -> osRsa(): cypher=" + new String(result) + " (" + HexUtil.toHexString(result) + ")");
                return cipherPadded.length;
            }
        } catch (IllegalBlockSizeException

                 | BadPaddingException
                 | InvalidKeyException
                 | NoSuchPaddingException
                 | NoSuchAlgorithmException
                 | InvalidKeySpecException e) {
            CommImpl.getInstance().ErrorMessageOnly("BC ==== Cryoto -> osRsa() e: " + e.getMessage());
            return -1;
        }
        return -1;
    }

    // Returns start minus the current time in milliseconds. Passed the deadline T[1] from
    // osTimerSet with TimeOut 10000, a call made 3000 ms later returns 7000, and it returns zero
    // or less once the deadline has passed.
    public long osTimerCheck(long start) {
        AndroidFactory2.forSys(this.sys);

        long value = Calendar.getInstance().getTimeInMillis();
        CommImpl.getInstance().DebugMessageOnly("BC ==== SysControl -> osTimerCheck(" + start + ")");
        return start - value;
    }

    public int osTimerSet(long TimeOut, long[] T) {
        AndroidFactory2.forSys(this.sys);

        // T must hold at least two elements: T[0] gets the current time in milliseconds and T[1]
        // the deadline T[0] + TimeOut.
        T[0] = Calendar.getInstance().getTimeInMillis();
        T[1] = T[0] + TimeOut;

        CommImpl.getInstance().DebugMessage("BC ==== SysControl -> osTimerSet(start=" + T[0] + ",end=" + T[1] + ")");
        return 0;
    }

    public int piccLed(int i) {
        PiccWrapper piccWrapper = PiccWrapper.forDevice(picc);
        // Returns PiccWrapper's LED result unchanged.
        return piccWrapper.setLed(i);
    }

    // Must run before any device method, because it fills every device handle. An exception is
    // only logged: handles assigned before the failure keep their new values and later ones keep
    // whatever they held before.
    public void setContext(Context context) {
        CommImpl.getInstance().DebugMessageOnly("Inicializando NeptuneLiteUser e device.");
        this.context = context;

        try {
            // Initialise the DAL for the device
            this.idal = NeptuneLiteUser.getInstance().getDal(context);

            // Assign the various services of the device
            this.sys = idal.getSys();
            this.mag = idal.getMag();
            this.icc = idal.getIcc();
            this.picc = idal.getPicc(EPiccType.INTERNAL);
            this.ped = idal.getPed(EPedType.INTERNAL);
        } catch (Exception e) {
            CommImpl.getInstance().ErrorMessage(e.getMessage());
        }
    }

    // Writes a working key protected by a TMK. Byte 11 chooses the target type, 3 for TPK and 5
    // for TDK, and any other value returns -1. Byte 2 is the TMK index, byte 3 the target index
    // and byte 12 the key length, with the key bytes from index 13. With byte 12 = 16, bytes
    // 13..28 are copied, so the label must reach at least index 12 + keySize.
    public int writeKey(byte[] samLabel) {

        AndroidFactory factory = AndroidFactory.forPed(this.ped);
        EPedKeyType KEYTYPE_SRC;
        EPedKeyType KEYTYPE_DST;
        byte index;
        byte[] buf;
        int bufLen;

        if (!factory.isAvailable()) {
            return -1; // AndroidFactory ainda não pronto
        }

        // Converter KEYTYPE para tipos do Neptune
        switch (samLabel[11]) {
            case 3:
                KEYTYPE_DST = EPedKeyType.TPK;
                break;
            case 5:
                KEYTYPE_DST = EPedKeyType.TDK;
                break;
            default:
                return -1;
        }

        // Dissect the SAM-label data
        KEYTYPE_SRC = EPedKeyType.TMK;
        index = (byte) samLabel[3];
        int keySize = samLabel[12];
        buf = new byte[keySize];
        System.arraycopy(samLabel, 13, buf, 0, keySize);
        bufLen = keySize;

        try {
            ((IPed) factory.target).writeKey(KEYTYPE_SRC, (byte) samLabel[2], KEYTYPE_DST, index, buf, ECheckMode.KCV_NONE, null);
            CommImpl.getInstance().DebugMessageOnly("BC ==== Pinpad -> writeKey( id=" + index + ", len=" + bufLen + " )");
            return 0;
        } catch (PedDevException e) {
            return AndroidFactory.mapPedError(e);
        }
    }
}
