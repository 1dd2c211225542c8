/*
 * Lets the user edit a caller name, number and photo, filling them from SharedPref values or from
 * a contact picked elsewhere. onCreate checks that each required view exists, builds the binding,
 * tints the status bar from the theme, restores the stored photo, name and number, and attaches
 * click listeners with indices 0 to 3 to the save row, photo, import-contact text and back row.
 * onResume copies a contact chosen through the shared Constant state into the two fields and then
 * clears the flag. onActivityResult shows a chosen image and keeps it in selectedBitmap. Back
 * presses go to AdManager2, and performBack gives outside code a route to the superclass back
 * handling.
 */
package com.peltenex.wallpaper.theme.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;
import com.icontact.icalldialerpad.phonecall.R;
import com.icontact.icalldialerpad.phonecall.databinding.ActivityViewFakeCallerInformationBinding;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import app.calls.BaseActivity;
import app.calls.BackPressCallback;
import app.calls.ButtonClickListener;
import app.core.ActivityTask;

import ads.AdManager2;

public class ViewFakeCallerInformationActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public ActivityViewFakeCallerInformationBinding binding;
    /**
     * Set only in onActivityResult when an image loads; it stays null until then and keeps its
     * last value if a later load fails.
     */
    public Bitmap selectedBitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_view_fake_caller_information, null, false);

        // Bind every required view; the first missing one is reported by its resource name
        int missingId;
        // Each lookup first records its id in missingId, so a break leaves the id of the view that
        // failed; a complete run returns before reaching the throw below.
        missing:
        {
            missingId = R.id.back_layout;
            RelativeLayout backLayout = view.findViewById(R.id.back_layout);
            if (backLayout == null) break missing;

            missingId = R.id.container_banner;
            View bannerView = view.findViewById(R.id.container_banner);
            if (bannerView == null) break missing;
            // Cast after the null check, so a view of another type raises ClassCastException
            // rather than the missing-view message.
            FrameLayout bannerContainer = (FrameLayout) bannerView;
            ActivityTask banner = new ActivityTask(bannerContainer, bannerContainer, 12);

            missingId = R.id.et_caller_name;
            EditText etCallerName = view.findViewById(R.id.et_caller_name);
            if (etCallerName == null) break missing;

            missingId = R.id.et_caller_number;
            EditText etCallerNumber = view.findViewById(R.id.et_caller_number);
            if (etCallerNumber == null) break missing;

            missingId = R.id.image_back;
            AppCompatImageView imageBack = view.findViewById(R.id.image_back);
            if (imageBack == null) break missing;

            missingId = R.id.iv_add1;
            ImageView ivAdd = view.findViewById(R.id.iv_add1);
            if (ivAdd == null) break missing;

            missingId = R.id.iv_caller_thumb;
            CircleImageView ivCallerThumb = view.findViewById(R.id.iv_caller_thumb);
            if (ivCallerThumb == null) break missing;

            missingId = R.id.layoutOption;
            LinearLayout layoutOption = view.findViewById(R.id.layoutOption);
            if (layoutOption == null) break missing;

            missingId = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView);
            if (nestedScrollView == null) break missing;

            missingId = R.id.rl_ads_lay;
            RelativeLayout rlAdsLay = view.findViewById(R.id.rl_ads_lay);
            if (rlAdsLay == null) break missing;

            missingId = R.id.rl_save_announcer;
            RelativeLayout rlSaveAnnouncer = view.findViewById(R.id.rl_save_announcer);
            if (rlSaveAnnouncer == null) break missing;

            missingId = R.id.toolbarTitle;
            MaterialTextView toolbarTitle = view.findViewById(R.id.toolbarTitle);
            if (toolbarTitle == null) break missing;

            missingId = R.id.tv_caller_info;
            LinearLayout tvCallerInfo = view.findViewById(R.id.tv_caller_info);
            if (tvCallerInfo == null) break missing;

            missingId = R.id.tv_import_contact;
            TextView tvImportContact = view.findViewById(R.id.tv_import_contact);
            if (tvImportContact == null) break missing;

            missingId = R.id.tvLine;
            TextView tvLine = view.findViewById(R.id.tvLine);
            if (tvLine == null) break missing;

            // The inflated root must itself be a RelativeLayout for this cast to succeed.
            RelativeLayout root = (RelativeLayout) view;
            // The views go into the binding in this fixed order; later code reads them back
            // through the binding's fields.
            binding = new ActivityViewFakeCallerInformationBinding(root, backLayout, banner, etCallerName, etCallerNumber, imageBack,
                    ivAdd, ivCallerThumb, layoutOption, nestedScrollView, rlAdsLay,
                    rlSaveAnnouncer, toolbarTitle, tvCallerInfo, tvImportContact, tvLine);
            setContentView(root);

            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.bgColor, typedValue, true);
            // Only the resource id of the bgColor attribute is kept; ContextCompat turns it into
            // the colour used for the status bar.
            int bgColor = typedValue.resourceId;
            // The theme must define bgColor as a reference to a colour resource; a literal colour
            // leaves resourceId at 0, and getColor then finds no resource.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, bgColor));

            ((RelativeLayout) binding.rlSaveAnnouncer).setOnClickListener(new ButtonClickListener(this, 0));

            // Restore the saved caller photo
            new SharedPref(this);
            // The photo is stored as Base64 text; when nothing is stored (an empty string) the
            // view keeps the image from the layout.
            if (!SharedPref.getString("fake_caller_thumb").equalsIgnoreCase("")) {
                // A fresh SharedPref is constructed before each read and never kept, while the
                // reads themselves go through static methods.
                new SharedPref(this);
                byte[] imageBytes = Base64.decode(SharedPref.getString("fake_caller_thumb"), Base64.DEFAULT);
                // decodeByteArray returns null for bytes that are not a valid image, which clears
                // the photo view instead of throwing.
                Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                ((CircleImageView) binding.ivCallerThumb).setImageBitmap(decodedImage);
            }

            TextView nameView = (EditText) binding.nameInput;
            new SharedPref(this);
            // Falls back to "Boss" for the name, and below to "1111111" for the number, when no
            // value has been stored.
            nameView.setText(SharedPref.getStringWithDefault("fake_caller_name", "Boss"));

            TextView numberView = (EditText) binding.numberInput;
            new SharedPref(this);
            numberView.setText(SharedPref.getStringWithDefault("fake_caller_number", "1111111"));

            ((CircleImageView) binding.ivCallerThumb).setOnClickListener(new ButtonClickListener(this, 1));
            ((TextView) binding.tvImportContact).setOnClickListener(new ButtonClickListener(this, 2));
            ((RelativeLayout) binding.backLayout).setOnClickListener(new ButtonClickListener(this, 3));
            return;
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The size check guards the get calls, but selectedContactPosition must still be below the
        // list size or get throws IndexOutOfBoundsException.
        if (Constant.isContactSelected && Constant.contacts.size() > 0) {
            ((EditText) binding.nameInput).setText(Constant.contacts.get(Constant.selectedContactPosition).displayName);
            ((EditText) binding.numberInput).setText(Constant.contacts.get(Constant.selectedContactPosition).phoneNumber);
            // Clearing the flag stops a later resume from overwriting edits made after the contact
            // was applied.
            Constant.isContactSelected = false;
        }
    }

    // Lets other classes run the default back handling of this activity
    public static void performBack(ViewFakeCallerInformationActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 200 is handled; cancelled picks and other
        // codes leave the photo as it was.
        if (resultCode == RESULT_OK && requestCode == 200) {
            Uri selectedImageUri = data.getData();
            if (selectedImageUri != null) {
                try {
                    // Loads the full-size bitmap from the content Uri; on IOException both the
                    // view and selectedBitmap keep their previous values.
                    selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    ((CircleImageView) binding.ivCallerThumb).setImageBitmap(selectedBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // The superclass back handling is not called here; whether the screen closes depends on
        // the BackPressCallback passed along.
        AdManager2.showBackAd(this, new BackPressCallback(this, 0));
    }

    /**
     * Private bridge to super.onBackPressed, which the static performBack could not call directly.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
