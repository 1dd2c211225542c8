package library;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LibraryVersionList {
    public final String versionString;
    public final VariantHolder holder;

    public LibraryVersionList(Set<LibraryVersion> set, VariantHolder variantHolder) {
        this.versionString = joinVersions(set);
        this.holder = variantHolder;
    }

    /**
     * Joins entries as name/version separated by single spaces, with no trailing space; {a/1, b/2}
     * gives "a/1 b/2". Order follows the set's iterator, and an empty set gives "".
     */
    public static String joinVersions(Set<LibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion next = it.next();
            sb.append(next.libraryName);
            sb.append('/');
            sb.append(next.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * The holder's value must be a Set. The set is read under its own lock, the names being joined
     * from a copy taken there, and when it is empty only the fixed string is returned, with no
     * trailing space.
     */
    public final String describe() {
        VariantHolder variantHolder = this.holder;
        Set<LibraryVersion> unmodifiableSet;
        synchronized ((Set) variantHolder.value) {
            unmodifiableSet = Collections.unmodifiableSet((Set) variantHolder.value);
        }
        if (unmodifiableSet.isEmpty()) {
            return this.versionString;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.versionString);
        sb.append(' ');
        VariantHolder variantHolder2 = this.holder;
        Set<LibraryVersion> unmodifiableSet2;
        synchronized ((Set) variantHolder2.value) {
            unmodifiableSet2 = Collections.unmodifiableSet(new LinkedHashSet<LibraryVersion>((Set) variantHolder2.value));
        }
        sb.append(joinVersions(unmodifiableSet2));
        return sb.toString();
    }
}
