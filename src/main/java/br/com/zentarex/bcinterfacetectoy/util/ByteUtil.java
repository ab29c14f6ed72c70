/*
 * Cuts a byte array at its first zero byte and returns the bytes before it as a new array.
 */
package br.com.zentarex.bcinterfacetectoy.util;

public final class ByteUtil {

    public static byte[] getPreenchido(byte[] array) {
        int count = 0;
        for (byte element : array) {
            if (element != (byte) 0x00) {
                count++;
            } else {
                // Stops at the first 0x00, e.g. {0x41, 0x42, 0x00, 0x43} gives {0x41, 0x42}; a
                // leading zero or an empty input gives an empty array.
                break;
            }
        }
        byte[] newArray = new byte[count];
        System.arraycopy(array, 0, newArray, 0, count);
        return newArray;
    }
}
