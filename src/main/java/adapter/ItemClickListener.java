package adapter;

import android.view.View;

/**
 * One click handler shared by several adapters. clickType picks the branch and also fixes what
 * owner must be, because each branch casts owner to a different class. position indexes the list
 * that branch reads.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final int clickType;
    public final Object owner;

    public ItemClickListener(Object owner, int position, int clickType) {
        this.clickType = clickType;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Type 1 is the dialpad's contact row, 2 the language row and 5 a quick reply offered to
        // pick; the other adapters' types come back with their screens.
        switch (clickType) {
            case 1: {
                ((LanguageViewHolder) owner).adapter.filterCallback.onItemClick(position);
                break;
            }
            case 2: {
                LanguageAdapter adapter = (LanguageAdapter) owner;
                // A position of -1 is ignored, so nothing is selected and languageCodes is never indexed
                // with it.
                if (position != -1) {
                    adapter.currentQuery = "";
                    // The same call runs for the old position before selectedIndex changes and
                    // for the new one after, so both rows are covered.
                    int previousPosition = adapter.selectedIndex;
                    adapter.notifyItemChanged(previousPosition);
                    adapter.selectedIndex = position;
                    adapter.notifyItemChanged(position);
                    String value = adapter.languageCodes[position];
                    adapter.itemListener.activity.selectedLanguageCode = value;
                }
                break;
            }
            case 5: {
                QuickResponseAdapter adapter = (QuickResponseAdapter) owner;
                // Clicks are dropped while adapter.enabled is false.
                if (adapter.enabled) {
                    ((OnCallActionListener) adapter.host).onItemClick(position);
                }
                break;
            }
        }
    }
}
