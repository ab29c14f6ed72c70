package app.nfc;

import C5.K_2;
import C5.l_2;

import J1.g_2;

import J5.y_2;

import V5.x_2;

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

import i.L0;

import j4.j_2;
import j4.m_2;
import j4.n_2;
import j4.t_2;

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

import y1.h_2;
import y1.k_2;

public final class PiccWrapper implements k_2, h_2, T.h_2, V5.f, V5.k_2, n_2, y2.h_2 {
    public static PiccWrapper instance;
    public final int kind;
    public Object target;

    public PiccWrapper(j4.f messenger) {
        this(14);
        W3.d_2 handler = new W3.d_2(this);
        new l_2(messenger, "flutter/keyboard", t_2.a, null).x(handler);
    }

    public PiccWrapper(L0 l0) {
        this(3);
        this.target = new CopyOnWriteArrayList();
        new HashMap();
    }

    @Override
    public final void a(K5.d_2 callback) {
        T.a_2 threadFactory = new T.a_2("EmojiCompatInitializer");
        // The pool has no core threads and at most one worker. That worker exits after 15 seconds
        // idle, and the executor is handed to the task it runs.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new T.k_2(this, callback, threadPoolExecutor, 0));
    }

    /**
     * Kind selects the behaviour of s and toString. Kinds 11 and 18 get an empty collection as
     * target, and every other kind keeps a null target until it is assigned.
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

    public PiccWrapper(a4.b_2 messenger) {
        this(17);
        this.target = new l_2(messenger, "flutter/system", j_2.a, null);
    }

    public PiccWrapper(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    public PiccWrapper(Context context) {
        this(6);
        // Holds the application context, so the passed context is not kept alive by this wrapper.
        this.target = context.getApplicationContext();
    }

    public static int mapError(PiccDevException piccDevException) {
        CommImpl.getInstance();
        piccDevException.getErrCode();
        piccDevException.getMessage();
        // Driver codes 7 and 4 both map to -2904 and code 8 maps to -2903. Every other code,
        // including unknown ones, maps to -2901.
        if (piccDevException.getErrCode() == 7 || piccDevException.getErrCode() == 4) {
            return -2904;
        }
        return piccDevException.getErrCode() == 8 ? -2903 : -2901;
    }

    /**
     * One shared instance of kind 0. Each non-null device rebinds its target, so every holder of
     * the instance uses the most recently passed device. A null device returns null and leaves the
     * instance unchanged.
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

    @Override
    public Type m() {
        return (Type) this.target;
    }

    @Override
    public Object i(x_2 source) {
        V5.h_2 subscriber = new V5.h_2(source);
        // Subscribes before returning, so the subscriber may already hold results when returned.
        source.h(new FontResolver(6, subscriber));
        return subscriber;
    }

    @Override
    public Object b(Object obj) {
        K_2 key = (K_2) obj;
        // A null lookup result becomes an empty Optional.
        return Optional.ofNullable(((V5.k_2) this.target).b(key));
    }

    @Override
    public Object c(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return ((y2.j_2) this.target).b(str, null);
    }

    public int openDevice() {
        IPicc iPicc = (IPicc) this.target;
        // Returns -1 when no device is bound, 0 once open succeeds, and otherwise the mapped
        // driver error.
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
            return mapError(e);
        }
    }

    public int setLed(int nLedStatus) {
        // LED status with its four bits in reversed order
        Byte[] ledOrder = {(byte) 0, (byte) 8, (byte) 4, (byte) 12, (byte) 2, (byte) 10, (byte) 6, (byte) 14, (byte) 1, (byte) 9, (byte) 5, (byte) 13, (byte) 3, (byte) 11, (byte) 7, (byte) 15};
        // When this setting is off, no LED call is made and 0 is returned. Driver errors other
        // than code 2 are mapped but still return 0.
        if (CustomInfoBC.getInstance().isSetAutomaticallyLedsOnDevice()) {
            // Masking with -2 clears bit 0 of the table entry, so an entry of 1 is sent as 0. The
            // index nLedStatus & 15 stays within the 16 entries for any int, negative ones
            // included.
            int ledValue = ledOrder[nLedStatus & 15].byteValue() & -2;
            try {
                CommImpl.getInstance().getClass();
                String.format("Led: [%02x]", ledValue);
                IPicc iPicc = (IPicc) this.target;
                if (iPicc != null) {
                    iPicc.setLed((byte) ledValue);
                }
            } catch (PiccDevException e) {
                // Code 2 reopens the device and repeats the whole call. It recurses again each
                // time code 2 comes back.
                if (e.getErrCode() == 2) {
                    openDevice();
                    return setLed(nLedStatus);
                }
                mapError(e);
            }
        }
        return 0;
    }

    @Override
    public void f(Object client, Object taskSource) {
        try {
            com.google.android.gms.common.internal.a_2 gmsClient = (B1.d_2) client;
            O1.e_2 completionSource = (O1.e_2) taskSource;
            H1.a_2 service = (B1.a_2) gmsClient.p();
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(service.f);
            int ignored = H1.c_2.a;
            z1.j_2 request = (z1.j_2) this.target;
            // The leading int marks whether a request follows: 0 means none, 1 means its parcel
            // contents come next.
            if (request == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                request.writeToParcel(obtain, 0);
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is read. The parcel is
                // recycled even if the transaction throws.
                service.e.transact(1, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
            // The task is completed with null once the one-way send returns.
            completionSource.a(null);
        } catch (Throwable th) {
            // Any failure, checked or not, reaches the caller unwrapped.
            throw sneakyThrow(th);
        }
    }

    public int exchangeApdu(String str, byte[] bArr, int[] iArr) {
        try {
            CommImpl.getInstance().getClass();
            // The hex string is parsed twice, once for the bytes and once for their length.
            byte[] cmdExchange = ((IPicc) this.target).cmdExchange(HexUtil.hexStringToByteArray(str), HexUtil.hexStringToByteArray(str).length);
            // A null or empty response is reported as -2901, and bArr and iArr are left untouched.
            if (cmdExchange == null || cmdExchange.length == 0) {
                CommImpl.getInstance().getClass();
                return -2901;
            }
            // bArr must be at least as long as the response, otherwise arraycopy throws.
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
            return mapError(piccDevException);
        }
    }

    @Override
    public void j(Object obj) {
        n1.b_2 response = (n1.b_2) obj;
        C2.e_2 state = ((g_2) this.target).e;
        y1.g_2 pending;
        // The flag is cleared and the pending entry read under the state lock. The callback with
        // 2441 runs after the lock is released, and only when something was pending.
        synchronized (state) {
            state.e = false;
            pending = (y1.g_2) ((T.f) state.f).c;
        }
        if (pending != null) {
            ((J1.a_2) state.g).b(pending, 2441);
        }
    }

    public int detectCard(byte[] bArr, byte[] bArr2, byte[] bArr3, int[] iArr) {
        try {
            PiccCardInfo detect = ((IPicc) this.target).detect(EDetectMode.EMV_AB);
            if (detect != null) {
                byte[] other = detect.getOther();
                byte[] serialInfo = detect.getSerialInfo();
                // iArr[0] is set before the type check, so it is filled even when the card type is
                // rejected.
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
                // Only card types 65 and 66 are accepted. Their type goes into bArr[0], the serial
                // into bArr2 and the other data into bArr3, and both destination arrays must fit
                // the copied data.
                if (cardType == 65) {
                    bArr[0] = 65;
                    System.arraycopy(serialInfo, 0, bArr2, 0, serialInfo.length);
                    System.arraycopy(other, 0, bArr3, 0, other.length);
                    return 0;
                } else if (cardType != 66) {
                    // Any other type returns -1 without copying anything.
                    return -1;
                } else {
                    bArr[0] = 66;
                    System.arraycopy(serialInfo, 0, bArr2, 0, serialInfo.length);
                    System.arraycopy(other, 0, bArr3, 0, other.length);
                    return 0;
                }
            }
            // With no card detected, the device is closed and reopened before returning -2903. A
            // failure while closing is mapped and then ignored.
            CommImpl.getInstance().getClass();
            IPicc iPicc = (IPicc) this.target;
            if (iPicc != null) {
                try {
                    iPicc.close();
                    CommImpl.getInstance().getClass();
                } catch (PiccDevException e) {
                    CommImpl.getInstance().getClass();
                    e.getErrCode();
                    mapError(e);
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
            return mapError(e2);
        }
    }

    public int removeCard() {
        IPicc iPicc = (IPicc) this.target;
        if (iPicc == null) {
            return -1;
        }
        try {
            // Removal uses EMV mode with 0 as the second argument. Code 2 reopens and retries the
            // same way as the other calls.
            iPicc.remove(EPiccRemoveMode.EMV, (byte) 0);
            return 0;
        } catch (PiccDevException piccDevException) {
            if (piccDevException.getErrCode() == 2) {
                openDevice();
                return removeCard();
            }
            return mapError(piccDevException);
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
            // A device without carrier reset support counts as success. Other errors besides code
            // 2 are mapped but still return 0, so only a missing device gives -1.
            if (piccDevException.getErrCode() == EPiccDevException.DEVICES_ERR_NO_SUPPORT.getErrCodeFromBasement()) {
                return 0;
            }
            if (piccDevException.getErrCode() == 2) {
                openDevice();
                return resetCarrier();
            }
            mapError(piccDevException);
            return 0;
        }
    }

    /**
     * Counts only complete chunks of chunkSize among total items. For example, total 10 and
     * chunkSize 4 gives 2, and the two leftover items are not counted. For chunkSize 1 the result
     * equals total.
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
        // For chunkSize of 1 or more, inChunk is always below chunkSize here, so nothing is added.
        // For chunkSize of 0 or less it adds one, so total 0 with chunkSize 0 returns 1.
        return inChunk + 1 > chunkSize ? chunks + 1 : chunks;
    }

    @Override
    public void s(m_2 call, J2.c_2 result) {
        boolean available = true;
        int disabled = 0;
        // Kind 15 handles platform view calls on a Z3.h_2 target. Every other kind takes the
        // Scribe branch and casts its target to G0.f.
        switch (this.kind) {
            case 15: {
                Z3.h_2 channel = (Z3.h_2) this.target;
                // With no handler attached, the call returns without answering result.
                if (((i4.f) channel.d) != null) {
                    String method = call.a;
                    method.getClass();
                    Object obj = call.b;
                    switch (method) {
                        case "create": {
                            Map map2 = (Map) obj;
                            // A missing hybrid flag counts as false. Here and below, id, viewType,
                            // width, height and direction must be present, or unboxing throws.
                            int hybrid = map2.containsKey("hybrid") && ((Boolean) map2.get("hybrid")).booleanValue() ? 1 : 0;
                            ByteBuffer params;
                            if (map2.containsKey("params")) {
                                params = ByteBuffer.wrap((byte[]) map2.get("params"));
                            } else {
                                params = null;
                            }
                            try {
                                if (hybrid == 0) {
                                    int hybridFallback = map2.containsKey("hybridFallback")
                                            && ((Boolean) map2.get("hybridFallback")).booleanValue() ? 1 : disabled;
                                    int id = ((Integer) map2.get("id")).intValue();
                                    String viewType = (String) map2.get("viewType");
                                    // Missing top or left default to 0.0.
                                    double top = map2.containsKey("top") ? ((Double) map2.get("top")).doubleValue() : 0.0d;
                                    double left = map2.containsKey("left") ? ((Double) map2.get("left")).doubleValue() : 0.0d;
                                    double width = ((Double) map2.get("width")).doubleValue();
                                    double height = ((Double) map2.get("height")).doubleValue();
                                    int direction = ((Integer) map2.get("direction")).intValue();
                                    // Passes mode 2 when hybridFallback is set and 1 otherwise.
                                    // The hybrid path below passes mode 3 with zero position and
                                    // size.
                                    y_2 request = new y_2(id, viewType, top, left, width, height, direction, hybridFallback != 0 ? 2 : 1, params);
                                    ((i4.f) channel.d).a(request);
                                    throw null;
                                }

                                int id = ((Integer) map2.get("id")).intValue();
                                String viewType = (String) map2.get("viewType");
                                int direction = ((Integer) map2.get("direction")).intValue();
                                y_2 request = new y_2(id, viewType, 0.0d, 0.0d, 0.0d, 0.0d, direction, 3, params);
                                ((i4.f) channel.d).p(request);
                                throw null;
                            } catch (IllegalStateException e4) {
                                result.a("error", Log.getStackTraceString(e4), null);
                                return;
                            }
                        }
                        case "offset": {
                            Map map3 = (Map) obj;
                            try {
                                ((i4.f) channel.d).f((Integer) map3.get("id"), (Double) map3.get("top"), (Double) map3.get("left"));
                                result.c(null);
                                return;
                            } catch (IllegalStateException e5) {
                                result.a("error", Log.getStackTraceString(e5), null);
                                return;
                            }
                        }
                        case "resize": {
                            Map map4 = (Map) obj;
                            i4.e_2 resizeRequest = new i4.e_2((Integer) map4.get("id"), (Double) map4.get("width"), (Double) map4.get("height"));
                            try {
                                ((i4.f) channel.d).o(resizeRequest, new C2.b_2(result));
                                return;
                            } catch (IllegalStateException e6) {
                                result.a("error", Log.getStackTraceString(e6), null);
                                return;
                            }
                        }
                        case "clearFocus": {
                            int viewId = ((Integer) obj).intValue();
                            try {
                                ((i4.f) channel.d).k(viewId);
                                result.c(null);
                                return;
                            } catch (IllegalStateException e7) {
                                result.a("error", Log.getStackTraceString(e7), null);
                                return;
                            }
                        }
                        case "synchronizeToNativeViewHierarchy": {
                            boolean synchronize = ((Boolean) obj).booleanValue();
                            try {
                                ((i4.f) channel.d).b(synchronize);
                                result.c(null);
                                return;
                            } catch (IllegalStateException e8) {
                                result.a("error", Log.getStackTraceString(e8), null);
                                return;
                            }
                        }
                        case "touch": {
                            List list = (List) obj;
                            // The touch list is read by position and needs 16 entries. Entries 9
                            // and 10 are narrowed to float and entry 15 is widened to long.
                            i4.d_2 touch = new i4.d_2((Integer) list.get(0), (Number) list.get(1),
                                    (Number) list.get(2), (Integer) list.get(3), (Integer) list.get(4),
                                    list.get(5), list.get(6), (Integer) list.get(7), (Integer) list.get(8),
                                    (float) ((Double) list.get(9)).doubleValue(),
                                    (float) ((Double) list.get(10)).doubleValue(), (Integer) list.get(11),
                                    (Integer) list.get(12), (Integer) list.get(13), (Integer) list.get(14),
                                    ((Number) list.get(15)).longValue());
                            try {
                                ((i4.f) channel.d).e(touch);
                                result.c(null);
                                return;
                            } catch (IllegalStateException e9) {
                                result.a("error", Log.getStackTraceString(e9), null);
                                return;
                            }
                        }
                        case "setDirection": {
                            Map map5 = (Map) obj;
                            int viewId = ((Integer) map5.get("id")).intValue();
                            int direction = ((Integer) map5.get("direction")).intValue();
                            try {
                                ((i4.f) channel.d).g(viewId, direction);
                                result.c(null);
                                return;
                            } catch (IllegalStateException e10) {
                                result.a("error", Log.getStackTraceString(e10), null);
                                return;
                            }
                        }
                        case "dispose": {
                            int viewId = ((Integer) ((Map) obj).get("id")).intValue();
                            try {
                                ((i4.f) channel.d).r(viewId);
                                result.c(null);
                                return;
                            } catch (IllegalStateException e11) {
                                result.a("error", Log.getStackTraceString(e11), null);
                                return;
                            }
                        }
                        default:
                            // Unknown method names are reported as not implemented.
                            result.b();
                            return;
                    }
                }
                return;
            }
            default: {
                G0.f scribeChannel = (G0.f) this.target;
                if (((W3.d_2) scribeChannel.e) != null) {
                    String str = call.a;
                    str.getClass();
                    switch (str) {
                        case "Scribe.isFeatureAvailable":
                            try {
                                W3.d_2 scribeHandler = (W3.d_2) scribeChannel.e;
                                // Below API 34 this answers false rather than an error, unlike
                                // Scribe.isStylusHandwritingAvailable.
                                if (Build.VERSION.SDK_INT >= 34) {
                                    if (!((InputMethodManager) scribeHandler.e_3).isStylusHandwritingAvailable()) {
                                        available = false;
                                    }
                                } else {
                                    scribeHandler.getClass();
                                    available = false;
                                }
                                result.c(Boolean.valueOf(available));
                                return;
                            } catch (IllegalStateException e2) {
                                result.a("error", e2.getMessage(), null);
                                return;
                            }
                        case "Scribe.startStylusHandwriting":
                            // startStylusHandwriting exists only from API 33, and
                            // isStylusHandwritingAvailable only from API 34.
                            if (Build.VERSION.SDK_INT < 33) {
                                result.a("error", "Requires API level 33 or higher.", null);
                                return;
                            }
                            try {
                                W3.d_2 scribeHandler = (W3.d_2) scribeChannel.e;
                                ((InputMethodManager) scribeHandler.e_3).startStylusHandwriting((View) scribeHandler.f);
                                result.c(null);
                                return;
                            } catch (IllegalStateException e) {
                                result.a("error", e.getMessage(), null);
                                return;
                            }
                        case "Scribe.isStylusHandwritingAvailable":
                            if (Build.VERSION.SDK_INT < 34) {
                                result.a("error", "Requires API level 34 or higher.", null);
                                return;
                            }
                            try {
                                result.c(Boolean.valueOf(((InputMethodManager) ((W3.d_2) scribeChannel.e).e_3).isStylusHandwritingAvailable()));
                                return;
                            } catch (IllegalStateException e3) {
                                result.a("error", e3.getMessage(), null);
                                return;
                            }
                        default:
                            result.b();
                            return;
                    }
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Kind 19 expects a String target and shows it in angle brackets.
            case 19:
                return "<" + ((String) this.target) + ">";
            default:
                return super.toString();
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
