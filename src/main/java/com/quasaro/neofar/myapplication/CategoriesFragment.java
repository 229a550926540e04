/*
 * Shows eighteen job-category cards, each with a visit count, a notification indicator and a
 * progress bar, and lets the user pick one category whose push messages to follow through Firebase
 * Cloud Messaging topics. onCreateView binds every view, fills the counts from
 * DataBaseHelperTypeVisitorsCount, reads the stored category and on/off status from
 * DataBaseHelperNotifications, and restores the indicator and the subscription. A tap opens the
 * activity class IT with an int extra naming the category, and a long press toggles that card's
 * topic. subscribeToTopic, resubscribeToTopic, unSubscribeFromPreviousTopic and unSubscribeToTopic
 * share the cursor, helper, card, indicator and progress-bar fields and change views in task
 * callbacks. They write the stored category and status when a task succeeds, except
 * unSubscribeFromPreviousTopic, which writes at call time; onCreateView must run before any of
 * them, since all of them use those fields.
 */
package com.quasaro.neofar.myapplication;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.nodes.Document;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import java.io.IOException;
import android.util.Log;
import android.widget.Toast;
import androidx.annotation.NonNull;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import android.content.Intent;

/**
 * Taps reach onClick because onCreateView registers this fragment as the click listener of every
 * card. Each long press goes to that card's own anonymous listener, also built in onCreateView,
 * and those listeners return true so that a long press is not also handled as a tap.
 */
public class CategoriesFragment extends Fragment implements View.OnClickListener {

    /**
     * Handed to pageViewModel.setIndex in onCreate; the Log calls in this class pass literal tags
     * rather than this constant.
     */
    private static final String TAG = "Categories";

    private static final int RC_SIGN_IN = 1;
    private MainActivity mInstance;
    private GoogleApiClient mGoogleApiClient;
    private GoogleSignInClient mGoogleSignInClient;
    private SignInButton mGoogleBtn;

    ProgressDialog mProgressDialog;

    /**
     * Shared state. cursor holds the latest getCategory() result, set in onCreateView and again by
     * every long press that subscribes; the callbacks of subscribeToTopic and resubscribeToTopic
     * read its row count only when their task finishes, to choose between insert and update.
     * statusCursor is read only in onCreateView.
     */
    Cursor cursor, statusCursor;

    private DrawerLayout mDrawerlayout;
    private ToolbarWidgetWrapper mToolbar;
    private ActionBarDrawerToggle mToggle;
    private TextView txtNavigationName;
    private TextView txtNavigationEmail;
    private TextView mTextMessage;
    private TextView textView;
    private View mainActivity;
    private View navHeader;
    private Context context;
    private ListView listView;
    private AdView mAdView;
    private MyHelperDB myHelperDB;
    private PageViewModel pageViewModel;

    View mHeaderView;
    NavigationView navigationView;

    /**
     * Show per-category visit counts taken from column 1 of the visitors-count rows in
     * onCreateView. A view is set only when a row with its code exists, so a category without a
     * row is left as inflated.
     */
    TextView textViewUsername,
            textViewEmail,
            accounting_visited_count,
            administration_visited_count,
            education_visited_count,
            health_visited_count,
            homestaff_visited_count,
            hr_visited_count,
            marketing_visited_count,
            students_visited_count,
            security_visited_count,
            building_visited_count,
            repair_visited_count,
            bank_visited_count,
            restaurant_visited_count,
            tourism_visited_count;
    TextView txt_it_visited_count, law_visited_count,
            miscellaneous_visited_count,
            transportation_visited_count;
    TextView it_visited_count;

    /**
     * Containers around the count views. onCreateView makes all of them INVISIBLE when the
     * visitors-count table returns no rows, which hides the counts but keeps their space in each
     * card.
     */
    LinearLayout linear_it_visited_count;
    LinearLayout linear_law_visited_count;
    LinearLayout linear_miscellaneous_visited_count;
    LinearLayout linear_transportation_visited_count;
    LinearLayout linear_accounting_visited_count;
    LinearLayout linear_administration_visited_count;
    LinearLayout linear_education_visited_count;
    LinearLayout linear_health_visited_count;
    LinearLayout linear_homestaff_visited_count;
    LinearLayout linear_hr_visited_count;
    LinearLayout linear_marketing_visited_count;
    LinearLayout linear_students_visited_count;
    LinearLayout linear_security_visited_count;
    LinearLayout linear_building_visited_count;
    LinearLayout linear_repair_visited_count;
    LinearLayout linear_bank_visited_count;
    LinearLayout linear_restaurant_visited_count;
    LinearLayout linear_tourism_visited_count;

    /**
     * The eighteen category cards. Each has this fragment as click listener and its own long-press
     * listener; a long press disables cards, and the subscribe and unsubscribe paths enable all
     * eighteen again.
     */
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

    /**
     * A VISIBLE indicator marks the category the device is subscribed to. The long-press listeners
     * choose between subscribing and unsubscribing from this visibility alone, not from the
     * database, so any path that changes a subscription has to set the matching indicator as well.
     */
    ImageView notif_accounting;
    ImageView notif_administrative;
    ImageView notif_bank;
    ImageView notif_building;
    ImageView notif_education;
    ImageView notif_health;
    ImageView notif_homestaff;
    ImageView notif_hr;
    ImageView notif_it;
    ImageView notif_lawer;
    ImageView notif_marketing;
    ImageView notif_miscellaneous;
    ImageView notif_repair;
    ImageView notif_restaurant;
    ImageView notif_security;
    ImageView notif_students;
    ImageView notif_tourism;
    ImageView notif_transportation;

