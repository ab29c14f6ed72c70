// Stand-in for libBCLib_Android, the native pinpad engine behind
// br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative: a Robolectric shadow of its native
// methods (registered in src/test/resources/robolectric.properties: shadows=..., instrumentedPackages=br.com.zentarex).
// It keeps a pinpad's state (open, the EMV tables loaded, the started command, the card in use), reads and writes
// the ABECS-style strings of the library's input and output helpers, and works the terminal only through the
// upcalls of FuncoesPaxNeptune (display, ICC/MSR/PICC, PED, system), as the engine does. Card, PIN and terminal
// data thus come from the PAX stand-in and its settings (stubs/terminal.properties). Loaded tables are kept in
// bclib_tables.dat in the path given by jSetPath; keymap.dat there maps logical to PED key indexes.
package standin.pinpad;

import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "br.com.zentarex.bcinterfacetectoy.BibliotecaCompartilhadaAndroidNative", isInAndroidSdk = false)
public class ShadowBibliotecaCompartilhadaAndroidNative {
    // return codes of the library (enums/CodigosRetorno)
    static final int OK = 0, INVCALL = 10, INVPARM = 11, TIMEOUT = 12, CANCEL = 13, ALREADYOPEN = 14, NOTOPEN = 15,
            NOFUNC = 18, TABEXP = 20, ERRPIN = 42, ERRCARD = 61, CARDAPPNAV = 70, CARDBLOCKED = 79;
    // display message ids of the upcall CBJDisplay (InternalListener.message)
    private static final int DSP_APPROACH_INSERT_SWIPE = 2, DSP_INSERT_SWIPE = 3, DSP_PROCESSING = 4,
            DSP_REMOVE_CARD = 15, DSP_START_PIN = 19, DSP_END_PIN = 21;
    private static final long WAIT_MS = 120_000;
    private static final int PIN_TIMEOUT_MS = 60_000;
    private static final String TABLE_FILE = "bclib_tables.dat";

    private boolean opened;
    private File path;
    private boolean bypassDisabled;
    private volatile boolean abort;
    /** Loaded EMV table records by type, acquirer and index ("1" + "04" + "01"), and each acquirer's version. */
    private final Map<String, String> tables = new LinkedHashMap<>();
    private final Map<String, String> versions = new HashMap<>();
    private Map<String, String> loading;
    private String loadingAcquirer, loadingVersion;
    /** The started command and its input. */
    private volatile String command;
    private String input;
    private String[] inputs;
    /** The card in use: 0 magnetic, 3 chip, 6 contactless; its AID record and EMV data (card and terminal). */
    private int cardType = -1;
    private String aidRecord;
    private final Map<String, String> emv = new LinkedHashMap<>();
    /** Terminal parameters set by jPPChangeParameter. */
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private char decision;

