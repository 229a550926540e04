package com.quasaro.neofar.myapplication;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Fragment with the category cards and notification views,
 * including the code that subscribes to and unsubscribes from category topics.
 */
public class CategoriesFragment extends Fragment implements View.OnClickListener {

    /**
     * Used by all three methods, including from completion callbacks. It must be set before any
     * subscribe or unsubscribe call.
     */
    DataBaseHelperNotifications mDataBaseHelperNotifications;
    //Category Cards
    private CardView card_IT;
    /**
     * A topic's icon is only updated if that topic name appears in the switch statements. So a new
     * category card needs a matching case in all three methods and a line in the "ALL" list.
     */
    private CardView card_Transportation;
    private CardView card_Repair;
    private CardView card_Accounting;
    private CardView card_Marketing;
    private CardView card_Health;
    private CardView card_Security;
    private CardView card_Building;
    private CardView card_HomeStaff;
    private CardView card_Bank;
    private CardView card_Administrative;
    private CardView card_Law;
    private CardView card_HR;
    private CardView card_Student;
    private CardView card_Tourism;
    private CardView card_Education;
    private CardView card_Restaurant;
    private CardView card_Miscellanous;


    //Notifications Image Views
    ImageView notif_hr;
    ImageView notif_it;
    ImageView notif_lawer;
    ImageView notif_marketing;
    ImageView notif_accounting;
    ImageView notif_transportation;
    ImageView notif_administrative;
    ImageView notif_bank;
    ImageView notif_homestaff;
    ImageView notif_building;
    ImageView notif_security;
    ImageView notif_health;
    ImageView notif_education;
    ImageView notif_students;
    ImageView notif_tourism;
    ImageView notif_restaurant;
    ImageView notif_miscellaneous;
    ImageView notif_repair;


    //ProgressBars
    ProgressBar progressBarHR;
    ProgressBar progressBarIT;
    ProgressBar progressBarMARKETING;
    ProgressBar progressBarACCOUNTING;
    ProgressBar progressBarTRANSPORTATION;
    ProgressBar progressBarADMINISTRATIVE;
    ProgressBar progressBarLAW;
    ProgressBar progressBarREPAIR;
    ProgressBar progressBarSECURITY;
    ProgressBar progressBarBANK;
    ProgressBar progressBarHOMESTAFF;
    ProgressBar progressBarBUILDING;
    ProgressBar progressBarHEALTH;
    ProgressBar progressBarEDUCATION;
    ProgressBar progressBarSTUDENTS;
    ProgressBar progressBarTOURISM;
    ProgressBar progressBarRESTAURANT;
    ProgressBar progressBarMISCELLANEOUS;
    /**
     * Read only inside the subscribe callbacks, where its row count decides between inserting and
     * updating the stored category.
     */
    Cursor cursor;

