/*
 * Immutable serializable holder of three strings that compares by value, hashes all three in order
 * and prints as a parenthesized, comma-separated triple.
 */
package kotlin.unit;

import java.io.Serializable;

public final class FontFileInfo implements Serializable {
    public final String first;
    public final String second;
    public final String third;

    public FontFileInfo(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontFileInfo)) {
            return false;
        }
        FontFileInfo other = (FontFileInfo) obj;
        if (this.first.equals(other.first) && this.second.equals(other.second) && this.third.equals(other.third)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds the three hashes in base 31 with first weighted most: hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026. A null field throws here and in equals.
        return this.third.hashCode() + ((this.second.hashCode() + (this.first.hashCode() * 31)) * 31);
    }

    public String toString() {
        return '(' + this.first + ", " + this.second + ", " + this.third + ')';
    }
}
