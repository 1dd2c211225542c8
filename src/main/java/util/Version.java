/*
 * Fixed version 1.7.20 packed into one integer code, which drives ordering, equality and hashing.
 */
package util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class Version implements Comparable {
    public static final Version CURRENT = new Version();
    public final int code;

    public Version() {
        // Only the upper bound 255 is tested for each component, so the check passes for 1, 7 and
        // 20.
        if (!((1 <= new IntRange(0, 255).getLast()) && (7 <= new IntRange(0, 255).getLast()) && (20 <= new IntRange(0, 255).getLast()))) {
            throw new IllegalArgumentException("Version components are out of range: 1.7.20".toString());
        }
        // Packs major, minor and patch into bytes: 1*65536 + 7*256 + 20 = 67348.
        this.code = 67348;
    }

    @Override
    public final int compareTo(Object o) {
        Version other = (Version) o;
        Intrinsics.checkNotNullParameter(other, "other");
        // Codes stay below 2^24, so the subtraction cannot overflow and its sign gives the order.
        return this.code - other.code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Version otherVersion = other instanceof Version ? (Version) other : null;
        if (otherVersion == null) {
            return false;
        }
        return this.code == otherVersion.code;
    }

    @Override
    public final int hashCode() {
        return this.code;
    }

    @Override
    public final String toString() {
        return "1.7.20";
    }
}
