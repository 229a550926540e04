/*
 * Shows the signed-in user's job posting history as an animated list loaded from a remote API.
 * onCreate sets up the banner ad, toolbar and drawer navigation, then reads the Firebase user.
 * With a user present, it stores the uid and loads the active postings; otherwise it opens Login
 * and loads nothing. loadJobHistory refills the shared jobHistoryList from a Volley GET and
 * installs a fresh adapter over it. The toolbar's sort item opens a dialog whose radio buttons
 * reload either the active or the inactive list, using the same mUid, which must be set before any
 * load.
 */
package com.quasaro.neofar.myapplication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FillJobHistory extends AppCompatActivity implements View.OnClickListener{

    /**
     * Both endpoints end in "uid=", so loadJobHistory only appends mUid. The active list is the
     * initial load and the first radio button; the inactive list is the second radio button.
     */
    private final String URL_API_JOB_HIST_ACTIVE = "https://jobs-api.example/mysql_api/get_job_hist_list_active.php?uid=";
    private final String URL_API_JOB_HIST_DEACTIVE = "https://jobs-api.example/mysql_api/get_job_hist_list_inactive.php?uid=";

    RecyclerView recyclerView;
    /**
     * One list object is shared for the whole activity: loadJobHistory clears and refills it,
     * every adapter is given this same reference, and the sort item checks whether it is empty
     * before offering the dialog.
     */
    List<FillJobHistoryList> jobHistoryList;
    FillJobHistoryAdapter adapter;
    /**
     * Set in onCreate only when a Firebase user is signed in, and appended to the endpoint URL on
     * every load.
     */
    String mUid;
    /**
     * Loading indicator: shown in onCreate and hidden once a response has been parsed or has
     * failed to parse.
     */
    SpinKitView spinKitView;

    private NavigationView navigationView;
    private DrawerLayout mDrawerlayout;
    private AdView mAdView;

    /**
     * Views of the sort dialog. They are reassigned from a newly inflated layout on each click of
     * the sort item, so the dialog's listeners always read the buttons of the dialog currently
     * shown.
     */
    LinearLayout view;
    RadioGroup radioGroup;
    RadioButton rb_1;
    RadioButton rb_2;
    RadioButton rb_3;
    RadioButton rb_4;
    RadioButton radioButton;
    Button btn_dialog;
    ImageButton cls_dialog;
    TabHost tabHost;
    TabHost.TabSpec tabSpec;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any locale change it makes is already in effect when the
        // layout and its strings are inflated.
        ChangeLocalization.setLocale(FillJobHistory.this);
        setContentView(R.layout.fill_job_history);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // App Bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The title string is wrapped in a tag and passed through Html.fromHtml rather than set as
        // plain text.
        getSupportActionBar().setTitle(Html.fromHtml("<medium>"+getResources().getString(R.string.activity_fillJobHistory)+"</medium>"));

        //Navigation Drawer
        mDrawerlayout = findViewById(R.id.drawer_main);
        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Each drawer entry starts its own activity on top of this one. Returning true
                // marks the item as handled.
                switch (menuItem.getItemId()) {
                    case R.id.main_menu:
                        Intent intent = new Intent(FillJobHistory.this, MainActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.calculator:
                        Intent intent5 = new Intent(FillJobHistory.this, SelectCalculator.class);
                        startActivity(intent5);
                        break;
                    case R.id.law:
                        Intent intent6 = new Intent(FillJobHistory.this, LaborLaw.class);
                        startActivity(intent6);
                        break;
                    case R.id.nav_cabinet:
                        Intent intent2 = new Intent(FillJobHistory.this, SettingsActivity.class);
                        startActivity(intent2);
                        break;
                    case R.id.nav_offers:
                        Intent intent4 = new Intent(FillJobHistory.this, Email.class);
                        startActivity(intent4);
                        break;
                    case R.id.website_ratings:
                        Intent intent7 = new Intent(FillJobHistory.this, WebsiteRatings.class);
                        startActivity(intent7);
                        break;
                    // Builds a plain-text share message from a localized description plus the
                    // store link and shows a chooser titled with the app name.
                    case R.id.nav_share:
                        Intent share_intent = new Intent();
                        share_intent.setAction(Intent.ACTION_SEND);
                        share_intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_descr) + ": " + "https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication");
                        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share_intent.putExtra(Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        share_intent.setType("text/plain");
                        startActivity(Intent.createChooser(share_intent, getResources().getText(R.string.app_name)));
                        break;
                    case R.id.nav_info:
                        Intent intent3 = new Intent(FillJobHistory.this, About.class);
                        startActivity(intent3);
                        break;
                }
                return true;
            }

        });

        jobHistoryList = new ArrayList<>();
        //Initializing Views
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // setHasFixedSize tells RecyclerView that content changes do not resize the RecyclerView
        // itself. Rows are stacked vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        spinKitView = findViewById(R.id.spin_kit);
        spinKitView.setVisibility(View.VISIBLE);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            mUid = user.getUid();
            // The request runs asynchronously. The list stays empty and the spinner keeps showing
            // until the response arrives.
            loadJobHistory(URL_API_JOB_HIST_ACTIVE);
        } else {
            // Without a signed-in user, mUid stays null and no request is made.
            startActivity(new Intent(getApplicationContext(), Login.class));
        }

        // Attaches an adapter at once, while the list is still empty, so the RecyclerView has an
        // adapter before the response arrives. loadJobHistory replaces it.
        recyclerView.setAdapter(new FillJobHistoryAdapter(this, jobHistoryList));

    }

    /**
     * Fetches one history list for the current user. urlCode is one of the two endpoint constants,
     * and the result is shown by swapping in a new adapter.
     */
    private void loadJobHistory(final String urlCode) {
        // Drops the previous load's rows before the new request, so a reload from the sort dialog
        // replaces the list rather than appending to it.
        jobHistoryList.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlCode + mUid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // The body must be a JSON array of objects. Anything else throws
                            // JSONException and goes to the catch block below.
                            JSONArray array = new JSONArray(response);

                            for (int i = 0; i < array.length(); i++) {

                                JSONObject jsonObject1 = array.getJSONObject(i);
                                // getString throws JSONException when a key is missing. That ends
                                // the loop, skips the adapter swap and leaves any rows already
                                // added in the list.
                                String pk = jsonObject1.getString("PK");
                                String position = jsonObject1.getString("POSITION");
                                String location = jsonObject1.getString("LOCATION");
                                String min_salary = jsonObject1.getString("MIN_SALARY");
                                String max_salary = jsonObject1.getString("MAX_SALARY");
                                String currency = jsonObject1.getString("CURRENCY");
                                String company_name = jsonObject1.getString("COMPANY_NAME");
                                String status = jsonObject1.getString("STATUS");
                                String spended = jsonObject1.getString("SPEND");
                                // Keeps the first 10 characters of CREATED, so "YYYY-MM-DD
                                // hh:mm:ss" becomes "YYYY-MM-DD". A value shorter than 10
                                // characters throws StringIndexOutOfBoundsException, which the
                                // JSONException handler does not catch.
                                String created = jsonObject1.getString("CREATED").substring(0, 10);

                                // Builds a single display string from the three salary fields. For
                                // example, 500, 800 and "USD" become "500 - 800 USD".
                                String salary = min_salary + " - " + max_salary + " " + currency;

                                // The constructor takes company_name before salary and location,
                                // which is not the order the fields are read above.
                                FillJobHistoryList job_h = new FillJobHistoryList(pk, position, company_name,  salary, location, status, spended, created );
                                jobHistoryList.add(job_h);
                            }

                            // A new adapter is built over the same shared list on every successful
                            // load.
                            adapter = new FillJobHistoryAdapter(FillJobHistory.this, jobHistoryList);
                            recyclerView.setAdapter(adapter);
                            spinKitView.setVisibility(View.GONE);
                            // Must run after setAdapter, because runLayoutAnimation calls
                            // notifyDataSetChanged on the current adapter.
                            runLayoutAnimation(recyclerView);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            spinKitView.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shows Volley's error message. The spinner's visibility is not changed on
                        // this path.
                        Toast.makeText(FillJobHistory.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        // Each call creates its own request queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);

        //Display Sort
        menu.findItem(R.id.sort).setVisible(true);
        // The sort item is made visible only in this activity's copy of the shared main menu. Its
        // click opens the filter dialog.
        menu.findItem(R.id.sort).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FillJobHistory.this, R.style.AlertDialogTheme);
                // The dialog layout is inflated again on every click, so its state never carries
                // over from a previous dialog.
                view = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_fill_job_history, null);
                rb_1 = view.findViewById(R.id.radiobtn1);
                // The first (active list) button is checked each time the dialog opens, whichever
                // list is currently shown.
                rb_1.setChecked(true);

                builder.setView(view);

                // The dialog is offered only when the current load produced rows. Otherwise a
                // toast is shown and nothing reloads.
                if (!jobHistoryList.isEmpty()) {
                    radioGroup = view.findViewById(R.id.radio_group);
                    rb_2 = view.findViewById(R.id.radiobtn2);
                    btn_dialog = view.findViewById(R.id.dialog_ok);
                    cls_dialog = view.findViewById(R.id.close_dialog);

                    // The dialog is created and shown before the TabHost is set up. The tab setup
                    // below works on views inside the shown dialog.
                    final AlertDialog dialog = builder.create();
                    dialog.show();

                    tabHost = view.findViewById(R.id.tabHost);
                    // setup() must be called before addTab when a TabHost is used outside a
                    // TabActivity.
                    tabHost.setup();

                    // A single tab, "tag1", whose content is the radio-button layout and whose
                    // label is the localized filter title.
                    tabSpec = tabHost.newTabSpec("tag1");
                    tabSpec.setContent(R.id.linearLayout);
                    tabSpec.setIndicator(getResources().getString(R.string.dialog_filter));
                    tabHost.addTab(tabSpec);

                    tabHost.setCurrentTab(0);
                    if (tabHost.getCurrentTabTag() == "tag1") {
                        btn_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The first button reloads the active list and the second the
                                // inactive list, each closing the dialog. If neither is checked,
                                // the dialog stays open.
                                if (rb_1.isChecked()) {
                                    loadJobHistory(URL_API_JOB_HIST_ACTIVE);
                                    dialog.cancel();
                                } else if (rb_2.isChecked()) {
                                    loadJobHistory(URL_API_JOB_HIST_DEACTIVE);
                                    dialog.cancel();
                                }
                            }
                        });
                    }

                    // When tab "tag1" becomes current, clears focus in the dialog and reinstalls
                    // the same OK handler.
                    tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                        @Override
                        public void onTabChanged(String tabId) {
                            if (tabId.equals("tag1")) {
                                view.clearFocus();
                                btn_dialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (rb_1.isChecked()) {
                                            loadJobHistory(URL_API_JOB_HIST_ACTIVE);
                                            dialog.cancel();
                                        } else if (rb_2.isChecked()) {
                                            loadJobHistory(URL_API_JOB_HIST_DEACTIVE);
                                            dialog.cancel();
                                        }
                                    }
                                });
                            }
                        }

                    });

                    // The close button dismisses the dialog without reloading.
                    cls_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                } else {
                    Toast.makeText(FillJobHistory.this, getResources().getString(R.string.toast_20), Toast.LENGTH_LONG).show();
                }

                return true;
            }
        });
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause and, in onResume, resumed after super.onResume.
        // This brackets the ad's activity within the visible lifecycle.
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
            // The ad is released before the activity itself is torn down.
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Replays the fall-down layout animation over the list's current rows. The RecyclerView must
     * already have an adapter.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);

        recyclerView.setLayoutAnimation(controller);
        // Rebinding every child gives scheduleLayoutAnimation fresh views to animate on the next
        // layout pass.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onClick(View v) {

    }

}
