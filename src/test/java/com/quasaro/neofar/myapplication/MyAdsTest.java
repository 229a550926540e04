/*
 * Covers the user's own job ads. setUp chains PostAdTest's helpers in order: sign up, open
 * payment, watch a rewarded ad, pay with points, fill and publish an ad with three phones, then
 * open the my-ads list. The tests reach that ad's edit form through its detail screen to check the
 * loaded values, picker narrowing and the listed result of an edit. One test switches the list's
 * filter instead.
 */
package com.quasaro.neofar.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyAdsTest {
    private FillJobHistory myAds;

    /** Signs up, earns the points of one ad, posts an ad with three phones and opens my ads. */
    @Before
    public void setUp() {
        AppTestHost.setUp();
        // Signing out makes the settings entry lead to Login, which createAccountThroughLogin
        // expects.
        FirebaseAuth.getInstance().signOut();
        PostAdTest.createAccountThroughLogin();
        ChoosePaymentType payment = PostAdTest.choosePaymentType();
        // Going up from the reward screen returns to the payment screen with the earned points.
        PostAdTest.watchAd(payment).onSupportNavigateUp();
        payment.findViewById(R.id.pay_points).performClick();
        FillNewJob form = AppTestHost.startNext(payment, FillNewJob.class);
        PostAdTest.fillForm(form);
        // Adds a third phone and extension to the two phones fillForm sets.
        PostAdTest.type(form, R.id.job_phone3, "0701112233");
        PostAdTest.type(form, R.id.job_phone_internal3, "7");
        form.findViewById(R.id.publish_job_ad).performClick();
        // The form finishes only after the publish request has been answered.
        AppTestHost.waitFor(form::isFinishing);
        myAds = AppTestHost.startNext(AppTestHost.tapSetting("HistJobAd"), FillJobHistory.class);
        // The list loads asynchronously, so this waits until the new ad appears.
        AppTestHost.waitFor(() -> rows().getAdapter().getItemCount() > 0);
    }

    private RecyclerView rows() {
        return myAds.findViewById(R.id.recyclerView);
    }

    private FillJobHistoryEdit openEdit() {
        AppTestHost.row(rows(), 0).findViewById(R.id.relativeLayout).performClick();
        FillJobHistorySingleView ad = AppTestHost.startNext(myAds, FillJobHistorySingleView.class);
        AppTestHost.waitFor(() -> !AppTestHost.text(ad, R.id.position).isEmpty());
        // A freshly published ad shows the created status in the subtitle.
        assertEquals("Status: Yaradıldı", ad.getSupportActionBar().getSubtitle().toString());
        VacancyDetailsTest.menu(ad).performIdentifierAction(R.id.edit, 0);
        return AppTestHost.startNext(ad, FillJobHistoryEdit.class);
    }

    private String field(FillJobHistoryEdit edit, int id) {
        return ((EditText) edit.findViewById(id)).getText().toString();
    }

    @Test
    public void anAdIsEditedAndListedAsUpdated() {
        FillJobHistoryEdit edit = openEdit();
        assertEquals("Kuryer", field(edit, R.id.job_position));
        assertEquals("Nəqliyyat", field(edit, R.id.job_category));
        PostAdTest.type(edit, R.id.job_position, "Baş kuryer");
        // Raises the maximum salary from 800 to 1000, while the minimum stays 500.
        PostAdTest.pick(edit, R.id.job_sal_max, "1000");
        edit.findViewById(R.id.publish_job_ad).performClick();
        // The tap returns at once; the answer comes back on the main looper.
        assertFalse(edit.isFinishing());
        AppTestHost.waitFor(edit::isFinishing);
        FillJobHistory updated = AppTestHost.startNext(edit, FillJobHistory.class);
        RecyclerView list = updated.findViewById(R.id.recyclerView);
        AppTestHost.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Baş kuryer"), AppTestHost.column(list, R.id.textPosition));
        assertEquals(Arrays.asList("Yeniləndi"), AppTestHost.column(list, R.id.status));
        // The list builds the salary text as minimum, dash, maximum and currency: 500 - 1000 AZN.
        assertEquals(Arrays.asList("500 - 1000 AZN"), AppTestHost.column(list, R.id.textSalary));
    }

    @Test
    public void theEditFormGetsEachPhoneWithItsOwnExtension() {
        FillJobHistoryEdit edit = openEdit();
        // Phones come back in the masked format, each with its own extension. The first extension
        // is empty because fillForm set none for it.
        assertEquals("(050) 123-45-67", field(edit, R.id.job_phone));
        assertEquals("", field(edit, R.id.job_phone_internal));
        assertEquals("(055) 765-43-21", field(edit, R.id.job_phone2));
        assertEquals("12", field(edit, R.id.job_phone_internal2));
        assertEquals("(070) 111-22-33", field(edit, R.id.job_phone3));
        assertEquals("7", field(edit, R.id.job_phone_internal3));
    }

    @Test
    public void theEditFormsPickersNameTheirFieldsAndNarrowEachOther() {
        FillJobHistoryEdit edit = openEdit();
        // The salary pickers below still start from the saved 500 minimum and 800 maximum.
        PostAdTest.pick(edit, R.id.job_age_max, "30");
        edit.findViewById(R.id.job_sal_max).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Maksimal maaş", shadowOf(dialog).getTitle().toString());
        // The maximum salary list starts at the saved minimum, 500.
        assertEquals("500", String.valueOf(dialog.getListView().getAdapter().getItem(0)));
        dialog.dismiss();
        edit.findViewById(R.id.job_sal_min).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Minimal maaş", shadowOf(dialog).getTitle().toString());
        // The minimum salary list ends at the saved maximum, 800.
        assertEquals("800", String.valueOf(dialog.getListView().getAdapter().getItem(dialog.getListView().getAdapter().getCount() - 1)));
        dialog.dismiss();
        // A saved maximum that the list lacks leaves the whole list to choose from.
        PostAdTest.type(edit, R.id.job_sal_max, "750");
        edit.findViewById(R.id.job_sal_min).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Offering every entry of job_salary shows that no narrowing was applied.
        assertEquals(edit.getResources().getStringArray(R.array.job_salary).length, dialog.getListView().getAdapter().getCount());
    }

    @Test
    public void theFilterSwitchesToTheInactiveAds() {
        VacancyDetailsTest.menu(myAds);
        ((Toolbar) myAds.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.sort, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radiobtn2)).setChecked(true);
        // After confirming the second option, the list reloads. The spinner hiding marks the end
        // of the load, and the only ad, just created, is not among the rows.
        dialog.findViewById(R.id.dialog_ok).performClick();
        AppTestHost.waitFor(() -> !myAds.findViewById(R.id.spin_kit).isShown());
        assertEquals(0, rows().getAdapter().getItemCount());
    }
}
