/*
 * Lazy that holds a value given at construction, so getValue returns it with no work;
 * SynchronizedLazy serializes as one of these.
 */
package util;

import java.io.Serializable;

public final class InitializedValue implements Lazy, Serializable {
    public final Object value;

    public InitializedValue(Object value) {

        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
