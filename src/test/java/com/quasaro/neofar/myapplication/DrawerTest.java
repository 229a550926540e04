/*
 * Opens every screen that carries the navigation drawer and runs each drawer entry, checking which
 * activity it starts. It then runs the share entry and checks the end of the shared text. setUp
 * creates a fresh user and stores one saved vacancy, so screens that need an account or a saved
 * row can open.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * ITEMS and SCREENS match by index, so entry i must start SCREENS[i]. Adding an entry means
     * adding a screen at the same position.
     */
    private static final int[] ITEMS = {R.id.main_menu, R.id.calculator, R.id.law, R.id.nav_cabinet, R.id.nav_info,
            R.id.website_ratings, R.id.nav_offers};
    private static final Class<?>[] SCREENS = {MainActivity.class, SelectCalculator.class, LaborLaw.class,
            SettingsActivity.class, About.class, WebsiteRatings.class, Email.class};

    @Before
    public void setUp() {
        AppTestHost.setUp();
        // nanoTime gives a new address on each run, so account creation does not reuse an existing
        // user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("drawer" + System.nanoTime() + "@example.com", "secret1");
        // In the fresh table this first row gets id 1, which the two saved-vacancy screens below
        // receive as v_id.
        new DataBaseHelperWrkPosts(RuntimeEnvironment.getApplication()).InsertData("IT", "quasaro", "Kassir", "Quasaro",
                "600 - 800 AZN", "", "202", "", "2026-12-06", "Sumqayıt", "600", "800", "AZN", "20", "45", "Ali", "",
                "", "", "", "", "", "2027-01-06");
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void everyItemOfEveryScreensDrawerOpensItsScreen() {
        // Each intent carries the extras its screen reads on start: a type for the category list,
        // and a link, pk or id for the detail screens.
        Intent[] screens = {intent(MainActivity.class), intent(About.class), intent(CalcResults.class),
                intent(CalcVacation.class), intent(IT.class).putExtra("type", 10), intent(LaborLaw.class),
                intent(SavedMaddeList.class), intent(SavedWrkList.class), intent(SelectCalculator.class),
                intent(SettingsActivity.class), intent(FillNewJobInfo.class), intent(FillNewJob.class),
                intent(FillJobHistory.class), intent(FillJobHistoryEdit.class).putExtra("PHONE_NUMBERS", ""),
                intent(RewardAdWatch.class),
                intent(SingleItemView.class).putExtra("link", "https://day.az/vacancies/104").putExtra("pk", "104")
                        .putExtra("source", "day.az").putExtra("position", "Marketinq meneceri"),
                intent(SingleItemViewQuasaRo.class).putExtra("pk", "202"),
                intent(SingleItemViewQuasaRoSavedWork.class).putExtra("v_id", 1),
                intent(SingleItemViewSavedWrk.class).putExtra("v_id", 1), intent(Email.class),
                intent(WebsiteRatings.class), intent(MaddeList.class).putExtra("FESIL_ID", 1L),
                intent(CalcGrossToNet.class), intent(CalcNetToGross.class), intent(CalcResultsVacation.class),
                intent(ChoosePaymentType.class), intent(FillJobHistorySingleView.class).putExtra("pk", "201")};
        for (Intent screen : screens) {
            Activity activity = AppTestHost.start(screen);
            NavigationView drawer = activity.findViewById(R.id.navigation_view);
            for (int i = 0; i < ITEMS.length; i++) {
                // performIdentifierAction runs the entry's handler directly, without opening the
                // drawer.
                drawer.getMenu().performIdentifierAction(ITEMS[i], 0);
                // getNextStartedActivity removes the intent it returns, so each entry is checked
                // only against what that entry started.
                Intent next = shadowOf(activity).getNextStartedActivity();
                String where = activity.getClass().getSimpleName() + " item " + i;
                // On the main screen its own entry starts nothing, so a null intent is expected
                // there.
                if (activity instanceof MainActivity && ITEMS[i] == R.id.main_menu) {
                    assertEquals(where, null, next);
                } else {
                    assertEquals(where, SCREENS[i].getName(), next.getComponent().getClassName());
                }
            }
            // Every screen's share entry must end its text with the store link.
            drawer.getMenu().performIdentifierAction(R.id.nav_share, 0);
            String shared = AppTestHost.sharedText(activity);
            assertTrue(activity.getClass().getSimpleName() + ": " + shared,
                    shared.endsWith("https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication"));
        }
    }
}
