/*
 * Shows a two-level expandable list read from a local database, along with an ad banner, a toolbar
 * back arrow and a navigation drawer. onCreate prepares and opens the database through
 * DataBaseHelper, takes a group cursor from getBolmeData and hands it to the inner MyAdapter.
 * MyAdapter then asks getFesilData for each group's child rows, keyed by the group's _id. Tapping
 * a child row passes that row's database id to MaddeList. The helper stays open for the activity's
 * whole life and is closed in onDestroy, after the managed group cursor.
 */
package com.quasaro.neofar.myapplication;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class LaborLaw extends AppCompatActivity {

    ExpandableListView elvMain;
    /**
     * Created in onCreate and used both there and by MyAdapter for child queries, so it must stay
     * open until onDestroy.
     */
    DataBaseHelper dataBaseHelper=null;
    /**
     * Built over the group cursor; the child-click listener reads row ids back from it.
     */
    SimpleCursorTreeAdapter sctAdapter;

    ArrayList<String> childlist = new ArrayList<String>();

    private AdView mAdView;
    private DrawerLayout mDrawerlayout;
    private NavigationView navigationView;
    private TextView exp_list_child;
    private ActionBarDrawerToggle mToggle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        // Setting the locale before setContentView means the layout is inflated after the language
        // change.
        setContentView(R.layout.expandable_listview);

        mAdView =  findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //***********************************************Toolbar*****************************************
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.activity_laborLow) + "</medium>"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        //***********************************************Toolbar*****************************************


        mDrawerlayout = findViewById(R.id.drawer);
        exp_list_child = findViewById(android.R.id.text1);
        final NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                // Each case starts a new activity; the law item starts a fresh instance of this
                // same screen on top of the current one.
                switch (menuItem.getItemId()) {
                    case R.id.main_menu:
                        Intent intent = new Intent(LaborLaw.this, MainActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.calculator:
                        Intent intent3 = new Intent(LaborLaw.this, SelectCalculator.class);
                        startActivity(intent3);
                        break;
                    case R.id.law:
                        Intent intent4 = new Intent(LaborLaw.this, LaborLaw.class);
                        startActivity(intent4);
                        break;
                    case R.id.nav_offers:
                        Intent intent5 = new Intent(LaborLaw.this, Email.class);
                        startActivity(intent5);
                        break;
                    case R.id.nav_share:
                        Intent intentShare = new Intent();
                        intentShare.setAction(Intent.ACTION_SEND);
                        // The share body is the localized description followed by the store link,
                        // sent as text/plain through a chooser titled with the app name.
                        String shareBodyText =  getResources().getString(R.string.share_descr) + ": " + "https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication";
                        intentShare.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                        intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intentShare.putExtra(Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        intentShare.setType("text/plain");
                        startActivity(Intent.createChooser(intentShare, getResources().getText(R.string.app_name)));
                        break;
                    case R.id.website_ratings:
                        Intent intent7 = new Intent(LaborLaw.this, WebsiteRatings.class);
                        startActivity(intent7);
                        break;
                    case R.id.nav_info:
                        Intent intent8 = new Intent(LaborLaw.this, About.class);
                        startActivity(intent8);
                        break;
                    case R.id.nav_cabinet:
                        Intent intent11 = new Intent(LaborLaw.this, SettingsActivity.class);
                        startActivity(intent11);
                        break;
                    default:
                        break;
                }

                // Returning true for every item marks the tapped entry as the selected one in the
                // drawer.
                return true;
            }
        });


        dataBaseHelper = new DataBaseHelper(this);
        // A failure in prepareDatabase is only logged; execution continues to openDataBase
        // regardless, so any problem shows up there or in the queries that follow.
        try {
            dataBaseHelper.prepareDatabase();
        } catch (IOException ex) {
            Log.e(ContentValues.TAG, ex.getMessage());
        }
        dataBaseHelper.openDataBase();
        //Get data from Database for group elements

        HashMap<String,String> map = new HashMap<>();
        // Group rows; this cursor must include an _id column, which both CursorTreeAdapter and
        // getChildrenCursor read.
        Cursor myCursor = dataBaseHelper.getBolmeData();
        // startManagingCursor ties this cursor to the activity lifecycle, which deactivates,
        // requeries and finally closes it; that is why it is never closed by hand here.
        startManagingCursor(myCursor);

        // The desired columns need to be from the data base
        String[] grColumns = new String[] {"Description"};
        // Group rows bind Description into text2 of exp_list_group, and child rows bind Name into
        // text1 of exp_list_child; each from-array must match its to-array in length and order.
        int[] grTo = new int[] { android.R.id.text2 };

        // The desired columns need to be from the data base
        String[] chColumns = new String[] { "Name"};

        // The XML defined views which the data will be bound to
        int[] chTo = new int[] { android.R.id.text1};


        // Create the adapter using the cursor pointing to the desired data
        //as well as the layout information
        sctAdapter = new MyAdapter(LaborLaw.this,myCursor,R.layout.exp_list_group,

                grColumns, grTo, R.layout.exp_list_child, chColumns, chTo);

        elvMain= findViewById(R.id.elvMain);
        elvMain.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view,
                                        int groupPosition, int childPosition, long id) {


                // getChildId returns the _id of the child row at that position in the cursor from
                // getFesilData, so MaddeList receives a database row id, not a list position.
                Long maddeId=sctAdapter.getChildId(groupPosition, childPosition );


                Intent maddeIntent=new Intent(LaborLaw.this,MaddeList.class);
                maddeIntent.putExtra("FESIL_ID", maddeId);
                startActivity(maddeIntent);

                // Returning false reports the click as not consumed by this listener.
                return false;

            }
        });
