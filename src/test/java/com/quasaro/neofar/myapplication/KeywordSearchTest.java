/*
 * Drives the keyword search on the main screen against the test backend. A radio button chooses
 * which field the keyword matches, and the search is started by the button or the keyboard's done
 * action. Results fill the recycler view. Each test builds a new MainActivity after
 * AppTestHost.setUp and waits for results, which arrive asynchronously.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KeywordSearchTest {
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestHost.setUp();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private EditText keyword() {
        return main.findViewById(R.id.searched_keyword);
    }

    private RecyclerView results() {
        return main.findViewById(R.id.recycler_view);
    }

    private void searchWithButton(String text) {
        keyword().setText(text);
        main.findViewById(R.id.search_btn).performClick();
        // Waits for at least one row, so a search that finds nothing would stall here.
        AppTestHost.waitFor(() -> results().getAdapter() != null && results().getAdapter().getItemCount() > 0);
    }

    @Test
    public void buttonSearchesByVacancy() {
        searchWithButton("proqram");
        assertEquals(Arrays.asList("Java proqramçı", "Android proqramçı"), AppTestHost.column(results(), R.id.position));
        // The count label shows the number of results, 2 for the two matching rows.
        assertEquals("2", ((TextView) main.findViewById(R.id.ads_count)).getText().toString());
    }

    @Test
    public void keyboardDoneSearchesByCityAndKeepsTheViewCounts() {
        ((RadioButton) main.findViewById(R.id.radiobtnCity)).setChecked(true);
        keyword().setText("gəncə");
        // The done action must start the same search as the button.
        keyword().onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppTestHost.waitFor(() -> results().getAdapter() != null && results().getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Sistem administratoru", "Kredit mütəxəssisi"), AppTestHost.column(results(), R.id.position));
        for (String count : AppTestHost.column(results(), R.id.visited_count)) {
            // Each row's view count must be digits only.
            assertTrue(count, count.matches("\\d+"));
        }
    }

    @Test
    public void companySearchFindsTheOwnAds() {
        ((RadioButton) main.findViewById(R.id.radiobtnCompany)).setChecked(true);
        searchWithButton("QUASARO");
        assertEquals(Arrays.asList("Android proqramçı", "Kassir"), AppTestHost.column(results(), R.id.position));
    }

    @Test
    public void shortKeywordIsRefusedAndTheOldRowsGo() {
        searchWithButton("proqram");
        final boolean[] told = {false};
        // Registered after the first results arrive, so it records only the change caused by the
        // refused search.
        results().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });

        keyword().setText("p");
        main.findViewById(R.id.search_btn).performClick();
        // Runs queued main-looper work, so any posted update happens before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // A single letter is below the minimum length. The field gets an error, the old rows are
        // cleared with a change notice, and the spinner stays hidden.
        assertEquals("Ən azı 2 hərf yazın", keyword().getError().toString());
        assertTrue("the list was told that its rows went", told[0]);
        assertEquals(0, results().getAdapter().getItemCount());
        assertFalse(main.findViewById(R.id.spin_kit).isShown());
    }
}
