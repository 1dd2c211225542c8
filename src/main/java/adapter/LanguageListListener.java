package adapter;

/**
 * Marks the owner of MultiTypeAdapter's announcer language rows (LanguageListActivity).
 */
public interface LanguageListListener {
}
