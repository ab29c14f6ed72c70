/*
 * Immutable record of one transaction: kind byte, entry list, amount, date, timestamp text and
 * approval flag.
 */
package app.emv;

import java.util.ArrayList;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionLog {
    public final long amount;
    public final boolean approved;
    public final Date date;
    public final ArrayList entries;

    public final String timestamp;

    public final byte kind;

    /**
     * Only timestamp is null-checked, throwing when null; the aidRecordList and extra arguments
     * are not stored.
     */
    public TransactionLog(byte kind, ArrayList entries, AidRecordList aidRecordList, long amount, Date date, String timestamp, boolean approved, String extra) {
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        this.kind = kind;
        this.entries = entries;
        this.amount = amount;
        this.date = date;
        this.timestamp = timestamp;
        this.approved = approved;
    }
}
