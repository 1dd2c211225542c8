/*
 * Shows one phone number or contact in one of two modes, chosen by the show_logs intent extra. In
 * history mode it lists the serialized call records and looks the contact up by number. In detail
 * mode it takes the contact id from the intent. onCreate may load a native ad, binds the views and
 * gives each action view a numbered listener. onResume, when a contacts permission check passes,
 * rebuilds the history rows and starts the contact and email observers. The message, dial and
 * WhatsApp handlers share the phoneNumbers list: they fall back to phoneNumber when it is empty
 * and open a chooser when it holds several numbers. Back navigation first passes through an ad
 * step.
 */
package com.peltenex.wallpaper.theme.activity;

import C.h_2;

import K3.k_2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.internal.ads.d9;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.peltenex.wallpaper.theme.R;
import com.peltenex.wallpaper.theme.custom.ViewCircularContactProfile;
import com.peltenex.wallpaper.theme.database.room.DBDataBase;
import com.peltenex.wallpaper.theme.model.ContactHistoryBean;
import com.peltenex.wallpaper.theme.model.HistoryDetailBean;
import com.peltenex.wallpaper.theme.utils.Constant;
import com.peltenex.wallpaper.theme.utils.ContactAsyncObserver;
import com.peltenex.wallpaper.theme.utils.ContactEmailAsyncObserver;
import com.peltenex.wallpaper.theme.utils.Helper;
import com.peltenex.wallpaper.theme.utils.PhoneBook;
import com.peltenex.wallpaper.theme.utils.UtilDialog;
import com.peltenex.wallpaper.theme.utils.Utility;
import com.peltenex.wallpaper.theme.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import tasks.TabSwitchRunnable;

import support.BaseActivity;
import support.NativeAdLoadedListener;
import support.NativeAdFailedListener;
import support.MessageChooserListener;
import support.DialChooserListener;
import support.ActivityClickListener;
import support.AppBarOffsetListener;
import support.TitleLongClickListener;
import support.TouchListener;
import support.WhatsAppChooserListener;
import support.ContactObserverCallback;
import support.ContactEmailCallback;
import support.BlockDialogClickListener;
import support.DialogDismissListener;

import ads.AdHelper;

import actions.ActionRunnable;

import theming.IntroChecker;

import z3.c_2;
import z3.d_2;
import z3.e_2;
import z3.f_2;

// This activity displays information about a specific caller or contact.
// It shows the call logs when opened in call-history mode, otherwise the saved contact's details.
// Users can make calls, send messages, start WhatsApp chats, add or edit contacts, send emails,
// block or unblock numbers, or delete contacts from this screen.
// Contact permissions are checked before contact data is read.

public class CallerInfoActivity extends BaseActivity {
    /**
     * Number from the phone_number extra. It is the display name when no contact_name extra is
     * given, and the fallback whenever phoneNumbers is empty.
     */
    public String phoneNumber;
    /**
     * Set on every onResume that passes the permission check: looked up from phoneNumber in
     * history mode, copied from intentContactId otherwise. The edit, delete and observer paths
     * read it.
     */
    public String contactId;
    /**
     * Numbers that the message, dial and WhatsApp handlers choose from. It is cleared on each
     * onResume, and when it is empty those handlers add phoneNumber so that a single entry takes
     * the direct path.
     */
    public final ArrayList<String> phoneNumbers = new ArrayList<>();
    /**
     * Addresses handed to the email intent. It is cleared on each onResume, and an empty list
     * makes onEmailClick stop with a toast.
     */
    public final ArrayList<String> emailAddresses = new ArrayList<>();

