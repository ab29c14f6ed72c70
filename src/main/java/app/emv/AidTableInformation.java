/*
 * Pairs an AID record list with an application type number, both public fields that start as null
 * and 0.
 */
package app.emv;

import kotlin.jvm.internal.Intrinsics;

public final class AidTableInformation {

    public AidRecordList aidRecordList;

    public int applicationType;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AidTableInformation)) {
            return false;
        }
        AidTableInformation aidTableInformation = (AidTableInformation) obj;
        return Intrinsics.areEqual(this.aidRecordList, aidTableInformation.aidRecordList) && this.applicationType == aidTableInformation.applicationType;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields as 31 times the record list hash plus the type hash; unlike
        // equals, which compares through Intrinsics.areEqual, it needs aidRecordList to be
        // non-null.
        return Integer.hashCode(this.applicationType) + (this.aidRecordList.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AidTableInformation(aidRecordList=");
        builder.append(this.aidRecordList);
        builder.append(", applicationType=");
        builder.append(this.applicationType);
        builder.append(')');
        return builder.toString();
    }
}
