/*
 * Carries one AID table record to the pinpad as public final fields that the constructor sets
 * once, in argument order. Nothing is validated or copied, so each byte array stays shared with
 * the caller, and changing it later changes the record. The int fields always hold a value. The
 * Character fields are boxed and may be null.
 */
package app.emv;

/**
 * One AID table record as parsed from the gateway's fixed-width text (ConnectorConverterKt), in
 * the field order of the pinpad's TabelaAID.
 */
public final class AidEntry {
    /**
     * Position of this record in the table; no range is checked.
     */
    public final int registryIndex;
    public final byte[] applicationIdentifier;
    public final int cardApplicationType;
    public final String defaultApplicationLabel;
    public final byte[] terminalApplicationVer1;
    public final byte[] terminalApplicationVer2;
    public final byte[] terminalApplicationVer3;
    /**
     * Kept as an int, so the leading zero of a three-digit numeric code is not kept: 076 is held
     * as 76.
     */
    public final int terminalCountryCode;
    public final int transactionCurrencyCode;
    /**
     * Under EMV this is the number of decimal places in amounts, so with exponent 2 an amount of
     * 1050 means 10.50.
     */
    public final int transactionCurrencyExponent;
    public final String merchantIdentifier;
    public final int merchantCategoryCode;
    public final String terminalIdentification;
    public final byte[] terminalCapabilities;
    public final byte[] additionalTerminalCapabilities;
    public final int terminalType;
    /**
     * Action codes for the contact interface. The contactless ones, from
     * terminalDefaultActionCodeContactless on, are separate fields and are not derived from these.
     */
    public final byte[] terminalDefaultActionCode;
    public final byte[] terminalDenialActionCode;
    public final byte[] terminalOnlineActionCode;
    /**
     * Held as raw bytes rather than a number, so its length and encoding are whatever the caller
     * passed.
     */
    public final byte[] terminalFloorLimit;
    /**
     * Boxed Character, unlike the int fields, so null is possible and unboxing it would throw.
     */
    public final Character transactionCategoryCode;
    public final Character contactlessZeroAction;
    public final Character contactlessMode;
    public final byte[] contactlessTransactionLimit;
    public final byte[] contactlessFloorLimit;
    public final byte[] contactlessCvmRequiredLimit;
    public final byte[] magStripeApplicationVersionNumber;
    public final byte[] defaultTransactionCertificateDataObjectList;
    public final byte[] defaultDynamicDataAuthenticationDataObjectList;
    public final byte[] terminalDefaultActionCodeContactless;
    public final byte[] terminalDenialActionCodeContactless;
    public final byte[] terminalOnlineActionCodeContactless;
    public final byte[] terminalCapabilitiesContactless;
    public final Character mobileCvmSupport;
    public final byte[] additionalTerminalCapabilitiesContactless;
    public final byte[] contactlessTransactionLimitMobile;
    public final Character contactlessIssuerScriptsSupport;

    /**
     * All 37 parameters are positional, and many share the type byte[], so swapping two of them
     * compiles without any warning.
     */
    public AidEntry(int registryIndex, byte[] applicationIdentifier, int cardApplicationType, String defaultApplicationLabel, byte[] terminalApplicationVer1, byte[] terminalApplicationVer2, byte[] terminalApplicationVer3, int terminalCountryCode, int transactionCurrencyCode, int transactionCurrencyExponent, String merchantIdentifier, int merchantCategoryCode, String terminalIdentification, byte[] terminalCapabilities, byte[] additionalTerminalCapabilities, int terminalType, byte[] terminalDefaultActionCode, byte[] terminalDenialActionCode, byte[] terminalOnlineActionCode, byte[] terminalFloorLimit, Character transactionCategoryCode, Character contactlessZeroAction, Character contactlessMode, byte[] contactlessTransactionLimit, byte[] contactlessFloorLimit, byte[] contactlessCvmRequiredLimit, byte[] magStripeApplicationVersionNumber, byte[] defaultTransactionCertificateDataObjectList, byte[] defaultDynamicDataAuthenticationDataObjectList, byte[] terminalDefaultActionCodeContactless, byte[] terminalDenialActionCodeContactless, byte[] terminalOnlineActionCodeContactless, byte[] terminalCapabilitiesContactless, Character mobileCvmSupport, byte[] additionalTerminalCapabilitiesContactless, byte[] contactlessTransactionLimitMobile, Character contactlessIssuerScriptsSupport) {
        this.registryIndex = registryIndex;
        // Each array is stored by reference, not copied.
        this.applicationIdentifier = applicationIdentifier;
        this.cardApplicationType = cardApplicationType;
        this.defaultApplicationLabel = defaultApplicationLabel;
        this.terminalApplicationVer1 = terminalApplicationVer1;
        this.terminalApplicationVer2 = terminalApplicationVer2;
        this.terminalApplicationVer3 = terminalApplicationVer3;
        this.terminalCountryCode = terminalCountryCode;
        this.transactionCurrencyCode = transactionCurrencyCode;
        this.transactionCurrencyExponent = transactionCurrencyExponent;
        this.merchantIdentifier = merchantIdentifier;
        this.merchantCategoryCode = merchantCategoryCode;
        this.terminalIdentification = terminalIdentification;
        this.terminalCapabilities = terminalCapabilities;
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
        this.terminalType = terminalType;
        this.terminalDefaultActionCode = terminalDefaultActionCode;
        this.terminalDenialActionCode = terminalDenialActionCode;
        this.terminalOnlineActionCode = terminalOnlineActionCode;
        this.terminalFloorLimit = terminalFloorLimit;
        this.transactionCategoryCode = transactionCategoryCode;
        this.contactlessZeroAction = contactlessZeroAction;
        this.contactlessMode = contactlessMode;
        this.contactlessTransactionLimit = contactlessTransactionLimit;
        this.contactlessFloorLimit = contactlessFloorLimit;
        this.contactlessCvmRequiredLimit = contactlessCvmRequiredLimit;
        this.magStripeApplicationVersionNumber = magStripeApplicationVersionNumber;
        this.defaultTransactionCertificateDataObjectList = defaultTransactionCertificateDataObjectList;
        this.defaultDynamicDataAuthenticationDataObjectList = defaultDynamicDataAuthenticationDataObjectList;
        this.terminalDefaultActionCodeContactless = terminalDefaultActionCodeContactless;
        this.terminalDenialActionCodeContactless = terminalDenialActionCodeContactless;
        this.terminalOnlineActionCodeContactless = terminalOnlineActionCodeContactless;
        this.terminalCapabilitiesContactless = terminalCapabilitiesContactless;
        this.mobileCvmSupport = mobileCvmSupport;
        this.additionalTerminalCapabilitiesContactless = additionalTerminalCapabilitiesContactless;
        this.contactlessTransactionLimitMobile = contactlessTransactionLimitMobile;
        // Last field; adding a field means a new parameter, an assignment here and a change to
        // every constructor call.
        this.contactlessIssuerScriptsSupport = contactlessIssuerScriptsSupport;
    }
}
