/*
 * Collects AID table records as two parallel index lists plus a list of formatted record codes.
 * addRecord appends to all three together, so entry i of each list describes the same record.
 * Equality, hashing and toString consider only the two index lists.
 */
package app.emv;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AidRecordList {

    public final List acquirerIndexList;

    public final List registerIndexList;

    public final ArrayList recordCodes;

    /**
     * Stores the lists it is given, so later addRecord calls append to the caller's own lists.
     */
    public AidRecordList(List acquirerIndexList, List registerIndexList) {
        this.acquirerIndexList = acquirerIndexList;
        this.registerIndexList = registerIndexList;
        this.recordCodes = new ArrayList();
    }

    // Adds a record under acquirer index 4 and keeps its code as two two-digit numbers
    public final void addRecord(int registerIndex) {
        // The acquirer index is fixed at 4 for every record, so a call with 7 appends 4, 7 and the
        // code "0407"; %02d only sets a minimum width, so 123 gives "04123".
        Integer acquirerIndex = 4;
        this.acquirerIndexList.add(acquirerIndex);
        Integer boxedRegisterIndex = registerIndex;
        this.registerIndexList.add(boxedRegisterIndex);
        this.recordCodes.add(String.format("%02d%02d", Arrays.copyOf(new Object[]{acquirerIndex, boxedRegisterIndex}, 2)));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AidRecordList)) {
            return false;
        }
        AidRecordList aidRecordList = (AidRecordList) obj;
        return Intrinsics.areEqual(this.acquirerIndexList, aidRecordList.acquirerIndexList) && Intrinsics.areEqual(this.registerIndexList, aidRecordList.registerIndexList);
    }

    @Override
    public final int hashCode() {
        return this.registerIndexList.hashCode() + (this.acquirerIndexList.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AIDRecordList(acquirerIndexList=");
        builder.append(this.acquirerIndexList);
        builder.append(", registerIndexList=");
        builder.append(this.registerIndexList);
        builder.append(')');
        return builder.toString();
    }

    public AidRecordList() {
        this(new ArrayList(), new ArrayList());
    }
}
