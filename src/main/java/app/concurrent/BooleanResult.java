/*
 * Carries a boolean outcome and an optional failure. When
 * ResultFuture.GENERATE_CANCELLATION_CAUSES is set, the shared TRUE_RESULT and FALSE_RESULT stay
 * null; otherwise they are reusable instances with no failure.
 */
package app.concurrent;

public final class BooleanResult {
    public static BooleanResult TRUE_RESULT;
    public static BooleanResult FALSE_RESULT;
    public final Throwable failure;
    public final boolean value;

    static {
        if (ResultFuture.GENERATE_CANCELLATION_CAUSES) {
            FALSE_RESULT = TRUE_RESULT = null;
        } else {
            FALSE_RESULT = new BooleanResult(false, null);
            TRUE_RESULT = new BooleanResult(true, null);
        }
    }

    public BooleanResult(boolean value, Throwable failure) {
        this.value = value;
        this.failure = failure;
    }
}
