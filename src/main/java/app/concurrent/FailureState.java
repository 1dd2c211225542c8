/*
 * Holds a required Throwable cause: the constructor throws NullPointerException on null, and class
 * initialization builds one instance from a FailureCause.
 */
package app.concurrent;

public final class FailureState {
    static {
        new FailureState(new FailureCause(0));
    }

    public final Throwable cause;

    public FailureState(Throwable cause) {
        // Read for its class-initialization side effect.
        boolean generateCauses = ResultFuture.GENERATE_CANCELLATION_CAUSES;
        if (cause == null) {
            throw null;
        }

        this.cause = cause;
    }
}
