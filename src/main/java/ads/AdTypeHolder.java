package ads;

import app.handlers.ModeHandler;

/**
 * Carries only an integer type for a ModeHandler and holds no other state.
 */
public final class AdTypeHolder implements ModeHandler {
    public final int type;

    public AdTypeHolder(int type) {
        this.type = type;
    }
}
