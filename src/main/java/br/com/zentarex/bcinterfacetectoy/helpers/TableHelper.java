/*
 * Builds fixed-width text records for three terminal tables (public keys, application parameters
 * and revoked certificates), plus a two-digit prefix for any text. Each public builder appends
 * fixed literals, numeric fields padded by String.format and byte arrays decoded to text. Most
 * application-record fields then pass through formatStringHelper, which cuts overlong values and
 * turns spaces into zeros. The caller passes the record position as sizes, and no state is kept
 * between calls. The application record announces one of three lengths, chosen from which optional
 * contactless fields are set, and appends only the matching trailing groups.
 */
package br.com.zentarex.bcinterfacetectoy.helpers;

import br.com.zentarex.bcinterfacetectoy.model.TabelaAID;
import br.com.zentarex.bcinterfacetectoy.model.TabelaCAPK;
import br.com.zentarex.bcinterfacetectoy.model.TabelaCertificadosRevogados;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Keeps no fields, so one instance can build any number of records in any order.
 */
public final class TableHelper { // classe factory para criacao de tabelas

    /**
     * Fits a formatted value to a width. Values longer than maxSize are cut to their first maxSize
     * characters and keep any spaces. Otherwise, when zero is set, every space becomes '0',
     * including spaces inside the value and not only padding. For example, "%10s" of "ABC" gives
     * seven spaces then ABC, returned as "0000000ABC". Shorter values are never padded here, so
     * callers pad with String.format first.
     */
    private String formatStringHelper(String input, int maxSize, boolean zero){

        if (maxSize < input.length()) { //string with biggest size than allowed
            return input.substring(0, maxSize); //get first maxSize characters
        } else if(zero){ // Complete with 0 if the size is smaller than input size
            return input.replace(' ','0');
        } else { // no change in input
            return input;
        }
    }

    /**
     * Zero-filling variant used by most fields of the application record.
     */
    private String formatStringHelper(String input, int maxSize){

        return formatStringHelper(input, maxSize, true);
    }

    /**
     * Decodes with the platform default charset. A null or empty array gives an empty string,
     * which the caller's "%10s" pads to ten spaces and formatStringHelper turns into "0000000000".
     */
    private String getByteArrayAndConvertToString(byte[] inputBytes, int maxSize){
        byte[] copyInput;
        if (inputBytes == null || inputBytes.length == 0){
            copyInput = new byte[0];
        } else{
            copyInput = inputBytes;
        }
        return new String(copyInput);
    }
    /**
     * True when any of the three contactless action-code arrays holds at least one byte.
     * inputTLEHelper consults it only after is340Size has returned false.
     */
    private boolean is314Size(TabelaAID tabelaAID){
        return (tabelaAID.getTerminalDefaultActionCodeContactless() != null && tabelaAID.getTerminalDefaultActionCodeContactless().length != 0)
             || (tabelaAID.getTerminalDenialActionCodeContactless() != null && tabelaAID.getTerminalDenialActionCodeContactless().length != 0)
                     || (tabelaAID.getTerminalOnlineActionCodeContactless() != null && tabelaAID.getTerminalOnlineActionCodeContactless().length != 0);
    }
    /**
     * True when any 340-group field is present. The two contactless capability arrays and the
     * mobile limit count only when non-empty, while the mobile CVM and issuer-script values count
     * as soon as they are non-null.
     */
    private boolean is340Size(TabelaAID tabelaAID){
        return (tabelaAID.getTerminalCapabilitiesContactless() != null && tabelaAID.getTerminalCapabilitiesContactless().length != 0)
                || tabelaAID.getMobileCVMSupport() != null
                || (tabelaAID.getAdditionalTerminalCapabilitiesContactless() != null && tabelaAID.getAdditionalTerminalCapabilitiesContactless().length != 0)
                || (tabelaAID.getContactlessTransactionLimitMobile() != null && tabelaAID.getContactlessTransactionLimitMobile().length != 0)
                || tabelaAID.getContactlessIssuerScriptsSupport() != null;
    }
    /**
     * A null char becomes '0', so each one-character field keeps its width.
     */
    private char treatCharInput(Character input){
        return input != null ? input : '0';
    }

