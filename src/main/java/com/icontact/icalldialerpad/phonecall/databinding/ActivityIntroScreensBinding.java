/*
 * Wraps the inflated intro layout and looks up its views by id once, so callers reach the consent
 * checkbox, the embedded native-item block, the next button and the privacy text through fields.
 * Construction goes only through inflate, and getRoot returns the inflated tree.
 */
package com.icontact.icalldialerpad.phonecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.icontact.icalldialerpad.phonecall.R;

import binding.NativeItemBinding;

/**
 * View binding of activity_intro_screens.
 */
public final class ActivityIntroScreensBinding {
    private final View root;
    public final CheckBox checkbox;
    public final NativeItemBinding containerNativeItem;
    public final AppCompatButton nextBtn;
    public final TextView txtPravicy;

    private ActivityIntroScreensBinding(View root) {
        this.root = root;
        this.checkbox = root.findViewById(R.id.checkbox);
        // The embedded block gets its own binding, built over the container view found under this
        // id.
        this.containerNativeItem = NativeItemBinding.bind(root.findViewById(R.id.container_native_item));
        this.nextBtn = root.findViewById(R.id.next_btn);
        this.txtPravicy = root.findViewById(R.id.txt_pravicy);
    }

    public static ActivityIntroScreensBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, inflate returns the layout's own root view,
        // unattached, for the caller to set as content.
        return new ActivityIntroScreensBinding(inflater.inflate(R.layout.activity_intro_screens, null, false));
    }

    public View getRoot() {
        return root;
    }
}
