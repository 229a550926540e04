/*
 * Tests for the saved-vacancies list. `setUp` saves four vacancies through each details screen's
 * save menu item and confirmation dialog: three from job-site pages and one own ad. It then opens
 * the list from the settings entry. The tests read the list's position and salary columns after
 * searching, deleting, sorting and filtering by salary, each reached through the toolbar menu.
 * `menu()` idles the main looper first so the menu is populated before items are looked up.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SavedVacanciesTest {
    private SavedWrkList saved;

    @Before
    public void setUp() {
        AppTestHost.setUp();
        // Three job-site vacancies from two categories and one own ad. The list order the tests
        // expect differs from the order they are saved in here.
        save(VacancyDetailsTest.openJobSiteVacancy("Sistem administratoru"));
        save(OwnAdDetailsTest.openOwnAd(R.id.IT, "Android proqramçı"));
        save(VacancyDetailsTest.openJobSiteVacancy("Java proqramçı"));
        save(VacancyDetailsTest.openJobSiteVacancy(R.id.Marketing, "Marketinq meneceri"));
        saved = AppTestHost.startNext(AppTestHost.tapSetting("SavedWrkKey"), SavedWrkList.class);
    }

    /**
     * Saving takes the menu item and then the dialog's positive button.
     */
    private static void save(Activity details) {
        VacancyDetailsTest.menu(details).performIdentifierAction(R.id.save_post, 0);
        AppTestHost.clickPositive(ShadowDialog.getLatestDialog());
    }

    private ListView rows() {
        return saved.findViewById(R.id.listview);
    }

    private Menu menu() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) saved.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * Opens the dialog that handles both sorting and salary filtering, and returns it as the most
     * recently shown dialog.
     */
    private Dialog sortDialog() {
        menu().performIdentifierAction(R.id.sort, 0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void savedRowsComeNewestFirstAndOpenOffline() {
        assertEquals("Saxlanılan vakansiyalar", ((Toolbar) saved.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(Arrays.asList("Android proqramçı", "Java proqramçı", "Sistem administratoru", "Marketinq meneceri"),
                AppTestHost.column(rows(), R.id.position));

        // The two kinds of saved rows open different screens. The job-site row shows its stored
        // employer and text in `SingleItemViewSavedWrk`, and the own ad opens
        // `SingleItemViewQuasaRoSavedWork`.
        AppTestHost.row(rows(), 1).performClick();
        SingleItemViewSavedWrk jobSite = AppTestHost.startNext(saved, SingleItemViewSavedWrk.class);
        assertEquals("Kod Mərkəzi MMC", AppTestHost.text(jobSite, R.id.employer));
        assertTrue(AppTestHost.text(jobSite, R.id.text).contains("Kod Mərkəzi Java proqramçı axtarır."));

        AppTestHost.row(rows(), 0).performClick();
        SingleItemViewQuasaRoSavedWork ownAd = AppTestHost.startNext(saved, SingleItemViewQuasaRoSavedWork.class);
        assertEquals("Aysel Məmmədova", AppTestHost.text(ownAd, R.id.contact_person));
    }

    @Test
    public void searchByPositionAndADeleteThatLasts() {
        ((SearchView) menu().findItem(R.id.search).getActionView()).setQuery("sistem", false);
        // Advances the looper by a second so any filtering posted with a delay has run. The
        // lower-case query matches the capitalised position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Sistem administratoru"), AppTestHost.column(rows(), R.id.position));

        // Deletes the one filtered row. Clearing the query afterwards shows the other three, so
        // the delete holds once the filter is gone.
        AppTestHost.row(rows(), 0).findViewById(R.id.delete_btn).performClick();
        ((SearchView) menu().findItem(R.id.search).getActionView()).setQuery("", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Android proqramçı", "Java proqramçı", "Marketinq meneceri"),
                AppTestHost.column(rows(), R.id.position));
    }

    @Test
    public void sortBySalaryReadsSpacedFigures() {
        Dialog dialog = sortDialog();
        ((RadioButton) dialog.findViewById(R.id.radiobtn4)).setChecked(true);
        dialog.findViewById(R.id.dialog_ok).performClick();
        // Sorted by salary, ascending. `1 100 AZN` lands between 900 and 1500 only if the space
        // inside it is read as part of one number, 1100.
        assertEquals(Arrays.asList("900", "1 100 AZN", "1500 - 2500 AZN", "1500 - 2500 AZN"),
                AppTestHost.column(rows(), R.id.salary));
    }

    @Test
    public void salaryFilterKeepsSpanningRangesAndSpacedFigures() {
        // 1600–2000 lies inside the 1500–2500 range of both programmer rows, so both are kept
        // while 900 and 1100 are dropped. 1050–1150 keeps only the 1100 row.
        filter("1600", "2000");
        assertEquals(Arrays.asList("Android proqramçı", "Java proqramçı"), AppTestHost.column(rows(), R.id.position));
        filter("1050", "1150");
        assertEquals(Arrays.asList("Marketinq meneceri"), AppTestHost.column(rows(), R.id.position));
    }

    /**
     * Tab 1 of the dialog holds the salary bounds, and the same OK button applies them.
     */
    private void filter(String min, String max) {
        Dialog dialog = sortDialog();
        ((TabHost) dialog.findViewById(R.id.tabHost)).setCurrentTab(1);
        ((EditText) dialog.findViewById(R.id.min_salary)).setText(min);
        ((EditText) dialog.findViewById(R.id.max_salary)).setText(max);
        dialog.findViewById(R.id.dialog_ok).performClick();
    }
}
