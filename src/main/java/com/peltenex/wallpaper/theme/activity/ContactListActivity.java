/*
 * Shows the contact list screen. onCreate inflates the layout, checks that each required child
 * view exists and wraps them in a ContactListBinding. It then colours the status bar from the
 * theme, shows the banner or hides the toolbar area, wires the back button, search field and
 * action button, and starts contact loading with a ContactSyncCallback. A picked row reaches
 * onContactSelected, which indexes the shared static Constant.contactsList and acts on the
 * caller's "from" extra: it stars the contact, saves a speed-dial entry, or leaves the chosen
 * position in Constant for the calling screen.
 */
package com.peltenex.wallpaper.theme.activity;

import compat.ColorResolver;
import compat.ColorResources;

import toolbar.ToolbarBinding;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;
import com.peltenex.wallpaper.theme.R;
import com.peltenex.wallpaper.theme.custom.KeyboardEditText;
import com.peltenex.wallpaper.theme.database.room.DBDataBase;
import com.peltenex.wallpaper.theme.library.PinnedHeaderListView;
import com.peltenex.wallpaper.theme.library.scroller.EasyRecyclerViewSidebar;
import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.utils.AllContactAsyncObserver;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.SpeedDialSharedPref;
import com.peltenex.wallpaper.theme.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import search.SearchTextWatcher;

import views.ViewFinder;

import sorting.ContactComparator;

import ui.BaseActivity;
import ui.ContactFocusListener;
import ui.ContactKeyListener;
import ui.ContactListClickListener;
import ui.ContactSyncCallback;

import adapter.ContactAdapter;
import adapter.ContactSelectListener;

import ads.AdHelper;

import callbacks.ActivityCallback;

import bindings.ContactListBinding;

/**
 * Implements ContactSelectListener so that a chosen row position can be delivered to this activity
 * through onContactSelected.
 */
public class ContactListActivity extends BaseActivity implements ContactSelectListener {

    /**
     * Starting value for selectedIndex; nothing in this class assigns selectedIndex after that.
     */
    public static final int DEFAULT_SELECTION = 0;
    /**
     * Holds the views found in onCreate and is null until onCreate succeeds, so hideKeyboard must
     * not run before it.
     */
    public ContactListBinding binding;
    public int selectedIndex = DEFAULT_SELECTION;


    public ContactAdapter adapter;