    /**
     * Subscribes to one category topic and, once the request completes, records the category
     * locally, shows that category's notification icon, hides its progress bar, re-enables every
     * card and shows a toast. The topic must be one of the upper-case names in the switch below
     * for any icon to change. Case matters, so "it" matches no case.
     */
    public void subscribeToTopic(final String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // The cursor's row count picks insert or update. An empty cursor means no
                        // category row is stored yet. The cursor must be assigned before this
                        // callback runs, and the count is read when the callback fires, not when
                        // the subscription was requested.
                        if (cursor.getCount() == 0) {
                            mDataBaseHelperNotifications.insertCategory(topic);
                        } else {
                            mDataBaseHelperNotifications.updateCategory(topic);
                        }
                        // This and the insert or update above run whether the task succeeded or
                        // failed. A failed subscription is still stored as subscribed with
                        // notifications on.
                        mDataBaseHelperNotifications.updateNotification("true");
                        // An unknown topic matches no case, so no icon or progress bar changes.
                        // The database writes above have already happened by then.
                        switch (topic) {
                            case "IT":
                                notif_it.setVisibility(View.VISIBLE);
                                progressBarIT.setVisibility(View.GONE);
                                break;
                            case "HR":
                                notif_hr.setVisibility(View.VISIBLE);
                                progressBarHR.setVisibility(View.GONE);
                                break;
                            case "MARKETING":
                                notif_marketing.setVisibility(View.VISIBLE);
                                progressBarMARKETING.setVisibility(View.GONE);
                                break;
                            case "ACCOUNTING":
                                notif_accounting.setVisibility(View.VISIBLE);
                                progressBarACCOUNTING.setVisibility(View.GONE);
                                break;
                            case "TRANSPORTATION":
                                notif_transportation.setVisibility(View.VISIBLE);
                                progressBarTRANSPORTATION.setVisibility(View.GONE);
                                break;
                            case "ADMINISTRATIVE":
                                notif_administrative.setVisibility(View.VISIBLE);
                                progressBarADMINISTRATIVE.setVisibility(View.GONE);
                                break;
                            case "LAW":
                                notif_lawer.setVisibility(View.VISIBLE);
                                progressBarLAW.setVisibility(View.GONE);
                                break;
                            case "BANK":
                                notif_bank.setVisibility(View.VISIBLE);
                                progressBarBANK.setVisibility(View.GONE);
                                break;
                            case "REPAIR":
                                notif_repair.setVisibility(View.VISIBLE);
                                progressBarREPAIR.setVisibility(View.GONE);
                                break;
                            case "SECURITY":
                                notif_security.setVisibility(View.VISIBLE);
                                progressBarSECURITY.setVisibility(View.GONE);
                                break;
                            case "BUILDING":
                                notif_building.setVisibility(View.VISIBLE);
                                progressBarBUILDING.setVisibility(View.GONE);
                                break;
                            case "HOMESTAFF":
                                notif_homestaff.setVisibility(View.VISIBLE);
                                progressBarHOMESTAFF.setVisibility(View.GONE);
                                break;
                            case "HEALTH":
                                notif_health.setVisibility(View.VISIBLE);
                                progressBarHEALTH.setVisibility(View.GONE);
                                break;
                            case "EDUCATION":
                                notif_education.setVisibility(View.VISIBLE);
                                progressBarEDUCATION.setVisibility(View.GONE);
                                break;
                            case "STUDENTS":
                                notif_students.setVisibility(View.VISIBLE);
                                progressBarSTUDENTS.setVisibility(View.GONE);
                                break;
                            case "TOURISM":
                                notif_tourism.setVisibility(View.VISIBLE);
                                progressBarTOURISM.setVisibility(View.GONE);
                                break;
                            case "RESTAURANT":
                                notif_restaurant.setVisibility(View.VISIBLE);
                                progressBarRESTAURANT.setVisibility(View.GONE);
                                break;
                            case "MISCELLANEOUS":
                                notif_miscellaneous.setVisibility(View.VISIBLE);
                                progressBarMISCELLANEOUS.setVisibility(View.GONE);
                                break;
                        }

                        // All eighteen cards are re-enabled here, on success and failure alike. So
                        // the cards are only enabled again once the request has completed.
                        card_Marketing.setEnabled(true);
                        card_Accounting.setEnabled(true);
                        card_Transportation.setEnabled(true);
                        card_IT.setEnabled(true);
                        card_Administrative.setEnabled(true);
                        card_Bank.setEnabled(true);
                        card_Building.setEnabled(true);
                        card_Education.setEnabled(true);
                        card_Health.setEnabled(true);
                        card_HomeStaff.setEnabled(true);
                        card_HR.setEnabled(true);
                        card_Law.setEnabled(true);
                        card_Repair.setEnabled(true);
                        card_Security.setEnabled(true);
                        card_Restaurant.setEnabled(true);
                        card_Student.setEnabled(true);
                        card_Tourism.setEnabled(true);
                        card_Miscellanous.setEnabled(true);
                        // The success text is the default. It is replaced only when the task
                        // reports failure, so the toast and the log line always show one of the
                        // two texts.
                        String msg = getResources().getString(R.string.toast_4);
                        if (!task.isSuccessful()) {
                            card_Marketing.setEnabled(true);
                            card_Accounting.setEnabled(true);
                            card_Transportation.setEnabled(true);
                            card_IT.setEnabled(true);
                            card_Administrative.setEnabled(true);
                            card_Bank.setEnabled(true);
                            card_Building.setEnabled(true);
                            card_Education.setEnabled(true);
                            card_Health.setEnabled(true);
                            card_HomeStaff.setEnabled(true);
                            card_HR.setEnabled(true);
                            card_Law.setEnabled(true);
                            card_Repair.setEnabled(true);
                            card_Security.setEnabled(true);
                            card_Restaurant.setEnabled(true);
                            card_Student.setEnabled(true);
                            card_Tourism.setEnabled(true);
                            card_Miscellanous.setEnabled(true);
                            msg = getResources().getString(R.string.toast_5);

                        }
                        Log.d("SUBSCRIPTION", msg);
                        // The toast uses the application context from AuthUI rather than the
                        // fragment's own context.
                        Toast.makeText(AuthUI.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    }
                });
    }


        /**
         * Does the same as subscribeToTopic, but without touching progress bars and without a
         * toast. The icon is shown before the database write, and both happen whatever the task's
         * outcome.
         */
        public void subscribeToTopic1(final String topic) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            switch (topic) {
                                case "IT":
                                    notif_it.setVisibility(View.VISIBLE);
                                    break;
                                case "HR":
                                    notif_hr.setVisibility(View.VISIBLE);
                                    break;
                                case "MARKETING":
                                    notif_marketing.setVisibility(View.VISIBLE);
                                    break;
                                case "ACCOUNTING":
                                    notif_accounting.setVisibility(View.VISIBLE);
                                    break;
                                case "TRANSPORTATION":
                                    notif_transportation.setVisibility(View.VISIBLE);
                                    break;
                                case "ADMINISTRATIVE":
                                    notif_administrative.setVisibility(View.VISIBLE);
                                    break;
                                case "LAW":
                                    notif_lawer.setVisibility(View.VISIBLE);
                                    break;
                                case "BANK":
                                    notif_bank.setVisibility(View.VISIBLE);
                                    break;
                                case "REPAIR":
                                    notif_repair.setVisibility(View.VISIBLE);
                                    break;
                                case "SECURITY":
                                    notif_security.setVisibility(View.VISIBLE);
                                    break;
                                case "BUILDING":
                                    notif_building.setVisibility(View.VISIBLE);
                                    break;
                                case "HOMESTAFF":
                                    notif_homestaff.setVisibility(View.VISIBLE);
                                    break;
                                case "HEALTH":
                                    notif_health.setVisibility(View.VISIBLE);
                                    break;
                                case "EDUCATION":
                                    notif_education.setVisibility(View.VISIBLE);
                                    break;
                                case "STUDENTS":
                                    notif_students.setVisibility(View.VISIBLE);
                                    break;
                                case "TOURISM":
                                    notif_tourism.setVisibility(View.VISIBLE);
                                    break;
                                case "RESTAURANT":
                                    notif_restaurant.setVisibility(View.VISIBLE);
                                    break;
                                case "MISCELLANEOUS":
                                    notif_miscellaneous.setVisibility(View.VISIBLE);
                                    break;
                            }
                            // As in subscribeToTopic, an empty cursor leads to insert and any
                            // other count leads to update. The cursor must already be set when the
                            // callback fires.
                            if (cursor.getCount() == 0) {
                                mDataBaseHelperNotifications.insertCategory(topic);
                            } else {
                                mDataBaseHelperNotifications.updateCategory(topic);
                            }
                            mDataBaseHelperNotifications.updateNotification("true");
                            // These fixed texts go only to the log. "UnSubscribed" here marks a
                            // failed subscribe, not an unsubscribe.
                            String msg = "Subscribed";
                            if (!task.isSuccessful()) {
                                msg = "UnSubscribed";
                            }
                            Log.d("SUBSCRIPTION", msg);
                        }
                    });
            // These lines run right after the listener is registered, before the subscription has
            // completed. So the cards can be tapped again while the request is still pending.
            card_Marketing.setEnabled(true);
            card_Accounting.setEnabled(true);
            card_Transportation.setEnabled(true);
            card_IT.setEnabled(true);
            card_Administrative.setEnabled(true);
            card_Bank.setEnabled(true);
            card_Building.setEnabled(true);
            card_Education.setEnabled(true);
            card_Health.setEnabled(true);
            card_HomeStaff.setEnabled(true);
            card_HR.setEnabled(true);
            card_Law.setEnabled(true);
            card_Repair.setEnabled(true);
            card_Security.setEnabled(true);
            card_Restaurant.setEnabled(true);
            card_Student.setEnabled(true);
            card_Tourism.setEnabled(true);
            card_Miscellanous.setEnabled(true);
        }

    /**
     * Unsubscribes from one topic, or from every category when given "ALL". The local notification
     * flag and category are cleared without waiting for the result. A null topic throws a
     * NullPointerException at the equals call below.
     */
    public void unSubscribeToTopic1(final String topic) {
        if (topic.equals("ALL")) {
            // These eighteen calls have no listeners. Their results are neither awaited nor
            // checked, and their completion order is not defined.
            FirebaseMessaging.getInstance().unsubscribeFromTopic("IT");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("ACCOUNTING");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("MARKETING");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("TRANSPORTATION");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("BUILDING");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("HEALTH");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("RESTAURANT");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("TOURISM");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("BANK");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("STUDENTS");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("HR");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("REPAIR");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("EDUCATION");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("LAW");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("SECURITY");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("ADMINISTRATIVE");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("HOMESTAFF");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("MISCELLANEOUS");
        }
        // When the argument is "ALL", this also sends an unsubscribe for a topic literally named
        // "ALL". Only this last request has a completion listener.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // "ALL" matches no case, so unsubscribing from everything hides none of
                        // the icons here.
                        switch (topic) {
                            case "IT":
                                notif_it.setVisibility(View.INVISIBLE);
                                break;
                            case "HR":
                                notif_hr.setVisibility(View.INVISIBLE);
                                break;
                            case "MARKETING":
                                notif_marketing.setVisibility(View.INVISIBLE);
                                break;
                            case "ACCOUNTING":
                                notif_accounting.setVisibility(View.INVISIBLE);
                                break;
                            case "TRANSPORTATION":
                                notif_transportation.setVisibility(View.INVISIBLE);
                                break;
                            case "ADMINISTRATIVE":
                                notif_administrative.setVisibility(View.INVISIBLE);
                                break;
                            case "LAW":
                                notif_lawer.setVisibility(View.INVISIBLE);
                                break;
                            case "BANK":
                                notif_bank.setVisibility(View.INVISIBLE);
                                break;

                            case "REPAIR":
                                notif_repair.setVisibility(View.INVISIBLE);
                                break;
                            case "SECURITY":
                                notif_security.setVisibility(View.INVISIBLE);
                                break;

                            case "BUILDING":
                                notif_building.setVisibility(View.INVISIBLE);
                                break;
                            case "HOMESTAFF":
                                notif_homestaff.setVisibility(View.INVISIBLE);
                                break;

                            case "HEALTH":
                                notif_health.setVisibility(View.INVISIBLE);
                                break;

                            case "EDUCATION":
                                notif_education.setVisibility(View.INVISIBLE);
                                break;

                            case "STUDENTS":
                                notif_students.setVisibility(View.INVISIBLE);
                                break;

                            case "TOURISM":
                                notif_tourism.setVisibility(View.INVISIBLE);
                                break;

                            case "RESTAURANT":
                                notif_restaurant.setVisibility(View.INVISIBLE);
                                break;

                            case "MISCELLANEOUS":
                                notif_miscellaneous.setVisibility(View.INVISIBLE);
                                break;
                        }
                        // The icon above is hidden even when the task failed. Only the log text
                        // and the card state depend on the outcome.
                        String msg = "UnSubscribed";
                        // Unlike the subscribe paths, the cards are re-enabled only on failure.
                        // After a successful unsubscribe they keep whatever enabled state the
                        // caller left.
                        if (!task.isSuccessful()) {
                            card_Marketing.setEnabled(true);
                            card_Accounting.setEnabled(true);
                            card_Transportation.setEnabled(true);
                            card_IT.setEnabled(true);
                            card_Administrative.setEnabled(true);
                            card_Bank.setEnabled(true);
                            card_Building.setEnabled(true);
                            card_Education.setEnabled(true);
                            card_Health.setEnabled(true);
                            card_HomeStaff.setEnabled(true);
                            card_HR.setEnabled(true);
                            card_Law.setEnabled(true);
                            card_Repair.setEnabled(true);
                            card_Security.setEnabled(true);
                            card_Restaurant.setEnabled(true);
                            card_Student.setEnabled(true);
                            card_Tourism.setEnabled(true);
                            card_Miscellanous.setEnabled(true);
                            msg = "Not Successful";
                        }
                        // The same text is logged under two tags, so it can be filtered by either
                        // one.
                        Log.d("Categories", msg);
                        Log.d("SUBSCRIPTION", msg);
                    }
                });
        // These writes run at once, before the unsubscribe completes and whatever its outcome.
        // Even a failed request leaves notifications recorded as off and the category as "NONE".
        mDataBaseHelperNotifications.updateNotification("false");
        mDataBaseHelperNotifications.updateCategory("NONE");
    }
}
