/*
 * Wraps a PAX contactless card reader (IPicc) behind methods that return int status codes instead
 * of throwing. forDevice keeps one shared PiccWrapper whose target is the reader, and the card
 * methods cast target to IPicc. Each method catches PiccDevException and converts it through
 * mapPiccError. On error code 2 most methods call openDevice and then retry the same call.
 * countChunks is a standalone helper, and toString depends on kind.
 */
package app.nfc;





import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import br.com.zentarex.bcinterfacetectoy.CustomInfoBC;
import br.com.zentarex.bcinterfacetectoy.util.HexUtil;

import com.pax.dal.IPicc;
import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.EPiccRemoveMode;
import com.pax.dal.entity.PiccCardInfo;
import com.pax.dal.exceptions.EPiccDevException;
import com.pax.dal.exceptions.PiccDevException;

import comm.CommImpl;



import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.NoSuchPaddingException;


public final class PiccWrapper {
    /**
     * Shared instance handed out by forDevice; each call to forDevice replaces its target, so
     * every holder of it sees the newest reader.
     */
    public static PiccWrapper instance;
    public final int kind;
    /**
     * Holds the IPicc for the card methods; other constructors may store a map, a Context or a
     * String, and the card methods would then fail on the cast.
     */
    public Object target;

    /**
     * Only kinds 11 and 18 set a target here; any other kind leaves target null until it is
     * assigned later.
     */
    public PiccWrapper(int kind) {
        this.kind = kind;
        if (kind == 11) {
            this.target = new SparseIntArray();
            new SparseIntArray();
        }
        if (kind == 18) {
            this.target = new HashMap();
        }
    }

