/*
 * Keeps the name text and the tick icon of one announcer-language row, both found by id when the
 * row is created. setLanguage writes the name, and showing or hiding the tick is left to the
 * caller.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.LanguageList;

/**
 * Binding of row_language_announcer: one announcer language's name and its selected tick.
 */
public final class RowLanguageAnnouncerBinding {
    public final View root;
    public final TextView languageName;
    public final ImageView checkIcon;

    private RowLanguageAnnouncerBinding(View root) {
        this.root = root;
        this.languageName = root.findViewById(R.id.tv_language_name);
        this.checkIcon = root.findViewById(R.id.iv_check_icon);
    }

    public static RowLanguageAnnouncerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new RowLanguageAnnouncerBinding(inflater.inflate(R.layout.row_language_announcer, parent, attach));
    }

    /** Shows the row's language, as the layout's data binding did. */
    public void setLanguage(LanguageList language) {
        // Unlike the other row bindings, the language is not stored here; only its name reaches
        // the view.
        languageName.setText(language.languageName);
    }
}
