/*
 * Lists the saved entries kept by DataBaseHelperMadde in a ListView, under a toolbar whose back
 * icon acts as the back button and beside a navigation drawer that opens other screens. onCreate
 * copies each database row into a map keyed by column name and hands the list to
 * ListViewAdapterSavedMadde. The banner ad follows the activity's pause, resume and destroy calls.
 */
package com.quasaro.neofar.myapplication;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;

public class SavedMaddeList extends AppCompatActivity {

    ListViewAdapterSavedMadde adapter;
    DataBaseHelperMadde mDataBaseHelperMadde;

    SpinKitView spinKitView;

    /**
     * Static key strings, reachable from other classes without an instance.
     */
    static String ID          = "ID";
    static String MADDE_LIST  = "MADDE_LIST";
    static String MADDE_NAME  = "MADDE_NAME";
    static String MADDE_DESC  = "MADDE_DESC";

    /**
     * One map per saved row, filled once in onCreate and shared with the adapter.
     */
    ArrayList<HashMap<String, String>> arraylist;
    private ListView listView;

    private DrawerLayout mDrawerlayout;
    private ActionBarDrawerToggle mToggle;
    private NavigationView navigationView;

    private TextView textView;

    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);

        // setLocale runs before setContentView, so whatever it changes is in place when the layout
        // is inflated.
        setContentView(R.layout.listview_main_saved_madde);


        // Admob:
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Database madde:
        mDataBaseHelperMadde = new DataBaseHelperMadde(this);

        // setting toolbar:
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is not set as the action bar; its navigation icon and the click listener
        // below make it work as a back button.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setTitle(Html.fromHtml("<small>" + getResources().getString(R.string.activity_savedMaddeList) + "</small>"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // navigation drawer:
        mDrawerlayout = findViewById(R.id.drawer);  // get the drawer layout
        // The toggle is created without the toolbar, so it is wired to the drawer only; syncState
        // runs here and again in onPostCreate.
        mToggle       = new ActionBarDrawerToggle(this, mDrawerlayout, R.string.open, R.string.close);

        mDrawerlayout.addDrawerListener(mToggle);

        navigationView = findViewById(R.id.navigation_view);   // setting the navigation view
        mToggle.syncState();

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                // Each drawer item starts its activity on top of this one; returning true marks
                // the item as handled.
                switch (menuItem.getItemId()) {
                    case R.id.main_menu:
                        Intent i = new Intent(SavedMaddeList.this, MainActivity.class);
                        startActivity(i);

                        break;
                    case R.id.calculator:
                        Intent calculator = new Intent(SavedMaddeList.this, SelectCalculator.class);
                        startActivity(calculator);

                        break;
                    case R.id.law:
                        Intent law = new Intent(SavedMaddeList.this, LaborLaw.class);
                        startActivity(law);

                        break;
                    // Shares a fixed plain-text message through a chooser titled with the app
                    // name.
                    case R.id.nav_share:
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, "Son vakansiyalar: https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        share.setType("text/plain");
                        startActivity(Intent.createChooser(share, getResources().getText(R.string.app_name)));

                        break;

                    case R.id.nav_cabinet:
                        Intent user = new Intent(SavedMaddeList.this, SettingsActivity.class);
                        startActivity(user);

                        break;

                    case R.id.nav_offers:
                        Intent mail = new Intent(SavedMaddeList.this, Email.class);
                        startActivity(mail);

                        break;
                    case R.id.website_ratings:
                        Intent ratings = new Intent(SavedMaddeList.this, WebsiteRatings.class);
                        startActivity(ratings);

                        break;
                    case R.id.nav_info:
                        Intent info = new Intent(SavedMaddeList.this, About.class);
                        startActivity(info);

                        break;
                }
                return true;
            }
        });

        // Spinkit:
        SpinKitView spinKit = findViewById(R.id.spin_kit);
        // The spinner is made visible before loading and set to gone once the adapter is attached,
        // all within onCreate.
        spinKit.setVisibility(View.VISIBLE);

        // adding records to listview:
        arraylist = new ArrayList<HashMap<String, String>>();
        // Columns 0 to 3 of each row become the ID, MADDE_ID, MADDE_NAME and MADDE_DESC entries of
        // a map.
        Cursor data = mDataBaseHelperMadde.getData();
            while (data.moveToNext()) {
                //Adds records to the listview as a string:
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("ID", data.getString(0));
                map.put("MADDE_ID", data.getString(1));
                map.put("MADDE_NAME", data.getString(2));
                map.put("MADDE_DESC", data.getString(3));
                arraylist.add(map);
            }
            // Closed once every row has been copied, since the adapter only reads the maps.
            data.close();

        listView = findViewById(R.id.listview);
        adapter = new ListViewAdapterSavedMadde(this, arraylist);
        listView.setAdapter(adapter);

        spinKit.setVisibility(View.GONE);
    }


   //############################# OTHERS ########################################

        //navigation menu, syncs the hamburger toggle:
        @Override
        protected void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);
            // Syncs again after the saved state is restored, so the drawer indicator matches
            // whether the drawer is open.
            mToggle.syncState();
        }



    // ###############################   ADMOB  #####################################

        // Called when leaving the activity
        @Override
        public void onPause() {
            // The ad is paused before the activity pauses and resumed after it resumes; the null
            // check covers an ad view that was never found.
            if (mAdView != null) {
                mAdView.pause();
            }
            super.onPause();
        }
        // Called when returning to the activity
        @Override
        public void onResume() {
            super.onResume();
            if (mAdView != null) {
                mAdView.resume();
            }
        }
        // Called before the activity is destroyed
        @Override
        public void onDestroy() {
            // Destroying the ad view before super.onDestroy releases it while the activity is
            // still alive.
            if (mAdView != null) {
                mAdView.destroy();
            }
            super.onDestroy();
        }



}
