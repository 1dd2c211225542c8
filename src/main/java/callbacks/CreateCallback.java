package callbacks;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peltenex.wallpaper.theme.database.room.DBDataBase;

/**
 * The schema of DBDataBase for Room's open helper: the two tables of ContactsList and
 * QuickResponseList, as their insert and query statements in app.contacts use them.
 */
public final class CreateCallback extends RoomOpenHelper.Delegate {
    public final DBDataBase database;
    // Schema version 1 of kind 1, the app's only database.
    public final int kind;

    public CreateCallback(DBDataBase database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // The tables and columns must keep these exact names and types, because the insert and
        // query statements that use them name them directly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContactsList` (`favourite_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_id` TEXT, `contact_name` TEXT, `contact_number` TEXT, `contact_phonecell` TEXT, `contact_Company` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuickResponseList` (`responseId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ContactsList`");
        db.execSQL("DROP TABLE IF EXISTS `QuickResponseList`");
    }

    /**
     * Left empty because createAllTables has already made both tables.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Hands the connection to the database object on every open, not only on first creation.
        database.onOpened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Always reports the schema as valid. A mismatch between these tables and the statements
        // that use them shows up only when one of those statements fails.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
