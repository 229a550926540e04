/*
 * Stores the vacancies the user saved, one row per vacancy, with twenty-three text columns after
 * an autoincrement ID. COLUMNS defines both the table in onCreate and the mapping in InsertData,
 * so cursor indexes follow it: TYPE at 1, LINK at 7, DEADLINE at 23. checkExistWrk looks a vacancy
 * up by its link to tell whether it is saved, while reads and deletes by ID use the row's own
 * number.
 */
package com.quasaro.neofar.myapplication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved vacancies. The column order is the one the readers use: 0 the id, 1-10 the fields
 * every vacancy has, 11-23 the fields of the app's own ads.
 */
public class DataBaseHelperWrkPosts extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "saved_wrk_posts.db";
    public static final String TABLE_NAME = "wrk_posts";
    public static final String ID = "ID";
    /**
     * Also the lookup key of checkExistWrk; it sits at index 7 of every row.
     */
    public static final String LINK = "LINK";
    /** Columns 1-23, in the order of InsertData's arguments. */
    private static final String[] COLUMNS = {"TYPE", "SOURCE", "POSITION", "EMPLOYER", "SALARY", "WEBSITE", LINK,
            "DETAILS", "POST_DATE", "CITY", "MIN_SALARY", "MAX_SALARY", "CURRENCY", "MIN_AGE", "MAX_AGE",
            "EDUCATION", "EXPERIENCE", "REQUIREMENTS", "JOB_INFO", "CONTACT_PERSON", "EMAIL", "PHONE_NUMBERS",
            "DEADLINE"};

    public DataBaseHelperWrkPosts(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE_NAME + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : COLUMNS) {
            sql.append(", ").append(column).append(" TEXT");
        }
        // Every column is TEXT with no default, so each value comes from InsertData.
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every saved vacancy.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public boolean InsertData(String type, String source, String position, String employer, String salary,
                              String website, String link, String details, String postDate, String city,
                              String minSalary, String maxSalary, String currency, String minAge, String maxAge,
                              String education, String experience, String requirements, String jobInfo,
                              String contactPerson, String email, String phoneNumbers, String deadline) {
        // values[i] is written to COLUMNS[i], so the two lists must keep the same length and
        // order.
        String[] values = {type, source, position, employer, salary, website, link, details, postDate, city,
                minSalary, maxSalary, currency, minAge, maxAge, education, experience, requirements, jobInfo,
                contactPerson, email, phoneNumbers, deadline};
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            contentValues.put(COLUMNS[i], values[i]);
        }
        // Returns false when SQLite returns -1.
        return getWritableDatabase().insert(TABLE_NAME, null, contentValues) != -1;
    }

    public Cursor getData() {
        return getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }

    public Cursor getDataByRecordID(int id) {
        return getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Matches on LINK, so any row in the cursor means this vacancy is already saved.
     */
    public Cursor checkExistWrk(String link) {
        return getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + LINK + " = ?",
                new String[]{link});
    }

    /**
     * Takes the autoincrement ID at column 0, as getDataByRecordID does.
     */
    public void deleteRecord(int id) {
        getWritableDatabase().delete(TABLE_NAME, ID + " = ?", new String[]{String.valueOf(id)});
    }
}
