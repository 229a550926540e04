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

/**
 * Fragment that keeps one card, notification icon, progress bar and visited-count view per
 * category. These groups are declared side by side, so adding a category means adding a field to
 * each group.
 */
public class CategoriesFragment extends Fragment implements View.OnClickListener {

    /**
     * This value is also passed to the view model as its index in onCreate, so renaming it changes
     * that index as well.
     */
    private static final String TAG = "Categories";

    private static final int RC_SIGN_IN = 1;
    private MainActivity mInstance;
    private GoogleApiClient mGoogleApiClient;
    private GoogleSignInClient mGoogleSignInClient;
    private SignInButton mGoogleBtn;

    ProgressDialog mProgressDialog;

    Cursor cursor, cursor1;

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

    /**
     * Static, so every instance of this fragment shares one Document. It stays null until
     * something assigns it, and it keeps its value after any single fragment is destroyed.
     */
    static Document document = null;

    DataBaseHelperTypeVisitorsCount mDataBaseHelperTypeVisitorsCount;
    DataBaseHelperNotifications mDataBaseHelperNotifications;


    /**
     * Each key holds its own name as its value, for example POSITION is "POSITION". These keys are
     * static but not final, so assigning one changes it for every instance.
     */
    static String POSITION = "POSITION";
    static String DESCRIPTION = "DESCRIPTION";
    static String LINK = "LINK";
    static String EMPLOYER = "EMPLOYER";
    static String DEADLINE = "DEADLINE";
    static String POSTED = "POSTED";

    String chosen_category = "";
    String notification_status = "";

    FragmentTransaction fragmentTransaction;

    /**
     * Returns a fresh fragment with no arguments bundle, so any setup has to happen in the
     * lifecycle methods.
     */
    public static CategoriesFragment newInstance() {
        return new CategoriesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Fragment superclass must run first, or the framework throws when onCreate returns.
        // onCreate runs before the view is created, so setting the locale here comes before any
        // layout text is loaded.
        super.onCreate(savedInstanceState);

        // set language and labels
        ChangeLocalization.setLocale(getLifecycleActivity());

        // Passing this fragment as the owner scopes the view model to it. The view model survives
        // configuration changes, and it is not shared with the activity or with other fragments.
        pageViewModel = new ViewModelProvider(this).get(PageViewModel.class);
        pageViewModel.setIndex(TAG);
    }

}
