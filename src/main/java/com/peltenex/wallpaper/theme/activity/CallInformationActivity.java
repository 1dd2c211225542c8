/*
 * Shows a call summary card for a number passed in the intent: the contact name or number, the
 * contact photo, the call time and the call duration. The card has call, WhatsApp, message, block
 * and close buttons. If both contact permissions are denied, onCreate asks for them and binds only
 * when result 103 arrives. Otherwise it binds at once. Binding always runs findViews, then
 * bindCallData, then updateViews, then setClickListeners, because each step uses fields set by the
 * step before. Every exit goes through finishAndRemoveTask, and the screen closes itself on pause
 * once it is bound. Permission result 102 forwards the number to SimSelectorActivity.
 */
package com.peltenex.wallpaper.theme.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.icontact.icalldialerpad.phonecall.R;
import com.peltenex.wallpaper.theme.utils.UtilsIos;

import app.calls.BaseActivity;
import app.calls.CallActionListener;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CallInformationActivity extends BaseActivity {

    /**
     * These stay null until findViews runs. onPause checks callButton for that reason.
     */
    public TextView durationView, nameView, numberView, timeView;
    public ImageView typeIcon;

    @Override
    public void onPause() {
        super.onPause();
        // The screen does not stay behind once the user leaves it, except while the views are not
        // bound yet (the contacts permission dialog is open). finish() also removes its task.
        if (callButton != null) finish();
    }

    public LinearLayout callButton, whatsAppButton, messageButton, blockButton;
    public ImageView closeButton;

    /**
     * contactName starts as "", but bindCallData sets it to null when no name is found.
     * updateViews uses TextUtils.isEmpty, so it treats null and "" alike.
     */
    public String durationText, contactName = "", phoneNumber;
    public Date callStart;
    public CallInformationActivity activity;
    /**
     * 12-hour time with an AM/PM marker. The locale is fixed to English, so the marker does not
     * follow the device language. For example, 14:05 shows as "02:05 PM".
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);

    @Override
    public void finish() {
        // finish() is redirected to finishAndRemoveTask, so back, pause and the permission paths
        // also remove the task.
        finishAndRemoveTask();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView; Android throws if a window feature is requested
        // after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Portrait is locked only below Android 8.0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_call_information);
        activity = this;

        // The dialog appears only when both permissions are denied. If only one is granted,
        // binding goes ahead, and bindCallData checks READ_CONTACTS itself before it queries
        // contacts.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 103 is the one onRequestPermissionsResult uses to resume binding.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
            }, 103);
        } else {
            findViews();
            bindCallData();
            updateViews();
            setClickListeners();
        }


    }

    /**
     * All five buttons share one listener class, and a distinct code from 0 to 4 tells the
     * listener which button was pressed.
     */
    public void setClickListeners() {
        callButton.setOnClickListener(new CallActionListener(this, 0));
        whatsAppButton.setOnClickListener(new CallActionListener(this, 1));
        messageButton.setOnClickListener(new CallActionListener(this, 2));
        blockButton.setOnClickListener(new CallActionListener(this, 3));
        closeButton.setOnClickListener(new CallActionListener(this, 4));
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Requires findViews and bindCallData to have run first; otherwise the view fields and
     * phoneNumber are still unset.
     */
    public void updateViews() {

        nameView.setText(contactName);
        numberView.setText(phoneNumber);

        // callStart is null only when both the "start" and "end" extras were 0. The current time
        // is then shown with "KK:mm a", where the hour runs 0–11 in the default locale, so 12:30
        // PM shows as "00:30 PM".
        if (callStart == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("KK:mm a");
            Date resultdate = Calendar.getInstance().getTime();
            timeView.setText(sdf.format(resultdate));
        } else {
            timeView.setText(timeFormat.format(callStart));
        }
        // With no number, the card shows "Unknown User" and hides the call, message and block
        // buttons. The WhatsApp and close buttons stay visible.
        if (TextUtils.isEmpty(phoneNumber)) {
            nameView.setText("Unknown User");
            callButton.setVisibility(View.GONE);
            messageButton.setVisibility(View.GONE);
            blockButton.setVisibility(View.GONE);
        } else {
            // With no contact name, the number itself is shown as the name.
            if (!TextUtils.isEmpty(contactName)) nameView.setText(contactName);
            else nameView.setText("" + phoneNumber);
        }
    }

    /**
     * Must run before bindCallData, which writes to durationView and typeIcon.
     */
    public void findViews() {
        durationView = (TextView) findViewById(R.id.tv_duration);
        nameView = (TextView) findViewById(R.id.tvName);
        numberView = (TextView) findViewById(R.id.tvNumber);
        timeView = findViewById(R.id.tvTime);
        typeIcon = (ImageView) findViewById(R.id.imgType);
        ImageView img_miss_call_icon = findViewById(R.id.img_miss_call_icon);

        callButton = (LinearLayout) findViewById(R.id.imgCall);

        whatsAppButton = (LinearLayout) findViewById(R.id.imgwhts);
        messageButton = (LinearLayout) findViewById(R.id.imgMsg);
        blockButton = (LinearLayout) findViewById(R.id.imgBlock);

        RelativeLayout layoutBottomClose = findViewById(R.id.relative_close);
        closeButton = (ImageView) findViewById(R.id.imgClose);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hello.missedCall");
    }


    public void bindCallData() {
        // A missing extra reads as 0, which affects both the time check and the duration below.
        long startTime = getIntent().getLongExtra("start", 0);
        long endTime = getIntent().getLongExtra("end", 0);
        String number = getIntent().getStringExtra("number");
        if (startTime == 0 && endTime == 0) callStart = null;
        else
            callStart = new Date(startTime);

        phoneNumber = number;
        // Without READ_CONTACTS the lookup would throw, so the card shows without the contact.
        Cursor c = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ? null : getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);
        String contactId = null;
        if (c != null) {
            // The loop keeps the _ID of the last matching row, so if several contacts share the
            // number, the photo comes from the last one.
            while (c.moveToNext()) {
                contactId = c.getString(c.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
            }
            c.close();
        }

        Bitmap bitmap = null;
        if (contactId != null) {
            try {
                // openContactPhotoInputStream gives a null stream when the contact has no photo.
                // The IOException catch covers the close() call.
                InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(contactId)));
                if (inputStream != null) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Without a decoded photo, typeIcon keeps whatever image the layout gives it.
        if (bitmap != null)
            Glide.with(activity).asDrawable().load(bitmap)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(typeIcon);

        // The displayed name comes from UtilsIos, separately from the lookup above, and an empty
        // result becomes null.
        contactName = UtilsIos.getContactName(activity, number);
        if (!TextUtils.isEmpty(contactName)) {
            contactName = "" + contactName;
        } else {
            contactName = null;
        }

        int state = getIntent().getIntExtra("state", 0);
        // Integer division drops the milliseconds. For example, start 1000 and end 66500 give 65
        // seconds, which formats as "01:05".
        long durationInSeconds = (endTime - startTime) / 1000;
        durationText = formatDuration(durationInSeconds);

        durationView.setText("" + durationText);
    }

    /**
     * Splits a count of seconds into parts. For example, 3725 gives 1 hour, 2 minutes and 5
     * seconds, shown as "01:02:05", while 59 has no hours and shows as "00:59".
     */
    public static String formatDuration(long duration) {
        try {
            int hours = (int) (duration / 3600);
            int minutes = (int) ((duration % 3600) / 60);
            int seconds = (int) (duration % 60);

            if (hours > 0)
                return String.format("%02d:%02d:%02d", hours, minutes, seconds);
            else
                return String.format("%02d:%02d", minutes, seconds);
        } catch (Exception ex) {
            return "00:00";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The number comes from the "incomingNumberr" extra. If READ_PHONE_STATE is still missing,
        // it is requested again under the same code. Otherwise SimSelectorActivity opens with type
        // "miss" and the number in both the multi-SIM and single-SIM branches. finish() runs after
        // either outcome, so the screen closes even while the new request is pending.
        if (requestCode == 102) {
            String number = getIntent().getStringExtra("incomingNumberr");
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 102);
            } else {
                String call_intent_str = "tel: " + Uri.encode(number);
                if (SubscriptionManager.from(CallInformationActivity.this).getActiveSubscriptionInfoList().size() > 1) {
                    try {
                        Intent linkIntent = new Intent(CallInformationActivity.this, SimSelectorActivity.class);
                        linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        linkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        linkIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        linkIntent.putExtra("type", "miss");
                        linkIntent.putExtra("num", number);
                        startActivity(linkIntent);

                    } catch (NullPointerException nullPointerException) {
                        Toast.makeText(activity, "couldn't make a theme, no phone number", Toast.LENGTH_LONG).show();
                    } catch (SecurityException securityException) {
                        Toast.makeText(activity, "Couldn't make a theme due to security reasons", Toast.LENGTH_LONG).show();
                    }
                } else {
                    try {
                        Uri u = Uri.parse(call_intent_str);
                        Intent linkIntent = new Intent(CallInformationActivity.this, SimSelectorActivity.class);
                        linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        linkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        linkIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        linkIntent.putExtra("type", "miss");
                        linkIntent.putExtra("num", number);
                        startActivity(linkIntent);
                    } catch (Exception exception) {
                        UtilsIos.showToast(CallInformationActivity.this, "Something When Wrong !");
                    }
                }
            }
            finish();
        } else if (requestCode == 103) {
            findViews();
            bindCallData();
            updateViews();
            setClickListeners();
        }
    }
}
