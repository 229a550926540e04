/*
 * Exercises four SQLite helpers through Robolectric's application context: saved vacancies,
 * notification settings, salary-calculation history and the bundled labour-law database. Each test
 * writes through the helper's insert and update methods and reads back through its cursors.
 * Columns are read by index, so a reordered schema fails here. The checks that tables start empty
 * depend on each test getting a fresh application.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedVacancyIsFoundByItsLinkAndGoneAfterDelete() {
        DataBaseHelperWrkPosts db = new DataBaseHelperWrkPosts(context);
        // InsertData takes 23 strings in column order after the id, so argument n lands in column
        // n.
        db.InsertData("IT", "boss.az", "Developer", "Acme", "1000", "boss.az", "https://boss.az/1", "<p>d</p>",
                "2026-12-01", "Bakı", "", "", "", "", "", "", "", "", "", "", "", "", "");
        db.InsertData("IT", "ejob.az", "Tester", "Beta", "900", "ejob.az", "https://ejob.az/2", "",
                "2026-12-02", "Gəncə", "", "", "", "", "", "", "", "", "", "", "", "", "2026-12-31");
        Cursor found = db.checkExistWrk("https://boss.az/1");
        assertEquals(1, found.getCount());
        found.moveToFirst();
        // Column 0 is the row id, so the position (third argument) is read at 3 and the link
        // (seventh argument) at 7.
        int id = found.getInt(0);
        assertEquals("Developer", found.getString(3));
        assertEquals("https://boss.az/1", found.getString(7));

        Cursor second = db.checkExistWrk("https://ejob.az/2");
        second.moveToFirst();
        Cursor byId = db.getDataByRecordID(second.getInt(0));
        byId.moveToFirst();
        // The 23rd argument is the only non-empty tail value of this row, so reading it at index
        // 23 shows the last column is stored and fetched by id.
        assertEquals("2026-12-31", byId.getString(23));

        db.deleteRecord(id);
        assertEquals(0, db.checkExistWrk("https://boss.az/1").getCount());
        // Only the other vacancy remains, so getData counts one row.
        assertEquals(1, db.getData().getCount());
    }

    @Test
    public void notificationsKeepOneCategoryRowAndOneStatusRow() {
        DataBaseHelperNotifications db = new DataBaseHelperNotifications(context);
        // No status row exists before the first insert.
        assertEquals(0, db.getNotificationStatus().getCount());
        db.insertNotification("false");
        db.insertCategory("IT");
        // The updates replace the single row instead of adding rows, so each table still holds one
        // row carrying its latest value.
        db.updateCategory("BANK");
        db.updateNotification("true");
        db.updateCategory("NONE");
        Cursor category = db.getCategory();
        assertEquals(1, category.getCount());
        category.moveToFirst();
        assertEquals("NONE", category.getString(category.getColumnIndex("category_code")));
        Cursor status = db.getNotificationStatus();
        assertEquals(1, status.getCount());
        status.moveToFirst();
        assertEquals("true", status.getString(status.getColumnIndex("on_off")));
    }

    @Test
    public void historyRowsComeBackInColumnOrderAndActOnTheRightRow() {
        DataBaseHelperSalaryHistory db = new DataBaseHelperSalaryHistory(context);
        // InsertData returns the new row id as a long, while the other methods take it as a
        // string.
        long first = db.InsertData("2026-12-01 10:00:00", "1000", "GROSS -> NET", "1000", "850.5", "800", "0",
                "90", "5", "0", "20", "", "", "", "");
        long second = db.InsertData("2026-12-02 10:00:00", "Vacation", "VACATION", "", "", "", "", "", "", "", "",
                "1200", "40.96", "21", "860.07");
        // Only the second row is marked. The first keeps N at column 16, which comes after the id
        // and the 15 inserted values.
        db.updatePrefferedByRecordId(String.valueOf(second), "Y");
        Cursor row = db.getDataByRecordID(String.valueOf(first));
        row.moveToFirst();
        String[] expected = {String.valueOf(first), "2026-12-01 10:00:00", "1000", "GROSS -> NET", "1000", "850.5",
                "800", "0", "90", "5", "0", "20", "", "", "", ""};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], row.getString(i));
        }
        assertEquals("N", row.getString(16));
        Cursor preferred = db.getDataByRecordID(String.valueOf(second));
        preferred.moveToFirst();
        assertEquals("Y", preferred.getString(16));

        db.deleteRecord(String.valueOf(first));
        Cursor all = db.getData();
        assertEquals(1, all.getCount());
        all.moveToFirst();
        assertEquals("VACATION", all.getString(3));
        // deleteAllRecords empties the table, unlike deleteRecord, which removes only the row it
        // is given.
        db.deleteAllRecords();
        assertEquals(0, db.getData().getCount());
    }

    @Test
    public void lawDatabaseListsSectionsChaptersAndArticles() throws IOException {
        DataBaseHelper db = new DataBaseHelper(context);
        // Preparing twice must leave the database usable once it is opened.
        db.prepareDatabase();
        db.prepareDatabase();
        db.openDataBase();
        Cursor sections = db.getBolmeData();
        // The bundled data has three sections. The first section has two chapters, and its first
        // chapter has two articles.
        assertEquals(3, sections.getCount());
        sections.moveToFirst();
        int section = sections.getInt(sections.getColumnIndex("_id"));
        assertTrue(sections.getString(sections.getColumnIndex("Description")).contains("Ümumi"));
        Cursor chapters = db.getFesilData(section);
        assertEquals(2, chapters.getCount());
        chapters.moveToFirst();
        Cursor articles = db.getMaddeData(chapters.getLong(chapters.getColumnIndex("_id")));
        assertEquals(2, articles.getCount());
        articles.moveToFirst();
        assertTrue(articles.getString(articles.getColumnIndex("Name")).contains("Maddə 1."));
        db.close();
    }
}
