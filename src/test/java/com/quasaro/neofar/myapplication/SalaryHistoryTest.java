/*
 * Robolectric tests for the salary history screen. Rows reach it either from a finished
 * calculation or from a CSV file picked through the import button, and the tests then open,
 * export, share, select and delete them. `openAndImport` builds the activity into `controller`,
 * which `history()`, `rows()` and `action()` all read, so it must run first in every test that
 * uses them. `stored()` counts rows straight from the database helper, so the tests can check
 * storage apart from the list the screen shows.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class SalaryHistoryTest {
    /**
     * A header and two data rows: a gross-to-net calculation, and a vacation row whose gross and
     * net columns are empty and whose last four columns hold its figures. Trailing empty fields
     * keep each row at the header's fifteen columns. The figures are the ones the tests assert
     * later: net 889.0, DSMF 86.0 and vacation amount 552.58, where 39.47 × 14 = 552.58.
     */
    private static final String CSV = "Date and time,Name,Type,GROSS amount,NET amount,Amount for tax calculation,Tax amount,DSMF,Insurance,Labor amount,Medical insurance,Average salary,One day salary, Vacation days, Vacation amount\n"
            + "2026-12-01 10:00:00,1000,\"GROSS -> NET\",\"1000.0\",889.0,0.0,0.0,86.0,5.0,0.0,20.0,,,,\n"
            + "2026-12-05 09:00:00,Məzuniyyət pulu,\"VACATION\",\"\",,,,,,,,1200.0,39.47,14,552.58\n";

    /**
     * Null until `openAndImport` or a test builds the activity; every helper that reads the screen
     * goes through it.
     */
    private ActivityController<SalaryHistory> controller;

    @Before
    public void setUp() {
        AppTestHost.setUp();
    }

    private SalaryHistory history() {
        return controller.get();
    }

    private RecyclerView rows() {
        return history().findViewById(R.id.recyclerView);
    }

    /**
     * Opens a fresh helper and counts what `getData` returns, independent of the adapter and the
     * on-screen counter.
     */
    private int stored() {
        return new DataBaseHelperSalaryHistory(RuntimeEnvironment.getApplication()).getData().getCount();
    }

    /** Opens the history and imports a CSV file picked with the import button. */
    private void openAndImport(Uri csv) {
        controller = Robolectric.buildActivity(SalaryHistory.class).setup();
        history().findViewById(R.id.fabMiniImport).performClick();
        // The screen must launch the picker with request code 200. `receiveResult` then hands the
        // file `Uri` back as if the user had chosen it.
        ShadowActivity.IntentForResult picker = shadowOf(history()).getNextStartedActivityForResult();
        assertEquals(200, picker.requestCode);
        shadowOf(history()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(csv));
        // Runs posted work so the list and counter reflect the import before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Always writes to the same cache file, so a later call overwrites the earlier text. UTF-8
     * keeps the non-ASCII name in the second CSV row intact.
     */
    private static Uri file(String text) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "history.csv");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Uri.fromFile(file);
    }

    /**
     * Long-presses the row at each adapter position, in the order given.
     */
    private void longPress(int... positions) {
        for (int position : positions) {
            AppTestHost.row(rows(), position).performLongClick();
        }
    }

    /**
     * The contextual menu is not in the view tree, so it is reached through the adapter's private
     * `actionMode` field. If no row is selected, that field is null and the call throws, so a
     * `longPress` must come first.
     */
    private void action(int item) throws ReflectiveOperationException {
        java.lang.reflect.Field field = ListViewAdapterSalaryHistory.class.getDeclaredField("actionMode");
        field.setAccessible(true);
        ((ActionMode) field.get(rows().getAdapter())).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCalculationAppearsInTheHistoryFromSettings() {
        // Runs a gross-to-net calculation of 1000, then opens the history from the settings entry
        // keyed `SavedSalary`. The single row's label is built from the gross and net figures.
        CalcGrossToNet calculator = CalculatorsTest.openCalculator(R.id.gross_to_net, CalcGrossToNet.class);
        CalculatorsTest.calculate(calculator, "1000");
        SalaryHistory opened = AppTestHost.startNext(AppTestHost.tapSetting("SavedSalary"), SalaryHistory.class);
        assertEquals("1", AppTestHost.text(opened, R.id.counter));
        View row = AppTestHost.row((RecyclerView) opened.findViewById(R.id.recyclerView), 0);
        assertEquals("Gross(1000.0₼) -> Net(889.0₼)", ((android.widget.TextView) row.findViewById(R.id.type)).getText().toString());
    }

    @Test
    public void importedRowsComeNewestFirstAndOpenTheirResults() throws IOException {
        openAndImport(file(CSV));
        assertEquals("2", AppTestHost.text(history(), R.id.counter));
        // The vacation row is second in the file but is listed first because its timestamp is
        // later.
        assertEquals(Arrays.asList("2026-12-05 09:00:00", "2026-12-01 10:00:00"), AppTestHost.column(rows(), R.id.salaryDateTime));

        // Position 1 is the gross-to-net row; it opens `CalcResults`, which shows the deduction
        // with a leading minus.
        AppTestHost.row(rows(), 1).performClick();
        CalcResults results = AppTestHost.startNext(history(), CalcResults.class);
        assertEquals("889.0₼", AppTestHost.text(results, R.id.am6));
        assertEquals("- 86.0₼", AppTestHost.text(results, R.id.am4));

        // The vacation row opens a different screen, `CalcResultsVacation`.
        AppTestHost.row(rows(), 0).performClick();
        CalcResultsVacation vacation = AppTestHost.startNext(history(), CalcResultsVacation.class);
        assertEquals("552.58₼", AppTestHost.text(vacation, R.id.vacation_amount));
        // Opening rows adds nothing to the database.
        assertEquals(2, stored());
    }

    @Test
    public void exportSharesACsvFileThatImportsBack() throws IOException {
        openAndImport(file(CSV));
        history().findViewById(R.id.fabMiniExport).performClick();
        Intent shared = shadowOf(history()).getNextStartedActivity();
        // The export is shared as a content `Uri` in `EXTRA_STREAM`, which is read back through
        // the content resolver.
        Uri csv = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.calcvac.salarycalculation.fileprovider", csv.getAuthority());
        String text;
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(csv)) {
            // The `\A` delimiter makes the whole stream a single token, so `next()` returns the
            // full file.
            text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(text, text.contains("2026-12-01 10:00:00,1000,\"GROSS -> NET\",\"1000.0\",889.0"));

        // Importing the exported file again adds both rows a second time: 2 + 2 = 4. Nothing here
        // treats them as duplicates.
        openAndImport(csv);
        assertEquals(4, stored());
        assertEquals("4", AppTestHost.text(history(), R.id.counter));
    }

    @Test
    public void shareAsTextAndDeleteAllAfterAsking() throws IOException {
        openAndImport(file(CSV));
        // Sharing as text puts both rows' figures in `EXTRA_TEXT`, each after its own label.
        history().findViewById(R.id.fabMiniExportTxt).performClick();
        String text = shadowOf(history()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Net: 889.0") && text.contains("Məzuniyyət pulu: 552.58"));

        history().findViewById(R.id.fabMiniDeleteAll).performClick();
        // Nothing is deleted until the confirmation dialog's positive button is pressed.
        assertEquals(2, stored());
        AppTestHost.clickPositive(ShadowDialog.getLatestDialog());
        assertEquals(0, stored());
        assertEquals(0, rows().getAdapter().getItemCount());
    }

    @Test
    public void selectedRowsAreCopiedMarkedAndDeleted() throws Exception {
        openAndImport(file(CSV));
        // Selects both rows. The copied text must contain no `null`, even though the vacation row
        // has empty gross and net fields.
        longPress(0, 1);
        action(R.id.title_copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("2026-12-01 10:00:00 GROSS -> NET: 1000.0 -> 889.0") && !copied.contains("null"));

        // Selects the gross-to-net row and marks it preferred. Column 16 of the first row that
        // `getData` returns then reads `Y`.
        longPress(1);
        action(R.id.title_add_to_preffered);
        Cursor rows = new DataBaseHelperSalaryHistory(RuntimeEnvironment.getApplication()).getData();
        rows.moveToFirst();
        assertEquals("Y", rows.getString(16));
        // The preferred row is listed first.
        assertEquals("2026-12-01 10:00:00", AppTestHost.column(rows(), R.id.salaryDateTime).get(0));

        // After the reorder, position 0 is the preferred gross-to-net row, so deleting it leaves
        // only the vacation row.
        longPress(0);
        action(R.id.title_delete);
        assertEquals(1, stored());
        assertEquals(Arrays.asList("2026-12-05 09:00:00"), AppTestHost.column(rows(), R.id.salaryDateTime));
    }

    @Test
    public void menuOpensTheCalculatorsAndTheCabinet() {
        controller = Robolectric.buildActivity(SalaryHistory.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) history().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.new_calculation, 0);
        AppTestHost.startNext(history(), SelectCalculator.class);
        ((Toolbar) history().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.user_cabinet, 0);
        AppTestHost.startNext(history(), SettingsActivity.class);
    }
}