    /**
     * A card's long press shows its bar; only the callbacks of subscribeToTopic and
     * unSubscribeToTopic set it GONE again. resubscribeToTopic and unSubscribeFromPreviousTopic
     * never touch the progress bars.
     */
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

    private static final String Job_Tag = "my_job_tag";

    private SQLiteDatabase mSQLiteDB;
    private static final int JOB_ID = 100;

    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;

    private static final String CHANNEL_ID = "NEW_VACANCY_FOUND";


    ArrayList<HashMap<String, String>> arraylist;

    private ArrayList<HashMap<String, String>> arraylistTypeCount;

    ListViewAdapter adapter;

    private ArrayList<HashMap<String, String>> mDataset;

    private ArrayList<String> categoryList = new ArrayList<>();

    static Document document = null;

    /**
     * Both are created in onCreateView. mDataBaseHelperNotifications is replaced again on each
     * subscribing long press, and the subscription methods and their callbacks use whatever
     * instance the field holds when they run.
     */
    DataBaseHelperTypeVisitorsCount mDataBaseHelperTypeVisitorsCount;
    DataBaseHelperNotifications mDataBaseHelperNotifications;


    static String POSITION = "POSITION";
    static String DESCRIPTION = "DESCRIPTION";
    static String LINK = "LINK";
    static String EMPLOYER = "EMPLOYER";
    static String DEADLINE = "DEADLINE";
    static String POSTED = "POSTED";

    /**
     * The category code from the last row of getCategory(), as read in onCreateView or by the
     * latest subscribing long press. It is not reset before a read, so when the table has no row
     * it keeps its earlier value; its starting value matches no case of the switch in
     * onCreateView.
     */
    String chosen_category = "";
    /**
     * The "on_off" value of the last status row read in onCreateView. The code writes "true" after
     * a subscription succeeds and "false" when one is cleared.
     */
    String notification_status = "";

    FragmentTransaction fragmentTransaction;

    /**
     * Builds the fragment with no arguments bundle; everything it shows is read from the databases
     * in onCreateView.
     */
    public static CategoriesFragment newInstance() {
        return new CategoriesFragment();
    }

