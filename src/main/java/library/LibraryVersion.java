/*
 * Immutable pair of a library name and a version, both required: the constructor throws
 * NullPointerException naming whichever field is null. Equality and hashing use both strings, so
 * equal pairs always hash alike.
 */
package library;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version != null) {
            this.version = version;
            return;
        }
        throw new NullPointerException("Null version");
    }

    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            if (this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version)) {
                return equal;
            }
            return false;
        }
        return false;
    }

    public final String toString() {
        return new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version=").append(this.version).append("}").toString();
    }

    public final int hashCode() {
        // Mixes the two hashes with the multiplier 1000003. Multiplication binds before XOR, so
        // this is ((name ^ 1000003) * 1000003) ^ version, and int overflow simply wraps.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }
}
