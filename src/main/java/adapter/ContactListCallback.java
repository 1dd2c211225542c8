package adapter;

/**
 * Marks the screen that owns a favourites list (MultiTypeAdapter type 3); the row listeners cast
 * the owner back to it.
 */
public interface ContactListCallback {
}
