/*
 * Each observe call starts a new thread that queries the Email data rows for the contact id, then
 * posts the finished list through a main-looper Handler.
 */
package com.peltenex.wallpaper.theme.utils;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import com.peltenex.wallpaper.theme.model.ContactDetailModel;

import java.util.ArrayList;

/**
 * Reads one contact's e-mail addresses with their type label off the main thread and hands them
 * to the listener on the main thread.
 */
public class ContactEmailAsyncObserver {

    public interface ContactEmailAsyncObserverListener {
        void onEmailsLoaded(ArrayList emails);
    }

    public final Activity activity;
    public final String contactId;

    public ContactEmailAsyncObserver(Activity activity, String contactId) {
        this.activity = activity;
        this.contactId = contactId;
    }

    public void observe(ContactEmailAsyncObserverListener listener) {
        // Bound to the main looper, so the listener runs there whatever thread calls observe.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<ContactDetailModel> emails = new ArrayList<>();
            // The id is passed as a selection argument rather than spliced into the SQL.
            try (Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.LABEL},
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    ContactDetailModel model = new ContactDetailModel();
                    model.value = cursor.getString(0);
                    // A custom type shows its LABEL text, and any other type shows its localized
                    // name.
                    model.type = ContactsContract.CommonDataKinds.Email.getTypeLabel(activity.getResources(), cursor.getInt(1), cursor.getString(2)).toString();
                    emails.add(model);
                }
            } catch (Exception e) {
                // A failed query still delivers the rows read before the failure, possibly none.
                e.printStackTrace();
            }
            // Called once per observe call, even after a failure.
            mainHandler.post(() -> listener.onEmailsLoaded(emails));
        }).start();
    }
}
