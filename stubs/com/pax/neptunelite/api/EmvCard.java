// Stand-in for PAX NeptuneLite: the EMV card behind the stand-in ICC and PICC readers (no vendor API).
// Its data come from the card.* keys of stubs/terminal.properties; a second application (card.aid2, card.label2)
// shares the other data, as on a combo card. It answers SELECT (PSE, PPSE, AID),
// GET PROCESSING OPTIONS, READ RECORD, GET DATA, VERIFY (plaintext PIN), GET CHALLENGE and GENERATE AC.
package com.pax.neptunelite.api;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import standin.terminal.TerminalSettings;

final class EmvCard {
    private static final String PSE = "1PAY.SYS.DDF01";
    private static final String PPSE = "2PAY.SYS.DDF01";
    // CDOL1: amount, other amount, country, TVR, currency, date, type, unpredictable number (29 bytes)
    private static final String CDOL1 = "9F02069F03069F1A0295055F2A029A039C019F3704";
    // CDOL2: authorisation response code, then the CDOL1 data (31 bytes)
    private static final String CDOL2 = "8A02" + CDOL1;

    private final boolean contactless;
    private String selected = "";
    private int atc;
    private int pinTries;
    private int generateAcCount;

    EmvCard(boolean contactless) {
        this.contactless = contactless;
        this.atc = Integer.parseInt(TerminalSettings.get("card.atc", "0001"), 16);
        this.pinTries = TerminalSettings.number("card.pinTries", 3);
    }

    private static String s(String key) {
        return TerminalSettings.get("card." + key);
    }

    static byte[] tlv(String tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] t = Crypto.hex(tag);
        out.write(t, 0, t.length);
        if (value.length > 127) {
            out.write(value.length > 255 ? 0x82 : 0x81);
            if (value.length > 255) {
                out.write(value.length >> 8);
            }
        }
        out.write(value.length & 0xFF);
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static byte[] h(String hex) {
        return Crypto.hex(hex.length() % 2 == 0 ? hex : hex + "F");
    }

    private static byte[] text(String v) {
        return v.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] sw(byte[] data, int sw) {
        return cat(data, new byte[]{(byte) (sw >> 8), (byte) sw});
    }

    /** The card's applications: AID and label of the first, then of the second if it has one. */
    private static String[] apps() {
        return s("aid2").isEmpty() ? new String[]{s("aid"), s("label")} : new String[]{s("aid"), s("label"), s("aid2"), s("label2")};
    }

    private static boolean isApp(String aid) {
        return aid.equals(s("aid")) || (!aid.isEmpty() && aid.equals(s("aid2")));
    }

    private byte[] directoryEntry() {
        byte[] entries = new byte[0];
        String[] apps = apps();
        for (int i = 0; i < apps.length; i += 2) {
            entries = cat(entries, tlv("61", cat(tlv("4F", h(apps[i])), tlv("50", text(apps[i + 1])), tlv("87", new byte[]{(byte) (i / 2 + 1)}))));
        }
        return entries;
    }

    private byte[] record(int sfi, int rec) {
        if (selected.equals(PSE) && sfi == 1 && rec == 1) {
            return tlv("70", directoryEntry());
        }
        if (!isApp(selected) || sfi != 1) {
            return null;
        }
        String expiry = s("expiry");
        if (rec == 1) {
            String track2 = s("pan") + "D" + expiry.substring(0, 4) + "201" + "0000000000000";
            return tlv("70", cat(tlv("57", h(track2)), tlv("5F20", text(s("name")))));
        }
        if (rec == 2) {
            return tlv("70", cat(tlv("5A", h(s("pan"))), tlv("5F24", h(expiry)), tlv("5F25", h(s("effective"))),
                    tlv("5F28", h(s("country"))), tlv("5F34", h(s("psn"))), tlv("9F42", h(s("currency"))),
                    tlv("9F07", h("FF00")), tlv("9F08", h("0002")), tlv("8C", h(CDOL1)), tlv("8D", h(CDOL2)),
                    tlv("8E", h("00000000" + "00000000" + TerminalSettings.get("card.cvm", "42031E031F00"))),
                    tlv("9F0D", h("0000000000")), tlv("9F0E", h("0000000000")), tlv("9F0F", h("0000000000"))));
        }
        return null;
    }

