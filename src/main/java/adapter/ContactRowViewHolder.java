/*
 * Six view slots for one contact row. The adapters fill them once at inflate time and store the
 * holder as the row's tag.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ContactRowViewHolder {
    public ImageView avatarView;
    public LinearLayout contentLayout;
    public TextView headerView;
    public TextView letterView;
    public TextView nameView;
    public View rowView;
}
