/*
 * Edits the fake caller's name, number and photo. onCreate checks and binds the required views
 * into a FakeCallerBinding and colours the status bar. It restores the photo from a Base64
 * preference and the name and number from preferences, with fixed fallbacks. It also attaches
 * FakeCallerClickListener codes 0 to 3 to the back image, photo, save button and contact-picker
 * icon. An image returned for request code 200 is loaded in onActivityResult. onResume then
 * applies a contact choice left in Constant (as ContactListActivity.onContactSelected does), so a
 * pick overrides the values loaded in onCreate.
 */
package com.peltenex.wallpaper.theme.activity;

import compat.ColorResolver;
import compat.ColorResources;

import toolbar.ToolbarBinding;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;
import com.peltenex.wallpaper.theme.R;
import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SharedPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import views.ViewFinder;

import ui.BaseActivity;
import ui.FakeCallerBackAction;
import ui.FakeCallerClickListener;

import ads.AdHelper;

import bindings.FakeCallerBinding;

public class FakeCallerInformationActivity extends BaseActivity {

    public static final int DEFAULT_SELECTION = 0;

    /**
     * Set in onCreate. onActivityResult and onResume read its views, and the lifecycle runs both
     * only after onCreate.
     */
    public FakeCallerBinding binding;
    /**
     * Holds the last photo loaded through onActivityResult and stays null until one arrives. The
     * thumbnail restored from preferences in onCreate is only displayed, never stored here.
     */
    public Bitmap photoBitmap;

