package com.peltenex.wallpaper.theme.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import com.peltenex.wallpaper.theme.model.ContactBean;

import java.util.ArrayList;

/**
 * Reads every phone number of the contacts provider off the main thread, sorted by display name,
 * one ContactBean per number, and hands the listener all of them and the starred ones on the main
 * thread. Without READ_CONTACTS or a provider both lists are empty.
 */
public class AllContactAsyncObserver {

    public interface AllContactAsyncObserverListener {
        void onContactsLoaded(ArrayList allContacts, ArrayList favouriteContacts);
    }

    public final Context context;

    public AllContactAsyncObserver(Context context) {
        this.context = context;
    }

    public void load(AllContactAsyncObserverListener listener) {
        // Bound to the main looper, so load may be called from any thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<ContactBean> all = new ArrayList<>();
            ArrayList<ContactBean> favourites = new ArrayList<>();
            // NOCASE orders "alice" before "Bob"; plain ordering would put every upper-case name
            // first.
            try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.STARRED},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE NOCASE ASC")) {
                // A null cursor skips the loop, and both lists stay empty.
                while (cursor != null && cursor.moveToNext()) {
                    ContactBean bean = new ContactBean();
                    // The indexes follow the projection order: id, name, number, starred.
                    bean.contactId = cursor.getString(0);
                    bean.displayName = cursor.getString(1) == null ? "Unknown" : cursor.getString(1);
                    bean.phoneNumber = cursor.getString(2);
                    all.add(bean);
                    // STARRED 1 marks a favourite. The same bean object goes into both lists.
                    if (cursor.getInt(3) == 1) {
                        favourites.add(bean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mainHandler.post(() -> {
                // Replaced on the main thread before the listener runs, so the listener sees the
                // new list.
                Constant.contacts = all;
                listener.onContactsLoaded(all, favourites);
            });
        }).start();
    }
}
