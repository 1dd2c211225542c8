/*
 * Handles taps on the call-button screen. The int given at construction picks one of two actions.
 * Action 0 asks for media read permission, choosing the permission names by Android version. Any
 * other value turns on the default call-button style and rebuilds the fragment's button list.
 */
package recents;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.CallBtnAdapter;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import androidx.core.app.ActivityCompat;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final CallButtonFragment fragment;

    public void onClick(View view) {
        int action = this.action;
        CallButtonFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // Android 13 (TIRAMISU) and later use the per-media-type permissions. Older
                // versions fall back to the storage pair. Both use request code 100.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"}, 100);
                    return;
                }
                ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                return;
            default:
                new SharedPref(fragment.requireContext());
                SharedPref.putBoolean("default_call_btn_style", true);
                ((ImageView) fragment.binding.ivDefaultSelected).setVisibility(View.VISIBLE);
                // A new adapter is set so every row is redrawn after the preference changes.
                CallBtnAdapter callBtnAdapter = new CallBtnAdapter(fragment.requireContext(), Constant.callBtnList, fragment);
                ((RecyclerView) fragment.binding.rvCallBtn).setAdapter(callBtnAdapter);
                return;
        }
    }

    public ButtonClickListener(CallButtonFragment callButtonFragment, int action) {
        this.action = action;
        this.fragment = callButtonFragment;
    }
}
