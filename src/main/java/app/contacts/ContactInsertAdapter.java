/*
 * Gives Room the insert SQL for either ContactsList or QuickResponseList rows, chosen by kind at
 * construction, and binds one entity's fields. EntityInsertionAdapter calls createQuery for the
 * statement and bind for each entity, so the placeholder positions used in bind must match the
 * column order in the SQL.
 */
package app.contacts;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.peltenex.wallpaper.theme.database.room.DBDataBase;
import com.peltenex.wallpaper.theme.model.ContactsList;
import com.peltenex.wallpaper.theme.model.QuickResponseList;

public final class ContactInsertAdapter extends EntityInsertionAdapter {
    // 0 binds ContactsList rows, any other value binds QuickResponseList rows.
    public final int kind;

    public ContactInsertAdapter(DBDataBase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            // Binds positions 1 to 6 in the column order of the kind 0 query; each nullable string
            // becomes SQL NULL instead of being passed to bindString.
            case 0:
                ContactsList contactsList = (ContactsList) entity;
                statement.bindLong(1, contactsList.favouriteId);
                String contactId = contactsList.contactId;
                if (contactId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, contactId);
                }
                String contactName = contactsList.contactName;
                if (contactName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, contactName);
                }
                String contactNumber = contactsList.contactNumber;
                if (contactNumber == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, contactNumber);
                }
                String contactPhoneCell = contactsList.contactPhoneCell;
                if (contactPhoneCell == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, contactPhoneCell);
                }
                String contactCompany = contactsList.contactCompany;
                if (contactCompany == null) {
                    statement.bindNull(6);
                    // Each branch returns, so the ContactsList case never falls through into the
                    // QuickResponseList cast below.
                    return;
                } else {
                    statement.bindString(6, contactCompany);
                    return;
                }
            default:
                // This cast throws ClassCastException if a ContactsList reaches an adapter of
                // non-zero kind; the kind 0 cast fails the same way for a QuickResponseList.
                QuickResponseList quickResponseList = (QuickResponseList) entity;
                statement.bindLong(1, quickResponseList.responseId);
                String title = quickResponseList.title;
                if (title == null) {
                    statement.bindNull(2);
                    return;
                } else {
                    statement.bindString(2, title);
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // nullif(?, 0) turns a key of 0 into NULL. For example, favouriteId 0 with
                // contactId "c1" inserts NULL and "c1", while favouriteId 7 inserts 7. OR ABORT
                // makes a constraint conflict abort the statement with an error.
                return "INSERT OR ABORT INTO `ContactsList` (`favourite_id`,`contact_id`,`contact_name`,`contact_number`,`contact_phonecell`,`contact_Company`) VALUES (nullif(?, 0),?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `QuickResponseList` (`responseId`,`title`) VALUES (nullif(?, 0),?)";
        }
    }
}
