package com.quasaro.neofar.myapplication;

import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import java.io.IOException;

/**
 * Fragment that lays out one card per job category (18 in all). Each card has a notification
 * indicator, a visit-count label inside its own container, and a progress bar. The visible
 * indicators are the only on-screen record of which category is selected, and every long-press
 * handler below reads them to decide what to do.
 */
public class CategoriesFragment extends Fragment implements View.OnClickListener {

     /**
      * Holds the helper for the per-category visit counts shown on the cards.
      */
     DataBaseHelperTypeVisitorsCount           mDataBaseHelperTypeVisitorsCount;
     /**
      * Holds the helper for the stored notification category and the on/off status row. It is
      * replaced on each selecting long-press.
      */
     DataBaseHelperNotifications      mDataBaseHelperNotifications;
    private CardView card_IT, card_Marketing, card_Accounting, card_Transportation, card_Building, card_Health,
            card_Education, card_Miscellanous, card_Restaurant, card_Tourism, card_Bank, card_Student, card_HR,
            card_Repair, card_Law, card_Security, card_Administrative, card_HomeStaff;
    ImageView notif_it, notif_marketing, notif_accounting, notif_transportation, notif_building, notif_health,
            notif_education, notif_miscellaneous, notif_restaurant, notif_tourism, notif_bank, notif_students, notif_hr,
            notif_repair, notif_lawer, notif_security, notif_administrative, notif_homestaff;
     TextView it_visited_count, marketing_visited_count, accounting_visited_count, transportation_visited_count, building_visited_count, health_visited_count,
            education_visited_count, miscellaneous_visited_count, restaurant_visited_count, tourism_visited_count, bank_visited_count, students_visited_count, hr_visited_count,
            repair_visited_count, law_visited_count, security_visited_count, administration_visited_count, homestaff_visited_count;
     LinearLayout linear_it_visited_count, linear_marketing_visited_count, linear_accounting_visited_count, linear_transportation_visited_count, linear_building_visited_count,
            linear_health_visited_count, linear_education_visited_count, linear_miscellaneous_visited_count, linear_restaurant_visited_count, linear_tourism_visited_count,
            linear_bank_visited_count, linear_students_visited_count, linear_hr_visited_count, linear_repair_visited_count, linear_law_visited_count, linear_security_visited_count,
            linear_administration_visited_count, linear_homestaff_visited_count;
     ProgressBar progressBarIT, progressBarMARKETING, progressBarACCOUNTING, progressBarTRANSPORTATION,
            progressBarADMINISTRATIVE, progressBarBANK, progressBarBUILDING, progressBarEDUCATION, progressBarHOMESTAFF, progressBarHEALTH,
            progressBarHR, progressBarLAW, progressBarMISCELLANEOUS, progressBarREPAIR, progressBarRESTAURANT, progressBarSECURITY, progressBarTOURISM,
            progressBarSTUDENTS;
     /**
      * cursor holds the stored-category query and cursor1 the notification-status query. cursor is
      * reassigned by every selecting long-press.
      */
     Cursor cursor, cursor1;
     /**
      * Both start as "". An empty chosen_category matches no case in the category switch, so no
      * indicator is shown and no topic call is made. notification_status ends up holding the value
      * of the last status row read.
      */
     String chosen_category="", notification_status="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself. Attaching it here as well would try to add the same view twice.
        View view = inflater.inflate(R.layout.categories_fragment, container, false);
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(getLifecycleActivity());

        // Every id looked up in this method must exist in categories_fragment. A missing id gives
        // null here, and the first call on that field then throws NullPointerException.
        progressBarIT = view.findViewById(R.id.progressBarIT);
        progressBarMARKETING = view.findViewById(R.id.progressBarMARKETING);
        progressBarACCOUNTING = view.findViewById(R.id.progressBarACCOUNTING);
        progressBarTRANSPORTATION = view.findViewById(R.id.progressBarTRANSPORTATION);
        progressBarADMINISTRATIVE = view.findViewById(R.id.progressBarADMINISTRATIVE);
        progressBarBANK = view.findViewById(R.id.progressBarBANK);
        progressBarBUILDING = view.findViewById(R.id.progressBarBUILDING);
        progressBarEDUCATION = view.findViewById(R.id.progressBarEDUCATION);
        progressBarHOMESTAFF = view.findViewById(R.id.progressBarHOMESTAFF);
        progressBarHEALTH = view.findViewById(R.id.progressBarHEALTH);
        progressBarHR = view.findViewById(R.id.progressBarHR);
        progressBarLAW = view.findViewById(R.id.progressBarLAW);
        progressBarMISCELLANEOUS = view.findViewById(R.id.progressBarMISCELLANEOUS);
        progressBarREPAIR = view.findViewById(R.id.progressBarREPAIR);
        progressBarRESTAURANT = view.findViewById(R.id.progressBarRESTAURANT);
        progressBarSECURITY = view.findViewById(R.id.progressBarSECURITY);
        progressBarTOURISM = view.findViewById(R.id.progressBarTOURISM);
        progressBarSTUDENTS = view.findViewById(R.id.progressBarSTUDENTS);

