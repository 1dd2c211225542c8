/*
 * Inflates activity_setting_detail with no parent and finds its header views once, exposing them
 * as fields. The root is cast to RelativeLayout, so the layout's top element must be one.
 */
package pc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;

/**
 * View binding of activity_setting_detail: the header views that SettingDetailActivity sets up.
 */
public final class SettingDetailBinding {
    public final RelativeLayout root;
    public final ImageView backLayout;
    public final LinearLayout buttonGroupRecent;
    // The wallpaper page's tabs: layoutOption (holding tab2Layout, Photo) and llPhoto (holding
    // tab1Layout, Video).
    public final LinearLayout layoutOption;
    public final LinearLayout llPhoto;
    public final RelativeLayout tab1Layout;
    public final TextView tab1Title;
    public final RelativeLayout tab2Layout;
    public final TextView tab2Title;
    public final LinearLayout llVideo;
    public final RelativeLayout rlAddBlock;
    public final TextView tvTitle;

    /**
     * findViewById leaves a field null when the layout has no child with that id. A child of the
     * wrong type throws ClassCastException when it is assigned to the field's declared type.
     */
    private SettingDetailBinding(View root) {
        this.root = (RelativeLayout) root;
        this.backLayout = root.findViewById(R.id.backLayout);
        this.buttonGroupRecent = root.findViewById(R.id.buttonGroupRecent);
        this.layoutOption = root.findViewById(R.id.layoutOption);
        this.llPhoto = root.findViewById(R.id.llPhoto);
        this.tab1Layout = root.findViewById(R.id.tab1Layout);
        this.tab1Title = root.findViewById(R.id.tab1Title);
        this.tab2Layout = root.findViewById(R.id.tab2Layout);
        this.tab2Title = root.findViewById(R.id.tab2Title);
        this.llVideo = root.findViewById(R.id.llVideo);
        this.rlAddBlock = root.findViewById(R.id.rlAddBlock);
        this.tvTitle = root.findViewById(R.id.tvTitle);
    }

    public static SettingDetailBinding inflate(LayoutInflater inflater) {
        // Because there is no parent, the root's own layout_width and layout_height are not turned
        // into layout params here, so whoever adds the view supplies them. attach stays false,
        // because there is no parent to attach to.
        return new SettingDetailBinding(inflater.inflate(R.layout.activity_setting_detail, null, false));
    }

    /**
     * This returns the same RelativeLayout that the constructor cast, so callers can pass it
     * straight to setContentView.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
