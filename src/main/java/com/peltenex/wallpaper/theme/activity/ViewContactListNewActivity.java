/*
 * Shows a searchable contact list and handles a tapped contact according to the intent's "from"
 * extra: stored as a favourite in the database, kept for a speed dial, or kept as the selected
 * contact. onCreate inflates the layout, checks every required view, builds a ContactListBinding
 * from them, wires the add, back, search and keyboard listeners, then starts the asynchronous
 * contact load. The loaded contacts are read through Constant.contacts, which onContactClick
 * indexes by the tapped position, and the speed dial and plain selections are handed on through
 * static Constant fields rather than an activity result. Back press shows an ad first and reaches
 * the framework back handling only through navigateBack.
 */
package com.peltenex.wallpaper.theme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.custom.KeyboardEditText;
import com.peltenex.wallpaper.theme.database.room.DBDataBase;
import com.peltenex.wallpaper.theme.library.PinnedHeaderListView;
import com.peltenex.wallpaper.theme.library.scroller.EasyRecyclerViewSidebar;
import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.utils.AllContactAsyncObserver;
import com.peltenex.wallpaper.theme.utils.Constant;

import java.util.List;

import adapter.ActivityContactAdapter;
import adapters.OnContactSelectListener;

import ads.AdManager2;

import app.callbacks.DeferredCallback;
import app.calls.AllContactsLoadListener;
import app.calls.BaseActivity;
import app.calls.KeyboardHideListener;
import app.calls.SearchFocusListener;
import app.contacts.DialogHolder;
import app.core.ActivityTask;

import base.ContactActionClickListener;

import bindings.ContactListBinding;

import search.SearchTextWatcher;

/**
 * Receives row taps as an OnContactSelectListener, with onContactClick as that callback.
 */
public class ViewContactListNewActivity extends BaseActivity implements OnContactSelectListener {

    public static final int defaultValue = 0;
    public ContactListBinding binding;
    /**
     * Set in onCreate from the database singleton's dao; onContactClick uses it to look up and
     * insert favourites.
     */
    public DialogHolder contactDao;

    public ActivityContactAdapter selectionHelper;
    public int selectedIndex = 0;


