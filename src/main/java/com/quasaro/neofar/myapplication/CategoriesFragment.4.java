package com.quasaro.neofar.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

// Unsubscribes from category notification topics, resets the matching notification indicators,
// and opens the selected category screen when a category card is clicked.
public class CategoriesFragment extends Fragment implements View.OnClickListener {

    private CardView card_Accounting;
    private CardView card_Administrative;
    private CardView card_Bank;
    private CardView card_Building;
    private CardView card_Education;
    private CardView card_HR;
    private CardView card_Health;
    private CardView card_HomeStaff;
    private CardView card_IT;
    private CardView card_Law;
    private CardView card_Marketing;
    private CardView card_Miscellanous;
    private CardView card_Repair;
    private CardView card_Restaurant;
    private CardView card_Security;
    private CardView card_Student;
    private CardView card_Tourism;
    private CardView card_Transportation;

    ImageView notif_it;
    ImageView notif_building;
    ImageView notif_administrative;
    ImageView notif_tourism;
    ImageView notif_bank;
    ImageView notif_students;
    ImageView notif_accounting;
    ImageView notif_education ;
    ImageView notif_health;
    ImageView notif_homestaff;
    ImageView notif_hr ;
    ImageView notif_lawer;
    ImageView notif_marketing ;
    ImageView notif_miscellaneous;
    ImageView notif_repair;
    ImageView notif_restaurant;
    ImageView notif_security;
    ImageView notif_transportation ;

    ProgressBar progressBarACCOUNTING;
    ProgressBar progressBarADMINISTRATIVE;
    ProgressBar progressBarBANK;
    ProgressBar progressBarBUILDING;
    ProgressBar progressBarEDUCATION;
    ProgressBar progressBarHEALTH;
    ProgressBar progressBarHOMESTAFF;
    ProgressBar progressBarHR;
    ProgressBar progressBarIT;
    ProgressBar progressBarLAW;
    ProgressBar progressBarMARKETING;
    ProgressBar progressBarMISCELLANEOUS;
    ProgressBar progressBarREPAIR;
    ProgressBar progressBarRESTAURANT;
    ProgressBar progressBarSECURITY;
    ProgressBar progressBarSTUDENTS;
    ProgressBar progressBarTOURISM;
    ProgressBar progressBarTRANSPORTATION;

    /**
     * Holds the stored notification flag and selected category, both of which unSubscribeToTopic
     * overwrites.
     */
    DataBaseHelperNotifications mDataBaseHelperNotifications;

