/*
 * Abstract base for Kotlin coroutine context elements that adds no members of its own.
 */
package app.keys;

import kotlin.coroutines.CoroutineContext.Element;

public abstract class AbstractKey implements Element {
    public AbstractKey() {
    }
}