    public PiccWrapper(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Stores the application context rather than the passed one.
     */
    public PiccWrapper(Context context) {
        this(6);
        this.target = context.getApplicationContext();
    }

    /**
     * Maps reader error codes to this class's statuses: 7 or 4 give -2904, 8 gives -2903, and any
     * other code gives -2901.
     */
    public static int mapPiccError(PiccDevException piccDevException) {
        CommImpl.getInstance();
        piccDevException.getErrCode();
        piccDevException.getMessage();
        if (piccDevException.getErrCode() == 7 || piccDevException.getErrCode() == 4) {
            return -2904;
        }
        return piccDevException.getErrCode() == 8 ? -2903 : -2901;
    }

    /**
     * A null reader returns null and leaves the shared instance as it was. Otherwise the instance
     * is created once with kind 0 and its target is set to the given reader.
     */
    public static synchronized PiccWrapper forDevice(IPicc iPicc) {
        PiccWrapper piccWrapper;
        synchronized (PiccWrapper.class) {
            if (iPicc == null) {
                return null;
            }
            if (instance == null) {
                instance = new PiccWrapper(0);
            }
            PiccWrapper piccWrapper2 = instance;
            piccWrapper2.target = iPicc;
            piccWrapper = piccWrapper2;
        }
        return piccWrapper;
    }

    /**
     * Returns -1 when no reader is set, 0 after a successful open, or the mapped error code.
     */
    public int openDevice() {
        IPicc iPicc = (IPicc) this.target;
        if (iPicc == null) {
            return -1;
        }
        try {
            iPicc.open();
            CommImpl.getInstance().getClass();
            return 0;
        } catch (PiccDevException e) {
            CommImpl.getInstance().getClass();
            e.getErrCode();
            return mapPiccError(e);
        }
    }

    public int setLed(int nLedStatus) {
        // LED status with its four bits in reversed order
        Byte[] ledOrder = {(byte) 0, (byte) 8, (byte) 4, (byte) 12, (byte) 2, (byte) 10, (byte) 6, (byte) 14, (byte) 1, (byte) 9, (byte) 5, (byte) 13, (byte) 3, (byte) 11, (byte) 7, (byte) 15};
        // The LED is driven only when the custom setting enables it; in every case the method
        // returns 0.
        if (CustomInfoBC.getInstance().isSetAutomaticallyLedsOnDevice()) {
            // The mask -2 clears bit 0 after the reversal. For example, status 1 gives table entry
            // 8, which stays 8, while status 8 gives entry 1, which becomes 0.
            int ledValue = ledOrder[nLedStatus & 15].byteValue() & -2;
            try {
                CommImpl.getInstance().getClass();
                String.format("Led: [%02x]", ledValue);
                IPicc iPicc = (IPicc) this.target;
                if (iPicc != null) {
                    iPicc.setLed((byte) ledValue);
                }
            } catch (PiccDevException e) {
                // Error code 2 reopens the reader and repeats the call; other errors are mapped
                // but their result is ignored.
                if (e.getErrCode() == 2) {
                    openDevice();
                    return setLed(nLedStatus);
                }
                mapPiccError(e);
            }
        }
        return 0;
    }

    /**
     * Takes the command as a hex string. On success it copies the response into bArr, which must
     * be at least as long as the response, and writes that length into iArr[0].
     */
    public int exchangeApdu(String str, byte[] bArr, int[] iArr) {
        try {
            CommImpl.getInstance().getClass();
            byte[] cmdExchange = ((IPicc) this.target).cmdExchange(HexUtil.hexStringToByteArray(str), HexUtil.hexStringToByteArray(str).length);
            // A null or empty response returns -2901 and leaves bArr and iArr unchanged.
            if (cmdExchange == null || cmdExchange.length == 0) {
                CommImpl.getInstance().getClass();
                return -2901;
            }
            System.arraycopy(cmdExchange, 0, bArr, 0, cmdExchange.length);
            iArr[0] = cmdExchange.length;
            CommImpl.getInstance().getClass();
            return 0;
        } catch (PiccDevException piccDevException) {
            CommImpl.getInstance().getClass();
            piccDevException.getErrCode();
            if (piccDevException.getErrCode() == 2) {
                openDevice();
                return exchangeApdu(str, bArr, iArr);
            }
            return mapPiccError(piccDevException);
        }
    }

    /**
     * Polls in EMV_AB mode. On success bArr[0] receives the card type byte, bArr2 the serial info
     * and bArr3 the other data, so the arrays must be large enough for them.
     */
    public int detectCard(byte[] bArr, byte[] bArr2, byte[] bArr3, int[] iArr) {
        try {
            PiccCardInfo detect = ((IPicc) this.target).detect(EDetectMode.EMV_AB);
            if (detect != null) {
                byte[] other = detect.getOther();
                byte[] serialInfo = detect.getSerialInfo();
                // Set before the type check, so iArr[0] holds the serial length even when the
                // result is -1.
                iArr[0] = serialInfo.length;
                CommImpl.getInstance().getClass();
                HexUtil.toHexString(detect.getSerialInfo());
                CommImpl.getInstance().getClass();
                HexUtil.toHexString(detect.getOther());
                int otherLength = detect.getOther().length;
                CommImpl.getInstance().getClass();
                String.valueOf(detect.getCID());
                CommImpl.getInstance().getClass();
                String.valueOf(detect.getCardType());
                byte cardType = detect.getCardType();
                if (cardType == 65) {
                    bArr[0] = 65;
                    System.arraycopy(serialInfo, 0, bArr2, 0, serialInfo.length);
                    System.arraycopy(other, 0, bArr3, 0, other.length);
                    return 0;
                } else if (cardType != 66) {
                    return -1;
                } else {
                    bArr[0] = 66;
                    System.arraycopy(serialInfo, 0, bArr2, 0, serialInfo.length);
                    System.arraycopy(other, 0, bArr3, 0, other.length);
                    return 0;
                }
            }
            // No card was detected, so the reader is closed and reopened before returning -2903. A
            // failure to close is mapped, but the reopen still happens.
            CommImpl.getInstance().getClass();
            IPicc iPicc = (IPicc) this.target;
            if (iPicc != null) {
                try {
                    iPicc.close();
                    CommImpl.getInstance().getClass();
                } catch (PiccDevException e) {
                    CommImpl.getInstance().getClass();
                    e.getErrCode();
                    mapPiccError(e);
                }
            }
            openDevice();
            return -2903;
        } catch (PiccDevException e2) {
            CommImpl.getInstance().getClass();
            e2.getErrCode();
            if (e2.getErrCode() == 2) {
                openDevice();
                return detectCard(bArr, bArr2, bArr3, iArr);
            }
            return mapPiccError(e2);
        }
    }

    public int removeCard() {
        IPicc iPicc = (IPicc) this.target;
        if (iPicc == null) {
            return -1;
        }
        try {
            // Uses EMV remove mode with a byte argument of 0.
            iPicc.remove(EPiccRemoveMode.EMV, (byte) 0);
            return 0;
        } catch (PiccDevException piccDevException) {
            if (piccDevException.getErrCode() == 2) {
                openDevice();
                return removeCard();
            }
            return mapPiccError(piccDevException);
        }
    }

    public int resetCarrier() {
        IPicc iPicc = (IPicc) this.target;
        if (iPicc == null) {
            return -1;
        }
        try {
            iPicc.resetCarrier();
            return 0;
        } catch (PiccDevException piccDevException) {
            // A device without carrier reset support counts as success.
            if (piccDevException.getErrCode() == EPiccDevException.DEVICES_ERR_NO_SUPPORT.getErrCodeFromBasement()) {
                return 0;
            }
            if (piccDevException.getErrCode() == 2) {
                openDevice();
                return resetCarrier();
            }
            // Other errors are mapped, but 0 is still returned.
            mapPiccError(piccDevException);
            return 0;
        }
    }

    /**
     * Counts complete chunks of chunkSize among total items. A trailing partial chunk adds one
     * only when inChunk + 1 exceeds chunkSize. For example, total 5 and chunkSize 2 give 2 chunks,
     * with 1 item left over and not counted.
     */
    public static int countChunks(int total, int chunkSize) {
        int inChunk = 0;
        int chunks = 0;
        for (int index = 0; index < total; index++) {
            inChunk++;
            if (inChunk == chunkSize) {
                chunks++;
                inChunk = 0;
            } else if (inChunk > chunkSize) {
                chunks++;
                inChunk = 1;
            }
        }
        return inChunk + 1 > chunkSize ? chunks + 1 : chunks;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 19:
                // Kind 19 expects target to be a String; any other target type throws
                // ClassCastException here.
                return "<" + ((String) this.target) + ">";
            default:
                return super.toString();
        }
    }
}