    public AppBarLayout appBarLayout;
    public RelativeLayout headerLayout;
    public MaterialTextView titleText;
    public ViewCircularContactProfile profileView;
    public LinearLayout messageLayout;
    public LinearLayout callButtonLayout;
    public LinearLayout whatsAppLayout;
    public LinearLayout addContactLayout;
    public androidx.appcompat.widget.AppCompatImageView emailIcon;
    public MaterialCardView logsCard;
    public MaterialCardView detailsCard;
    public MaterialCardView actionsCard;
    public MaterialTextView editContactText;
    public MaterialTextView nameText;
    public MaterialTextView emailText;
    public LinearLayout emailLayout;
    public MaterialTextView dialText;
    public LinearLayout dialLayout;
    public LinearLayout blockLayout;
    public LinearLayout deleteLayout;
    public android.widget.TextView blockStatusText;
    public android.widget.TextView addContactStatusText;
    public ImageView contactAvatarImage;
    public ImageView callActionImage;
    /**
     * The contact_id extra, read only in detail mode. onResume copies it into contactId.
     */
    public String intentContactId;
    public boolean showLogs;
    public String contactDisplayName;
    /**
     * Only checked for null, in onPendingNumberClick, where it gates the update.
     */
    public String pendingNumber;

    // Continues the normal back navigation once the ad step has finished.
    public static void callSuperOnBackPressed(CallerInfoActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // Back is routed through AdHelper.showAd with an ActionRunnable instead of finishing at
        // once. The normal back step is reached only through callSuperOnBackPressed, because
        // calling onBackPressed again would start the ad step again.
        AdHelper.showAd(this, new ActionRunnable(5, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setContentView must run before the findViewById calls below, or they return null.
        setContentView(2131558441);
        if (getSharedPreferences("com.icontact.icalldialerpad.phonecall", 0).getBoolean("key_call_history_info", true)) {
            // This block checks whether the call history info setting is enabled in shared preferences.
// If enabled, it loads the ad container and tries to show a native ad if ads are allowed.
// If disabled, it simply hides the ad container so nothing is shown on screen.

            ViewGroup viewExists = findViewById(R.id.adsframe);
            // This part applies the saved ad loader UI settings like background color, text color, tint, and ad label.
// It also handles internet connectivity check and video play condition from shared preferences.
// Finally, it prepares to load a native ad if everything is allowed, otherwise it hides the ad view.

            int i = AdHelper.status;
            // This condition checks if the ad container and its required views exist in the layout.
// If any view is missing, ad loading is skipped to prevent crashes or errors.

            if (viewExists != null) {
                // Ad setup needs both the adsframe container and its shimmer_container. If either
                // is missing, nothing is loaded and the container keeps its layout visibility.
                ShimmerFrameLayout shimmerFrameLayout = viewExists.findViewById(R.id.shimmer_container);
                if (shimmerFrameLayout != null) {
                    TextView textView = viewExists.findViewById(R.id.ad_label);
                    shimmerFrameLayout.b();
                    // This block applies saved SharedPreferences settings to customize the ad view UI.
                    // It sets background color, text color, and tint for the shimmer effect from stored values.
                    IntroChecker.applyBackgroundColor(this, "key_ad_loader_bg_color", (FrameLayout) viewExists.findViewById(R.id.adsframe_child));
                    IntroChecker.applyTint(this, "key_ad_loader_bg_color", shimmerFrameLayout);
                    IntroChecker.applyTextColor(this, "key_ad_loader_txt_color", textView);
                    // The label shown while loading comes from key_ad_loader_ad_label, falling
                    // back to AD.
                    textView.setText(getSharedPreferences("com.icontact.icalldialerpad.phonecall", 0).getString("key_ad_loader_ad_label", "AD"));
                    // The container is hidden, checked in this order, when there is no connection,
                    // when key_playVideo is false, or when key_id_native is null or empty. The
                    // native request is built only when all three checks pass.
                    if (!AdHelper.isConnected(this)) {
                        viewExists.setVisibility(View.GONE);
                    } else if (!getSharedPreferences("com.icontact.icalldialerpad.phonecall", 0).getBoolean("key_playVideo", true)) {
                        viewExists.setVisibility(View.GONE);
                    } else {
                        String stringPref = getSharedPreferences("com.icontact.icalldialerpad.phonecall", 0).getString("key_id_native", "");
                        // This block checks if a valid Native Ad ID is available; if not, the ad container is hidden.
                        if (stringPref == null || stringPref.isEmpty()) {
                            viewExists.setVisibility(View.GONE);
                        } else {
                            // This block sets up and loads a Native Ad using the AdLoader with customized listeners and options.
                            c_2 nativeAdBuilder = new c_2(this, stringPref);
                            // Both listeners receive the container, so whichever outcome occurs
                            // has the view to act on.
                            nativeAdBuilder.b(new NativeAdLoadedListener(this, viewExists, 1));
                            nativeAdBuilder.c(new NativeAdFailedListener(viewExists, 1));
                            try {
                                // A RemoteException while passing the d9 options is only logged,
                                // and execution still reaches the a() call and the request below.
                                nativeAdBuilder.b.c2(new d9(4, false, -1, false, 1, null, false, 0, 0, false, 0));
                            } catch (RemoteException e) {
                                k_2.h("Failed to specify native ad options", e);
                            }
                            d_2 adLoader = nativeAdBuilder.a();
                            e_2 adRequestBuilder = new e_2();
                            adLoader.a(new f_2(adRequestBuilder));
                        }
                    }
                }
            }
        } else {
            findViewById(R.id.adsframe).setVisibility(View.GONE);
        }
        DBDataBase.getInstance(this).refresh();
        List constantList = Constant.list;
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        headerLayout = findViewById(R.id.main_layout);
        titleText = findViewById(R.id.title_text);
        profileView = findViewById(R.id.contact_profile_view);
        messageLayout = findViewById(R.id.message_layout);
        callButtonLayout = findViewById(R.id.call_button_layout);
        whatsAppLayout = findViewById(R.id.whats_app_layout);
        addContactLayout = findViewById(R.id.add_contact_layout);
        AppCompatImageView leadingIcon = findViewById(R.id.leading_icon);
        AppCompatImageView trailingIcon = findViewById(R.id.trailing_icon);
        AppCompatImageView actionIcon = findViewById(R.id.action_icon);
        emailIcon = findViewById(R.id.email_icon);
        logsCard = findViewById(R.id.logsCard);
        detailsCard = findViewById(R.id.detailsCard);
        actionsCard = findViewById(R.id.actionsCard);
        editContactText = findViewById(R.id.edit_contact_text);
        nameText = findViewById(R.id.nameText);
        emailText = findViewById(R.id.emailText);
        emailLayout = findViewById(R.id.emailLayout);
        dialText = findViewById(R.id.dialText);
        dialLayout = findViewById(R.id.dialLayout);
        deleteLayout = findViewById(R.id.deleteLayout);
        blockLayout = findViewById(R.id.blockLayout);
        blockStatusText = findViewById(R.id.block_status_text);
        addContactStatusText = findViewById(R.id.add_contact_status_text);
        contactAvatarImage = findViewById(R.id.contactImage);
        callActionImage = findViewById(R.id.callImage);
        phoneNumber = getIntent().getStringExtra("phone_number");
        // With no contact_name extra, the number itself is shown as the name. If the extra exists
        // but holds null, the name is null.
        if (getIntent().hasExtra("contact_name")) {
            contactDisplayName = getIntent().getStringExtra("contact_name");
        } else {
            contactDisplayName = phoneNumber;
        }
        nameText.setText(contactDisplayName);
        showLogs = getIntent().getBooleanExtra("show_logs", false);
        // History mode shows the logs card. Detail mode hides it, takes the id from contact_id and
        // gives the details card margins of 8, 5, 8 and 0 dp (left, top, right, bottom).
        if (showLogs) {
            logsCard.setVisibility(View.VISIBLE);
        } else {
            logsCard.setVisibility(View.GONE);
            intentContactId = getIntent().getStringExtra("contact_id");
            // The cast to LinearLayout.LayoutParams requires the details card to sit in a
            // LinearLayout; any other parent would throw ClassCastException here.
            ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) detailsCard.getLayoutParams();
            layoutParams.setMargins(Helper.dpToPx(8), Helper.dpToPx(5), Helper.dpToPx(8), 0);
            detailsCard.setLayoutParams(layoutParams);
        }
        titleText.setText(getIntent().getStringExtra("title"));
        // Both text sizes are read once here, before the app bar has moved, and passed to
        // AppBarOffsetListener as its starting values.
        float titleTextSize = nameText.getTextSize();
        float textSize = profileView.getTextView().getTextSize();
        appBarLayout.a(new AppBarOffsetListener(this, titleTextSize, textSize));
        // Each view's ActivityClickListener carries its own index, 1 to 12 here; index 13 is used
        // by the delete dialog's confirm button.
        headerLayout.setOnTouchListener(new TouchListener(this, 0));
        headerLayout.setOnClickListener(new ActivityClickListener(this, 1));
        editContactText.setOnTouchListener(new TouchListener(this, 1));
        if (contactId == null || contactId.isEmpty()) {
            editContactText.setVisibility(View.GONE);
        }
        editContactText.setOnClickListener(new ActivityClickListener(this, 2));
        nameText.setOnLongClickListener(new TitleLongClickListener(this, 1));
        messageLayout.setOnClickListener(new ActivityClickListener(this, 3));
        callButtonLayout.setOnClickListener(new ActivityClickListener(this, 4));
        whatsAppLayout.setOnClickListener(new ActivityClickListener(this, 5));
        addContactLayout.setOnClickListener(new ActivityClickListener(this, 6));
        emailText.setOnClickListener(new ActivityClickListener(this, 7));
        dialText.setOnClickListener(new ActivityClickListener(this, 8));
        emailLayout.setOnClickListener(new ActivityClickListener(this, 9));
        dialLayout.setOnClickListener(new ActivityClickListener(this, 10));
        deleteLayout.setOnClickListener(new ActivityClickListener(this, 11));
        blockLayout.setOnClickListener(new ActivityClickListener(this, 12));
        TypedValue blockIconValue = new TypedValue();
        // resolveAttribute with resolveRefs set to true follows theme references, so resourceId
        // names the final resource. These ids are applied only when a contacts permission check
        // passes.
        getTheme().resolveAttribute(2130969145, blockIconValue, true);
        TypedValue addContactIconValue = new TypedValue();
        getTheme().resolveAttribute(2130969144, addContactIconValue, true);
        // The saved check runs if either contacts permission check yields 0. A saved contact gets
        // string 2131820970 and the blockIconValue image; an unsaved one gets string 2131820579
        // and addContactIconValue. With neither permission, both views keep their layout defaults.
        if (h_2.a(this, "android.permission.READ_CONTACTS") == 0 || h_2.a(this, "android.permission.WRITE_CONTACTS") == 0) {
            boolean isContactSaved = Utils.isContactSaved(this, PhoneBook.getContactId(this, phoneNumber));
            if (isContactSaved) {
                addContactStatusText.setText(getResources().getString(2131820970));
                contactAvatarImage.setImageResource(blockIconValue.resourceId);
            } else {
                addContactStatusText.setText(getResources().getString(2131820579));
                contactAvatarImage.setImageResource(addContactIconValue.resourceId);
            }
        }
        TypedValue colorValue = new TypedValue();
        getTheme().resolveAttribute(2130968695, colorValue, true);
        // The status bar color comes from the theme attribute's resourceId passed through C.d_2.a,
        // so it follows the current theme.
        int background = C.d_2.a(this, colorValue.resourceId);
        getWindow().setStatusBarColor(background);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 103 this repeats onDialClick's single-number path. An empty list is
        // filled with phoneNumber, or the method stops if that is null. The call is placed only
        // when exactly one number is listed and Utility.hasPermission now passes; with two or more
        // numbers nothing happens here.
        if (requestCode == 103) {
            if (phoneNumbers.size() == 0) {
                if (phoneNumber == null) {
                    return;
                }
                phoneNumbers.add(phoneNumber);
            }
            if (phoneNumbers.size() == 1) {
                if (Utility.hasPermission(this)) {
                    PhoneBook.makeCall(this, phoneNumbers.get(0));
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Without a contacts permission nothing is reloaded, and the lists keep their previous
        // contents.
        if (h_2.a(this, "android.permission.READ_CONTACTS") != 0 && h_2.a(this, "android.permission.WRITE_CONTACTS") != 0) {
            return;
        }
        // Clearing first means numbers and addresses from an earlier resume, including the
        // phoneNumber fallback that the handlers add, don't carry over.
        phoneNumbers.clear();
        emailAddresses.clear();
        // History mode looks the id up from phoneNumber on every resume; detail mode reuses the id
        // from the intent.
        if (showLogs) {
            contactId = PhoneBook.getContactId(this, phoneNumber);
        } else {
            contactId = intentContactId;
        }
        if (showLogs) {
            LinearLayout logsContainer = findViewById(R.id.logs);
            // Rows are removed before rebuilding so that repeated resumes don't duplicate them.
            logsContainer.removeAllViews();
            // History mode requires a ContactHistoryBean under the contact extra. A missing extras
            // bundle or a missing extra throws here.
            ArrayList<HistoryDetailBean> historyDetails = ((ContactHistoryBean) getIntent().getExtras().getSerializable("contact")).historyDetails;
            for (int i = 0; i < historyDetails.size(); i++) {
                HistoryDetailBean historyDetailBean = historyDetails.get(i);
                View itemView = getLayoutInflater().inflate(2131558637, null);
                logsContainer.addView(itemView);
                View bottomView = itemView.findViewById(R.id.bottom_view);
                ((MaterialTextView) itemView.findViewById(R.id.date)).setText(PhoneBook.formatDate(historyDetailBean.date));
                TextView callTypeText = (MaterialTextView) itemView.findViewById(R.id.call_type);
                int callType = historyDetailBean.callType;
                // Call types 1, 2, 3, 5 and 6 get their own labels; any other value, such as 4, is
                // shown as Call.
                callTypeText.setText(callType == 2 ? "Outgoing Call" : callType == 1 ? "Incoming Call" : callType == 3 ? "Missed Call" : callType == 5 ? "Rejected Call" : callType == 6 ? "Blocked Call" : "Call");
                ((MaterialTextView) itemView.findViewById(R.id.duration)).setText(historyDetailBean.duration);
                // The last row hides its bottom_view, so that view appears only between rows. With
                // three records, rows 0 and 1 keep it and row 2 does not.
                if (i == historyDetails.size() - 1) {
                    bottomView.setVisibility(View.GONE);
                }
            }
        }
        // Both observers are built after contactId is set above, so they load data for the contact
        // of the current mode.
        ContactAsyncObserver contactObserver = new ContactAsyncObserver(this, contactId);
        contactObserver.load(new ContactObserverCallback(this), profileView);
        ContactEmailAsyncObserver emailObserver = new ContactEmailAsyncObserver(this, contactId);
        emailObserver.load(new ContactEmailCallback(this));
    }

    public void onBlockUnblockClick(View view) {
        if (h_2.a(this, "android.permission.READ_CONTACTS") != 0 && h_2.a(this, "android.permission.WRITE_CONTACTS") != 0) {
            return;
        }
        // The current block state picks the dialog. Both dialogs share the layout and style and
        // differ in title, button text, the resolved theme attribute, the mode passed to
        // BlockDialogClickListener (0 when blocked, 1 when not) and the DialogDismissListener
        // index (0 or 3).
        if (PhoneBook.isBlocked(this, phoneNumber)) {
            Dialog dialog = new Dialog(this, 2131886357);
            // requestWindowFeature must come before setContentView, because Android rejects
            // feature requests once content is set. The non-cancelable flag leaves the two buttons
            // as the only way to close the dialog.
            dialog.requestWindowFeature(1);
            dialog.setCancelable(false);
            dialog.setContentView(2131558489);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            TextView titleView = dialog.findViewById(R.id.title);
            TextView cancelButton = (TextView) dialog.findViewById(R.id.delete_cancel);
            TextView confirmButton = dialog.findViewById(R.id.delete_btn);
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(2130969141, typedValue, true);
            titleView.setText("UnBlock " + phoneNumber + " ?");
            confirmButton.setText("Unblock");
            confirmButton.setOnClickListener(new BlockDialogClickListener(this, typedValue, dialog, 0));
            cancelButton.setOnClickListener(new DialogDismissListener(dialog, 0));
            dialog.show();
        } else {
            Dialog dialog = new Dialog(this, 2131886357);
            dialog.requestWindowFeature(1);
            dialog.setCancelable(false);
            dialog.setContentView(2131558489);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            TextView titleView = dialog.findViewById(R.id.title);
            TextView cancelButton = (TextView) dialog.findViewById(R.id.delete_cancel);
            TextView confirmButton = dialog.findViewById(R.id.delete_btn);
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(2130969142, typedValue, true);
            titleView.setText("Block " + phoneNumber + " ?");
            confirmButton.setText("Block");
            confirmButton.setOnClickListener(new BlockDialogClickListener(this, typedValue, dialog, 1));
            cancelButton.setOnClickListener(new DialogDismissListener(dialog, 3));
            dialog.show();
        }
    }

    public void onEditContactClick(View view) {
        if (h_2.a(this, "android.permission.READ_CONTACTS") != 0 && h_2.a(this, "android.permission.WRITE_CONTACTS") != 0) {
            return;
        }
        // A null or empty contactId makes the click a no-op. A non-numeric id would throw
        // NumberFormatException from Long.parseLong, which sits outside the try.
        if (contactId != null && !contactId.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)));
            intent.putExtra("finishActivityOnSaveCompleted", true);
            // A failure to start the editor is swallowed, so the click then has no visible effect.
            try {
                startActivity(intent);
            } catch (Exception unused) {
            }
        }
    }

    public void onMessageClick(View view) {
        if (h_2.a(this, "android.permission.READ_CONTACTS") != 0 && h_2.a(this, "android.permission.WRITE_CONTACTS") != 0) {
            return;
        }
        // With no listed numbers, phoneNumber is added so the single-number path can run. For
        // example, an empty list with phoneNumber set becomes a one-item list and leads to a
        // direct sendMessage, while two listed numbers open the Message in chooser.
        if (phoneNumbers.size() == 0) {
            if (phoneNumber == null) {
                Toast.makeText(this, "No number found.", Toast.LENGTH_SHORT).show();
                return;
            }
            phoneNumbers.add(phoneNumber);
        }
        if (phoneNumbers.size() == 1) {
            PhoneBook.sendMessage(this, phoneNumbers.get(0));
        } else {
            UtilDialog.showChooser(this, "Message in", phoneNumbers, new MessageChooserListener(this));
        }
    }

    public void onDialClick(View view) {
        // Unlike the message and WhatsApp handlers, this one has no contacts-permission check. A
        // single number is dialed only once Utility.hasPermission passes; otherwise permission is
        // requested, and onRequestPermissionsResult repeats this path for code 103.
        if (phoneNumbers.size() == 0) {
            if (phoneNumber == null) {
                Toast.makeText(this, "No number found for this contact.", Toast.LENGTH_SHORT).show();
                return;
            }
            phoneNumbers.add(phoneNumber);
        }
        if (phoneNumbers.size() == 1) {
            if (!Utility.hasPermission(this)) {
                Utils.requestPermission(this);
            } else {
                PhoneBook.makeCall(this, phoneNumbers.get(0));
            }
        } else {
            UtilDialog.showChooser(this, "Dial call in", phoneNumbers, new DialChooserListener(this));
        }
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void onWhatsAppClick(View view) {
        if (h_2.a(this, "android.permission.READ_CONTACTS") != 0 && h_2.a(this, "android.permission.WRITE_CONTACTS") != 0) {
            return;
        }
        // Follows the same fallback and chooser rule as onMessageClick, with WhatsApp in as the
        // chooser title.
        if (phoneNumbers.size() == 0) {
            if (phoneNumber == null) {
                Toast.makeText(this, "No number for this contact.", Toast.LENGTH_SHORT).show();
                return;
            }
            phoneNumbers.add(phoneNumber);
        }
        if (phoneNumbers.size() == 1) {
            PhoneBook.openWhatsApp(this, phoneNumbers.get(0));
        } else {
            UtilDialog.showChooser(this, "WhatsApp in", phoneNumbers, new WhatsAppChooserListener(this));
        }
    }

    public void onEmailClick(View view) {
        // Email has no fallback like phoneNumber; an empty list only shows a toast.
        if (emailAddresses.size() == 0) {
            Toast.makeText(this, "No email address found for this contact.", Toast.LENGTH_SHORT).show();
            return;
        }
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(2130969147, typedValue, true);
        // The email icon switches to the theme attribute's drawable before the chooser opens, and
        // it stays changed after the user returns.
        emailIcon.setImageResource(typedValue.resourceId);
        String[] addresses = emailAddresses.toArray(new String[0]);
        // SENDTO with a bare mailto: URI limits the match to apps that handle mailto, and
        // EXTRA_EMAIL carries every listed address as a recipient.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", addresses);
        intent.putExtra("android.intent.extra.SUBJECT", "Send Mail");
        startActivity(Intent.createChooser(intent, "Choose an Email client :"));
    }

    public void onAddContactClick(View view) {
        try {
            // INSERT on the Contacts URI opens a new-contact form with phoneNumber under the phone
            // extra. Only ActivityNotFoundException is caught, and it is shown as a toast.
            Intent intent = new Intent("android.intent.action.INSERT", ContactsContract.Contacts.CONTENT_URI);
            intent.putExtra("finishActivityOnSaveCompleted", true);
            intent.putExtra("phone", phoneNumber);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(2131820576), Toast.LENGTH_SHORT).show();
        }
    }

    public void onAddOrEditContactClick(View view) {
        try {
            // INSERT_OR_EDIT with the contact item type lets the user add phoneNumber to an
            // existing contact or create a new one. If no app matches, the same toast as in
            // onAddContactClick is shown.
            Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
            intent.putExtra("finishActivityOnSaveCompleted", true);
            intent.putExtra("phone", phoneNumber);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(2131820576), Toast.LENGTH_SHORT).show();
        }
    }

