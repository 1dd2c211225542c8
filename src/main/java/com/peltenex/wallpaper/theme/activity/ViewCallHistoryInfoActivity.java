/*
 * Shows the details of one phone number or contact, opened either from a call-history entry (the
 * "show_logs" extra is true, and that entry's call rows are drawn) or for a contact id passed in
 * the intent. onCreate binds the views, marks the favourite state and gives each control a shared
 * listener class with an integer code; those listeners call back into the public methods here.
 * onResume clears the phoneNumbers and emails lists and starts two async observers keyed by
 * contactId. The message, call and WhatsApp actions read phoneNumbers and fall back to the
 * intent's number when it is empty, and a back press goes through an ad before the default back
 * handling.
 */
package com.peltenex.wallpaper.theme.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.icontact.icalldialerpad.phonecall.R;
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

import java.util.ArrayList;
import java.util.List;

import ads.AdManager2;

import app.calls.AppBarOffsetListener;
import app.calls.BaseActivity;
import app.calls.BlockToggleListener;
import app.calls.CallHistoryClickListener;
import app.calls.ContactProfileCallback;
import app.calls.NameLongClickListener;
import app.calls.DialogDismissListener;
import app.calls.EmailContactsListener;
import app.calls.MessageChooserListener;
import app.calls.PhoneBookPositionListener;
import app.calls.TouchAlphaListener;
import app.calls.WhatsAppChooserListener;

import app.contacts.DialogHolder;
import app.tasks.TaskRunnable;


public class ViewCallHistoryInfoActivity extends BaseActivity {
    
