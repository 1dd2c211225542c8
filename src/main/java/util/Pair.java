/*
 * Holds two values that are compared and hashed by content; either value may be null.
 */
package util;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pair)) {
            return false;
        }
        Pair otherPair = (Pair) other;
        // areEqual treats two nulls as equal and otherwise calls equals.
        return Intrinsics.areEqual(this.first, otherPair.first) &&
                Intrinsics.areEqual(this.second, otherPair.second);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the first hash plus the second, with null counting as 0: hashes 2
        // and 5 give 67.
        int result = (this.first == null ? 0 : this.first.hashCode()) * 31;
        return result + (this.second != null ? this.second.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