    public void onPendingNumberClick(View view) {
        if (h_2.a(this, "android.permission.READ_CONTACTS") != 0 && h_2.a(this, "android.permission.WRITE_CONTACTS") != 0) {
            return;
        }
        // pendingNumber only gates the update; the number passed on is phoneNumber.
        if (pendingNumber != null) {
            PhoneBook.updatePendingNumber(this, phoneNumber);
        }
    }

    public void onCloseClick(View view) {
        if (h_2.a(this, "android.permission.READ_CONTACTS") != 0 && h_2.a(this, "android.permission.WRITE_CONTACTS") != 0) {
            return;
        }
        // Detail mode deletes contactId and finishes whatever deleteContact returns. History mode
        // starts TabSwitchRunnable on a new thread and finishes without waiting for it.
        if (!showLogs) {
            if (PhoneBook.deleteContact(this, contactId) == 0) {
                finish();
                return;
            } else {
                finish();
                return;
            }
        }
        new Thread(new TabSwitchRunnable(8, this)).start();
        finish();
    }

    public void onDeleteClick(View view) {
        // Uses the same dialog setup order as the block dialog but with its own layout; confirming
        // goes to ActivityClickListener index 13.
        Dialog dialog = new Dialog(this, 2131886357);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(2131558491);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView titleView = dialog.findViewById(R.id.dialog_title);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView confirmButton = dialog.findViewById(R.id.delete_btn);
        // The title uses the name currently shown, which is the number when no contact_name was
        // given: string 2131820597, a space, the name, then " ?".
        titleView.setText(getString(2131820597) + " " + nameText.getText().toString() + " ?");
        confirmButton.setOnClickListener(new ActivityClickListener(this, 13));
        cancelButton.setOnClickListener(new DialogDismissListener(dialog, 2));
        dialog.show();
    }

    public void showDetails(View view) {
        // Calls phoneNumber directly and ignores the phoneNumbers list, so a contact with several
        // numbers gets no chooser here.
        if (!Utility.hasPermission(this)) {
            Utils.requestPermission(this);
        } else {
            PhoneBook.makeCall(this, phoneNumber);
        }
    }

    /**
     * Private step into the framework's back handling, reachable from outside this class only
     * through callSuperOnBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
