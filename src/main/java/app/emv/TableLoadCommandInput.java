/*
 * Carries the input for an EMV table load: a required table version string plus AID and CAPK table
 * lists. It acts as a value object: equals, hashCode and toString all cover the version and both
 * lists. hashCode and toString also fold in an acquirer network id that is fixed at 0.
 */
package app.emv;


import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TableLoadCommandInput {
    public final List aidTables;
    public final List capkTables;
    public final String emvTableVersion;

    /**
     * Only emvTableVersion goes through Intrinsics.checkNotNullParameter. The table lists are stored as passed and may be
     * null, which hashCode handles.
     */
    public TableLoadCommandInput(String emvTableVersion, List aidTables, List capkTables) {
        Intrinsics.checkNotNullParameter(emvTableVersion, "emvTableVersion");
        this.emvTableVersion = emvTableVersion;
        this.aidTables = aidTables;
        this.capkTables = capkTables;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identical references skip the field checks; otherwise all three fields must match under
        // null-safe equality.
        if (this != obj) {
            if (!(obj instanceof TableLoadCommandInput)) {
                return false;
            }
            TableLoadCommandInput tableLoadCommandInput = (TableLoadCommandInput) obj;
            if (!Intrinsics.areEqual(this.emvTableVersion, tableLoadCommandInput.emvTableVersion) || !Intrinsics.areEqual(this.aidTables, tableLoadCommandInput.aidTables) || !Intrinsics.areEqual(this.capkTables, tableLoadCommandInput.capkTables)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fixed id 0 contributes nothing, so version "A" with both lists null hashes to (65 *
        // 31 + 0) * 31 + 0 = 62465.
        int hashCode = (this.emvTableVersion.hashCode() + (Integer.hashCode(0) * 31)) * 31;
        List aidList = this.aidTables;
        int capkHash = 0;
        int aidHash = (hashCode + (aidList == null ? 0 : aidList.hashCode())) * 31;
        List capkList = this.capkTables;
        // A null CAPK list adds 0, as a null AID list does above.
        if (capkList != null) {
            capkHash = capkList.hashCode();
        }
        return aidHash + capkHash;
    }

    @Override
    public final String toString() {
        // acquirerNetworkId is always printed as 0.
        StringBuilder builder = new StringBuilder("TableLoadCommandInput(acquirerNetworkId=");
        builder.append(0);
        builder.append(", emvTableVersion=");
        builder.append(this.emvTableVersion);
        builder.append(", aidTables=");
        builder.append(this.aidTables);
        builder.append(", capkTables=");
        builder.append(this.capkTables);
        builder.append(')');
        return builder.toString();
    }
}
