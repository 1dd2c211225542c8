package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;

/**
 * Binding of activity_view_set_fake_ringtone: the default and the chosen ringtone rows with their
 * ticks, and back.
 */
public final class ActivityViewSetFakeRingtoneBinding {
    private final View root;
    public final RelativeLayout backLayout;
    public final TextView tvDefaultRing;
    public final TextView tvChooseRing;
    public final ImageView ivSelectDefault;
    public final ImageView ivSelectChoose;

    /**
     * An id declared only in another layout still compiles, but the field is null here and throws
     * on first use.
     */
    private ActivityViewSetFakeRingtoneBinding(View root) {
        this.root = root;
        this.backLayout = root.findViewById(R.id.back_layout);
        this.tvDefaultRing = root.findViewById(R.id.tv_default_ring);
        this.tvChooseRing = root.findViewById(R.id.tv_choose_ring);
        this.ivSelectDefault = root.findViewById(R.id.iv_select_default);
        this.ivSelectChoose = root.findViewById(R.id.iv_select_choose);
    }

    public static ActivityViewSetFakeRingtoneBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters apply only after the caller attaches
        // it.
        return new ActivityViewSetFakeRingtoneBinding(inflater.inflate(R.layout.activity_view_set_fake_ringtone, null, false));
    }

    public View getRoot() {
        return root;
    }
}
