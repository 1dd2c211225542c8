package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.exoplayer2.ui.PlayerView;
import com.icontact.icalldialerpad.phonecall.R;

/**
 * View binding of activity_wallpaper_preview: the image or the video of the wallpaper, the blur
 * switch, and the header's back, title and done buttons.
 */
public final class ActivityWallpaperPreviewBinding {
    private final View root;
    public final ImageView imageBack;
    public final ImageView ivWallpaper;
    public final PlayerView playerView;
    public final RelativeLayout rlBlur;
    public final SwitchCompat switchApplyBlur;
    public final TextView tvDone;
    public final TextView tvTitle;

    /**
     * R ids are shared across all layouts. An id that exists only in another layout compiles, but
     * leaves its field null here.
     */
    private ActivityWallpaperPreviewBinding(View root) {
        this.root = root;
        this.imageBack = root.findViewById(R.id.image_back);
        this.ivWallpaper = root.findViewById(R.id.iv_wallpaper);
        this.playerView = root.findViewById(R.id.playerView);
        this.rlBlur = root.findViewById(R.id.rl_blur);
        this.switchApplyBlur = root.findViewById(R.id.switch_apply_blur);
        this.tvDone = root.findViewById(R.id.tv_done);
        this.tvTitle = root.findViewById(R.id.tv_title);
    }

    public static ActivityWallpaperPreviewBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent. The caller attaches root, usually through setContentView,
        // before its layout parameters apply.
        return new ActivityWallpaperPreviewBinding(inflater.inflate(R.layout.activity_wallpaper_preview, null, false));
    }

    public View getRoot() {
        return root;
    }
}
