/*
 * Keeps the labour-law articles the user saved, one row per article, in a database of its own.
 * Callers add a row with InsertData, test whether an article is saved with checkExistMadde, and
 * remove a row by its own ID.
 */
package com.quasaro.neofar.myapplication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved labour-law articles: 0 ID, 1 MADDE_ID, 2 MADDE_NAME, 3 MADDE_DESC.
 */
public class DataBaseHelperMadde extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "saved_madde.db";
    public static final String TABLE_NAME = "madde";
    public static final String ID = "ID";
    public static final String MADDE_ID = "MADDE_ID";
    public static final String MADDE_NAME = "MADDE_NAME";
    public static final String MADDE_DESC = "MADDE_DESC";

    public DataBaseHelperMadde(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MADDE_ID + " TEXT, " + MADDE_NAME + " TEXT, " + MADDE_DESC + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising the version drops every saved article before the table is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public boolean InsertData(String maddeId, String maddeName, String maddeDesc) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MADDE_ID, maddeId);
        contentValues.put(MADDE_NAME, maddeName);
        contentValues.put(MADDE_DESC, maddeDesc);
        // insert returns -1 when the row cannot be written, which becomes false here.
        return getWritableDatabase().insert(TABLE_NAME, null, contentValues) != -1;
    }

    public Cursor getData() {
        return getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }

    /**
     * Matches on the article's MADDE_ID, not the row ID. A cursor with any row means the article
     * is already saved, and the caller must close it.
     */
    public Cursor checkExistMadde(String maddeId) {
        return getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + MADDE_ID + " = ?",
                new String[]{maddeId});
    }

    /**
     * Takes the autoincrement ID at column 0, not MADDE_ID.
     */
    public void deleteRecord(String id) {
        getWritableDatabase().delete(TABLE_NAME, ID + " = ?", new String[]{id});
    }
}
