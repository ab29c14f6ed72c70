/*
 * Builds two static int tables at class load, each indexed by an ordinal and holding a case number
 * from 1 upward, so a switch can branch on table[ordinal]. codeMap reorders seven ordinals, while
 * stateMap sends ordinals 0, 1 and 2 to cases 1, 2 and 3. A slot left unset stays 0, which matches
 * no case.
 */
package app.printer.codes;

import util.ArrayUtil;

// Lookup tables that map enum ordinals to switch case numbers
public abstract class OrdinalMap {
    public static final int[] codeMap;
    public static final int[] stateMap;

    static {
        // Each write below sits in its own try, so a NoSuchFieldError in one is swallowed and
        // leaves that slot 0 while later writes still run; for example index 4 gets case 2.
        codeMap = new int[ArrayUtil.createArray(7).length];
        try {
            codeMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            codeMap[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            codeMap[3] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            codeMap[1] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            codeMap[2] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            codeMap[5] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            codeMap[6] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        stateMap = new int[ArrayUtil.createArray(3).length];
        try {
            stateMap[0] = 1;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            stateMap[1] = 2;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            stateMap[2] = 3;
        } catch (NoSuchFieldError unused10) {
        }
    }
}
