package recents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.utils.Constant;

/**
 * One listener serves three controls. Positions 0 and 1 select that tab, and any other position
 * toggles edit mode.
 */
public final class EditToggleListener implements View.OnClickListener {
    public final RecentsFragment fragment;
    public final int position;

    public EditToggleListener(RecentsFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (this.position){
            case 0:this.fragment.selectTab(0);
                return;
            case 1:this.fragment.selectTab(1);
                return;
            // The current mode is read from the label: when it shows "done", edit mode is on. The
            // text is compared case-insensitively with the localized string.
            default:if (((TextView) this.fragment.binding.s).getText().toString().equalsIgnoreCase(this.fragment.w().getText(R.string.done).toString())) {
                    ((TextView) this.fragment.binding.s).setText(this.fragment.w().getText(R.string.edit));
                    ((ImageView) this.fragment.binding.e).setVisibility(View.VISIBLE);
                    Constant.isEditMode = false;
                    // The refresh goes to the static RecentsFragment.instance, not to fragment. It
                    // is skipped when the instance or its adapter is null.
                    if (RecentsFragment.instance != null && RecentsFragment.instance.adapter != null) {
                        RecentsFragment.instance.adapter.d();
                        return;
                    }
                    return;
                }
                ((TextView) this.fragment.binding.s).setText(this.fragment.w().getText(R.string.done));
                ((ImageView) this.fragment.binding.e).setVisibility(View.GONE);
                Constant.isEditMode = true;
                if (RecentsFragment.instance != null && RecentsFragment.instance.adapter != null) {
                    RecentsFragment.instance.adapter.d();
                }
        }
    }
}
