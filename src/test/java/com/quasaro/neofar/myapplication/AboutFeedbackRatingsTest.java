/*
 * Robolectric tests that open screens from MainActivity's navigation drawer and check the About
 * text and font, the feedback e-mail intent and its empty-message check, and that rating a vacancy
 * raises a site's rating count. fromDrawer taps a drawer item, then builds whichever activity
 * MainActivity recorded as started, failing if its class differs. The ratings test waits on real
 * network answers for both the ratings list and the rating submission.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackRatingsTest {

    @Before
    public void setUp() {
        // The Azerbaijani strings asserted below depend on the "az" language this stores.
        AppTestHost.setUp();
    }

    /**
     * Robolectric only records the started intent; startNext builds and resumes that activity, so
     * the returned screen has run its onCreate.
     */
    private static <T extends android.app.Activity> T fromDrawer(int item, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        return AppTestHost.startNext(main, screen);
    }

    @Test
    public void aboutShowsTheSitesInTheAssetFont() {
        About about = fromDrawer(R.id.nav_info, About.class);
        TextView text = about.findViewById(R.id.textAbout);
        assertTrue(text.getText().toString().contains("www.boss.az") && text.getText().toString().contains("© Quasaro"));
        // Only checks that some non-default typeface was applied, not which one.
        assertNotEquals(Typeface.DEFAULT, text.getTypeface());
    }

    @Test
    public void feedbackGoesToAnEmailAppAndAnEmptyMessageIsRefused() {
        Email email = fromDrawer(R.id.nav_offers, Email.class);
        email.findViewById(R.id.email_send).performClick();
        assertEquals("Mesajı yazın", ((EditText) email.findViewById(R.id.email_message)).getError().toString());
        // An empty message must set a field error and start nothing.
        assertEquals(null, shadowOf(email).getNextStartedActivity());

        ((EditText) email.findViewById(R.id.email_subject)).setText("Təklif");
        ((EditText) email.findViewById(R.id.email_message)).setText("Yeni kateqoriya əlavə edin");
        email.findViewById(R.id.email_send).performClick();
        // The started intent wraps the mailto intent in EXTRA_INTENT, so the e-mail details are
        // read from the inner intent.
        Intent mail = shadowOf(email).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@quasaro.example", mail.getDataString());
        assertEquals("Təklif", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Yeni kateqoriya əlavə edin", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The rating count of a site on the website ratings screen. */
    private static int ratings(String site) {
        // A fresh MainActivity and ratings screen on each call, so a second call fetches the
        // counts anew.
        WebsiteRatings screen = fromDrawer(R.id.website_ratings, WebsiteRatings.class);
        ListView rows = screen.findViewById(R.id.listview);
        // The adapter is set only after a successful parse, so a failed or unparsable request
        // makes this time out after ten seconds.
        AppTestHost.waitFor(() -> rows.getAdapter() != null);
        List<String> sites = AppTestHost.column(rows, R.id.website);
        int i = sites.indexOf(site);
        if (i < 0) {
            return 0;
        }
        String shown = ((TextView) AppTestHost.row(rows, i).findViewById(R.id.rating)).getText().toString();
        // For "4.5 (12 ratings)": '(' is at index 4, the next space at 7, so substring(5, 7) gives
        // "12".
        return Integer.parseInt(shown.substring(shown.indexOf('(') + 1, shown.indexOf(' ', shown.indexOf('('))));
    }

    @Test
    public void websiteRatingsCountTheRatingsOfEachSite() {
        int before = ratings("day.az");
        // Needs the server to already hold at least one day.az rating.
        assertTrue(before >= 1);
        // The final assertion expects this vacancy's rating to count toward day.az.
        SingleItemView details = VacancyDetailsTest.openJobSiteVacancy(R.id.Marketing, "Marketinq meneceri");
        ((RatingBar) details.findViewById(R.id.ratingBar)).setRating(5);
        ((EditText) details.findViewById(R.id.etFeedback)).setText("Yaxşı");
        details.findViewById(R.id.btnSubmit).performClick();
        // The spinner stops being shown once the submission has an answer, so the second count is
        // read only after the server has stored it.
        AppTestHost.waitFor(() -> !details.findViewById(R.id.spin_kit).isShown());
        assertEquals(before + 1, ratings("day.az"));
    }
}
