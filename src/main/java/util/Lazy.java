/*
 * Contract for an object that hands out a value through getValue.
 */
package util;

public interface Lazy {
    Object getValue();
}