    /**
     * Clears the subscription for one topic, or for every category when given "ALL". It also
     * records that no category is selected and re-enables all eighteen cards. All card, indicator,
     * progress bar and database helper fields must already be assigned: the cards and helper are
     * used synchronously, and the indicator and progress bar later, in the callback.
     */
    public  void unSubscribeToTopic(final String topic) {

        // "ALL" sends eighteen separate unsubscribe requests that nobody waits on or checks.
        // Execution then falls through to the call below, which also unsubscribes from the literal
        // topic "ALL". A null topic throws here, before any request is sent.
        if(topic.equals("ALL")){
            FirebaseMessaging.getInstance().unsubscribeFromTopic("IT") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("ACCOUNTING") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("MARKETING") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("TRANSPORTATION") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("BUILDING") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("HEALTH") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("RESTAURANT") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("TOURISM") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("BANK") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("STUDENTS") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("HR") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("REPAIR") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("EDUCATION") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("LAW") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("SECURITY") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("ADMINISTRATIVE") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("HOMESTAFF") ;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("MISCELLANEOUS") ;

        }

        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    // This callback fires only after the request finishes, on success or failure
                    // alike. The indicator and progress bar are therefore cleared even when the
                    // unsubscribe did not succeed.
                    @Override
                    public void onComplete(Task<Void> task) {
                        // An "ALL" topic or any unlisted topic matches no case, so no indicator or
                        // progress bar is reset. Matching is exact and case-sensitive, so "It"
                        // falls through as well.
                        switch (topic){
                            case "IT":
                                // INVISIBLE keeps the indicator's layout space, so the card layout
                                // does not shift. The progress bar uses GONE and gives its space
                                // up.
                                notif_it.setVisibility(View.INVISIBLE);
                                progressBarIT.setVisibility(View.GONE);
                                break ;
                            case "ACCOUNTING":
                                notif_accounting.setVisibility(View.INVISIBLE);
                                progressBarACCOUNTING.setVisibility(View.GONE);
                                break ;
                            case "MARKETING":
                                notif_marketing.setVisibility(View.INVISIBLE);
                                progressBarMARKETING.setVisibility(View.GONE);
                                break ;
                            case "TRANSPORTATION":
                                notif_transportation.setVisibility(View.INVISIBLE);
                                progressBarTRANSPORTATION.setVisibility(View.GONE);
                                break ;
                            case "BUILDING":
                                notif_building.setVisibility(View.INVISIBLE);
                                progressBarBUILDING.setVisibility(View.GONE);
                                break ;
                            case "HEALTH":
                                notif_health.setVisibility(View.INVISIBLE);
                                progressBarHEALTH.setVisibility(View.GONE);
                                break ;
                            case "RESTAURANT":
                                notif_restaurant.setVisibility(View.INVISIBLE);
                                progressBarRESTAURANT.setVisibility(View.GONE);
                                break ;
                            case "BANK":
                                notif_bank.setVisibility(View.INVISIBLE);
                                progressBarBANK.setVisibility(View.GONE);
                                break ;
                            case "TOURISM":
                                notif_tourism.setVisibility(View.INVISIBLE);
                                progressBarTOURISM.setVisibility(View.GONE);
                                break ;
                            case "STUDENTS":
                                notif_students.setVisibility(View.INVISIBLE);
                                progressBarSTUDENTS.setVisibility(View.GONE);
                                break ;
                            case "HR":
                                notif_hr.setVisibility(View.INVISIBLE);
                                progressBarHR.setVisibility(View.GONE);
                                break ;
                            case "REPAIR":
                                notif_repair.setVisibility(View.INVISIBLE);
                                progressBarREPAIR.setVisibility(View.GONE);
                                break ;
                            case "EDUCATION":
                                notif_education.setVisibility(View.INVISIBLE);
                                progressBarEDUCATION.setVisibility(View.GONE);
                                break ;
                            case "LAW":
                                notif_lawer.setVisibility(View.INVISIBLE);
                                progressBarLAW.setVisibility(View.GONE);
                                break ;
                            case "SECURITY":
                                notif_security.setVisibility(View.INVISIBLE);
                                progressBarSECURITY.setVisibility(View.GONE);
                                break ;
                            case "ADMINISTRATIVE":
                                notif_administrative.setVisibility(View.INVISIBLE);
                                progressBarADMINISTRATIVE.setVisibility(View.GONE);
                                break ;
                            case "HOMESTAFF":
                                notif_homestaff.setVisibility(View.INVISIBLE);
                                progressBarHOMESTAFF.setVisibility(View.GONE);
                                break ;
                            case "MISCELLANEOUS":
                                notif_miscellaneous.setVisibility(View.INVISIBLE);
                                progressBarMISCELLANEOUS.setVisibility(View.GONE);
                                break ;
                        }

                        // The same outcome message is logged under two tags, so it shows up in
                        // either log filter.
                        String msg ="" ;
                        if (!task.isSuccessful()) {
                            msg = "Not Successful";
                        }else{
                            msg = "UnSubscribed" ;
                        }
                        Log.d("Categories", msg);
                        Log.d("SUBSCRIPTION", msg);
                    }
                });
        // This runs right after the request is issued, before the listener fires, so the stored
        // state becomes "false" and "NONE" even if the unsubscribe later fails.
        mDataBaseHelperNotifications.updateNotification("false");
        mDataBaseHelperNotifications.updateCategory("NONE");

        // The cards are re-enabled at once, whatever the outcome of the request, so the user can
        // pick a category again while the unsubscribe is still pending.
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
     * Each category card maps to a fixed "type" from 1 to 18, and the click opens the IT screen
     * with it.
     */
    @Override
    public void onClick(View view) {
        // A single Bundle is enough because only one case runs per click. A new Bundle is created
        // on every call, so no "type" carries over from an earlier click.
        Bundle type = new Bundle() ;
        // An id that matches no case starts nothing. Because the ids are used as case labels, each
        // R.id value must be a compile-time constant.
        switch (view.getId()) {
            case R.id.IT:
                Intent mIntentIT = new Intent(getLifecycleActivity(), IT.class) ;
                // Every card opens the same IT activity, and only this "type" value tells the
                // categories apart. The numbers follow the order of the cases here, not the order
                // of the topic list. For example, Marketing is 2 here but is the third topic
                // unsubscribed under "ALL", and Lawer is 15 while LAW is fourteenth.
                type.putInt("type",1);
                mIntentIT.putExtras(type);
                startActivity(mIntentIT) ;
                break ;
            case R.id.Marketing:
                Intent mIntentMarketing = new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",2);
                mIntentMarketing.putExtras(type);
                startActivity(mIntentMarketing) ;
                break ;
            case R.id.Accounting:
                Intent mIntentAccounting = new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",3);
                mIntentAccounting.putExtras(type);
                startActivity(mIntentAccounting) ;
                break ;
            case R.id.Transportation:
                Intent mIntentTransportation = new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",4);
                mIntentTransportation.putExtras(type);
                startActivity(mIntentTransportation) ;
                break ;
            case R.id.Building:
                Intent mIntentBuilding = new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",5);
                mIntentBuilding.putExtras(type);
                startActivity(mIntentBuilding) ;
                break ;
            case R.id.Health:
                Intent mIntentHealth= new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",6);
                mIntentHealth.putExtras(type);
                startActivity(mIntentHealth) ;
                break ;
            case R.id.Education:
                Intent mIntentEducation= new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",7);
                mIntentEducation.putExtras(type);
                startActivity(mIntentEducation);
                break ;
            case R.id.Miscellaneous:
                Intent mIntentMiscellaneous= new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",8);
                mIntentMiscellaneous.putExtras(type);
                startActivity(mIntentMiscellaneous);
                break ;
            case R.id.Restaurant:
                Intent mIntentRestaurant= new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",9);
                mIntentRestaurant.putExtras(type);
                startActivity(mIntentRestaurant);
                break ;
            case R.id.Tourism:
                Intent mIntentTourism= new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",10);
                mIntentTourism.putExtras(type);
                startActivity(mIntentTourism);
                break ;
            case R.id.Bank:
                Intent mIntentBank= new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",11);
                mIntentBank.putExtras(type);
                startActivity(mIntentBank);
                break ;
            case R.id.Students:
                Intent mIntentStudent = new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",12);
                mIntentStudent.putExtras(type);
                startActivity(mIntentStudent);
                break ;
            case R.id.HumanResources:
                Intent mIntentHR= new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",13);
                mIntentHR.putExtras(type);
                startActivity(mIntentHR);
                break ;
            case R.id.Repair:
                Intent mIntentRepair= new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",14);
                mIntentRepair.putExtras(type);
                startActivity(mIntentRepair);
                break ;
            case R.id.Lawer:
                Intent mIntentLawer= new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",15);
                mIntentLawer.putExtras(type);
                startActivity(mIntentLawer);
                break ;
            case R.id.Security:
                Intent mIntentSecurity = new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",16);
                mIntentSecurity.putExtras(type);
                startActivity(mIntentSecurity);
                break ;
            case R.id.Administrative:
                Intent mIntentAdministrative= new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",17);
                mIntentAdministrative.putExtras(type);
                startActivity(mIntentAdministrative);
                break ;
            case R.id.HomeStaff:
                Intent mIntentHomeStaff = new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",18);
                mIntentHomeStaff.putExtras(type);
                startActivity(mIntentHomeStaff);
                break ;

        }

    }

}
