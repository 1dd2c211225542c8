/*
 * Runs the app's main tab screen with three pages (favourites, recents, contacts) in a ViewPager,
 * highlighting the tab label that matches the page shown. onCreate binds the layout views and may
 * stop early on a version check. If it continues, it requests contact and Bluetooth permissions,
 * copies launch extras into static Constant flags, builds the pager and attaches the click, key,
 * focus and search listeners. Text typed in the search field reaches the contacts list through the
 * static ContactsFragment.instance. onBackPressed reads the static selectedTab and
 * currentActivity, and either closes the overlay container, returns to ParentCallActivity,
 * finishes the task or shows an exit dialog.
 */
package com.peltenex.wallpaper.theme.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.custom.KeyboardEditText;
import com.peltenex.wallpaper.theme.utils.AdsManager;
import com.peltenex.wallpaper.theme.utils.Constant;

import app.calls.BaseActivity;
import app.calls.KeyboardHideListener;
import app.calls.MainMenuClickListener;
import app.calls.SearchFocusListener;
import app.calls.TabSelectedCallback;

import adapter.TabPagerAdapter;

import ads.AdManager;
import ads.AdManager2;

import bindings.MainMenuBinding;

import recents.ContactsFragment;
import recents.FavouriteFragment;
import recents.RecentsFragment;

import helpers.AppSettingsPrefs;

import listeners.ContactOrExitClickListener;

public class ViewMainMenuActivity extends BaseActivity {

    // Tab index: 0 favourites, 1 recents, 2 contacts.
    public static int selectedTab;

    /**
     * Assigned in onCreate only after binding succeeds and the version check passes. onBackPressed
     * reaches rlMain and mainLayContainer through it, so those calls act on the most recently
     * created instance.
     */
    public static ViewMainMenuActivity currentActivity;
    /**
     * Assigned once in onCreate. selectTab and onBackPressed both dereference it, so neither may
     * run before onCreate has bound the views.
     */
    public MainMenuBinding binding;

