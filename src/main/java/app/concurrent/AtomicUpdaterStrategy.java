/*
 * Implements the AtomicHelper operations on Waiter and ResultFuture fields through five
 * AtomicReferenceFieldUpdater instances that the caller hands in. The three cas methods swap a
 * future's waiters, listeners or value field only if it still holds the expected reference. The
 * two put methods store a Waiter's thread or next link with lazySet.
 */
package app.concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterStrategy extends sync.AtomicHelper {
    /**
     * These field updaters are stored without checks, so a null updater fails with
     * NullPointerException when it is first used.
     */
    public final AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater;
    public final AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater;
    public final AtomicReferenceFieldUpdater<ResultFuture, Waiter> waitersUpdater;
    public final AtomicReferenceFieldUpdater<ResultFuture, Listener> listenersUpdater;
    public final AtomicReferenceFieldUpdater<ResultFuture, Object> valueUpdater;

    public AtomicUpdaterStrategy(AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater, AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater, AtomicReferenceFieldUpdater<ResultFuture, Waiter> waitersUpdater, AtomicReferenceFieldUpdater<ResultFuture, Listener> listenersUpdater, AtomicReferenceFieldUpdater<ResultFuture, Object> valueUpdater) {
        super(0);
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public boolean casListeners(ResultFuture future, Listener expected, Listener newValue) {
        // Retries while the field still holds the expected value.
        do {
            // compareAndSet compares references with ==, not equals. For example, with expected
            // null and the field null, it stores newValue and returns true. If another thread
            // already stored X, the loop reads X, sees that it differs and returns false.
            if (this.listenersUpdater.compareAndSet(future, expected, newValue)) {
                return true;
            }
        } while (this.listenersUpdater.get(future) == expected);
        return false;
    }

    @Override
    public boolean casValue(ResultFuture future, Object expected, Object newValue) {
        do {
            if (this.valueUpdater.compareAndSet(future, expected, newValue)) {
                return true;
            }
        } while (this.valueUpdater.get(future) == expected);
        return false;
    }

    @Override
    public boolean casWaiters(ResultFuture future, Waiter expected, Waiter newValue) {
        do {
            if (this.waitersUpdater.compareAndSet(future, expected, newValue)) {
                return true;
            }
        } while (this.waitersUpdater.get(future) == expected);
        return false;
    }

    @Override
    public void putNext(Waiter current, Waiter newValue) {
        // lazySet makes an ordered store without a full memory fence, so another thread may see
        // the new value only later.
        this.nextUpdater.lazySet(current, newValue);
    }

    @Override
    public void putThread(Waiter current, Thread newValue) {
        this.threadUpdater.lazySet(current, newValue);
    }
}
