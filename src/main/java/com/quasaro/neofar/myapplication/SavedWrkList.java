/*
 * Shows the job posts saved in the local database as a list that the user can search by position,
 * sort by post date or salary, and filter by a salary range. onCreate reads every row into the
 * shared field arraylist and shows it newest first. The search box and the sort/filter dialog then
 * rebuild the adapter from that list. The sort methods reorder arraylist in place, so a later
 * search or filter sees the new order. filterSalary and the search build new lists and leave
 * arraylist whole, so each filter starts again from all saved posts. getNumbers turns free-text
 * salary strings into integers, and both the sorting and the filtering depend on it.
 */
package com.quasaro.neofar.myapplication;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The activity also carries a navigation drawer, a toolbar back arrow and a banner ad, and it
 * passes the ad through the pause, resume and destroy lifecycle calls.
 */
public class SavedWrkList extends AppCompatActivity {
    private NavigationView navigationView;
    private ListView listView;
    private DrawerLayout mDrawerlayout;
    private ActionBarDrawerToggle mToggle;
    private TextView textView;
    private Button DelBtn;
    private AdView mAdView;
    SpinKitView spinKitView;
    ListViewAdapterSavedWrk adapter;
    /**
     * Holds every saved post loaded in onCreate, with each row as a map keyed by the static key
     * strings below. It is the source for all later sorts, searches and filters.
     */
    ArrayList<HashMap<String, String>> arraylist;
    RadioButton radioButton, rb_1, rb_2, rb_3, rb_4;
    RadioGroup radioGroup;
    int v_choose_sorting, v_beg_sal, v_end_sal;
    TabHost tabHost;
    TabLayout tabLayout;
    TabHost.TabSpec tabSpec;
    Button btn_dialog;
    ImageButton cls_dialog;
    LinearLayout view;
    EditText et_min_salary, et_max_salary;
    final String LOG_TAG = "myLogs";
    DataBaseHelperWrkPosts mDataBaseHelperWrkPosts;
    /**
     * Created along with the activity, so it posts to the UI thread's looper and the delayed
     * search runnable can touch views directly.
     */
    Handler mHandler = new Handler();

