package app.keys;

import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseKeyWrapper implements Key {
    public final Key key;

    public BaseKeyWrapper(Key baseKey, Function1 cast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");

        // A wrapped key is unwrapped so the stored key is never itself a wrapper.
        if (baseKey instanceof BaseKeyWrapper) {
            // One level of unwrapping is enough, because a wrapper's key is never itself a
            // wrapper.
            this.key = ((BaseKeyWrapper) baseKey).key;
        } else {
            this.key = baseKey;
        }
    }
}