// Set up our adapter
        elvMain.setAdapter( sctAdapter );
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // menu_main is a shared menu; ten of its items are hidden here, so the action bar shows
        // only the items not listed below.
        menu.findItem(R.id.db).setVisible(false);
        menu.findItem(R.id.search).setVisible(false);
        menu.findItem(R.id.settings).setVisible(false);
        menu.findItem(R.id.about).setVisible(false);
        menu.findItem(R.id.logout).setVisible(false);
        menu.findItem(R.id.law).setVisible(false);
        menu.findItem(R.id.share).setVisible(false);
        menu.findItem(R.id.save_post).setVisible(false);
        menu.findItem(R.id.sort).setVisible(false);
        menu.findItem(R.id.user_cabinet).setVisible(false);
        return true;
    }
    /**
     * Declared as an inner (non-static) class so that getChildrenCursor can reach the activity's
     * dataBaseHelper.
     */
    class MyAdapter extends SimpleCursorTreeAdapter{

        public MyAdapter(Context context, Cursor cursor, int groupLayout,
                         String[] groupFrom, int[] groupTo, int childLayout,
                         String[] childrenFrom, int[] childrenTo) {
            super(context, cursor, groupLayout, groupFrom, groupTo, childLayout,
                         childrenFrom, childrenTo);



        }

        @Override
        protected Cursor getChildrenCursor(Cursor groupCursor) {

        // getColumnIndex returns -1 if the group cursor has no _id column, and the getInt call
        // below would then fail.
        int groupId=groupCursor.getColumnIndex("_id");


            // The adapter calls this whenever it needs a group's children, for example when the
            // group is expanded; a group row with _id 3 gets exactly the rows returned by
            // getFesilData(3).
            return dataBaseHelper.getFesilData(groupCursor.getInt(groupId));
        }


        @Override
        public int getGroupCount() {
            return super.getGroupCount();
        }



    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar arrow behaves like the system back key and returns to the screen that
        // launched this one.
        onBackPressed();
        return true;
    }
    @Override
    public void onPause() {
        // The null check covers the case where onCreate never reached the adView assignment; the
        // banner is paused before super.onPause and resumed after super.onResume.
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
        // The helper is closed after super.onDestroy, which has already closed the managed group
        // cursor.
        dataBaseHelper.close();
    }

}