    /**
     * Static route to the private superOnBackPressed for code outside this class.
     */
    public static void performBackPressed(FakeCallerInformationActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // No super call, so back only hands control to the interstitial along with a
        // FakeCallerBackAction built around this activity.
        AdHelper.showInterstitial(this, new FakeCallerBackAction(this, 0));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 200 is handled; other codes and cancelled
        // results leave the photo unchanged.
        if (resultCode == RESULT_OK && requestCode == 200) {
            Uri data2 = data.getData();
            // A result that carries no Uri is ignored.
            if (data2 != null) {

                try {
                    // getBitmap reads the whole image through the content resolver into memory.
                    // The same bitmap is kept in photoBitmap and shown in the circular caller
                    // image.
                    photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data2);
                    CircleImageView imgContact = (CircleImageView) binding.callerImage;
                    imgContact.setImageBitmap(photoBitmap);

                } catch (IOException e) {
                    // On a read failure the trace is printed, and both photoBitmap and the shown
                    // image keep their previous values.
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_fake_caller_information, null, false);
        // i is set to each id before its lookup, so the throw at the end names the first view that
        // was not found.
        int i = R.id.btnFakeCall;
        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.btnFakeCall);
        if (relativeLayout != null) {
            i = R.id.layout_toolbar;
            View toolbarView = ViewFinder.findChildViewById(inflate, R.id.layout_toolbar);
            if (toolbarView != null) {
                // Only checks the toolbar include; the result of bind is not kept.
                ToolbarBinding.bind(toolbarView);
                i = R.id.name;
                EditText editText = (EditText) ViewFinder.findChildViewById(inflate, R.id.name);
                if (editText != null) {
                    i = R.id.number;
                    EditText editText2 = (EditText) ViewFinder.findChildViewById(inflate, R.id.number);
                    if (editText2 != null) {
                        i = R.id.simpleBack;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.simpleBack);
                        if (appCompatImageView != null) {
                            i = R.id.selectPhoto;
                            ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.selectPhoto);
                            if (imageView != null) {
                                i = R.id.setFakeImage;
                                CircleImageView circleImageView = (CircleImageView) ViewFinder.findChildViewById(inflate, R.id.setFakeImage);
                                if (circleImageView != null) {
                                    i = R.id.textfavourite;
                                    LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.textfavourite);
                                    if (linearLayout != null) {
                                        i = R.id.toplayout;
                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildViewById(inflate, R.id.toplayout);
                                        if (nestedScrollView != null) {
                                            i = R.id.top_rootlayout;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.top_rootlayout);
                                            if (relativeLayout2 != null) {
                                                i = R.id.viewBtnFakeCall;
                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.viewBtnFakeCall);
                                                if (relativeLayout3 != null) {
                                                    i = R.id.tv_fake;
                                                    MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildViewById(inflate, R.id.tv_fake);
                                                    if (materialTextView != null) {
                                                        i = R.id.viewFakeCaller;
                                                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.viewFakeCaller);
                                                        if (linearLayout2 != null) {
                                                            i = R.id.txtEnterFakeCaller;
                                                            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.txtEnterFakeCaller);
                                                            if (textView != null) {
                                                                i = R.id.tv_account;
                                                                // tv_account must exist, but it is not passed to the
                                                                // binding.
                                                                if (((TextView) ViewFinder.findChildViewById(inflate, R.id.tv_account)) != null) {
                                                                    // Root first, then the views in the positional order
                                                                    // FakeCallerBinding's constructor takes.
                                                                    this.binding = new FakeCallerBinding((RelativeLayout) inflate, relativeLayout, editText, editText2, appCompatImageView, imageView, circleImageView, linearLayout, nestedScrollView, relativeLayout2, relativeLayout3, materialTextView, linearLayout2, textView);
                                                                    setContentView((RelativeLayout) inflate);
                                                                    TypedValue typedValue = new TypedValue();
                                                                    // Following references leaves resourceId pointing at
                                                                    // the colour that ColorResolver reads for the status
                                                                    // bar.
                                                                    getTheme().resolveAttribute(R.attr.statusbarColorSettings, typedValue, true);
                                                                    Object obj = ColorResources.lock;
                                                                    getWindow().setStatusBarColor(ColorResolver.getColor(this, typedValue.resourceId));
                                                                    // Code 0 goes on the back image; codes 1 to 3 follow
                                                                    // below for the photo, the save button and the
                                                                    // contact-picker icon.
                                                                    binding.backImage.setOnClickListener(new FakeCallerClickListener(this, 0));
                                                                    // Restore the saved caller photo, stored as Base64
                                                                    SharedPref sharedPref = new SharedPref(this);
                                                                    // Decoding runs only when a thumbnail string is
                                                                    // stored. Base64.decode with flag 0 uses the default
                                                                    // alphabet and throws IllegalArgumentException on
                                                                    // malformed input. decodeByteArray returns null for
                                                                    // bytes that are not an image, which clears the
                                                                    // view.
                                                                    if (!SharedPref.getString("fake_caller_thumb").equalsIgnoreCase("")) {
                                                                        SharedPref sharedPref2 = new SharedPref(this);
                                                                        byte[] decode = Base64.decode(SharedPref.getString("fake_caller_thumb"), 0);
                                                                        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                                                        CircleImageView circleImageView2 = (CircleImageView) binding.callerImage;
                                                                        circleImageView2.setImageBitmap(decodeByteArray);
                                                                    }
                                                                    EditText editText3 = (EditText) binding.nameInput;
                                                                    SharedPref sharedPref3 = new SharedPref(this);
                                                                    // Uses the saved name, or the fixed fallback when
                                                                    // none is stored; onResume may replace it right
                                                                    // after.
                                                                    editText3.setText(SharedPref.getStringOrDefault("fake_caller_name", "Boss"));
                                                                    EditText editText4 = (EditText) binding.numberInput;
                                                                    SharedPref sharedPref4 = new SharedPref(this);
                                                                    // The number follows the same fallback rule.
                                                                    editText4.setText(SharedPref.getStringOrDefault("fake_caller_number", "1111111"));
                                                                    ((CircleImageView) binding.callerImage).setOnClickListener(new FakeCallerClickListener(this, 1));
                                                                    ((TextView) binding.saveButton).setOnClickListener(new FakeCallerClickListener(this, 2));
                                                                    binding.pickContactIcon.setOnClickListener(new FakeCallerClickListener(this, 3));


                                                                    // Reached only when every required view was found.
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup returned null; i names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen. A pending choice is applied only
        // if the shared list is not empty; for example, selectedContactPosition 2 with five
        // contacts fills both fields from entry 2.
        if (Constant.isContactSelected && Constant.contactsList.size() > 0) {
            ((EditText) binding.nameInput).setText(((ContactsList) Constant.contactsList.get(Constant.selectedContactPosition)).name);
            ((EditText) binding.numberInput).setText(((ContactsList) Constant.contactsList.get(Constant.selectedContactPosition)).number);
            // Clearing the flag makes each choice apply only once, so later resumes keep any edits
            // made in the fields.
            Constant.isContactSelected = false;
        }
    }

    /**
     * Private bridge to the platform back handling, reached through performBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
