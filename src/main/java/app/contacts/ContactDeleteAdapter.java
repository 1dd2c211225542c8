/*
 * Supplies Room with the SQL for one of three single-parameter DELETE statements, chosen by kind
 * at construction. The caller acquires the shared statement, binds argument 1 and executes it.
 */
package app.contacts;

import androidx.room.SharedSQLiteStatement;

import com.peltenex.wallpaper.theme.database.room.DBDataBase;

import java.util.Objects;

public final class ContactDeleteAdapter extends SharedSQLiteStatement {
    // 0 deletes by favourite id, 1 by contact id, any other value deletes a quick response.
    public final int kind;

    public ContactDeleteAdapter(DBDataBase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * This constructor fixes kind at 0, the favourite_id delete, and checks database only after
     * super has already received it.
     */
    public ContactDeleteAdapter(DBDataBase database) {
        super(database);
        this.kind = 0;
        Objects.requireNonNull(database, "database");
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `ContactsList` WHERE `favourite_id` = ?";
            case 1:
                return "DELETE FROM contactslist WHERE contact_id = ?";
            default:
                return "DELETE FROM QuickResponseList WHERE responseId = ?";
        }
    }
}
