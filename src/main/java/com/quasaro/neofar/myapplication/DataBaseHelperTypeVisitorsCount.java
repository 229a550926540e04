/*
 * Caches a visitor count per category and replaces the whole set at once. replaceData clears the
 * table and writes the given rows in one transaction, and getData returns them as TYPE then COUNT.
 */
package com.quasaro.neofar.myapplication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The visitor count of each category: 0 the category code, 1 the count.
 */
public class DataBaseHelperTypeVisitorsCount extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "type_visitors_count.db";
    public static final String TABLE_NAME = "type_visitors_count";
    public static final String TYPE = "TYPE";
    public static final String COUNT = "COUNT";

    public DataBaseHelperTypeVisitorsCount(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // TYPE is the primary key, so each category appears at most once. COUNT is kept as text.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + TYPE + " TEXT PRIMARY KEY, " + COUNT + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public Cursor getData() {
        return getWritableDatabase().rawQuery("SELECT " + TYPE + ", " + COUNT + " FROM " + TABLE_NAME, null);
    }

    /** Replaces the stored counts with the given rows (keys TYPE and COUNT). */
    public void replaceData(ArrayList<HashMap<String, String>> counts) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete and the inserts commit together. If anything throws before
            // setTransactionSuccessful, endTransaction rolls back and the old counts remain.
            db.delete(TABLE_NAME, null, null);
            for (HashMap<String, String> row : counts) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(TYPE, row.get(TYPE));
                contentValues.put(COUNT, row.get(COUNT));
                // A second row with the same TYPE breaks the key, so insert returns -1 and the
                // first row stays. A map without a key stores null.
                db.insert(TABLE_NAME, null, contentValues);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
