/*
 * Lists languages from three parallel arrays (flag drawables, names, codes) and highlights the row
 * whose code appears in currentQuery. getItemCount uses the flag array, so the name and code
 * arrays need at least as many entries. selectedIndex is public and not reset here: a row bound
 * with a matching code claims it, and any row whose position equals it is drawn selected. Each
 * row's click goes to an ItemClickListener built with the adapter and the position.
 */
package adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calls.LanguageNavigator;

import com.icontact.icalldialerpad.phonecall.R;

import java.util.Arrays;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String currentQuery;
    public final int[] flagIcons;
    public final LanguageNavigator itemListener;
    public final String[] languageCodes;
    public final String[] languageNames;
    /**
     * -1 means no row is selected, since no position equals it.
     */
    public int selectedIndex = -1;

    public LanguageAdapter(int[] iArr, String[] strArr, String[] strArr2, String query, LanguageNavigator languageNavigator) {
        this.flagIcons = iArr;
        this.languageNames = strArr;
        this.languageCodes = strArr2;
        this.itemListener = languageNavigator;
        this.currentQuery = query;
    }

    @Override
    public final int getItemCount() {
        return this.flagIcons.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LanguageItemHolder languageItemHolder = (LanguageItemHolder) viewHolder;
        String str = this.languageNames[i];
        languageItemHolder.titleView.setText(str);
        // The subtitle gets the same name as the title, read through a list view of the same
        // array.
        languageItemHolder.subtitleView.setText(Arrays.asList(this.languageNames).get(i));
        int i2 = this.flagIcons[i];
        languageItemHolder.flagView.setImageResource(i2);
        String str2 = this.currentQuery;
        // the row whose language code appears in the current value becomes the selected one
        if (str2 != "" && str2.contains(this.languageCodes[i])) {
            this.selectedIndex = i;
        }
        // A selected row gets its title in app_main_color and its subtitle in the theme's
        // textColor. An unselected row gets its title in textColor and its subtitle in
        // viewLineLanguage.
        if (this.selectedIndex == i) {
            languageItemHolder.selectIcon.setImageResource(R.drawable.ic_select_lang_dot);
            languageItemHolder.itemBackground.setBackgroundResource(R.drawable.bg_country_sel);
            languageItemHolder.titleView.setTextColor(languageItemHolder.itemView.getContext().getColor(R.color.app_main_color));
            TypedValue typedValue = new TypedValue();
            languageItemHolder.itemView.getContext().getTheme().resolveAttribute(R.attr.textColor, typedValue, true);
            languageItemHolder.subtitleView.setTextColor(typedValue.data);
        } else {
            TypedValue typedValue2 = new TypedValue();
            languageItemHolder.itemView.getContext().getTheme().resolveAttribute(R.attr.textColor, typedValue2, true);
            languageItemHolder.titleView.setTextColor(typedValue2.data);
            languageItemHolder.subtitleView.setTextColor(languageItemHolder.itemView.getContext().getColor(R.color.viewLineLanguage));
            languageItemHolder.selectIcon.setImageResource(R.drawable.ic_un_select_dot);
            languageItemHolder.itemBackground.setBackgroundResource(R.drawable.bg_country_sel_lan);
        }
        languageItemHolder.itemView.setOnClickListener(new ItemClickListener(this, i, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_language, recyclerView, false);
        return new LanguageItemHolder(inflate);
    }
}
