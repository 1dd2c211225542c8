/*
 * Unchecked exception that passes only a message to RuntimeException.
 */
package util;

public final class StateException extends RuntimeException {
    public StateException(String message) {
        super(message);
    }
}
