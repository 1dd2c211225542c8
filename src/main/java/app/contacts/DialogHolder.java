/*
 * Runs Room reads and writes on the ContactsList and QuickResponseList tables of a DBDataBase;
 * with its other constructor, it only holds six view objects. The database constructor fills the
 * six untyped fields with the database and five statement adapters, and each database method casts
 * those fields back. Each database method runs Room's main-thread check. Writes are wrapped in a
 * transaction that endTransaction commits only after setTransactionSuccessful. Reads acquire a
 * pooled RoomSQLiteQuery and release it, together with the cursor, in a finally block.
 */
package app.contacts;

import android.database.Cursor;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.airbnb.lottie.LottieAnimationView;
import com.peltenex.wallpaper.theme.database.room.DBDataBase;
import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.model.QuickResponseList;

import java.util.ArrayList;

import binding.NativeItemBinding;

public final class DialogHolder {
    /**
     * What these untyped slots hold depends on the constructor. With a database, first is the
     * DBDataBase, second and third are the contact and quick response insert adapters, and fourth
     * to sixth are the deletes by favourite_id, contact_id and responseId.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object sixth;
    public Object fifth;
    public Object fourth;

    /**
     * Reads every ContactsList row into a new list, in the order the cursor returns them; an empty
     * table gives an empty list.
     */
    public final ArrayList getAllContacts() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from contactslist", 0);
        ((RoomDatabase) this.first).assertNotMainThread();
        Cursor cursor = DBUtil.query(((RoomDatabase) this.first), query, false, null);
        try {
            // Column indexes are looked up once by name and throw if a column is missing, so the
            // loop below can read by index.
            int favouriteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favourite_id");
            int contactIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
            int contactNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_name");
            int contactNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_number");
            int contactPhoneCellIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_phonecell");
            int contactCompanyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact_Company");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ContactsList contactsList = new ContactsList();
                // favourite_id is read with getInt, while the nullable text columns are checked
                // with isNull first so that SQL NULL becomes a null field.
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
            // Closing the cursor and releasing the query run even when reading throws, which
            // returns the pooled RoomSQLiteQuery.
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts one contact through the kind 0 insert adapter inside a transaction. If insert
     * throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
     */
    public final void insertContact(ContactsList contactsList) {
        ((RoomDatabase) this.first).assertNotMainThread();
        ((RoomDatabase) this.first).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.second).insert(contactsList);
            ((RoomDatabase) this.first).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.first).endTransaction();
        }
    }

    /**
     * Takes the favourite with this contact id off, through fifth (the delete by contact_id); a
     * failed delete rolls back as in insertContact.
     */
    public final void delete(String contactId) {
        ((RoomDatabase) this.first).assertNotMainThread();
        // The shared statement is acquired before binding and released in the finally block, so
        // the next call can reuse it.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) this.fifth).acquire();
        if (contactId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, contactId);
        }
        ((RoomDatabase) this.first).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) this.first).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.first).endTransaction();
            ((SharedSQLiteStatement) this.fifth).release(statement);
        }
    }

    /**
     * Inserts one quick response through third, the adapter built with kind 1, under the same
     * commit-or-rollback pattern as insertContact.
     */
    public final void insertQuickResponse(QuickResponseList quickResponseList) {
        ((RoomDatabase) this.first).assertNotMainThread();
        ((RoomDatabase) this.first).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.third).insert(quickResponseList);
            ((RoomDatabase) this.first).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.first).endTransaction();
        }
    }

    public DialogHolder() {
    }

    /**
     * Stores six view objects in the same slots. The database methods need the DBDataBase
     * constructor, because they cast first to RoomDatabase.
     */
    public DialogHolder(RelativeLayout relativeLayout, LottieAnimationView lottieAnimationView, RelativeLayout relativeLayout2, NativeItemBinding nativeItemBinding, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout3) {
        this.first = relativeLayout;
        this.second = lottieAnimationView;
        this.third = relativeLayout2;
        this.fourth = nativeItemBinding;
        this.fifth = appCompatImageView;
        this.sixth = relativeLayout3;
    }

    public DialogHolder(DBDataBase database) {
        this.first = database;
        this.second = new ContactInsertAdapter(database, 0);
        this.third = new ContactInsertAdapter(database, 1);
        this.fourth = new ContactDeleteAdapter(database);
        this.fifth = new ContactDeleteAdapter(database, 1);
        this.sixth = new ContactDeleteAdapter(database, 2);
    }

    /**
     * Asks SQLite whether any contact has this contact_id. EXISTS yields 1 or 0, so the result is
     * TRUE for 1, FALSE for 0, and null only if no row or a NULL value comes back. A null argument
     * binds NULL, which never matches with =, giving FALSE.
     */
    public final Boolean hasContact(String str) {
        boolean exists = true;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM contactslist WHERE contact_id = ?)", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        ((RoomDatabase) this.first).assertNotMainThread();
        Cursor cursor = DBUtil.query(((RoomDatabase) this.first), query, false, null);
        try {
            Boolean result = null;
            if (cursor.moveToFirst()) {
                Integer count = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                if (count != null) {
                    result = Boolean.valueOf(count.intValue() != 0 ? exists : false);
                }
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Reads every QuickResponseList row. The title goes through the constructor, with a NULL title
     * passed as null, and responseId is set afterwards.
     */
    public final ArrayList getAllQuickResponses() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from quickresponselist", 0);
        ((RoomDatabase) this.first).assertNotMainThread();
        Cursor cursor = DBUtil.query(((RoomDatabase) this.first), query, false, null);
        try {
            int responseIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "responseId");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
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
