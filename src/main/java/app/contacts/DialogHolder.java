package app.contacts;

import room.EntityInsertionAdapter;
import room.RoomSQLiteQuery;
import room.WritableDatabase;

import text.StringUtil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.measurement.m3_2;
import com.peltenex.wallpaper.theme.database.room.DBDataBase;
import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.model.QuickResponseList;

import player.PlayerBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import metrics.DeviceMetrics;

import binding.NativeItemBinding;

/**
 * The six fields are untyped, and their meaning depends on which constructor filled them. Each
 * method casts them to the types its own constructor stored, so calling it on a holder built
 * another way throws ClassCastException.
 */
public final class DialogHolder {
    public Object first;
    public Object second;
    public Object third;
    public Object sixth;
    public Object fifth;
    public Object fourth;

    /**
     * Collects every missing required field first, then throws once naming them all; first is not
     * checked and may be null. For example, with second and fifth null the message is "Missing
     * required properties: batteryVelocity ramUsed".
     */
    public final DeviceMetrics build() {
        // Each name starts with a space so the joined names read as a space-separated list.
        String str = ((Integer) this.second) == null ? " batteryVelocity" : "";
        if (((Boolean) this.third) == null) {
            str = str.concat(" proximityOn");
        }
        if (((Integer) this.fourth) == null) {
            str = StringUtil.append(str, " orientation");
        }
        if (((Long) this.fifth) == null) {
            str = StringUtil.append(str, " ramUsed");
        }
        if (((Long) this.sixth) == null) {
            str = StringUtil.append(str, " diskUsed");
        }
        if (str.isEmpty()) {
            return new DeviceMetrics(
                    (Double) this.first,
                    (Integer) this.second,
                    (Boolean) this.third,
                    (Integer) this.fourth,
                    (Long) this.fifth,
                    (Long) this.sixth);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Used with the database constructor, where first is the database; this must not run on the
     * main thread.
     */
    public final ArrayList getAllContacts() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "select * from contactslist");
        ((WritableDatabase) this.first).assertNotMainThread();
        Cursor cursor = common.QueryRunner.query(((WritableDatabase) this.first), query);
        try {
            // Column indexes are looked up by name once, before the loop, so the column order of
            // select * does not matter. A missing column throws before any row is read.
            int favouriteIdIndex = PlayerBuilder.getColumnIndexOrThrow(cursor, "favourite_id");
            int contactIdIndex = PlayerBuilder.getColumnIndexOrThrow(cursor, "contact_id");
            int contactNameIndex = PlayerBuilder.getColumnIndexOrThrow(cursor, "contact_name");
            int contactNumberIndex = PlayerBuilder.getColumnIndexOrThrow(cursor, "contact_number");
            int contactPhoneCellIndex = PlayerBuilder.getColumnIndexOrThrow(cursor, "contact_phonecell");
            int contactCompanyIndex = PlayerBuilder.getColumnIndexOrThrow(cursor, "contact_Company");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ContactsList contactsList = new ContactsList();
                contactsList.favouriteId = cursor.getInt(favouriteIdIndex);
                contactsList.contactId = cursor.isNull(contactIdIndex) ? null : cursor.getString(contactIdIndex);
                contactsList.contactName = cursor.isNull(contactNameIndex) ? null : cursor.getString(contactNameIndex);
                contactsList.contactNumber = cursor.isNull(contactNumberIndex) ? null : cursor.getString(contactNumberIndex);
                contactsList.contactPhoneCell = cursor.isNull(contactPhoneCellIndex) ? null : cursor.getString(contactPhoneCellIndex);
                contactsList.contactCompany = cursor.isNull(contactCompanyIndex) ? null : cursor.getString(contactCompanyIndex);
                arrayList.add(contactsList);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even when reading a row throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the insert
     * back.
     */
    public final void insertContact(ContactsList contactsList) {
        ((WritableDatabase) this.first).assertNotMainThread();
        ((WritableDatabase) this.first).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.second).insert(contactsList);
            ((WritableDatabase) this.first).setTransactionSuccessful();
        } finally {
            ((WritableDatabase) this.first).endTransaction();
        }
    }

