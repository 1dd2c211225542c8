package adapter;

import android.app.Activity;
import android.view.View;

import com.peltenex.wallpaper.theme.activity.LanguageListActivity;
import com.peltenex.wallpaper.theme.model.LanguageList;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import java.util.ArrayList;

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
        // Type 2 is the language row, 3 an announcer language and 5 a quick reply offered to pick;
        // the other adapters' types come back with their screens.
        switch (clickType) {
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
            case 3: {
                Activity activity = (LanguageListActivity) ((MultiTypeAdapter) owner).owner;
                new SharedPref(activity);
                ArrayList languageList = Constant.languages;
                // Code and name go to two separate keys, both read from the same languageList
                // entry.
                SharedPref.putString("selected_language_code", ((LanguageList) languageList.get(position)).languageCode);
                new SharedPref(activity);
                SharedPref.putString("selected_language_name", ((LanguageList) languageList.get(position)).languageName);
                activity.finish();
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
