/*
 * Holds the six views of one downloadable-ringtone row, looked up by id once when the row is
 * inflated. setRingtone remembers the ringtone and shows its name. The selected tick, play button,
 * duration, icon and download icon are set by whoever binds the row.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.model.RingtoneItemItem;

/**
 * Binding of row_ringtone_list: a downloadable ringtone row; setRingtone shows its name.
 */
public final class RowRingtoneListBinding {
    private final View root;
    public final TextView nameText;
    public final ImageView selectedIcon;
    public final ImageView playButton;
    public final TextView durationText;
    public final ImageView ringtoneIcon;
    public final ImageView downloadIcon;
    /**
     * The ringtone last given to setRingtone; null before the first call.
     */
    public RingtoneItemItem ringtone;

    private RowRingtoneListBinding(View root) {
        this.root = root;
        this.nameText = root.findViewById(R.id.tv_ringtone_name);
        this.selectedIcon = root.findViewById(R.id.iv_ringtone_selected);
        this.playButton = root.findViewById(R.id.iv_ringtone_play);
        this.durationText = root.findViewById(R.id.tv_ringtone_duration);
        this.ringtoneIcon = root.findViewById(R.id.iv_ringtone_icon);
        this.downloadIcon = root.findViewById(R.id.iv_ringtone_download);
    }

    public static RowRingtoneListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new RowRingtoneListBinding(inflater.inflate(R.layout.row_ringtone_list, parent, attach));
    }

    public View getRoot() {
        return root;
    }

    /**
     * Only the name is written; the duration text and the icons are not touched by this call.
     */
    public void setRingtone(RingtoneItemItem ringtone) {
        this.ringtone = ringtone;
        nameText.setText(ringtone.name);
    }
}
