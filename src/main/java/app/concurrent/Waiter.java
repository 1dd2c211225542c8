package app.concurrent;

public final class Waiter {
    // Shared node created without recording any thread.
    public static final Waiter EMPTY_NODE;

    static {
        // Uses the int constructor, so the shared node records no thread and does not touch
        // ResultFuture.HELPER.
        EMPTY_NODE = new Waiter(0);
    }

    // The waiting thread, if any.
    public volatile Thread thread;

    // The next waiter in the list, if any.
    public volatile Waiter next;

    public Waiter() {
        // Records the current thread through the shared helper.
        ResultFuture.HELPER.putThread(this, Thread.currentThread());
    }

    /**
     * x is ignored; this constructor leaves thread and next null.
     */
    public Waiter(int x) {
    }
}