        // Some layout ids differ from the field names (Miscellaneous, Students, HumanResources,
        // Lawer). Renaming an id in the layout means changing the matching lookup here.
        card_IT = view.findViewById(R.id.IT);
        card_Marketing = view.findViewById(R.id.Marketing);
        card_Accounting = view.findViewById(R.id.Accounting);
        card_Transportation = view.findViewById(R.id.Transportation);
        card_Building = view.findViewById(R.id.Building);
        card_Health = view.findViewById(R.id.Health);
        card_Education = view.findViewById(R.id.Education);
        card_Miscellanous = view.findViewById(R.id.Miscellaneous);
        card_Restaurant = view.findViewById(R.id.Restaurant);
        card_Tourism = view.findViewById(R.id.Tourism);
        card_Bank = view.findViewById(R.id.Bank);
        card_Student = view.findViewById(R.id.Students);
        card_HR = view.findViewById(R.id.HumanResources);
        card_Repair = view.findViewById(R.id.Repair);
        card_Law = view.findViewById(R.id.Lawer);
        card_Security = view.findViewById(R.id.Security);
        card_Administrative = view.findViewById(R.id.Administrative);
        card_HomeStaff = view.findViewById(R.id.HomeStaff);


        // Short taps on every card go to this fragment's onClick. Long presses get their own
        // listeners further down.
        card_IT.setOnClickListener(this);
        card_Marketing.setOnClickListener(this);
        card_Accounting.setOnClickListener(this);
        card_Transportation.setOnClickListener(this);
        card_Building.setOnClickListener(this);
        card_Health.setOnClickListener(this);
        card_Education.setOnClickListener(this);
        card_Miscellanous.setOnClickListener(this);
        card_Restaurant.setOnClickListener(this);
        card_Tourism.setOnClickListener(this);
        card_Bank.setOnClickListener(this);
        card_Student.setOnClickListener(this);
        card_HR.setOnClickListener(this);
        card_Repair.setOnClickListener(this);
        card_Law.setOnClickListener(this);
        card_Security.setOnClickListener(this);
        card_Administrative.setOnClickListener(this);
        card_HomeStaff.setOnClickListener(this);

        // The casts change nothing, because the generic findViewById already returns the type of
        // the field being assigned.
        notif_it = (ImageView) view.findViewById(R.id.notif_it);
        notif_marketing = (ImageView) view.findViewById(R.id.notif_marketing);
        notif_accounting = (ImageView) view.findViewById(R.id.notif_accounting);
        notif_transportation = (ImageView) view.findViewById(R.id.notif_transportation);
        notif_building = (ImageView) view.findViewById(R.id.notif_building);
        notif_health = (ImageView) view.findViewById(R.id.notif_health);
        notif_education = (ImageView) view.findViewById(R.id.notif_education);
        notif_restaurant = (ImageView) view.findViewById(R.id.notif_restaurant);
        notif_tourism = (ImageView) view.findViewById(R.id.notif_tourism);
        notif_bank = (ImageView) view.findViewById(R.id.notif_bank);
        notif_students = (ImageView) view.findViewById(R.id.notif_students);
        notif_hr = (ImageView) view.findViewById(R.id.notif_hr);
        notif_lawer = (ImageView) view.findViewById(R.id.notif_lawer);
        notif_security = (ImageView) view.findViewById(R.id.notif_security);
        notif_administrative = (ImageView) view.findViewById(R.id.notif_administrative);
        notif_homestaff = (ImageView) view.findViewById(R.id.notif_homestaff);
        notif_repair = (ImageView) view.findViewById(R.id.notif_repair);
        notif_miscellaneous = (ImageView) view.findViewById(R.id.notif_miscellaneous);

        // These labels hold the visit count text taken from column 1 of the count table.
        it_visited_count = (TextView) view.findViewById(R.id.it_visited_count);
        marketing_visited_count = (TextView) view.findViewById(R.id.marketing_visited_count);
        accounting_visited_count = view.findViewById(R.id.accounting_visited_count);
        transportation_visited_count = (TextView) view.findViewById(R.id.transportation_visited_count);
        building_visited_count = view.findViewById(R.id.building_visited_count);
        health_visited_count = view.findViewById(R.id.health_visited_count);
        restaurant_visited_count = (TextView) view.findViewById(R.id.restaurant_visited_count);
        education_visited_count = (TextView) view.findViewById(R.id.education_visited_count);
        tourism_visited_count = (TextView) view.findViewById(R.id.tourism_visited_count);
        bank_visited_count = (TextView) view.findViewById(R.id.bank_visited_count);
        students_visited_count = (TextView) view.findViewById(R.id.students_visited_count);
        hr_visited_count = (TextView) view.findViewById(R.id.hr_visited_count);
        law_visited_count = view.findViewById(R.id.law_visited_count);
        security_visited_count = view.findViewById(R.id.security_visited_count);
        administration_visited_count = view.findViewById(R.id.administration_visited_count);
        homestaff_visited_count = view.findViewById(R.id.homestaff_visited_count);
        repair_visited_count = (TextView) view.findViewById(R.id.repair_visited_count);
        miscellaneous_visited_count = (TextView) view.findViewById(R.id.miscellaneous_visited_count);

        // These containers wrap the count labels. They are shown or hidden as a group when the
        // count table is empty.
        linear_it_visited_count = view.findViewById(R.id.linear_it_visited_count);
        linear_marketing_visited_count = view.findViewById(R.id.linear_marketing_visited_count);
        linear_accounting_visited_count = view.findViewById(R.id.linear_accounting_visited_count);
        linear_transportation_visited_count = view.findViewById(R.id.linear_transportation_visited_count);
        linear_building_visited_count = view.findViewById(R.id.linear_building_visited_count);
        linear_health_visited_count = view.findViewById(R.id.linear_health_visited_count);
        linear_education_visited_count = view.findViewById(R.id.linear_education_visited_count);
        linear_restaurant_visited_count = view.findViewById(R.id.linear_restaurant_visited_count);
        linear_tourism_visited_count = view.findViewById(R.id.linear_tourism_visited_count);
        linear_bank_visited_count = view.findViewById(R.id.linear_bank_visited_count);
        linear_students_visited_count = view.findViewById(R.id.linear_students_visited_count);
        linear_hr_visited_count = view.findViewById(R.id.linear_hr_visited_count);
        linear_law_visited_count = view.findViewById(R.id.linear_law_visited_count);
        linear_security_visited_count = view.findViewById(R.id.linear_security_visited_count);
        linear_administration_visited_count = view.findViewById(R.id.linear_administration_visited_count);
        linear_homestaff_visited_count = view.findViewById(R.id.linear_homestaff_visited_count);
        linear_repair_visited_count = view.findViewById(R.id.linear_repair_visited_count);
        linear_miscellaneous_visited_count = view.findViewById(R.id.linear_miscellaneous_visited_count);

