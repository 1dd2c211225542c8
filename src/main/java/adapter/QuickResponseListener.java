package adapter;

/**
 * Marks the owner of QuickResponseAdapter's editable rows (QuickResponseFragment).
 */
public interface QuickResponseListener {
}
