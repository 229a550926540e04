/*
 * Builds the settings screen. The activity shows a banner ad, a toolbar with a back arrow and a
 * navigation drawer, then places MainPreferenceFragment into its content area. The fragment
 * restores saved language, night-mode, push and notification-category choices from the private
 * "MyPrefs" file and a notification database, writes changes back, and starts other screens or
 * outside apps through the static helpers at the bottom of the class. The static sharedPref field
 * is shared state: onCreate sets it before committing the fragment, and the fragment's listeners
 * read and write through it. Push and category choices are mirrored as Firebase Cloud Messaging
 * topic subscriptions.
 */
package com.quasaro.neofar.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.preference.SwitchPreference;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

/**
 * Hosts the preference fragment inside a drawer layout and holds the static helpers that the
 * fragment's listeners call, always passing the fragment's activity as the context.
 */
public class SettingsActivity extends AppCompatPreferenceActivity {
    /**
     * Switch whose summary onSharedPreferenceChanged sets to Enabled or Disabled; the fragment
     * works with its own local switch of the same name, not with this field.
     */
    public SwitchPreference PushOnOff;
    private static final String TAG = "SettingsActivity";
    private AdView mAdView;
    /**
     * Handle to the private "MyPrefs" file, static so the nested static fragment and its anonymous
     * listeners can reach it; assigned in onCreate and reassigned by the fragment's onCreate.
     */
    private static SharedPreferences sharedPref;
    private ActionBarDrawerToggle mToggle;
    private DrawerLayout mDrawerlayout;
    private TextView txtNavigationName;
    private TextView txtNavigationEmail;


    private View navHeader;

    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;


