/*
 * Robolectric tests of the IT category list screen opened from a main-screen card: the ad count,
 * the search box, the sort and salary-filter dialog, the empty-list case, and tapping rows. The
 * rows arrive asynchronously, so each test first waits until the RecyclerView has an adapter. menu
 * idles the main looper before reading the toolbar menu, so posted work has run and the search and
 * sort items exist.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    @Before
    public void setUp() {
        AppTestHost.setUp();
    }

    /** Taps a category card on the main screen and returns the list screen it opens, loaded. */
    private IT openCategory(int card) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(card).performClick();
        IT list = AppTestHost.startNext(main, IT.class);
        return list;
    }

    /**
     * The screen's RecyclerView carries the id listview.
     */
    private RecyclerView rows(IT list) {
        return list.findViewById(R.id.listview);
    }

    private Menu menu(IT list) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) list.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void cardOpensTheCategoryWithItsCountOfAds() {
        IT list = openCategory(R.id.IT);
        AppTestHost.waitFor(() -> rows(list).getAdapter() != null);
        // The seeded IT category holds four vacancies, listed in this order before any sort.
        assertEquals("4", ((TextView) list.findViewById(R.id.ads_count)).getText().toString());
        assertEquals(Arrays.asList("Java proqramçı", "Sistem administratoru", "Frontend developer", "Android proqramçı"),
                AppTestHost.column(rows(list), R.id.position));
    }

    @Test
    public void searchBoxKeepsThePositionsThatContainTheText() {
        IT list = openCategory(R.id.IT);
        AppTestHost.waitFor(() -> rows(list).getAdapter() != null);
        ((SearchView) menu(list).findItem(R.id.search).getActionView()).setQuery("PROQRAM", false);
        // Lets delayed filtering run before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Java proqramçı", "Android proqramçı"), AppTestHost.column(rows(list), R.id.position));
    }

    private Dialog openSortDialog(IT list) {
        menu(list).performIdentifierAction(R.id.sort, 0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sortDialogOrdersBySalaryAndByDate() {
        IT list = openCategory(R.id.IT);
        AppTestHost.waitFor(() -> rows(list).getAdapter() != null);
        Dialog dialog = openSortDialog(list);
        ((RadioButton) dialog.findViewById(R.id.radiobtn3)).setChecked(true);
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals(Arrays.asList("1500 - 2500 AZN", "1500 - 2500 AZN", "1200 - 1800 AZN", "900"),
                AppTestHost.column(rows(list), R.id.salary));

        dialog = openSortDialog(list);
        ((RadioButton) dialog.findViewById(R.id.radiobtn2)).setChecked(true);
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals(Arrays.asList("2026-12-08", "2026-12-10", "2026-12-12", "2026-12-13"),
                AppTestHost.column(rows(list), R.id.posted));
    }

    @Test
    public void salaryFilterKeepsRangesThatReachIntoOrSpanTheFilter() {
        IT list = openCategory(R.id.IT);
        AppTestHost.waitFor(() -> rows(list).getAdapter() != null);
        Dialog dialog = openSortDialog(list);
        ((TabHost) dialog.findViewById(R.id.tabHost)).setCurrentTab(1);
        ((EditText) dialog.findViewById(R.id.min_salary)).setText("1900");
        ((EditText) dialog.findViewById(R.id.max_salary)).setText("2000");
        dialog.findViewById(R.id.dialog_ok).performClick();
        // 1500 - 2500 spans 1900..2000; 1200 - 1800 and 900 lie outside it.
        assertEquals(Arrays.asList("Java proqramçı", "Android proqramçı"), AppTestHost.column(rows(list), R.id.position));
    }

    @Test
    public void emptyListRefusesTheSortDialog() {
        // Type 10 opens a list with no ads without going through a card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IT.class).putExtra("type", 10);
        IT list = Robolectric.buildActivity(IT.class, intent).setup().get();
        AppTestHost.waitFor(() -> rows(list).getAdapter() != null);
        assertEquals("0", ((TextView) list.findViewById(R.id.ads_count)).getText().toString());
        // Clears dialogs from earlier steps, so a null latest dialog proves the sort action opened
        // none.
        ShadowDialog.reset();
        menu(list).performIdentifierAction(R.id.sort, 0);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("Siyahı boşdur", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachTapOpensTheTappedVacancyAfresh() {
        IT list = openCategory(R.id.IT);
        AppTestHost.waitFor(() -> rows(list).getAdapter() != null);
        // Taps two different rows; each must start an intent for that row's position without
        // REORDER_TO_FRONT, so an already open details screen is not reused.
        for (int i = 0; i < 2; i++) {
            AppTestHost.row(rows(list), i).performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            assertEquals(AppTestHost.column(rows(list), R.id.position).get(i), next.getStringExtra("position"));
            assertEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
    }
}