    /**
     * Static entry that lets code outside this class reach the private superOnBackPressed, which
     * is the platform back handling that onBackPressed does not call itself.
     */
    public static void performBackPressed(ContactListActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // There is no super call here, so pressing back only hands control to
        // AdHelper.showInterstitial with an ActivityCallback built around this activity.
        AdHelper.showInterstitial(this, new ActivityCallback(6, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_contact_list, null, false);
        // i is set to each view's id just before that view's lookup, so when a lookup returns null
        // the nested ifs fall through to the throw at the end, which names that id. For example, a
        // layout lacking txt_search_container throws with that resource name.
        int i = R.id.imgBack;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.imgBack);
        if (imageView != null) {
            i = R.id.imgDot;
            // imgDot must exist, but it is not passed into the binding.
            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.imgDot);
            if (relativeLayout != null) {
                i = R.id.layoutSearch;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.layoutSearch);
                if (linearLayout != null) {
                    i = R.id.layout_toolbar;
                    View toolbarView = ViewFinder.findChildViewById(inflate, R.id.layout_toolbar);
                    if (toolbarView != null) {
                        // The toolbar include is assumed to be a FrameLayout; any other root type
                        // fails here with ClassCastException instead of the missing-view message.
                        FrameLayout frameLayout = (FrameLayout) toolbarView;
                        ToolbarBinding toolbarBinding = new ToolbarBinding(frameLayout, 26, frameLayout);
                        i = R.id.simpleBack;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.simpleBack);
                        if (appCompatImageView != null) {
                            i = R.id.seacrch_cancel;
                            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.seacrch_cancel);
                            if (imageView2 != null) {
                                i = R.id.textfavourite;
                                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.textfavourite);
                                if (linearLayout2 != null) {
                                    i = R.id.toolbar_banner_ad_layout;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.toolbar_banner_ad_layout);
                                    if (relativeLayout2 != null) {
                                        i = R.id.toplayout;
                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findChildViewById(inflate, R.id.toplayout);
                                        if (nestedScrollView != null) {
                                            i = R.id.top_rootlayout;
                                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.top_rootlayout);
                                            if (relativeLayout3 != null) {
                                                i = R.id.tvGalleryList;
                                                PinnedHeaderListView pinnedHeaderListView = (PinnedHeaderListView) ViewFinder.findChildViewById(inflate, R.id.tvGalleryList);
                                                if (pinnedHeaderListView != null) {
                                                    i = R.id.txt_custom_search;
                                                    KeyboardEditText keyboardEditText = (KeyboardEditText) ViewFinder.findChildViewById(inflate, R.id.txt_custom_search);
                                                    if (keyboardEditText != null) {
                                                        i = R.id.txt_search_container;
                                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.txt_search_container);
                                                        if (relativeLayout4 != null) {
                                                            i = R.id.txt_time;
                                                            EasyRecyclerViewSidebar easyRecyclerViewSidebar = (EasyRecyclerViewSidebar) ViewFinder.findChildViewById(inflate, R.id.txt_time);
                                                            if (easyRecyclerViewSidebar != null) {
                                                                i = R.id.txt_title;
                                                                // txt_title, and txtrecentdelete below, are only
                                                                // checked for presence; neither is stored in the
                                                                // binding.
                                                                if (((TextView) ViewFinder.findChildViewById(inflate, R.id.txt_title)) != null) {
                                                                    i = R.id.txtrecent;
                                                                    TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.txtrecent);
                                                                    if (textView != null) {
                                                                        i = R.id.txtrecentdelete;
                                                                        MaterialTextView materialTextView = (MaterialTextView) ViewFinder.findChildViewById(inflate, R.id.txtrecentdelete);
                                                                        if (materialTextView != null) {
                                                                            // Built only after every lookup has passed: the root
                                                                            // comes first and the other views follow in the
                                                                            // positional order of ContactListBinding's
                                                                            // constructor.
                                                                            this.binding = new ContactListBinding((RelativeLayout) inflate, imageView, linearLayout, toolbarBinding,
                                                                                    appCompatImageView, imageView2, linearLayout2, relativeLayout2, nestedScrollView,
                                                                                    relativeLayout3, pinnedHeaderListView, keyboardEditText, relativeLayout4,
                                                                                    easyRecyclerViewSidebar, textView);
                                                                            setContentView((RelativeLayout) inflate);
                                                                            TypedValue typedValue = new TypedValue();
                                                                            // Passing true makes the theme follow attribute
                                                                            // references, so typedValue.resourceId ends up
                                                                            // naming the colour resource that
                                                                            // ColorResolver.getColor then reads.
                                                                            getTheme().resolveAttribute(R.attr.statusBarImageColor, typedValue, true);
                                                                            Object obj = ColorResources.lock;
                                                                            getWindow().setStatusBarColor(ColorResolver.getColor(this, typedValue.resourceId));
                                                                            // Banner ad, unless turned off in preferences
                                                                            if (getSharedPreferences("com.icontact.icalldialerpad.phonecall", Context.MODE_PRIVATE).getBoolean("key_contact_list", true)) {
                                                                                // The flag defaults to true, so a missing preference
                                                                                // still loads the banner; only an explicitly stored
                                                                                // false takes the else branch.
                                                                                AdHelper.loadBanner(this);
                                                                            } else {
                                                                                // With banners off, the toolbar include checked
                                                                                // above is set to GONE so it takes no space.
                                                                                findViewById(R.id.layout_toolbar).setVisibility(View.GONE);
                                                                            }


                                                                            DBDataBase p = DBDataBase.getInstance(this);
                                                                            p.dao();
                                                                            // Listener variants are picked by the int code
                                                                            // passed with the activity: code 0 here for the back
                                                                            // button and code 1 later for the action button. The
                                                                            // search field then receives a focus listener twice.
                                                                            // A View keeps one OnFocusChangeListener, so the
                                                                            // later ContactFocusListener with code 1 is the one
                                                                            // in effect, alongside the key listener and the
                                                                            // SearchTextWatcher.
                                                                            this.binding.backButton.setOnClickListener(new ContactListClickListener(this, 0));
                                                                            ((KeyboardEditText) this.binding.searchInput).setOnFocusChangeListener(new ContactFocusListener(this, 0));
                                                                            ((KeyboardEditText) this.binding.searchInput).setOnKeyListener(new ContactKeyListener(this, 0));
                                                                            ((KeyboardEditText) this.binding.searchInput).addTextChangedListener(new SearchTextWatcher(4, this));
                                                                            ((KeyboardEditText) this.binding.searchInput).setOnFocusChangeListener(new ContactFocusListener(this, 1));
                                                                            // The loader reports back through a
                                                                            // ContactSyncCallback that holds this activity.
                                                                            new AllContactAsyncObserver(this).load(new ContactSyncCallback(this));

                                                                            binding.actionButton.setOnClickListener(new ContactListClickListener(this, 1));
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
        // i still holds the id of the first view whose lookup returned null, and getResourceName
        // turns it into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * When z is false, the soft keyboard is dismissed using the search field's window token; when
     * z is true, nothing is hidden.
     */
    public final void hideKeyboard(boolean z) {
        String obj = ((KeyboardEditText) this.binding.searchInput).getEditableText().toString();
        if (!z) {
            obj.length();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((KeyboardEditText) this.binding.searchInput).getWindowToken(), 0);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        List<ContactsList> list = Constant.contactsList;
        new ContactComparator();
        new ArrayList();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The toast is shown for every returning result, whatever the request code and even when
        // resultCode reports cancellation.
        Toast.makeText(this, "Added Contact", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onContactSelected(int position) {

        // Without a "from" extra the selection is ignored and the screen stays open.
        if (getIntent().hasExtra("from")) {
            if (getIntent().getStringExtra("from").equals("favourite")) {


                // position indexes the shared static Constant.contactsList, so the rows on screen
                // must follow that list's order. The contact is starred only when
                // Utils.isFavourite reports that its number is not yet a favourite.
                if (!Utils.isFavourite(this, ((ContactsList) Constant.contactsList.get(position)).number)) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(ContactsContract.Contacts.STARRED, 1);
                    // Sets STARRED to 1 on the Contacts row whose _id equals the selected
                    // contact's id; for example, id 42 gives the selection "_id=42".
                    getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentValues, "_id=" + ((ContactsList) Constant.contactsList.get(position)).id, null);
                }
                // Finishes whether or not a write happened, so picking a contact that is already a
                // favourite simply closes the screen.
                finish();

            } else if (getIntent().getStringExtra("from").equals("speedDialCall")) {
                // clickedNumber becomes the key suffix, so a value of "3" is saved under
                // "speed_dial_num_3".
                String stringExtra = getIntent().getStringExtra("clickedNumber");
                Constant.speedDialContactPosition = position;
                Constant.isSpeedDialSelected = true;
                new SpeedDialSharedPref(this);
                // The value saved is Constant.speedDialContact, not the row at position; the
                // position and flag are recorded in Constant just before.
                SpeedDialSharedPref.save(Constant.speedDialContact, "speed_dial_num_" + stringExtra);
                Intent intent = new Intent(this, SpeedDialSuccessActivity.class);
                intent.putExtra("fromSuccess", "SpeedDial");
                // finish after startActivity removes this list from the back stack, so pressing
                // back on the success screen does not return here.
                startActivity(intent);
                finish();
            } else {
                // Any other "from" value leaves the choice in Constant.
                // FakeCallerInformationActivity.onResume reads selectedContactPosition while
                // isContactSelected is true, then clears the flag.
                Constant.selectedContactPosition = position;
                Constant.isContactSelected = true;
                finish();
            }

        }
    }

    /**
     * Private bridge to the platform back handling; performBackPressed is its only route from
     * outside the class.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
