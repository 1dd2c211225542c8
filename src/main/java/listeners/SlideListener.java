package listeners;

/**
 * Carries the screen that owns a contact list to the list's row listeners.
 */
public final class SlideListener {
    public final Object owner;

    public SlideListener(Object owner) {
        this.owner = owner;
    }
}