    /**
     * Applies the stored locale before any view is inflated, then gets a PageViewModel scoped to
     * this fragment, so the same instance comes back after a configuration change, and hands it
     * TAG.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set language and labels
        ChangeLocalization.setLocale(getLifecycleActivity());

        pageViewModel = new ViewModelProvider(this).get(PageViewModel.class);
        pageViewModel.setIndex(TAG);
    }


    /**
     * Builds the whole screen in one pass: finds every view, wires taps, fills visit counts,
     * prepares the shared sound, restores the saved status and category, then attaches the
     * long-press listeners. The lookups come first because every later step and every subscription
     * callback uses those fields; the long-press listeners come last, after the stored category's
     * indicator is shown, so the first long press already sees the restored state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager adds the returned view itself.
        View view = inflater.inflate(R.layout.categories_fragment, container, false);
        super.onCreate(savedInstanceState);
        // The locale change runs again on every view creation, not only once in onCreate.
        ChangeLocalization.setLocale(getLifecycleActivity());

        // Every lookup here must find its view before any listener or callback runs, because those
        // use the fields without null checks.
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


        // All cards share this fragment as click listener; onClick tells them apart by view id.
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

        notif_it = view.findViewById(R.id.notif_it);
        notif_marketing = view.findViewById(R.id.notif_marketing);
        notif_accounting = view.findViewById(R.id.notif_accounting);
        notif_transportation = view.findViewById(R.id.notif_transportation);
        notif_building = view.findViewById(R.id.notif_building);
        notif_health = view.findViewById(R.id.notif_health);
        notif_education = view.findViewById(R.id.notif_education);
        notif_restaurant = view.findViewById(R.id.notif_restaurant);
        notif_tourism = view.findViewById(R.id.notif_tourism);
        notif_bank = view.findViewById(R.id.notif_bank);
        notif_students = view.findViewById(R.id.notif_students);
        notif_hr = view.findViewById(R.id.notif_hr);
        notif_lawer = view.findViewById(R.id.notif_lawer);
        notif_security = view.findViewById(R.id.notif_security);
        notif_administrative = view.findViewById(R.id.notif_administrative);
        notif_homestaff = view.findViewById(R.id.notif_homestaff);
        notif_repair = view.findViewById(R.id.notif_repair);
        notif_miscellaneous = view.findViewById(R.id.notif_miscellaneous);

        it_visited_count = view.findViewById(R.id.it_visited_count);
        marketing_visited_count = view.findViewById(R.id.marketing_visited_count);
        accounting_visited_count = view.findViewById(R.id.accounting_visited_count);
        transportation_visited_count = view.findViewById(R.id.transportation_visited_count);
        building_visited_count = view.findViewById(R.id.building_visited_count);
        health_visited_count = view.findViewById(R.id.health_visited_count);
        restaurant_visited_count = view.findViewById(R.id.restaurant_visited_count);
        education_visited_count = view.findViewById(R.id.education_visited_count);
        tourism_visited_count = view.findViewById(R.id.tourism_visited_count);
        bank_visited_count = view.findViewById(R.id.bank_visited_count);
        students_visited_count = view.findViewById(R.id.students_visited_count);
        hr_visited_count = view.findViewById(R.id.hr_visited_count);
        law_visited_count = view.findViewById(R.id.law_visited_count);
        security_visited_count = view.findViewById(R.id.security_visited_count);
        administration_visited_count = view.findViewById(R.id.administration_visited_count);
        homestaff_visited_count = view.findViewById(R.id.homestaff_visited_count);
        repair_visited_count = view.findViewById(R.id.repair_visited_count);
        miscellaneous_visited_count = view.findViewById(R.id.miscellaneous_visited_count);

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

        // Each row of getData() is read as a category code in column 0 and a count string in
        // column 1.
        mDataBaseHelperTypeVisitorsCount = new DataBaseHelperTypeVisitorsCount(getLifecycleActivity());
        Cursor data = mDataBaseHelperTypeVisitorsCount.getData();
        // With rows present only the matching count views are filled and all containers stay
        // visible; with no rows every container is hidden in the else branch.
        if (data.getCount()>0) {
            while (data.moveToNext()) {
                // Codes are compared exactly and case-sensitively. A row ("BANK", "7") puts "7"
                // into bank_visited_count; a row whose code matches none of the eighteen is
                // skipped, and if two rows carry the same code the later one wins because its
                // setText runs last.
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
                    // The stored code "ADMINISTRATIVE" fills administration_visited_count; the
                    // view's name differs from the code.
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
            // INVISIBLE rather than GONE keeps each container's space, so the card layout does not
            // shift when no counts exist.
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

        // The device's default notification sound is the one sound every long press plays.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Declared final so the anonymous Runnable classes below can capture
        // it. One player instance is shared by every card's long-press handler for the life of
        // this view.
        final MediaPlayer mediaPlayer = new MediaPlayer();

        try {
            // Playback uses the music stream, so the media volume, not the notification volume,
            // sets how loud the long-press sound is.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // requireActivity throws IllegalStateException when the fragment is not attached;
            // during onCreateView it is attached.
            mediaPlayer.setDataSource(requireActivity(), uri);
            // Prepared once here, so each long-press can start the sound at once.
            mediaPlayer.prepare();
        } catch (SecurityException | IOException e) {
            // On failure the player stays unprepared and onCreateView carries on; nothing but the
            // stack trace reports it.
            e.printStackTrace();
        }

        // Reads every stored category row. The loop leaves chosen_category at the last row's code,
        // and the cursor stays in the field, where a later resubscribeToTopic callback counts its
        // rows.
        mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
        cursor = mDataBaseHelperNotifications.getCategory();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
            } while (cursor.moveToNext());
        }

        // Each status row holding "false" leads to unSubscribeToTopic("ALL"). That call can run
        // here because the cards, indicators and progress bars it uses have already been bound
        // above.
        statusCursor = mDataBaseHelperNotifications.getNotificationStatus();
        if (statusCursor != null && statusCursor.moveToFirst()) {
            do {
                notification_status                   = statusCursor.getString(statusCursor.getColumnIndex("on_off"));
                if (notification_status.equals("false")){
                    unSubscribeToTopic("ALL");
                }
            } while (statusCursor.moveToNext());
        }
        // With no status row yet, one is inserted with "false". If no category row exists either,
        // chosen_category keeps its starting value and the switch below shows no indicator.
        if (statusCursor.getCount()==0){
            mDataBaseHelperNotifications.insertNotification("false");
        }

        // Mark the stored category and subscribe to its topic
        switch (chosen_category) {
            // Indicators are set here at once, not in a callback, so a long press made before
            // resubscribeToTopic's task returns already sees this card as subscribed and takes the
            // unsubscribe path. Example: stored "HEALTH" shows notif_health and calls
            // resubscribeToTopic("HEALTH"); stored "NONE" matches no case, so every indicator
            // stays as inflated and nothing is requested.
            case "IT":
                notif_it.setVisibility(View.VISIBLE);
                resubscribeToTopic("IT");
                break;
            case "MARKETING":
                notif_marketing.setVisibility(View.VISIBLE);
                resubscribeToTopic("MARKETING");
                break;
            case "ACCOUNTING":
                notif_accounting.setVisibility(View.VISIBLE);
                resubscribeToTopic("ACCOUNTING");
                break;
            case "TRANSPORTATION":
                notif_transportation.setVisibility(View.VISIBLE);
                resubscribeToTopic("TRANSPORTATION");
                break;
            case "BUILDING":
                notif_building.setVisibility(View.VISIBLE);
                resubscribeToTopic("BUILDING");
                break;
            case "HEALTH":
                notif_health.setVisibility(View.VISIBLE);
                resubscribeToTopic("HEALTH");
                break;
            case "EDUCATION":
                notif_education.setVisibility(View.VISIBLE);
                resubscribeToTopic("EDUCATION");
                break;
            case "RESTAURANT":
                notif_restaurant.setVisibility(View.VISIBLE);
                resubscribeToTopic("RESTAURANT");
                break;
            case "TOURISM":
                notif_tourism.setVisibility(View.VISIBLE);
                resubscribeToTopic("TOURISM");
                break;
            case "BANK":
                notif_bank.setVisibility(View.VISIBLE);
                resubscribeToTopic("BANK");
                break;
            case "STUDENTS":
                notif_students.setVisibility(View.VISIBLE);
                resubscribeToTopic("STUDENTS");
                break;
            case "HR":
                notif_hr.setVisibility(View.VISIBLE);
                resubscribeToTopic("HR");
                break;
            case "LAW":
                notif_lawer.setVisibility(View.VISIBLE);
                resubscribeToTopic("LAW");
                break;
            case "SECURITY":
                notif_security.setVisibility(View.VISIBLE);
                resubscribeToTopic("SECURITY");
                break;
            case "ADMINISTRATIVE":
                notif_administrative.setVisibility(View.VISIBLE);
                resubscribeToTopic("ADMINISTRATIVE");
                break;
            case "HOMESTAFF":
                notif_homestaff.setVisibility(View.VISIBLE);
                resubscribeToTopic("HOMESTAFF");
                break;
            case "REPAIR":
                notif_repair.setVisibility(View.VISIBLE);
                resubscribeToTopic("REPAIR");
                break;
            case "MISCELLANEOUS":
                notif_miscellaneous.setVisibility(View.VISIBLE);
                resubscribeToTopic("MISCELLANEOUS");
                break;
        }

        // Long press on the IT card (view R.id.IT, indicator notif_it, bar progressBarIT, topic
        // and stored code "IT"; a tap on it sends type 1). If notif_it is not VISIBLE the device
        // is treated as not subscribed and its subscription moves to "IT"; otherwise "IT" is
        // cleared. The other seventeen listeners repeat these steps with their own views and
        // topic.
        card_IT.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                // The bar stays up until the callback of subscribeToTopic or unSubscribeToTopic
                // sets it GONE.
                progressBarIT.setVisibility(View.VISIBLE);

                // Disabled cards ignore taps and long presses, so no second toggle starts while
                // this one waits. subscribeToTopic's callback, unSubscribeToTopic, or a failed
                // unSubscribeFromPreviousTopic task enables all eighteen again.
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

                // Only the indicator's visibility is tested; what the database holds does not
                // change the branch.
                if (notif_it.getVisibility() != View.VISIBLE) {
                    // post queues the vibration and sound on the main thread, so they run after
                    // this listener returns and after the requests below have been sent. The
                    // unsubscribe branch has no feedback of this kind.
                    v.post(new Runnable() {
                        public void run() {

                            // Inside run(), the local v is the Vibrator and hides the View
                            // parameter of onLongClick with the same name. Any line added to this
                            // block that means the pressed card must not use v. vibrate(300)
                            // buzzes for 300 milliseconds and needs the VIBRATE permission in the
                            // manifest. The application context still serves it after the
                            // fragment is detached.
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            // The shared player was prepared in onCreateView, so the sound starts
                            // at once, as on every other card.
                            mediaPlayer.start();
                        }
                    });
                    // A new helper and cursor are taken here. This cursor is the one
                    // subscribeToTopic's callback counts later: with no category row it inserts,
                    // otherwise it updates. With no row the loop below does not run, and
                    // chosen_category keeps its value from onCreateView or an earlier press.
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));
                        } while (cursor.moveToNext());
                    }
                    // Order matters. The previously stored category goes to unSubscribeFromPreviousTopic
                    // before subscribeToTopic is called with "IT". When several category rows
                    // exist, only the last row's code is passed.
                    unSubscribeFromPreviousTopic(chosen_category);
                    // The topic string must match the code the stored category uses, here "IT", so
                    // that a later long-press on another card passes this same string to
                    // unSubscribeFromPreviousTopic.
                    subscribeToTopic("IT");
                } else {
                    // With notif_it visible the press turns the subscription off: no sound or
                    // vibration, and unSubscribeToTopic enables the cards again as soon as it is
                    // called, without waiting for the task.
                    unSubscribeToTopic("IT");
                }
                // Hides every other indicator whenever any of them is visible; when none is, the
                // writes are skipped, so the outcome is the same either way. The pressed card's
                // own indicator is left alone here: subscribeToTopic's callback shows it on the
                // subscribe path, and unSubscribeToTopic's callback hides it on the other.
                if (notif_marketing.getVisibility() == View.VISIBLE || notif_accounting.getVisibility() == View.VISIBLE ||
                        notif_transportation.getVisibility()    == View.VISIBLE || notif_building.getVisibility()       == View.VISIBLE ||
                        notif_health.getVisibility()            == View.VISIBLE || notif_education.getVisibility()      == View.VISIBLE ||
                        notif_restaurant.getVisibility()        == View.VISIBLE || notif_tourism.getVisibility()        == View.VISIBLE ||
                        notif_bank.getVisibility()              == View.VISIBLE || notif_students.getVisibility()       == View.VISIBLE ||
                        notif_hr.getVisibility()                == View.VISIBLE || notif_lawer.getVisibility()          == View.VISIBLE ||
                        notif_security.getVisibility()          == View.VISIBLE || notif_administrative.getVisibility() == View.VISIBLE ||
                        notif_homestaff.getVisibility()         == View.VISIBLE || notif_repair.getVisibility()         == View.VISIBLE ||
                        notif_miscellaneous.getVisibility()     == View.VISIBLE) {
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

                // Returning true consumes the long press, so onClick does not run for the same
                // gesture.
                return true;
            }
        });

        // Same steps for the Marketing card (R.id.Marketing, notif_marketing,
        // progressBarMARKETING, topic "MARKETING", tap type 2). Trace with "IT" stored: the block
        // below hides notif_it, unSubscribeFromPreviousTopic("IT") writes "false" and "NONE" at
        // once, and subscribeToTopic("MARKETING") sees at least one category row, so on success
        // its callback updates the row to "MARKETING", writes "true", shows notif_marketing and
        // enables the cards.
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

                // notif_marketing not shown means the device is treated as not subscribed to
                // "MARKETING", so this press subscribes.
                if (notif_marketing.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    // The stored code, not the visible indicators, decides which topic is left.
                    // With "NONE" stored, unSubscribeFromPreviousTopic still writes "false" and
                    // "NONE", but its callback switch hides nothing.
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("MARKETING");
                } else {
                    // A press on a Marketing card already marked leaves "MARKETING"; only a
                    // successful task then stores "false" and "NONE".
                    unSubscribeToTopic("MARKETING");
                }

                // The same clearing step as on the IT card, with notif_marketing left out of both
                // the test and the writes.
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

                return true;
            }
        });

        // Accounting card (R.id.Accounting, notif_accounting, progressBarACCOUNTING, topic
        // "ACCOUNTING", tap type 3). First subscription on a table with no category row: the loop
        // below does not run, subscribeToTopic's callback sees a count of 0 and calls
        // insertCategory("ACCOUNTING") instead of updateCategory, then writes "true".
        card_Accounting.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                // Shown at once; it goes GONE only in the callback of the request this press
                // sends.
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

                // A hidden notif_accounting sends this press down the subscribe path.
                if (notif_accounting.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(300);
                            mediaPlayer.start();
                        }});
                    // The cursor taken here replaces the one from onCreateView; only its row count
                    // matters to the later callback.
                    mDataBaseHelperNotifications = new DataBaseHelperNotifications(getLifecycleActivity());
                    cursor = mDataBaseHelperNotifications.getCategory();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            chosen_category                   = cursor.getString(cursor.getColumnIndex("category_code"));

                        } while (cursor.moveToNext());
                    }
                    // Must come before subscribeToTopic: its "false" and "NONE" writes happen
                    // immediately, and the subscribe callback can only overwrite them if it runs
                    // after them.
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("ACCOUNTING");
                } else {
                    // Accounting already marked: the press leaves "ACCOUNTING" and enables every
                    // card again straight away.
                    unSubscribeToTopic("ACCOUNTING");
                }
                // After this block only notif_accounting can still be visible.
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

        // Transportation card (R.id.Transportation, notif_transportation,
        // progressBarTRANSPORTATION, topic "TRANSPORTATION", tap type 4). If the subscribe task
        // fails, its callback still shows notif_transportation and hides the bar but stores
        // nothing, so the database keeps "false" and "NONE" from unSubscribeFromPreviousTopic, a
        // toast with toast_5 is shown, and after the view is rebuilt no indicator is restored.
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

                // The branch follows notif_transportation: after a failed subscribe the indicator
                // is visible, so the next press here takes the unsubscribe path.
                if (notif_transportation.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    // unSubscribeFromPreviousTopic makes its immediate writes through the helper
                    // assigned just above.
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("TRANSPORTATION");
                } else {
                    // unSubscribeToTopic's callback sets progressBarTRANSPORTATION GONE, closing
                    // the bar this press opened.
                    unSubscribeToTopic("TRANSPORTATION");
                }
                // This block changes the views now, while the tasks' callbacks change indicators
                // again later, so the final state is what those callbacks leave.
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

        // Building card (R.id.Building, notif_building, progressBarBUILDING, topic "BUILDING", tap
        // type 5). The sound comes from the one MediaPlayer built in onCreateView: start() on a
        // player that has finished plays again from the beginning, and while it is still playing
        // the call has no effect.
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

                // notif_building hidden: subscribe to "BUILDING".
                if (notif_building.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    // Leaves whatever the last category row names before joining "BUILDING".
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("BUILDING");
                } else {
                    // Building already marked: leave "BUILDING". The callback hides notif_building
                    // and progressBarBUILDING whatever the task's outcome.
                    unSubscribeToTopic("BUILDING");
                }
                // Clears every indicator except notif_building.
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

        // Health card (R.id.Health, notif_health, progressBarHEALTH, topic "HEALTH", tap type 6;
        // its count comes from the "HEALTH" row). A press while Health is marked clears it; the
        // next press, with notif_health hidden, subscribes again and plays the sound.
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

                // The same visibility test as on the other cards, here on notif_health.
                if (notif_health.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    // With a stored category other than "HEALTH", that topic's indicator is hidden
                    // twice, once by the block below now and once in
                    // unSubscribeFromPreviousTopic's callback.
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("HEALTH");
                } else {
                    // The unsubscribe request for "HEALTH" runs; on success the row becomes "NONE"
                    // and the status "false".
                    unSubscribeToTopic("HEALTH");
                }
                // Leaves only notif_health possibly visible.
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

        // Restaurant card (R.id.Restaurant, notif_restaurant, progressBarRESTAURANT, topic
        // "RESTAURANT", tap type 9). On the subscribe path the other cards stay disabled until
        // subscribeToTopic's callback runs; unSubscribeFromPreviousTopic's callback enables them
        // earlier only when its own task fails.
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

                // notif_restaurant decides whether this press subscribes or unsubscribes.
                if (notif_restaurant.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    unSubscribeFromPreviousTopic(chosen_category);
                    // The string must equal a case in the callback switches of subscribeToTopic
                    // and unSubscribeToTopic; with no matching case, neither indicator nor bar
                    // would change.
                    subscribeToTopic("RESTAURANT");
                } else {
                    // Restaurant already marked: leave "RESTAURANT".
                    unSubscribeToTopic("RESTAURANT");
                }
                // Hides the other indicators so that, once the callback shows notif_restaurant, it
                // is the only one visible.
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

        // Tourism card (R.id.Tourism, notif_tourism, progressBarTOURISM, topic "TOURISM", tap type
        // 10). Trace with "BANK" stored: notif_bank is hidden below, "BANK" is left, and a
        // successful "TOURISM" subscribe updates the row to "TOURISM" and shows notif_tourism.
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

                // notif_tourism not shown: subscribe.
                if (notif_tourism.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    // The previous category's own indicator is hidden again in this call's
                    // callback, after the block below has already hidden it.
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("TOURISM");
                } else {
                    // Tourism already marked: leave "TOURISM"; the cards are enabled again before
                    // that task ends.
                    unSubscribeToTopic("TOURISM");
                }
                // The block runs on both branches, after the requests are sent.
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

        // Bank card (R.id.Bank, notif_bank, progressBarBANK, topic "BANK", tap type 11; count from
        // the "BANK" row). On success a press stores "BANK" as the only category code and "true"
        // as status.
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

                // notif_bank hidden means this press subscribes to "BANK".
                if (notif_bank.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    // Leaves the stored category; if it is "NONE", the Firebase request still goes
                    // out for a topic with that name, and the callback's switch finds no case.
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("BANK");
                } else {
                    // Bank already marked: unsubscribe from "BANK".
                    unSubscribeToTopic("BANK");
                }
                // Leaves only notif_bank possibly visible.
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

        // Students card (R.id.Students, field card_Student, notif_students, progressBarSTUDENTS,
        // topic "STUDENTS", tap type 12).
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

                // notif_students not shown: subscribe to "STUDENTS".
                if (notif_students.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    // The last category row read above names the topic left here.
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("STUDENTS");
                } else {
                    // Students already marked: leave "STUDENTS"; only a successful task writes
                    // "false" and "NONE".
                    unSubscribeToTopic("STUDENTS");
                }
                // Clears every indicator but notif_students.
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

        // HR card (R.id.HumanResources, notif_hr, progressBarHR, topic "HR", tap type 13). The
        // topic "HR" is also the stored category code, so onCreateView's switch and
        // unSubscribeFromPreviousTopic recognise it after a restart.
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
                card_Student.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                // notif_hr hidden: subscribe to "HR".
                if (notif_hr.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    // The previous category is left before joining "HR"; the database reads "NONE"
                    // until the "HR" subscribe succeeds.
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("HR");
                } else {
                    // HR already marked: leave "HR".
                    unSubscribeToTopic("HR");
                }
                // Leaves only notif_hr possibly visible.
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

        // Repair card (R.id.Repair, notif_repair, progressBarREPAIR, topic "REPAIR", tap type 14).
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
                card_Student.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                // notif_repair not shown: subscribe to "REPAIR".
                if (notif_repair.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    // unSubscribeFromPreviousTopic writes "false" and "NONE" at once; the
                    // following subscribe's callback replaces them with "REPAIR" and "true" only
                    // if it succeeds.
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("REPAIR");
                } else {
                    // Repair already marked: leave "REPAIR"; its callback sets progressBarREPAIR
                    // GONE.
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

        // Education card (R.id.Education, notif_education, progressBarEDUCATION, topic
        // "EDUCATION", tap type 7).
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
                card_Student.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                // notif_education hidden: subscribe to "EDUCATION".
                if (notif_education.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    // Leaves the stored category first, then requests "EDUCATION".
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("EDUCATION");
                } else {
                    // Education already marked: leave "EDUCATION".
                    unSubscribeToTopic("EDUCATION");
                }
                // Leaves only notif_education possibly visible.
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

        // Law card (R.id.Lawer, indicator notif_lawer, bar progressBarLAW, topic and stored code
        // "LAW", tap type 15). The view names differ from the topic, so the callback switches map
        // the case "LAW" to notif_lawer and progressBarLAW.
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
                card_Student.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                // notif_lawer not shown: subscribe to "LAW".
                if (notif_lawer.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    // Leaves the stored category before joining "LAW".
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("LAW");

                } else {
                    // Law already marked: leave "LAW".
                    unSubscribeToTopic("LAW");
                }
                // Clears every indicator but notif_lawer.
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

        // Security card (R.id.Security, notif_security, progressBarSECURITY, topic "SECURITY", tap
        // type 16).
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
                card_Student.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                // notif_security hidden: subscribe to "SECURITY".
                if (notif_security.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    // The previous topic is left, and its stored values are reset at once.
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("SECURITY");
                } else {
                    // Security already marked: leave "SECURITY".
                    unSubscribeToTopic("SECURITY");
                }
                // Leaves only notif_security possibly visible.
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

        // Administrative card (R.id.Administrative, notif_administrative,
        // progressBarADMINISTRATIVE, topic "ADMINISTRATIVE", tap type 17; its count goes to
        // administration_visited_count).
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
                card_Student.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                // notif_administrative not shown: subscribe to "ADMINISTRATIVE".
                if (notif_administrative.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    // Leaves the stored category before joining "ADMINISTRATIVE".
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("ADMINISTRATIVE");
                } else {
                    // Administrative already marked: leave "ADMINISTRATIVE".
                    unSubscribeToTopic("ADMINISTRATIVE");
                }
                // Clears every indicator but notif_administrative.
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

        // HomeStaff card (R.id.HomeStaff, notif_homestaff, progressBarHOMESTAFF, topic
        // "HOMESTAFF", tap type 18, the highest type onClick sends).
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
                card_Student.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_Miscellanous.setEnabled(false);

                // notif_homestaff hidden: subscribe to "HOMESTAFF".
                if (notif_homestaff.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    // Leaves the stored category before joining "HOMESTAFF".
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("HOMESTAFF");
                } else {
                    // HomeStaff already marked: leave "HOMESTAFF".
                    unSubscribeToTopic("HOMESTAFF");
                }
                // Leaves only notif_homestaff possibly visible.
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

        // Miscellaneous card (R.id.Miscellaneous, field card_Miscellanous, notif_miscellaneous,
        // progressBarMISCELLANEOUS, topic "MISCELLANEOUS", tap type 8). The last card wired in
        // onCreateView; after this the view is returned with every listener in place.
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
                card_Student.setEnabled(false);
                card_Restaurant.setEnabled(false);
                card_HomeStaff.setEnabled(false);

                // notif_miscellaneous not shown: subscribe to "MISCELLANEOUS".
                if (notif_miscellaneous.getVisibility() != View.VISIBLE) {
                    v.post(new Runnable() {
                        public void run() {
                            Vibrator v                   = (Vibrator) AuthUI.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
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
                    // Leaves the stored category before joining "MISCELLANEOUS".
                    unSubscribeFromPreviousTopic(chosen_category);
                    subscribeToTopic("MISCELLANEOUS");
                } else {
                    // Miscellaneous already marked: leave "MISCELLANEOUS".
                    unSubscribeToTopic("MISCELLANEOUS");
                }
                // Hides every indicator except notif_miscellaneous.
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


        // The view goes back with all fields bound; resubscribeToTopic and unSubscribeToTopic
        // requests started above may still be pending.
        return view;
    }

    /**
     * Asks Firebase Cloud Messaging to add the device to topic and handles the result in the task
     * callback, on the main thread. It stores the topic on success, shows its indicator and hides
     * its progress bar whatever the outcome, enables all cards and, if the fragment is still
     * added, shows toast_4 on success or toast_5 on failure. The long-press listeners call it just
     * after unSubscribeFromPreviousTopic, whose immediate "false" and "NONE" writes this callback
     * overwrites on success.
     */
    public void subscribeToTopic(final String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // The cursor's row count picks insert or update. An empty cursor means no
                        // category row is stored yet. The cursor must be assigned before this
                        // callback runs, and the count is read when the callback fires, not when
                        // the subscription was requested. Only a subscription that succeeded is
                        // stored, with notifications on.
                        if (task.isSuccessful()) {
                            if (cursor.getCount() == 0) {
                                // Example: on a table that never held a category row, a first
                                // press on IT inserts "IT"; a later press on Bank finds that row
                                // and updates it to "BANK".
                                mDataBaseHelperNotifications.insertCategory(topic);
                            } else {
                                mDataBaseHelperNotifications.updateCategory(topic);
                            }
                            mDataBaseHelperNotifications.updateNotification("true");
                        }
                        // This switch runs on success and on failure, so after a failed task the
                        // indicator is shown although nothing was stored for it. A topic with no
                        // case here leaves every indicator and progress bar unchanged.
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

                        // The cards come back before the isAdded check, so they are enabled even
                        // when the fragment has left and no toast follows.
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
                        // A fragment left before the answer has no resources for the toast.
                        if (!isAdded()) {
                            return;
                        }
                        // getResources needs an attached fragment, which the check above ensures;
                        // toast_4 is shown on success and toast_5 replaces it on failure.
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
                        // The same text is logged under the tag SUBSCRIPTION.
                        Log.d("SUBSCRIPTION", msg);
                        // The toast uses the application context, which stays valid after the
                        // fragment has gone.
                        Toast.makeText(AuthUI.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                    }
                });
    }


        /**
         * Does the same as subscribeToTopic, but without touching progress bars and without a
         * toast. The icon is shown whatever the task's outcome, and the database is written only
         * when it succeeded.
         */
        public void resubscribeToTopic(final String topic) {
            // Called from onCreateView for the stored category, where cursor holds that category's
            // rows, so a successful task takes the update path. Example: stored "BANK" leads to
            // updateCategory("BANK") and updateNotification("true") in the callback.
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // onCreateView has already shown this indicator, so the visible state
                            // does not depend on this task.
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
                            // other count leads to update, and only a subscription that succeeded
                            // is stored. The cursor must already be set when the callback fires.
                            if (task.isSuccessful()) {
                                if (cursor.getCount() == 0) {
                                    mDataBaseHelperNotifications.insertCategory(topic);
                                } else {
                                    mDataBaseHelperNotifications.updateCategory(topic);
                                }
                                mDataBaseHelperNotifications.updateNotification("true");
                            }
                            // Both strings only go to the log; this method shows no toast.
                            String msg = "Subscribed";
                            if (!task.isSuccessful()) {
                                msg = "UnSubscribed";
                            }
                            Log.d("SUBSCRIPTION", msg);
                        }
                    });
            // These run when resubscribeToTopic is called, before its task finishes, not in the
            // callback.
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
     * Leaves the category stored before a new subscription: asks Firebase to remove the device
     * from topic, hides that topic's indicator in the callback, and at once stores "false" and
     * "NONE". The long-press listeners call it just before subscribeToTopic, so after a successful
     * unsubscribe the cards they disabled stay disabled until subscribeToTopic's callback enables
     * them; this callback enables them itself only on failure.
     */
    public void unSubscribeFromPreviousTopic(final String topic) {
        // For "ALL", every category topic is asked to be left first, each without a listener, so
        // their outcomes are not observed; the request below then also goes out for the topic
        // named ALL.
        if (topic.equals("ALL")) {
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
        // Only this task's outcome is observed.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Hides the previous category's indicator on success or failure; "NONE"
                        // and any other code without a case hide nothing.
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
                        // On success nothing is enabled here; the pending subscribeToTopic
                        // callback does that.
                        String msg = "UnSubscribed";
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
                        // The same message is logged under both tags.
                        Log.d("Categories", msg);
                        Log.d("SUBSCRIPTION", msg);
                    }
                });
        // These writes happen during the call, before either task finishes, so for a moment the
        // stored state says notifications off and no category. A successful subscribeToTopic
        // callback then writes the new topic and "true"; if that subscribe fails, these values
        // remain.
        mDataBaseHelperNotifications.updateNotification("false");
        mDataBaseHelperNotifications.updateCategory("NONE");
    }

    /**
     * Clears the subscription for one topic, or for every category when given "ALL". It
     * re-enables all eighteen cards, and once the unsubscribe succeeds it records that no category
     * is selected. All card, indicator, progress bar and database helper fields must already be
     * assigned: the cards are used synchronously, and the rest later, in the callback.
     */
    public  void unSubscribeToTopic(final String topic) {

        // For "ALL", every category topic is asked to be left without a listener, then the topic
        // literally named ALL is left below. Its switch has no "ALL" case, so no indicator or bar
        // changes, and only a success writes "false" and "NONE". This is the path onCreateView
        // takes for a "false" status row.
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

        // Only this task is observed; when it finishes, the topic's indicator is hidden and its
        // progress bar set GONE, success or not.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        switch (topic){
                            case "IT":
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

                        String msg ="" ;
                        // A failure is only logged: the stored category and status keep their
                        // values, even though the switch above has already hidden the indicator.
                        if (!task.isSuccessful()) {
                            msg = "Not Successful";
                        }else{
                            msg = "UnSubscribed" ;
                            // Only an unsubscribe that succeeded is stored as "false" and "NONE".
                            mDataBaseHelperNotifications.updateNotification("false");
                            mDataBaseHelperNotifications.updateCategory("NONE");
                        }
                        Log.d("Categories", msg);
                        Log.d("SUBSCRIPTION", msg);
                    }
                });

        // These run at call time, so every card is usable again before the unsubscribe task
        // finishes; the progress bar is what still shows that the request is pending.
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
     * Opens the activity class IT for every card, passing an int extra "type" that names the card.
     * Example: a tap on R.id.Bank starts IT with type 11. The numbers are set only here and are
     * separate from the topic strings, so a new card needs its own id case and a number not used
     * yet.
     */
    @Override
    public void onClick(View view) {
        // One Bundle per tap; each case puts a single "type" value and copies it into its intent
        // with putExtras.
        Bundle type = new Bundle() ;
        // A view id with no case starts nothing.
        switch (view.getId()) {
            case R.id.IT:
                Intent mIntentIT = new Intent(getLifecycleActivity(), IT.class) ;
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
            // The Miscellaneous card sends 8, between Education at 7 and Restaurant at 9.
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
            // The Students card sends 12.
            case R.id.Students:
                Intent mIntentStudent = new Intent(getLifecycleActivity(), IT.class) ;
                type.putInt("type",12);
                mIntentStudent.putExtras(type);
                startActivity(mIntentStudent);
                break ;
            // The HR card's view id is HumanResources; it sends 13.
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
            // The Law card's view id is Lawer; it sends 15.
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


    /**
     * The host activity of this fragment.
     */
    FragmentActivity getLifecycleActivity() {
        // getActivity returns null before the fragment is attached and after it is detached. The
        // cast in onCreateView also needs the host to be a MainActivity, or it throws
        // ClassCastException.
        return getActivity();
    }
}
