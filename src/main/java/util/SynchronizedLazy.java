/*
 * Computes a value on the first getValue call and caches it. Double-checked locking on this object
 * makes concurrent first callers run the initializer only once. Later calls return the cached
 * value without taking the lock.
 */
package util;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class SynchronizedLazy implements Lazy, Serializable {
    /**
     * volatile makes a value written under the lock visible to the unlocked fast-path read in
     * getValue.
     */
    public volatile Object cachedValue;
    public Function0 initializer;
    public final Object lock;

    public SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
        this.cachedValue = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = this;
    }

    /**
     * Java serialization writes an InitializedValue in place of this object, computing the value
     * first if it is still missing.
     */
    private final Object writeReplace() {
        return new InitializedValue(getValue());
    }

    @Override
    public final Object getValue() {
        Object current = this.cachedValue;
        UNINITIALIZED_VALUE marker = UNINITIALIZED_VALUE.INSTANCE;
        if (current != marker) {
            return current;
        }
        Object value;
        synchronized (this.lock) {
            value = this.cachedValue;
            if (value == marker) {
                Function0 function = this.initializer;
                Intrinsics.checkNotNull(function);
                value = function.invoke();
                this.cachedValue = value;
                // Dropping the initializer lets whatever it refers to be garbage-collected.
                this.initializer = null;
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        // Reports the state without triggering initialization.
        return this.cachedValue != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
