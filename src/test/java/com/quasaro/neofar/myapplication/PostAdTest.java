/*
 * Tests the ad-posting path: Login creating an account, the payment screen showing the points
 * balance, a rewarded ad adding points, and paying with points before filling and publishing the
 * ad form. The static helpers are steps other tests chain in this order:
 * createAccountThroughLogin, choosePaymentType, watchAd, the pay tap, then fillForm. setUp signs
 * out so that the settings entry leads to Login.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PostAdTest {

    @Before
    public void setUp() {
        AppTestHost.setUp();
        FirebaseAuth.getInstance().signOut();
    }

    /** Settings > post an ad with no one signed in leads to Login, which creates the account. */
    static String createAccountThroughLogin() {
        Login login = AppTestHost.startNext(AppTestHost.tapSetting("NewJobAd"), Login.class);
        // nanoTime makes each address new, so repeated sign-ups never meet an existing account.
        String email = "user" + System.nanoTime() + "@example.com";
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        login.findViewById(R.id.login_create).performClick();
        // Login finishes once the account request succeeds, so this waits on the backend.
        AppTestHost.waitFor(login::isFinishing);
        return email;
    }

    /** Settings > post an ad, signed in again with the stored e-mail and password. */
    static ChoosePaymentType choosePaymentType() {
        ChoosePaymentType payment = AppTestHost.startNext(AppTestHost.tapSetting("NewJobAd"), ChoosePaymentType.class);
        // The points field stays empty until the balance arrives.
        AppTestHost.waitFor(() -> !AppTestHost.text(payment, R.id.points).isEmpty());
        return payment;
    }

    /** Earn points > watch the rewarded ad; returns the screen once the new total shows. */
    static RewardAdWatch watchAd(ChoosePaymentType payment) {
        String before = AppTestHost.text(payment, R.id.points);
        payment.findViewById(R.id.earn_points).performClick();
        RewardAdWatch reward = AppTestHost.startNext(payment, RewardAdWatch.class);
        // Waits until the reward screen shows the same balance and enables its button, so the
        // reward is counted from a loaded balance.
        AppTestHost.waitFor(() -> AppTestHost.text(reward, R.id.points1).equals(before) && reward.findViewById(R.id.watch_ad_reward).isEnabled());
        reward.findViewById(R.id.watch_ad_reward).performClick();
        // One watched ad adds 10 points, so a balance of 0 becomes 10.
        String after = String.valueOf(Long.parseLong(before) + 10);
        AppTestHost.waitFor(() -> AppTestHost.text(reward, R.id.points1).equals(after));
        return reward;
    }

    /** Taps a picker field and chooses the item with the given text; returns the items offered. */
    static List<String> pick(Activity form, int field, String item) {
        form.findViewById(field).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        // Every offered item is collected so callers can check how the list was narrowed.
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            offered.add(String.valueOf(items.getItem(i)));
        }
        shadowOf(dialog).clickOnItem(offered.indexOf(item));
        return offered;
    }

    static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    @Test
    public void signInCreatesTheAccountAndAWrongPasswordIsRefused() {
        String email = createAccountThroughLogin();
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // After sign-up the e-mail is also kept in MyPrefs under email.
        assertEquals(email, AppTestHost.tapSetting("InfoKey").getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("email", ""));

        FirebaseAuth.getInstance().signOut();
        Login login = org.robolectric.Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.login_sign_in).performClick();
        // Signing in with an empty field sets an error on the e-mail field.
        assertEquals("E-poçtu yazın", ((EditText) login.findViewById(R.id.login_email)).getError().toString());
        type(login, R.id.login_email, email);
        type(login, R.id.login_password, "wrong1");
        login.findViewById(R.id.login_sign_in).performClick();
        // The refusal arrives later as a toast, and no user is left signed in.
        AppTestHost.waitFor(() -> "Giriş alınmadı".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void watchingTheRewardedAdAddsItsPointsOnTheBackend() {
        createAccountThroughLogin();
        ChoosePaymentType payment = choosePaymentType();
        assertEquals("0", AppTestHost.text(payment, R.id.points));
        RewardAdWatch reward = watchAd(payment);
        Spanned log = (Spanned) ((TextView) reward.findViewById(R.id.adlog)).getText();
        // The log lists loading, loaded, then loading again, and it carries exactly one coloured
        // span, which is red.
        assertTrue(log.toString().startsWith("Reklam yüklənir…\nReklam yükləndi\nReklam yüklənir…\n"));
        ForegroundColorSpan[] colours = log.getSpans(0, log.length(), ForegroundColorSpan.class);
        assertEquals(1, colours.length);
        assertEquals(Color.RED, colours[0].getForegroundColor());

        ChoosePaymentType again = choosePaymentType();
        // A new payment screen reads the balance again, so 10 shows that the points were stored on
        // the backend.
        assertEquals("10", AppTestHost.text(again, R.id.points));
    }

    @Test
    public void aRewardEarnedBeforeTheBalanceArrivesIsReportedAndNotSent() {
        createAccountThroughLogin();
        // Created only: the ad loads at once, while the balance's answer waits on the main looper.
        RewardAdWatch reward = org.robolectric.Robolectric.buildActivity(RewardAdWatch.class).create().get();
        // A tap before the balance is known shows the request error and sends nothing, so the
        // stored balance stays 0.
        reward.findViewById(R.id.watch_ad_reward).performClick();
        assertEquals("Sorğu alınmadı", ShadowToast.getTextOfLatestToast());
        assertEquals("0", AppTestHost.text(choosePaymentType(), R.id.points));
    }

    @Test
    public void anAdIsPaidWithPointsFilledInAndPublished() {
        createAccountThroughLogin();
        ChoosePaymentType payment = choosePaymentType();
        payment.findViewById(R.id.pay_points).performClick();
        // With 0 points, paying is refused with a toast.
        assertEquals("Xallarınız kifayət etmir", ShadowToast.getTextOfLatestToast());
        watchAd(payment).onSupportNavigateUp();
        payment.findViewById(R.id.pay_points).performClick();
        Intent paid = shadowOf(payment).getNextStartedActivity();
        // The intent carries the points spent, 10, and the balance left, 10 - 10 = 0.
        assertEquals("10", paid.getStringExtra("i_spend"));
        assertEquals("0", paid.getStringExtra("i_balans"));
        FillNewJob form = AppTestHost.start(paid);

        form.findViewById(R.id.publish_job_ad).performClick();
        // Publishing an empty form flags the category field with an error.
        assertEquals("Kateqoriyanı seçin", ((EditText) form.findViewById(R.id.job_category)).getError().toString());
        fillForm(form);
        form.findViewById(R.id.publish_job_ad).performClick();
        // The tap returns at once; the answer comes back on the main looper.
        assertFalse(form.isFinishing());
        AppTestHost.waitFor(form::isFinishing);
        // A successful publish leads to the info screen.
        AppTestHost.startNext(form, FillNewJobInfo.class);

        FillJobHistory myAds = AppTestHost.startNext(AppTestHost.tapSetting("HistJobAd"), FillJobHistory.class);
        RecyclerView rows = myAds.findViewById(R.id.recyclerView);
        AppTestHost.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Kuryer"), AppTestHost.column(rows, R.id.textPosition));
        assertEquals(Arrays.asList("Yaradıldı"), AppTestHost.column(rows, R.id.status));
        // The row records the 10 points spent, and the balance shown afterwards is 0.
        assertEquals(Arrays.asList("10"), AppTestHost.column(rows, R.id.spended));
        assertEquals("0", AppTestHost.text(choosePaymentType(), R.id.points));
    }

    /** Fills every field of the ad form, each picker through its dialog. */
    static void fillForm(Activity form) {
        // The category and the other pickers are chosen through their dialogs, while text fields
        // are typed.
        pick(form, R.id.job_category, "Nəqliyyat");
        type(form, R.id.job_position, "Kuryer");
        pick(form, R.id.job_city, "Bakı");
        pick(form, R.id.job_sal_min, "500");
        // The maximum is offered from the chosen minimum up.
        assertEquals("500", pick(form, R.id.job_sal_max, "800").get(0));
        pick(form, R.id.job_currency, "AZN");
        pick(form, R.id.job_age_max, "40");
        // The minimum is offered up to the chosen maximum.
        List<String> ages = pick(form, R.id.job_age_min, "20");
        assertEquals("40", ages.get(ages.size() - 1));
        pick(form, R.id.job_education, "Orta");
        pick(form, R.id.job_experience, "Təcrübəsiz");
        type(form, R.id.req_for_candidate, "Sürücülük vəsiqəsi");
        type(form, R.id.about_job, "Sifarişlərin çatdırılması");
        type(form, R.id.job_company, "Sürətli Çatdırılma");
        type(form, R.id.job_contact_person, "Rəşad");
        type(form, R.id.job_email, "hr@suretli.az");
        type(form, R.id.job_phone, "0501234567");
        // The phone field formats the typed digits into the masked form.
        assertEquals("(050) 123-45-67", ((EditText) form.findViewById(R.id.job_phone)).getText().toString());
        type(form, R.id.job_phone2, "0557654321");
        type(form, R.id.job_phone_internal2, "12");
    }
}
