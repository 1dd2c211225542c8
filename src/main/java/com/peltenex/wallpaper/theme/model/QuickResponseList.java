package com.peltenex.wallpaper.theme.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One canned reply text, stored in Room table "QuickResponseList".
 */
@Entity(tableName = "QuickResponseList")
public class QuickResponseList {
    // 0 lets SQLite assign the key on insert.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "responseId")
    public int responseId;

    @ColumnInfo(name = "title")
    public String title;

    /**
     * Room builds rows through this constructor because its parameter matches the "title" column.
     * responseId stays 0 until insert.
     */
    public QuickResponseList(String title) {
        this.title = title;
    }
}
