/*
 * Runs two lookups on one new thread per observe call: the Phone data rows filtered by contact id,
 * then the contact's photo stream. Each lookup is caught on its own, so a failed query still lets
 * the photo load. The results are copied to final locals and posted through a main-looper Handler,
 * where the optional profile view is filled before the listener runs.
 */
package com.peltenex.wallpaper.theme.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import com.peltenex.wallpaper.theme.custom.ViewCircularContactProfile;
import com.peltenex.wallpaper.theme.model.ContactDetailModel;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads one contact's phone numbers (with their type label and blocked state), its name and photo
 * off the main thread and hands them to the listener on the main thread. A profile view, when
 * given, first shows the photo, or else the name's initial.
 */
public class ContactAsyncObserver {

    public interface ContactAsyncObserverListener {
        void onContactDetailsLoaded(ArrayList numbers, String name, Bitmap photo);
    }

    public final Activity activity;
    public final String contactId;

    public ContactAsyncObserver(Activity activity, String contactId) {
        this.activity = activity;
        this.contactId = contactId;
    }

    public void observe(ContactAsyncObserverListener listener) {
        // Same load, with no profile view to fill.
        observe(listener, null);
    }

    public void observe(ContactAsyncObserverListener listener, ViewCircularContactProfile profile) {
        // Bound to the main looper, so observe may be called from any thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<ContactDetailModel> numbers = new ArrayList<>();
            String name = null;
            Bitmap photo = null;
            try (Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.LABEL, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    ContactDetailModel model = new ContactDetailModel();
                    model.value = cursor.getString(0);
                    // getTypeLabel returns the custom LABEL text for a custom type, and the
                    // localized name of the type otherwise.
                    model.type = ContactsContract.CommonDataKinds.Phone.getTypeLabel(activity.getResources(), cursor.getInt(1), cursor.getString(2)).toString();
                    // One blocked-number lookup per row, run here on the background thread.
                    model.blocked = PhoneBook.isNumberBlocked(activity, model.value);
                    numbers.add(model);
                    // All rows belong to one contact and carry its name, so the last row's value
                    // is the one kept.
                    name = cursor.getString(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try (InputStream stream = ContactsContract.Contacts.openContactPhotoInputStream(activity.getContentResolver(),
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)))) {
                photo = stream == null ? null : BitmapFactory.decodeStream(stream);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copies to effectively final locals that the posted lambda can capture.
            String contactName = name;
            Bitmap contactPhoto = photo;
            mainHandler.post(() -> {
                if (profile != null) {
                    if (contactPhoto != null) {
                        profile.setImageBitmap(contactPhoto);
                    } else {
                        // For example, "Zoe" shows "Z", and a null or empty name shows "#".
                        profile.showText(Color.GRAY, contactName == null || contactName.isEmpty() ? "#" : contactName.substring(0, 1));
                    }
                }
                // Called even when both lookups failed, in which case numbers is empty and name
                // and photo are null.
                listener.onContactDetailsLoaded(numbers, contactName, contactPhoto);
            });
        }).start();
    }
}
