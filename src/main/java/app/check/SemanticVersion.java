/*
 * Holds a major.minor.patch version with an optional pre-release tag. Versions are ordered by a
 * lazily computed BigInteger. Equality and hashing use only the three numeric parts, so the
 * pre-release text never affects equals or hashCode.
 */
package app.check;

import lambdas.DispatchFunction;

import app.dal.BtConnection;

import format.TextBuilders;

import strings.Strings;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

import lazy.LazyValue;

import java.math.BigInteger;

public final class SemanticVersion implements Comparable<Object> {
    public static final SemanticVersion INITIAL;

    @Override
    public final int compareTo(Object other) {
        // The argument is cast before the null check, so a non-SemanticVersion argument fails with
        // ClassCastException. Both sides then force their lazy bigInteger values, and the order
        // follows those numbers rather than the int fields directly.
        SemanticVersion otherVersion = (SemanticVersion) other;
        Intrinsics.checkNotNullParameter(otherVersion, "other");
        Object value = this.bigInteger.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-bigInteger>(...)");
        BigInteger bigInt1 = (BigInteger) value;
        Object value2 = otherVersion.bigInteger.getValue();
        Intrinsics.checkNotNullExpressionValue(value2, "<get-bigInteger>(...)");
        return bigInt1.compareTo((BigInteger) value2);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SemanticVersion)) {
            return false;
        }
        SemanticVersion otherVersion = (SemanticVersion) other;
        return this.major == otherVersion.major &&
                this.minor == otherVersion.minor &&
                this.patch == otherVersion.patch;
    }

    @Override
    public final int hashCode() {
        // The hash starts from 527 (17 * 31) and mixes in each part by multiplying by 31; for
        // example, 1.2.3 gives ((527 + 1) * 31 + 2) * 31 + 3 = 507473.
        return ((((527 + this.major) * 31) + this.minor) * 31) + this.patch;
    }

    @Override
    public final String toString() {
        String preRelease = this.preRelease;
        String prefix = "";
        // A blank pre-release adds nothing, so 1.2.3 prints as 1.2.3-beta with "beta" and as 1.2.3
        // with "".
        if (!StringUtils.isBlank(preRelease)) {
            prefix = Strings.concat("-", preRelease);
        }
        return TextBuilders.build(new StringBuilder().append(this.major).append('.').append(this.minor).append('.'), this.patch, prefix);
    }

    public final int major;
    public final int minor;
    public final int patch;
    public final String preRelease;
    public final LazyValue bigInteger;

    static {
        new SemanticVersion(0, 0, 0, "");
        // INITIAL is 0.1.0 with an empty pre-release.
        INITIAL = new SemanticVersion(0, 1, 0, "");
        new SemanticVersion(1, 0, 0, "");
    }

    public SemanticVersion(int major, int minor, int patch, String preRelease) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.preRelease = preRelease;
        this.bigInteger = BtConnection.lazy(new DispatchFunction(6, this));
    }
}