    @Override
    public final void onBackPressed() {
        // Cleared on every back press, before any branch is chosen.
        Constant.isActionPending = false;
        // Checked first: while the overlay container is visible, back hides it and brings back the
        // tab layer instead of leaving the screen.
        if (((FrameLayout) binding.mainLayContainer).getVisibility() == View.VISIBLE) {
            ((RelativeLayout) currentActivity.binding.rlMain).setVisibility(View.VISIBLE);
            ((FrameLayout) currentActivity.binding.mainLayContainer).setVisibility(View.GONE);
            TypedValue typedValue = new TypedValue();
            // Because resolveRefs is true, typedValue.data holds the final colour value of the
            // theme's textColor, not a reference to it.
            getTheme().resolveAttribute(R.attr.textColor, typedValue, true);
            int color = typedValue.data;
            // All three labels and backgrounds are reset before one is highlighted, so at most one
            // tab looks selected.
            this.binding.tvFavourite.setTextColor(color);
            this.binding.tvRecent.setTextColor(color);
            this.binding.tvContacts.setTextColor(color);
            this.binding.llFavourite.setBackgroundResource(0);
            this.binding.llRecent.setBackgroundResource(0);
            this.binding.llContacts.setBackgroundResource(0);
            // The highlighted tab follows selectedTab, but the pager does not move. A value
            // outside 0 to 2 leaves every tab unhighlighted.
            int i = selectedTab;
            if (i == 0) {
                this.binding.tvFavourite.setTextColor(getResources().getColor(R.color.app_main_color));
                this.binding.llFavourite.setBackgroundResource(R.drawable.bg_template_sel);
            } else if (i == 1) {
                this.binding.tvRecent.setTextColor(getResources().getColor(R.color.app_main_color));
                this.binding.llRecent.setBackgroundResource(R.drawable.bg_template_sel);
            } else if (i == 2) {
                this.binding.tvContacts.setTextColor(getResources().getColor(R.color.app_main_color));
                this.binding.llContacts.setBackgroundResource(R.drawable.bg_template_sel);
            }
        } else if (Constant.checkContacts || Constant.checkAddCall) {
            // Opened from a call (the missed-call notification sends checkAddCall): back returns to
            // the call screen instead of leaving.
            Intent intent = new Intent(this, ParentCallActivity.class);
            // incomingNumber is sent as an explicit null String extra.
            intent.putExtra("fromNotification", true);
            intent.putExtra("incomingNumber", (String) null);
            // CLEAR_TOP brings an existing ParentCallActivity in the task forward and removes the
            // activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Finishing here keeps the menu from sitting under the call screen.
            finish();
        } else if (!AppSettingsPrefs.getBoolean(this, "key_is_exit_dialog", true)) {
            finishAffinity();
        } else if (AppSettingsPrefs.getString(this, "key_enc_key", "V1").equals("M1")) {
            Dialog dialog = new Dialog(this, R.style.FullWidthDialog);
            // Gravity 80 is Gravity.BOTTOM, so the
            // dialog sits untitled at the foot of the screen.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setGravity(80);
            // Cancelable, so the system back key dismisses the dialog and returns to the menu.
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_exit);
            TextView textView = dialog.findViewById(R.id.iv_yes);
            // One setting chooses both which native container to show and the ad size to load into
            // it, so the two stay matched. When unset it picks the large view.
            int id = AppSettingsPrefs.getBoolean(this, "key_is_exit_large_native", true) ? R.id.container_native_view : R.id.container_native_item;
            dialog.findViewById(id).setVisibility(View.VISIBLE);
            AdManager.loadNativeAd((ViewGroup) dialog.findViewById(id), this, AppSettingsPrefs.getBoolean(this, "key_is_exit_large_native", true));
            // The yes view's listener is given the dialog as well as the activity.
            textView.setOnClickListener(new ContactOrExitClickListener(this, dialog));
            dialog.show();
        } else {
            AdsManager.Utils.showExitDialog(this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Inflated without a parent; setContentView attaches the root later.
        View view = getLayoutInflater().inflate(R.layout.activity_view_main_menu, null, false);
        // Updated before each lookup, so when a check fails the exception names that exact view.
        int missingId;
        // Binds every view of the layout; a missing one ends in the exception below.
        bind:
        {
            missingId = R.id.imgCancel;
            ImageView imgCancel = view.findViewById(R.id.imgCancel);
            if (imgCancel == null) break bind;
            missingId = R.id.imgDownloads;
            ImageView imgDownloads = view.findViewById(R.id.imgDownloads);
            if (imgDownloads == null) break bind;
            missingId = R.id.imgKeyPad;
            ImageView imgKeyPad = view.findViewById(R.id.imgKeyPad);
            if (imgKeyPad == null) break bind;
            missingId = R.id.imgSetting;
            ImageView imgSetting = view.findViewById(R.id.imgSetting);
            if (imgSetting == null) break bind;
            missingId = R.id.llContacts;
            RelativeLayout llContacts = view.findViewById(R.id.llContacts);
            if (llContacts == null) break bind;
            missingId = R.id.llFavourite;
            RelativeLayout llFavourite = view.findViewById(R.id.llFavourite);
            if (llFavourite == null) break bind;
            missingId = R.id.llRecent;
            RelativeLayout llRecent = view.findViewById(R.id.llRecent);
            if (llRecent == null) break bind;
            missingId = R.id.main_lay_container;
            FrameLayout mainLayContainer = view.findViewById(R.id.main_lay_container);
            if (mainLayContainer == null) break bind;
            missingId = R.id.main_toolbar;
            RelativeLayout mainToolbar = view.findViewById(R.id.main_toolbar);
            if (mainToolbar == null) break bind;
            missingId = R.id.relSearch;
            RelativeLayout relSearch = view.findViewById(R.id.relSearch);
            if (relSearch == null) break bind;
            missingId = R.id.rlMain;
            RelativeLayout rlMain = view.findViewById(R.id.rlMain);
            if (rlMain == null) break bind;
            missingId = R.id.rv_main11;
            LinearLayout rvMain11 = view.findViewById(R.id.rv_main11);
            if (rvMain11 == null) break bind;
            missingId = R.id.search_contact;
            KeyboardEditText searchContact = view.findViewById(R.id.search_contact);
            if (searchContact == null) break bind;
            missingId = R.id.searchLyt;
            RelativeLayout searchLyt = view.findViewById(R.id.searchLyt);
            if (searchLyt == null) break bind;
            missingId = R.id.tempTextView;
            TextView tempTextView = view.findViewById(R.id.tempTextView);
            if (tempTextView == null) break bind;
            missingId = R.id.tvClear;
            TextView tvClear = view.findViewById(R.id.tvClear);
            if (tvClear == null) break bind;
            missingId = R.id.tvContacts;
            TextView tvContacts = view.findViewById(R.id.tvContacts);
            if (tvContacts == null) break bind;
            missingId = R.id.tvFavourite;
            TextView tvFavourite = view.findViewById(R.id.tvFavourite);
            if (tvFavourite == null) break bind;
            missingId = R.id.tvRecent;
            TextView tvRecent = view.findViewById(R.id.tvRecent);
            if (tvRecent == null) break bind;
            missingId = R.id.viewpager;
            ViewPager viewpager = view.findViewById(R.id.viewpager);
            if (viewpager == null) break bind;

            // Assumes the layout's root is a LinearLayout; any other root throws
            // ClassCastException here.
            LinearLayout root = (LinearLayout) view;
            binding = new MainMenuBinding(root, imgCancel, imgDownloads, imgKeyPad, imgSetting,
                    llContacts, llFavourite, llRecent, mainLayContainer,
                    mainToolbar, relSearch, rlMain, rvMain11,
                    searchContact, searchLyt, tempTextView, tvClear, tvContacts,
                    tvFavourite, tvRecent, viewpager);
            // The content view is set before the version check, so the bound layout is on screen
            // even when onCreate returns early.
            setContentView(root);

            // When this returns true, onCreate ends here. No permissions are asked, no pager or
            // listeners are set, and currentActivity keeps whatever value it held before.
            if (AdManager2.checkVersionUpdate(this)) {
                return;
            }

            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.bgColor, typedValue, true);
            // bgColor is read as a resource id, unlike textColor, because ContextCompat.getColor
            // needs an id. The attribute must therefore point to a colour resource.
            int resourceId = typedValue.resourceId;
            getWindow().setStatusBarColor(ContextCompat.getColor(this, resourceId));

            // The request is made when any of the three permissions is missing. Only when all are
            // granted is nothing asked.
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CONTACTS") != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                // Request code 200 is the value onRequestPermissionsResult compares against.
                requestPermissions(new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.BLUETOOTH_CONNECT"}, 200);
            }

            // Launch extras (the missed-call notification sends checkAddCall); only their presence
            // counts, and the flags stay set until something clears them.
            if (getIntent().hasExtra("isFromStart")) {
                // Stores the launch time under LastAdTime in the PREF_NAME file. commit writes it
                // synchronously before onCreate continues.
                getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE).edit().putLong("LastAdTime", System.currentTimeMillis()).commit();
            }
            if (getIntent().hasExtra("checkContacts")) {
                Constant.checkContacts = true;
            }
            if (getIntent().hasExtra("checkAddCall")) {
                Constant.checkAddCall = true;
            }

            currentActivity = this;
            // Pages take indices in the order added: 0 favourites, 1 recents, 2 contacts, the same
            // indices selectTab and selectedTab use.
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 1);
            tabPagerAdapter.addFragment(new FavouriteFragment(), "FavouriteFragment");
            tabPagerAdapter.addFragment(new RecentsFragment(), "RecentFragment");
            tabPagerAdapter.addFragment(new ContactsFragment(), "ContactsFragment");
            ((ViewPager) binding.viewpager).setAdapter(tabPagerAdapter);
            ((ViewPager) binding.viewpager).setOffscreenPageLimit(4);
            ((ViewPager) binding.viewpager).setOnPageChangeListener(new TabSelectedCallback(0, this));
            // The screen opens on the recents page, or on the page a notification names.
            if (getIntent().hasExtra("fromContactNotification")) {
                // Only the presence of this extra matters; its value is never read.
                selectTab(2);
            } else {
                selectTab(1);
            }
            // These listeners share one class and differ only in the integer passed with the
            // activity.
            this.binding.llFavourite.setOnClickListener(new MainMenuClickListener(this,1));
            this.binding.llRecent.setOnClickListener(new MainMenuClickListener(this,2));
            this.binding.llContacts.setOnClickListener(new MainMenuClickListener(this,3));
            this.binding.imgKeyPad.setOnClickListener(new MainMenuClickListener(this,4));
            this.binding.imgSetting.setOnClickListener(new MainMenuClickListener(this,5));
            ((KeyboardEditText) this.binding.searchContact).setOnKeyListener(new KeyboardHideListener(this,1));
            // The query filters the contacts tab by name and number; an empty one shows them all.
            ((KeyboardEditText) this.binding.searchContact).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The contacts fragment or its adapter may not exist yet. Text typed then is
                    // not applied until the next change after both exist.
                    if (ContactsFragment.instance != null && ContactsFragment.instance.adapter != null) {
                        // Android's Filter does its filtering off the main thread and publishes
                        // results later, so the list can lag slightly behind fast typing.
                        ContactsFragment.instance.adapter.getFilter().filter(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            ((KeyboardEditText) this.binding.searchContact).setOnFocusChangeListener(new SearchFocusListener(this, 3));
            ((RelativeLayout) this.binding.relSearch).setOnClickListener(new MainMenuClickListener(this,6));
            this.binding.imgCancel.setOnClickListener(new MainMenuClickListener(this,0));
            return;
        }
        // getResourceName turns the remembered id into its full package:type/name form for the
        // message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Shows the tab layer, moves the pager to page i and restyles the labels so only page i is
     * highlighted. It does not change selectedTab. ViewPager clamps an out-of-range index to the
     * first or last page, but no label is highlighted then.
     */
    public final void selectTab(int i) {
        ((RelativeLayout) this.binding.rlMain).setVisibility(View.VISIBLE);
        ((FrameLayout) this.binding.mainLayContainer).setVisibility(View.GONE);
        ((ViewPager) this.binding.viewpager).setCurrentItem(i);
        TypedValue typedValue = new TypedValue();
        // The same theme colour resolution as onBackPressed: data holds the resolved colour.
        getTheme().resolveAttribute(R.attr.textColor, typedValue, true);
        int color = typedValue.data;
        this.binding.tvFavourite.setTextColor(color);
        this.binding.tvRecent.setTextColor(color);
        this.binding.tvContacts.setTextColor(color);
        this.binding.llFavourite.setBackgroundResource(0);
        this.binding.llRecent.setBackgroundResource(0);
        this.binding.llContacts.setBackgroundResource(0);
        if (i == 0) {
            this.binding.tvFavourite.setTextColor(getResources().getColor(R.color.app_main_color));
            this.binding.llFavourite.setBackgroundResource(R.drawable.bg_template_sel);
        } else if (i == 1) {
            this.binding.tvRecent.setTextColor(getResources().getColor(R.color.app_main_color));
            this.binding.llRecent.setBackgroundResource(R.drawable.bg_template_sel);
        } else if (i != 2) {
        } else {
            this.binding.tvContacts.setTextColor(getResources().getColor(R.color.app_main_color));
            this.binding.llContacts.setBackgroundResource(R.drawable.bg_template_sel);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class receives the results before this screen looks at them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200, the one onCreate sends, is examined.
        if (requestCode == 200 && ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CONTACTS");
        }
    }
}