    /** Calls an upcall of FuncoesPaxNeptune, found by name as the native engine finds it through JNI. */
    private static Object upcall(String name, Object... args) {
        try {
            Class<?> target = Class.forName("br.com.zentarex.bibliotecacompartilhadatectoy.neptune.FuncoesPaxNeptune");
            for (Method m : target.getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    return m.invoke(target.getMethod("getInstance").invoke(null), args);
                }
            }
            throw new NoSuchMethodError(name);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int up(String name, Object... args) {
        Object result = upcall(name, args);
        return result instanceof Integer ? (Integer) result : 0;
    }

    private static String upText(String name, Object... args) {
        return String.valueOf(upcall(name, args));
    }

    private static void display(String message, int id) {
        up("CBJDisplay", message.getBytes(StandardCharsets.UTF_8), id);
    }

    private static String pad(String s, int len) {
        s = s == null ? "" : s;
        return s.length() >= len ? s.substring(0, len) : s + " ".repeat(len - s.length());
    }

    private static String zeros(String s, int len) {
        return s.length() >= len ? s.substring(s.length() - len) : "0".repeat(len - s.length()) + s;
    }

    private static void write(byte[] out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(b, 0, out, 0, Math.min(b.length, out.length));
    }

    private int start(String name, String in) {
        if (!opened) {
            return NOTOPEN;
        }
        command = name;
        input = in;
        abort = false;
        return OK;
    }

    private boolean started(String name) {
        return opened && name.equals(command);
    }

    private int end(int rc) {
        command = null;
        return rc;
    }

    /** Waits until the check finds something (true), an abort (INVCALL, as the library expects) or a time-out. */
    private int waitFor(java.util.function.BooleanSupplier check) {
        long deadline = System.currentTimeMillis() + WAIT_MS;
        while (!check.getAsBoolean()) {
            if (abort) {
                abort = false;
                return INVCALL;
            }
            if (System.currentTimeMillis() > deadline) {
                return TIMEOUT;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return INVCALL;
            }
        }
        return OK;
    }

    // ---- setup, open, close, info, abort ----

    @Implementation
    protected int jSetPath(String tablePath, String tempPath) {
        File dir = tablePath == null ? null : new File(tablePath);
        if (dir == null || !dir.isDirectory()) {
            return INVPARM;
        }
        path = dir;
        tables.clear();
        versions.clear();
        File saved = new File(dir, TABLE_FILE);
        try {
            for (String line : saved.isFile() ? Files.readAllLines(saved.toPath()) : new ArrayList<String>()) {
                if (line.startsWith("V")) {
                    versions.put(line.substring(1, 3), line.substring(3));
                } else if (line.startsWith("R")) {
                    tables.put(line.substring(1, 6), line.substring(6));
                }
            }
        } catch (IOException e) {
            return INVPARM;
        }
        return OK;
    }

    @Implementation
    protected int jPPOpen() {
        if (opened) {
            return ALREADYOPEN;
        }
        opened = true;
        return OK;
    }

    @Implementation
    protected int jPPClose(String mode) {
        if (!opened) {
            return NOTOPEN;
        }
        releaseCard();
        opened = false;
        command = null;
        return OK;
    }

    @Implementation
    protected int jPPAbort() {
        abort = command != null;
        up("osPedCancelPinEntry");
        return OK;
    }

    @Implementation
    protected int disableByPass(boolean disable) {
        bypassDisabled = disable;
        return OK;
    }

    @Implementation
    protected int getCtlsDeviceType() {
        // the form factor indicator of the card, if it sent one; a plain card otherwise
        String ffi = emv.get("9F6E");
        return ffi == null || ffi.length() < 2 ? 0 : Integer.parseInt(ffi.substring(0, 2), 16) & 0x1F;
    }

    @Implementation
    protected int jPPGetInfo(String acquirer, byte[] out) {
        // the built-in engine answers device info without an open session (the SDK asks after the connector closed it)
        if (!"00".equals(acquirer)) {
            return INVPARM;
        }
        write(out, pad(Build.MANUFACTURER, 20) + pad(upText("osRegGetValue", "ro.fac.mach"), 19) + (up("osPiccOpen") == 0 ? "C" : " ")
                + pad(upText("osGetSysVer", 3), 20) + "2.12" + pad("BCLIB STANDIN 42", 16) + pad(upText("osRegGetValue", "ro.fac.sn"), 20));
        return OK;
    }

    @Implementation
    protected int jPPGetCtlsVersion(byte[] out) {
        StringBuilder sb = new StringBuilder("06");
        String[] kernels = {"ENTRY POINT", "PAYWAVE", "PAYPASS", "EXPRESSPAY", "DPAS", "JCB"};
        for (int i = 0; i < kernels.length; i++) {
            sb.append(String.format("%02d", i + 1)).append(pad(kernels[i] + " 1.0", 16));
        }
        write(out, sb.toString());
        return OK;
    }

    // ---- EMV tables ----

    @Implementation
    protected int jPPTableLoadInit(String in) {
        if (!opened) {
            return NOTOPEN;
        }
        if (in == null || in.length() < 3) {
            return INVPARM;
        }
        loadingAcquirer = in.substring(0, 2);
        loadingVersion = in.substring(2).trim();
        loading = new LinkedHashMap<>();
        return OK;
    }

    /** One call carries a count and that many records, each starting with its 3-digit length and table type. */
    @Implementation
    protected int jPPTableLoadRec(String in) {
        if (!opened) {
            return NOTOPEN;
        }
        if (loading == null) {
            return INVCALL;
        }
        try {
            int pos = 2;
            for (int n = Integer.parseInt(in.substring(0, 2)); n > 0; n--) {
                String record = in.substring(pos, pos + Integer.parseInt(in.substring(pos, pos + 3)));
                if (!record.startsWith(loadingAcquirer, 4) || "123".indexOf(record.charAt(3)) < 0) {
                    return INVPARM;
                }
                loading.put(record.substring(3, 8), record);
                pos += record.length();
            }
            return pos == in.length() ? OK : INVPARM;
        } catch (RuntimeException e) {
            return INVPARM;
        }
    }

    @Implementation
    protected int jPPTableLoadEnd() {
        if (!opened) {
            return NOTOPEN;
        }
        if (loading == null) {
            return INVCALL;
        }
        tables.keySet().removeIf(k -> k.startsWith(loadingAcquirer, 1));
        tables.putAll(loading);
        versions.put(loadingAcquirer, loadingVersion);
        loading = null;
        StringBuilder sb = new StringBuilder();
        versions.forEach((acq, v) -> sb.append('V').append(acq).append(v).append('\n'));
        tables.forEach((k, r) -> sb.append('R').append(k).append(r).append('\n'));
        try {
            Files.write(new File(path, TABLE_FILE).toPath(), sb.toString().getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException | RuntimeException e) {
            return INVPARM;
        }
        return OK;
    }

    // ---- card events and reading ----

    @Implementation
    protected int jPPStartCheckEvent(String mask) {
        return mask == null || !mask.matches("[0-2]{4}") ? INVPARM : start("CKE", mask);
    }

    @Implementation
    protected int jPPCheckEvent(byte[] out) {
        if (!started("CKE")) {
            return INVCALL;
        }
        String mask = input;
        String[] event = new String[1];
        if (mask.charAt(3) == '1') {
            up("osPiccOpen");
        }
        up("osIccOpen");
        int rc = waitFor(() -> {
            if (mask.charAt(1) == '1' && up("osMsrSwiped") == 0) {
                event[0] = "1" + magTracks();
            } else if (mask.charAt(2) != '0' && (up("osIccDetect", 0) == 0) == (mask.charAt(2) == '1')) {
                event[0] = mask.charAt(2) == '1' ? "21" : "20";
            } else if (mask.charAt(3) == '1' && piccDetect()) {
                event[0] = "31";
            }
            return event[0] != null;
        });
        if (rc == OK) {
            write(out, event[0]);
        }
        return end(rc);
    }

    private static boolean piccDetect() {
        byte[] type = new byte[1], atr = new byte[64], ats = new byte[64];
        return up("osPiccDetect", type, atr, ats, new int[1]) == 0;
    }

    /** The tracks of the swiped card as track 1 (2+76), track 2 (2+37) and track 3 (3+104). */
    private static String magTracks() {
        byte[] t1 = new byte[128], t2 = new byte[128], t3 = new byte[128];
        int[] status = new int[4];
        if (up("osMsrRead", t1, t2, t3, status) != 0) {
            status = new int[4];
        }
        String s1 = new String(t1, 0, Math.min(status[1], 76), StandardCharsets.ISO_8859_1);
        String s2 = new String(t2, 0, Math.min(status[2], 37), StandardCharsets.ISO_8859_1);
        String s3 = new String(t3, 0, Math.min(status[3], 104), StandardCharsets.ISO_8859_1);
        return String.format("%02d", s1.length()) + pad(s1, 76) + String.format("%02d", s2.length()) + pad(s2, 37)
                + String.format("%03d", s3.length()) + pad(s3, 104);
    }

    /** Input: acquirer, application type, amount, date, time, table version, AID records, contactless, type. */
    @Implementation
    protected int jPPStartGetCard(String in) {
        try {
            int n = Integer.parseInt(in.substring(38, 40));
            String version = versions.get(in.substring(0, 2));
            inputs = new String[]{in.substring(0, 2), in.substring(2, 4), in.substring(4, 16), in.substring(16, 22),
                    in.substring(22, 28), in.substring(40, 40 + 4 * n), in.substring(40 + 4 * n, 41 + 4 * n),
                    in.substring(41 + 4 * n, 43 + 4 * n)};
            if (opened && (version == null || !version.equals(in.substring(28, 38).trim()))) {
                return TABEXP;
            }
        } catch (RuntimeException e) {
            return INVPARM;
        }
        releaseCard();
        return start("GCR", in);
    }

    @Implementation
    protected int jPPResumeGetCard() {
        return started("GCR") ? OK : INVCALL;
    }

    @Implementation
    protected int jPPGetCard(byte[] out) {
        if (!started("GCR")) {
            return INVCALL;
        }
        boolean ctls = inputs[6].equals("1");
        display(ctls ? "APROXIME, INSIRA OU PASSE O CARTAO" : "INSIRA OU PASSE O CARTAO",
                ctls ? DSP_APPROACH_INSERT_SWIPE : DSP_INSERT_SWIPE);
        up("osIccOpen");
        if (ctls) {
            up("osPiccOpen");
        }
        int rc = waitFor(() -> {
            if (up("osIccDetect", 0) == 0) {
                cardType = 3;
            } else if (up("osMsrSwiped") == 0) {
                cardType = 0;
            } else if (ctls && piccDetect()) {
                cardType = 6;
            }
            return cardType >= 0;
        });
        if (rc == OK) {
            display("PROCESSANDO", DSP_PROCESSING);
            rc = cardType == 0 ? readMag(out) : readChip(out);
        }
        if (rc == OK) {
            up("osBeep", 1, 100);
        }
        if (rc != OK) {
            releaseCard();
        }
        return end(rc);
    }

    /** The AID records of the acquirer that the card may use: those listed in the input, else all of its type. */
    private List<String> candidates() {
        List<String> out = new ArrayList<>();
        String list = inputs[5];
        for (int i = 0; i < list.length(); i += 4) {
            String record = tables.get("1" + list.substring(i, i + 4));
            if (record != null) {
                out.add(record);
            }
        }
        if (list.isEmpty()) {
            for (Map.Entry<String, String> e : tables.entrySet()) {
                if (e.getKey().startsWith("1" + inputs[0]) && (inputs[1].equals("99") || e.getValue().startsWith(inputs[1], 42))) {
                    out.add(e.getValue());
                }
            }
        }
        return out;
    }

    private int readMag(byte[] out) {
        String tracks = magTracks();
        String track1 = tracks.substring(2, 2 + Integer.parseInt(tracks.substring(0, 2)));
        String track2 = tracks.substring(80, 80 + Integer.parseInt(tracks.substring(78, 80)));
        int sep = track2.indexOf('=');
        if (sep < 0 || track2.length() < sep + 8) {
            return ERRCARD;
        }
        String[] name = track1.split("\\^");
        String yymm = track2.substring(sep + 1, sep + 5);
        List<String> aids = candidates();
        aidRecord = aids.isEmpty() ? null : aids.get(0);
        int lastDay = LocalDate.of(2000 + Integer.parseInt(yymm.substring(0, 2)), Integer.parseInt(yymm.substring(2)), 1).lengthOfMonth();
        write(out, "00" + "0" + inputs[1] + record(aidRecord) + tracks + cardFields(track2.substring(0, sep), "00",
                "", track2.substring(sep + 5, sep + 8), name.length > 1 ? name[1] : "", yymm + lastDay, "000"));
        return OK;
    }

    /** The record and acquirer indexes of an AID record, in the order the library reads them. */
    private String record(String aid) {
        return aid == null ? "00" + inputs[0] : aid.substring(6, 8) + aid.substring(4, 6);
    }

    private static String cardFields(String pan, String psn, String label, String serviceCode, String name, String expiry,
                                     String country) {
        return String.format("%02d", pan.length()) + pad(pan, 19) + psn + pad(label, 16) + pad(serviceCode, 3)
                + pad(name.trim(), 26) + expiry + pad("", 29) + country;
    }

    /** Sends a command APDU (hex) to the card in use over ICC or PICC; the response ends with its status word. */
    private String apdu(String command) {
        return exchange(cardType == 6, cardType == 6 ? command + "00" : command);
    }

    private static String exchange(boolean contactless, String command) {
        if (contactless) {
            byte[] recv = new byte[1024];
            int[] len = new int[1];
            return up("osPiccTransfer", command, recv, len) == 0 ? Tlv.hex(recv, len[0]) : null;
        }
        byte[] data = command.length() > 10
                ? Tlv.bytes(command.substring(10, Math.min(command.length(), 10 + 2 * Integer.parseInt(command.substring(8, 10), 16))))
                : new byte[0];
        byte[] dataOut = new byte[1024], sw = new byte[2];
        int[] outLen = new int[1];
        int rc = up("osIccExchange", Tlv.bytes(command.substring(0, 8)), data, new int[]{256, data.length}, dataOut, sw, outLen);
        return rc == 0 ? Tlv.hex(dataOut, outLen[0]) + Tlv.hex(sw, 2) : null;
    }

    private static String lc(String data) {
        return String.format("%02X", data.length() / 2) + data;
    }

    /**
     * Selects the AID of the tables that the card has (when it has several, the cardholder picks one in a menu
     * of their labels), processes it and reads its records.
     */
    private int readChip(byte[] out) {
        if (cardType == 3 && up("osIccInit", 0, new byte[64]) != 0) {
            return ERRCARD;
        }
        emv.clear();
        aidRecord = null;
        List<String> records = new ArrayList<>(), aids = new ArrayList<>(), labels = new ArrayList<>();
        for (String record : candidates()) {
            String aid = record.substring(10, 10 + 2 * Integer.parseInt(record.substring(8, 10)));
            if (aids.contains(aid)) {
                continue; // one application, listed in records of several types: its first record is used
            }
            String r = apdu("00A40400" + lc(aid));
            if (r == null) {
                return ERRCARD;
            }
            if (r.endsWith("6A81")) {
                return CARDBLOCKED;
            }
            if (r.endsWith("9000")) {
                Map<String, String> fci = new HashMap<>();
                Tlv.parse(r.substring(0, r.length() - 4), fci);
                records.add(record);
                aids.add(aid);
                labels.add(Tlv.text(fci.getOrDefault("50", Tlv.asciiHex(record.substring(44, 60).trim()))));
            }
        }
        if (records.isEmpty()) {
            return CARDAPPNAV;
        }
        int choice = 0;
        if (records.size() > 1) {
            // the menu's answer: the chosen item, or below 0 when it was left (cancel, time-out, abort)
            choice = up("CBJMenu", "SELECIONE", labels.toArray(new String[0]), 60);
            if (abort) {
                abort = false;
                return INVCALL;
            }
        }
        if (choice < 0 || choice >= records.size()) {
            return CANCEL;
        }
        aidRecord = records.get(choice);
        String aid = aidRecord.substring(10, 10 + 2 * Integer.parseInt(aidRecord.substring(8, 10)));
        String selected = apdu("00A40400" + lc(aid));
        if (selected == null || !selected.endsWith("9000")) {
            return ERRCARD;
        }
        emv.put("9F06", aid);
        Tlv.parse(selected.substring(0, selected.length() - 4), emv);
        terminalData();
        String pdol = Tlv.dol(emv.getOrDefault("9F38", ""), emv);
        String r = apdu("80A80000" + lc("83" + lc(pdol)));
        if (r == null || !r.endsWith("9000")) {
            return ERRCARD;
        }
        r = r.substring(0, r.length() - 4);
        if (r.startsWith("80")) {
            Map<String, String> gpo = new HashMap<>();
            Tlv.parse(r, gpo);
            emv.put("82", gpo.get("80").substring(0, 4));
            emv.put("94", gpo.get("80").substring(4));
        } else {
            Tlv.parse(r, emv);
        }
        String afl = emv.getOrDefault("94", "");
        for (int i = 0; i + 8 <= afl.length(); i += 8) {
            int sfi = Integer.parseInt(afl.substring(i, i + 2), 16) | 4;
            for (int rec = Integer.parseInt(afl.substring(i + 2, i + 4), 16); rec <= Integer.parseInt(afl.substring(i + 4, i + 6), 16); rec++) {
                r = apdu(String.format("00B2%02X%02X", rec, sfi));
                if (r == null || !r.endsWith("9000")) {
                    return ERRCARD;
                }
                Tlv.parse(r.substring(0, r.length() - 4), emv);
            }
        }
        String track2 = emv.getOrDefault("57", "").replace('D', '=').replaceAll("F+$", "");
        String pan = emv.getOrDefault("5A", "").replaceAll("F+$", "");
        int sep = track2.indexOf('=');
        if (pan.isEmpty() || sep < 0 || !emv.containsKey("5F24")) {
            return ERRCARD;
        }
        String label = Tlv.text(emv.getOrDefault("50", Tlv.asciiHex(aidRecord.substring(44, 60).trim())));
        String tracks = "00" + pad("", 76) + String.format("%02d", Math.min(track2.length(), 37)) + pad(track2, 37) + "000" + pad("", 104);
        write(out, String.format("%02d", cardType) + "0" + aidRecord.substring(42, 44) + record(aidRecord) + tracks
                + cardFields(pan, zeros(emv.getOrDefault("5F34", "00"), 2), label, track2.substring(sep + 5, Math.min(sep + 8, track2.length())),
                Tlv.text(emv.getOrDefault("5F20", "")), emv.get("5F24"), zeros(emv.getOrDefault("5F28", "000"), 3)));
        return OK;
    }

    /** The terminal's data objects for this transaction, from the AID record, the input and the terminal. */
    private void terminalData() {
        String r = aidRecord;
        emv.put("9F02", inputs[2]);
        emv.put("9F03", "000000000000");
        emv.put("9A", inputs[3]);
        emv.put("9F21", inputs[4]);
        emv.put("9C", inputs[7]);
        emv.put("9F1A", zeros(r.substring(74, 77), 4));
        emv.put("5F2A", zeros(r.substring(77, 80), 4));
        emv.put("5F36", zeros(r.substring(80, 81), 2));
        emv.put("9F09", r.substring(62, 66));
        emv.put("9F16", Tlv.asciiHex(r.substring(81, 96)));
        emv.put("9F15", r.substring(96, 100));
        emv.put("9F1C", Tlv.asciiHex(r.substring(100, 108)));
        emv.put("9F33", r.substring(108, 114));
        emv.put("9F40", r.substring(114, 124));
        emv.put("9F35", r.substring(124, 126));
        emv.put("9F1E", Tlv.asciiHex(pad(upText("osRegGetValue", "ro.fac.sn"), 8)));
        emv.put("9F39", cardType == 6 ? "07" : "05");
        emv.put("95", "0000000000");
        emv.put("9B", "0000");
        emv.put("9F34", "3F0000");
        byte[] un = new byte[4];
        up("osGetRandom", 4, un);
        emv.put("9F37", Tlv.hex(un, 4));
    }

    // ---- PIN ----

    /** Reads a key map line of keymap.dat (logical index, type 0 PIN/1 data, mode, physical index) for the index. */
    private int physicalKey(int logical, int type) {
        try {
            for (String line : Files.readAllLines(new File(path, "keymap.dat").toPath())) {
                if (line.length() >= 6 && Integer.parseInt(line.substring(0, 2)) == logical && line.charAt(2) - '0' == type) {
                    return Integer.parseInt(line.substring(4, 6));
                }
            }
        } catch (IOException | RuntimeException e) {
            // no key map: the index is the PED's own
        }
        return logical;
    }

    /**
     * Takes the PIN on the PED: DUKPT (modes 2, 3) or master key (0, 1) under the mapped key, ISO 9564 format 0.
     * Returns the PED's code; block[0] gets the PIN block and KSN in hex.
     */
    private int takePin(int mode, int keyIndex, String pan, int min, int max, boolean bypass, String prompt, String[] block) {
        StringBuilder lengths = new StringBuilder(bypass ? "0" : "");
        for (int i = min; i <= max; i++) {
            lengths.append(lengths.length() > 0 ? "," : "").append(i);
        }
        up("osPedSetInterval", 0, 0);
        display(prompt, DSP_START_PIN);
        byte[] pinBlock = new byte[8], ksn = new byte[10];
        int key = physicalKey(keyIndex, 0);
        int rc = mode >= 2 ? up("osPedGetPinDukpt", key, pan, lengths.toString(), 32, PIN_TIMEOUT_MS, ksn, pinBlock)
                : up("osPedGetPinBlock", key, pan, lengths.toString(), 0, PIN_TIMEOUT_MS, pinBlock);
        display("", DSP_END_PIN);
        block[0] = Tlv.hex(pinBlock, 8) + Tlv.hex(ksn, 10);
        return rc;
    }

    /** The PED's codes (AndroidFactory.mapPedError): -3801 cancelled, -3802 time-out, -3803 no PIN entered. */
    private int pinResult(int pedCode) {
        if (abort) {
            abort = false;
            return INVCALL;
        }
        return pedCode == 0 ? OK : pedCode == -3801 ? CANCEL : pedCode == -3802 ? TIMEOUT : ERRPIN;
    }

    /** Input: mode, key index, working key, PAN length and PAN, PIN type, minimum and maximum length, message. */
    @Implementation
    protected int jPPStartGetPIN(String in) {
        try {
            String tail = in.substring(in.length() - 56);
            int panLength = Integer.parseInt(in.substring(35, in.length() - 56));
            String pan = tail.substring(0, 19).trim();
            int min = Integer.parseInt(tail.substring(20, 22)), max = Integer.parseInt(tail.substring(22, 24));
            if (pan.length() != panLength || min < 4 || max > 12 || min > max || "0123".indexOf(in.charAt(0)) < 0) {
                return INVPARM;
            }
            inputs = new String[]{in.substring(0, 1), in.substring(1, 3), pan, tail.substring(20, 22), tail.substring(22, 24), tail.substring(24).trim()};
        } catch (RuntimeException e) {
            return INVPARM;
        }
        return start("GPN", in);
    }

    @Implementation
    protected int jPPGetPIN(byte[] out) {
        if (!started("GPN")) {
            return INVCALL;
        }
        String[] block = new String[1];
        int rc = pinResult(takePin(inputs[0].charAt(0) - '0', Integer.parseInt(inputs[1]), inputs[2], Integer.parseInt(inputs[3]),
                Integer.parseInt(inputs[4]), false, inputs[5], block));
        if (rc == OK) {
            write(out, block[0]);
        }
        return end(rc);
    }

    // ---- EMV processing ----

    private static long hexValue(String s) {
        try {
            return Long.parseLong(s.trim(), 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void tvr(int octet, int bit) {
        long tvr = Long.parseLong(emv.get("95"), 16) | ((long) bit << (8 * (4 - octet)));
        emv.put("95", String.format("%010X", tvr));
    }

    /** Input: amount, cashback, exception list, force online, "0", mode, key index, working key, risk data, "000". */
    @Implementation
    protected int jPPStartGoOnChip(String in, String tags, String optionalTags) {
        if (aidRecord == null || (cardType != 3 && cardType != 6) || in == null || in.length() < 86) {
            return opened ? INVCALL : NOTOPEN;
        }
        inputs = new String[]{in.substring(0, 12), in.substring(12, 24), in.substring(24, 25), in.substring(25, 26),
                in.substring(27, 28), in.substring(28, 30), tags.substring(3) + optionalTags.substring(3)};
        emv.put("9F02", inputs[0]);
        emv.put("9F03", inputs[1]);
        return start("GOC", in);
    }

    @Implementation
    protected int jPPGoOnChip(byte[] out) {
        if (!started("GOC")) {
            return INVCALL;
        }
        display("PROCESSANDO", DSP_PROCESSING);
        String today = emv.get("9A");
        if (emv.get("5F24").compareTo(today) < 0) {
            tvr(2, 0x40);
        }
        if (emv.getOrDefault("5F25", "000000").compareTo(today) > 0) {
            tvr(2, 0x20);
        }
        tvr(1, 0x80); // offline data authentication is not performed
        // cardholder verification: the first rule of the card's CVM list that applies and the terminal supports
        boolean signature = false, onlinePin = false;
        String pin = "0".repeat(36);
        String cvm = emv.getOrDefault("8E", "");
        long amount = Long.parseLong(inputs[0]);
        String result = "3F0000";
        for (int i = 16; i + 4 <= cvm.length(); i += 4) {
            int method = Integer.parseInt(cvm.substring(i, i + 2), 16), condition = Integer.parseInt(cvm.substring(i + 2, i + 4), 16);
            long x = Long.parseLong(cvm.substring(0, 8), 16), y = Long.parseLong(cvm.substring(8, 16), 16);
            boolean applies = condition == 0 || condition == 2 || condition == 3 || (condition == 6 && amount < x)
                    || (condition == 7 && amount > x) || (condition == 8 && amount < y) || (condition == 9 && amount > y);
            if (!applies) {
                continue;
            }
            int code = method & 0x3F;
            if (code == 0x02 && (hexValue(emv.get("9F33")) & 0x4000) != 0) {
                String[] block = new String[1];
                int rc = takePin(Integer.parseInt(inputs[4]), Integer.parseInt(inputs[5]), emv.get("5A").replaceAll("F+$", ""),
                        4, 12, !bypassDisabled, "DIGITE A SENHA", block);
                if (rc != 0 && (rc != -3803 || bypassDisabled)) {
                    return end(pinResult(rc));
                }
                if (rc == 0) {
                    pin = block[0];
                    onlinePin = true;
                    tvr(3, 0x04);
                    result = String.format("%02X%02X02", method, condition);
                    break;
                }
                tvr(3, 0x08); // bypassed: PIN pad present, PIN not entered
            } else if (code == 0x1E) {
                signature = true;
                result = String.format("%02X%02X00", method, condition);
                break;
            } else if (code == 0x1F) {
                result = String.format("%02X%02X02", method, condition);
                break;
            }
            if ((method & 0x40) == 0) {
                tvr(3, 0x80);
                result = String.format("%02X%02X01", method, condition);
                break;
            }
        }
        emv.put("9F34", result);
        // terminal risk management and action analysis
        if (amount > hexValue(aidRecord.substring(156, 164))) {
            tvr(4, 0x80);
        }
        emv.put("9B", "E800");
        long tvr = Long.parseLong(emv.get("95"), 16);
        long denial = hexValue(aidRecord.substring(136, 146)) | hexValue(emv.getOrDefault("9F0E", "0000000000"));
        long online = hexValue(aidRecord.substring(146, 156)) | hexValue(emv.getOrDefault("9F0F", "FFFFFFFFFF"));
        int requested = (tvr & denial) != 0 ? 0x00 : (tvr & online) != 0 || inputs[3].equals("1") ? 0x80 : 0x40;
        String r = generateAc(requested, emv.getOrDefault("8C", ""));
        if (r == null) {
            return end(ERRCARD);
        }
        int cid = Integer.parseInt(emv.getOrDefault("9F27", "00"), 16) & 0xC0;
        decision = cid == 0x40 ? '0' : cid == 0x80 ? '2' : '1';
        String data = selected(inputs[6]);
        write(out, decision + (signature ? "1" : "0") + "000" + (onlinePin ? "1" : "0") + pin
                + String.format("%03d", data.length() / 2) + data);
        return end(OK);
    }

    /** GENERATE AC with the data of the DOL; its answer goes into the EMV data. */
    private String generateAc(int referenceControl, String dol) {
        String r = apdu(String.format("80AE%02X00", referenceControl) + lc(Tlv.dol(dol, emv)));
        if (r == null || !r.endsWith("9000")) {
            return null;
        }
        r = r.substring(0, r.length() - 4);
        if (r.startsWith("80")) {
            Map<String, String> f = new HashMap<>();
            Tlv.parse(r, f);
            String v = f.get("80");
            emv.put("9F27", v.substring(0, 2));
            emv.put("9F36", v.substring(2, 6));
            emv.put("9F26", v.substring(6, 22));
            emv.put("9F10", v.substring(22));
        } else {
            Tlv.parse(r, emv);
        }
        return r;
    }

    /** The EMV data objects of a tag list that the transaction has, as TLV in hex. */
    private String selected(String tagList) {
        StringBuilder sb = new StringBuilder();
        for (String tag : Tlv.tags(tagList)) {
            if (emv.containsKey(tag)) {
                sb.append(Tlv.encode(tag, emv.get(tag)));
            }
        }
        return sb.toString();
    }

    /** Input: communication status, "0", the acquirer's response code, the issuer's EMV data, "000"; tags. */
    @Implementation
    protected int jPPFinishChip(String in, String tags, byte[] out) {
        if (!opened) {
            return NOTOPEN;
        }
        if (aidRecord == null || decision == 0 || in == null || in.length() < 7) {
            return INVCALL;
        }
        boolean approved;
        try {
            int n = Integer.parseInt(in.substring(4, 7));
            Tlv.parse(in.substring(7, 7 + 2 * n), emv);
            if (decision == '2') {
                boolean online = in.charAt(0) == '0';
                String arc = online ? in.substring(2, 4) : "Z3"; // unable to go online
                emv.put("8A", Tlv.asciiHex(arc));
                if (generateAc(online && arc.equals("00") ? 0x40 : 0x00, emv.getOrDefault("8D", "")) == null) {
                    return ERRCARD;
                }
                approved = (Integer.parseInt(emv.getOrDefault("9F27", "00"), 16) & 0xC0) == 0x40;
            } else {
                approved = decision == '0';
            }
        } catch (RuntimeException e) {
            return INVPARM;
        }
        decision = 0;
        String data = selected(tags.length() > 3 ? tags.substring(3) : "");
        write(out, (approved ? "0" : "1") + String.format("%03d", data.length() / 2) + data + "00");
        return OK;
    }

    // ---- card removal ----

    @Implementation
    protected int jPPStartRemoveCard(String message) {
        return start("RMC", message == null ? "" : message);
    }

    @Implementation
    protected int jPPRemoveCard() {
        if (!started("RMC")) {
            return INVCALL;
        }
        display(input.isEmpty() ? "RETIRE O CARTAO" : input, DSP_REMOVE_CARD);
        int rc = cardType == 6 ? up("osPiccRemove") : waitFor(() -> up("osIccDetect", 0) != 0);
        if (rc == OK) {
            releaseCard();
        }
        return end(rc == OK ? OK : rc == INVCALL || rc == TIMEOUT ? rc : ERRCARD);
    }

    private void releaseCard() {
        if (cardType == 3) {
            up("osIccClose", 0);
        }
        cardType = -1;
        aidRecord = null;
        decision = 0;
        emv.clear();
    }

    // ---- encryption ----

    /** Input: mode (0/1 master key DES/3DES, 2/3 DUKPT), key index, working key, data (16 hex). */
    @Implementation
    protected int jPPEncryptBuffer(String in, byte[] out) {
        if (!opened) {
            return NOTOPEN;
        }
        if (in == null || in.length() != 51 || "0123".indexOf(in.charAt(0)) < 0) {
            return INVPARM;
        }
        int key = physicalKey(Integer.parseInt(in.substring(1, 3)), 1);
        String data = in.substring(35).trim();
        byte[] result = new byte[8], ksn = new byte[10];
        int rc = in.charAt(0) >= '2' ? up("calcDUKPTDes", key, 1, null, data, result, ksn)
                : up("osPedDes", key, new byte[8], data, 1, result);
        if (rc != 0) {
            return ERRPIN;
        }
        write(out, Tlv.hex(result, 8) + (in.charAt(0) >= '2' ? Tlv.hex(ksn, 10) : ""));
        return OK;
    }
    // ---- other functions of the library ----

    /** The version of the acquirer's tables. */
    @Implementation
    protected int jPPGetTimeStamp(String acquirer, byte[] out) {
        if (!opened) {
            return NOTOPEN;
        }
        String version = versions.get(acquirer);
        if (version == null) {
            return TABEXP;
        }
        write(out, version);
        return OK;
    }

    /** Input: mode and the DUKPT key index; answers the key's current KSN. */
    @Implementation
    protected int jPPGetDUKPT(String in, byte[] out) {
        if (!opened) {
            return NOTOPEN;
        }
        if (in == null || !in.matches("[23][0-9]{2}")) {
            return INVPARM;
        }
        byte[] ksn = new byte[10];
        if (up("osPedGetKsnDukpt", physicalKey(Integer.parseInt(in.substring(1)), 1), ksn) != 0) {
            return ERRPIN;
        }
        write(out, Tlv.hex(ksn, 10));
        return OK;
    }

    /** Input: byte count and the terminal parameters as TLV (hex); they are kept. */
    @Implementation
    protected int jPPChangeParameter(String in) {
        if (!opened) {
            return NOTOPEN;
        }
        try {
            if (in.length() != 2 + 2 * Integer.parseInt(in.substring(0, 2))) {
                return INVPARM;
            }
            Tlv.parse(in.substring(2), parameters);
        } catch (RuntimeException e) {
            return INVPARM;
        }
        return OK;
    }

    /** Input: byte count and a tag list (hex); answers the byte count and the kept parameters as TLV. */
    @Implementation
    protected int jPPGetParameter(String in, byte[] out) {
        if (!opened) {
            return NOTOPEN;
        }
        StringBuilder data = new StringBuilder();
        try {
            for (String tag : Tlv.tags(in.substring(2))) {
                if (parameters.containsKey(tag)) {
                    data.append(Tlv.encode(tag, parameters.get(tag)));
                }
            }
        } catch (RuntimeException e) {
            return INVPARM;
        }
        write(out, String.format("%03d", data.length() / 2) + data);
        return OK;
    }

    /** Input: slot (0 chip, 9 contactless), operation (0 power off, 1 power on, 2 command), byte count, command. */
    @Implementation
    protected int jPPStartChipDirect(String in) {
        if (in == null || !in.matches("[09][012][0-9]{3}([0-9A-Fa-f]{2})*")
                || in.length() != 5 + 2 * Integer.parseInt(in.substring(2, 5))) {
            return in != null && in.length() > 1 && in.charAt(1) == '3' ? NOFUNC : INVPARM;
        }
        return start("CHD", in);
    }

    @Implementation
    protected int jPPChipDirect(byte[] out) {
        if (!started("CHD")) {
            return INVCALL;
        }
        boolean contactless = input.charAt(0) == '9';
        String response = "";
        if (input.charAt(1) == '1') {
            byte[] atr = new byte[64];
            if (contactless ? !piccDetect() : up("osIccInit", 0, atr) != 0) {
                return end(ERRCARD);
            }
            response = contactless ? "" : Tlv.hex(atr, atr[0] + 1).substring(2);
        } else if (input.charAt(1) == '0') {
            if (contactless) {
                up("osPiccClose");
            } else {
                up("osIccClose", 0);
            }
        } else {
            response = exchange(contactless, input.substring(5));
            if (response == null) {
                return end(ERRCARD);
            }
        }
        write(out, String.format("%03d", response.length() / 2) + response);
        return end(OK);
    }

    // The engine's direct command channel (sendCommand/checkResponse), working-key definition and key map check
    // are not part of this stand-in.

    @Implementation
    protected int sendCommand(byte[] buffer, int length) {
        // Each of these four methods ignores its arguments, writes nothing into its buffers and
        // answers NOFUNC (18), so a caller always sees the function as unsupported here, whereas
        // the native engine carries out the command and reports its own result.
        return NOFUNC;
    }

    @Implementation
    protected int checkResponse(String function, byte[] buffer, int[] length) {
        return NOFUNC;
    }

    @Implementation
    protected int defineWKPAN(String encryptedBuffer, byte[] result) {
        return NOFUNC;
    }

    @Implementation
    protected int jCheckKeyMap(int posEntryMode, int pinCapability, int responseCode) {
        return NOFUNC;
    }
}
