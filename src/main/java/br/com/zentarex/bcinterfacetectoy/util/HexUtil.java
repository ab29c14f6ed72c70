package br.com.zentarex.bcinterfacetectoy.util;

/**
 * Utilitário para tratamento de informações hexadecimais
 */
public final class HexUtil {

    private static final char[] CHARS_TABLES = "0123456789ABCDEF".toCharArray();

    /**
     * Indexed by the character code masked to 7 bits. Entries the static block never sets stay 0,
     * so parseHex turns unknown characters into zero nibbles.
     */
    private static final byte[] s_byteDigit = new byte[128];

    static {
        for (byte b = 0; b < 10; b++) {
            s_byteDigit['0' + b] = b;
            s_byteDigit['A' + b] = (byte) (10 + b);
            s_byteDigit['a' + b] = (byte) (10 + b);
        }
    }

    /**
     * Retorna a representação em string dos números binario passados
     *
     * @param vector número binario
     * @return string correspondente
     */
    public static String toHexString(byte[] vector) {
        return toHexString(vector, 0, vector.length);
    }

    /**
     * Retorna a representação em string dos números binario passados
     *
     * @param vector número binario
     * @param pos    posição no vetor
     * @param size   quantidade de bytes a converter
     * @return string correspondente
     */
    public static String toHexString(byte[] vector, final int pos, final int size) {
        // Two output characters per byte. If pos + size runs past the end of vector, this throws
        // ArrayIndexOutOfBoundsException partway through.
        char[] readableHex = new char[size * 2];
        int indexHex = 0;
        for (int index = pos; index < pos + size; index++) {
            final byte valueByte = vector[index];
            // The mask undoes sign extension, so (byte) 0xAB becomes 171 and prints "AB" instead
            // of indexing the table with a negative value.
            final int lsb = (valueByte & 0x000000FF);
            readableHex[indexHex++] = CHARS_TABLES[(lsb & 0x000000F0) >>> 4];
            readableHex[indexHex++] = CHARS_TABLES[lsb & 0x0000000F];
        }
        return new String(readableHex);
    }

    /**
     * Converte string hexadecimal em vetor de bytes
     *
     * @param hexString string com formato hexadecimal
     * @return Retorna vetor de bytes com valores hexadecimais
     */
    public static byte[] hexStringToByteArray(String hexString) throws IllegalArgumentException {
        if(hexString == null){
            throw new IllegalArgumentException("String nula");
        }
        int len = hexString.length();
        // An odd length is rejected before anything is allocated, so the loop can always read
        // charAt(i + 1).
        if(len % 2 != 0){
            throw new IllegalArgumentException("String tem que conter um valor par de caracteres: length[" + hexString.length() + "] String: " + hexString);
        }
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Character.digit accepts both upper and lower case and returns -1 for any non-hex
            // character, which the check below turns into an exception.
            byte a = (byte) Character.digit(hexString.charAt(i), 16);
            byte b = (byte) Character.digit(hexString.charAt(i + 1), 16);
            if (a == -1 || b == -1) {
                throw new IllegalArgumentException("String deve ser um HexaDecimal (0-F): " + hexString);
            }
            // Example: "7F" gives (7 << 4) + 15 = 127. "FF" gives 255, which the byte cast stores
            // as -1.
            data[i / 2] = (byte) ((a << 4) + b);
        }
        return data;
    }

    /**
     * Verifica se uma string é um hexadecimal válido.
     *
     * @param input A string a ser verificada.
     * @return {@code true} se a string for um hexadecimal válido, {@code false} caso contrário.
     */
    public static boolean isHexadecimal(String input) {
        // Only format is checked, not length. An odd-length string such as "ABC" returns true here
        // but is rejected by hexStringToByteArray.
        if (input == null || input.isEmpty()) {
            return false;
        }

        // Remove o prefixo "0x" ou "0X" se presente
        String cleanedInput = input.startsWith("0x") || input.startsWith("0X") ? input.substring(2) : input;

        // Verifica se a string contém apenas caracteres hexadecimais (0-9, a-f, A-F)
        return cleanedInput.matches("[0-9a-fA-F]+");
    }

    /**
     * Converte string hexadecimal em vetor de bytes
     *
     * @param hexString string com formato hexadecimal
     * @return Retorna vetor de bytes com valores hexadecimais
     */
    public static byte[] parseHex(String hexString) {
        // No validation, unlike hexStringToByteArray. Newlines and spaces are dropped, a trailing
        // odd character is ignored because the length is halved, and a null argument throws
        // NullPointerException. Example: "0a ff" becomes {0x0A, (byte) 0xFF}.
        String str = hexString.replace("\n", "").replace(" ", "")
                .toUpperCase();
        char[] charArray = str.toCharArray();
        final byte[] ret = new byte[charArray.length / 2];
        for (int i = 0, j = 0; i < ret.length; ++i) {
            // Masking with 0x7F keeps the index inside the 128-entry table, even for non-ASCII
            // characters.
            ret[i] = (byte) ((s_byteDigit[0x7F & charArray[j++]] << 4) + s_byteDigit[0x7F & charArray[j++]]);
        }
        return ret;
    }
}
