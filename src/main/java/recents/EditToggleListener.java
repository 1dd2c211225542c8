/*
 * Handles taps for the recents screen: positions 0 and 1 select that tab on the fragment, and any
 * other position toggles edit mode. The toggle keeps its state in the label text itself. It flips
 * the label between the done and edit strings, shows or hides ivEdit to match, writes the shared
 * Constant.isEditMode flag, and then has the adapter of the static RecentsFragment.instance redraw
 * its rows.
 */
package recents;

import android.view.View;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.utils.Constant;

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
            // A label reading done, compared ignoring case, means edit mode is on, so this branch
            // switches it off.
            default:if (this.fragment.binding.tvEditRecentCalls.getText().toString().equalsIgnoreCase(this.fragment.getResources().getText(R.string.done).toString())) {
                    this.fragment.binding.tvEditRecentCalls.setText(this.fragment.getResources().getText(R.string.edit));
                    this.fragment.binding.ivEdit.setVisibility(View.VISIBLE);
                    Constant.isEditMode = false;
                    if (RecentsFragment.instance != null && RecentsFragment.instance.adapter != null) {
                        RecentsFragment.instance.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                this.fragment.binding.tvEditRecentCalls.setText(this.fragment.getResources().getText(R.string.done));
                this.fragment.binding.ivEdit.setVisibility(View.GONE);
                Constant.isEditMode = true;
                if (RecentsFragment.instance != null && RecentsFragment.instance.adapter != null) {
                    RecentsFragment.instance.adapter.notifyDataSetChanged();
                }
        }
    }
}