    @Override
    public final void onContactClick(int position) {

        if (getIntent().hasExtra("from")) {
            if (getIntent().getStringExtra("from").equals("favourite")) {
                // The favourite is added only when the contact id is not already stored, so
                // repeated taps add no duplicate. The new record holds the contact id alone.
                if (!contactDao.hasContact(Constant.contacts.get(position).contactId)) {
                    contactDao.insertContact(new ContactsList(Constant.contacts.get(position).contactId));
                }
                finish();
            } else if (getIntent().getStringExtra("from").equals("speedDialCall")) {

                Log.d("TAG111", "onContactClick: " + position);
                // The stored position points into Constant.contacts as it stood at tap time, so it
                // refers to the same contact only while that list keeps its order.
                Constant.speedDialContactPosition = position;
                Constant.isSpeedDialSelected = true;

                Intent intent = new Intent(this, SuccessFunctionActivity.class);
                intent.putExtra("fromSuccess", "SpeedDial");
                startActivity(intent);
                finish();
            } else {
                // Any "from" value other than "favourite" and "speedDialCall" lands here: only the
                // position and a flag are kept in Constant, and nothing is written to the
                // database.
                Constant.selectedContactPosition = position;
                Constant.isContactSelected = true;
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root view itself can be cast to RelativeLayout below and
        // set as the content view.
        View view = getLayoutInflater().inflate(R.layout.activity_view_contact_list_new, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int missingId = R.id.add_new_contact;
        ImageView addNewContact = view.findViewById(R.id.add_new_contact);
        if (addNewContact != null) {
            missingId = R.id.appbarLayout;
            // Views checked only for presence, like this one, are not kept; the binding holds the
            // root and seven of the found views.
            if ((RelativeLayout) view.findViewById(R.id.appbarLayout) != null) {
                missingId = R.id.contactEmptyLayout;
                LinearLayout contactEmptyLayout = view.findViewById(R.id.contactEmptyLayout);
                if (contactEmptyLayout != null) {
                    missingId = R.id.container_banner;
                    View containerBanner = view.findViewById(R.id.container_banner);
                    if (containerBanner != null) {
                        // The banner container is bound as soon as it is found, before the
                        // remaining checks, so the bind still happens when a later view is missing
                        // and onCreate throws.
                        ActivityTask.bind(containerBanner);
                        missingId = R.id.image_back;
                        AppCompatImageView imageBack = view.findViewById(R.id.image_back);
                        if (imageBack != null) {
                            missingId = R.id.imgDownloads;
                            if ((ImageView) view.findViewById(R.id.imgDownloads) != null) {
                                missingId = R.id.layoutOption;
                                if ((LinearLayout) view.findViewById(R.id.layoutOption) != null) {
                                    missingId = R.id.ll_main_lay;
                                    if ((RelativeLayout) view.findViewById(R.id.ll_main_lay) != null) {
                                        missingId = R.id.nestedScrollView;
                                        if ((NestedScrollView) view.findViewById(R.id.nestedScrollView) != null) {
                                            missingId = R.id.rl_ads_lay;
                                            if ((RelativeLayout) view.findViewById(R.id.rl_ads_lay) != null) {
                                                missingId = R.id.rv_contacts;
                                                PinnedHeaderListView contactsListView = view.findViewById(R.id.rv_contacts);
                                                if (contactsListView != null) {
                                                    // Worked case: if every view up to rv_contacts is
                                                    // found but search_contact is not, missingId was
                                                    // last set to R.id.search_contact, all inner checks
                                                    // are skipped and the exception after the nest names
                                                    // that id.
                                                    missingId = R.id.search_contact;
                                                    KeyboardEditText searchContact = view.findViewById(R.id.search_contact);
                                                    if (searchContact != null) {
                                                        missingId = R.id.searchLyt;
                                                        if ((RelativeLayout) view.findViewById(R.id.searchLyt) != null) {
                                                            missingId = R.id.section_sidebar;
                                                            EasyRecyclerViewSidebar sidebar = view.findViewById(R.id.section_sidebar);
                                                            if (sidebar != null) {
                                                                missingId = R.id.tempTextView;
                                                                if ((TextView) view.findViewById(R.id.tempTextView) != null) {
                                                                    missingId = R.id.tvClear;
                                                                    TextView tvClear = view.findViewById(R.id.tvClear);
                                                                    if (tvClear != null) {
                                                                        missingId = R.id.tv_title;
                                                                        if ((MaterialTextView) view.findViewById(R.id.tv_title) != null) {
                                                                            // Reached only when every view checked above was
                                                                            // found, so the binding is built from non-null
                                                                            // views.
                                                                            RelativeLayout root = (RelativeLayout) view;
                                                                            binding = new ContactListBinding(root, addNewContact, contactEmptyLayout, imageBack,
                                                                                    contactsListView, searchContact, sidebar, tvClear);
                                                                            setContentView(root);

                                                                            TypedValue value = new TypedValue();
                                                                            getTheme().resolveAttribute(R.attr.app_main_bg, value, true);
                                                                            int resourceId = value.resourceId;
                                                                            int color = ContextCompat.getColor(this, resourceId);
                                                                            getWindow().setStatusBarColor(color);

                                                                            AdManager2.loadBanner(this);
                                                                            // Set before the contact load starts, so it exists
                                                                            // by the time the favourite branch of onContactClick
                                                                            // uses it.
                                                                            contactDao = DBDataBase.getInstance(this).getDao();
                                                                            binding.addNewContact.setOnClickListener(new ContactActionClickListener(this, 0));
                                                                            binding.searchContact.setOnFocusChangeListener(new SearchFocusListener(this, 0));
                                                                            binding.searchContact.setOnKeyListener(new KeyboardHideListener(this, 0));
                                                                            binding.searchContact.addTextChangedListener(new SearchTextWatcher(4, this));
                                                                            // A view keeps a single focus listener, so this call
                                                                            // replaces the SearchFocusListener with code 0 set
                                                                            // above; only the one with code 1 stays attached.
                                                                            binding.searchContact.setOnFocusChangeListener(new SearchFocusListener(this, 1));
                                                                            // Contacts load asynchronously. Constant.contacts
                                                                            // is what onContactClick indexes by position.
                                                                            new AllContactAsyncObserver(this).load(new AllContactsLoadListener(this));
                                                                            // The back arrow's listener is the same class as the
                                                                            // add button's, told apart by code 1 against 0.
                                                                            binding.imageBack.setOnClickListener(new ContactActionClickListener(this, 1));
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
        // getResourceName gives the package-qualified entry name of the last id tried, so the
        // message names the view that was not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        List contacts = Constant.contacts;
    }


    /**
     * Hides the soft keyboard for the search field's window only when keepSoftKeyboard is false; a
     * true argument leaves the keyboard as it is.
     */
    public final void hideKeyboard(boolean keepSoftKeyboard) {
        String str = binding.searchContact.getEditableText().toString();
        if (!keepSoftKeyboard) {
            str.length();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.searchContact.getWindowToken(), 0);
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Toast.makeText(this, "Added Contact", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onBackPressed() {
        // Back goes through showBackAd with callback code 29, where the call log screen uses an
        // interstitial; the framework back handling runs only when navigateBack is called.
        AdManager2.showBackAd(this, new DeferredCallback(29, this));
    }

    // Runs the framework's own back handling for the given activity.
    public static void navigateBack(ViewContactListNewActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Private bridge so the static navigateBack can reach the superclass back handling that this
     * class's own override never calls.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
