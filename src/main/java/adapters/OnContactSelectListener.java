package adapters;

/**
 * A screen that takes the position of a contact picked from its list.
 */
public interface OnContactSelectListener {
    /**
     * Takes a list position, not a contact; the implementer looks the contact up itself.
     */
    void onContactClick(int position);
}
