/*
 * Parcelable record of a module name and a version, where a version of -1 means the int
 * legacyVersion is used instead. Equality, hashing, printing and parceling all use the resolved
 * value from getVersion.
 */
package app.sdk;

import safeparcel.ParcelableBase;

import creators.CreatorFactory;

import app.utils.Logger2;

import printing.FieldPrinter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ModuleVersion extends ParcelableBase {
    public static final Parcelable.Creator<ModuleVersion> CREATOR = new CreatorFactory(25);

    @Override
    public final boolean equals(Object object) {
        if (object instanceof ModuleVersion) {
            ModuleVersion other = (ModuleVersion) object;
            String str1 = this.name;
            // Names match when both are null or both are equal, and versions are compared after
            // resolution. For example, version -1 with legacy 7 equals version 7 under the same
            // name.
            if ((str1 != null && str1.equals(other.name)) ||
                    (str1 == null && other.name == null)) {
                if (getVersion() == other.getVersion()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[2];
        Long versionLong = getVersion();
        objArr[0] = this.name;
        objArr[1] = versionLong;
        return Arrays.hashCode(objArr);
    }

    @Override
    public final String toString() {
        FieldPrinter printer = new FieldPrinter(this);
        printer.add(this.name, "name");
        printer.add(Long.valueOf(getVersion()), "version");
        return printer.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field 1 is the name, field 2 the raw legacyVersion and field 3 the resolved version. The
        // 4 and 8 passed before fields 2 and 3 match the byte widths of the int and long written
        // next, and finishObjectHeader closes the header opened here.
        int n = Logger2.beginObjectHeader(dest, 20293);
        Logger2.writeString(dest, 1, this.name);
        Logger2.writeHeader(dest, 2, 4);
        dest.writeInt(this.legacyVersion);
        long version = getVersion();
        Logger2.writeHeader(dest, 3, 8);
        dest.writeLong(version);
        Logger2.finishObjectHeader(dest, n);
    }

    public final long getVersion() {
        long version = this.version;
        if (version == -1) {
            return this.legacyVersion;
        }
        return version;
    }

    public final String name;
    public final int legacyVersion;
    public final long version;

    public ModuleVersion(long version, String name, int legacyVersion) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.version = version;
    }

    /**
     * This constructor sets legacyVersion to -1, so passing version -1 here makes getVersion
     * return -1.
     */
    public ModuleVersion(String moduleName, long version) {
        this.name = moduleName;
        this.version = version;
        this.legacyVersion = -1;
    }
}