    // Declare all variables to access from hashmap
    static String ID = "ID";
    static String TYPE = "TYPE";
    static String SOURCE = "SOURCE";
    static String POSITION = "POSITION";
    static String EMPLOYER = "EMPLOYER";
    static String SALARY = "SALARY";
    static String WEBSITE = "WEBSITE";
    static String LINK = "LINK";
    static String DETAILS = "DETAILS";
    static String DESCR = "DESCR";
    /**
     * The key string differs from the field name, so maps and adapters must use the field and not
     * the literal "POSTED".
     */
    static String POSTED = "POST_DATE";
    static String CITY = "CITY";
    static String DEADLINE = "DEADLINE";
    static String HOT = "HOT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout and strings are inflated in the chosen
        // language.
        ChangeLocalization.setLocale(this);
        setContentView(R.layout.listview_main_saved_wrk);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mDataBaseHelperWrkPosts = new DataBaseHelperWrkPosts(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material); //back button icon
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_menu_send);
        toolbar.setOverflowIcon(drawable);
        // Wraps the title in small tags and passes it through Html.fromHtml so it shows in a
        // reduced size.
        toolbar.setTitle(Html.fromHtml("<small>" + getResources().getString(R.string.activity_savedWrkList) + "</small>"));
        // The search and sort items of the options menu appear on this toolbar.
        setSupportActionBar(toolbar);
        // The navigation icon acts as a back button and does not open the drawer.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDrawerlayout = findViewById(R.id.drawer);
        ((NavigationView) findViewById(R.id.navigation_view)).setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each item starts its activity on top of this one without finishing it. Any id
                // not listed still returns true and does nothing.
                switch (item.getItemId()) {
                    case R.id.calculator:
                        Intent startChildActivityIntent = new Intent(SavedWrkList.this, SelectCalculator.class);
                        SavedWrkList.this.startActivity(startChildActivityIntent);
                        break;
                    case R.id.law:
                        Intent startChildActivityIntent2 = new Intent(SavedWrkList.this, LaborLaw.class);
                        SavedWrkList.this.startActivity(startChildActivityIntent2);
                        break;
                    case R.id.main_menu:
                        Intent startChildActivityIntent3 = new Intent(SavedWrkList.this, MainActivity.class);
                        SavedWrkList.this.startActivity(startChildActivityIntent3);
                        break;
                    case R.id.website_ratings:
                        Intent startChildActivityIntent5 = new Intent(SavedWrkList.this, WebsiteRatings.class);
                        SavedWrkList.this.startActivity(startChildActivityIntent5);
                        break;
                    case R.id.nav_cabinet:
                        Intent startChildActivityIntent10 = new Intent(SavedWrkList.this, SettingsActivity.class);
                        SavedWrkList.this.startActivity(startChildActivityIntent10);
                        break;
                    case R.id.nav_info:
                        Intent startChildActivityIntent12 = new Intent(SavedWrkList.this, About.class);
                        SavedWrkList.this.startActivity(startChildActivityIntent12);
                        break;
                    case R.id.nav_offers:
                        Intent startChildActivityIntent13 = new Intent(SavedWrkList.this, Email.class);
                        SavedWrkList.this.startActivity(startChildActivityIntent13);
                        break;
                    case R.id.nav_share:
                        // The shared text is a localized description followed by a fixed store
                        // address, sent as plain text through the system chooser.
                        String shareBody = getResources().getString(R.string.share_descr) + ": https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication";
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        String shareSubject = "Son vakansiyalar";
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                        sharingIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.app_name)));
                        break;

                }
                return true;
            }

        });

        spinKitView = findViewById(R.id.spin_kit);
        // The spinner is shown only while the blocking database read below runs. The read is
        // synchronous, so the spinner is hidden again before the frame is drawn.
        spinKitView.setVisibility(View.VISIBLE);

        arraylist = new ArrayList<HashMap<String, String>>();
        // Column positions are fixed: index 0 to 10 map in turn to ID, TYPE, SOURCE, POSITION,
        // EMPLOYER, SALARY, WEBSITE, LINK, DETAILS, POST_DATE and CITY. A change in the table's
        // column order would put values under the wrong keys.
        Cursor data = mDataBaseHelperWrkPosts.getData();
        while (data.moveToNext()) {
            // Creating new HashMap
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(ID, data.getString(0));
            map.put(TYPE, data.getString(1));
            map.put(SOURCE, data.getString(2));
            map.put(POSITION, data.getString(3));
            map.put(EMPLOYER, data.getString(4));
            map.put(SALARY, data.getString(5));
            map.put(WEBSITE, data.getString(6));
            map.put(LINK, data.getString(7));
            map.put(DETAILS, data.getString(8));
            map.put(POSTED, data.getString(9));
            map.put(CITY, data.getString(10));
            // adding HashList to ArrayList
            arraylist.add(map);
        }
        // The cursor is closed once all rows are copied into maps, so nothing later depends on it.
        data.close();
        listView = findViewById(R.id.listview);
        // The sort works in place and returns the same list, so arraylist itself is now in
        // newest-first order.
        ArrayList<HashMap<String, String>> filteredItems = setListOrderByName(arraylist);
        adapter = new ListViewAdapterSavedWrk(this, filteredItems);
        listView.setAdapter(adapter);
        spinKitView.setVisibility(View.GONE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

    }

    /**
     * Despite its name, this orders by POST_DATE exactly like setListOrderByDateDesc, and it
     * returns the same list it was given.
     */
    protected ArrayList<HashMap<String, String>> setListOrderByName(ArrayList<HashMap<String, String>> list) {

        // sorts by post date, newest first
        Collections.sort(list, new Comparator<HashMap<String, String>>() {
            // Each comparator owns its own formatter, so the formatter is not shared between
            // sorts. Dates must be in year-month-day form with dashes.
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd");

            @Override
            public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                Date dl = null, dr = null;
                try {
                    dl = f.parse(lhs.get(POSTED));
                    dr = f.parse(rhs.get(POSTED));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A post from a later day gets -1 and moves ahead. Posts from the same day compare
                // equal, and Collections.sort keeps their existing relative order because the sort
                // is stable.
                if (dl.getTime() != dr.getTime()){
                    return dl.getTime() > dr.getTime() ? -1 : 1;
                } else {
                    return 0;
                }



            }
        });
        return list;
    }

    /**
     * Reorders the given list in place so the newest POST_DATE comes first, then returns that same
     * list.
     */
    protected ArrayList<HashMap<String, String>> setListOrderByDateDesc(ArrayList<HashMap<String, String>> arraylist) {

        Collections.sort(arraylist, new Comparator<HashMap<String, String>>() {
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd");

            @Override
            public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                Date dl = null, dr = null;
                try {
                    dl = f.parse(lhs.get(POSTED));
                    dr = f.parse(rhs.get(POSTED));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // For example, if the left post is one day later than the right one, its time is
                // greater, -1 is returned and the left post stays first.
                if (dl.getTime() != dr.getTime()){
                    return dl.getTime() > dr.getTime() ? -1 : 1;
                } else {
                    return 0;
                }
            }
        });
        return arraylist;
    }

    /**
     * Reorders the given list in place so the oldest POST_DATE comes first, then returns that same
     * list.
     */
    protected ArrayList<HashMap<String, String>> setListOrderByDateAsc(ArrayList<HashMap<String, String>> arraylist) {

        Collections.sort(arraylist, new Comparator<HashMap<String, String>>() {
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd");

            @Override
            public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                Date dl = null, dr = null;
                try {
                    dl = f.parse(lhs.get(POSTED));
                    dr = f.parse(rhs.get(POSTED));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (dl.getTime() != dr.getTime()){
                    // This mirrors the descending rule. When the right post is later, the left one
                    // gets -1 and goes first, so earlier days lead.
                    return dr.getTime() > dl.getTime() ? -1 : 1;
                } else {
                    return 0;
                }

            }
        });
        return arraylist;
    }

    /**
     * Orders by the leading number of each SALARY string, highest first. A missing, empty or
     * digit-free salary counts as 0 and sinks to the end.
     */
    protected ArrayList<HashMap<String, String>> setListOrderBySalaryDesc(ArrayList<HashMap<String, String>> arraylist) {
        Collections.sort(arraylist, new Comparator<HashMap<String, String>>() {
            @Override
            public int compare(HashMap<String, String> hashMapFirst,
                               HashMap<String, String> hashMapSecond) {
                // getting salary from hashMapFirst and comparing with hashMapSecond
                String valueFirst = hashMapFirst.get(SALARY);
                String valueSecond = hashMapSecond.get(SALARY);

                // Only the first run of digits counts, so for "500 - 800" the key is 500 and the
                // upper end of a range plays no part.
                Integer filter_1 = getNumbers(valueFirst);
                Integer filter_2 = getNumbers(valueSecond);

                // The arguments are swapped to reverse the natural order. For salaries 300 and
                // 1200, 1200.compareTo(300) is positive, so 300 sorts after 1200.
                return filter_2.compareTo(filter_1);
            }
        });

        return arraylist;
    }

    /**
     * This is the ascending twin of setListOrderBySalaryDesc. Blank or digit-free salaries count
     * as 0, so they come first here.
     */
    protected ArrayList<HashMap<String, String>> setListOrderBySalaryAsc(ArrayList<HashMap<String, String>> arraylist) {
        Collections.sort(arraylist, new Comparator<HashMap<String, String>>() {
            @Override
            public int compare(HashMap<String, String> hashMapFirst,
                               HashMap<String, String> hashMapSecond) {
                // getting salary from hashMapFirst and comparing with hashMapSecond
                String valueFirst = hashMapFirst.get(SALARY);
                String valueSecond = hashMapSecond.get(SALARY);
                Integer filter_1 = getNumbers(valueFirst);
                Integer filter_2 = getNumbers(valueSecond);

                // For example, "1 200" and "300" become 1200 and 300, and the natural order puts
                // 300 first.
                return filter_1.compareTo(filter_2);
            }
        });

        return arraylist;
    }

    /**
     * Returns a new list of the posts whose salary fits between v_beg_sal and v_end_sal, both
     * bounds inclusive. Posts with no salary text are always left out, and the input list is not
     * changed.
     */
    protected ArrayList<HashMap<String, String>> filterSalary(ArrayList<HashMap<String, String>> arraylist, int v_beg_sal, int v_end_sal) {
        Map<String, String> map = new LinkedHashMap();
        ArrayList<HashMap<String, String>> filteredMap = new ArrayList<HashMap<String, String>>();
        filteredMap.clear();
        // Each row is scanned entry by entry. Only the entry whose key contains SALARY is tested,
        // so a row is added at most once.
        for (HashMap<String, String> mapEntrys1 : arraylist) {
            for (Map.Entry<String, String> e : mapEntrys1.entrySet()) {
                if (e.getKey().contains(SALARY)) {
                    if (e.getValue() != null && e.getValue() != "" && !e.getValue().isEmpty()) {
                        // A dash marks a range. Its lower end is the first number, and its upper
                        // end is the number after the last dash.
                        if (e.getValue().contains("-")) {
                            Integer filter_1 = getNumbers(e.getValue());
                            // For example, "500 - 1 000" gives 500 here and then 1000. Spaces are
                            // removed before the upper number is parsed.
                            Integer filter_2 = getNumbers(e.getValue().substring(e.getValue().lastIndexOf("-") + 1).replaceAll(" ", ""));
                            // With a filter of 800 to 2000, the range 500 to 1000 is kept because
                            // 1000 lies inside.
                            if ((filter_1 < v_beg_sal || v_end_sal < filter_1) && (filter_2 < v_beg_sal || v_end_sal < filter_2)) { // neither end of the salary range lies inside the filter
                                // A range that spans the whole filter is kept too.
                                if ((filter_1 <= v_beg_sal) && (v_end_sal <= filter_2)) {
                                    filteredMap.add(mapEntrys1);
                                }
                            } else {
                                filteredMap.add(mapEntrys1);
                            }

                        } else {
                            Integer filter_1 = getNumbers(e.getValue());
                            // A single salary passes only if it lies within both bounds. For
                            // example, "700" passes 0 to 800 but fails 0 to 500.
                            if (filter_1 >= v_beg_sal && v_end_sal >= filter_1) {
                                filteredMap.add(mapEntrys1);
                            }
                        }
                    }
                }
            }
        }

        return filteredMap;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The same menu resource is shared with other screens, so the search and sort items are
        // made visible here explicitly.
        menuInflater.inflate(R.menu.menu_main, menu);

        // setup bar elements visibility
        menu.findItem(R.id.search).setVisible(true);
        menu.findItem(R.id.sort).setVisible(true);

        MenuItem searchItem = menu.findItem(R.id.search);
        MenuItem sortItem = menu.findItem(R.id.sort);

        // The search item's action view must be declared as this SearchView class in the menu
        // resource, or the cast fails.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getResources().getText(R.string.tab_text_3));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {

                // Any pending search is cancelled first. Typing resets the 900 ms timer, so only
                // the text left in place for 900 ms is applied.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<HashMap<String, String>> filteredItems = new ArrayList<HashMap<String, String>>();
                        filteredItems.clear();
                        //loop through existing data and inspect each item
                        for (HashMap<String, String> mapEntrys1 : arraylist) {
                            for (HashMap.Entry<String, String> mapEntrys2 : mapEntrys1.entrySet()) {
                                // The match is a case-insensitive substring test on POSITION only.
                                // Empty text matches every post, which brings the full list back.
                                if (mapEntrys2.getKey().contains(POSITION) && mapEntrys2.getValue().toLowerCase().contains(newText.toLowerCase())) {
                                    filteredItems.add(mapEntrys1);
                                }
                            }
                            listView = findViewById(R.id.listview);
                            adapter = new ListViewAdapterSavedWrk(SavedWrkList.this, filteredItems);
                            listView.setAdapter(adapter);
                        }
                    }
                }, 900); //this value is in milli second.

                return true;
            }
        });

        sortItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // A fresh dialog layout is inflated each time Sort is tapped. The view, radio
                // button and edit-text fields are reassigned, so handlers always read the current
                // dialog.
                final AlertDialog.Builder builder = new AlertDialog.Builder(SavedWrkList.this);
                view = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog, null);
                builder.setView(view);
                // With no saved posts the dialog is never built, and only a toast is shown.
                if (!arraylist.isEmpty()) {
                    radioGroup = view.findViewById(R.id.radio_group);
                    // radio buttons
                    rb_1 = view.findViewById(R.id.radiobtn1);
                    rb_2 = view.findViewById(R.id.radiobtn2);
                    rb_3 = view.findViewById(R.id.radiobtn3);
                    rb_4 = view.findViewById(R.id.radiobtn4);

                    et_min_salary = view.findViewById(R.id.min_salary); // min salary
                    et_max_salary = view.findViewById(R.id.max_salary); // max salary

                    btn_dialog = view.findViewById(R.id.dialog_ok); // Ok button
                    cls_dialog = view.findViewById(R.id.close_dialog); // Close button
                    // The dialog must be created and shown before the tab host is set up, because
                    // the tabs live inside the inflated view.
                    final AlertDialog dialog = builder.create();

                    dialog.show();

                    tabHost = view.findViewById(R.id.tabHost);
                    // setup() is required before tabs can be added to a TabHost that is found in a
                    // layout rather than hosted by a TabActivity.
                    tabHost.setup();

                    // tab 1 sorting

                    tabSpec = tabHost.newTabSpec("tag1");
                    tabSpec.setContent(R.id.linearLayout); // Specify the id of associated content
                    tabSpec.setIndicator(getResources().getText(R.string.dialog_sort));
                    tabHost.addTab(tabSpec);

                    // tab 2 filtration

                    tabSpec = tabHost.newTabSpec("tag2");
                    tabSpec.setContent(R.id.linearLayout2);
                    tabSpec.setIndicator(getResources().getText(R.string.dialog_filter));
                    tabHost.addTab(tabSpec);

                    // The sorting tab is selected first, so the OK handler attached next serves
                    // sorting until the user switches tabs.
                    tabHost.setCurrentTab(0);

                    // tab 1 sorting "OK" button
                    if (tabHost.getCurrentTabTag() == "tag1") {
                        // Each branch sorts arraylist in place and rebuilds the adapter from it,
                        // so any earlier search or filter view is replaced by the full, reordered
                        // list. If no radio button is checked, OK does nothing and the dialog
                        // stays open.
                        btn_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (rb_1.isChecked()) {
                                    setListOrderByDateDesc(arraylist);
                                    adapter = new ListViewAdapterSavedWrk(SavedWrkList.this, arraylist);
                                    listView.setAdapter(adapter);
                                    dialog.cancel();
                                } else if (rb_2.isChecked()) {
                                    setListOrderByDateAsc(arraylist);
                                    adapter = new ListViewAdapterSavedWrk(SavedWrkList.this, arraylist);
                                    listView.setAdapter(adapter);
                                    dialog.cancel();
                                } else if (rb_3.isChecked()) {
                                    setListOrderBySalaryDesc(arraylist);
                                    adapter = new ListViewAdapterSavedWrk(SavedWrkList.this, arraylist);
                                    listView.setAdapter(adapter);
                                    dialog.cancel();
                                } else if (rb_4.isChecked()) {
                                    setListOrderBySalaryAsc(arraylist);
                                    adapter = new ListViewAdapterSavedWrk(SavedWrkList.this, arraylist);
                                    listView.setAdapter(adapter);
                                    dialog.cancel();
                                }
                            }
                        });
                    }


                    // OK is wired again on each tab change. setOnClickListener replaces the
                    // earlier handler, so the button acts for the tab shown last.
                    tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                        @Override
                        public void onTabChanged(String tabId) {
                            // clearFocus takes focus off the salary fields when the user returns
                            // to sorting.
                            if (tabId.equals("tag1")) {
                                view.clearFocus();
                                btn_dialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (rb_1.isChecked()) {
                                            setListOrderByDateDesc(arraylist);
                                            adapter = new ListViewAdapterSavedWrk(SavedWrkList.this, arraylist);
                                            listView.setAdapter(adapter);
                                            dialog.cancel();
                                        } else if (rb_2.isChecked()) {
                                            setListOrderByDateAsc(arraylist);
                                            adapter = new ListViewAdapterSavedWrk(SavedWrkList.this, arraylist);
                                            listView.setAdapter(adapter);
                                            dialog.cancel();
                                        } else if (rb_3.isChecked()) {
                                            setListOrderBySalaryDesc(arraylist);
                                            adapter = new ListViewAdapterSavedWrk(SavedWrkList.this, arraylist);
                                            listView.setAdapter(adapter);
                                            dialog.cancel();
                                        } else if (rb_4.isChecked()) {
                                            setListOrderBySalaryAsc(arraylist);
                                            adapter = new ListViewAdapterSavedWrk(SavedWrkList.this, arraylist);
                                            listView.setAdapter(adapter);
                                            dialog.cancel();
                                        }
                                    }
                                });
                            } else if (tabHost.getCurrentTabTag() == "tag2") {
                                btn_dialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // With both fields empty, the unfiltered list is shown
                                        // again.
                                        if (et_min_salary.getText().length() == 0 && et_max_salary.getText().length() == 0) {

                                            adapter = new ListViewAdapterSavedWrk(SavedWrkList.this, arraylist);
                                            listView.setAdapter(adapter);
                                            dialog.cancel();
                                        } else if (et_min_salary.getText().length() == 0 && et_max_salary.getText().length() != 0) {
                                            // An empty minimum means no lower limit, so zero is
                                            // used.
                                            int v_beg_sal = 0;
                                            int v_end_sal = Integer.parseInt(et_max_salary.getText().toString());

                                            // sending arraylist with selected items
                                            adapter = new ListViewAdapterSavedWrk(SavedWrkList.this, filterSalary(arraylist, v_beg_sal, v_end_sal));
                                            listView.setAdapter(adapter);
                                            dialog.cancel();
                                        } else if (et_min_salary.getText().length() != 0 && et_max_salary.getText().length() == 0) {
                                            int v_beg_sal = Integer.parseInt(et_min_salary.getText().toString());
                                            // An empty maximum is replaced by a large cap so that
                                            // any parsed salary passes the upper test.
                                            int v_end_sal = 99999999;
                                            // sending arraylist with selected items
                                            adapter = new ListViewAdapterSavedWrk(SavedWrkList.this, filterSalary(arraylist, v_beg_sal, v_end_sal));
                                            listView.setAdapter(adapter);
                                            dialog.cancel();
                                        } else {
                                            // With both bounds given, they are passed as typed. A
                                            // minimum above the maximum excludes every
                                            // single-value salary.
                                            int v_beg_sal = Integer.parseInt(et_min_salary.getText().toString());
                                            int v_end_sal = Integer.parseInt(et_max_salary.getText().toString());

                                            // sending arraylist with selected items
                                            adapter = new ListViewAdapterSavedWrk(SavedWrkList.this, filterSalary(arraylist, v_beg_sal, v_end_sal));
                                            listView.setAdapter(adapter);
                                            dialog.cancel();
                                        }
                                    }
                                });
                            }
                        }
                    });

                    // The close button only cancels the dialog, and the list keeps whatever sort
                    // or filter it already had.
                    cls_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                } else {
                    // The toast string resource is shown when there are no saved posts to sort or
                    // filter.
                    Toast.makeText(SavedWrkList.this, getResources().getText(R.string.toast_22) , Toast.LENGTH_LONG).show();
                }
                return true;
            }
        });

        return true;
    }

    /**
     * Returns the first run of decimal digits in the text as an int, or 0 when the text is null,
     * empty or has no digits. For example, "1 500-2 000" becomes "1500-2000", and the first run
     * gives 1500.
     */
    public int getNumbers(String numb) {

        // Null and empty input are turned into "0", so every caller gets 0 instead of an exception
        // for a blank salary.
        if (numb == null || numb.isEmpty()) {
            numb = "0";
        }

        numb = numb.replaceAll(" ", "");
        // Character 160 is the non-breaking space. Removing it along with ordinary spaces keeps
        // thousands written as "1 200" from splitting into two runs.
        String cleanString = numb.replaceAll(String.valueOf((char) 160), "");
        // The cleaned string is logged as both tag and message.
        Log.d(cleanString, cleanString);
        // Splitting on the empty pattern yields one-character strings. Any empty leading element
        // fails the digit test and is skipped, because no digits have been collected yet.
        String[] arr = cleanString.split("");
        int res;
        String nums;
        StringBuffer sb = new StringBuffer();
        // collects the first run of digits
        for (int i = 0; i < arr.length; i++) {
            // The loop stops at the first non-digit after digits have started, so later numbers
            // such as the upper end of a range are ignored.
            if (arr[i].matches("[0-9]+")) {
                sb.append(arr[i]);
            } else if (!sb.toString().isEmpty()) {
                break;
            }
        }
        nums = sb.toString();
        // parseInt throws NumberFormatException when the digit run exceeds the int range.
        if (nums.isEmpty())
            res = 0;
        else
            res = Integer.parseInt(nums);
        return res;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like the system back action.
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed only after the activity resumes.
        // The null checks cover the case where the view was never found.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // The ad view is destroyed before the activity's own teardown so its resources are
        // released while the activity is still valid.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();

    }

}