        ((MainActivity) getLifecycleActivity()).getArrayList();

        // Each helper is built with the host activity as its context, which must be non-null while
        // onCreateView runs.
        mDataBaseHelperTypeVisitorsCount = new DataBaseHelperTypeVisitorsCount(getLifecycleActivity());
        Cursor data = mDataBaseHelperTypeVisitorsCount.getData();
        // The count table is read once, when the view is created. Labels are not refreshed by the
        // long-press handlers in this method.
        if (data.getCount()>0) {
            while (data.moveToNext()) {
                // Column 0 is the category code and column 1 is the count shown as text. Codes
                // match case-sensitively against the uppercase names below. A row with any other
                // code is skipped, and when a code appears twice the later row's value overwrites
                // the label. Column 0 must not hold null, because equals is called on it.
                if (data.getString(0).equals("IT")) {
                    it_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("MARKETING")) {
                    marketing_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("ACCOUNTING")) {
                    accounting_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("TRANSPORTATION")) {
                    transportation_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("BUILDING")) {
                    building_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("HEALTH")) {
                    health_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("RESTAURANT")) {
                    restaurant_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("EDUCATION")) {
                    education_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("TOURISM")) {
                    tourism_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("BANK")) {
                    bank_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("STUDENTS")) {
                    students_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("HR")) {
                    hr_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("LAW")) {
                    law_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("SECURITY")) {
                    security_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("ADMINISTRATIVE")) {
                    administration_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("HOMESTAFF")) {
                    homestaff_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("REPAIR")) {
                    repair_visited_count.setText(data.getString(1));
                } else if (data.getString(0).equals("MISCELLANEOUS")) {
                    miscellaneous_visited_count.setText(data.getString(1));
                }
            }
        }else{
            // INVISIBLE rather than GONE keeps each card's layout the same size whether or not a
            // count is shown.
            linear_it_visited_count.setVisibility(View.INVISIBLE);
            linear_marketing_visited_count.setVisibility(View.INVISIBLE);
            linear_accounting_visited_count.setVisibility(View.INVISIBLE);
            linear_transportation_visited_count.setVisibility(View.INVISIBLE);
            linear_building_visited_count.setVisibility(View.INVISIBLE);
            linear_health_visited_count.setVisibility(View.INVISIBLE);
            linear_building_visited_count.setVisibility(View.INVISIBLE);
            linear_education_visited_count.setVisibility(View.INVISIBLE);
            linear_tourism_visited_count.setVisibility(View.INVISIBLE);
            linear_bank_visited_count.setVisibility(View.INVISIBLE);
            linear_students_visited_count.setVisibility(View.INVISIBLE);
            linear_hr_visited_count.setVisibility(View.INVISIBLE);
            linear_law_visited_count.setVisibility(View.INVISIBLE);
            linear_restaurant_visited_count.setVisibility(View.INVISIBLE);
            linear_security_visited_count.setVisibility(View.INVISIBLE);
            linear_administration_visited_count.setVisibility(View.INVISIBLE);
            linear_homestaff_visited_count.setVisibility(View.INVISIBLE);
            linear_repair_visited_count.setVisibility(View.INVISIBLE);
            linear_miscellaneous_visited_count.setVisibility(View.INVISIBLE);
        }

        // The default notification sound URI from the system settings. It is fed to the player
        // below rather than played through a Ringtone object.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Declared final so the anonymous Runnable and prepared-listener classes below can capture
        // it. One player instance is shared by every card's long-press handler for the life of
        // this view.
        final MediaPlayer mediaPlayer = new MediaPlayer();

        try {
            // Plays on the music stream, so the feedback sound follows media volume rather than
            // notification volume.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // requireActivity() throws IllegalStateException if the fragment is not attached. At
            // this point in onCreateView the fragment is attached.
            mediaPlayer.setDataSource(requireActivity(), uri);
        } catch (SecurityException | IOException e) {
            e.printStackTrace();
        }

