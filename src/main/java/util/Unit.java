/*
 * Single shared instance standing for no value; it prints as kotlin.Unit.
 */
package util;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