    /**
     * Appends the public-key record field by field, with sizes written as the two-digit record
     * position. When every value fits its width the result is 613 characters: 34 before the
     * modulus, the 496-character modulus, then the flag, 40 checksum characters and 42 closing
     * zeros.
     */
    public String inputCapkHelper(TabelaCAPK tabelaCAPK, int sizes) {

        StringBuilder stringCapk = new StringBuilder();

        stringCapk.append("01");
        stringCapk.append("61");
        stringCapk.append("12");
        // These numeric fields go through String.format alone, so a value above 99 widens the
        // record rather than being cut.
        stringCapk.append(String.format("%02d", tabelaCAPK.getIdentificadorRedeCredenciadora())); // id rede credenciadora

        stringCapk.append(String.format("%02d",sizes)); // id registro / posicao na tabela de capk

        // tamanho fixo de 10 digitos
        stringCapk.append(String.format("%10s", new String(tabelaCAPK.getRegisteredApplicationProviderIdentifier())));

        // The identifier above and this index are right-aligned with spaces, not zeros, because no
        // replace follows either format.
        stringCapk.append(String.format("%2s", new String(tabelaCAPK.getCertificationAuthorityPublicKeyIndex())));

        stringCapk.append("00"); // identificador

        // A zero stored length is derived from the hex text at two characters per byte, so
        // exponent "03" gives 1. That exponent is then left-aligned and zero-filled to "030000".
        // %01d only sets a minimum width, so a length of 10 or more takes two characters.
        if(tabelaCAPK.getExponentLength() == 0) { // tamanho do campo de expoente
            stringCapk.append(String.format("%01d", tabelaCAPK.getPublicKeyExponent().length / 2)); // indica o tamanho da string de exponent/2 para hexa
        } else{ //campo de tamanho preenchido
            stringCapk.append(String.format("%01d", tabelaCAPK.getExponentLength()));
        }

        // tamanho fixo de 6 bytes para o expoente
        stringCapk.append(String.format("%-6s", new String(tabelaCAPK.getPublicKeyExponent())).replace(' ', '0'));

        // A zero modulus length is likewise half the hex text, so 256 characters give "128". The
        // modulus is decoded as ISO-8859-1 and left-aligned, so 240 zeros follow to reach 496.
        if(tabelaCAPK.getPublicKeyModulusLength() == 0){ //tamanho da chave publica
            stringCapk.append(String.format("%03d" , tabelaCAPK.getPublicKeyModulus().length/2));
        } else { // campo de tamanho preenchido da chave publica
            stringCapk.append(String.format("%03d", tabelaCAPK.getPublicKeyModulusLength()));
        }

        // tamanho fixo de 496 para a chave publica
        stringCapk.append(String.format("%-496s", new String(tabelaCAPK.getPublicKeyModulus(),
                StandardCharsets.ISO_8859_1)).replace(' ','0'));

        // A checksum counts as present only with more than one byte. The flag and the 40-character
        // field below use the same test, so they always agree.
        stringCapk.append(tabelaCAPK.getPublicKeyChecksum() != null && tabelaCAPK.getPublicKeyChecksum().length > 1 ? "1" : "0"); // indica se tem o checksum caso nao escreve o 0 e 40 zeros ao lado
        if(tabelaCAPK.getPublicKeyChecksum() != null && tabelaCAPK.getPublicKeyChecksum().length > 1){
            // Right-aligned with spaces, and a checksum longer than 40 characters is not cut.
            stringCapk.append(String.format("%40s", new String(tabelaCAPK.getPublicKeyChecksum())));
        } else {
            char[] zeros = new char[40];
            Arrays.fill(zeros, '0');
            stringCapk.append(new String(zeros)); // 40 zeros
        }
        // The 42 closing zeros are written whether or not a checksum was given.
        char[] zeros = new char[42];
        Arrays.fill(zeros, '0');
        stringCapk.append(new String(zeros)); // 42 zeros
        return stringCapk.toString();
    }

