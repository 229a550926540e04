package com.quasaro.neofar.myapplication;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The bundled labour-law database: sections (bolme), their chapters (fesil) and the chapters'
 * articles (madde). It ships as the SQL script assets/labor_law.sql, which prepareDatabase runs
 * into the app's database on first use.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "labor_law.db";
    public static final String ASSET_SCRIPT = "labor_law.sql";

    private final Context mContext;
    private SQLiteDatabase mDataBase;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Builds the database from the bundled script unless it is already in place. */
    public void prepareDatabase() throws IOException {
        File file = mContext.getDatabasePath(DATABASE_NAME);
        if (file.exists()) {
            return;
        }
        StringBuilder script = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                mContext.getAssets().open(ASSET_SCRIPT), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                script.append(line).append('\n');
            }
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Each statement of the script ends with ";" at the end of a line.
            for (String statement : script.toString().split(";\\s*\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public SQLiteDatabase openDataBase() {
        mDataBase = getReadableDatabase();
        return mDataBase;
    }

    public Cursor getBolmeData() {
        return mDataBase.rawQuery("SELECT _id, Description FROM bolme ORDER BY _id", null);
    }

    public Cursor getFesilData(int bolmeId) {
        return mDataBase.rawQuery("SELECT _id, Name FROM fesil WHERE bolme_id = ? ORDER BY _id",
                new String[]{String.valueOf(bolmeId)});
    }

    /** The articles of one chapter: _id, Name and Description. */
    public Cursor getMaddeData(long fesilId) {
        return mDataBase.rawQuery("SELECT _id, Name, Description FROM madde WHERE fesil_id = ? ORDER BY _id",
                new String[]{String.valueOf(fesilId)});
    }

    @Override
    public synchronized void close() {
        if (mDataBase != null) {
            mDataBase.close();
        }
        super.close();
    }
}
