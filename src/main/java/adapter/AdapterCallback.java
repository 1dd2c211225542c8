package adapter;

/**
 * Marks the owner of MultiTypeAdapter's blocked-number rows (BlockedUsersFragment).
 */
public interface AdapterCallback {
}
