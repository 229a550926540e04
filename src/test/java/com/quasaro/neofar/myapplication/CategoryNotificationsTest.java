/*
 * Robolectric tests of long-pressing MainActivity category cards to subscribe to notifications for
 * one category at a time. A long press subscribes to a Firebase messaging topic, stores the
 * category code and an on/off flag in DataBaseHelperNotifications, and shows the card's indicator;
 * pressing another card moves the subscription, and pressing the same card again clears it. Other
 * tests check that the choice survives leaving early and a restart, that other cards are disabled
 * while a subscription is running, and the visitor counts shown on the cards.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CategoryNotificationsTest {
    /**
     * Kept so tests can drive the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        AppTestHost.setUp();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private String stored(String column) {
        DataBaseHelperNotifications db = new DataBaseHelperNotifications(RuntimeEnvironment.getApplication());
        Cursor cursor = column.equals("on_off") ? db.getNotificationStatus() : db.getCategory();
        // Both the status table and the category table must hold exactly one row, which is updated
        // rather than appended to.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex(column));
    }

    private boolean shown(int indicator) {
        return main.findViewById(indicator).getVisibility() == View.VISIBLE;
    }

    @Test
    public void longPressSubscribesToTheCategoryAndAgainDropsIt() {
        main.findViewById(R.id.Bank).performLongClick();
        AppTestHost.waitFor(() -> shown(R.id.notif_bank));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("BANK"));
        assertEquals("BANK", stored("category_code"));
        assertEquals("true", stored("on_off"));

        main.findViewById(R.id.IT).performLongClick();
        AppTestHost.waitFor(() -> shown(R.id.notif_it));
        assertFalse(shown(R.id.notif_bank));
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("BANK"));
        assertEquals("IT", stored("category_code"));

        main.findViewById(R.id.IT).performLongClick();
        AppTestHost.waitFor(() -> !shown(R.id.notif_it));
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("IT"));
        assertEquals("NONE", stored("category_code"));
        assertEquals("false", stored("on_off"));
    }

    @Test
    public void leavingBeforeTheSubscriptionAnswersKeepsTheChoice() {
        main.findViewById(R.id.Tourism).performLongClick();
        // The activity is destroyed before the subscription answers; the code must already have
        // been stored.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TOURISM", stored("category_code"));
    }

    @Test
    public void theStoredChoiceIsShownAtTheNextStart() {
        main.findViewById(R.id.Security).performLongClick();
        AppTestHost.waitFor(() -> shown(R.id.notif_security));
        controller.pause().stop().destroy();

        // A new activity shows the indicator only from the stored choice.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestHost.waitFor(() -> shown(R.id.notif_security));
        assertFalse(shown(R.id.notif_it));
    }

    @Test
    public void everyOtherCardWaitsWhileTheSubscriptionRuns() {
        main.findViewById(R.id.HumanResources).performLongClick();
        for (int card : new int[]{R.id.Students, R.id.Bank, R.id.IT, R.id.Miscellaneous}) {
            // Cards stay disabled until the subscription answers, which blocks a second long press
            // while one is running.
            assertFalse(main.findViewById(card).isEnabled());
        }
        AppTestHost.waitFor(() -> shown(R.id.notif_hr));
        assertTrue(main.findViewById(R.id.Students).isEnabled());
    }

    @Test
    public void cardsShowTheVisitorCountsOfTheirCategories() {
        assertEquals("9", ((TextView) main.findViewById(R.id.accounting_visited_count)).getText().toString());
        // A category without a visitor count shows empty text rather than "0".
        assertEquals("", ((TextView) main.findViewById(R.id.transportation_visited_count)).getText().toString());
    }
}