    /**
     * third is the kind 1 adapter, which binds QuickResponseList rows; a failed insert rolls back
     * as in insertContact.
     */
    public final void insertQuickResponse(QuickResponseList quickResponseList) {
        ((WritableDatabase) this.first).assertNotMainThread();
        ((WritableDatabase) this.first).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.third).insert(quickResponseList);
            ((WritableDatabase) this.first).setTransactionSuccessful();
        } finally {
            ((WritableDatabase) this.first).endTransaction();
        }
    }

    public DialogHolder() {
    }

    /**
     * sixth becomes "<package>-<versionName>", or "<package>-missing" when the package info lookup
     * fails.
     */
    public DialogHolder(Context context, String str) {
        String appVersion;
        this.first = context.getApplicationContext();
        this.second = str;
        this.third = new TreeMap();
        String packageName = context.getPackageName();
        try {
            appVersion = packageName + "-" + common.PackageManagers.forContext(context).getPackageInfo(0, context.getPackageName()).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logging.Logger.error("Unable to get package version name for reporting", e);
            appVersion = String.valueOf(packageName).concat("-missing");
        }
        this.sixth = appVersion;
    }

    public DialogHolder(Drawable.Callback callback) {
        this.first = new m3_2(11);
        this.second = new HashMap();
        this.third = new HashMap();
        this.sixth = ".ttf";
        this.fifth = null;
        // Assets are read through the view's context, so fourth stays null when the callback is
        // not a View.
        if (!(callback instanceof View)) {
            animation.AnimationLogger.warning("LottieDrawable must be inside of a view for images to work.");
            this.fourth = null;
            return;
        }
        this.fourth = ((View) callback).getContext().getAssets();
    }

    public DialogHolder(RelativeLayout relativeLayout, LottieAnimationView lottieAnimationView, RelativeLayout relativeLayout2, NativeItemBinding nativeItemBinding, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout3) {
        this.first = relativeLayout;
        this.second = lottieAnimationView;
        this.third = relativeLayout2;
        this.fourth = nativeItemBinding;
        this.fifth = appCompatImageView;
        this.sixth = relativeLayout3;
    }

    /**
     * second inserts contacts, third inserts quick responses, fourth deletes by favourite_id,
     * fifth deletes by contact_id, and sixth deletes quick responses.
     */
    public DialogHolder(DBDataBase database) {
        this.first = database;
        this.second = new ContactInsertAdapter(database, 0);
        this.third = new ContactInsertAdapter(database, 1);
        this.fourth = new ContactDeleteAdapter(database);
        this.fifth = new ContactDeleteAdapter(database, 1);
        this.sixth = new ContactDeleteAdapter(database, 2);
    }

    /**
     * Returns null, not false, when no row or a NULL count comes back, so callers must handle
     * three outcomes. A null str binds NULL, which never equals contact_id, so the result is
     * false.
     */
    public final Boolean hasContact(String str) {
        boolean exists = true;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT EXISTS (SELECT 1 FROM contactslist WHERE contact_id = ?)");
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        ((WritableDatabase) this.first).assertNotMainThread();
        Cursor cursor = common.QueryRunner.query(((WritableDatabase) this.first), query);
        try {
            Boolean result = null;
            if (cursor.moveToFirst()) {
                Integer count = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                if (count != null) {
                    // exists is always true here, so this is simply count != 0.
                    result = Boolean.valueOf(count.intValue() != 0 ? exists : false);
                }
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final ArrayList getAllQuickResponses() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "select * from quickresponselist");
        ((WritableDatabase) this.first).assertNotMainThread();
        Cursor cursor = common.QueryRunner.query(((WritableDatabase) this.first), query);
        try {
            int responseIdIndex = PlayerBuilder.getColumnIndexOrThrow(cursor, "responseId");
            int titleIndex = PlayerBuilder.getColumnIndexOrThrow(cursor, "title");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // title goes in through the constructor, and responseId is set after it.
                QuickResponseList quickResponseList = new QuickResponseList(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                quickResponseList.responseId = cursor.getInt(responseIdIndex);
                arrayList.add(quickResponseList);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
