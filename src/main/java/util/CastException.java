/*
 * ClassCastException subclass that passes only a message to its superclass.
 */
package util;

public final class CastException extends ClassCastException {
    public CastException(String message) {
        super(message);
    }
}
