/*
 * Runs the main screen: a three-page tab pager, a search result container that replaces the tabs
 * with a single fragment, and a header with a search box. onCreate inflates the layout, checks
 * every required child view in turn, builds the binding, adapter and listeners, then picks the
 * opening tab from intent extras or a dial action. selectTab, showDefaultFragment and
 * onBackPressed repeat the same steps: reset every tab title and background, then highlight at
 * most one tab while switching between the tab pager and the search result container. Static
 * fields (currentTab, instance) and flags in Constant carry state between this activity, its
 * listeners and later launches. onResume rechecks the setup state and special permissions each
 * time the screen returns, and may show a blocking permission dialog.
 */
package com.peltenex.wallpaper.theme.activity;

import compat.ColorResolver;
import compat.ColorResources;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.peltenex.wallpaper.theme.custom.KeyboardEditText;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.Utility;

import contract.PermissionRequestContract;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import listener.ExitDialogClickListener;
import listener.SearchFocusListener;
import listener.SearchTextWatcher;

import viewutil.ViewFinder;

import callback.MessageBundleReader;

import ui.BaseActivity;
import ui.HeaderClickListener;
import ui.MainClickListener;
import ui.PageChangeListener;
import ui.PermissionDialogClickListener;
import ui.SearchKeyListener;

import adapter.TabPagerAdapter;

import ads.AdHelper;

import databinding.MainBinding;

import fragment.ContactsFragment;
import fragment.DefaultFragment;
import fragment.FavouriteFragment;
import fragment.RecentFragment;

import prefs.PreferenceHelper;

import startup.LaunchGuard;

import widget.ToolbarBinding;

/**
 * Extends BaseActivity. Every method below except the constructor and onCreate reads binding, so
 * each assumes onCreate has already built it.
 */
public class MainActivity extends BaseActivity {

    /**
     * Holds the app-ops permission dialog from onResume, so a later resume can see that it is
     * still showing and not stack a second one. It is set to null once both checked ops are
     * allowed.
     */
    public Dialog permissionDialog;
    /**
     * Static, so its value is shared by every instance of this activity. It starts at 0, and
     * onBackPressed reads it to restore the highlight of the tab that was active before search.
     */
    public static int currentTab = 0;
    /**
     * Static reference assigned in onCreate once binding exists. onBackPressed reaches the tab
     * layout and search container through it.
     */
    public static MainActivity instance;
    /**
     * Assigned only at the end of the view checks in onCreate. If LaunchGuard stops onCreate
     * early, this stays null.
     */
    public MainBinding binding;
    /**
     * Final, so it can only be given its value in the constructor below.
     */
    public final ActivityResultLauncher permissionLauncher;

    public MainActivity() {
        // Runs at construction time, before any lifecycle callback. The key joins a fixed prefix
        // with a counter value, and it is passed with a PermissionRequestContract and a
        // MessageBundleReader that wrap this activity.
        this.permissionLauncher = M.d("activity_rq#" + L.getAndIncrement(), this, new PermissionRequestContract(), new MessageBundleReader(13, this));
    }