    /**
     * Builds the application record. Counting from the three length digits through the "Y1Z1Y3Z3"
     * literal, the base fields total exactly 284 characters when each value fits its width. The
     * 314 group adds three 10-character action codes (30). The 340 group adds 6+1+10+8+1 = 26,
     * provided the mobile CVM value prints as one character.
     */
    public String inputTLEHelper(TabelaAID tabelaAID, int sizes){

        int loadSize;
        StringBuilder stringTLE = new StringBuilder();

        stringTLE.append("01");

        // The 340 test runs first because a 340 record also carries the 314 group. A record with
        // only 340-group fields still writes the three contactless action codes, as zeros.
        if(is340Size(tabelaAID)){
            stringTLE.append("340");
            loadSize = 340;
        } else if(is314Size(tabelaAID)){
            stringTLE.append("314");
            loadSize = 314;
        } else {
            stringTLE.append("284");
            loadSize = 284;
        }

        stringTLE.append("1"); // definicao da tabela (tle)
        // %02d never truncates, so formatStringHelper caps the value: 123 formats as "123" and is
        // cut to "12".
        stringTLE.append(formatStringHelper(String.format("%02d",tabelaAID.getIdentificadorRedeCredenciadora()), 2)); // id rede credenciadora

        stringTLE.append(formatStringHelper(String.format("%02d",sizes), 2)); // id registro / posicao na tabela

        // tamanho do campo AID
        if(tabelaAID.getTamanhoApplicationIdentifier() == 0){
            // With no stored length, the AID length is half its hex text, so 14 characters give
            // "07". The left-aligned AID field after it then gets 18 trailing zeros to fill 32.
            stringTLE.append(formatStringHelper(String.format("%02d",
                    tabelaAID.getApplicationIdentifier().length / 2), 2)); // tamanho
        } else {
            stringTLE.append(formatStringHelper(String.format("%02d", tabelaAID.getTamanhoApplicationIdentifier()), 2)); // tamanho
        }

        // campo AID
        stringTLE.append(formatStringHelper(String.format("%-32s",
                getByteArrayAndConvertToString(tabelaAID.getApplicationIdentifier(), 32)), 32));

        stringTLE.append(formatStringHelper(String.format("%02d", tabelaAID.getTipoAplicacaoCartao()), 2)); // tipo aplicacao cartao

        // The only field built with zero off, so the label's trailing padding stays as spaces; a
        // label longer than 16 is cut.
        stringTLE.append(formatStringHelper(String.format("%-16s", tabelaAID.getEtiquetaDefaultAplicacao()), 16, false)); // etiqueta da aplicacao do cartao

        stringTLE.append("03"); // numero de versoes

        // Versions are right-aligned: a missing version becomes "0000" and a two-character one
        // gains two leading zeros.
        stringTLE.append(formatStringHelper(String.format("%4s",
                getByteArrayAndConvertToString(tabelaAID.getTerminalApplicationVer1(), 4) ), 4)); // versao do cartao # 1

        stringTLE.append(formatStringHelper(String.format("%4s",
                getByteArrayAndConvertToString(tabelaAID.getTerminalApplicationVer2(), 4) ), 4)); // versao do cartao # 2

        stringTLE.append(formatStringHelper(String.format("%4s",
                getByteArrayAndConvertToString(tabelaAID.getTerminalApplicationVer3(), 4) ), 4)); // versao do cartao # 3

        stringTLE.append(formatStringHelper(String.format("%03d", tabelaAID.getTerminalCountryCode()), 3)); // codigo pais terminal

        stringTLE.append(formatStringHelper(String.format("%03d", tabelaAID.getTransactionCurrencyCode()), 3)); // codigo da transacao de moeda

        stringTLE.append(formatStringHelper(String.format("%1d", tabelaAID.getTransactionCurrencyExponent()), 3)); // código do expoente monetário da transação

        // Left-aligned text fields such as the merchant and terminal identifiers get trailing
        // zeros, and any space inside the value also becomes '0'.
        stringTLE.append(formatStringHelper(String.format("%-15s", tabelaAID.getMerchantIdentifier()), 15)); // id do mercader

        stringTLE.append(formatStringHelper(String.format("%04d", tabelaAID.getMerchantCategoryCode()), 4)); // mcc do mercador

        stringTLE.append(formatStringHelper(String.format("%-8s", tabelaAID.getTerminalIdentification()), 8)); // id terminal

        stringTLE.append(formatStringHelper(String.format("%6s",
                getByteArrayAndConvertToString(tabelaAID.getTerminalCapabilities(), 6) ), 6)); // capacidades no terminal

        stringTLE.append(formatStringHelper(String.format("%10s", getByteArrayAndConvertToString(tabelaAID.getAdditionalTerminalCapabilities(), 10)), 10)); // capacidades adicionais no terminal

        stringTLE.append(formatStringHelper(String.format("%02d", tabelaAID.getTerminalType()), 2)); // tipo de terminal

        // (IAC-DEFAULT)
        stringTLE.append(formatStringHelper(String.format("%10s", getByteArrayAndConvertToString(tabelaAID.getTerminalDefaultActionCode(), 10)), 10)); // acao de codigo default do terminal

        // (IAC-DENIAL)
        stringTLE.append(formatStringHelper(String.format("%10s", getByteArrayAndConvertToString(tabelaAID.getTerminalDenialActionCode(), 10)), 10)); // acao de negacao

        // (IAC-ONLINE)
        stringTLE.append(formatStringHelper(String.format("%10s", getByteArrayAndConvertToString(tabelaAID.getTerminalOnlineActionCode(), 10)), 10)); // acao para transacao online

        // Amounts are right-aligned, so digits keep their value with leading zeros: "1000" becomes
        // "00001000".
        stringTLE.append(formatStringHelper(String.format("%8s", getByteArrayAndConvertToString(tabelaAID.getTerminalFloorLimit(), 8)), 8)); // valor limite de transacao

        // A null argument would format through %c as "null" and be cut to "n", so treatCharInput
        // substitutes '0' first.
        stringTLE.append(formatStringHelper(String.format("%c", treatCharInput(tabelaAID.getTransactionCategoryCode())), 1)); // categoria de transacao

        stringTLE.append(formatStringHelper(String.format("%c", treatCharInput(tabelaAID.getContactlessZeroAction())), 1)); // zero mode

        stringTLE.append(formatStringHelper(String.format("%c", treatCharInput(tabelaAID.getContactlessMode())), 1)); // contactless mode

        stringTLE.append(formatStringHelper(String.format("%8s", getByteArrayAndConvertToString(tabelaAID.getContactlessTransactionLimit(), 8)), 8)); // contactless transaction limit

        stringTLE.append(formatStringHelper(String.format("%8s", getByteArrayAndConvertToString(tabelaAID.getContactlessFloorLimit(), 8)), 8)); // contactless floor limit

        stringTLE.append(formatStringHelper(String.format("%8s", getByteArrayAndConvertToString(tabelaAID.getContactlessCvmRequiredLimit(), 8)), 8)); // CVM required limit

        stringTLE.append(formatStringHelper(String.format("%4s", getByteArrayAndConvertToString(tabelaAID.getMagStripeApplicationVersionNumber(), 4)), 4)); // mag stripe application version number

        stringTLE.append("0"); // tamanho fixo

        // Both object lists are right-aligned in 40 characters, so a short list gets leading zeros
        // and an absent one is 40 zeros.
        stringTLE.append(formatStringHelper(String.format("%40s", getByteArrayAndConvertToString(tabelaAID.getDefaultTransactionCertificateDataObjectList(), 40)), 40)); // TDOL

        stringTLE.append(formatStringHelper(String.format("%40s", getByteArrayAndConvertToString(tabelaAID.getDefaultDynamicDataAuthenticationDataObjectList(), 40)), 40)); // DDOL

        // Written in every record, closing the 284-character base before any optional group.
        stringTLE.append("Y1Z1Y3Z3");

        // Written only for 314 and 340 records. These contactless codes are filled exactly like
        // the contact action codes above.
        if (loadSize >= 314) {
            stringTLE.append(formatStringHelper(String.format("%10s", getByteArrayAndConvertToString(tabelaAID.getTerminalDefaultActionCodeContactless(), 10)), 10, true)); // acao de codigo default do terminal

            stringTLE.append(formatStringHelper(String.format("%10s", getByteArrayAndConvertToString(tabelaAID.getTerminalDenialActionCodeContactless(), 10)), 10, true)); // acao de negacao

            stringTLE.append(formatStringHelper(String.format("%10s", getByteArrayAndConvertToString(tabelaAID.getTerminalOnlineActionCodeContactless(), 10)), 10, true)); // acao para transacao online

            // 340 grupo
            if (loadSize >= 340) {

                stringTLE.append(formatStringHelper(String.format("%6s", getByteArrayAndConvertToString(tabelaAID.getTerminalCapabilitiesContactless(), 6)), 6, true));
                // Appended without width control, so the record grows by however many characters
                // toString returns; null writes "0".
                stringTLE.append( tabelaAID.getMobileCVMSupport() != null ? tabelaAID.getMobileCVMSupport().toString() :
                        "0"); //mobile CVM support

                stringTLE.append(formatStringHelper(String.format("%10s", getByteArrayAndConvertToString(tabelaAID.getAdditionalTerminalCapabilitiesContactless(), 10)), 10, true)); // capacidades adicionais no terminal

                stringTLE.append(formatStringHelper(String.format("%8s", getByteArrayAndConvertToString(tabelaAID.getContactlessTransactionLimitMobile(), 8)), 8, true)); // transaction limit mobile

                // A null value writes '0'; otherwise the value is appended unformatted.
                stringTLE.append(tabelaAID.getContactlessIssuerScriptsSupport() != null ? tabelaAID.getContactlessIssuerScriptsSupport() :
                    '0'); //contactless issuer script support
            }
        }
        return stringTLE.toString();
    }