    public TextView blockText, favouriteText;
    public ImageView favouriteIcon,blockIcon;
    /**
     * Set once in onCreate from "show_logs"; it decides whether contactId comes from a lookup of
     * phoneNumber or from intentContactId, whether call rows are drawn, and what a confirmed
     * delete removes.
     */
    public boolean showLogs;
    public RelativeLayout backLayout;
    public MaterialTextView titleView;
    public LinearLayout deleteLayout, blockLayout;
    public LinearLayout messageLayout, callLayout, whatsappLayout, emailLayout;
    public LinearLayout favouriteLayout;
    public MaterialTextView contactNameView, addContactView, editContactView, addToExistingView;
    public LinearLayout shareNumberLayout;
    public AppBarLayout appBarLayout;
    public ViewCircularContactProfile contactProfile;
    public MaterialCardView cardCallLogs, cardPhoneNumbers, cardEmails;
    /**
     * phoneNumber may be null when the intent lacks "phone_number"; the list-based actions toast
     * and stop in that case. contactId is recomputed on each onResume; intentContactId is only
     * read when showLogs is false.
     */
    public String phoneNumber, contactName, contactId, intentContactId;
    /**
     * Cleared at the start of every onResume. When it is empty, an action adds phoneNumber as its
     * single entry, and that entry stays until the next onResume.
     */
    public final ArrayList<String> phoneNumbers = new ArrayList<>();
    public final ArrayList<String> emails = new ArrayList<>();
    public AppCompatImageView emailIcon;
    /**
     * Taken from the Room database singleton; this class only calls hasContact on it, once, in
     * onCreate.
     */
    public DialogHolder favouriteDao;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_call_history_info);
        AdManager2.loadBanner(this);
        favouriteDao = DBDataBase.getInstance(this).getDao();
        List list = Constant.list;

        appBarLayout = findViewById(R.id.appBarLayout);
        backLayout = findViewById(R.id.back_layout);
        titleView = findViewById(R.id.tv_title);
        contactProfile = findViewById(R.id.img_contact_details_contact);
        messageLayout = findViewById(R.id.loutMessage);
        callLayout = findViewById(R.id.loutCall);
        whatsappLayout = findViewById(R.id.loutWhatsapp);
        emailLayout = findViewById(R.id.loutEmail);
        AppCompatImageView messageIcon = findViewById(R.id.ic_contact_details_message);
        AppCompatImageView callIcon = findViewById(R.id.ic_contact_details_call);
        AppCompatImageView whatsappIcon = findViewById(R.id.ic_contact_details_whatsapp);
        emailIcon = findViewById(R.id.ic_contact_details_email);
        cardCallLogs = findViewById(R.id.card_list_call_logs);
        cardPhoneNumbers = findViewById(R.id.card_list_phone_numbers);
        cardEmails = findViewById(R.id.card_list_emails);
        editContactView = findViewById(R.id.text_edit_contact);
        contactNameView = findViewById(R.id.txt_contact_details_contact_name);
        addContactView = findViewById(R.id.txt_contact_details_add_contact);
        shareNumberLayout = findViewById(R.id.txt_contact_details_share_number);
        addToExistingView = findViewById(R.id.txt_contact_details_add_contact_to_existing);
        favouriteLayout = findViewById(R.id.txt_option_add_favourites);
        deleteLayout = findViewById(R.id.txt_option_delete_contact);
        blockLayout = findViewById(R.id.txt_option_block_contact);
        blockText = findViewById(R.id.text_contact_block);
        favouriteText = findViewById(R.id.text_contact_favourite);
        favouriteIcon = findViewById(R.id.ic_contact_favourite);
        blockIcon = findViewById(R.id.ic_contact_block);

        phoneNumber = getIntent().getStringExtra("phone_number");

        showLogs = getIntent().getBooleanExtra("show_logs", false);
        // Without logs, the call-log card is hidden and the phone-numbers card gets margins of 8,
        // 5, 8 and 0 passed through Helper.dpToPx (left, top, right, bottom) so it sits at the
        // top.
        if (showLogs) {
            cardCallLogs.setVisibility(View.VISIBLE);
        } else {
            cardCallLogs.setVisibility(View.GONE);
            intentContactId = getIntent().getStringExtra("contact_id");
            // The cast requires cardPhoneNumbers' parent to be a LinearLayout; any other parent
            // throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardPhoneNumbers.getLayoutParams();
            params.setMargins(Helper.dpToPx(8), Helper.dpToPx(5), Helper.dpToPx(8), 0);
            cardPhoneNumbers.setLayoutParams(params);
        }

        titleView.setText(getIntent().getStringExtra("title"));

        // Both text sizes are read once, before any scrolling, and handed to AppBarOffsetListener
        // with this activity.
        float size1 = contactNameView.getTextSize();
        float size2 = contactProfile.getTextView().getTextSize();

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, size1, size2));

        // The integer picks the behaviour inside each shared listener class.
        // CallHistoryClickListener uses codes 1 to 12 here and 13 in showDeleteDialog, so a new
        // control needs a code that is not already taken.
        backLayout.setOnTouchListener(new TouchAlphaListener(this,0));
        backLayout.setOnClickListener(new CallHistoryClickListener(this,1));
        editContactView.setOnTouchListener(new TouchAlphaListener(this,1));
        editContactView.setOnClickListener(new CallHistoryClickListener(this,2));
        contactNameView.setOnLongClickListener(new NameLongClickListener(this,1));
        messageLayout.setOnClickListener(new CallHistoryClickListener(this,3));
        callLayout.setOnClickListener(new CallHistoryClickListener(this,4));
        whatsappLayout.setOnClickListener(new CallHistoryClickListener(this,5));
        emailLayout.setOnClickListener(new CallHistoryClickListener(this,6));
        addContactView.setOnClickListener(new CallHistoryClickListener(this,7));
        addToExistingView.setOnClickListener(new CallHistoryClickListener(this,8));
        shareNumberLayout.setOnClickListener(new CallHistoryClickListener(this,9));
        favouriteLayout.setOnClickListener(new CallHistoryClickListener(this,10));
        deleteLayout.setOnClickListener(new CallHistoryClickListener(this,11));
        blockLayout.setOnClickListener(new CallHistoryClickListener(this,12));

        // Despite the variable names, these resolve the theme's selected and unselected favourite
        // icons; resolving with true follows references so resourceId is filled in.
        TypedValue selectBlocked = new TypedValue();
        getTheme().resolveAttribute(R.attr.ic_fav_sel_icon, selectBlocked, true);
        TypedValue unselectBlocked = new TypedValue();
        getTheme().resolveAttribute(R.attr.ic_fav_icon, unselectBlocked, true);

        // The favourite state is checked only here, keyed by a contact id looked up from
        // phoneNumber even when intentContactId was supplied. onResume does not refresh it.
        if (favouriteDao.hasContact(PhoneBook.lookupContactId(this, phoneNumber))){
            favouriteText.setText(getResources().getString(R.string.remove_fav));
            favouriteIcon.setImageResource(selectBlocked.resourceId);
        }
        else
        {
            favouriteText.setText(getResources().getString(R.string.add_to_fav));
            favouriteIcon.setImageResource(unselectBlocked.resourceId);
        }

        // ContextCompat.getColor needs typedValue.resourceId to point at a colour resource, so the
        // theme's bgColor must reference one rather than hold a literal colour.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute( R.attr.bgColor, typedValue, true);
        int bgColor = ContextCompat.getColor(this,typedValue.resourceId);
        getWindow().setStatusBarColor(bgColor);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Clearing both lists on every resume stops entries from doubling when the user comes back
        // from the editor, and drops any fallback number an earlier action added.
        phoneNumbers.clear();
        emails.clear();

        // Recomputed on every resume, so with logs a contact created while away is found on
        // return.
        contactId = showLogs ? PhoneBook.lookupContactId(this, phoneNumber) : intentContactId;
        if (showLogs) {
            // The rows are removed before being inflated again; otherwise each resume would append
            // a second copy of the log.
            LinearLayout llLogs = findViewById(R.id.layout_logs);
            llLogs.removeAllViews();
            // With showLogs true, the extras must hold a serialized ContactHistoryBean under
            // "contact"; a missing bundle or key fails with a NullPointerException.
            ContactHistoryBean bean = (ContactHistoryBean) getIntent().getExtras().getSerializable("contact");
            ArrayList<HistoryDetailBean> logs = bean.historyDetails;
            for (int i = 0; i < logs.size(); i++) {
                HistoryDetailBean model = logs.get(i);
                // With a null root, the layout params of the row's root are not applied; addView
                // then gives the row the container's default params.
                View row = getLayoutInflater().inflate(R.layout.row_contact_details_call_log, null);
                llLogs.addView(row);
                View view_divider = row.findViewById(R.id.view_divider);
                MaterialTextView call_date = row.findViewById(R.id.call_date);
                call_date.setText(PhoneBook.formatCallDate(model.date));
                MaterialTextView call_type = row.findViewById(R.id.call_type);
                // Codes 1, 2, 3, 5 and 6 get specific labels. Any other value, for example 4,
                // shows the plain "Call" label.
                switch (model.callType) {
                    case 1:
                        call_type.setText("Incoming Call");
                        break;
                    case 2:
                        call_type.setText("Outgoing Call");
                        break;
                    case 3:
                        call_type.setText("Missed Call");
                        break;
                    case 5:
                        call_type.setText("Rejected Call");
                        break;
                    case 6:
                        call_type.setText("Blocked Call");
                        break;
                    default:
                        call_type.setText("Call");
                }
                MaterialTextView call_duration = row.findViewById(R.id.call_duration);
                call_duration.setText(model.duration);
                // Only the final row hides its divider; with a single log entry, that one row has
                // no divider.
                if (i == logs.size() - 1) {
                    view_divider.setVisibility(View.GONE);
                }
            }
        }
        // Both observers get the contactId chosen above, including a null one when the lookup
        // finds nothing.
        new ContactAsyncObserver(this, contactId).observe(new ContactProfileCallback(this), contactProfile);
        new ContactEmailAsyncObserver(this, contactId).observe(new EmailContactsListener(this));
    }

    public void onBackClick(View view) {
        // This goes through the overridden onBackPressed, so the back-ad path also runs for the
        // on-screen back control.
        onBackPressed();
    }

    /**
     * With no loaded numbers (a number not in the contacts), the intent number is used on its
     * own. One number opens WhatsApp directly; with several the user picks one in a chooser first.
     */
    public void onWhatsAppClick(View view){
        if (phoneNumbers.size() == 0) {
            if (phoneNumber == null) {
                Toast.makeText(this, "No number for this contact.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Trace: for a number not in the contacts, the list goes from 0 to 1 entry here, so
            // the single-number branch below opens WhatsApp directly.
            phoneNumbers.add(phoneNumber);
        }
        if (phoneNumbers.size() == 1) {
            openWhatsApp(phoneNumbers.get(0));
        } else {
            UtilDialog.showChooser(this, "WhatsApp in", phoneNumbers, new WhatsAppChooserListener(this));
        }
    }

    /**
     * The number goes into the URL as stored, with no reformatting.
     */
    public void openWhatsApp(String number){
        PackageManager packageManager = this.getPackageManager();
        Intent i = new Intent(Intent.ACTION_VIEW);
        try {
            String url = "https://api.whatsapp.com/send?phone=" + number;
            // Restricting the intent to the WhatsApp package makes resolveActivity return null
            // when that app cannot handle the URL. The toast is then shown instead of an
            // ActivityNotFoundException being thrown.
            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(url));
            if (i.resolveActivity(packageManager) != null) {
                this.startActivity(i);
            } else {
                Toast.makeText(this, "WhatsApp in not installed", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp in not installed", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public void callIntentNumber(View view){
        // Dials the intent's number directly, ignoring phoneNumbers and any chooser.
        PhoneBook.placeCall(this, phoneNumber);
    }

    public void sendEmail(View view){
        if (emails.size() == 0) {
            Toast.makeText(this, "No email address found for this contact.", Toast.LENGTH_SHORT).show();
            return;
        }

        TypedValue typedValue = new TypedValue();
        // The email icon switches to its selected image before the chooser opens, and nothing in
        // this method switches it back.
        getTheme().resolveAttribute(R.attr.ic_mail_icon_select, typedValue, true);

        emailIcon.setImageResource(typedValue.resourceId);
        String[] emailIds = emails.toArray(new String[0]);
        // ACTION_SENDTO with a bare "mailto:" limits the choice to email apps; all loaded
        // addresses go in as one EXTRA_EMAIL array.
        Intent Email = new Intent(Intent.ACTION_SENDTO);
        Email.setData(Uri.parse("mailto:"));
        Email.putExtra(Intent.EXTRA_EMAIL, emailIds);
        Email.putExtra(Intent.EXTRA_SUBJECT, "Send Mail");
        startActivity(Intent.createChooser(Email, "Choose an Email client :"));
    }

    public void editContact(View view) {
        // A number that is not in the contacts has no contactId: there is nothing to edit.
        if (contactId == null || contactId.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_EDIT);
        // Long.parseLong throws NumberFormatException if contactId is not a plain number.
        intent.setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)));
        // This extra asks the contacts editor to close after saving, so the user comes back here
        // and onResume reloads the data.
        intent.putExtra("finishActivityOnSaveCompleted", true);
        startActivity(intent);
    }

    public void sendMessage(View view){
        // Same fallback as calling: an empty list takes phoneNumber as its only entry, and a null
        // number stops with a toast.
        if (phoneNumbers.size() == 0) {
            if (phoneNumber == null) {
                Toast.makeText(this, "No number found.", Toast.LENGTH_SHORT).show();
                return;
            }
            phoneNumbers.add(phoneNumber);
        }
        if (phoneNumbers.size() == 1) {
            PhoneBook.sendSms(this, phoneNumbers.get(0));
        } else {
            UtilDialog.showChooser(this, "Message in", phoneNumbers, new MessageChooserListener(this));
        }
    }

    /**
     * With no loaded numbers, the intent number is used on its own; one number is dialled
     * directly. With several numbers the user picks one in a chooser first.
     */
    public void callContact(View view){
        if (phoneNumbers.size() == 0) {
            if (phoneNumber == null) {
                Toast.makeText(this, "No number found for this contact.", Toast.LENGTH_SHORT).show();
                return;
            }
            phoneNumbers.add(phoneNumber);
        }
        if (phoneNumbers.size() == 1) {
            // One number is dialled at once; with two or more, the account chooser lets the user
            // pick a position.
            PhoneBook.placeCall(this, phoneNumbers.get(0));
        } else {
            UtilDialog.showAccountChooser(this, phoneNumbers, new PhoneBookPositionListener(this));
        }
    }

    public void addNewContact(View view){
        try {
            Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
            intent.putExtra("finishActivityOnSaveCompleted", true);
            // "phone" is the key the contacts insert screen reads to pre-fill the number. A
            // missing contacts app raises the ActivityNotFoundException caught below.
            intent.putExtra("phone", phoneNumber);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.add_contact_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    public void addToExistingContact(View view){
        try {
            // INSERT_OR_EDIT with the contact item type lets the user pick an existing contact to
            // receive the number.
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
            intent.putExtra("finishActivityOnSaveCompleted", true);
            intent.putExtra("phone", phoneNumber);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.add_contact_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    public void shareContact(View view){
        // contactName is not assigned within this class; while it is null, tapping share does
        // nothing.
        if (contactName != null) {
            PhoneBook.shareContactVcard(this, phoneNumber);
        }
    }

    public void showBlockDialog(View view){

        // The block state is read again each time the dialog opens. Both branches use the same
        // layout and differ only in the title, the button text, the icon attribute and the
        // listener codes (toggle 1 and dismiss 0 to unblock, toggle 0 and dismiss 3 to block).
        if (PhoneBook.isNumberBlocked(this, phoneNumber)) {
            Dialog dialog = new Dialog(this, R.style.CustomDialog);
            // The transparent background lets the layout
            // draw its own shape.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancellable, so back and outside taps do not close it; only the cancel or action
            // button does.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_view_block_contact_1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView title = dialog.findViewById(R.id.tv_block_title);
            TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            TextView tv_block = dialog.findViewById(R.id.tv_block);

            TypedValue unBlocked = new TypedValue();
            getTheme().resolveAttribute(R.attr.ic_block_icon, unBlocked, true);

            title.setText("UnBlock " + phoneNumber + " ?");
            tv_block.setText("Unblock");

            tv_block.setOnClickListener(new BlockToggleListener(this, unBlocked, dialog,1));

            tv_cancel.setOnClickListener(new DialogDismissListener(dialog,0));
            dialog.show();
        } else {
            Dialog dialog = new Dialog(this, R.style.CustomDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_view_block_contact_1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView title = dialog.findViewById(R.id.tv_block_title);
            TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            TextView tv_block = dialog.findViewById(R.id.tv_block);

            TypedValue blocked = new TypedValue();
            // The selected block icon is handed to the toggle listener with the dialog, so that
            // listener can apply it once the user confirms.
            getTheme().resolveAttribute(R.attr.ic_block_sel_icon, blocked, true);

            title.setText("Block " + phoneNumber + " ?");
            tv_block.setText("Block");

            tv_block.setOnClickListener(new BlockToggleListener(this, blocked, dialog,0));

            tv_cancel.setOnClickListener(new DialogDismissListener(dialog,3));
            dialog.show();
        }
    }

    public void deleteConfirmed(View view){
        if (showLogs) {
            // The background thread starts and finish() follows at once, so the activity closes
            // without waiting for task 5 to end.
            new Thread(new TaskRunnable(5, this)).start();
        } else {
            // Without logs, the contact found by contactId is deleted instead of any history.
            PhoneBook.deleteContact(this, contactId);
        }
        finish();
    }

    public void showDeleteDialog(View view) {
        Dialog dialog = new Dialog(ViewCallHistoryInfoActivity.this, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_view_delete_contact);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title = dialog.findViewById(R.id.tv_delete_title);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        // In the delete layout, the confirm button also has the id tv_block.
        TextView tv_delete = dialog.findViewById(R.id.tv_block);
        // The prompt uses whatever name is on screen when the dialog opens.
        title.setText(getString(R.string.are_you_sure_you_want_to_delete) + " " + contactNameView.getText().toString() + " ?");
        // Code 13 is handled by the shared click listener; the dialog object itself is not passed
        // to it.
        tv_delete.setOnClickListener(new CallHistoryClickListener(this,13));
        tv_cancel.setOnClickListener(new DialogDismissListener(dialog,2));
        dialog.show();

    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs only when the ad manager invokes this callback.
        AdManager2.showBackAd(this, () -> invokeSuperOnBackPressed(this));
    }

    // Lets callbacks run the default back handling.
    public static void invokeSuperOnBackPressed(ViewCallHistoryInfoActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Calls the inherited handling directly; calling onBackPressed here would route through the ad
     * again.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 103, only a single loaded number is dialled again; with zero or several
        // numbers nothing is dialled here.
        if (requestCode == 103) {
            if (phoneNumbers.size() == 0) {
                return;
            } else if (phoneNumbers.size() == 1) {
                PhoneBook.placeCall(this, phoneNumbers.get(0));
            }
        }
    }

}
