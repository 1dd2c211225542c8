/*
 * Caches the flag, title, subtitle, select dot and background views of one item_language row for
 * LanguageAdapter.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.icontact.icalldialerpad.phonecall.R;

public final class LanguageItemHolder extends RecyclerView.ViewHolder {
    public final ImageView flagView;
    public final RelativeLayout itemBackground;
    public final ImageView selectIcon;
    public final TextView subtitleView;
    public final TextView titleView;

    public LanguageItemHolder(View view) {
        // Each view is looked up once here. The casts require those ids to be those widget types
        // in the layout, and a missing id leaves the field null.
        super(view);
        this.flagView = (ImageView) view.findViewById(R.id.ic_country_icon);
        this.titleView = (TextView) view.findViewById(R.id.ic_country_title);
        this.subtitleView = (TextView) view.findViewById(R.id.ic_country_title1);
        this.selectIcon = (ImageView) view.findViewById(R.id.ic_select_lu);
        this.itemBackground = (RelativeLayout) view.findViewById(R.id.ic_lung_bg);
    }
}
