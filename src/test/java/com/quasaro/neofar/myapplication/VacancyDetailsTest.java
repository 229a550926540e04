/*
 * Tests for the vacancy details screen, plus static helpers other test classes use to reach it.
 * `openVacancy` goes from `MainActivity`'s category card to the `IT` list activity and starts
 * whatever activity the chosen row launches. `openJobSiteVacancy` also waits until loading ends
 * and text is shown. The tests check how stored and fetched pages are cut down to text, the link
 * to the site, sharing, saving only once, rating averages, and pages missing some of their parts.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Menu;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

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

@RunWith(RobolectricTestRunner.class)
public class VacancyDetailsTest {

    @Before
    public void setUp() {
        AppTestHost.setUp();
    }

    /** Opens a category from its card, then the vacancy with the given position. */
    static Activity openVacancy(int card, String position) {
        // Every category card opens the same `IT` list activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(card).performClick();
        IT list = AppTestHost.startNext(main, IT.class);
        RecyclerView rows = list.findViewById(R.id.listview);
        // The list fills asynchronously, so rows are read only once an adapter is set.
        AppTestHost.waitFor(() -> rows.getAdapter() != null);
        // If the position is absent, `indexOf` gives -1 and `row` fails.
        int i = AppTestHost.column(rows, R.id.position).indexOf(position);
        AppTestHost.row(rows, i).performClick();
        // The row's intent is only recorded by Robolectric, so it is started explicitly here.
        Intent next = shadowOf(list).getNextStartedActivity();
        return AppTestHost.start(next);
    }

    static SingleItemView openJobSiteVacancy(String position) {
        return openJobSiteVacancy(R.id.IT, position);
    }

    static SingleItemView openJobSiteVacancy(int card, String position) {
        SingleItemView details = (SingleItemView) openVacancy(card, position);
        // Waits for both the spinner to hide and the text to be non-empty before the page counts
        // as loaded.
        AppTestHost.waitFor(() -> !details.findViewById(R.id.spin_kit).isShown()
                && ((TextView) details.findViewById(R.id.text)).getText().length() > 0);
        return details;
    }

    static Menu menu(Activity activity) {
        // Idles first so the options menu has been built onto the toolbar.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void storedPageIsCutForItsSite() {
        SingleItemView details = openJobSiteVacancy("Java proqramçı");
        String shown = AppTestHost.text(details, R.id.text);
        // The stored page keeps its salary line and bullet list, while hidden text and script are
        // dropped.
        assertTrue(shown, shown.contains("Maaş: 1500 - 2500 AZN"));
        assertTrue(shown, shown.contains("Kod Mərkəzi Java proqramçı axtarır.") && shown.contains("• Spring ilə 3 il təcrübə"));
        assertFalse(shown, shown.contains("Gizli") || shown.contains("var x"));
    }

    @Test
    public void livePageIsFetchedFromItsAddressAndCut() {
        // This page is fetched from its address. The site's name is kept out of the text, but the
        // web-page button opens the vacancy's own address.
        SingleItemView details = openJobSiteVacancy("Frontend developer");
        String shown = AppTestHost.text(details, R.id.text);
        assertTrue(shown, shown.contains("React ilə interfeyslərin hazırlanması.") && shown.contains("• TypeScript təcrübəsi"));
        assertFalse(shown, shown.contains("banco.az"));

        details.findViewById(R.id.job_webpage).performClick();
        assertEquals("https://banco.az/jobs/103", shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareSendsTheVacancy() {
        SingleItemView details = openJobSiteVacancy("Java proqramçı");
        menu(details).performIdentifierAction(R.id.share, 0);
        String shared = AppTestHost.sharedText(details);
        assertTrue(shared, shared.startsWith("Vakansiya: Java proqramçı\nMaaş: 1500 - 2500 AZN\nŞirkət: Kod Mərkəzi MMC"));
    }

    @Test
    public void saveKeepsTheVacancyOnceAndRefusesItTwice() {
        SingleItemView details = openJobSiteVacancy("Sistem administratoru");
        // The first save goes through the dialog and stores exactly one row under the vacancy's
        // address.
        menu(details).performIdentifierAction(R.id.save_post, 0);
        AppTestHost.clickPositive(ShadowDialog.getLatestDialog());
        assertEquals("Vakansiya saxlanıldı", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DataBaseHelperWrkPosts(RuntimeEnvironment.getApplication())
                .checkExistWrk("https://banker.az/vacancy/102").getCount());

        // With the dialogs cleared, a second save shows no dialog at all, only the already-saved
        // toast.
        ShadowDialog.reset();
        menu(details).performIdentifierAction(R.id.save_post, 0);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("Bu vakansiya artıq saxlanılıb", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingWithACommentChangesTheAverageAndAnEmptyCommentIsRefused() {
        SingleItemView details = openJobSiteVacancy("Sistem administratoru");
        assertEquals(5f, ((RatingBar) details.findViewById(R.id.currentRatingBar)).getRating(), 0.01);
        // Submitting with an empty comment is refused with a toast.
        details.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Rəyinizi yazın", ShadowToast.getTextOfLatestToast());

        ((RatingBar) details.findViewById(R.id.ratingBar)).setRating(3);
        ((EditText) details.findViewById(R.id.etFeedback)).setText("Orta");
        details.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Rəyiniz üçün təşəkkür edirik", ShadowToast.getTextOfLatestToast());
        // Waits for the submission to finish loading before the vacancy is reopened.
        AppTestHost.waitFor(() -> !details.findViewById(R.id.spin_kit).isShown());

        // The seed rating 5 and this 3 average to 4.
        SingleItemView again = openJobSiteVacancy("Sistem administratoru");
        assertEquals(4f, ((RatingBar) again.findViewById(R.id.currentRatingBar)).getRating(), 0.01);
    }

    @Test
    public void pageWithoutItsSiteContainerPointsToTheSite() {
        // A page without its site's container falls back to a pointer to the site, with no `null`
        // in the text.
        SingleItemView details = openJobSiteVacancy(R.id.Education, "Tərbiyəçi");
        String shown = AppTestHost.text(details, R.id.text);
        assertTrue(shown, shown.contains("Ətraflı məlumat üçün www.edumap.az saytına baxın"));
        assertFalse(shown, shown.contains("null"));
    }

    @Test
    public void pagesWithoutSomeOfTheirPartsShowThePartsTheyHave() {
        // A stored page and a fetched page, each missing some parts, still show the parts they
        // have.
        String stored = AppTestHost.text(openJobSiteVacancy(R.id.Lawer, "Hüquqşünas"), R.id.text);
        assertTrue(stored, stored.contains("Müqavilələrin hazırlanması və yoxlanılması."));
        String live = AppTestHost.text(openJobSiteVacancy(R.id.Lawer, "Notariat köməkçisi"), R.id.text);
        assertTrue(live, live.contains("Sənədlərin qeydiyyatı.") && live.contains("Yaş: 25-40"));
    }

    @Test
    public void isElanlariKeepsItsTextAndLinksTheDecodedEmail() {
        // The page's text is kept, and the email becomes the only link in it, a `mailto:`
        // `URLSpan`.
        SingleItemView details = openJobSiteVacancy(R.id.Education, "Riyaziyyat müəllimi");
        TextView text = details.findViewById(R.id.text);
        assertTrue(text.getText().toString(), text.getText().toString().contains("Riyaziyyat müəllimi tələb olunur."));
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("mailto:mekteb@is-elanlari.example", links[0].getURL());
    }
}
