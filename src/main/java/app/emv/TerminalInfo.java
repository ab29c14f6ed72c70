/*
 * Holds terminal, merchant and kernel identification strings as public mutable fields. toString
 * builds a fixed-layout identification line from five of them plus the device model from
 * android.os.Build.
 */
package app.emv;

import android.os.Build;
import kotlin.text.StringsKt;

public final class TerminalInfo {

    public PinpadStatus status;

    public String serialNumber;

    public String manufacturer;

    public String appVersion;

    public String firmwareVersion;

    public String deviceName;

    public String hardwareVersion;

    public String kernelVersion;

    public String terminalId;

    public String merchantId;

    public String acquirerName;

    public String merchantName;

    public String countryCode;

    public String currencyCode;

    public String batchNumber;

    public String ticketNumber;

    public String kernelContactless;

    public String kernelMasterCard;

    public String kernelVisaWave;

    public String kernelAmex;

    public String kernelDiscover;

    public String kernelPure;

    // Fixed-width fields, each padded with spaces or blank when missing
    @Override
    public final String toString() {
        String manufacturerText = this.manufacturer;
        String str;
        // padEnd never returns null, so spaces replace the field only when it is null. padEnd also
        // never truncates, so a manufacturer longer than 20 characters widens the line and shifts
        // every later field.
        if (manufacturerText == null || (str = StringsKt.padEnd(manufacturerText, 20, ' ')) == null) {
            str = StringsKt.repeat(" ", 20);
        }
        String model = Build.MODEL;
        String modelText;
        // Build.MODEL is given 19 columns rather than 20.
        if (model == null || (modelText = StringsKt.padEnd(model, 19, ' ')) == null) {
            modelText = StringsKt.repeat(" ", 19);
        }
        String firmware = this.firmwareVersion;
        String firmwareText;
        // Trailing whitespace is dropped before padding, so "2.1  " becomes "2.1" followed by 17
        // spaces.
        if (firmware == null || (firmwareText = StringsKt.padEnd(StringsKt.trimEnd((CharSequence) firmware).toString(), 20, ' ')) == null) {
            firmwareText = StringsKt.repeat(" ", 20);
        }
        String version = this.appVersion;
        String versionText;
        // The app version is trimmed at both ends, unlike firmware and serial.
        if (version == null || (versionText = StringsKt.padEnd(StringsKt.trim((CharSequence) version).toString(), 16, ' ')) == null) {
            versionText = StringsKt.repeat(" ", 16);
        }
        String serial = this.serialNumber;
        String serialText;
        if (serial == null || (serialText = StringsKt.padEnd(StringsKt.trimEnd((CharSequence) serial).toString(), 20, ' ')) == null) {
            serialText = StringsKt.repeat(" ", 20);
        }
        // With every field short enough, the result is exactly 100 characters: 20 + 19 + 1 + 20 +
        // 4 + 16 + 20.
        StringBuilder builder = new StringBuilder();
        builder.append(str);
        builder.append(modelText);
        builder.append('C');
        builder.append(firmwareText);
        builder.append("1.08");
        return builder.append(versionText).append(serialText).toString();
    }
}
