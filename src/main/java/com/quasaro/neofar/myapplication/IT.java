/*
 * Shows a list of job vacancies for one category, fetched as JSON from a web API, with tools to
 * search, sort and filter by salary. onCreate reads an integer "type" extra and maps it to a
 * category name and a toolbar title. It then shows a spinner and calls loadVacancies, whose Volley
 * callback turns each JSON object into a string map, appends it to the shared arraylist and binds
 * a RecyclerView adapter. The options menu works over that same arraylist: search builds a
 * filtered copy after a typing pause, the sort tab reorders arraylist in place, and the filter tab
 * shows a copy built by filterSalary. getNumbers supplies the integer salary used by both sorting
 * and filtering.
 */
package com.quasaro.neofar.myapplication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IT extends AppCompatActivity{

    /**
     * Base address of the vacancies endpoint; loadVacancies appends the category name as the value
     * of the choosentype query parameter.
     */
    private static final String URL_API = "https://jobs-api.example/mysql_api/main_api5.php?choosentype=";

    private SQLiteDatabase mSQLiteDB;
    private MyHelperDB myHelperDB;

    private DrawerLayout mDrawerlayout;
    private NavigationView navigationView;
    private View mainActivity;
    private ActionBarDrawerToggle mToggle;
    private CardView bankCard;

    private RecyclerView listView;
    private TextView txtads_count;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    private AdView mAdView;

    private RecyclerView recyclerView;

    private RecyclerView.Adapter mAdapter;

    private TextView mTextMessage;

    private TextView textView;

    private int v_count;
    private static final String TAG = "MyActivity";

    ProgressDialog mProgressDialog;

    /**
     * Loading indicator, made visible in onCreate and hidden once a response is parsed or when
     * parsing throws.
     */
    SpinKitView spinKitView;

    /**
     * Full vacancy list for the category, one map per vacancy keyed by POSITION, EMPLOYER, POSTED,
     * SALARY and the like. loadVacancies fills it, and the sort dialog reorders it in place.
     * Search and filterSalary read it but build new lists, so it stays complete.
     */
    ArrayList<HashMap<String, String>> arraylist;

    /**
     * String constants whose values equal map key names; the code in this class writes the keys as
     * literals rather than through these fields.
     */
    static String WEBSITE 			= "WEBSITE";
    static String POSITION 			= "POSITION";
    static String EMPLOYER   		= "EMPLOYER";
    static String POSTED      		= "POSTED";
    static String LINK       		= "LINK";
    static String TYPE            	= "TYPE";
    static String HOT   	   		= "HOT";
    static String SOURCE   	   		= "SOURCE";
    static String SALARY   	   		= "SALARY";
    static String CITY   	   		= "CITY";
    static String DESCR   	   		= "DESCR";
    static String DETAILS   	   	= "DETAILS";
    static String COUNT   	      	= "COUNT";
    static String ID   	      		= "ID";
    static String DEADLINE   	    = "DEADLINE";
    static String RATE   		    = "RATE";

    /**
     * One handler shared by every search keystroke, so clearing its queue cancels the search still
     * waiting from the previous keystroke.
     */
    Handler mHandler = new Handler();

    final String LOG_TAG = "myLogs";
    /**
     * Dialog click listener that only logs: the checked list position for the positive button,
     * otherwise the button code it received.
     */
    DialogInterface.OnClickListener myClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            ListView lv = ((AlertDialog) dialog).getListView();
            if (which == DialogInterface.BUTTON_POSITIVE)
                Log.d(LOG_TAG, "pos = " + lv.getCheckedItemPosition());
            else
                Log.d(LOG_TAG, "which = " + which);
        }
    };

    LinearLayout view;
    Button btn_dialog;
    ImageButton cls_dialog;
    RadioGroup radioGroup;
    RadioButton radioButton, rb_1, rb_2, rb_3, rb_4;
    EditText et_min_salary, et_max_salary;

    int v_beg_sal;
    int v_end_sal;
    int v_choose_sorting;

    TabHost.TabSpec tabSpec;
    TabHost tabHost;
    TabLayout tabLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        setContentView(R.layout.listview_main);

        // The ad banner loads at once; its pause, resume and destroy calls are tied to the
        // lifecycle methods at the end of the class.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The return value is ignored. When offline, this only shows a toast and loading goes
        // ahead anyway, ending in the request's error toast.
        isNetworkAvailable();

        Toolbar toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_send);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Set after the home-as-up indicator, so this icon is the one shown; tapping it reaches
        // onSupportNavigateUp, which acts as Back.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mDrawerlayout = this.findViewById(R.id.drawer);
        Log.i(TAG, "Begin loadVacancies");

        NavigationView navigationView = (com.google.android.material.navigation.NavigationView) findViewById(R.id.navigation_view);
        // Drawer menu: each item starts another screen, except share, which opens a chooser for a
        // plain-text message; returning true marks the item as handled.
        navigationView.setNavigationItemSelectedListener(new com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.nav_info:
                        startActivity(new Intent(IT.this, About.class));
                        break;
                    case R.id.nav_offers:
                        startActivity(new Intent(IT.this, Email.class));
                        break;
                    case R.id.nav_cabinet:
                        startActivity(new Intent(IT.this, SettingsActivity.class));
                        break;
                    case R.id.nav_share:

                        // Plain-text ACTION_SEND intent carrying the share text and store address;
                        // wrapping it in createChooser makes the system ask which app to use each
                        // time.
                        Intent ishare = new Intent();
                        ishare.setAction(Intent.ACTION_SEND);
                        ishare.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_descr) + ": " + "https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication");
                        ishare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        ishare.putExtra(Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        ishare.setType("text/plain");
                        startActivity(Intent.createChooser(ishare, getResources().getText(R.string.app_name)));

                        break;
                    case R.id.main_menu:
                        startActivity(new Intent(IT.this, MainActivity.class));
                        break;
                    case R.id.calculator:
                        startActivity(new Intent(IT.this, SelectCalculator.class));
                        break;
                    case R.id.website_ratings:
                        startActivity(new Intent(IT.this, WebsiteRatings.class));
                        break;
                    case R.id.law:
                        startActivity(new Intent(IT.this, LaborLaw.class));
                }

                return true;
            }

        });


        // The caller passes an int "type" from 1 to 18, and each value sets a small- or
        // medium-tagged toolbar title and the category name sent to the API. Example: type 11
        // gives the BANK title, and the request ends with choosentype=BANK.
        Bundle arguments = getIntent().getExtras();
        // The default -1 matches no case, and neither does the 0 that getInt yields for a missing
        // key. In both cases choosentype stays null, and the string concatenation in loadVacancies
        // appends the text "null".
        int type = -1;
        String choosentype = null;

        if (arguments != null) {
            type = arguments.getInt("type");
        }
        switch (type) {

            case 1:
                getSupportActionBar().setTitle(Html.fromHtml("<small>" + getResources().getString(R.string.cf_IT) + "</small>"));
                choosentype = "IT";
                break;
            case 2:
                getSupportActionBar().setTitle(Html.fromHtml("<small>" + getResources().getString(R.string.cf_MARKETING) + "</small>"));
                choosentype = "MARKETING";
                break;
            case 3:
                getSupportActionBar().setTitle(Html.fromHtml("<small>" + getResources().getString(R.string.cf_ACCOUNTING) + "</small>"));
                choosentype = "ACCOUNTING";
                break;
            case 4:
                getSupportActionBar().setTitle(Html.fromHtml("<small>" + getResources().getString(R.string.cf_TRANSPORTATION) + "</small>"));
                choosentype = "TRANSPORTATION";
                break;
            case 5:
                getSupportActionBar().setTitle(Html.fromHtml("<small>" + getResources().getString(R.string.cf_BUILDING) + "</small>"));
                choosentype = "BUILDING";
                break;
            case 6:
                getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.cf_HEALTH) + "</medium>"));
                choosentype = "HEALTH";
                break;
            case 7:
                getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.cf_EDUCATION) + "</medium>"));
                choosentype = "EDUCATION";
                break;
            case 8:
                getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.cf_MISCELLANEOUS) + "</medium>"));
                choosentype = "MISCELLANEOUS";
                break;
            case 9:
                getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.cf_RESTAURANT) + "</medium>"));
                choosentype = "RESTAURANT";
                break;
            case 10:
                getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.cf_TOURISM) + "</medium>"));
                choosentype = "TOURISM";
                break;
            case 11:
                getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.cf_BANK) + "</medium>"));
                choosentype = "BANK";
                break;
            case 12:
                getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.cf_STUDENTS) + "</medium>"));
                choosentype = "STUDENTS";
                break;
            case 13:
                getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.cf_HR) + "</medium>"));
                choosentype = "HR";
                break;
            case 14:
                getSupportActionBar().setTitle(Html.fromHtml("<small>" + getResources().getString(R.string.cf_REPAIR) + "</small>"));
                choosentype = "REPAIR";
                break;
            case 15:
                getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.cf_LAW) + "</medium>"));
                choosentype = "LAW";
                break;
            case 16:
                getSupportActionBar().setTitle(Html.fromHtml("<small>" + getResources().getString(R.string.cf_SECURITY) + "</small>"));
                choosentype = "SECURITY";
                break;
            case 17:
                getSupportActionBar().setTitle(Html.fromHtml("<small>" + getResources().getString(R.string.cf_ADMINISTRATIVE) + "</small>"));
                choosentype = "ADMINISTRATIVE";
                break;
            case 18:
                getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.cf_HOMESTAFF) + "</medium>"));
                choosentype = "HOMESTAFF";
                break;

        }

        // The spinner is shown before the request is queued, because only the response callback
        // hides it.
        spinKitView = findViewById(R.id.spin_kit);
        spinKitView.setVisibility(View.VISIBLE);
        // Created before loadVacancies because the response callback appends into it. The menu
        // code reads it too and finds it empty until the response arrives, which is when the sort
        // item shows its toast instead.
        arraylist = new ArrayList<HashMap<String, String>>();
        loadVacancies(choosentype);

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    /**
     * Sorts the given list in place by POSTED, newest first, and returns the same list object.
     * Dates are parsed with the yyyy-MM-dd pattern, so only the day counts. Vacancies posted on
     * the same day compare equal and, because Collections.sort is stable, keep their previous
     * relative order.
     */
    protected ArrayList<HashMap<String, String>> setListOrderByDateDesc(ArrayList<HashMap<String, String>> list){

        Collections.sort(list, new Comparator<HashMap<String, String>>() {

            DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            public int compare(HashMap<String, String> m1, HashMap<String, String> m2) {
                Date date1 = null;
                Date date2 = null;
                try {
                    Log.i(TAG, "PK " + m1.get("PK"));
                    date1 = (Date)f.parse(m1.get("POSTED"));
                    date2 = (Date)f.parse(m2.get("POSTED"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Returning -1 when date1 is later puts later dates first; the equal branch
                // returns 0 so same-day rows keep their order.
                if (date1.getTime() != date2.getTime()) {
                    return date1.getTime() > date2.getTime() ? -1 : 1;
                } else {
                    return 0;
                }
            }
        });

        return list;
    }

    /**
     * Mirror of the descending sort with the comparison swapped, so earlier dates come first; same
     * day-only parsing, same in-place sort and same returned object.
     */
    protected ArrayList<HashMap<String, String>> setListOrderByDateAsc(ArrayList<HashMap<String, String>> list){

        Collections.sort(list, new Comparator<HashMap<String, String>>() {

            DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            public int compare(HashMap<String, String> m1, HashMap<String, String> m2) {
                Date date1 = null;
                Date date2 = null;
                try {

                    date1 = (Date)f.parse(m1.get("POSTED"));
                    date2 = (Date)f.parse(m2.get("POSTED"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date1.getTime() != date2.getTime()) {
                    return date2.getTime() > date1.getTime() ? -1 : 1;
                } else {
                    return 0;
                }
            }
        });

        return list;
    }

    /**
     * Sorts in place by the first number found in SALARY, largest first. A vacancy with no salary
     * gets 0 from getNumbers and so goes to the end. For a range such as "800-1200" only the 800
     * counts.
     */
    protected ArrayList<HashMap<String, String>> setListOrderBySalaryDesc(ArrayList<HashMap<String, String>> list){

        Collections.sort(list, new Comparator<HashMap<String, String>>() {

            public int compare(HashMap<String, String> m1, HashMap<String, String> m2) {

                String o1v = m1.get("SALARY");
                String o2v = m2.get("SALARY");
                Integer num1 = getNumbers(o1v);
                Integer num2 = getNumbers(o2v);

                // num2.compareTo(num1) reverses natural order; Integer.compareTo compares without
                // subtraction, so large salaries cannot overflow the result.
                return num2.compareTo(num1);
            }
        });

        return list;
    }

    /**
     * Ascending counterpart: salaries read as 0, from empty or text-only values, come first.
     */
    protected ArrayList<HashMap<String, String>> setListOrderBySalaryAsc(ArrayList<HashMap<String, String>> list){

        Collections.sort(list, new Comparator<HashMap<String, String>>() {

            public int compare(HashMap<String, String> m1, HashMap<String, String> m2) {

                String o1v = m1.get("SALARY");
                String o2v = m2.get("SALARY");
                Integer num1 = getNumbers(o1v);
                Integer num2 = getNumbers(o2v);

                return num1.compareTo(num2);
            }
        });

        return list;
    }


    /**
     * Returns a new list of the vacancies whose salary falls in or overlaps the range v_beg_sal to
     * v_end_sal, keeping their input order. The input list is not modified, and vacancies with an
     * empty SALARY are left out.
     */
    protected ArrayList<HashMap<String, String>> filterSalary(ArrayList<HashMap<String, String>> list, int v_beg_sal, int v_end_sal) {

        LinkedHashMap<String, String> arl = new LinkedHashMap<>();
        ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
        arraylist.clear();
        for (HashMap<String, String> map : list) {

            // Only the entry whose key contains SALARY is tested; the maps built in loadVacancies
            // hold one such key, so each vacancy is added at most once.
            for (Map.Entry<String, String> mapElement : map.entrySet()) {
                // The isEmpty check drops salaries emptied by loadVacancies' "null" removal, so
                // vacancies without a salary never pass any filter.
                if (mapElement.getKey().contains("SALARY") && mapElement.getValue() != null && mapElement.getValue() != "" && !mapElement.getValue().isEmpty()) {
                    // A salary range "from-to" matches if either bound is inside the filter or the range spans it
                    if (mapElement.getValue().contains("-")) {
                        // The lower bound is the first digit run of the whole value; the upper
                        // bound is the digits after the last hyphen, spaces removed. Example: "1
                        // 000-2 000" gives num1 1000, since getNumbers strips spaces, and num2
                        // 2000.
                        int num1 = getNumbers(mapElement.getValue());
                        int num2 = getNumbers(mapElement.getValue().substring(mapElement.getValue().lastIndexOf("-") + 1).replaceAll(" ",""));
                        // Trace with salary 1000-2000. Filter 1500-3000 passes the second test,
                        // because 2000 is inside. Filter 1200-1800 fails the first two but passes
                        // the third, because the salary range covers the whole filter. Filter
                        // 2500-3000 fails all three.
                        if ((num1 >= v_beg_sal && v_end_sal >= num1) || (num2 >= v_beg_sal && v_end_sal >= num2) || (num1 <= v_beg_sal && v_end_sal <= num2)) {
                            arraylist.add(map);
                        }
                    } else {
                        // A single figure must lie inside the filter, bounds included: "1500"
                        // passes 1500-3000 but not 1600-3000.
                        if (getNumbers(mapElement.getValue()) >= v_beg_sal && v_end_sal >= getNumbers(mapElement.getValue())) {
                            arraylist.add(map);
                        }

                        }
                    }
            }
        }

        return arraylist;
    }






    /**
     * Inflates the menu, makes search and sort visible and wires both to the vacancy list;
     * returning true lets the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.search).setVisible(true);
        menu.findItem(R.id.sort).setVisible(true);

        MenuItem itemsearch = menu.findItem(R.id.search);
        MenuItem itemsort = menu.findItem(R.id.sort);

        SearchView searchView = (SearchView) itemsearch.getActionView();
        // search_button is the magnifier view inside the appcompat SearchView; replacing its
        // drawable changes only the icon.
        ImageView magImage = searchView.findViewById(R.id.search_button);
        magImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_search_24));
        searchView.setQueryHint(getResources().getString(R.string.tab_text_3));



        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override

            public boolean onQueryTextSubmit(String arg0) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {

                // Debounce: filter only after typing pauses
                mHandler.removeCallbacksAndMessages(null);
                // Runs 900 ms after the latest change; a newer keystroke removes this callback
                // before it fires. Example: typing "dev" quickly runs one search, for "dev", not
                // three.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                String query = newText;
                // Builds a new list from the full IT.this.arraylist each time, so clearing or
                // shortening the query brings rows back; the local name shadows the field inside
                // this runnable.
                ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
                arraylist.clear();
                for (HashMap<String, String> map : IT.this.arraylist) {
                    for (Map.Entry<String, String> mapElement : map.entrySet()) {
                        // Case-insensitive substring match on POSITION only; an empty query
                        // matches every vacancy and so restores the full list.
                        if ((mapElement.getKey().contains("POSITION")) && mapElement.getValue().toLowerCase().contains(query.toLowerCase())) {
                             arraylist.add(map);
                        }
                    }
                       // Runs once per scanned vacancy, so the adapter is rebuilt repeatedly; the
                       // last pass binds the complete result list.
                       listView = findViewById(R.id.listview);
                        adapter = new ListViewAdapterKeywordSearch(IT.this, arraylist);
                        listView.setAdapter(adapter);
                }
                    }
            }, 900);
                return true;

            }

        });

        // The sort item opens a dialog with two tabs, sort and salary filter, sharing one OK
        // button whose listener is replaced whenever the tab changes.
        itemsort.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){


            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                AlertDialog.Builder builder = new AlertDialog.Builder(IT.this, R.style.AlertDialogTheme);
                view = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog, null);
                builder.setView(view);

                    // Empty until loadVacancies has appended results, for example while still
                    // loading or when the category returned nothing; then only a toast appears.
                    if (!arraylist.isEmpty()) {

                        radioGroup = view.findViewById(R.id.radio_group);
                        rb_1 = view.findViewById(R.id.radiobtn1);
                        rb_2 = view.findViewById(R.id.radiobtn2);
                        rb_3 = view.findViewById(R.id.radiobtn3);
                        rb_4 = view.findViewById(R.id.radiobtn4);
                        et_min_salary = view.findViewById(R.id.min_salary);
                        et_max_salary = view.findViewById(R.id.max_salary);
                        btn_dialog = view.findViewById(R.id.dialog_ok);
                        cls_dialog = view.findViewById(R.id.close_dialog);

                        final AlertDialog dialog = builder.create();
                        dialog.show();

                        tabHost = view.findViewById(R.id.tabHost);
                        // setup is required for a TabHost found by id, and it must run before
                        // addTab; each tab's content is a layout already inside the inflated
                        // dialog view.
                        tabHost.setup();
                        
                        tabSpec = tabHost.newTabSpec("tag1");
                        tabSpec.setContent(R.id.linearLayout);
                        tabSpec.setIndicator(getResources().getString(R.string.dialog_sort));
                        tabHost.addTab(tabSpec);

                        tabSpec = tabHost.newTabSpec("tag2");
                        tabSpec.setContent(R.id.linearLayout2);
                        tabSpec.setIndicator(getResources().getString(R.string.dialog_filter));
                        tabHost.addTab(tabSpec);

                        // Opening on the first tab lets the block below give OK its sort behaviour
                        // at once; the tab-change listener is registered afterwards and covers
                        // later switches.
                        tabHost.setCurrentTab(0);

                        if (tabHost.getCurrentTabTag() == "tag1") {

                            btn_dialog.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    // Each sort reorders arraylist itself, so the chosen order
                                    // carries into later searches and dialogs; a fresh adapter is
                                    // bound to show it. If no radio button is checked, OK does
                                    // nothing and the dialog stays open.
                                    if (rb_1.isChecked()){
                                        setListOrderByDateDesc(arraylist);
                                        adapter = new ListViewAdapterKeywordSearch(IT.this, arraylist);
                                        listView.setAdapter(adapter);
                                        dialog.cancel();
                                    } else if (rb_2.isChecked()){
                                        setListOrderByDateAsc(arraylist);
                                        adapter = new ListViewAdapterKeywordSearch(IT.this, arraylist);
                                        listView.setAdapter(adapter);
                                        dialog.cancel();
                                    } else if (rb_3.isChecked()){
                                        setListOrderBySalaryDesc(arraylist);
                                        adapter = new ListViewAdapterKeywordSearch(IT.this, arraylist);
                                        listView.setAdapter(adapter);
                                        dialog.cancel();
                                    } else if (rb_4.isChecked()){
                                        setListOrderBySalaryAsc(arraylist);
                                        adapter = new ListViewAdapterKeywordSearch(IT.this, arraylist);
                                        listView.setAdapter(adapter);
                                        dialog.cancel();
                                    }

                                }

                            });

                        }

                        // Rebinds OK for the selected tab: the sort tab reinstalls the sort
                        // handler, and the filter tab installs the salary handler.
                        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){
                            @Override
                            public void onTabChanged (String tabId){
                                if (tabId.equals("tag1")) {
                                    // Drops focus from the dialog content, such as a salary field
                                    // left focused, when returning to the sort tab.
                                    view.clearFocus();
                                    btn_dialog.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            if (rb_1.isChecked()) {
                                                setListOrderByDateDesc(arraylist);
                                                adapter = new ListViewAdapterKeywordSearch(IT.this, arraylist);
                                                listView.setAdapter(adapter);
                                                dialog.cancel();
                                            } else if (rb_2.isChecked()) {
                                                setListOrderByDateAsc(arraylist);
                                                adapter = new ListViewAdapterKeywordSearch(IT.this, arraylist);
                                                listView.setAdapter(adapter);
                                                dialog.cancel();
                                            } else if (rb_3.isChecked()) {
                                                setListOrderBySalaryDesc(arraylist);
                                                adapter = new ListViewAdapterKeywordSearch(IT.this, arraylist);
                                                listView.setAdapter(adapter);
                                                dialog.cancel();
                                            } else if (rb_4.isChecked()) {
                                                setListOrderBySalaryAsc(arraylist);
                                                adapter = new ListViewAdapterKeywordSearch(IT.this, arraylist);
                                                listView.setAdapter(adapter);
                                                dialog.cancel();
                                            }
                                        }

                                    });

                                } else if ( tabHost.getCurrentTabTag() == "tag2") {

                                    // A blank field means no bound, so a missing min becomes 0 and
                                    // a missing max becomes 99999999. The result is a new list and
                                    // arraylist stays whole, so the next sort shows all vacancies
                                    // again.
                                    btn_dialog.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // Both fields empty: the full list is rebound
                                            // unchanged.
                                            if (et_min_salary.getText().length() == 0 && et_max_salary.getText().length() == 0)

                                            { adapter = new ListViewAdapterKeywordSearch(IT.this, arraylist);
                                                listView.setAdapter(adapter);
                                                dialog.cancel(); }
                                            else if (et_min_salary.getText().length() == 0 && et_max_salary.getText().length() != 0)
                                            {
                                                // Example: max 1500 alone filters 0-1500, keeping
                                                // "1000" and "800-1200" and dropping "2000".
                                                int v_end_sal = Integer.parseInt(et_max_salary.getText().toString());
                                                adapter = new ListViewAdapterKeywordSearch(IT.this, filterSalary(arraylist, 0, v_end_sal));
                                                listView.setAdapter(adapter);
                                                dialog.cancel();
                                            }
                                            else if (et_min_salary.getText().length() != 0 && et_max_salary.getText().length() == 0)
                                            { int v_beg_sal = Integer.parseInt(et_min_salary.getText().toString());
                                                // Example: min 3000 alone keeps "2500-3500" through
                                                // its upper bound and drops "2000".
                                                adapter = new ListViewAdapterKeywordSearch(IT.this, filterSalary(arraylist, v_beg_sal, 99999999));
                                                listView.setAdapter(adapter);
                                                dialog.cancel(); }
                                            else {
                                                int v_beg_sal = Integer.parseInt(et_min_salary.getText().toString());
                                                int v_end_sal = Integer.parseInt(et_max_salary.getText().toString());
                                                adapter = new ListViewAdapterKeywordSearch(IT.this, filterSalary(arraylist, v_beg_sal, v_end_sal));
                                                listView.setAdapter(adapter);
                                                dialog.cancel(); };
                                        }
                                    });

                                }
                            }
                        });

                        // The close icon cancels the dialog without changing the list.
                        cls_dialog.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }

                        });

                    } else {

                        Toast.makeText(IT.this, getResources().getString(R.string.toast_20), Toast.LENGTH_LONG).show();

                    }

                return true;
            }


        });

        return true;
    }



    /**
     * True only when an active network exists and is both connected and available. Otherwise it
     * shows toast_3, the same message used for request errors, and returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if ((activeNetworkInfo != null && activeNetworkInfo.isConnected()) && activeNetworkInfo.isAvailable())
        { return true; }
         else {
             Toast.makeText(IT.this, getResources().getString(R.string.toast_3), Toast.LENGTH_LONG).show();
             return false;
         }
    }

    // Returns the first run of digits in the string, or 0 if there is none
    public int getNumbers(String str){
        // Null or empty input becomes "0", so the result is 0 rather than an exception.
        if (str == null || str.isEmpty()) {str = "0";}
        str = str.replaceAll(" ", "");
        // Character 160 is the Unicode no-break space, removed like ordinary spaces so digit
        // groups such as "1 500" join into 1500.
        str = str.replaceAll(String.valueOf(Character.valueOf((char) 160)), "");
        Log.d(str, str);
        // Splitting on the empty pattern gives single-character strings that are tested one at a
        // time below.
        String[] numbers = str.split("");
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i< numbers.length; i++){
            if (numbers[i].matches("[0-9]+")){
                stringBuffer.append(numbers[i]);
            } else {
                // The first non-digit after a digit ends the scan: "800-1200" returns 800, and "up
                // to 1500" returns 1500.
                if (!stringBuffer.toString().isEmpty()) {
                    return Integer.parseInt(stringBuffer.toString());
                }
            }
        }
        // A digit run that reaches the end of the string is returned here, e.g. "1500" gives 1500;
        // with no digits at all the result is 0.
        if (!stringBuffer.toString().isEmpty()) {
            return Integer.parseInt(stringBuffer.toString());
        }

        return 0;
    }


    /**
     * Queues a GET for the category. On success it appends each JSON object as a map to arraylist,
     * binds the RecyclerView, shows the count and plays the entry animation. Volley delivers both
     * callbacks on the main thread after this method returns, so touching views inside them works.
     */
    private void loadVacancies(String ctype) {
        // Creating volley request obj
        StringRequest request = new StringRequest(Request.Method.GET, URL_API + ctype,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            // The body must be a JSON array, or JSONException is caught below,
                            // hiding the spinner and binding nothing. getString also throws for an
                            // absent field; rows added before that stay in arraylist, but the list
                            // is not bound.
                            JSONArray jObj = new JSONArray(response);
                            for (int i = 0; i < jObj.length(); i++) {
                                JSONObject json = jObj.getJSONObject(i);

                                HashMap<String, String> map = new HashMap<String, String>();

                                map.put("POSITION",  	json.getString("POSITION"));
                                // getString turns JSON null into the text "null", which replace
                                // removes so missing company, salary and city show blank; replace
                                // drops that substring anywhere in the value.
                                map.put("EMPLOYER",  	json.getString("COMPANY").replace("null", ""));
                                map.put("POSTED",  		json.getString("POSTED"));
                                map.put("LINK",  		json.getString("URL"));
                                map.put("TYPE",  		json.getString("TYPE"));
                                map.put("HOT",     	    json.getString("HOT"));
                                map.put("SOURCE",     	json.getString("SOURCE"));
                                map.put("SALARY",     	json.getString("SALARY").replace("null", ""));
                                map.put("CITY",     	json.getString("CITY").replace("null", ""));
                                map.put("DETAILS",     	json.getString("DETAILS"));
                                map.put("COUNT",     	json.getString("COUNT"));
                                // Server field PK is stored under ID, URL under LINK and COMPANY
                                // under EMPLOYER; the sort and filter code read these map keys,
                                // not the JSON names.
                                map.put("ID",     	    json.getString("PK"));
                                map.put("RATE",     	json.getString("RATE"));

                                arraylist.add(map);

                            }



                            listView = findViewById(R.id.listview);

                            // layoutManager was assigned at the end of loadVacancies, before this
                            // callback could run, so it is set here.
                            listView.setHasFixedSize(true);
                            listView.setLayoutManager(layoutManager);

                            adapter = new ListViewAdapterKeywordSearch(IT.this, arraylist);
                            // Counts every vacancy received; search and filter do not update it.
                            v_count = arraylist.size();
                            txtads_count = findViewById(R.id.ads_count);
                            txtads_count.setText(Integer.toString(v_count));
                            listView.setAdapter(adapter);
                            spinKitView.setVisibility(View.GONE);
                            // Called after setAdapter because runLayoutAnimation reads the adapter
                            // to call notifyDataSetChanged.
                            runLayoutAnimation(listView);
                            // Colour 0 is fully transparent, clearing the content view's
                            // background once the list is shown.
                            findViewById(android.R.id.content).setBackgroundColor(0);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            spinKitView.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failure only shows toast_3; the spinner is not hidden on
                        // this path and the list stays empty.
                        Toast.makeText(IT.this, getResources().getString(R.string.toast_3), Toast.LENGTH_LONG).show();
                    }
                });


        // A new request queue is created for each call; layoutManager is assigned next, still
        // ahead of the asynchronous response.
        Volley.newRequestQueue(this).add(request);
        layoutManager = new LinearLayoutManager(this);
    }

    /**
     * Attaches the fall-down layout animation and forces a relayout so the items animate in; the
     * adapter must already be set, since it is read here.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like Back and closes this screen.
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        // The ad pauses before super.onPause and resumes after super.onResume, so it runs only
        // while the activity is visible.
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
        // Releases the ad view before the activity itself is destroyed.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


}
