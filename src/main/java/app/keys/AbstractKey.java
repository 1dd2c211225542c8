package app.keys;

/**
 * Base for keys that are also elements; it adds no state or behaviour.
 */
public abstract class AbstractKey implements Element {
    public AbstractKey() {
    }
}
