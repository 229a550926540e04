/*
 * Tests for the settings screen. The tests drive its preferences by calling their change and click
 * listeners directly instead of tapping the UI. `setUp` signs out of Firebase Auth, so entries
 * that need an account lead to `Login`, and builds a fresh `SettingsActivity`. The checks cover
 * language and night mode being stored for later screens, push topic subscriptions, the
 * notification category kept in its database, and the intents that entries start.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingsActivity settings;

    @Before
    public void setUp() {
        AppTestHost.setUp();
        FirebaseAuth.getInstance().signOut();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Preferences live in the platform `PreferenceFragment` with id `pref_main1`, found through
     * the platform fragment manager.
     */
    private Preference preference(String key) {
        return ((PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.pref_main1)).findPreference(key);
    }

    /**
     * Calling the listener directly runs only what the screen does with the value; the
     * `Preference` does not persist it itself on this path.
     */
    private void change(String key, Object value) {
        Preference preference = preference(key);
        preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the activity the click started, or null if it started none.
     */
    private Intent tap(String key) {
        Preference preference = preference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * Reads the last row of the category cursor, where the tests expect the newest choice.
     */
    private String storedCategory() {
        Cursor cursor = new DataBaseHelperNotifications(RuntimeEnvironment.getApplication()).getCategory();
        cursor.moveToLast();
        return cursor.getString(cursor.getColumnIndex("category_code"));
    }

    @Test
    public void languageComesBackInTheChosenLanguageAndIsKept() {
        // Choosing English restarts settings with an English title. A `MainActivity` built
        // afterwards is also English, so the choice is stored rather than only applied to the open
        // screen.
        change("LanguageKey", "en");
        SettingsActivity again = AppTestHost.startNext(settings, SettingsActivity.class);
        assertEquals("Cabinet", again.getSupportActionBar().getTitle().toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Categories", ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0).getText().toString());

        change("LanguageKey", "ru");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Категории", ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0).getText().toString());
    }

    @Test
    public void nightModeIsKeptForTheNextStart() {
        // The switch recreates the open screens in night mode; those that earlier tests left open
        // are let go first, and the stored choice is what is checked.
        try {
            java.lang.reflect.Field screens = AppCompatDelegate.class.getDeclaredField("sActiveDelegates");
            screens.setAccessible(true);
            ((java.util.Collection<?>) screens.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Preference nightMode = preference("night_mode");
        nightMode.getOnPreferenceChangeListener().onPreferenceChange(nightMode, true);
        // The choice is stored in `MyPrefs` as the string `true`.
        assertEquals("true", settings.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("nightMode", ""));
        // Clearing the process-wide default means only the stored choice can make the next
        // `MainActivity` switch to night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Resets the static default again so later tests do not start in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    @Test
    public void pushJoinsAndDropsTheNewsTopic() {
        // Switching push on subscribes to the `NEWS` topic, and switching it off removes it.
        change("pref_push_on_off", true);
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("NEWS"));
        change("pref_push_on_off", false);
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("NEWS"));
    }

    @Test
    public void leavingRightAfterTurningPushOnKeepsTheTopic() {
        org.robolectric.android.controller.ActivityController<SettingsActivity> controller =
                Robolectric.buildActivity(SettingsActivity.class).setup();
        settings = controller.get();
        Preference push = preference("pref_push_on_off");
        push.getOnPreferenceChangeListener().onPreferenceChange(push, true);
        // Tearing the screen down right after the change, then idling, must not undo the
        // subscription.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("NEWS"));
    }

    @Test
    public void pushCategoryMovesTheStoredCategoryAndItsTopic() {
        // A new category is stored as the latest category row and subscribed as a topic. `NONE` is
        // stored too, and the earlier category's topic is dropped.
        change("push_categories", "TOURISM");
        assertEquals("TOURISM", storedCategory());
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("TOURISM"));
        change("push_categories", "NONE");
        assertEquals("NONE", storedCategory());
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("TOURISM"));
    }

    @Test
    public void rateShareAndSocialPagesSendTheirIntents() {
        // Rate opens this package's store page. Share sends text that starts with the store link,
        // and the social entries open their page addresses.
        assertEquals("https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication",
                tap("prefGoogleRateKey").getDataString());
        preference("ShareKey").getOnPreferenceClickListener().onPreferenceClick(preference("ShareKey"));
        assertTrue(AppTestHost.sharedText(settings).startsWith("Son vakansiyalar: https://play.google.com/"));
        assertEquals("fb://page/000000000000000", tap("prefFacebookKey").getDataString());
        assertEquals("https://www.instagram.com/example.page", tap("prefInstagramKey").getDataString());
    }

    @Test
    public void entriesOpenTheirScreens() {
        // Each entry starts its screen by explicit component.
        assertEquals(SavedWrkList.class.getName(), tap("SavedWrkKey").getComponent().getClassName());
        assertEquals(SavedMaddeList.class.getName(), tap("SavedMadde").getComponent().getClassName());
        assertEquals(SalaryHistory.class.getName(), tap("SavedSalary").getComponent().getClassName());
        assertEquals(About.class.getName(), tap("InfoKey").getComponent().getClassName());
    }

    @Test
    public void postingAndMyAdsAskForSignInFirst() {
        // Signed out in `setUp`, both ad entries send the user to `Login` first.
        assertEquals(Login.class.getName(), tap("NewJobAd").getComponent().getClassName());
        assertEquals(Login.class.getName(), tap("HistJobAd").getComponent().getClassName());
    }
}
