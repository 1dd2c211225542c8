package listeners;

/**
 * Carries the screen that owns a contact list to the list's row listeners.
 */
public final class ContactListOwner {
    public final Object owner;

    /**
     * owner is held as Object; the row listeners cast it back to their screen.
     */
    public ContactListOwner(Object owner) {
        this.owner = owner;
    }
}
