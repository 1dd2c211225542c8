package app.keys;

import com.google.android.gms.internal.ads.pc1;

import room.ElementCast;

public abstract class BaseKeyWrapper implements Key {
    public final Key key;

    public BaseKeyWrapper(Key baseKey, ElementCast cast) {
        pc1.h(baseKey, "baseKey");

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
