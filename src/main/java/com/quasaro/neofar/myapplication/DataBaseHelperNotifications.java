/*
 * Keeps the notification settings in two one-column tables, each meant to hold a single row. A
 * caller inserts each value once with insertCategory or insertNotification, then changes it with
 * updateCategory or updateNotification. The getters return every row, so the caller can tell
 * whether that first insert has happened.
 */
package com.quasaro.neofar.myapplication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The notification settings: one row with the chosen category (category_code) and one row with
 * the on/off status (on_off).
 */
public class DataBaseHelperNotifications extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "notifications.db";
    public static final String TABLE_CATEGORY = "notification_category";
    public static final String TABLE_STATUS = "notification_status";
    public static final String CATEGORY_CODE = "category_code";
    public static final String ON_OFF = "on_off";

    public DataBaseHelperNotifications(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables are created together, so a new database always has both, empty.
        db.execSQL("CREATE TABLE " + TABLE_CATEGORY + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, " + CATEGORY_CODE + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_STATUS + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, " + ON_OFF + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops both settings, so the getters return empty tables again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATUS);
        onCreate(db);
    }

    public Cursor getCategory() {
        return getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_CATEGORY, null);
    }

    public Cursor getNotificationStatus() {
        return getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_STATUS, null);
    }

    /**
     * Each call adds a row. Calling it again on a table that already has one leaves two rows,
     * which update then changes together.
     */
    public boolean insertCategory(String categoryCode) {
        return insert(TABLE_CATEGORY, CATEGORY_CODE, categoryCode);
    }

    public void updateCategory(String categoryCode) {
        update(TABLE_CATEGORY, CATEGORY_CODE, categoryCode);
    }

    public boolean insertNotification(String onOff) {
        return insert(TABLE_STATUS, ON_OFF, onOff);
    }

    public void updateNotification(String onOff) {
        update(TABLE_STATUS, ON_OFF, onOff);
    }

    /**
     * Shared by both inserts; the result is true unless SQLite returned -1.
     */
    private boolean insert(String table, String column, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(column, value);
        return getWritableDatabase().insert(table, null, contentValues) != -1;
    }

    /** Updates the table's single row; with no row yet, nothing changes. */
    private void update(String table, String column, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(column, value);
        // A null where clause updates every row of the table.
        getWritableDatabase().update(table, contentValues, null, null);
    }
}
