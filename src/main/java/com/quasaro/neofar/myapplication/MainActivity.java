/*
 * Main screen with a drawer toggle and a two-page ViewPager joined to the tab bar. Before the
 * activity is created, the stored night mode is applied. Page 0 is the categories fragment, and
 * page 1 is the search fragment, which receives its short-keyword message as an argument.
 * getArrayList supplies per-category visitor counts, taking them from the backend when possible
 * and otherwise from the local table. A successful fetch replaces that table.
 */
package com.quasaro.neofar.myapplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * The launcher: two tabs, the category cards and the keyword search, under the toolbar, with the
 * navigation drawer and the banner ad.
 */
public class MainActivity extends DrawerActivity {

    static final String URL_API_TYPE_VISITORS_COUNT = "https://jobs-api.example/mysql_api/get_type_visitors_count.php";

    private DrawerLayout mDrawerlayout;
    private ActionBarDrawerToggle mToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored night mode is applied before the activity is created, so it is not
        // recreated for it. Settings writes "true" or "false" under "nightMode".
        SharedPreferences sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Any stored value other than "true" or "false", including the empty default, leaves the
        // night mode as it was.
        String nightMode = sharedPref.getString("nightMode", "");
        if (nightMode.equals("true")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (nightMode.equals("false")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        setContentWithDrawer(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.app_name) + "</medium>"));

        mDrawerlayout = findViewById(R.id.drawer_main);
        // The toggle links the toolbar's hamburger to the drawer. syncState then sets the icon to
        // match the drawer's current open or closed state.
        mToggle = new ActionBarDrawerToggle(this, mDrawerlayout, toolbar, R.string.open, R.string.close);
        mDrawerlayout.addDrawerListener(mToggle);
        mToggle.syncState();

        final String[] titles = {getResources().getString(R.string.tab_text_1), getResources().getString(R.string.tab_text_2)};
        ViewPager viewPager = findViewById(R.id.view_pager);
        // With this behaviour only the visible page's fragment is moved to the resumed state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return CategoriesFragment.newInstance();
                }
                // The search page shows this text when the keyword is too short.
                SearchJobFragment fragment = SearchJobFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("SEARCH_CHECK_MSG", getResources().getString(R.string.search_check_msg));
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // Two pages, one per title, so getItem sees only positions 0 and 1.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    /** This is the main screen: its own drawer item only closes the drawer. */
    @Override
    boolean onDrawerItemSelected(int itemId) {
        mDrawerlayout.closeDrawers();
        // The main_menu item returns true without reaching the superclass; any other id is handled
        // by DrawerActivity.
        return itemId == R.id.main_menu || super.onDrawerItemSelected(itemId);
    }

    /**
     * Loads the visitor count of each category from the backend, stores them for the category
     * cards and returns them. When the backend can't be reached, the stored counts are kept and
     * returned.
     */
    public ArrayList<HashMap<String, String>> getArrayList() {
        DataBaseHelperTypeVisitorsCount dataBaseHelper = new DataBaseHelperTypeVisitorsCount(this);
        ArrayList<HashMap<String, String>> counts = null;
        try {
            // get waits on the calling thread for at most ten seconds. A timeout, an interruption
            // or a failure inside the task ends up in the catch, and counts stays null.
            counts = new LoadTypeVisitorsCount().execute(URL_API_TYPE_VISITORS_COUNT).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            Log.e("TYPE_VISITORS_COUNT", String.valueOf(e));
        }
        // An empty but non-null list also counts as success: it replaces the stored data and is
        // returned empty.
        if (counts != null) {
            dataBaseHelper.replaceData(counts);
            return counts;
        }
        counts = new ArrayList<>();
        android.database.Cursor data = dataBaseHelper.getData();
        while (data.moveToNext()) {
            HashMap<String, String> map = new HashMap<>();
            // The cursor is read by position: column 0 is the type and column 1 the count.
            map.put(DataBaseHelperTypeVisitorsCount.TYPE, data.getString(0));
            map.put(DataBaseHelperTypeVisitorsCount.COUNT, data.getString(1));
            counts.add(map);
        }
        data.close();
        return counts;
    }

    /** Reads the counts (TYPE, COUNT) from the backend, or null when that fails. */
    private static class LoadTypeVisitorsCount extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
        /**
         * Static, so the task holds no reference to the activity. It returns null on I/O or JSON
         * failure rather than a partial list.
         */
        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(String... urls) {
            try {
                URLConnection conn = new URL(urls[0]).openConnection();
                StringBuilder response = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    // readLine drops line breaks, so the body is joined into one string before it
                    // is parsed as JSON.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                }
                // The body must be a top-level JSON array. Each object must have TYPE and COUNT,
                // or getString throws and the whole result becomes null.
                JSONArray array = new JSONArray(response.toString());
                ArrayList<HashMap<String, String>> counts = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    map.put(DataBaseHelperTypeVisitorsCount.TYPE, json.getString("TYPE"));
                    map.put(DataBaseHelperTypeVisitorsCount.COUNT, json.getString("COUNT"));
                    counts.add(map);
                }
                return counts;
            } catch (java.io.IOException | JSONException e) {
                Log.e("TYPE_VISITORS_COUNT", String.valueOf(e));
                return null;
            }
        }
    }
}