    /** Answers one command APDU (CLA INS P1 P2 [Lc data] [Le]) with its data and status word. */
    byte[] process(byte[] apdu) {
        if (apdu.length < 4) {
            return sw(new byte[0], 0x6700);
        }
        int ins = apdu[1] & 0xFF;
        int p1 = apdu[2] & 0xFF;
        int p2 = apdu[3] & 0xFF;
        byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + (apdu[4] & 0xFF))) : new byte[0];
        switch (ins) {
            case 0xA4:
                return select(new String(data, StandardCharsets.ISO_8859_1), Crypto.hex(data));
            case 0xA8:
                if (!isApp(selected)) {
                    return sw(new byte[0], 0x6985);
                }
                atc++;
                generateAcCount = 0;
                return sw(tlv("80", cat(h(s("aip")), h("08010200"))), 0x9000);
            case 0xB2: {
                byte[] rec = record(p2 >> 3, p1);
                return rec == null ? sw(new byte[0], 0x6A83) : sw(rec, 0x9000);
            }
            case 0xCA: {
                int tag = (p1 << 8) | p2;
                if (tag == 0x9F36) {
                    return sw(tlv("9F36", new byte[]{(byte) (atc >> 8), (byte) atc}), 0x9000);
                }
                if (tag == 0x9F17) {
                    return sw(tlv("9F17", new byte[]{(byte) pinTries}), 0x9000);
                }
                return sw(new byte[0], 0x6A88);
            }
            case 0x20:
                return verify(data);
            case 0x84: {
                byte[] challenge = new byte[8];
                new SecureRandom().nextBytes(challenge);
                return sw(challenge, 0x9000);
            }
            case 0xAE:
                return generateAc(p1 & 0xC0, data);
            default:
                return sw(new byte[0], 0x6D00);
        }
    }

    private byte[] select(String name, String hexName) {
        if (name.equals(PSE) && !contactless) {
            selected = PSE;
            return sw(tlv("6F", cat(tlv("84", text(name)), tlv("A5", tlv("88", new byte[]{1})))), 0x9000);
        }
        if (name.equals(PPSE) && contactless) {
            selected = PPSE;
            return sw(tlv("6F", cat(tlv("84", text(name)), tlv("A5", tlv("BF0C", directoryEntry())))), 0x9000);
        }
        String[] apps = apps();
        for (int i = 0; i < apps.length; i += 2) {
            String aid = apps[i];
            if (hexName.length() >= 10 && aid.startsWith(hexName)) {
                selected = aid;
                return sw(tlv("6F", cat(tlv("84", h(aid)), tlv("A5", cat(tlv("50", text(apps[i + 1])),
                        tlv("87", new byte[]{(byte) (i / 2 + 1)}), tlv("5F2D", text("ptenes")))))), 0x9000);
            }
        }
        selected = "";
        return sw(new byte[0], 0x6A82);
    }

    private byte[] verify(byte[] block) {
        if (pinTries == 0) {
            return sw(new byte[0], 0x6983);
        }
        String digits = Crypto.hex(block);
        int len = block.length > 0 ? block[0] & 0x0F : 0;
        String entered = digits.length() >= 2 + len ? digits.substring(2, 2 + len) : "";
        if (entered.equals(TerminalSettings.get("pin"))) {
            pinTries = TerminalSettings.number("card.pinTries", 3);
            return sw(new byte[0], 0x9000);
        }
        pinTries--;
        return sw(new byte[0], 0x63C0 | pinTries);
    }

    private byte[] generateAc(int requested, byte[] data) {
        if (!isApp(selected)) {
            return sw(new byte[0], 0x6985);
        }
        generateAcCount++;
        int cid;
        if (TerminalSettings.flag("card.decline") || requested == 0x00) {
            cid = 0x00;
        } else if (generateAcCount == 1) {
            // the card asks to go online: a TC request gets an ARQC
            cid = 0x80;
        } else {
            // second GENERATE AC: approved only when the issuer's response code (first CDOL2 item) is "00"
            boolean approved = data.length >= 2 && data[0] == '0' && data[1] == '0';
            cid = approved && requested == 0x40 ? 0x40 : 0x00;
        }
        byte[] atcBytes = {(byte) (atc >> 8), (byte) atc};
        byte[] cryptogram = Crypto.mac(TerminalSettings.hex("card.key"), cat(data, h(s("aip")), atcBytes));
        byte[] iad = h("0110" + String.format("%02X", cid) + "00000000");
        return sw(tlv("77", cat(tlv("9F27", new byte[]{(byte) cid}), tlv("9F36", atcBytes), tlv("9F26", cryptogram),
                tlv("9F10", iad))), 0x9000);
    }
}