    static {
        // Runs once when the class loads, before any instance exists, so that vector drawables
        // referenced from resources can be inflated through AppCompat on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Apply the saved language


        ChangeLocalization.setLocale(this);


        // nav_frame supplies the ad view, toolbar, drawer, navigation view and the pref_main1
        // container looked up below, so it must be set before any findViewById call.
        setContentView(R.layout.nav_frame);

        // Load an ad into the AdMob banner view.
        mAdView = findViewById(R.id.adView);
        // A default request with no extra options; the view is then paused, resumed and destroyed
        // along with the activity in the lifecycle methods at the end of the class.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        setSupportActionBar(findViewById(R.id.toolbar));
        // The string is wrapped in tags and passed through Html.fromHtml, so the action bar
        // receives the parsed text rather than showing the tags as literal characters.
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.activity_settings) + "</medium>"));

        // back arrow on app bar
        Drawable drawable = AppCompatResources.getDrawable(this,R.drawable.abc_ic_ab_back_material);
        // Sets the up indicator to the AppCompat back arrow drawable; a press on it reaches
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // Assigned here, before the fragment is committed at the end of onCreate, because the
        // fragment's listeners read this static field when the user changes a setting.
        sharedPref = getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        mDrawerlayout = findViewById(R.id.drawer_main);
        // The toggle is created without a toolbar and registered as a drawer listener so it
        // follows open and close events; the two strings describe those actions for accessibility
        // services.
        mToggle = new ActionBarDrawerToggle(this,mDrawerlayout,R.string.open,R.string.close);
        mDrawerlayout.addDrawerListener(mToggle);
        NavigationView navigationView = findViewById(R.id.navigation_view);


        // Aligns the toggle's indicator with the drawer's current open or closed state after the
        // listener has been added.
        mToggle.syncState();

        mAuth = FirebaseAuth.getInstance();

        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();

            }
        };

        // The header is filled only on this path, for a signed-in user whose email is verified;
        // otherwise the name and website views keep the text from their layout.
        FirebaseUser user = mAuth.getCurrentUser();

        if (user != null && user.isEmailVerified()) {

            // Index 0 is the first header view declared for the navigation view; name and website
            // are looked up inside that header, not in the activity layout.
            navHeader = navigationView.getHeaderView(0);
            txtNavigationName = navHeader.findViewById(R.id.name);
            txtNavigationEmail = navHeader.findViewById(R.id.website);


            txtNavigationName.setText(user.getDisplayName());
            txtNavigationEmail.setText(user.getEmail());
        }



        // Each drawer item starts its screen on top of this one; nav_cabinet starts another
        // SettingsActivity instance rather than staying on this one. Returning true for every
        // item, including ids matched by no case, marks the item as handled.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {


                switch (item.getItemId()) {

                    case R.id.main_menu:
                        startActivity(new Intent(SettingsActivity.this, MainActivity.class));
                        break;
                    case R.id.nav_cabinet:
                        startActivity(new Intent(SettingsActivity.this, SettingsActivity.class));
                        break;
                    case R.id.nav_share:

                        // Plain-text send intent carrying the share description followed by the
                        // store listing address; it is offered through a chooser titled with the
                        // app name.
                        Intent shareIntent = new Intent();

                        // Set the Intent action to ACTION_SEND
                        shareIntent.setAction(Intent.ACTION_SEND);

                        //Set text to share with
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_descr)
                                + ": https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication");

                        //Grant read permission, set subject and type of data to share
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        shareIntent.setType("text/plain");

                        startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.app_name)));
                        break;

                    case R.id.nav_offers:
                        startActivity(new Intent(SettingsActivity.this, Email.class));
                        break;

                    case R.id.nav_info:
                        startActivity(new Intent(SettingsActivity.this, About.class));
                        break;
                    case R.id.website_ratings:
                        startActivity(new Intent(SettingsActivity.this, WebsiteRatings.class));
                        break;
                    case R.id.calculator:
                        startActivity(new Intent(SettingsActivity.this, SelectCalculator.class));
                        break;

                    case R.id.law:
                        startActivity(new Intent(SettingsActivity.this, LaborLaw.class));
                        break;
                }
                return true;
            }
        });




            // PreferenceFragment is a framework fragment, so it goes through getFragmentManager()
            // rather than the support manager; replace removes whatever the pref_main1 container
            // already holds before adding the new fragment.
            MainPreferenceFragment preferenceFragment = new MainPreferenceFragment();
            getFragmentManager().beginTransaction().replace(R.id.pref_main1, preferenceFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home arrow has its own action: it starts MainActivity and then closes this
        // screen through onBackPressed. Every item, home included, still goes on to the
        // superclass, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Open the main screen and leave the settings
                Intent i = new Intent(getApplication(), MainActivity.class);
                // The intent is started from the application context, which is not an activity, so
                // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to accept it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(i);
                onBackPressed();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Turns a new preference value into summary text and returns true so the value is stored. List
     * preferences show the entry label matching the value; ringtone preferences show the ringtone
     * title, leaving the summary as it was when the value is empty or the lookup returns null;
     * edit-text preferences change only for key_gallery_name; any other type shows the value's
     * string form.
     */
    private static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            // value must be non-null, since toString() is called on it before any type check.
            String stringValue = value.toString();

            if (preference instanceof ListPreference) {
                // For list preferences, look up the correct display value in
                // the preference's 'entries' list.
                ListPreference listPreference = (ListPreference) preference;
                // findIndexOfValue returns -1 when the value is not among the list's entry values,
                // and the summary is then cleared to null. Example: entry values {"a","b"} and
                // value "b" give index 1, so the summary becomes the second entry label.
                int index = listPreference.findIndexOfValue(stringValue);

                // Set the summary to reflect the new value.
                preference.setSummary(
                        index >= 0
                                ? listPreference.getEntries()[index]
                                : null);

            } else if (preference instanceof RingtonePreference) {
                // For ringtone preferences, look up the correct display value
                // using RingtoneManager.
                if (TextUtils.isEmpty(stringValue)) {
                    // Empty values correspond to 'silent' (no ringtone).

                } else {
                    // The string is parsed as a content URI; RingtoneManager returns null when it
                    // cannot resolve it, which is handled just below.
                    Ringtone ringtone = RingtoneManager.getRingtone(
                            preference.getContext(), Uri.parse(stringValue));

                    if (ringtone == null) {
                        // Leave the summary unchanged if there was a lookup error.

                    } else {
                        // Set the summary to reflect the new ringtone display
                        // name.
                        String name = ringtone.getTitle(preference.getContext());
                        preference.setSummary(name);
                    }
                }

            } else if (preference instanceof EditTextPreference) {
                // Only the key_gallery_name edit-text preference shows its raw text; other
                // edit-text preferences keep whatever summary they already had.
                if (preference.getKey().equals("key_gallery_name")) {
                    preference.setSummary(stringValue);
                }
            } else {
                // For all other preferences, set the summary to the value's
                // simple string representation.
                preference.setSummary(stringValue);
            }
            return true;
        }
    };

    /**
     * Binds a preference's summary to its value. More specifically, when the
     * preference's value is changed, its summary (line of text below the
     * preference title) is updated to reflect the value. The summary is also
     * immediately updated upon calling this method. The exact display format is
     * dependent on the type of preference.
     *
     * @see #sBindPreferenceSummaryToValueListener
     */
    private static void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);


        // Calls the listener once directly with the stored string so the summary is right before
        // any change. getString throws ClassCastException when the key holds a non-string value
        // such as a switch's boolean, so only string-valued preferences can be bound this way.
        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), ""));
    }



    /**
     * Builds the preference hierarchy from pref_main and attaches every listener in onCreate; its
     * actions go through the enclosing class's static helpers and its static sharedPref.
     */
    public static class MainPreferenceFragment extends PreferenceFragment {
        /**
         * Opened in onCreate to read the stored notification category that pre-selects the
         * category list.
         */
        DataBaseHelperNotifications mDataBaseHelperNotifications;
        /**
         * Category rows read in onCreate; closed there once the last row's value has been taken.
         */
        Cursor cursor;
        ReviewManager manager;

        static {
            // Same vector-drawable switch as the activity's, run when this nested class is loaded.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Must run first: every findPreference call below depends on the inflated hierarchy
            // and returns null for a key the XML does not define.
            addPreferencesFromResource(R.xml.pref_main);
            getActivity().setTheme(R.style.AppTheme);

            final PreferenceCategory prefCatNotification = (PreferenceCategory) findPreference("prefCatNotification");
            final PreferenceCategory prefCatSaved = (PreferenceCategory) findPreference("prefCatSaved");
            final PreferenceCategory employer_key = (PreferenceCategory) findPreference("employer_key");
            final PreferenceCategory prefCatLast = (PreferenceCategory) findPreference("prefCatLast");
            final PreferenceCategory prefCatShare = (PreferenceCategory) findPreference("prefCatShare");
            final PreferenceCategory prefCatLanguage = (PreferenceCategory) findPreference("prefCatLanguage");
            // Each category header gets its own layout resource in place of the default category
            // row.
            prefCatNotification.setLayoutResource(R.layout.preference_category_push_notif);
            prefCatSaved.setLayoutResource(R.layout.preference_category_saved);
            employer_key.setLayoutResource(R.layout.preference_category_employer);
            prefCatLast.setLayoutResource(R.layout.preference_category_last);
            prefCatShare.setLayoutResource(R.layout.preference_category_share);
            prefCatLanguage.setLayoutResource(R.layout.preference_category_language);




            ListPreference langauges = (ListPreference) findPreference("LanguageKey");
            if (langauges != null) {
                // Pre-selects the language stored under "language" in MyPrefs, the same key the
                // change listener below writes.
                SettingsActivity.sharedPref = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                String languages = SettingsActivity.sharedPref.getString("language", "");
                langauges.setValue( languages );

            }

            // setIconSpaceReserved exists only from API 26, hence the version check; on older
            // versions the icon set on the next line is still applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                langauges.setIconSpaceReserved( true );
            }
            langauges.setIcon( AppCompatResources.getDrawable( getActivity(), R.drawable.ic_baseline_language_24 ) );


            // Applies the choice at once: setLocale updates the resource configuration and
            // restarts this screen, then the code stores the value under "language" in MyPrefs,
            // which pre-selects the list on the next visit. Returning true lets the list persist
            // its own value as well.
            langauges.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    String languages = (String) newValue;
                    setLocale(getActivity(), languages);

                    SettingsActivity.sharedPref = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = SettingsActivity.sharedPref.edit();
                    editor.putString("language", languages);
                    editor.apply();


                    return true;


                }
            });

            // The night-mode choice is kept as the string "true" or "false" under nightMode in
            // MyPrefs, in addition to the switch's own persisted boolean.
            final SwitchPreference night_mode = (SwitchPreference) findPreference("night_mode");
            night_mode.setIcon( AppCompatResources.getDrawable( getActivity(), R.drawable.ic_baseline_nights_stay_24 ) );

            // Refreshes the static handle from this fragment's activity before the switch
            // listeners below write through it.
            SettingsActivity.sharedPref = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

            night_mode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The listener runs before the switch takes its new value, so isChecked()
                    // still reports the old state. Example: the switch is on and the user taps it;
                    // isChecked() is true, so the app switches to MODE_NIGHT_NO and stores
                    // "false".
                    if (night_mode.isChecked()) {
                        // setDefaultNightMode sets the mode for the whole app, not only for this
                        // screen.
                        AppCompatDelegate.setDefaultNightMode( AppCompatDelegate.MODE_NIGHT_NO);
                        SharedPreferences.Editor edit = SettingsActivity.sharedPref.edit();
                        edit.putString("nightMode", "false");
                        edit.apply();

                    } else {
                        AppCompatDelegate.setDefaultNightMode( AppCompatDelegate.MODE_NIGHT_YES);
                        SharedPreferences.Editor edit = SettingsActivity.sharedPref.edit();
                        edit.putString("nightMode", "true");
                        edit.apply();
                    }
                    return true;

                }
            });
            // Local switch bound to pref_push_on_off; inside this method it shadows the activity's
            // PushOnOff field.
            final SwitchPreference PushOnOff = (SwitchPreference) findPreference("pref_push_on_off");

            PushOnOff.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {


                    // As with night mode, isChecked() is the state before the tap. Turning off
                    // writes the switch's current state to the default preferences, stores "false"
                    // under push_on_off in MyPrefs, unchecks the switch and unsubscribes from the
                    // NEWS topic without telling the user how that ended.
                    if (PushOnOff.isChecked()) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                        editor.putBoolean("pref_push_on_off", PushOnOff.isChecked()).apply();
                        SharedPreferences.Editor editor1 = SettingsActivity.sharedPref.edit();
                        editor1.putString("push_on_off", "false");
                        editor1.apply();
                        PushOnOff.setChecked(false);
                        FirebaseMessaging.getInstance().unsubscribeFromTopic( "NEWS" ).addOnCompleteListener( new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                task.isSuccessful();
                            }
                        } );

                    } else {

                        // Turning on stores "true", checks the switch and subscribes to NEWS;
                        // toast_23 appears when the task completes, whether or not it succeeded.
                        SharedPreferences.Editor editor1 = SettingsActivity.sharedPref.edit();
                        editor1.putString( "push_on_off", "true" );
                        editor1.apply();
                        PushOnOff.setChecked(true);
                        // Bound to the activity, so the listener is dropped if the screen stops first.
                        FirebaseMessaging.getInstance().subscribeToTopic( "NEWS" ).addOnCompleteListener( getActivity(), new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                task.isSuccessful();
                                Toast.makeText( getActivity(), getActivity().getResources().getString( R.string.toast_23 ), Toast.LENGTH_LONG ).show();
                            }
                        } );

                    }


                    // Returning false tells the preference not to apply newValue itself; the
                    // setChecked calls above change the switch instead.
                    return false;
                }
            });


            // Reads every stored category row and keeps the last row's category_code; with no rows
            // or no cursor, c_category stays empty and the list is set to NONE.
            mDataBaseHelperNotifications = new DataBaseHelperNotifications( getActivity() );
            cursor = mDataBaseHelperNotifications.getCategory();

            String c_category = "";
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    c_category = cursor.getString( cursor.getColumnIndex( "category_code" ) );
                }
                while (cursor.moveToNext());

            }
            if (cursor != null) {
                cursor.close();
            }

            // The list starts on the stored category, so choosing that same category again leaves
            // everything unchanged in changeNotificationCategory.
            ListPreference number = (ListPreference) findPreference( "push_categories" );
            if (number != null) {
                if (c_category.equals( "" )) {
                    number.setValue( "NONE" );
                }else{
                    number.setValue(c_category);
                }
            }


            // Hands the new code to changeNotificationCategory, which updates the database and the
            // topic subscriptions; returning true lets the list store the value.
            number.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    String category_code = (String) newValue;


                    changeNotificationCategory(getActivity(), category_code);

                    return true;
                }
            });


            // Opens the app's store listing through openGooglePlay in whatever app handles the web
            // address.
            Preference prefGoogleRatePreference = (Preference) findPreference("prefGoogleRateKey");
            prefGoogleRatePreference.setIcon( AppCompatResources.getDrawable(getActivity(), R.drawable.ic_baseline_star_rate_24) );

            prefGoogleRatePreference.setOnPreferenceClickListener( new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    openGooglePlay( getActivity() );

                    return true;
                }
            } );

            // The share row runs sendFeedback, which offers the share description and store
            // address through a chooser.
            final Preference ShareKey = (Preference) findPreference("ShareKey");
            ShareKey.setIcon( AppCompatResources.getDrawable( getActivity(), R.drawable.ic_baseline_share_24 ) );

            ShareKey.setOnPreferenceClickListener( new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    sendFeedback( getActivity() );

                    return true;
                }
            } );

            // Opens the page in its app when possible, otherwise in a browser; see openFacebook.
            final Preference prefFacebookKey = (Preference) findPreference("prefFacebookKey");
            prefFacebookKey.setIcon( AppCompatResources.getDrawable( getActivity(), R.drawable.ic_baseline_facebook_24 ) );

            prefFacebookKey.setOnPreferenceClickListener( new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    openFacebook( getActivity() );

                    return true;
                }
            } );

            // Opens the web page through openInstagram, which has no app-specific path.
            final Preference prefInstagramKey = (Preference) findPreference("prefInstagramKey");
            prefInstagramKey.setIcon( AppCompatResources.getDrawable( getActivity(), R.drawable.ic_baseline_instagram_24 ) );

            prefInstagramKey.setOnPreferenceClickListener( new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    openInstagram( getActivity() );

                    return true;
                }
            } );

            // This and the next two rows each start their own list screen through the matching
            // static helper, with no checks.
            Preference SavedWrkKey = (Preference) findPreference("SavedWrkKey");
            SavedWrkKey.setOnPreferenceClickListener( new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SavedWrkList( getActivity() );

                    return true;
                }
            } );
            Preference SavedMadde = (Preference) findPreference("SavedMadde");
            SavedMadde.setOnPreferenceClickListener( new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SavedMaddeList( getActivity() );

                    return true;
                }
            } );

            Preference SavedSalary = (Preference) findPreference("SavedSalary");
            SavedSalary.setOnPreferenceClickListener( new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    SavedSalaryList( getActivity() );

                    return true;
                }
            } );

            // Starts the About screen, the same one the drawer's nav_info item opens.
            Preference InfoKey = (Preference) findPreference("InfoKey");
            InfoKey.setIcon( AppCompatResources.getDrawable( getActivity(), R.drawable.ic_baseline_info_24 ) );

            InfoKey.setOnPreferenceClickListener( new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AboutInfo( getActivity() );

                    return true;
                }
            } );

            Preference NewJobAd = (Preference) findPreference("NewJobAd");
            NewJobAd.setOnPreferenceClickListener( new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Warn when offline, then continue anyway
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity()
                            .getSystemService( Context.CONNECTIVITY_SERVICE )).getActiveNetworkInfo();
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable()) {
                        Toast.makeText( getActivity(), getActivity().getResources().getString( R.string.toast_3 ), Toast.LENGTH_LONG ).show();
                    }

                        // The stored email and password decide the path. If both are empty, a
                        // verified current user goes to ChoosePaymentType and anyone else to
                        // Login; otherwise the stored credentials are used to sign in, success
                        // leading to ChoosePaymentType and failure to Login.
                        String email = sharedPref.getString( "email", "" );
                        String password = sharedPref.getString( "password", "" );

                        FirebaseAuth auth = FirebaseAuth.getInstance();


                        // Only when both values are empty is the current session used; a stored
                        // email with an empty password, or the reverse, still goes to the sign-in
                        // call.
                        if (email.isEmpty() && password.isEmpty()) {
                            FirebaseAuth.AuthStateListener mAuthListener = new FirebaseAuth.AuthStateListener() {
                                @Override
                                public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                                    FirebaseUser user = firebaseAuth.getCurrentUser();
                                }
                            };

                            FirebaseUser user = auth.getCurrentUser();
                            if (user != null && user.isEmailVerified()) {
                                ChoosePaymentType( getActivity() );

                            } else {
                                CheckRegOrAddNewJob( getActivity() );

                            }

                        } else {

                            FirebaseUser user = auth.getCurrentUser();
                            // The completion listener is scoped to the activity, so if the screen
                            // stops before sign-in finishes, neither screen is opened.
                            auth.signInWithEmailAndPassword( email, password )
                                    .addOnCompleteListener( getActivity(), new OnCompleteListener<AuthResult>() {
                                        @Override
                                        public void onComplete(Task<AuthResult> task) {
                                            if (task.isSuccessful()) {
                                                ChoosePaymentType( getActivity() );
                                            }
                                            else{
                                                CheckRegOrAddNewJob( getActivity() );
                                            }
                                        }
                                    } );
                        }

                    return true;
                }
            } );
            final Preference HistJobAd = (Preference) findPreference("HistJobAd");
            HistJobAd.setOnPreferenceClickListener( new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Warn when offline, then continue anyway
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) getActivity()
                            .getSystemService( Context.CONNECTIVITY_SERVICE )).getActiveNetworkInfo();
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable()) {
                        Toast.makeText( getActivity(), getActivity().getResources().getString( R.string.toast_3 ), Toast.LENGTH_LONG ).show();
                    }

                        // Same decision as NewJobAd, except that a verified or freshly signed-in
                        // user goes to FillJobHistory instead of ChoosePaymentType, and a
                        // successful sign-in shows a toast first.
                        String email = sharedPref.getString( "email", "" );
                        String password = sharedPref.getString( "password", "" );

                        FirebaseAuth auth = FirebaseAuth.getInstance();

                        if (email.isEmpty() && password.isEmpty()) {
                            FirebaseAuth.AuthStateListener mAuthListener = new FirebaseAuth.AuthStateListener() {
                                @Override
                                public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                                    FirebaseUser user = firebaseAuth.getCurrentUser();
                                }
                            };


                            FirebaseUser user = auth.getCurrentUser();
                            if (user != null && user.isEmailVerified()) {
                                FillJobHist( getActivity() );
                            } else {
                                CheckRegOrAddNewJob( getActivity() );
                            }
                        } else {
                            FirebaseUser user = auth.getCurrentUser();
                            auth.signInWithEmailAndPassword( email, password )
                                    .addOnCompleteListener( getActivity(), new OnCompleteListener<AuthResult>() {
                                        @Override
                                        public void onComplete(Task<AuthResult> task) {
                                            if (task.isSuccessful()) {
                                                // Signed in, open the job history form

                                                Toast.makeText( getActivity(), "Signed in", Toast.LENGTH_LONG ).show();
                                                FillJobHist( getActivity() );

                                            } else {
                                                CheckRegOrAddNewJob( getActivity() );
                                            }
                                        }
                                    } );

                        }

                    return true;
                }
            } );



        }
    }

    /**
     * Sets the PushOnOff field's summary from the stored boolean for pref_push_on_off, which reads
     * as false, shown as Disabled, when the key is missing; other keys are ignored. key must be
     * non-null, since equals is called on it.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        if (key.equals( "pref_push_on_off" )) {
            Boolean switchPref = sharedPreferences.getBoolean( "pref_push_on_off", false );
            if (switchPref) {
                PushOnOff.setSummary( "Enabled" );

            }else{
                PushOnOff.setSummary("Disabled");
            }
        }




    }
    /**
     * Builds a plain-text send intent and opens a chooser titled with pref_choose_email_client.
     * body first holds the version name and is then overwritten with the share text; if the
     * package lookup throws, the catch leaves body null and the intent carries no text.
     */
    public static void sendFeedback(Context context) {
        String body = null;
        try {
            body = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            body = context.getResources().getString(R.string.share_descr)
                    + ": https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication";

        } catch (PackageManager.NameNotFoundException e) {
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Query from android app");
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.pref_choose_email_client)));

    }
    /**
     * Switches the notification category in the database and in the topic subscriptions; the
     * stored category is taken from the last row the cursor returns.
     */
    public static void changeNotificationCategory(Context context, String category_code) {

        DataBaseHelperNotifications mDataBaseHelperNotifications = new DataBaseHelperNotifications(context);

        Cursor cursor = mDataBaseHelperNotifications.getCategory();


        String c_category = "";
        if (cursor != null && cursor.moveToFirst()) {
            do {
                c_category = cursor.getString(cursor.getColumnIndex("category_code"));
            }
            while (cursor.moveToNext());

        }


        // Nothing changes when the chosen code equals the stored one. Otherwise the old topic is
        // left first; the database gets a row inserted if it had none, or updated if it had rows;
        // and for a code not containing NONE the notification flag is set to "true" and the new
        // topic subscribed. Example: stored A and chosen B mean unsubscribe A, store B, subscribe
        // B; chosen NONE means unsubscribe A and store NONE, with no subscription.
        if (!category_code.equals(c_category)) {
            unSubscribeToTopic(context, c_category);
            if (cursor.getCount() == 0) {

                mDataBaseHelperNotifications.insertCategory(category_code);

            } else {
                mDataBaseHelperNotifications.updateCategory(category_code);

            }
            if (!category_code.contains("NONE")) {
                String notification = "true";
                mDataBaseHelperNotifications.updateNotification(notification);
                subscribeToTopic(context, category_code);
            }
        }
        // Closed only after getCount above, because the row count decides between insert and
        // update.
        if (cursor != null) {
            cursor.close();
        }





    }
    /**
     * Starts SavedWrkList with the caller's context; the fragment passes its activity, so no
     * new-task flag is needed.
     */
    public static void SavedWrkList(Context context) {

        Intent intent = new Intent( context, SavedWrkList.class );
        context.startActivity( intent );
    }
    public static void SavedMaddeList(Context context) {

        Intent intent = new Intent( context, SavedMaddeList.class );
        context.startActivity( intent );
    }
    /**
     * The saved-salary row opens SalaryHistory.
     */
    public static void SavedSalaryList(Context context) {

        Intent intent = new Intent( context, SalaryHistory.class );
        context.startActivity( intent );
    }
    /**
     * Sends the user to Login; the job rows call it when there is no verified session and no
     * stored sign-in succeeds.
     */
    public static void CheckRegOrAddNewJob(Context context) {

        Intent intent = new Intent( context, Login.class );
        context.startActivity( intent );
    }
    /**
     * Opens the payment-type screen reached by a signed-in user from the new-job row.
     */
    public static void ChoosePaymentType(Context context) {

        Intent intent = new Intent( context, ChoosePaymentType.class );
        context.startActivity( intent );
    }
    /**
     * Opens the job history form reached by a signed-in user from the history row.
     */
    public static void FillJobHist(Context context) {

        Intent intent = new Intent( context, FillJobHistory.class );
        context.startActivity( intent );
    }
    public static void AboutInfo(Context context) {

        Intent intent = new Intent( context, About.class );
        context.startActivity( intent );
    }
    /**
     * Tries the app link first; startActivity throws ActivityNotFoundException when nothing
     * handles that scheme, and the catch then opens the web page instead.
     */
    public static void openFacebook(Context context) {

        try
        {
            context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "fb://page/000000000000000" ) ) );
        }
        catch(Exception e)
        {
            context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "https://www.facebook.com/example.page" ) ) );
        }

    }
    /**
     * Opens the web page with ACTION_VIEW; there is no fallback, so startActivity throws if no
     * installed app can view it.
     */
    public static void openInstagram(Context context) {

        Uri webpage = Uri.parse("https://www.instagram.com/example.page");
        context.startActivity( new Intent(Intent.ACTION_VIEW, webpage));

    }
    /**
     * Same store listing address that the share texts use.
     */
    public static void openGooglePlay(Context context) {

        Uri webpage =Uri.parse("https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication");
        context.startActivity( new Intent(Intent.ACTION_VIEW, webpage));

    }
    /**
     * Returns true only when an active network is both connected and available; otherwise it shows
     * toast_3 and returns false. The fragment's job rows repeat this check inline instead of
     * calling it.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService( Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;
        }
        Toast.makeText( context, context.getResources().getString( R.string.toast_3 ), Toast.LENGTH_LONG ).show();
        return false;
    }
    /**
     * context must be an Activity, since it is cast in order to finish it. Builds a Locale from
     * the language code, writes it into the resource configuration, then finishes the current
     * screen and starts a new SettingsActivity so every string reloads in the new language.
     */
    public static void setLocale(Context context, String lang) {
        Locale myLocale = new Locale( lang );
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration( conf, dm );
        Intent refresh = new Intent( context, SettingsActivity.class );
        ((Activity) context).finish();
        context.startActivity( refresh );


    }
    /**
     * Subscribes to the given topic and reports the outcome: toast_4 when the task succeeds,
     * toast_3 when it fails.
     */
    public static void subscribeToTopic(final Context context, String topic) {

        FirebaseMessaging.getInstance().subscribeToTopic( topic ).addOnCompleteListener( new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                String toastText = context.getResources().getString(R.string.toast_4);

                if (!task.isSuccessful()) {

                    toastText = context.getResources().getString(R.string.toast_3);
                }

                Toast.makeText( context, toastText, Toast.LENGTH_LONG ).show();
            }

        } );

    }
    /**
     * Leaves the given topic; the completion callback shows nothing to the user.
     */
    public static void unSubscribeToTopic(final Context context, String topic) {

        FirebaseMessaging.getInstance().unsubscribeFromTopic( topic ).addOnCompleteListener( new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                task.isSuccessful();
            }

        } );




    }





    /**
     * The ad is paused before the activity pauses, resumed after it resumes, and destroyed before
     * the activity is destroyed, so it is only active while the screen is in the foreground.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }



    }
