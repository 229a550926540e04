/*
 * Opens ads that were published through the app from a category card and checks their detail
 * screen. It covers the fields filled from the backend, sharing, saving into the saved-vacancy
 * table, and rating. openOwnAd is also used by other tests; it treats the scroll view turning
 * visible as the sign that the ad has loaded.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OwnAdDetailsTest {

    @Before
    public void setUp() {
        AppTestHost.setUp();
    }

    static SingleItemViewQuasaRo openOwnAd(int card, String position) {
        // The cast holds only for cards and positions that open the own-ad detail screen.
        SingleItemViewQuasaRo details = (SingleItemViewQuasaRo) VacancyDetailsTest.openVacancy(card, position);
        AppTestHost.waitFor(() -> details.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void showsTheAdsFieldsFromTheBackend() {
        SingleItemViewQuasaRo details = openOwnAd(R.id.IT, "Android proqramçı");
        assertEquals("Android proqramçı", AppTestHost.text(details, R.id.position));
        assertEquals("Quasaro", AppTestHost.text(details, R.id.company));
        assertEquals("1500 - 2500 AZN", AppTestHost.text(details, R.id.salary));
        assertEquals("22 - 40 yaş", AppTestHost.text(details, R.id.age));
        assertEquals("Aysel Məmmədova", AppTestHost.text(details, R.id.contact_person));
        assertEquals("2026-12-13", AppTestHost.text(details, R.id.posted));
        assertEquals("2027-01-13", AppTestHost.text(details, R.id.deadline));
    }

    @Test
    public void shareAndSaveTheAd() {
        SingleItemViewQuasaRo details = openOwnAd(R.id.IT, "Android proqramçı");
        VacancyDetailsTest.menu(details).performIdentifierAction(R.id.share, 0);
        assertTrue(AppTestHost.sharedText(details).startsWith("Vakansiya: Android proqramçı\nMaaş: 1500 - 2500 AZN"));

        VacancyDetailsTest.menu(details).performIdentifierAction(R.id.save_post, 0);
        AppTestHost.clickPositive(ShadowDialog.getLatestDialog());
        // The ad is found by its id, 201, stored in the link column. Column 2 holds the source and
        // column 23 the deadline, following InsertData's argument order.
        Cursor saved = new DataBaseHelperWrkPosts(RuntimeEnvironment.getApplication()).checkExistWrk("201");
        assertTrue(saved.moveToFirst());
        assertEquals("quasaro", saved.getString(2));
        assertEquals("2027-01-13", saved.getString(23));
    }

    @Test
    public void ratingChangesTheAdsAverage() {
        SingleItemViewQuasaRo details = openOwnAd(R.id.Bank, "Kassir");
        ((RatingBar) details.findViewById(R.id.ratingBar)).setRating(2);
        ((EditText) details.findViewById(R.id.etFeedback)).setText("Zəif");
        details.findViewById(R.id.btnSubmit).performClick();
        // The spinner hiding marks that the rating request has been answered.
        AppTestHost.waitFor(() -> !details.findViewById(R.id.spin_kit).isShown());

        SingleItemViewQuasaRo again = openOwnAd(R.id.Bank, "Kassir");
        // A fresh detail screen reads the average from the backend, and it must equal the rating
        // just sent.
        assertEquals(2f, ((RatingBar) again.findViewById(R.id.currentRatingBar)).getRating(), 0.01);
    }
}