    /**
     * Prefixes the text with the two-digit position: 5 gives "05" plus the text, and 123 is cut to
     * "12".
     */
    public String inputTLIHelper(int sizes, String text){
        return formatStringHelper(String.format("%02d", sizes), 2) + text;
    }

    /**
     * Builds the revoked-certificate record from three literals, the two-digit network id and
     * position, then the identifier, key index and serial number right-aligned with spaces. That
     * is 28 characters when each value fits its width, and since nothing is cut or zero-filled,
     * longer values widen the record.
     */
    public String inputTableRevog(TabelaCertificadosRevogados tabelaCertificadosRevogados, int sizes){

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("01");
        stringBuilder.append("02");
        stringBuilder.append("63");
        stringBuilder.append(String.format("%02d", tabelaCertificadosRevogados.getIdentificadorRedeCredenciadora()));
        stringBuilder.append(String.format("%02d", sizes));
        stringBuilder.append(String.format("%10s", new String(tabelaCertificadosRevogados.getRegisteredApplicationProviderIdentifier())));
        stringBuilder.append(String.format("%2s", new String(tabelaCertificadosRevogados.getCertificationAuthorityPublicKeyIndex())));
        stringBuilder.append(String.format("%6s",new String(tabelaCertificadosRevogados.getCertificateSerialNumber())));

        return stringBuilder.toString();
    }
}
