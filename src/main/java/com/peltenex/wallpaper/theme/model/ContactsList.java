package com.peltenex.wallpaper.theme.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A phone contact row. Stored in Room as a favourite (table "ContactsList"), and also used
 * unsaved as a row of the contact lists, where photoUri is filled too.
 */
@Entity(tableName = "ContactsList")
public class ContactsList {
    // 0 lets SQLite assign the key on insert.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "favourite_id")
    public int favouriteId;

    /**
     * The contacts provider id, kept as text.
     */
    @ColumnInfo(name = "contact_id")
    public String contactId;

    @ColumnInfo(name = "contact_name")
    public String contactName;

    @ColumnInfo(name = "contact_number")
    public String contactNumber;

    /**
     * None of the constructors sets this field.
     */
    @ColumnInfo(name = "contact_phonecell")
    public String contactPhoneCell;

    /**
     * The capital C is part of the stored schema. Renaming the column changes the table.
     */
    @ColumnInfo(name = "contact_Company")
    public String contactCompany;

    // Thumbnail uri from the contacts provider; not stored.
    @Ignore
    public String photoUri;

    public ContactsList() {
    }

    @Ignore
    public ContactsList(String contactId) {
        this.contactId = contactId;
    }

    @Ignore
    public ContactsList(String contactId, String contactName, String contactNumber, String photoUri, String contactCompany) {
        this.contactId = contactId;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.photoUri = photoUri;
        this.contactCompany = contactCompany;
    }
}
