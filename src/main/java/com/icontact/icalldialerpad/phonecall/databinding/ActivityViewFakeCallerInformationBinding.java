/*
 * Keeps seven views of the fake caller form in final fields set once by the constructor; the
 * screen reads the typed name and number from the two inputs and reacts to the save row, the back
 * row and the import text.
 */
package com.icontact.icalldialerpad.phonecall.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;

import app.core.ActivityTask;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of activity_view_fake_caller_information: the caller's photo, name and number,
 * import from contacts, save and back.
 */
public final class ActivityViewFakeCallerInformationBinding {
    public final RelativeLayout root;
    public final RelativeLayout backLayout;
    public final EditText nameInput;
    public final EditText numberInput;
    public final CircleImageView ivCallerThumb;
    public final RelativeLayout rlSaveAnnouncer;
    public final TextView tvImportContact;

    /**
     * Sixteen positional arguments; the banner, scroll view, toolbar title and the other
     * layout-only views come in but are not kept.
     */
    public ActivityViewFakeCallerInformationBinding(RelativeLayout root, RelativeLayout backLayout, ActivityTask banner,
            EditText etCallerName, EditText etCallerNumber, AppCompatImageView imageBack, ImageView ivAdd1,
            CircleImageView ivCallerThumb, LinearLayout layoutOption, NestedScrollView nestedScrollView,
            RelativeLayout rlAdsLay, RelativeLayout rlSaveAnnouncer, MaterialTextView toolbarTitle,
            LinearLayout tvCallerInfo, TextView tvImportContact, TextView tvLine) {
        this.root = root;
        this.backLayout = backLayout;
        // The inputs are renamed on storage: etCallerName becomes nameInput and etCallerNumber
        // becomes numberInput.
        this.nameInput = etCallerName;
        this.numberInput = etCallerNumber;
        this.ivCallerThumb = ivCallerThumb;
        this.rlSaveAnnouncer = rlSaveAnnouncer;
        this.tvImportContact = tvImportContact;
    }
}
