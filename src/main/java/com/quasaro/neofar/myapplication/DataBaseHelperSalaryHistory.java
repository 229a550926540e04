/*
 * Stores each salary or vacation calculation as one row of fifteen text columns plus a preferred
 * flag. COLUMNS drives both the CREATE TABLE in onCreate and the ContentValues in InsertData, so
 * cursor positions follow its order: ID at 0, DATE_TIME at 1 through VACATION_AMOUNT at 15, and
 * PREFFERED at 16. Calculator screens add rows, which are read by ID or all at once and are
 * afterwards only flagged or deleted.
 */
package com.quasaro.neofar.myapplication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved salary calculations. Columns 0-15 are in the order SalaryHistory reads them; the
 * preferred flag ("Y"/"N") follows them.
 */
public class DataBaseHelperSalaryHistory extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "salary_history.db";
    public static final String TABLE_NAME = "salary_history";
    public static final String ID = "ID";
    /**
     * Stays 'N' until updatePrefferedByRecordId changes it, because InsertData never sets it.
     */
    public static final String PREFFERED = "PREFFERED";
    /** Columns 1-15, in the order of InsertData's arguments. */
    private static final String[] COLUMNS = {"DATE_TIME", "NAME", "TYPE", "GROSS_AMOUNT", "NETT_AMOUNT",
            "AMOUNT_FOR_TAX_CALCULATION", "TAX_AMOUNT", "DSMF", "INSURANCE", "LABOR_AMOUNT", "MEDICAL_INSURANCE",
            "AVERAGE_SALARY", "ONE_DAY_SALARY", "VACATION_DAYS", "VACATION_AMOUNT"};

    public DataBaseHelperSalaryHistory(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds ID INTEGER PRIMARY KEY AUTOINCREMENT, then each name in COLUMNS as TEXT, then
        // PREFFERED TEXT DEFAULT 'N'.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE_NAME + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : COLUMNS) {
            sql.append(", ").append(column).append(" TEXT");
        }
        db.execSQL(sql.append(", ").append(PREFFERED).append(" TEXT DEFAULT 'N')").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every kept calculation.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /** Adds a calculation and returns its ID, or -1 when it could not be stored. */
    public long InsertData(String dateTime, String name, String type, String grossAmount, String nettAmount,
                           String amountForTaxCalculation, String taxAmount, String dsmf, String insurance,
                           String laborAmount, String medicalInsurance, String averageSalary, String oneDaySalary,
                           String vacationDays, String vacationAmount) {
        // values[i] goes to COLUMNS[i], so the arguments must keep COLUMNS order, or a swapped
        // pair lands silently in the wrong column. Example: the twelfth argument, averageSalary,
        // is COLUMNS[11] and cursor index 12.
        String[] values = {dateTime, name, type, grossAmount, nettAmount, amountForTaxCalculation, taxAmount, dsmf,
                insurance, laborAmount, medicalInsurance, averageSalary, oneDaySalary, vacationDays, vacationAmount};
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            contentValues.put(COLUMNS[i], values[i]);
        }
        return getWritableDatabase().insert(TABLE_NAME, null, contentValues);
    }

    public Cursor getData() {
        return getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }

    public Cursor getDataByRecordID(String id) {
        return getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + ID + " = ?", new String[]{id});
    }

    /**
     * Empties the table, but AUTOINCREMENT still keeps later IDs above the old ones.
     */
    public void deleteAllRecords() {
        getWritableDatabase().delete(TABLE_NAME, null, null);
    }

    public void deleteRecord(String id) {
        getWritableDatabase().delete(TABLE_NAME, ID + " = ?", new String[]{id});
    }

    /**
     * Callers pass "Y" or "N", matching the column default. The ID is bound as text.
     */
    public void updatePrefferedByRecordId(String id, String preffered) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(PREFFERED, preffered);
        getWritableDatabase().update(TABLE_NAME, contentValues, ID + " = ?", new String[]{id});
    }
}