    /**
     * The overlay is hidden whenever the search result container is visible, and otherwise only
     * once setup is complete. For example, with search hidden and Utility.isSetupComplete false,
     * the overlay becomes VISIBLE.
     */
    public final void updateOverlayVisibility() {
        if (binding.searchResultContainer.getVisibility() == View.VISIBLE) {
            binding.overlayLayout.setVisibility(View.GONE);
        } else {
            if (Utility.isSetupComplete(this)) {
                binding.overlayLayout.setVisibility(View.GONE);
            } else {
                binding.overlayLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the screen to the tab pager and highlights one tab. Positions 0, 1 and 2 map to
     * favourite, recent and contacts, the same order in which onCreate adds the three fragments to
     * the adapter.
     */
    public final void selectTab(int position) {
        // Runs before the search container is hidden on the next lines, so it sees the container's
        // state on entry. When coming from the search view, the overlay is hidden whatever the
        // setup state.
        updateOverlayVisibility();
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.searchResultContainer.setVisibility(View.GONE);
        binding.viewPager.a0 = false;
        binding.viewPager.u(position, 0, true, false);
        // resolveAttribute with resolveRefs true leaves the final value in data, and that value is
        // used as the plain title colour for all three tabs.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(2130969811, typedValue, true);
        int colorrs = typedValue.data;
        binding.favouriteTitle.setTextColor(colorrs);
        binding.recentTitle.setTextColor(colorrs);
        binding.contactsTitle.setTextColor(colorrs);
        // Clearing all three backgrounds first means exactly one highlight remains afterwards,
        // whatever tab was highlighted before.
        binding.favouriteTab.setBackgroundResource(0);
        binding.recentTab.setBackgroundResource(0);
        binding.contactsTab.setBackgroundResource(0);
        // A position outside 0 to 2 still moves the pager, but leaves every tab un-highlighted.
        // For example, position 1 colours only recentTitle and gives only recentTab the highlight
        // background.
        if (position == 0) {
            binding.favouriteTitle.setTextColor(getResources().getColor(2131099680));
            binding.favouriteTab.setBackgroundResource(2131230852);
        } else if (position == 1) {
            binding.recentTitle.setTextColor(getResources().getColor(2131099680));
            binding.recentTab.setBackgroundResource(2131230852);
        } else if(position == 2) {
            binding.contactsTitle.setTextColor(getResources().getColor(2131099680));
            binding.contactsTab.setBackgroundResource(2131230852);
        }

    }

    /**
     * Shows the search result view: it hides the overlay, puts a fresh DefaultFragment into the
     * container whose id onCreate verified as a FrameLayout, and leaves no tab highlighted.
     * onCreate calls it for dial-action launches, after making the search result container
     * visible.
     */
    public final void showDefaultFragment() {
        binding.overlayLayout.setVisibility(View.GONE);
        FragmentManager fragmentManager = T.e();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.doAddOp(2131362473, new DefaultFragment(), null, 2);
        // Commits without allowing state loss, so calling this after the activity's state has been
        // saved would throw instead of silently dropping the transaction.
        transaction.commitInternal(false);
        // Every title gets the plain theme colour and no background, because no pager page is in
        // front while the search result fragment is showing.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(2130969811, typedValue, true);
        int colors = typedValue.data;
        binding.favouriteTitle.setTextColor(colors);
        binding.recentTitle.setTextColor(colors);
        binding.contactsTitle.setTextColor(colors);
        binding.favouriteTab.setBackgroundResource(0);
        binding.recentTab.setBackgroundResource(0);
        binding.contactsTab.setBackgroundResource(0);
    }

    /**
     * Back navigation checks three states in priority order. A visible search result container
     * returns to the tabs, a visible search box is closed, and otherwise the activity forwards,
     * finishes, exits or moves to the background.
     */
    @Override
    public final void onBackPressed() {
        // Cleared on every back press before any branch runs, so a pending action never outlives a
        // back navigation.
        Constant.isActionPending = false;
        if (binding.searchResultContainer.getVisibility() == View.VISIBLE) {
            // instance is this activity once onCreate has completed, so these calls act on the
            // same binding as the lines below.
            instance.binding.tabLayout.setVisibility(View.VISIBLE);
            instance.binding.searchResultContainer.setVisibility(View.GONE);
            // Unlike selectTab, this runs after the search container is hidden, so only the setup
            // state decides whether the overlay shows.
            updateOverlayVisibility();
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(2130969811, typedValue, true);
            int colorres = typedValue.data;
            binding.favouriteTitle.setTextColor(colorres);
            binding.recentTitle.setTextColor(colorres);
            binding.contactsTitle.setTextColor(colorres);
            binding.favouriteTab.setBackgroundResource(0);
            binding.recentTab.setBackgroundResource(0);
            binding.contactsTab.setBackgroundResource(0);
            // Restores the highlight from the static currentTab. For example, a currentTab of 2
            // colours contactsTitle and gives contactsTab the highlight background, and a value
            // outside 0 to 2 leaves no tab highlighted.
            if (currentTab == 0) {
                binding.favouriteTitle.setTextColor(getResources().getColor(2131099680));
                binding.favouriteTab.setBackgroundResource(2131230852);
            } else if (currentTab == 1) {
                binding.recentTitle.setTextColor(getResources().getColor(2131099680));
                binding.recentTab.setBackgroundResource(2131230852);
            } else if (currentTab == 2) {
                binding.contactsTitle.setTextColor(getResources().getColor(2131099680));
                binding.contactsTab.setBackgroundResource(2131230852);
            }

        } else if (binding.searchLayout.getVisibility() == View.VISIBLE) {
            // The text is emptied before the box is hidden. The SearchTextWatcher added in
            // onCreate is notified of this change, and the box is empty the next time it opens.
            binding.searchText.setText("");
            binding.searchLayout.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
        } else {
            // These flags are only ever set to true, in onCreate from intent extras, and are not
            // cleared in this class. Either one sends back presses to ParentCallActivity with a
            // null incoming number, and this activity is finished.
            if (Constant.checkContacts) {
                Intent intent = new Intent(this, ParentCallActivity.class);
                intent.putExtra("fromNotification", true);
                intent.putExtra("incomingNumber", (String) null);
                intent.addFlags(67108864);
                startActivity(intent);
                finish();
            } else if (Constant.checkAddCall) {
                Intent intent = new Intent(this, ParentCallActivity.class);
                intent.putExtra("fromNotification", true);
                intent.putExtra("incomingNumber", (String) null);
                intent.addFlags(67108864);
                startActivity(intent);
                finish();
            } else if (getIntent() == null || !"android.intent.action.DIAL".equals(getIntent().getAction())) {
                // Reads the app's shared preferences file. When the key is absent, the default
                // true shows the exit dialog.
                if (getSharedPreferences("com.icontact.icalldialerpad.phonecall", MODE_PRIVATE).getBoolean("key_is_exit_dialog", true)) {
                    Dialog alertDialog = new Dialog(this, 2131886394);
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.getWindow().setGravity(Gravity.BOTTOM);
                    alertDialog.setCancelable(true);
                    alertDialog.setContentView(2131558483);
                    TextView tvCancel = (TextView) alertDialog.findViewById(2131362341);
                    // Only one of the two ad containers is made visible and filled. When the
                    // preference is absent, the default true picks the large one.
                    if (PreferenceHelper.getBoolean(this, "key_is_exit_large_native", true)) {
                        alertDialog.findViewById(2131362029).setVisibility(View.VISIBLE);

                        AdHelper.showNativeAd((ViewGroup) alertDialog.findViewById(2131362029), this, true);
                    } else {
                        alertDialog.findViewById(2131362028).setVisibility(View.VISIBLE);
                        AdHelper.showNativeAd((ViewGroup) alertDialog.findViewById(2131362028), this, false);
                    }

                    // Only the cancel view gets a click listener here, and it receives both the
                    // dialog and this activity.
                    tvCancel.setOnClickListener(new ExitDialogClickListener(alertDialog, this));
                    alertDialog.show();
                } else if (getSharedPreferences("com.icontact.icalldialerpad.phonecall", MODE_PRIVATE).getBoolean("key_is_splash_screen", true)) {
                    finishAffinity();
                    System.exit(0);
                } else {
                    moveTaskToBack(true);
                }
            } else {
                finish();
            }
        }
    }


    /**
     * Builds the screen only after every required view has been found. Any missing view skips all
     * setup and reaches the NullPointerException at the end.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Returns before any layout is inflated, so binding and instance keep their previous
        // values and no listeners are attached.
        if (LaunchGuard.shouldStop(this)) {
            return;
        }
        // Inflated with no parent and without attaching, so this root is later cast to
        // RelativeLayout and passed to setContentView by hand.
        View inflate = getLayoutInflater().inflate(2131558447, null, false);
        // Bind every required view; the id of the first missing one is reported below.
        int IdUserInteraction = 2131362027;
        // The first required view is handed to ToolbarBinding.bind, but the result is not kept in
        // any field.
        View locId = ViewFinder.findChildView(inflate, 2131362027);
        if (locId != null) {
            ToolbarBinding.bind(locId);
            // Each id is stored just before its lookup. If a lookup returns null, control falls
            // through all the closing braces with that id still stored, and the message names that
            // id. For example, if the fourth lookup fails, the fourth id is reported.
            IdUserInteraction = 2131362250;
            ImageView ImageLeadIn = (ImageView) ViewFinder.findChildView(inflate, 2131362250);
            if (ImageLeadIn != null) {
                IdUserInteraction = 2131362252;
                // This view is only checked for presence and is not passed to MainBinding. The
                // same holds for the other lookups whose result is not kept in a local variable.
                if (((ImageView) ViewFinder.findChildView(inflate, 2131362252)) != null) {
                    IdUserInteraction = 2131362256;
                    ImageView MousePosi = (ImageView) ViewFinder.findChildView(inflate, 2131362256);
                    if (MousePosi != null) {
                        IdUserInteraction = 2131362262;
                        ImageView errorCode = (ImageView) ViewFinder.findChildView(inflate, 2131362262);
                        if (errorCode != null) {
                            IdUserInteraction = 2131362306;
                            ImageView MenuClick = (ImageView) ViewFinder.findChildView(inflate, 2131362306);
                            if (MenuClick != null) {
                                IdUserInteraction = 2131362394;
                                if (((LinearLayout) ViewFinder.findChildView(inflate, 2131362394)) != null) {
                                    IdUserInteraction = 2131362382;
                                    RelativeLayout OnKeyStrokes = (RelativeLayout) ViewFinder.findChildView(inflate, 2131362382);
                                    if (OnKeyStrokes != null) {
                                        IdUserInteraction = 2131362383;
                                        RelativeLayout mIdWinPro = (RelativeLayout) ViewFinder.findChildView(inflate, 2131362383);
                                        if (mIdWinPro != null) {
                                            IdUserInteraction = 2131362424;
                                            RelativeLayout mProData = (RelativeLayout) ViewFinder.findChildView(inflate, 2131362424);
                                            if (mProData != null) {
                                                IdUserInteraction = 2131362391;
                                                RelativeLayout recentTabLayout = (RelativeLayout) ViewFinder.findChildView(inflate, 2131362391);
                                                if (recentTabLayout != null) {
                                                    IdUserInteraction = 2131362473;
                                                    // This FrameLayout's id is the same container id
                                                    // that showDefaultFragment adds its DefaultFragment
                                                    // into.
                                                    FrameLayout mRatioArray = (FrameLayout) ViewFinder.findChildView(inflate, 2131362473);
                                                    if (mRatioArray != null) {
                                                        IdUserInteraction = 2131362474;
                                                        RelativeLayout mIdsetCursorPos = (RelativeLayout) ViewFinder.findChildView(inflate, 2131362474);
                                                        if (mIdsetCursorPos != null) {
                                                            IdUserInteraction = 2131362638;
                                                            RelativeLayout mGraphicsRatio = (RelativeLayout) ViewFinder.findChildView(inflate, 2131362638);
                                                            if (mGraphicsRatio != null) {
                                                                IdUserInteraction = 2131362650;
                                                                RelativeLayout tabsLayout = (RelativeLayout) ViewFinder.findChildView(inflate, 2131362650);
                                                                if (tabsLayout != null) {
                                                                    IdUserInteraction = 2131362706;
                                                                    if (((LinearLayout) ViewFinder.findChildView(inflate, 2131362706)) != null) {
                                                                        IdUserInteraction = 2131362727;
                                                                        KeyboardEditText mMainView = (KeyboardEditText) ViewFinder.findChildView(inflate, 2131362727);
                                                                        if (mMainView != null) {
                                                                            IdUserInteraction = 2131362722;
                                                                            RelativeLayout mProRelative = (RelativeLayout) ViewFinder.findChildView(inflate, 2131362722);
                                                                            if (mProRelative != null) {
                                                                                IdUserInteraction = 2131362815;
                                                                                if (((TextView) ViewFinder.findChildView(inflate, 2131362815)) != null) {
                                                                                    IdUserInteraction = 2131362884;
                                                                                    if (((TextView) ViewFinder.findChildView(inflate, 2131362884)) != null) {
                                                                                        IdUserInteraction = 2131362885;
                                                                                        TextView strings = (TextView) ViewFinder.findChildView(inflate, 2131362885);
                                                                                        if (strings != null) {
                                                                                            IdUserInteraction = 2131362888;
                                                                                            TextView StringHex = (TextView) ViewFinder.findChildView(inflate, 2131362888);
                                                                                            if (StringHex != null) {
                                                                                                IdUserInteraction = 2131362898;
                                                                                                TextView StringArray = (TextView) ViewFinder.findChildView(inflate, 2131362898);
                                                                                                if (StringArray != null) {
                                                                                                    IdUserInteraction = 2131362950;
                                                                                                    TextView string = (TextView) ViewFinder.findChildView(inflate, 2131362950);
                                                                                                    if (string != null) {
                                                                                                        IdUserInteraction = 2131362996;
                                                                                                        // The ViewPager is the last required view, and it is
                                                                                                        // the one later given the tab adapter.
                                                                                                        ViewPager strippedString = (ViewPager) ViewFinder.findChildView(inflate, 2131362996);
                                                                                                        if (strippedString != null) {
                                                                                                            // The cast assumes the layout root is a
                                                                                                            // RelativeLayout. Any other root type would throw a
                                                                                                            // ClassCastException here.
                                                                                                            RelativeLayout locationId = (RelativeLayout) inflate;
                                                                                                            // MainBinding receives the root and 19 of the views
                                                                                                            // found above. The other six lookups served only as
                                                                                                            // presence checks, one of them passed to
                                                                                                            // ToolbarBinding.
                                                                                                            binding = new MainBinding(locationId, ImageLeadIn, MousePosi, errorCode, MenuClick, OnKeyStrokes, mIdWinPro, mProData, recentTabLayout, mRatioArray, mIdsetCursorPos, mGraphicsRatio, tabsLayout, mMainView, mProRelative, strings, StringHex, StringArray, string, strippedString);
                                                                                                            setContentView(locationId);
                                                                                                            if (getIntent().hasExtra("isFromStart")) {
                                                                                                                long currentTimeMillis = System.currentTimeMillis();
                                                                                                                // commit writes the current time to the "PREF_NAME"
                                                                                                                // file synchronously, before onCreate continues.
                                                                                                                getSharedPreferences("PREF_NAME", 0).edit().putLong("LastAdTime", currentTimeMillis).commit();
                                                                                                            }

                                                                                                            // Because Constant is static, these flags outlive
                                                                                                            // this activity instance and change what
                                                                                                            // onBackPressed does for later back presses.
                                                                                                            if (getIntent().hasExtra("checkContacts")) {
                                                                                                                Constant.checkContacts = true;
                                                                                                            }
                                                                                                            if (getIntent().hasExtra("checkAddCall")) {
                                                                                                                Constant.checkAddCall = true;
                                                                                                            }

                                                                                                            // The attribute is used through its resourceId, not
                                                                                                            // its data. That id is then resolved to a colour by
                                                                                                            // ColorResources.getColor, using this activity as
                                                                                                            // the context.
                                                                                                            TypedValue typedValue = new TypedValue();
                                                                                                            getTheme().resolveAttribute(2130968695, typedValue, true);
                                                                                                            int statusColor = typedValue.resourceId;
                                                                                                            Object reall = ColorResolver.lock;
                                                                                                            int colorFinal = ColorResources.getColor(this, statusColor);
                                                                                                            getWindow().setStatusBarColor(colorFinal);


                                                                                                            // The whole set is requested when any one of the
                                                                                                            // five permissions is missing. Only when all are
                                                                                                            // already granted is nothing requested. The
                                                                                                            // result arrives in onRequestPermissionsResult under
                                                                                                            // code 200.
                                                                                                            if (ColorResolver.checkPermission(this, "android.permission.READ_CONTACTS") != 0 || ColorResolver.checkPermission(this, "android.permission.WRITE_CONTACTS") != 0 || ColorResolver.checkPermission(this, "android.permission.READ_CALL_LOG") != 0 || ColorResolver.checkPermission(this, "android.permission.WRITE_CALL_LOG") != 0 || ColorResolver.checkPermission(this, "android.permission.BLUETOOTH_CONNECT") != 0) {
                                                                                                                requestPermissions(new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.BLUETOOTH_CONNECT"}, 200);
                                                                                                            }
                                                                                                            // Any exception while reading the preference or
                                                                                                            // showing the banner is swallowed, so setup still
                                                                                                            // continues. When key_home is false, the same view
                                                                                                            // that was passed to ToolbarBinding at the start is
                                                                                                            // hidden.
                                                                                                            try {
                                                                                                                if (getSharedPreferences("com.icontact.icalldialerpad.phonecall", MODE_PRIVATE).getBoolean("key_home", true)) {
                                                                                                                    AdHelper.showBannerAd(this);
                                                                                                                } else {
                                                                                                                    findViewById(2131362027).setVisibility(View.GONE);
                                                                                                                }
                                                                                                            } catch (Exception ignored) {
                                                                                                            }
                                                                                                            // Assigned after binding exists and before any
                                                                                                            // listener is attached, so listeners and
                                                                                                            // onBackPressed that use instance find a complete
                                                                                                            // binding.
                                                                                                            instance = this;
                                                                                                            FragmentManager supportFragmentManager = T.e();
                                                                                                            // The three fragments are added in the order
                                                                                                            // favourite, recent, contacts, which gives the pager
                                                                                                            // positions 0, 1 and 2 that selectTab's highlight
                                                                                                            // branches expect.
                                                                                                            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(supportFragmentManager, 1);
                                                                                                            tabPagerAdapter.addFragment(new FavouriteFragment(), "FavouriteFragment");
                                                                                                            tabPagerAdapter.addFragment(new RecentFragment(), "RecentFragment");
                                                                                                            tabPagerAdapter.addFragment(new ContactsFragment(), "ContactsFragment");
                                                                                                            binding.viewPager.setAdapter(tabPagerAdapter);
                                                                                                            // A limit of 4 is more than the three pages, so
                                                                                                            // every page can be kept alive while its neighbours
                                                                                                            // are shown.
                                                                                                            binding.viewPager.setOffscreenPageLimit(4);
                                                                                                            binding.viewPager.setOnPageChangeListener(new PageChangeListener(1, this));

                                                                                                            Intent intent = getIntent();
                                                                                                            // Chooses the starting screen. A recent notification
                                                                                                            // opens tab 1, a contact notification opens tab 2, a
                                                                                                            // DIAL action opens the search result view, and
                                                                                                            // anything else opens tab 1. Tab 0 is never chosen
                                                                                                            // here.
                                                                                                            if (getIntent().hasExtra("fromRecentNotification")) {
                                                                                                                selectTab(1);
                                                                                                            } else if (getIntent().hasExtra("fromContactNotification")) {
                                                                                                                selectTab(2);
                                                                                                            } else if (intent != null && "android.intent.action.DIAL".equals(intent.getAction())) {
                                                                                                                Uri data = intent.getData();
                                                                                                                if (data != null) {
                                                                                                                    // For example, a data string of "tel:+15551234"
                                                                                                                    // becomes "+15551234" here. The next line turns "+"
                                                                                                                    // into "%2B" so that URLDecoder does not decode it
                                                                                                                    // as a space, and the result is "+15551234" again.
                                                                                                                    String replace = data.toString().replace("tel:", "");
                                                                                                                    try {
                                                                                                                        // If decoding fails, dialNumber becomes empty. If
                                                                                                                        // the intent has no data, this line is not reached
                                                                                                                        // and dialNumber keeps whatever static value it
                                                                                                                        // already had.
                                                                                                                        Constant.dialNumber = URLDecoder.decode(replace.replace("+", "%2B"), StandardCharsets.UTF_8.toString());
                                                                                                                    } catch (Exception ignored) {
                                                                                                                        Constant.dialNumber = "";
                                                                                                                    }
                                                                                                                }
                                                                                                                // Tabs, search box and search bar are hidden and the
                                                                                                                // result container is shown before
                                                                                                                // showDefaultFragment, which also hides the overlay.
                                                                                                                binding.searchLayout.setVisibility(View.GONE);
                                                                                                                binding.searchBar.setVisibility(View.GONE);
                                                                                                                binding.tabLayout.setVisibility(View.GONE);
                                                                                                                binding.searchResultContainer.setVisibility(View.VISIBLE);
                                                                                                                showDefaultFragment();
                                                                                                            } else {
                                                                                                                selectTab(1);
                                                                                                            }
                                                                                                            // The integer given to each MainClickListener tells
                                                                                                            // the instances apart. Codes 0 to 3 and 6 to 8 are
                                                                                                            // used here, and 4 and 5 are used on the permission
                                                                                                            // dialog in onResume.
                                                                                                            binding.favouriteTab.setOnClickListener(new MainClickListener(this, 6));
                                                                                                            binding.recentTab.setOnClickListener(new MainClickListener(this, 7));
                                                                                                            binding.contactsTab.setOnClickListener(new MainClickListener(this, 8));
                                                                                                            binding.deleteSearchButton.setOnClickListener(new MainClickListener(this, 0));
                                                                                                            binding.optionButton.setOnClickListener(new MainClickListener(this, 1));
                                                                                                            binding.searchText.setOnKeyListener(new SearchKeyListener(this, 1));
                                                                                                            binding.searchText.addTextChangedListener(new SearchTextWatcher(5, this));
                                                                                                            binding.searchText.setOnFocusChangeListener(new SearchFocusListener(3, this));
                                                                                                            binding.searchBar.setOnClickListener(new MainClickListener(this, 2));
                                                                                                            binding.addButton.setOnClickListener(new MainClickListener(this, 3));
                                                                                                            binding.headerTitle.setOnClickListener(new HeaderClickListener(this, 0));
                                                                                                            binding.searchButton.setOnClickListener(new HeaderClickListener(this, 1));
                                                                                                            // Returning here skips the NullPointerException
                                                                                                            // below, which runs only when a required view was
                                                                                                            // not found.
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
        // getResourceName turns the stored id into its resource name, so the message names the
        // view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(IdUserInteraction)));
    }

    /**
     * Passes the result to the superclass first. For the request code 200 used in onCreate, the
     * length check skips an empty grant array before the first entry is read.
     */
    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 200 && iArr.length > 0) {
            int i2 = iArr[0];
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Everything below runs only when the stored version code is at most 18. A missing key
        // defaults to 18 and so passes, while a stored 19 skips the whole check.
        if (getSharedPreferences("com.icontact.icalldialerpad.phonecall", MODE_PRIVATE).getInt("key_app_version_code", 18) <= 18) {
            updateOverlayVisibility();
            // The permission checks run only after setup is complete. Before that,
            // updateOverlayVisibility above has shown the overlay instead.
            if (Utility.isSetupComplete(this)) {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                // Both conditions must hold: the explicit permission-editor component must resolve
                // on this device, and Build.MANUFACTURER must match. The manufacturer is
                // lowercased with Locale.ROOT so that the device's locale cannot change the
                // comparison.
                if (intent.resolveActivity(getPackageManager()) != null && "xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
                    // MIUI-specific app ops are queried through the hidden checkOpNoThrow method.
                    boolean z = true;
                    // Both flags start true, so if a reflective call throws, that op counts as
                    // allowed and does not by itself cause the dialog to appear.
                    boolean z2 = true;
                    try {
                        AppOpsManager appOpsManager = (AppOpsManager) getSystemService("appops");
                        Class cls = Integer.TYPE;
                        // Calls the method by reflection with this process's uid and package name.
                        // Only a result of 0 counts as allowed.
                        z = ((Integer) AppOpsManager.class.getMethod("checkOpNoThrow", cls, cls, String.class).invoke(appOpsManager, 10021, Integer.valueOf(android.os.Process.myUid()), getPackageName())).intValue() == 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        AppOpsManager appOpsManager2 = (AppOpsManager) getSystemService("appops");
                        Class cls2 = Integer.TYPE;
                        z2 = ((Integer) AppOpsManager.class.getDeclaredMethod("checkOpNoThrow", cls2, cls2, String.class).invoke(appOpsManager2, 10020, Integer.valueOf(Binder.getCallingUid()), getPackageName())).intValue() == 0;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // If either op is not allowed, a dialog is shown unless the one from an
                    // earlier resume is still showing. The return leaves onResume right after.
                    if (!(z && z2)) {
                        Dialog dialog = this.permissionDialog;
                        if (dialog != null && dialog.isShowing()) {
                            return;
                        }
                        // The dialog cannot be cancelled, so the user can leave it only through
                        // the two views wired with MainClickListener codes 4 and 5.
                        Dialog dialog2 = new Dialog(this, 2131886357);
                        this.permissionDialog = dialog2;
                        dialog2.requestWindowFeature(1);
                        this.permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        this.permissionDialog.setCancelable(false);
                        this.permissionDialog.setContentView(2131558496);
                        TextView textView = (TextView) this.permissionDialog.findViewById(2131362941);
                        this.permissionDialog.findViewById(2131362918).setOnClickListener(new MainClickListener(this, 4));
                        this.permissionDialog.findViewById(2131362932).setOnClickListener(new MainClickListener(this, 5));
                        // Picks the message by which op failed. If both failed, it uses
                        // 2131821035. If only the second failed, z is true and it uses 2131821036.
                        // If only the first failed, it uses 2131821034.
                        textView.setText((z || z2) ? z ? 2131821036 : 2131821034 : 2131821035);
                        this.permissionDialog.show();
                        return;
                    }
                    // Both ops are allowed, so a dialog left showing from an earlier resume is
                    // dismissed. Setting the field to null makes a later denial build a new
                    // dialog.
                    Dialog dialog3 = this.permissionDialog;
                    if (dialog3 != null && dialog3.isShowing()) {
                        this.permissionDialog.dismiss();
                    }
                    this.permissionDialog = null;
                } else if (!Settings.canDrawOverlays(this) && !Settings.canDrawOverlays(this)) {
                    // Uses the same style and layout as the app-ops dialog, with a fixed message
                    // and PermissionDialogClickListener instances bound to this dialog on its
                    // button views.
                    Dialog alertDialog = new Dialog(this, 2131886357);
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setCancelable(false);
                    alertDialog.setContentView(2131558496);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    TextView textView2 = (TextView) alertDialog.findViewById(2131362941);
                    TextView textView3 = (TextView) alertDialog.findViewById(2131362918);
                    TextView textView4 = (TextView) alertDialog.findViewById(2131362932);
                    textView2.setText(getResources().getString(2131821037));
                    textView3.setOnClickListener(new PermissionDialogClickListener(this, alertDialog, 0));
                    textView4.setOnClickListener(new PermissionDialogClickListener(this, alertDialog, 1));
                    textView3.setOnClickListener(new PermissionDialogClickListener(this, alertDialog, 2));
                    alertDialog.show();
                }
            }
        }
    }


}
