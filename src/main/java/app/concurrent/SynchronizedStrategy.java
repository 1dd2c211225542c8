/*
 * Implements the AtomicHelper operations with plain field access guarded by the ResultFuture's own
 * monitor. Each cas method compares by reference and writes only on a match, all inside
 * synchronized (future). The Waiter thread and next fields are written directly, and those fields
 * are volatile.
 */
package app.concurrent;

public final class SynchronizedStrategy extends sync.AtomicHelper {
    public SynchronizedStrategy() {
        super(0);
    }

    @Override
    public boolean casListeners(ResultFuture future, Listener expected, Listener newValue) {
        // The check and the write are atomic only against other code that also locks this same
        // future object.
        synchronized (future) {
            if (future.listeners == expected) {
                future.listeners = newValue;
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean casValue(ResultFuture future, Object expected, Object newValue) {
        synchronized (future) {
            if (future.value == expected) {
                future.value = newValue;
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean casWaiters(ResultFuture future, Waiter expected, Waiter newValue) {
        synchronized (future) {
            if (future.waiters == expected) {
                future.waiters = newValue;
                return true;
            }
            return false;
        }
    }

    @Override
    public void putNext(Waiter current, Waiter newValue) {
        current.next = newValue;
    }

    @Override
    public void putThread(Waiter current, Thread newValue) {
        current.thread = newValue;
    }
}