        // A fresh helper is built here and again on every long-press that selects a category, each
        // time replacing the field's previous reference.
        mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
        // Every row is visited, but each pass overwrites chosen_category, so the last row's
        // category_code wins. With a null cursor or no rows, chosen_category keeps its initial "",
        // and the switch below then matches nothing.
        cursor = mDataBaseHelperNotifications.getCategory();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // getColumnIndex returns -1 when the cursor has no category_code column, and
                // getString(-1) then throws. The query behind getCategory must therefore include
                // that column.
                chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
            } while (cursor.moveToNext());
        }

        // Read before the category switch, so the call to unSubscribeToTopic with "ALL" is issued
        // before the stored category's topic call below.
        cursor1 = mDataBaseHelperNotifications.getNotificationStatus();
        if (cursor1 != null && cursor1.moveToFirst()) {
            do {
                notification_status                   = cursor1.getString(cursor1.getColumnIndex("on_off"));
                // The comparison is exact and case-sensitive. Only the string "false" triggers the
                // call, and any other value, including "False" or null, leaves topics untouched.
                // The call is made once for every row that reads "false".
                if (notification_status.equals("false")){
                    unSubscribeToTopic("ALL");
                }
            } while (cursor1.moveToNext());
        }
        // Unlike the loop above, this line calls getCount() without a null check, so
        // getNotificationStatus must return a cursor here. On first run, with no status row, a
        // "false" row is stored. Because the loop has already finished, that new row does not
        // trigger unSubscribeToTopic in this run.
        if (cursor1.getCount()==0){
            mDataBaseHelperNotifications.insertNotification("false");
        }

        // Mark the stored category and subscribe to its topic
        switch (chosen_category) {
            // Case labels must be the same uppercase codes used in the count table and passed to
            // the topic calls in the long-press handlers. An empty or unknown code shows no
            // indicator and makes no topic call. Each case makes one indicator visible, which sets
            // up the at-most-one-visible rule the long-press handlers keep.
            case "IT":
                notif_it.setVisibility(View.VISIBLE);
                // Called with the category code as its argument, after that category's indicator
                // is shown.
                subscribeToTopic1("IT");
                break;
            case "MARKETING":
                notif_marketing.setVisibility(View.VISIBLE);
                subscribeToTopic1("MARKETING");
                break;
            case "ACCOUNTING":
                notif_accounting.setVisibility(View.VISIBLE);
                subscribeToTopic1("ACCOUNTING");
                break;
            case "TRANSPORTATION":
                notif_transportation.setVisibility(View.VISIBLE);
                subscribeToTopic1("TRANSPORTATION");
                break;
            case "BUILDING":
                notif_building.setVisibility(View.VISIBLE);
                subscribeToTopic1("BUILDING");
                break;
            case "HEALTH":
                notif_health.setVisibility(View.VISIBLE);
                subscribeToTopic1("HEALTH");
                break;
            case "EDUCATION":
                notif_education.setVisibility(View.VISIBLE);
                subscribeToTopic1("EDUCATION");
                break;
            case "RESTAURANT":
                notif_restaurant.setVisibility(View.VISIBLE);
                subscribeToTopic1("RESTAURANT");
                break;
            case "TOURISM":
                notif_tourism.setVisibility(View.VISIBLE);
                subscribeToTopic1("TOURISM");
                break;
            case "BANK":
                notif_bank.setVisibility(View.VISIBLE);
                subscribeToTopic1("BANK");
                break;
            case "STUDENTS":
                notif_students.setVisibility(View.VISIBLE);
                subscribeToTopic1("STUDENTS");
                break;
            case "HR":
                notif_hr.setVisibility(View.VISIBLE);
                subscribeToTopic1("HR");
                break;
            case "LAW":
                notif_lawer.setVisibility(View.VISIBLE);
                subscribeToTopic1("LAW");
                break;
            case "SECURITY":
                notif_security.setVisibility(View.VISIBLE);
                subscribeToTopic1("SECURITY");
                break;
            case "ADMINISTRATIVE":
                notif_administrative.setVisibility(View.VISIBLE);
                subscribeToTopic1("ADMINISTRATIVE");
                break;
            case "HOMESTAFF":
                notif_homestaff.setVisibility(View.VISIBLE);
                subscribeToTopic1("HOMESTAFF");
                break;
            case "REPAIR":
                notif_repair.setVisibility(View.VISIBLE);
                subscribeToTopic1("REPAIR");
                break;
            case "MISCELLANEOUS":
                notif_miscellaneous.setVisibility(View.VISIBLE);
                subscribeToTopic1("MISCELLANEOUS");
                break;
        }

        // Long-pressing a card toggles it as the notification category. Selecting drops the stored
        // category's topic and subscribes to this card's topic, with vibration and sound.
        // Deselecting unsubscribes from this card's topic. Either way, the other cards' indicators
        // are hidden afterwards. The seventeen handlers below follow the same steps for their own
        // category.
        card_IT.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                // The progress bar appears first, so there is feedback before any database or
                // topic work runs.
                progressBarIT.setVisibility(View.VISIBLE);

                // The other cards are disabled so a further click or long-press on them does
                // nothing while this selection is under way. A disabled view receives neither
                // short nor long clicks. Nothing in this listener re-enables them.
                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Building.setEnabled(false);
                card_Education.setEnabled(false);
                card_Health.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_HR.setEnabled(false);
                card_Law.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Security.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Student.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_HR.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                // This card's indicator visibility is the selection test. If it is not VISIBLE,
                // the long-press selects IT. If it is VISIBLE, the long-press deselects it. This
                // listener only reads notif_it and never sets it, so whatever changes that
                // indicator happens outside this method.
                if (notif_it.getVisibility() != View.VISIBLE) {
                    // Posting queues the vibration and sound on the view's UI-thread queue, to run
                    // after this listener returns. The database read and the topic calls below
                    // therefore run before the feedback plays.
                    v.post(new Runnable() {
                        public void run() {

                            // Inside run(), the local v is the Vibrator and hides the View
                            // parameter of onLongClick with the same name. Any line added to this
                            // block that means the pressed card must not use v. vibrate(300)
                            // buzzes for 300 milliseconds and needs the VIBRATE permission in the
                            // manifest.
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            // Only the IT card starts the sound from the player's prepared
                            // callback. Every other card calls start() on the shared player
                            // directly. Each IT long-press installs a new listener, which replaces
                            // the previous one, so the player only ever holds the most recent
                            // listener.
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer player) {
                                    player.start();
                                }
                            });
                        }
                    });
                    // The stored category is read again at the moment of the press, not taken from
                    // the value found in onCreateView. This way it reflects the table after any
                    // earlier press in this same view. If the query gives no row, chosen_category
                    // keeps whatever it last held, which is "" only if nothing was ever read.
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // Order matters. The previously stored category goes to unSubscribeToTopic1
                    // before subscribeToTopic is called with "IT". When several category rows
                    // exist, only the last row's code is passed.
                    unSubscribeToTopic1(chosen_category);
                    // The topic string must match the code the stored category uses, here "IT", so
                    // that a later long-press on another card passes this same string to
                    // unSubscribeToTopic1.
                    subscribeToTopic("IT");
                } else {
                    // Deselect path. No database read and no feedback happen here, and the stored
                    // category row is not touched by this listener.
                    unSubscribeToTopic("IT");
                }
                // After the branch above, any other category's indicator still showing is hidden.
                // At most this card's indicator can then be left visible. Example: with HEALTH
                // shown, a long-press on IT takes the select branch for IT, then hides
                // notif_health here.
                if (notif_marketing.getVisibility() == View.VISIBLE || notif_accounting.getVisibility() == View.VISIBLE ||
                        notif_transportation.getVisibility()    == View.VISIBLE || notif_building.getVisibility()       == View.VISIBLE ||
                        notif_health.getVisibility()            == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_restaurant.getVisibility()        == View.VISIBLE || notif_tourism.getVisibility()        == View.VISIBLE ||
                        notif_bank.getVisibility()              == View.VISIBLE || notif_students.getVisibility()       == View.VISIBLE ||
                        notif_hr.getVisibility()                == View.VISIBLE || notif_lawer.getVisibility()          == View.VISIBLE ||
                        notif_security.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    // INVISIBLE keeps each indicator's layout space, so the cards do not shift
                    // when the selection moves. Hiding an indicator that is already hidden has no
                    // effect, which is why the whole list is hidden even if only one was showing.
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                // Returning true consumes the long press, so the short-tap onClick is not also
                // delivered when the finger lifts.
                return true;
            }
        });

        // Same steps as the IT card, for MARKETING. The sound starts by calling start() on the
        // shared player directly rather than through a prepared callback.
        card_Marketing.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarMARKETING.setVisibility(View.VISIBLE);

                card_Accounting.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_IT.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Building.setEnabled(false);
                card_Education.setEnabled(false);
                card_Health.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_HR.setEnabled(false);
                card_Law.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Security.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Student.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_HR.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                // notif_marketing is the selection test for this card. If it is hidden, the press
                // selects MARKETING, and if it is visible, the press deselects it.
                if (notif_marketing.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            // The local Vibrator v hides the View parameter v inside this run(),
                            // as in every card's handler.
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The previously stored category is dropped before MARKETING is added. If no
                    // category row is found, the last value held by chosen_category is passed.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("MARKETING");
                } else {
                    unSubscribeToTopic("MARKETING");
                }

                // Every indicator except this card's own is checked and then hidden. Example: with
                // BANK shown, a long-press on MARKETING leaves notif_bank INVISIBLE.
                if (notif_it.getVisibility() == View.VISIBLE || notif_accounting.getVisibility() == View.VISIBLE ||
                        notif_transportation.getVisibility()    == View.VISIBLE || notif_building.getVisibility()       == View.VISIBLE ||
                        notif_health.getVisibility()            == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_restaurant.getVisibility()        == View.VISIBLE || notif_tourism.getVisibility()        == View.VISIBLE ||
                        notif_bank.getVisibility()              == View.VISIBLE || notif_students.getVisibility()       == View.VISIBLE ||
                        notif_hr.getVisibility()                == View.VISIBLE || notif_lawer.getVisibility()          == View.VISIBLE ||
                        notif_security.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                // Consumes the long press so no short tap follows.
                return true;
            }
        });

        // Same steps as the IT card, for ACCOUNTING.
        card_Accounting.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarACCOUNTING.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_IT.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Building.setEnabled(false);
                card_Education.setEnabled(false);
                card_Health.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_HR.setEnabled(false);
                card_Law.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Security.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Student.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_HR.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                if (notif_accounting.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            // This card uses requireActivity() inside the posted task, which
                            // throws IllegalStateException if the fragment has been detached by
                            // the time the task runs. Most other cards use getLifecycleActivity()
                            // here.
                            Vibrator v                   = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));

                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped first, then ACCOUNTING is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("ACCOUNTING");
                } else {
                    unSubscribeToTopic("ACCOUNTING");
                }
                // Hides every indicator except notif_accounting, so that only this card's
                // indicator can stay visible.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_transportation.getVisibility()    == View.VISIBLE || notif_building.getVisibility()       == View.VISIBLE ||
                        notif_health.getVisibility()            == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_restaurant.getVisibility()        == View.VISIBLE || notif_tourism.getVisibility()        == View.VISIBLE ||
                        notif_bank.getVisibility()              == View.VISIBLE || notif_students.getVisibility()       == View.VISIBLE ||
                        notif_hr.getVisibility()                == View.VISIBLE || notif_lawer.getVisibility()          == View.VISIBLE ||
                        notif_security.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });

        // Same steps as the IT card, for TRANSPORTATION.
        card_Transportation.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarTRANSPORTATION.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_IT.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Building.setEnabled(false);
                card_Education.setEnabled(false);
                card_Health.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_HR.setEnabled(false);
                card_Law.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Security.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Student.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_HR.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                if (notif_transportation.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            // This card also uses requireActivity() in its posted task, so the
                            // task throws if it runs after the fragment is detached.
                            Vibrator v                   = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped before TRANSPORTATION is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("TRANSPORTATION");
                } else {
                    unSubscribeToTopic("TRANSPORTATION");
                }
                // Hides every indicator except notif_transportation.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_accounting.getVisibility() == View.VISIBLE || notif_building.getVisibility()       == View.VISIBLE ||
                        notif_health.getVisibility()            == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_restaurant.getVisibility()        == View.VISIBLE || notif_tourism.getVisibility()        == View.VISIBLE ||
                        notif_bank.getVisibility()              == View.VISIBLE || notif_students.getVisibility()       == View.VISIBLE ||
                        notif_hr.getVisibility()                == View.VISIBLE || notif_lawer.getVisibility()          == View.VISIBLE ||
                        notif_security.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });

        // Same steps as the IT card, for BUILDING.
        card_Building.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarBUILDING.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_IT.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_Education.setEnabled(false);
                card_Health.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_HR.setEnabled(false);
                card_Law.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Security.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Student.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_HR.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                if (notif_building.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped before BUILDING is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("BUILDING");
                } else {
                    unSubscribeToTopic("BUILDING");
                }
                // Hides every indicator except notif_building.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_accounting.getVisibility() == View.VISIBLE || notif_transportation.getVisibility()       == View.VISIBLE ||
                        notif_health.getVisibility()            == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_restaurant.getVisibility()        == View.VISIBLE || notif_tourism.getVisibility()        == View.VISIBLE ||
                        notif_bank.getVisibility()              == View.VISIBLE || notif_students.getVisibility()       == View.VISIBLE ||
                        notif_hr.getVisibility()                == View.VISIBLE || notif_lawer.getVisibility()          == View.VISIBLE ||
                        notif_security.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });

        // Same steps as the IT card, for HEALTH.
        card_Health.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarHEALTH.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_IT.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_Education.setEnabled(false);
                card_Building.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_HR.setEnabled(false);
                card_Law.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Security.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Student.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_HR.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                if (notif_health.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped before HEALTH is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("HEALTH");
                } else {
                    unSubscribeToTopic("HEALTH");
                }
                // Hides every indicator except notif_health.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_accounting.getVisibility() == View.VISIBLE || notif_transportation.getVisibility()       == View.VISIBLE ||
                        notif_building.getVisibility()          == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_restaurant.getVisibility()        == View.VISIBLE || notif_tourism.getVisibility()        == View.VISIBLE ||
                        notif_bank.getVisibility()              == View.VISIBLE || notif_students.getVisibility()       == View.VISIBLE ||
                        notif_hr.getVisibility()                == View.VISIBLE || notif_lawer.getVisibility()          == View.VISIBLE ||
                        notif_security.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });

        // Same steps as the IT card, for RESTAURANT. Note that in the layout the restaurant card
        // sits between education and tourism, not in the field order.
        card_Restaurant.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarRESTAURANT.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_IT.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_Education.setEnabled(false);
                card_Building.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_HR.setEnabled(false);
                card_Law.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Security.setEnabled(false);
                card_Health.setEnabled(false);
                card_Student.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_HR.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                if (notif_restaurant.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped before RESTAURANT is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("RESTAURANT");
                } else {
                    unSubscribeToTopic("RESTAURANT");
                }
                // Hides every indicator except notif_restaurant.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_accounting.getVisibility() == View.VISIBLE || notif_transportation.getVisibility()       == View.VISIBLE ||
                        notif_building.getVisibility()          == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_health.getVisibility()        == View.VISIBLE || notif_tourism.getVisibility()        == View.VISIBLE ||
                        notif_bank.getVisibility()              == View.VISIBLE || notif_students.getVisibility()       == View.VISIBLE ||
                        notif_hr.getVisibility()                == View.VISIBLE || notif_lawer.getVisibility()          == View.VISIBLE ||
                        notif_security.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });

        // Same steps as the IT card, for TOURISM.
        card_Tourism.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarTOURISM.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_IT.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_Education.setEnabled(false);
                card_Building.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_HR.setEnabled(false);
                card_Law.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Security.setEnabled(false);
                card_Health.setEnabled(false);
                card_Student.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_HR.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                if (notif_tourism.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped before TOURISM is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("TOURISM");
                } else {
                    unSubscribeToTopic("TOURISM");
                }
                // Hides every indicator except notif_tourism.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_accounting.getVisibility() == View.VISIBLE || notif_transportation.getVisibility()       == View.VISIBLE ||
                        notif_building.getVisibility()          == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_health.getVisibility()        == View.VISIBLE || notif_restaurant.getVisibility()        == View.VISIBLE ||
                        notif_bank.getVisibility()              == View.VISIBLE || notif_students.getVisibility()       == View.VISIBLE ||
                        notif_hr.getVisibility()                == View.VISIBLE || notif_lawer.getVisibility()          == View.VISIBLE ||
                        notif_security.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });

        // Same steps as the IT card, for BANK.
        card_Bank.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarBANK.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_IT.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_Education.setEnabled(false);
                card_Building.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_Law.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Security.setEnabled(false);
                card_Health.setEnabled(false);
                card_Student.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_HR.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                if (notif_bank.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped before BANK is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("BANK");
                } else {
                    unSubscribeToTopic("BANK");
                }
                // Hides every indicator except notif_bank.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_accounting.getVisibility() == View.VISIBLE || notif_transportation.getVisibility()       == View.VISIBLE ||
                        notif_building.getVisibility()          == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_health.getVisibility()        == View.VISIBLE || notif_restaurant.getVisibility()        == View.VISIBLE ||
                        notif_tourism.getVisibility()           == View.VISIBLE || notif_students.getVisibility()       == View.VISIBLE ||
                        notif_hr.getVisibility()                == View.VISIBLE || notif_lawer.getVisibility()          == View.VISIBLE ||
                        notif_security.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });

        // Same steps as the IT card, for STUDENTS. The card field is card_Student and its layout
        // id is Students, while the topic and code are "STUDENTS".
        card_Student.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarSTUDENTS.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_IT.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_Education.setEnabled(false);
                card_Building.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_Law.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Security.setEnabled(false);
                card_Health.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_HR.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                if (notif_students.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped before STUDENTS is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("STUDENTS");
                } else {
                    unSubscribeToTopic("STUDENTS");
                }
                // Hides every indicator except notif_students.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_accounting.getVisibility() == View.VISIBLE || notif_transportation.getVisibility()       == View.VISIBLE ||
                        notif_building.getVisibility()          == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_health.getVisibility()        == View.VISIBLE || notif_restaurant.getVisibility()        == View.VISIBLE ||
                        notif_tourism.getVisibility()           == View.VISIBLE || notif_bank.getVisibility()           == View.VISIBLE ||
                        notif_hr.getVisibility()                == View.VISIBLE || notif_lawer.getVisibility()          == View.VISIBLE ||
                        notif_security.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });

        // Same steps as the IT card, for the HR code. The layout id of this card is
        // HumanResources, but the topic and the code are the short form "HR".
        card_HR.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarHR.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_IT.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_Education.setEnabled(false);
                card_Building.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_Law.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Security.setEnabled(false);
                card_Health.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                if (notif_hr.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped before HR is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("HR");
                } else {
                    unSubscribeToTopic("HR");
                }
                // Hides every indicator except notif_hr.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_accounting.getVisibility() == View.VISIBLE || notif_transportation.getVisibility()       == View.VISIBLE ||
                        notif_building.getVisibility()          == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_health.getVisibility()        == View.VISIBLE || notif_restaurant.getVisibility()        == View.VISIBLE ||
                        notif_tourism.getVisibility()           == View.VISIBLE || notif_bank.getVisibility()           == View.VISIBLE ||
                        notif_students.getVisibility()          == View.VISIBLE || notif_lawer.getVisibility()          == View.VISIBLE ||
                        notif_security.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });

        // Same steps as the IT card, for REPAIR.
        card_Repair.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarREPAIR.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_IT.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_Education.setEnabled(false);
                card_Building.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_Law.setEnabled(false);
                card_HR.setEnabled(false);
                card_Security.setEnabled(false);
                card_Health.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                if (notif_repair.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped before REPAIR is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("REPAIR");
                } else {
                    unSubscribeToTopic("REPAIR");
                }
                // Hides every indicator except notif_repair.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_accounting.getVisibility() == View.VISIBLE || notif_transportation.getVisibility()       == View.VISIBLE ||
                        notif_building.getVisibility()          == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_health.getVisibility()        == View.VISIBLE || notif_restaurant.getVisibility()        == View.VISIBLE ||
                        notif_tourism.getVisibility()           == View.VISIBLE || notif_bank.getVisibility()           == View.VISIBLE ||
                        notif_students.getVisibility()          == View.VISIBLE || notif_lawer.getVisibility()          == View.VISIBLE ||
                        notif_security.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_hr.getVisibility()             == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });

        // Same steps as the IT card, for EDUCATION.
        card_Education.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarEDUCATION.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_IT.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Building.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_Law.setEnabled(false);
                card_HR.setEnabled(false);
                card_Security.setEnabled(false);
                card_Health.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                if (notif_education.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped before EDUCATION is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("EDUCATION");
                } else {
                    unSubscribeToTopic("EDUCATION");
                }
                // Hides every indicator except notif_education.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_accounting.getVisibility() == View.VISIBLE || notif_transportation.getVisibility()       == View.VISIBLE ||
                        notif_building.getVisibility()          == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_health.getVisibility()        == View.VISIBLE || notif_restaurant.getVisibility()        == View.VISIBLE ||
                        notif_tourism.getVisibility()           == View.VISIBLE || notif_bank.getVisibility()           == View.VISIBLE ||
                        notif_students.getVisibility()          == View.VISIBLE || notif_lawer.getVisibility()          == View.VISIBLE ||
                        notif_security.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_hr.getVisibility()             == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });

        // Same steps as the IT card, for LAW. The indicator field is notif_lawer and the layout id
        // is Lawer, but the code and topic are "LAW".
        card_Law.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarLAW.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_IT.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Building.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_Education.setEnabled(false);
                card_HR.setEnabled(false);
                card_Security.setEnabled(false);
                card_Health.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                // notif_lawer is this card's selection test, so its field name and the "LAW" code
                // must stay paired.
                if (notif_lawer.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped before LAW is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("LAW");

                } else {
                    unSubscribeToTopic("LAW");
                }
                // Hides every indicator except notif_lawer.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_accounting.getVisibility() == View.VISIBLE || notif_transportation.getVisibility()       == View.VISIBLE ||
                        notif_building.getVisibility()          == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_health.getVisibility()        == View.VISIBLE || notif_restaurant.getVisibility()        == View.VISIBLE ||
                        notif_tourism.getVisibility()           == View.VISIBLE || notif_bank.getVisibility()           == View.VISIBLE ||
                        notif_students.getVisibility()          == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_security.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_hr.getVisibility()             == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });

        // Same steps as the IT card, for SECURITY.
        card_Security.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarSECURITY.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_IT.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Building.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_Education.setEnabled(false);
                card_HR.setEnabled(false);
                card_Law.setEnabled(false);
                card_Health.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                if (notif_security.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped before SECURITY is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("SECURITY");
                } else {
                    unSubscribeToTopic("SECURITY");
                }
                // Hides every indicator except notif_security.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_accounting.getVisibility() == View.VISIBLE || notif_transportation.getVisibility()       == View.VISIBLE ||
                        notif_building.getVisibility()          == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_health.getVisibility()        == View.VISIBLE || notif_restaurant.getVisibility()        == View.VISIBLE ||
                        notif_tourism.getVisibility()           == View.VISIBLE || notif_bank.getVisibility()           == View.VISIBLE ||
                        notif_students.getVisibility()          == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_lawer.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_hr.getVisibility() == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });

        // Same steps as the IT card, for ADMINISTRATIVE. The count label for this card is
        // administration_visited_count, but the code stays "ADMINISTRATIVE".
        card_Administrative.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarADMINISTRATIVE.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_IT.setEnabled(false);
                card_Security.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Building.setEnabled(false);
                card_HomeStaff.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_Education.setEnabled(false);
                card_HR.setEnabled(false);
                card_Law.setEnabled(false);
                card_Health.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                if (notif_administrative.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped before ADMINISTRATIVE is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("ADMINISTRATIVE");
                } else {
                    unSubscribeToTopic("ADMINISTRATIVE");
                }
                // Hides every indicator except notif_administrative.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_accounting.getVisibility() == View.VISIBLE || notif_transportation.getVisibility()       == View.VISIBLE ||
                        notif_building.getVisibility()          == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_health.getVisibility()        == View.VISIBLE || notif_restaurant.getVisibility()        == View.VISIBLE ||
                        notif_tourism.getVisibility()           == View.VISIBLE || notif_bank.getVisibility()           == View.VISIBLE ||
                        notif_students.getVisibility()          == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_lawer.getVisibility()          == View.VISIBLE || notif_security.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_hr.getVisibility() == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });

        // Same steps as the IT card, for HOMESTAFF.
        card_HomeStaff.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarHOMESTAFF.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_IT.setEnabled(false);
                card_Security.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Building.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_Education.setEnabled(false);
                card_HR.setEnabled(false);
                card_Law.setEnabled(false);
                card_Health.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                if (notif_homestaff.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped before HOMESTAFF is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("HOMESTAFF");
                } else {
                    unSubscribeToTopic("HOMESTAFF");
                }
                // Hides every indicator except notif_homestaff.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_accounting.getVisibility() == View.VISIBLE || notif_transportation.getVisibility()       == View.VISIBLE ||
                        notif_building.getVisibility()          == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_health.getVisibility()        == View.VISIBLE || notif_restaurant.getVisibility()        == View.VISIBLE ||
                        notif_tourism.getVisibility()           == View.VISIBLE || notif_bank.getVisibility()           == View.VISIBLE ||
                        notif_students.getVisibility()          == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_lawer.getVisibility()          == View.VISIBLE || notif_security.getVisibility() == View.VISIBLE ||
                        notif_administrative.getVisibility()         == View.VISIBLE || notif_hr.getVisibility() == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_miscellaneous.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });

        // Same steps as the IT card, for MISCELLANEOUS. The card field is spelled
        // card_Miscellanous, while the layout id, indicator and code use the full spelling.
        card_Miscellanous.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                progressBarMISCELLANEOUS.setVisibility(View.VISIBLE);

                card_Marketing.setEnabled(false);
                card_Accounting.setEnabled(false);
                card_IT.setEnabled(false);
                card_Security.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Transportation.setEnabled(false);
                card_Repair.setEnabled(false);
                card_Building.setEnabled(false);
                card_Administrative.setEnabled(false);
                card_Tourism.setEnabled(false);
                card_Education.setEnabled(false);
                card_HR.setEnabled(false);
                card_Law.setEnabled(false);
                card_Health.setEnabled(false);
                card_Bank.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_HomeStaff.setEnabled(false);

                if (notif_miscellaneous.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) getLifecycleActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // The stored category is dropped before MISCELLANEOUS is added.
                    unSubscribeToTopic1(chosen_category);
                    subscribeToTopic("MISCELLANEOUS");
                } else {
                    unSubscribeToTopic("MISCELLANEOUS");
                }
                // Hides every indicator except notif_miscellaneous, so at most this card's
                // indicator stays shown.
                if (notif_it.getVisibility() == View.VISIBLE || notif_marketing.getVisibility() == View.VISIBLE ||
                        notif_accounting.getVisibility() == View.VISIBLE || notif_transportation.getVisibility()       == View.VISIBLE ||
                        notif_building.getVisibility()          == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_health.getVisibility()        == View.VISIBLE || notif_restaurant.getVisibility()        == View.VISIBLE ||
                        notif_tourism.getVisibility()           == View.VISIBLE || notif_bank.getVisibility()           == View.VISIBLE ||
                        notif_students.getVisibility()          == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_lawer.getVisibility()          == View.VISIBLE || notif_security.getVisibility() == View.VISIBLE ||
                        notif_administrative.getVisibility()         == View.VISIBLE || notif_hr.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE) {
                    notif_it.setVisibility(View.INVISIBLE);
                    notif_marketing.setVisibility(View.INVISIBLE);
                    notif_accounting.setVisibility(View.INVISIBLE);
                    notif_transportation.setVisibility(View.INVISIBLE);
                    notif_building.setVisibility(View.INVISIBLE);
                    notif_repair.setVisibility(View.INVISIBLE);
                    notif_health.setVisibility(View.INVISIBLE);
                    notif_restaurant.setVisibility(View.INVISIBLE);
                    notif_tourism.setVisibility(View.INVISIBLE);
                    notif_bank.setVisibility(View.INVISIBLE);
                    notif_students.setVisibility(View.INVISIBLE);
                    notif_education.setVisibility(View.INVISIBLE);
                    notif_lawer.setVisibility(View.INVISIBLE);
                    notif_security.setVisibility(View.INVISIBLE);
                    notif_administrative.setVisibility(View.INVISIBLE);
                    notif_hr.setVisibility(View.INVISIBLE);
                    notif_homestaff.setVisibility(View.INVISIBLE);
                }

                return true;
            }
        });


        // The returned view is the one inflated at the top. Every listener above holds references
        // into it and into the shared player, so they only apply to this view instance.
        return view;
    }

}
