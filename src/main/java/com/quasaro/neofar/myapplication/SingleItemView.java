/*
 * Shows one job posting passed in through the launching Intent's extras, then fills in its full
 * description from a remote details service. onCreate reads the extras into fields, then submits
 * loadDetailsTask to a thread pool; after a one-second pause it calls loadJobDetails, which queues
 * a Volley GET. The response is handled on a separate thread: stored HTML, or failing that the
 * live page at link, is reduced with Jsoup to one container element chosen by source, rendered
 * through Html.fromHtml and posted back to the main thread along with the hidden rating,
 * visit-count and web page controls. The fields link, source, salary, v_pk and html_text are
 * shared state: the intent read fills most of them, the parse writes html_text, and the save
 * dialog, share menu and set_Rate feedback task read them afterwards.
 */
package com.quasaro.neofar.myapplication;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 * Screen for a single vacancy. Work is split across threads: views are touched on the main thread,
 * the details request is started from a pool thread, and HTML parsing plus any page download run
 * on a plain Thread. The parse thread gets back to the views only through runOnUiThread.
 */
public class SingleItemView extends AppCompatActivity {
    private AdView mAdView;
    /**
     * Static, so it is shared by every instance of this screen and holds the details extra from
     * whichever onCreate ran most recently.
     */
    static String details;
    /**
     * Endpoint that set_Rate posts its form-encoded url, comment, rate and source fields to.
     */
    private static final String URL_SET_RATE = "https://vacancy-api.example/mysql_api/set_vacancy_rate.php";
    TextView txtrank;
    Button btn_job_webpage;
    /**
     * Filled from the launching Intent's extras in onCreate. A missing extra leaves the field
     * null, and the later code treats null differently per field: salary and employer are skipped
     * when null, while position and link are concatenated as the text null.
     */
    String link, type, source, position, employer, salary, website, post_date, city, v_pk, visited_count;
    /**
     * Rating shown read-only in mCurrentRatingBar. onCreate overwrites this default with the rate
     * extra and falls back to "5" when that extra is missing, empty or the text null.
     */
    String v_current_rate = "5";
    /**
     * DETAILS value of the most recently read JSON object. Written on the parse thread and read on
     * the main thread when source is the raw-text case at the end of the parse.
     */
    String v_details;
    /**
     * Stays null until the parse thread builds the rendered HTML. The save dialog stores whatever
     * it holds at click time, so a save confirmed before the content appears stores null.
     */
    String html_text = null;
    Spanned text;
    RatingBar mRatingBar;
    RatingBar mCurrentRatingBar;
    TextView mRatingScale, visitedCount;
    EditText mFeedback;
    Button mSendFeedback;
    /**
     * Rating sent with feedback. It starts at "5", so feedback submitted without touching the bar
     * carries a rating of 5. The bar listener only ever sets "1" to "5"; a rating of 0 leaves the
     * previous value in place.
     */
    String v_rate = "5";
    DataBaseHelperWrkPosts mDataBaseHelperWrkPosts;
    private DrawerLayout mDrawerlayout;
    /**
     * Static writer used by set_Rate. Because it is static, every set_Rate task from any instance
     * of this screen assigns the same field.
     */
    static OutputStreamWriter wr;
    LinearLayout mRatingLinear;
    LinearLayout mCurrentRatingLinear;
    LinearLayout mVisitedCountLinear;


    /**
     * v_pk is appended directly to this query string with no encoding. A missing pk extra gives
     * the request a pk value of the literal text null.
     */
    private final String URL_API_JOB_DETAILS = "https://vacancy-api.example/mysql_api/get_scrapped_job_details.php?pk=";



    @Override
    public void onCreate(Bundle item) {
        // super.onCreate must run before any view or resource call. The Bundle argument is only
        // passed through; no state is restored from it.
        super.onCreate(item);
        ChangeLocalization.setLocale(SingleItemView.this);

        setContentView(R.layout.singleitemview);
        // Load a banner ad into the AdView.
        mAdView = findViewById(R.id.adView);
        // Builds a default ad request and starts loading the banner. onPause, onResume and
        // onDestroy forward the lifecycle to mAdView so it pauses and is released along with the
        // screen.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The boolean result is ignored. The only effect here is a toast when no connected network
        // is reported; loading goes ahead either way.
        isNetworkAvailable();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Display a back arrow button in the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Together with the navigation icon below, this shows a back arrow; pressing it reaches
        // onSupportNavigateUp, which behaves like the back button.
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);

        // Placeholder title made of an empty small-text span. It is replaced with the position
        // once the extras have been read further down.
        getSupportActionBar().setTitle(Html.fromHtml("<small></small>"));


        btn_job_webpage = findViewById(R.id.job_webpage);

        mDrawerlayout = findViewById(R.id.drawer_main);

        mRatingBar = findViewById(R.id.ratingBar);
        mRatingScale = findViewById(R.id.tvRatingScale);
        mFeedback = findViewById(R.id.etFeedback);
        mSendFeedback = findViewById(R.id.btnSubmit);
        mRatingLinear = findViewById(R.id.rating_linear);
        mCurrentRatingLinear = findViewById(R.id.current_rating);
        mCurrentRatingBar = findViewById(R.id.currentRatingBar);
        mVisitedCountLinear = findViewById(R.id.linear_visited_count);
        // The rating, current-rating and visit-count panels start hidden. They are made visible
        // only by the main-thread block that shows the parsed description, so they never show up
        // before the content does.
        mRatingLinear.setVisibility(View.GONE);
        mCurrentRatingLinear.setVisibility(View.GONE);
        mVisitedCountLinear.setVisibility(View.GONE);


        // Maps the bar's value to a label and to v_rate. The String.valueOf(v) text is always
        // replaced by the switch below, because every branch, including the default, sets the
        // label again.
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
                mRatingScale.setText(String.valueOf(v));
                // The cast truncates: a rating of 3.5 becomes 3 and selects the third label with
                // v_rate "3". A rating of 0, such as the reset after a submit, falls to the
                // default branch.
                switch ((int) ratingBar.getRating()) {
                    case 1:
                        mRatingScale.setText(getResources().getString(R.string.rate_1));
                        v_rate = "1";
                        break;
                    case 2:
                        mRatingScale.setText(getResources().getString(R.string.rate_2));
                        v_rate = "2";
                        break;
                    case 3:
                        mRatingScale.setText(getResources().getString(R.string.rate_3));
                        v_rate = "3";
                        break;
                    case 4:
                        mRatingScale.setText(getResources().getString(R.string.rate_4));
                        v_rate = "4";
                        break;
                    case 5:
                        mRatingScale.setText(getResources().getString(R.string.rate_5));
                        v_rate = "5";
                        break;
                    // Reached for 0. It clears the label and deliberately leaves v_rate as it was,
                    // so after a reset the next submit without touching the bar sends the previous
                    // rating.
                    default:
                        mRatingScale.setText("");
                        break;
                }

            }
        });


        // Submits feedback only when the text box has content. Whitespace alone counts as content,
        // since only isEmpty is checked.
        mSendFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mFeedback.getText().toString().isEmpty())
                {
                    Toast.makeText(SingleItemView.this, getResources().getString(R.string.rate_empty_fill_toast), Toast.LENGTH_LONG).show();
                }
               else {
                    Toast.makeText(SingleItemView.this, getResources().getString(R.string.rate_thank_you_toast), Toast.LENGTH_SHORT).show();
                    // The execute arguments are positional: set_Rate.doInBackground reads them as
                    // url, comment, rate and source, in that order. The feedback text is read
                    // here, before the box is cleared two lines below.
                    new set_Rate().execute(link, mFeedback.getText().toString(), v_rate, source);
                    // After sending, the rating panel is hidden and the inputs are reset.
                    // setRating(0) fires the bar listener with 0, which blanks the label but keeps
                    // v_rate.
                    mRatingLinear.setVisibility(View.GONE);
                    mFeedback.setText("");
                    mRatingBar.setRating(0);

                }
            }
        });

        // A permissive thread policy for this screen. The SDK check guards the StrictMode calls by
        // API level.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }


        // Drawer menu handler. Most entries start an activity and then close the drawer on the
        // right edge without animation.
        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.main_menu:
                        Intent intent = new Intent(SingleItemView.this, MainActivity.class);
                        SingleItemView.this.startActivity(intent);
                        mDrawerlayout.closeDrawer(Gravity.RIGHT, false);
                        break;
                    case R.id.law:
                        Intent intent1 = new Intent(SingleItemView.this, LaborLaw.class);
                        SingleItemView.this.startActivity(intent1);
                        mDrawerlayout.closeDrawer(Gravity.RIGHT, false);
                        break;
                    case R.id.nav_cabinet:
                        Intent intent2 = new Intent(SingleItemView.this, SettingsActivity.class);
                        SingleItemView.this.startActivity(intent2);
                        mDrawerlayout.closeDrawer(Gravity.RIGHT, false);
                        break;
                    case R.id.calculator:
                        Intent intent3 = new Intent(SingleItemView.this, SelectCalculator.class);
                        SingleItemView.this.startActivity(intent3);
                        mDrawerlayout.closeDrawer(Gravity.RIGHT, false);
                        break;
                    // Shares a fixed app description through a chooser. Unlike the entries above,
                    // this branch leaves the drawer open.
                    case R.id.nav_share:
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_descr) + ": https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication");
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        shareIntent.setType("text/plain");
                        startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.app_name)));
                        break;
                    case R.id.nav_offers:
                        Intent intent6 = new Intent(SingleItemView.this, Email.class);
                        SingleItemView.this.startActivity(intent6);
                        mDrawerlayout.closeDrawer(Gravity.RIGHT, false);
                        break;
                    case R.id.nav_info:
                        Intent intent7 = new Intent(SingleItemView.this, About.class);
                        SingleItemView.this.startActivity(intent7);
                        mDrawerlayout.closeDrawer(Gravity.RIGHT, false);
                        break;
                    // Starts the ratings screen but, unlike the other activity entries, does not
                    // close the drawer.
                    case R.id.website_ratings:
                        Intent intent8 = new Intent(SingleItemView.this, WebsiteRatings.class);
                        SingleItemView.this.startActivity(intent8);
                        break;
                }

                // Returning true marks the tapped item as handled for every id, including ids no
                // case matches.
                return true;
            }
        });

        // The web page button stays hidden until the parsed content is shown on the main thread.
        btn_job_webpage.setVisibility(TextView.GONE);
        btn_job_webpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens link with ACTION_VIEW so the system picks an app that can show it. link
                // comes from the intent extras read below, and the button only becomes visible
                // after the parse has finished.
                Uri webpage = Uri.parse(link);
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);

            }
        });


        // Get details from the list item
        Intent i = getIntent();
        // Every extra below is read with getStringExtra, so an extra that is absent, or stored
        // under another type, yields null.
        link = i.getStringExtra("link");
        type = i.getStringExtra("type");
        position = i.getStringExtra("position");
        employer = i.getStringExtra("employer");
        source = i.getStringExtra("source");
        salary = i.getStringExtra("salary");
        website = i.getStringExtra("website");
        details = i.getStringExtra("details");
        post_date = i.getStringExtra("post_date");
        city = i.getStringExtra("city");
        v_pk = i.getStringExtra("pk");
        visited_count = i.getStringExtra("count");

        // Normalises the rate extra: null, an empty string or the text null all become "5" before
        // the value is parsed.
        v_current_rate = i.getStringExtra("rate");
        if (v_current_rate == null || v_current_rate.equals("") || v_current_rate.equals("null")) {
            v_current_rate = "5";
        }
        // Float.parseFloat throws NumberFormatException for any other non-numeric text, which
        // would end onCreate. A step size of 1 makes the bar show whole stars only.
        mCurrentRatingBar.setRating(Float.parseFloat(v_current_rate));
        mCurrentRatingBar.setStepSize(1.0f);

        // The database helper is created here, before the options menu can trigger a save.
        // onOptionsItemSelected and the dialog listener both depend on it.
        mDataBaseHelperWrkPosts = new DataBaseHelperWrkPosts(this);

        // Replaces the empty placeholder title with the position in small text. A missing position
        // extra shows the word null.
        getSupportActionBar().setTitle(Html.fromHtml("<small>" + position + "</small>"));
        visitedCount = findViewById(R.id.visited_count);
        visitedCount.setText(visited_count);
        // Only the count text view is hidden when the count extra is missing. Its surrounding
        // panel is still made visible after loading, so the panel can appear with the count hidden
        // inside it.
        if(visited_count == null)
        {
            visitedCount.setVisibility(View.GONE);
        }

        // The request built in loadJobDetails reads v_pk, source, link and salary, so loadDetailsTask starts
        // only after the intent reads above.
        ExecutorService es = Executors.newFixedThreadPool(2);
        es.submit(loadDetailsTask);
        // shutdown only blocks new submissions. The loadDetailsTask already submitted still runs to
        // completion on the pool thread.
        es.shutdown();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.save_post:


                Cursor res1 = mDataBaseHelperWrkPosts.checkExistWrk(link);
                if (res1.getCount() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
                    builder.setTitle(getResources().getString(R.string.save_dialog_header));
                    builder.setMessage(getResources().getString(R.string.save_dialog_description));
                    builder.setPositiveButton(getResources().getString(R.string.save_dialog_accept), dialogClickListener);
                    builder.setNegativeButton(getResources().getString(R.string.save_dialog_refuse), dialogClickListener);
                    builder.create().show();
                } else if (res1.getCount() > 0) {
                    Toast.makeText(this, getResources().getString(R.string.toast_1), Toast.LENGTH_LONG).show();

                }


                break;
            case R.id.share:

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                String jobDetails = getResources().getString(R.string.share_vacation) + ": " + position + "\n";
                if (salary != null) {
                    jobDetails += getResources().getString(R.string.share_salary) + ": " + salary + "\n";
                }
                if (employer != null) {
                    jobDetails += getResources().getString(R.string.share_company) + ": " + employer + "\n";
                }
                jobDetails += getResources().getString(R.string.share_source) + ": " + link + "\n";
                jobDetails += getResources().getString(R.string.share_descr) + ": https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication";
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, jobDetails);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Son Vakansiyalar");
                getIntent();
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.pref_header_share)));
                break;

        }
        return false;
    }

    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:

                    mDataBaseHelperWrkPosts.InsertData(type, source, position, employer, salary, website, link, html_text, post_date, city, "", "", "", "", "", "", "", "", "", "", "", "", "");
                    Toast.makeText(SingleItemView.this, getResources().getString(R.string.toast_2), Toast.LENGTH_LONG).show();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        menu.findItem(R.id.share).setVisible(true);
        menu.findItem(R.id.save_post).setVisible(true);
        return true;
    }

    private void updateStatus(String rss) {
        ((TextView) findViewById(R.id.text2)).setText(rss);

    }


    /**
     * Background job submitted from onCreate. It waits one second, queues the details request,
     * then waits another second before the pool thread ends. loadJobDetails only queues the
     * request, so the response arrives later through the Volley callbacks, not during this sleep.
     */
    Runnable loadDetailsTask = () -> {
        try {
            TimeUnit.SECONDS.sleep(1);
            loadJobDetails();
            TimeUnit.SECONDS.sleep(1);

        } catch (InterruptedException exception) {
            // An interrupt during either sleep becomes an IllegalStateException. Because the task
            // was given to submit, the exception is kept in the discarded Future and is not
            // reported anywhere.
            throw new IllegalStateException(exception);
        }
    };


    /**
     * Fetches the stored details for v_pk and renders them into the text view. Volley delivers
     * onResponse and onErrorResponse on the main thread; onResponse parses on its own thread and
     * does its view work back on the main thread.
     */
    private void loadJobDetails() {

        // GET to the details service with v_pk appended. The success listener hands the body to a
        // new thread; the error listener only shows a toast, leaving the spinner running and the
        // panels hidden.
        StringRequest string = new StringRequest(Request.Method.GET, URL_API_JOB_DETAILS + v_pk,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        // Parsing may download the page with Jsoup, so it runs off the main
                        // thread, and the views are filled back on it.
                        new Thread(() -> {
                        try {
                            // The body must be a JSON array. Any other body, such as an object or
                            // an error page, throws JSONException, which is caught at the end of
                            // this thread so that nothing is rendered.
                            final JSONArray positionArray = new JSONArray(response);

                            // The whole pipeline, from parsing to the main-thread update, runs
                            // once per array element. With two elements the text view is set twice
                            // and the last one stays visible. An empty array runs nothing, so the
                            // spinner keeps spinning.
                            for (int i = 0; i < positionArray.length(); i++) {
                                JSONObject singlePosition = positionArray.getJSONObject(i);
                                // getString throws JSONException when the key is missing, which
                                // skips all remaining elements. A JSON null value comes back as
                                // the text null.
                                v_details = singlePosition.getString("DETAILS");

                                // Fallback HTML built from two resource strings and source. It is
                                // shown when no container element was found for the page.
                                String exception_msg = "<br/><b><center>" + getResources().getString(R.string.siv_txt1) + " www." + source + " " + getResources().getString(R.string.siv_txt2) + "</center></b>";

                                // Stays null unless a source case finds its container. A null
                                // value at the combining step further down selects exception_msg
                                // instead.
                                Element html_positions = null;

                                // Non-empty stored HTML is parsed locally. Otherwise the else
                                // branch downloads link with Jsoup.connect on this thread.
                                if (v_details != "null" && v_details != null && v_details != "" && !v_details.isEmpty()) {


                                    Document htmlDoc = Jsoup.parse(v_details);


                                    // Picks the container element and rewrites its markup
                                    // according to source. A source with no case here leaves
                                    // html_positions null, so the fallback message is shown.
                                    switch (source) {
                                        case "boss.az": {
                                            // No size check is made here, unlike the other cases.
                                            // The selected element is a live node of htmlDoc, so
                                            // later edits to htmlDoc, such as the table and image
                                            // removal after the switch, also change what gets
                                            // rendered.
                                            html_positions = htmlDoc.select(".post-cols.post-info").first();

                                            // Elements carrying an encoded address in a
                                            // data-cfemail attribute are decoded with
                                            // cfDecodeEmail. Each element's text is cleared and
                                            // the element is wrapped in a mailto anchor whose text
                                            // is the decoded address.
                                            Elements bossEmailsTAG = htmlDoc.select(".__cf_email__");
                                            for (Element tag : bossEmailsTAG) {

                                                // Elements.attr returns an empty string when the
                                                // attribute is absent. cfDecodeEmail turns that into
                                                // a single space, so the anchor gets a blank
                                                // address.
                                                String encodedString = tag.select(".__cf_email__").attr("data-cfemail");
                                                String txt = cfDecodeEmail(encodedString);
                                                tag.text("");
                                                tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");

                                            }

                                            // The region, age, education and experience fields are
                                            // each taken from the first matching value element.
                                            // Each is sanitised with Jsoup.clean using the basic
                                            // whitelist and appended under its label in this fixed
                                            // order; a field that is missing is skipped.
                                            Element region = htmlDoc.select(".region.params-i-val").first();
                                            if (region != null) {
                                                String enc_region = "Şəhər: " + Jsoup.clean(region.html(), Whitelist.basic()) + "<br/>";
                                                enc_region = String.valueOf(enc_region);
                                                html_positions.append(enc_region);
                                            }

                                            Element age = htmlDoc.select(".age.params-i-val").first();
                                            if (age != null) {
                                                String enc_age = "Yaş: " + Jsoup.clean(age.html(), Whitelist.basic()) + "<br/>";
                                                enc_age = String.valueOf(enc_age);
                                                html_positions.append(enc_age);
                                            }

                                            Element education = htmlDoc.select(".education.params-i-val").first();
                                            if (education != null) {
                                                String enc_education = "Təhsil: " + Jsoup.clean(education.html(), Whitelist.basic()) + "<br/>";
                                                enc_education = String.valueOf(enc_education);
                                                html_positions.append(enc_education);
                                            }

                                            Element experience = htmlDoc.select(".experience.params-i-val").first();
                                            if (experience != null) {
                                                String enc_experience = "İş təcrübəsi: " + Jsoup.clean(experience.html(), Whitelist.basic()) + "<br/><br/>";
                                                enc_experience = String.valueOf(enc_experience);
                                                html_positions.append(enc_experience);
                                            }


                                            // The contact person's name is cleaned the same way
                                            // and appended in bold.
                                            Element contact = htmlDoc.select(".contact.params-i-val").first();
                                            if (contact != null) {
                                                String clear_contact = Jsoup.clean(contact.html(), Whitelist.basic());
                                                String enc_contact = "<style=\"white-space: nowrap\">Əlaqədar şəxs: <strong>" + clear_contact + "</strong><br/>";
                                                enc_contact = String.valueOf(enc_contact);
                                                html_positions.append(enc_contact);
                                            }

                                            // Collects every phone link anywhere in the value
                                            // elements into one Telefon line. Each number gets a
                                            // tel: link and two non-breaking spaces after it.
                                            Elements phones = htmlDoc.select(".params-i-val a.phone");
                                            if (phones != null) {
                                                String phoneNo = "";
                                                for (Element aphones : phones) {
                                                    // Spaces are stripped so the tel: URI is continuous:
                                                    // link text "12 34" becomes 1234 in both the href
                                                    // and the visible text.
                                                    String phone = aphones.select("a.phone").text().replaceAll(" ", "");
                                                    String enc_phone = "<a href=tel:" + phone + ">" + phone + "</a>&nbsp;&nbsp;";
                                                    enc_phone = String.valueOf(enc_phone);
                                                    phoneNo += enc_phone;
                                                }
                                                // select never returns null, so this line is always
                                                // appended. With no phones it shows the label and an
                                                // empty bold span.
                                                String all_phones_number = "Telefon:<strong>" + phoneNo + "</strong><br/><br/>";
                                                all_phones_number = String.valueOf(all_phones_number);
                                                html_positions.append(all_phones_number);
                                            }


                                            // The e-mail field is handled separately from the
                                            // document-wide loop above. Those tags have already
                                            // been emptied and wrapped, but their data-cfemail
                                            // attribute survives, so it is decoded again here.
                                            Element email = htmlDoc.select(".email.params-i-val").first();
                                            if (email != null) {


                                                Elements emailsTAG1 = htmlDoc.select(".email.params-i-val .__cf_email__");

                                                for (Element tag : emailsTAG1) {

                                                    String encodedString = tag.select(".__cf_email__").attr("data-cfemail");
                                                    String txt = cfDecodeEmail(encodedString);
                                                    tag.text("");
                                                    tag.wrap(txt);

                                                }

                                                // Jsoup serialises line breaks as <br>, so replacing
                                                // them with commas joins several addresses into one
                                                // line: first<br>second becomes first,second. The
                                                // basic whitelist keeps anchors with mailto hrefs.
                                                String clear_email = Jsoup.clean(email.html().replaceAll("<br>", ","), Whitelist.basic());
                                                clear_email = String.valueOf(clear_email);
                                                String enc_clear_email = "E-mail:  <strong>" + clear_email + "</strong><br/><br/><br/>";
                                                enc_clear_email = String.valueOf(enc_clear_email);
                                                html_positions.append(enc_clear_email);
                                            }
                                            break; }
                                        // Keeps the article body and strips sharing links, the
                                        // paragraphs and headings that match the given text, the
                                        // matching social block and every script. It then turns
                                        // encoded e-mails into mailto anchors. The removals are
                                        // made on htmlDoc as a whole, but they also change the
                                        // container, because it is a live node of that document.
                                        case "edumap.az":
                                            if (htmlDoc.select("div.entry-content.entry.clearfix").size() > 0) {
                                                html_positions = htmlDoc.select("div.entry-content.entry.clearfix").first();

                                                Elements txt1 = htmlDoc.select("div.share-links");
                                                txt1.remove();
                                                // Remove unnecessary span, div and p tag
                                                Elements dates = htmlDoc.select("p:contains(r\u0259y(l\u0259r))");
                                                dates.remove();
                                                Elements comments = htmlDoc.select("h3:contains(R\u0259yl\u0259r)");
                                                comments.remove();

                                                Elements descr =
                                                        htmlDoc.select("div.col:contains(Sosial \u015e\u0259b\u0259k\u0259l\u0259rd\u0259 Bizi \u0130zl\u0259yin!)");
                                                descr.remove();

                                                // Remove JS
                                                Elements script = htmlDoc.select("script");
                                                script.remove();

                                                Elements emailsTAG = htmlDoc.select(".__cf_email__");
                                                for (Element tag : emailsTAG) {

                                                    String encodedString = tag.select(".__cf_email__").attr("data-cfemail");

                                                    String txt = cfDecodeEmail(encodedString);

                                                    tag.text("");
                                                    tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");

                                                }
                                            } else {
                                                // This assignment does not last: html_text is always
                                                // reassigned at the combining step after the
                                                // download branch, where a null html_positions also
                                                // yields exception_msg.
                                                html_text = exception_msg;
                                            }
                                            break;

                                        // Scripts are removed and encoded e-mails are turned into
                                        // mailto anchors. Then justified list items become bullet
                                        // lines.
                                        case "banker.az":
                                            if (htmlDoc.select("div.job-description").size() > 0) {
                                                html_positions = htmlDoc.select("div.job-description").first();

                                                // Remove JS
                                                Elements script = htmlDoc.select("script");
                                                script.remove();

                                                Elements emailsTAG = htmlDoc.select(".__cf_email__");
                                                for (Element tag : emailsTAG) {

                                                    String encodedString = tag.select(".__cf_email__").attr("data-cfemail");
                                                    String txt = cfDecodeEmail(encodedString);
                                                    tag.text("");
                                                    tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");


                                                }
                                                // Only the opening tags are replaced; both spellings
                                                // of the style attribute are covered. <li
                                                // style="text-align:justify">Excel</li> becomes a
                                                // newline, a break, a bullet and Excel, followed by
                                                // the leftover closing tag.
                                                String ammount = html_positions.html().replaceAll("<li style=\"text-align:justify\">", "\n<br/> \u2022 ").replaceAll("<li style=\"text-align: justify;\">", "\n<br/> \u2022 ");
                                                // The container is emptied and refilled from the
                                                // edited string. append parses that string back into
                                                // nodes, so the removals after the switch still
                                                // apply to it.
                                                html_positions.empty();
                                                html_positions.append(ammount);

                                            } else {
                                                html_text = exception_msg;
                                            }
                                            break;

                                        // Removes the opened-contacts title spans, inline CSS
                                        // blocks and scripts, then turns every plain <li> opening
                                        // tag into a bullet line.
                                        case "day.az":
                                            if (htmlDoc.select("div.vacancy-description").size() > 0) {
                                                html_positions = htmlDoc.select("div.vacancy-description").first();

                                                // Remove unnecessary span, div and p tag
                                                Elements phones = htmlDoc.select("span.vacancy-contacts__title-opened");
                                                phones.remove();

                                                Elements styling = htmlDoc.select("style[type=\"text/css\"]");
                                                styling.remove();

                                                // Remove JS
                                                Elements script = htmlDoc.select("script");
                                                script.remove();
                                                String ammount = html_positions.html().replaceAll("<li>", "\n<br/> \u2022 ");
                                                html_positions.empty();
                                                html_positions.append(ammount);

                                            } else {
                                                html_text = exception_msg;
                                            }
                                            break;
                                        // Uses the first job item. The e-mail tags are decoded in
                                        // order, and txt ends up holding the last decoded address,
                                        // or an empty string when there is none.
                                        case "hcb.az":
                                            if (htmlDoc.select("div.jobs-item").size() > 0) {
                                                html_positions = htmlDoc.select("div.jobs-item").first();


                                                Elements emailsTAG = htmlDoc.select(".__cf_email__");
                                                String txt = "";
                                                for (Element tag : emailsTAG) {

                                                    String encodedString = tag.select(".__cf_email__").attr("data-cfemail");
                                                    txt = cfDecodeEmail(encodedString);
                                                    tag.text("");
                                                    tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");


                                                }

                                                Elements irrelevent = htmlDoc.select(".jobs-item-info");
                                                irrelevent.remove();
                                                // Drops every paragraph that is among the last three
                                                // children of its parent, anywhere in the document,
                                                // after removing the info block.
                                                Elements irrelevent1 = htmlDoc.select("p:nth-last-child(3),p:nth-last-child(2),p:nth-last-child(1)");
                                                irrelevent1.remove();

                                                // Spans become bold. A fixed contact number line is
                                                // appended, then an e-mail line with txt; with no
                                                // encoded address that line holds an empty anchor.
                                                String ammount = html_positions.html().replaceAll("<span>", "<b>").replaceAll("</span>", "</b>");
                                                html_positions.empty();
                                                html_positions.append(ammount);
                                                html_positions.append("Əlaqə nömrəsi: <strong><a href='tel:(+99412)5550100'>(+99412)5550100</a></strong><br/>");
                                                html_positions.append("<br/>E-mail: <strong><a href='mailto:" + txt + "'>" + txt + "</a></strong><br/><br/>");

                                            } else {
                                                html_text = exception_msg;
                                            }
                                            break;

                                        // Keeps the content block after removing its heading, the
                                        // category heading, scripts and the listed layout blocks.
                                        // Each closing label tag is then followed by a line break,
                                        // and spans open as bold.
                                        case "kandidat.az":
                                            if (htmlDoc.select("div.content").size() > 0) {
                                                html_positions = htmlDoc.select("div.content").first();

                                                // Remove unnecessary span, div and p tag
                                                Elements txt1 = htmlDoc.select("h1.side");
                                                txt1.remove();
                                                Elements category = htmlDoc.select("h4.bottom-border.category");
                                                category.remove();
                                                // Remove JS
                                                Elements script = htmlDoc.select("script");
                                                script.remove();
                                                // Remove unnecessary span, div and p tag
                                                Elements dates = htmlDoc.select("div.pull-right, div.col-sm-6:eq(0),.col-md-4, div.col-md-12 .text-center,div.col-md-12 a.btn.btn-warning");
                                                dates.remove();

                                                String ammount = html_positions.html().replaceAll("</label>", "</label></br>").replaceAll("<span>", "<b>");
                                                html_positions.empty();
                                                html_positions.append(ammount);

                                            } else {
                                                html_text = exception_msg;
                                            }
                                            break;

                                        // Takes the post-content block that is the second child of
                                        // its parent inside the content wrapper. nth-child counts
                                        // from 1.
                                        case "buqelemun.com":
                                            if (htmlDoc.select("div.post-content-all div.post-content-first:nth-child(2)").size() > 0) {
                                                html_positions = htmlDoc.select("div.post-content-all div.post-content-first:nth-child(2)").first();

                                                String ammount = html_positions.html();
                                                html_positions.empty();
                                                html_positions.append(ammount);

                                            } else {
                                                html_text = exception_msg;
                                            }
                                            break;
                                        // Requires both the announcement block and the firm
                                        // description. Only the description becomes the container,
                                        // and the posting details are appended to it.
                                        case "azerjobs.com":
                                            if (htmlDoc.select("div.anncmt-block").size() > 0 && htmlDoc.select("div.firm-descr").size() > 0) {
                                                html_positions = htmlDoc.select("div.firm-descr").first();

                                                String ammount = html_positions.html();
                                                html_positions.empty();
                                                html_positions.append(ammount);
                                                Element email = htmlDoc.select("div.posting-details").first();
                                                if (email != null) {
                                                    // Every <strong> label starts a new bulleted line
                                                    // and is followed by a break. For example, a label
                                                    // and its value sit on a line of their own.
                                                    String clear_email = email.html().replaceAll("<strong>", "\n<br/> \u2022 <strong>").replaceAll("</strong>", "</strong></br>");

                                                    html_positions.append(clear_email);
                                                }
                                            } else {
                                                html_text = exception_msg;
                                            }
                                            break;


                                        // The presence check looks for one block, but the
                                        // container taken is the first row block, selected
                                        // separately.
                                        case "asankadr.az":
                                            if (htmlDoc.select("div.container.container-c").size() > 0) {
                                                html_positions = htmlDoc.select("div.row.pt-4").first();

                                                // Both the round and the solid bullet characters
                                                // become break-and-bullet lines, and label tags
                                                // become bold.
                                                String ammount = html_positions.html().replaceAll("•", "\n<br/> \u2022 ").replaceAll("●", "\n<br/> \u2022 ").replaceAll("<label", "<b").replaceAll("</label>", "</b>");
                                                html_positions.empty();
                                                html_positions.append(ammount);

                                                // The first aside item is put in front of the
                                                // content as a salary line, with its paragraphs
                                                // turned into bold runs. clear_info is computed but
                                                // not used in the text.
                                                Element additional_info = htmlDoc.select("div.vacancy-aside-item.mb-3").first();
                                                if (additional_info != null) {
                                                    String clear_info = Jsoup.clean(additional_info.html(), Whitelist.basic());
                                                    String enc_info = "Maaş: " + additional_info.html().replaceAll("<p", "<b").replaceAll("</p>", "</b>") + "<br/>";
                                                    html_positions.prepend(enc_info);
                                                }

                                                // The aside item containing the given label text is
                                                // appended with its spans turned into bold.
                                                additional_info = htmlDoc.select("div.vacancy-aside-item.mb-3:contains(Dərc edilib)").first();
                                                if (additional_info != null) {
                                                    String clear_info = Jsoup.clean(additional_info.html(), Whitelist.basic());
                                                    String enc_info = additional_info.html().replaceAll("<span", "<b").replaceAll("</span>", "</b>");
                                                    html_positions.append(enc_info);
                                                }

                                                // In the contact aside item, paragraphs whose text
                                                // contains @ become mailto anchors using their
                                                // visible text. No attribute decoding is done here.
                                                // The item is appended after that.
                                                additional_info = htmlDoc.select("div.vacancy-aside-item.mb-3:contains(Əlaqə)").first();
                                                if (additional_info != null) {

                                                    Elements emailsTAG = htmlDoc.select("p.f-r-regular:contains(@)");
                                                    for (Element tag : emailsTAG) {

                                                        String txt = tag.text();
                                                        tag.text("");
                                                        tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");

                                                    }

                                                    String enc_info = additional_info.html().replaceAll("<span", "<b").replaceAll("</span>", "</b>");
                                                    html_positions.append(enc_info);
                                                }
                                            } else {
                                                html_text = exception_msg;
                                            }
                                            break;

                                        case "is-elanlari.net":
                                            if (htmlDoc.select("div.is_elanlari_readmore").size() > 0) {
                                                html_positions = htmlDoc.select("div.is_elanlari_readmore").first();

                                                htmlDoc.select("ol.breadcrumb").remove();
                                                htmlDoc.select("div.fb-comments").remove();
                                                htmlDoc.select("h1").remove();
                                                htmlDoc.select("p.company").remove();
                                                htmlDoc.select("div.price").remove();

                                                // The e-mail cells of every matching block become
                                                // mailto links, and the blocks are then
                                                // concatenated. The container is the first of these
                                                // blocks, so the joined HTML of all of them replaces
                                                // the first block's content.
                                                Elements ammount1 = htmlDoc.select("div.is_elanlari_readmore");
                                                // A tag with no data-cfemail value is left as it is.
                                                // That avoids cfDecodeEmail's single-space result
                                                // for empty input.
                                                for (Element tag : ammount1.select(".__cf_email__")) {

                                                    String encodedString = tag.select(".__cf_email__").attr("data-cfemail");
                                                    if (!encodedString.isEmpty()) {
                                                        String txt = cfDecodeEmail(encodedString);
                                                        tag.text("");
                                                        tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");
                                                    }

                                                }

                                                String ammount = "";

                                                for (Element ammount2 : ammount1) {

                                                    ammount += ammount2.html();

                                                }
                                                // :eq counts siblings from zero, so these rows are
                                                // the second to seventh rows of the table. The table
                                                // is still present here, because the cleanup that
                                                // removes every table runs only after the switch.
                                                Element education = htmlDoc.select("table tbody tr:eq(2) td:eq(1)").first();
                                                Element experience = htmlDoc.select("table tbody tr:eq(3) td:eq(1)").first();
                                                Element age = htmlDoc.select("table tbody tr:eq(1) td:eq(1)").first();
                                                Element contact = htmlDoc.select("table tbody tr:eq(4) td:eq(1)").first();
                                                Element phoneNo = htmlDoc.select("table tbody tr:eq(5) td:eq(1)").first();
                                                Element email = htmlDoc.select("table tbody tr:eq(6) td:eq(1)").first();

                                                // The education line is added unconditionally. A
                                                // missing cell is concatenated as the text null, and
                                                // a present cell is inserted as its full td markup.
                                                String enc_education = "</br> Təhsil: " + education;
                                                String enc_experience = "";
                                                if (experience != null && !experience.text().isEmpty()) {
                                                    enc_experience = "</br></br> İş təcrübəsi: " + experience;
                                                }
                                                String enc_age = "";
                                                if (age != null && !age.text().isEmpty()) {
                                                    enc_age = "</br></br> Yaş: " + age;
                                                }
                                                String enc_contact = "";
                                                if (contact != null && !contact.text().isEmpty()) {
                                                    enc_contact = "</br></br> Əlaqədar şəxs: " + contact;
                                                }
                                                String enc_phone = "";
                                                if (phoneNo != null && !phoneNo.text().isEmpty()) {
                                                    enc_phone = "</br></br> Telefon: " + phoneNo;
                                                }
                                                String enc_email = "";
                                                // The e-mail line uses the cell's visible text as
                                                // both the href and the label, and is added only
                                                // when that text is non-empty.
                                                if (email != null && !email.text().isEmpty()) {
                                                    String email_html = email.text();
                                                    enc_email = "</br></br> E-mail: <a href='mailto:" + email_html + "'>" + email_html + "</a>";
                                                }
                                                String ammount4 = ammount + enc_education + enc_experience + enc_age + enc_contact + enc_phone + enc_email;
                                                // Logs the full assembled HTML at info level before
                                                // it replaces the container's content.
                                                Log.i("REQUEST_IS", "REQUEST_ERROR_MSG  " + ammount4);
                                                html_positions.empty();
                                                html_positions.append(ammount4);

                                            } else {
                                                html_text = exception_msg;
                                            }
                                            break;

                                        // Uses the vacancy text box as it is, with no rewriting.
                                        case "position.az":
                                            if (htmlDoc.select("div.vacancy-text-box.row").size() > 0) {
                                                html_positions = htmlDoc.select("div.vacancy-text-box.row").first();

                                            } else {
                                                html_text = exception_msg;
                                            }
                                            break;

                                        // Takes only the first paragraph of the listing text, with
                                        // the same bullet and label rewriting as above.
                                        case "tap.az":
                                            if (htmlDoc.select("div.lot-text p").size() > 0) {
                                                html_positions = htmlDoc.select("div.lot-text p").first();

                                                String ammount = html_positions.html().replaceAll("•", "\n<br/> \u2022 ").replaceAll("●", "\n<br/> \u2022 ").replaceAll("<label", "<b").replaceAll("</label>", "</b>");
                                                html_positions.empty();
                                                html_positions.append(ammount);
                                                // Concatenating Elements inserts the outer HTML of
                                                // every match, joined by newlines; an empty match
                                                // adds nothing between the label and the closing
                                                // tags.
                                                String phoneNo = "<br/><br/><br/>Telefon: <strong>" + htmlDoc.select("div.author a.phone") + "</a></strong><br/>";
                                                String contact = "<br/>Əlaqədar şəxs: <strong>" + htmlDoc.select("div.author div.name") + "</a></strong><br/>";
                                                ammount = ammount + phoneNo + contact;
                                                // The container is emptied a second time, so only
                                                // this final string, including the phone and name
                                                // lines, remains in it.
                                                html_positions.empty();
                                                html_positions.append(ammount);

                                            } else {
                                                html_text = exception_msg;
                                            }
                                            break;

                                        // Encoded e-mails become mailto anchors, and every span in
                                        // the container is turned into bold.
                                        case "vakansiya.az":
                                            if (htmlDoc.select(".jsjobs-jobmore-info").size() > 0) {
                                                html_positions = htmlDoc.select(".jsjobs-jobmore-info").first();

                                                Elements emailsTAG = htmlDoc.select(".__cf_email__");
                                                for (Element tag : emailsTAG) {

                                                    String encodedString = tag.select(".__cf_email__").attr("data-cfemail");

                                                    String txt = cfDecodeEmail(encodedString);
                                                    tag.text("");
                                                    tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");

                                                }

                                                String ammount = html_positions.html().replaceAll("<span", "<b").replaceAll("</span>", "</b>");
                                                html_positions.empty();
                                                html_positions.append(ammount);


                                            } else {
                                                html_text = exception_msg;
                                            }
                                            break;

                                        default:
                                            break;

                                    }
                                    // Clean up the parsed page
                                    htmlDoc.select("table").remove();
                                    // Elements styled only with an underline are renamed to <u>,
                                    // which Html.fromHtml renders as underlined text. Images are
                                    // dropped, since the text view does not load them.
                                    Elements underlined_text = htmlDoc.select("[style='text-decoration: underline;']");
                                    underlined_text.tagName("u");
                                    Elements img = htmlDoc.select("img");
                                    img.remove();

                                } else {
                                    // parsing the HTML document after establishing connection
                                    try {
                                        // Blocking download of the live page on this parse thread.
                                        // An IOException skips to the catch below, leaving
                                        // html_positions null unless it was already set.
                                        Document doc = Jsoup.connect(link).get();

                                        // Download branch. Most cases check that their container
                                        // exists before using it; the sources handled here partly
                                        // overlap with the stored-HTML switch and partly differ
                                        // from it.
                                        switch (source) {
                                            case "boss.az":
                                                // Same rewriting as the stored-HTML version of this
                                                // source, but guarded by a size check. When nothing
                                                // matches, the fallback message is used.
                                                if (doc.select(".post-cols.post-info").size() > 0) {
                                                    html_positions = doc.select(".post-cols.post-info").first();

                                                    Elements emailsTAG = doc.select(".__cf_email__");
                                                    for (Element tag : emailsTAG) {

                                                        String encodedString = tag.select(".__cf_email__").attr("data-cfemail");
                                                        String txt = cfDecodeEmail(encodedString);
                                                        tag.text("");
                                                        tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");

                                                    }

                                                    Element region = doc.select(".region.params-i-val").first();
                                                    if (region != null) {
                                                        String enc_region = "Şəhər: " + Jsoup.clean(region.html(), Whitelist.basic()) + "<br/>";
                                                        enc_region = String.valueOf(enc_region);
                                                        html_positions.append(enc_region);
                                                    }

                                                    Element age = doc.select(".age.params-i-val").first();
                                                    if (age != null) {
                                                        String enc_age = "Yaş: " + Jsoup.clean(age.html(), Whitelist.basic()) + "<br/>";
                                                        enc_age = String.valueOf(enc_age);
                                                        html_positions.append(enc_age);
                                                    }

                                                    Element education = doc.select(".education.params-i-val").first();
                                                    if (education != null) {
                                                        String enc_education = "Təhsil: " + Jsoup.clean(education.html(), Whitelist.basic()) + "<br/>";
                                                        enc_education = String.valueOf(enc_education);
                                                        html_positions.append(enc_education);
                                                    }

                                                    Element experience = doc.select(".experience.params-i-val").first();
                                                    if (experience != null) {
                                                        String enc_experience = "İş təcrübəsi: " + Jsoup.clean(experience.html(), Whitelist.basic()) + "<br/><br/>";
                                                        enc_experience = String.valueOf(enc_experience);
                                                        html_positions.append(enc_experience);
                                                    }

                                                    Element contact = doc.select(".contact.params-i-val").first();
                                                    if (contact != null) {
                                                        String clear_contact = Jsoup.clean(contact.html(), Whitelist.basic());
                                                        String enc_contact = "<style=\"white-space: nowrap\">Əlaqədar şəxs: <strong>" + clear_contact + "</strong><br/>";
                                                        enc_contact = String.valueOf(enc_contact);
                                                        html_positions.append(enc_contact);
                                                    }

                                                    Elements phones = doc.select(".params-i-val a.phone");
                                                    if (phones != null) {
                                                        String phoneNo = "";
                                                        for (Element aphones : phones) {
                                                            String phone = aphones.select("a.phone").text().replaceAll(" ", "");
                                                            String enc_phone = "<a href=tel:" + phone + ">" + phone + "</a>&nbsp;&nbsp;";
                                                            enc_phone = String.valueOf(enc_phone);
                                                            phoneNo += enc_phone;
                                                        }
                                                        String all_phones_number = "Telefon:<strong>" + phoneNo + "</strong><br/><br/>";
                                                        all_phones_number = String.valueOf(all_phones_number);
                                                        html_positions.append(all_phones_number);
                                                    }

                                                    Element email = doc.select(".email.params-i-val").first();
                                                    if (email != null) {

                                                        Elements emailsTAG1 = doc.select(".email.params-i-val .__cf_email__");

                                                        for (Element tag : emailsTAG1) {

                                                            String encodedString = tag.select(".__cf_email__").attr("data-cfemail");
                                                            String txt = cfDecodeEmail(encodedString);
                                                            tag.text("");
                                                            tag.wrap(txt);

                                                        }

                                                        String clear_email = Jsoup.clean(email.html().replaceAll("<br>", ","), Whitelist.basic());
                                                        clear_email = String.valueOf(clear_email);
                                                        String enc_clear_email = "E-mail:  <strong>" + clear_email + "</strong><br/><br/><br/>";
                                                        enc_clear_email = String.valueOf(enc_clear_email);
                                                        html_positions.append(enc_clear_email);
                                                    }
                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // Uses the info block and turns justified list items
                                            // into bullet lines, as in the other justified-list
                                            // case.
                                            case "banco.az":
                                                if (doc.select("div.info.clearfix").size() > 0) {
                                                    html_positions = doc.select("div.info.clearfix").first();

                                                    String ammount = html_positions.html().replaceAll("<li style=\"text-align:justify\">", "\n<br/> \u2022 ").replaceAll("<li style=\"text-align: justify;\">", "\n<br/> \u2022 ");
                                                    html_positions.empty();
                                                    html_positions.append(ammount);

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            case "day.az":
                                                if (doc.select("div.vacancy-description").size() > 0) {
                                                    html_positions = doc.select("div.vacancy-description").first();

                                                    Elements txt1 = doc.select("span.vacancy-contacts__title-opened");
                                                    txt1.remove();

                                                    Elements styling = doc.select("style[type=\"text/css\"]");
                                                    styling.remove();

                                                    // Remove JS
                                                    Elements script = doc.select("script");
                                                    script.remove();

                                                    String ammount = html_positions.html().replaceAll("<li>", "\n<br/> \u2022 ");
                                                    html_positions.empty();
                                                    html_positions.append(ammount);

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // Keeps the details block, drops the similar-vacancies
                                            // list and then appends three fields taken from the
                                            // definition list.
                                            case "rabota.az":
                                                if (doc.select("div.details-").size() > 0) {
                                                    html_positions = doc.select("div.details-").first();

                                                    doc.select("div.similar-vac-list").remove();

                                                    // :eq counts from zero, so experience, schedule and
                                                    // education come from the second, fourth and sixth
                                                    // dd elements. Each is cleaned with the basic
                                                    // whitelist.
                                                    Element experience = doc.select(".vvloa-box dl dd:eq(1)").first();
                                                    if (experience != null) {
                                                        html_positions.append("<br/><br/>İş təcrübəsi: " + Jsoup.clean(experience.html(), Whitelist.basic()) + "<br/>");
                                                    }
                                                    Element education = doc.select(".vvloa-box dl dd:eq(5)").first();
                                                    if (education != null) {
                                                        html_positions.append("Təhsil: " + Jsoup.clean(education.html(), Whitelist.basic()) + "<br/>");
                                                    }
                                                    Element schedule = doc.select(".vvloa-box dl dd:eq(3)").first();
                                                    if (schedule != null) {
                                                        html_positions.append("Qrafik: " + Jsoup.clean(schedule.html(), Whitelist.basic()));
                                                    }
                                                    // The website extra from the launching Intent is
                                                    // linked raw, without quotes or encoding. It is
                                                    // skipped when the extra is null.
                                                    if (website != null) {
                                                        html_positions.append("<br/>Şirkətin web səhifəsi: <a href=" + website + ">" + website + "</a>&nbsp;&nbsp;");
                                                    }

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            case "banker.az":
                                                if (doc.select("div.job-description").size() > 0) {
                                                    html_positions = doc.select("div.job-description").first();


                                                    Elements script = doc.select("script");
                                                    script.remove();

                                                    Elements emailsTAG = doc.select(".__cf_email__");
                                                    for (Element tag : emailsTAG) {

                                                        String encodedString = tag.select(".__cf_email__").attr("data-cfemail");
                                                        String txt = cfDecodeEmail(encodedString);
                                                        tag.text("");
                                                        tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");


                                                    }
                                                    String ammount = html_positions.html().replaceAll("<li style=\"text-align:justify\">", "\n<br/> \u2022 ").replaceAll("<li style=\"text-align: justify;\">", "\n<br/> \u2022 ");
                                                    html_positions.empty();
                                                    html_positions.append(ammount);

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;


                                            case "azerjobs.com":
                                                if (doc.select("div.anncmt-block").size() > 0 && doc.select("div.firm-descr").size() > 0) {
                                                    html_positions = doc.select("div.firm-descr").first();


                                                    String ammount = html_positions.html();
                                                    html_positions.empty();
                                                    html_positions.append(ammount);
                                                    Element email = doc.select("div.posting-details").first();
                                                    if (email != null) {
                                                        String clear_email = email.html().replaceAll("<strong>", "\n<br/> \u2022 <strong>").replaceAll("</strong>", "</strong></br>");

                                                        html_positions.append(clear_email);
                                                    }
                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;
                                            case "buqelemun.com":
                                                if (doc.select("div.post-content-all div.post-content-first:nth-child(2)").size() > 0) {
                                                    html_positions = doc.select("div.post-content-all div.post-content-first:nth-child(2)").first();


                                                    String ammount = html_positions.html();
                                                    html_positions.empty();
                                                    html_positions.append(ammount);

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            case "asankadr.az":
                                                if (doc.select("div.container.container-c").size() > 0) {
                                                    html_positions = doc.select("div.row.pt-4").first();


                                                    String ammount = html_positions.html().replaceAll("•", "\n<br/> \u2022 ").replaceAll("●", "\n<br/> \u2022 ").replaceAll("<label", "<b").replaceAll("</label>", "</b>");
                                                    html_positions.empty();
                                                    html_positions.append(ammount);

                                                    Element additional_info = doc.select("div.vacancy-aside-item.mb-3").first();
                                                    if (additional_info != null) {
                                                        String clear_info = Jsoup.clean(additional_info.html(), Whitelist.basic());
                                                        String enc_info = "Maaş: " + additional_info.html().replaceAll("<p", "<b").replaceAll("</p>", "</b>") + "<br/>";
                                                        html_positions.prepend(enc_info);
                                                    }

                                                    additional_info = doc.select("div.vacancy-aside-item.mb-3:contains(Dərc edilib)").first();
                                                    if (additional_info != null) {
                                                        String clear_info = Jsoup.clean(additional_info.html(), Whitelist.basic());
                                                        String enc_info = additional_info.html().replaceAll("<span", "<b").replaceAll("</span>", "</b>");
                                                        html_positions.append(enc_info);
                                                    }

                                                    additional_info = doc.select("div.vacancy-aside-item.mb-3:contains(Əlaqə)").first();
                                                    if (additional_info != null) {

                                                        Elements emailsTAG = doc.select("p.f-r-regular:contains(@)");
                                                        for (Element tag : emailsTAG) {

                                                            String txt = tag.text();
                                                            tag.text("");
                                                            tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");

                                                        }

                                                        String enc_info = additional_info.html().replaceAll("<span", "<b").replaceAll("</span>", "</b>");
                                                        html_positions.append(enc_info);
                                                    }
                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // Keeps the job description and turns h3 headings into
                                            // bold runs.
                                            case "mycareer.az":

                                                if (doc.select("div.job-desc").size() > 0) {
                                                    html_positions = doc.select("div.job-desc").first();

                                                    String ammount = html_positions.html().replaceAll("<h3>", "<b>").replaceAll("</h3>", "</b>");
                                                    html_positions.empty();
                                                    html_positions.append(ammount);

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // Keeps the main block. It decodes e-mails across the
                                            // whole page, removes the blocks listed below, then
                                            // appends age, education, experience, contact and
                                            // phone cells read from the header tables.
                                            case "kadr-az.info":
                                                if (doc.select("div.main").size() > 0) {
                                                    html_positions = doc.select("div.main").first();

                                                    Elements emailsTAG = doc.select(".__cf_email__");
                                                    for (Element tag : emailsTAG) {

                                                        String encodedString = tag.select(".__cf_email__").attr("data-cfemail");
                                                        String txt = cfDecodeEmail(encodedString);
                                                        tag.text("");
                                                        tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");


                                                    }

                                                    Elements income = doc.select("div.frankod");
                                                    income.remove();

                                                    Elements additional_info = doc.select("div.socials");
                                                    additional_info.remove();

                                                    additional_info = doc.select("div.elan");
                                                    additional_info.remove();

                                                    // Each field concatenates the outer HTML of the
                                                    // matching td elements, using table and row indexes
                                                    // that start at zero. An empty match leaves the
                                                    // label followed only by the bold and closing tags.
                                                    String age = "<br/>Yaş: <strong>" + doc.select("div.head_info table:eq(0) tr:eq(1) td:eq(1)") + "</a></strong><br/>";
                                                    String education = "<br/>Təhsil: <strong>" + doc.select("div.head_info table:eq(0) tr:eq(2) td:eq(1)") + "</a></strong><br/>";
                                                    String experience = "<br/>İş təcrübəsi: <strong>" + doc.select("div.head_info table:eq(0) tr:eq(3) td:eq(1)") + "</a></strong><br/>";
                                                    String contact = "<br/>Əlaqədar şəxs: <strong>" + doc.select("div.head_info table:eq(0) tr:eq(6) td:eq(1)") + "</a></strong><br/>";
                                                    String phoneNo = "<br/>Telefon: <strong>" + doc.select("div.head_info table:eq(1) tr:eq(0) td:eq(1)") + "</a></strong><br/>";
                                                    String email = "";
                                                    // The e-mail line is added only when that cell holds
                                                    // an encoded address. By now the loop above has
                                                    // already decoded it and wrapped it in a mailto
                                                    // anchor.
                                                    if (!doc.select("div.head_info table:eq(1) tr:eq(2) td:eq(1) .__cf_email__").isEmpty()) {
                                                        email = "<br/>E-mail: <strong>" + doc.select("div.head_info table:eq(1) tr:eq(2) td:eq(1)") + "</a></strong><br/><br/>";

                                                    }
                                                    // The header info is removed only after its cells
                                                    // have been copied into strings, so the text is
                                                    // kept, but the block itself no longer appears
                                                    // inside the container.
                                                    Elements head_info = doc.select("div.head_info");
                                                    head_info.remove();
                                                    // A bullet followed by a tab starts a new bulleted
                                                    // line. The field lines are then added after the
                                                    // description.
                                                    String ammount = html_positions.html().replaceAll("•\t", "\n<br/> \u2022 ") + age + education + experience + contact + phoneNo + email;
                                                    html_positions.empty();
                                                    html_positions.append(ammount);

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // All content-text blocks are joined, with list items
                                            // turned into bullets and h5 headings into bold. The
                                            // combined markup replaces the content of the first
                                            // block.
                                            case "jobs.finmarket.az":
                                                if (doc.select("div.content-text").size() > 0) {
                                                    String content1 = "";

                                                    Elements contents = doc.select("div.content-text");
                                                    for (Element content : contents) {

                                                        String ee = content.html().replaceAll("<li>", "\n<br/> \u2022 ").replaceAll("<h5", "<b").replaceAll("</h5>", "</b>");
                                                        content1 += ee;
                                                    }
                                                    // Emptying the first block after its HTML was
                                                    // already copied into content1 keeps that block's
                                                    // text exactly once in the result.
                                                    html_positions = doc.select("div.content-text").first();
                                                    html_positions.empty();
                                                    html_positions.append(content1);

                                                    // The phone is read from the side-table row
                                                    // containing Telefon; spaces are removed for the
                                                    // tel: link. An empty result adds no line.
                                                    String phoneNo = doc.select("div.section.side table tbody tr:contains(Telefon) td:eq(1)").text();
                                                    if (!phoneNo.isEmpty()) {
                                                        phoneNo = phoneNo.replaceAll(" ", "");
                                                        phoneNo = "<a href=tel:" + phoneNo + ">" + phoneNo + "</a>&nbsp;&nbsp;";
                                                        html_positions.append("<br/><br/>Telefon:<strong>" + phoneNo + "</strong>");
                                                    }
                                                    // The e-mail text from the matching row is linked as
                                                    // it is, without decoding.
                                                    String email = doc.select("div.section.side table tbody tr:contains(E-mail) td:eq(1)").text();
                                                    if (!email.isEmpty()) {
                                                        email = "<a href='mailto:" + email + "'>" + email + "</a>";
                                                        html_positions.append("<br/><br/>E-mail:  <strong>" + email + "</strong><br/><br/><br/>");
                                                    }

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // Rewrites the description table: h3 headings become
                                            // italic bold, td cells become paragraphs, and a
                                            // double break follows each bold run.
                                            case "ejob.az":
                                                if (doc.select("div.page table.description").size() > 0) {
                                                    html_positions = doc.select("div.page table.description").first();


                                                    String ammount = html_positions.html().replaceAll("<h3>", "<i><b>").replaceAll("</h3>", "</i></b><br/>").replaceAll("<td>", "<p>").replaceAll("</td>", "</p>").replaceAll("</strong>", "</strong><br/><br/>");
                                                    String experience = "";
                                                    // The visible text of every row in the full-width
                                                    // table is added on its own line, except rows
                                                    // mentioning e-Mail. The address is instead taken
                                                    // from a script below.
                                                    Elements contact = doc.select("table [style=width:100%;] tr");
                                                    for (Element contact1 : contact) {
                                                        if (!contact1.text().contains("e-Mail")) {
                                                            experience += contact1.text() + "</br>";
                                                        }
                                                    }

                                                    String email = "";

                                                    // The e-mail is scrambled inside an inline CDATA script
                                                    Elements script = doc.getElementsByTag("script");
                                                    // Scans every inline script for a CDATA marker. When
                                                    // several scripts match, the last one decoded sets
                                                    // email.
                                                    for (Element script1 : script) {
                                                        for (DataNode node : script1.dataNodes()) {
                                                            if (node.getWholeData().contains("CDATA")) {
                                                                // Takes the text from four characters after a= up to
                                                                // three characters before var b, which becomes the
                                                                // key for DecodeEjobEmail. If either marker is
                                                                // missing, indexOf returns -1 and substring can
                                                                // throw StringIndexOutOfBoundsException.
                                                                String a = node.getWholeData().substring(node.getWholeData().indexOf("a=") + 4, node.getWholeData().indexOf("var b") - 3);
                                                                System.out.println(a);
                                                                // Takes the text from eight characters after var c=
                                                                // up to two characters before ;var d=, which is the
                                                                // data that DecodeEjobEmail looks up in the key.
                                                                String c = node.getWholeData().substring(node.getWholeData().indexOf("var c=") + 8, node.getWholeData().indexOf(";var d=") - 2);
                                                                System.out.println(c);
                                                                email = DecodeEjobEmail(a, c);
                                                            }
                                                        }

                                                    }

                                                    // Added even when no script matched, in which case
                                                    // the mailto anchor is empty.
                                                    String enc_email = "<br/>E-mail: <strong><a href='mailto:" + email + "'>" + email + "</a></strong><br/><br/>";
                                                    ammount = ammount + experience + enc_email;
                                                    html_positions.empty();
                                                    html_positions.append(ammount);

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // Same trimming as the stored-HTML version of this
                                            // source, applied to the downloaded page.
                                            case "edumap.az":
                                                if (doc.select("div.entry-content.entry.clearfix").size() > 0) {
                                                    html_positions = doc.select("div.entry-content.entry.clearfix").first();

                                                    Elements txt1 = doc.select("div.share-links");
                                                    txt1.remove();
                                                    // Remove unnecessary span, div and p tag
                                                    Elements dates = doc.select("p:contains(r\u0259y(l\u0259r))");
                                                    dates.remove();
                                                    Elements comments = doc.select("h3:contains(R\u0259yl\u0259r)");
                                                    comments.remove();

                                                    Elements descr =
                                                            doc.select("div.col:contains(Sosial \u015e\u0259b\u0259k\u0259l\u0259rd\u0259 Bizi \u0130zl\u0259yin!)");
                                                    descr.remove();

                                                    // Remove JS
                                                    Elements script = doc.select("script");
                                                    script.remove();

                                                    Elements emailsTAG = doc.select(".__cf_email__");
                                                    for (Element tag : emailsTAG) {

                                                        String encodedString = tag.select(".__cf_email__").attr("data-cfemail");

                                                        String txt = cfDecodeEmail(encodedString);

                                                        tag.text("");
                                                        tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");

                                                    }
                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // Downloaded pages use a different block class and
                                            // different table rows from the stored version. The
                                            // table cells are read from the 2017 block: rows 1, 2,
                                            // 3, 6 and 7 counted from zero for age, education,
                                            // experience, contact and phone.
                                            case "is-elanlari.net":
                                                if (doc.select("div.is-elanlari-melumati").size() > 0) {
                                                    html_positions = doc.select("div.is-elanlari-melumati").first();


                                                    Elements emailsTAG = doc.select("div.is-elanlari-melumati");
                                                    for (Element tag : emailsTAG.select(".__cf_email__")) {

                                                        String encodedString = tag.select(".__cf_email__").attr("data-cfemail");
                                                        if (!encodedString.isEmpty()) {
                                                            String txt = cfDecodeEmail(encodedString);
                                                            tag.text("");
                                                            tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");
                                                        }

                                                    }

                                                    Elements ammount1 = doc.select("div.is-elanlari-melumati");
                                                    String ammount = "";

                                                    for (Element ammount2 : ammount1) {

                                                        ammount += ammount2.html();

                                                    }
                                                    Element education = doc.select("div.is-elanlari-2017 table tbody tr:eq(2) td:eq(1)").first();
                                                    Element experience = doc.select("div.is-elanlari-2017 table tbody tr:eq(3) td:eq(1)").first();
                                                    Element age = doc.select("div.is-elanlari-2017 table tbody tr:eq(1) td:eq(1)").first();
                                                    Element contact = doc.select("div.is-elanlari-2017 table tbody tr:eq(6) td:eq(1)").first();
                                                    Element phoneNo = doc.select("div.is-elanlari-2017 table tbody tr:eq(7) td:eq(1)").first();

                                                    String email = "";
                                                    // Decodes the encoded address in the e-mail row.
                                                    // email keeps the last row's value, and the cell is
                                                    // rewritten as a mailto anchor.
                                                    Elements emailsTAG1 = doc.select("div.is-elanlari-2017 table tbody tr:eq(8) td:eq(1)");
                                                    for (Element tag : emailsTAG1) {

                                                        String encodedString = tag.select(".__cf_email__").attr("data-cfemail");
                                                        // Where the row has no data-cfemail attribute,
                                                        // encodedString is empty and cfDecodeEmail returns a
                                                        // single space. email is then non-empty, so a blank
                                                        // E-mail line is still added further down.
                                                        email = cfDecodeEmail(encodedString);
                                                        tag.text("");
                                                        tag.wrap("<a href='mailto:" + email + "'>" + email + "</a>");


                                                    }

                                                    // As in the stored version, the education line is
                                                    // always added, and a missing cell shows as null.
                                                    String enc_education = "</br> Təhsil: " + education;
                                                    String enc_experience = "";
                                                    if (experience != null && !experience.text().isEmpty()) {
                                                        enc_experience = "</br></br> İş təcrübəsi: " + experience;
                                                    }
                                                    String enc_age = "";
                                                    if (age != null && !age.text().isEmpty()) {
                                                        enc_age = "</br></br> Yaş: " + age;
                                                    }
                                                    String enc_contact = "";
                                                    if (contact != null && !contact.text().isEmpty()) {
                                                        enc_contact = "</br></br> Əlaqədar şəxs: " + contact;
                                                    }
                                                    String enc_phone = "";
                                                    if (phoneNo != null && !phoneNo.text().isEmpty()) {
                                                        enc_phone = "</br></br> Telefon: " + phoneNo;
                                                    }
                                                    // The email variable is reused: the address is
                                                    // replaced by the finished line, and that line is
                                                    // what gets concatenated below.
                                                    if (!email.isEmpty()) {
                                                        email = "</br></br> E-mail: <a href='mailto:" + email + "'>" + email + "</a>";

                                                    }
                                                    String ammount4 = ammount + enc_education + enc_experience + enc_age + enc_contact + enc_phone + email;
                                                    html_positions.empty();
                                                    html_positions.append(ammount4);

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // Identical trimming to the stored-HTML version of
                                            // this source.
                                            case "kandidat.az":
                                                if (doc.select("div.content").size() > 0) {
                                                    html_positions = doc.select("div.content").first();

                                                    // Remove unnecessary span, div and p tag
                                                    Elements txt1 = doc.select("h1.side");
                                                    txt1.remove();
                                                    Elements category = doc.select("h4.bottom-border.category");
                                                    category.remove();
                                                    // Remove JS
                                                    Elements script = doc.select("script");
                                                    script.remove();
                                                    // Remove unnecessary span, div and p tag
                                                    Elements dates = doc.select("div.pull-right, div.col-sm-6:eq(0),.col-md-4, div.col-md-12 .text-center,div.col-md-12 a.btn.btn-warning");
                                                    dates.remove();

                                                    String ammount = html_positions.html().replaceAll("</label>", "</label></br>").replaceAll("<span>", "<b>");
                                                    html_positions.empty();
                                                    html_positions.append(ammount);

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // Same as the stored version: txt is the last decoded
                                            // address, and the same contact number and e-mail
                                            // lines are appended.
                                            case "hcb.az":
                                                if (doc.select("div.jobs-item").size() > 0) {
                                                    html_positions = doc.select("div.jobs-item").first();

                                                    Elements emailsTAG = doc.select(".__cf_email__");
                                                    String txt = "";
                                                    for (Element tag : emailsTAG) {

                                                        String encodedString = tag.select(".__cf_email__").attr("data-cfemail");
                                                        txt = cfDecodeEmail(encodedString);
                                                        tag.text("");
                                                        tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");


                                                    }

                                                    Elements irrelevent = doc.select(".jobs-item-info");
                                                    irrelevent.remove();
                                                    Elements irrelevent1 = doc.select("p:nth-last-child(3),p:nth-last-child(2),p:nth-last-child(1)");
                                                    irrelevent1.remove();

                                                    String ammount = html_positions.html().replaceAll("<span>", "<b>").replaceAll("</span>", "</b>");
                                                    html_positions.empty();
                                                    html_positions.append(ammount);
                                                    html_positions.append("Əlaqə nömrəsi: <strong><a href='tel:(+99412)5550100'>(+99412)5550100</a></strong><br/>");
                                                    html_positions.append("<br/>E-mail: <strong><a href='mailto:" + txt + "'>" + txt + "</a></strong><br/><br/>");

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // The container is the td descendant whose style
                                            // attribute begins with the given inline style. With
                                            // no break, the next case runs as well.
                                            case "elan.az":
                                                if (doc.select("td [style^=\"padding: 30px 10px 30px 10px; background: #4d7594; color: white; white-space:pre-line\"]").size() > 0) {
                                                    html_positions = doc.select("td [style^=\"padding: 30px 10px 30px 10px; background: #4d7594; color: white; white-space:pre-line\"]").first();

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                // no break: elan.az pages continue through the vakansiya.az handling
                                            case "vakansiya.az":
                                                // For the fall-through case above, a matching jsjobs
                                                // block replaces the cell chosen there. If none
                                                // matches, html_positions keeps that cell even
                                                // though html_text is set to the fallback here.
                                                if (doc.select(".jsjobs-jobmore-info").size() > 0) {
                                                    html_positions = doc.select(".jsjobs-jobmore-info").first();

                                                    Elements emailsTAG = doc.select(".__cf_email__");
                                                    for (Element tag : emailsTAG) {

                                                        String encodedString = tag.select(".__cf_email__").attr("data-cfemail");

                                                        String txt = cfDecodeEmail(encodedString);
                                                        tag.text("");
                                                        tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");

                                                    }

                                                    String ammount = html_positions.html().replaceAll("<span", "<b").replaceAll("</span>", "</b>");
                                                    html_positions.empty();
                                                    html_positions.append(ammount);


                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // Keeps the text content block with its list items
                                            // turned into bullet lines.
                                            case "gojob.az":
                                                if (doc.select("div.text-content").size() > 0) {
                                                    html_positions = doc.select("div.text-content").first();

                                                    // &nbsp; is removed entirely, so words separated
                                                    // only by it run together.
                                                    String ammount = html_positions.html().replaceAll("&nbsp;", "").replaceAll("<li>", "\n<br/> \u2022 ");
                                                    html_positions.empty();
                                                    html_positions.append(ammount);

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // Uses the full item text block as it is.
                                            case "diplomatbaku.com":
                                                if (doc.select("div.itemFullText").size() > 0) {
                                                    html_positions = doc.select("div.itemFullText").first();

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // Same as the stored version: the vacancy text box is
                                            // used without rewriting.
                                            case "position.az":
                                                if (doc.select("div.vacancy-text-box.row").size() > 0) {
                                                    html_positions = doc.select("div.vacancy-text-box.row").first();

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // Same as the stored version: the first paragraph plus
                                            // the phone and name markup.
                                            case "tap.az":
                                                if (doc.select("div.lot-text p").size() > 0) {
                                                    html_positions = doc.select("div.lot-text p").first();

                                                    String ammount = html_positions.html().replaceAll("•", "\n<br/> \u2022 ").replaceAll("●", "\n<br/> \u2022 ").replaceAll("<label", "<b").replaceAll("</label>", "</b>");
                                                    html_positions.empty();
                                                    html_positions.append(ammount);
                                                    String phoneNo = "<br/><br/><br/>Telefon: <strong>" + doc.select("div.author a.phone") + "</a></strong><br/>";
                                                    String contact = "<br/>Əlaqədar şəxs: <strong>" + doc.select("div.author div.name") + "</a></strong><br/>";
                                                    ammount = ammount + phoneNo + contact;
                                                    html_positions.empty();
                                                    html_positions.append(ammount);

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            // The requirements cell and the job information cell
                                            // are found by the text they contain, after all
                                            // encoded e-mails on the page have been decoded.
                                            case "browser.az":
                                                if (doc.select("div.panel.panel-default").size() > 0) {
                                                    Element requirements = doc.select("div.panel.panel-default td:contains(Namizədə tələblər)").first();

                                                    Elements emailsTAG = doc.select(".__cf_email__");
                                                    for (Element tag : emailsTAG) {

                                                        String encodedString = tag.select(".__cf_email__").attr("data-cfemail");
                                                        String txt = cfDecodeEmail(encodedString);
                                                        tag.text("");
                                                        tag.wrap("<a href='mailto:" + txt + "'>" + txt + "</a>");


                                                    }
                                                    // Join the job information cell to the requirements cell
                                                    html_positions = doc.select("div.panel.panel-default td:contains(İş barədə məlumat)").first();
                                                    // When both cells exist, appendTo moves the
                                                    // information cell inside the requirements cell as
                                                    // its last child, and the requirements cell becomes
                                                    // the container. When only one exists, that one is
                                                    // used.
                                                    if (html_positions != null) {
                                                        if (requirements != null) {
                                                            html_positions.appendTo(requirements);
                                                            html_positions = requirements;
                                                        }
                                                    } else {
                                                        html_positions = requirements;
                                                    }

                                                    String ammount = html_positions.html();

                                                    // Age, education, experience and contact come from
                                                    // the person-details rows labelled with that text.
                                                    // Each uses the outer HTML of the second cell and is
                                                    // omitted when the row is missing.
                                                    Element age = doc.select("table.table.person-details tr:contains(Yaş:) td:eq(1)").first();
                                                    String enc_age = age != null ? "<br/>Yaş: <strong>" + age + "</a></strong><br/>" : "";
                                                    Element education = doc.select("table.table.person-details tr:contains(Təhsil:) td:eq(1)").first();
                                                    String enc_education = education != null ? "<br/>Təhsil: <strong>" + education + "</a></strong><br/>" : "";
                                                    Element experience = doc.select("table.table.person-details tr:contains(İş təcrübəsi:) td:eq(1)").first();
                                                    String enc_experience = experience != null ? "<br/>İş təcrübəsi: <strong>" + experience + "</a></strong><br/>" : "";
                                                    Element contact = doc.select("table.table.person-details tr:contains(Əlaqədar şəxs:) td:eq(1)").first();
                                                    String enc_contact = contact != null ? "<br/>Əlaqədar şəxs: <strong>" + contact + "</a></strong><br/>" : "";
                                                    String phoneNo = "";

                                                    // The phone number is read from the value attribute
                                                    // of an input named phone, not from visible text,
                                                    // and is linked with tel:.
                                                    Element phone = doc.select("table.table.person-details input[name=\"phone\"]").first();
                                                    if (phone != null) {
                                                        String phoneNo1 = phone.attr("value");
                                                        phoneNo1 = "<a href=tel:" + phoneNo1 + ">" + phoneNo1 + "</a>&nbsp;&nbsp;";
                                                        phoneNo1 = String.valueOf(phoneNo1);
                                                        phoneNo  = "<br/>Telefon: <strong>" + phoneNo1 + "</a></strong><br/>";

                                                    }

                                                    ammount = ammount + enc_age + enc_education + enc_experience + enc_contact + phoneNo;
                                                    html_positions.empty();
                                                    html_positions.append(ammount);

                                                } else {
                                                    html_text = exception_msg;
                                                }
                                                break;

                                            default:
                                                break;

                                        }
                                        // Clean up the downloaded page
                                        Elements underlined_text = doc.select("[style='text-decoration: underline;']");
                                        underlined_text.tagName("u");
                                        Elements img = doc.select("img");
                                        img.remove();

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }
                                // The salary line comes from the launching Intent, not from the
                                // page, and is omitted when null or empty.
                                String enc_salary = "";
                                if (salary != null && !salary.isEmpty()) {
                                    enc_salary = "<br/>Maaş: <strong>" + salary + "</strong><br/>";
                                }

                                // Concatenating an Element inserts its outer HTML, container tag
                                // included. The salary line, taken from the intent extra, goes
                                // above the parsed content and only when it is non-empty. Without
                                // a container, the message pointing to the source site is shown.
                                html_text = enc_salary + (html_positions != null ? html_positions : exception_msg);
                                // A leading break is added before conversion. Html.fromHtml turns
                                // the supported tags into spans and drops the ones it does not
                                // know.
                                Spanned spanned = Html.fromHtml(("<br />" + html_text));
                                // Copies the spanned text into a new Spannable before it goes to
                                // the main thread.
                                Spannable sText = revertSpanned(spanned);
                                // View updates must happen on the main thread, so they are posted
                                // from here. html_text and v_details are fields, so the block
                                // reads their values at the moment it runs.
                                runOnUiThread(() -> {
                                // The employer extra becomes the toolbar subtitle; a null employer
                                // leaves the subtitle empty.
                                getSupportActionBar().setSubtitle(employer);
                                // txtrank is first assigned here. The action-mode callbacks below
                                // use it, so they depend on this block having run at least once.
                                txtrank = findViewById(R.id.text);
                                txtrank.setLinksClickable(true);
                                // A LinkMovementMethod makes the mailto, tel and web anchors in
                                // the text respond to taps.
                                txtrank.setMovementMethod(new LinkMovementMethod());
                                // Long-click is enabled only above API 22.
                                if (Build.VERSION.SDK_INT > 22) {
                                    txtrank.setLongClickable(true);

                                }


                                // For this source the raw DETAILS text is shown after three
                                // newlines, without HTML rendering. The parsed text is used for
                                // every other source.
                                if (source.equals("jobsearch.az")) {
                                    txtrank.setText("\n\n\n" + v_details);
                                } else {
                                    txtrank.setText(sText);
                                }

                                SpinKitView spinKitView = SingleItemView.this.findViewById(R.id.spin_kit);
                                // html_text was just built by concatenation and is non-null. This
                                // branch hides the spinner and reveals the web page button and the
                                // three panels hidden in onCreate.
                                if (html_text != null && html_text != "" && html_text != "null") {
                                    spinKitView.setVisibility(View.GONE);
                                    btn_job_webpage.setVisibility(View.VISIBLE);
                                    mRatingLinear.setVisibility(View.VISIBLE);
                                    mCurrentRatingLinear.setVisibility(View.VISIBLE);
                                    mVisitedCountLinear.setVisibility(View.VISIBLE);
                                }
                                });
                            }

                        } catch (final JSONException e) {
                            e.printStackTrace();
                        }
                        }).start();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                Toast.makeText(SingleItemView.this, getResources().getString(R.string.toast_3), Toast.LENGTH_LONG).show();

            }
        }
        );
        // Each call creates a new request queue bound to this activity's Context and adds the
        // request to it.
        Volley.newRequestQueue(this).add(string);


    }

    /**
     * Queues the details request like loadDetailsTask, but waits 50 ms afterwards instead of
     * sleeping before and after the call.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            loadJobDetails();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }

            });

        }
    };

    /**
     * Builds a new Spannable from the plain text and re-attaches every span with its original
     * start, end and flags. Spans are applied from last to first, so spans that share a range may
     * be layered in a different order than in the source.
     */
    final Spannable revertSpanned(final Spanned spanned) {
        // Object.class as the filter returns every span type over the full length of the text.
        final Object[] spans = spanned.getSpans(0, spanned.length(), Object.class);
        final Spannable result = Spannable.Factory.getInstance().newSpannable(spanned.toString());
        if (spans != null && spans.length > 0) {
            for (int i = spans.length - 1; i >= 0; i--) {
                result.setSpan(spans[i], spanned.getSpanStart(spans[i]), spanned.getSpanEnd(spans[i]), spanned.getSpanFlags(spans[i]));
            }
        }
        return result;
    }

    /**
     * Decodes a hex string in which the first byte is an XOR key for all the bytes after it. For
     * example, 4a2b gives key 0x4a (74); the next pair 0x2b (43) XOR 74 is 97, which is the letter
     * a. Empty input returns a single space instead of an empty string.
     */
    String cfDecodeEmail(String encodedString) {
        //our resulting email
        StringBuilder email = new StringBuilder(500);
        if (!encodedString.equals("")) {
            //first two characters of encoded is our r-value, everything else is our email
            int r = Integer.parseInt(encodedString.substring(0, 2), 16);
            // Walks the rest two characters at a time. An odd-length string makes the final
            // substring run past the end and throws StringIndexOutOfBoundsException.
            for (int n = 2; n < encodedString.length(); n += 2) {
                //decode one character via our r-value
                int i = Integer.parseInt(encodedString.substring(n, n + 2), 16) ^ r;
                email.append(Character.toString((char) i));
            }
            return email.toString();
        } else return " ";

    }

    /**
     * Decodes by position. For each character of CharsSortedData, it finds that character's index
     * in the unsorted key and takes the character at that same index in the sorted key. With key
     * cab, the sorted key is abc; data ab gives b (a is at index 1) then c (b is at index 2), so
     * the result is bc. A data character that is not in the key gives index -1, and charAt then
     * throws.
     */
    String DecodeEjobEmail(String encodedString, String CharsSortedData) {
        String decodedString = "";
        // the sorted characters of the key map each key position to its decoded character
        char[] chars1 = encodedString.toCharArray();
        Arrays.sort(chars1);
        String str1 = new String(chars1);
        for (int n = 0; n < CharsSortedData.length(); n++) {
            decodedString += Character.toString(str1.charAt(encodedString.indexOf(CharsSortedData.charAt(n))));
        }


        return decodedString;

    }

    /**
     * Returns true only when an active network exists and reports both connected and available.
     * Otherwise it shows the same toast whether there is no network info at all or the network is
     * down, and returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable()) {
            return true;

        } else if (activeNetworkInfo == null) {
            Toast.makeText(this, getResources().getString(R.string.toast_3), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.toast_3), Toast.LENGTH_LONG).show();
        }
        return false;

    }

    /**
     * Up navigation from the toolbar arrow is treated as a back press, which returns to whatever
     * screen launched this one.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The ad is paused before super.onPause, so it stops work before the activity is paused.
     */
    @Override
    public void onPause() {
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
        // The ad is resumed only after super.onResume, once the activity is in the foreground
        // again. The null check covers lifecycle calls made before onCreate assigned the view.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // The ad view is destroyed before the activity's own teardown, releasing its resources
        // while the view still exists.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * While a text-selection action mode is active, the text view switches to arrow-key movement
     * so selection is not handled as link taps. The matching callback below restores link
     * handling.
     */
    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        txtrank.setMovementMethod(ArrowKeyMovementMethod.getInstance());
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        // Puts back the shared LinkMovementMethod instance once selection ends, so anchors become
        // tappable again.
        super.onActionModeFinished(mode);
        txtrank.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Posts one feedback entry in the background. onPreExecute and onPostExecute run on the main
     * thread and show and hide the same spinner the details load uses.
     */
    class set_Rate extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing the spinner here means it briefly reappears over content that has already
            // loaded, until onPostExecute hides it.
            SpinKitView skv = findViewById(R.id.spin_kit);
            skv.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Builds a form-encoded body from the four execute arguments. For example, comment
                // good job with rate 4 encodes as comment=good+job&rate=4, because URLEncoder
                // turns spaces into plus signs.
                String data = URLEncoder.encode("url", "UTF-8") + "=" + URLEncoder.encode(args[0], "UTF-8");
                data += "&" + URLEncoder.encode("comment", "UTF-8") + "=" + URLEncoder.encode(args[1], "UTF-8");
                data += "&" + URLEncoder.encode("rate", "UTF-8") + "=" + URLEncoder.encode(args[2], "UTF-8");
                data += "&" + URLEncoder.encode("source", "UTF-8") + "=" + URLEncoder.encode(args[3], "UTF-8");

                // Defined URL  where to send data
                URL url = new URL(URL_SET_RATE);

                // Send POST data request

                URLConnection conn = url.openConnection();
                // setDoOutput(true) makes the HTTP connection send the body as a POST. The body is
                // written and flushed before the response is read.
                conn.setDoOutput(true);
                // The writer is stored in the static field and is not closed here; only flush is
                // called before reading.
                wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();

                // Get the server response

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                // Only the first line of the response is read; any further lines are ignored.
                String line = reader.readLine();

                // Read the first line of the server response
                if (line != null) {
                    sb.append(line);
                    // Contains-check for SUBMITTED, used only to print to stdout. The return value
                    // is the same either way.
                    if (line.contains("SUBMITTED")) {
                        System.out.println("Submitted successfully");
                    }

                }

                // Returns the first response line, or an empty string when the response has no
                // lines.
                return sb.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached after any caught exception. onPostExecute receives null and only hides the
            // spinner, so the user gets no error message.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            SpinKitView skv = findViewById(R.id.spin_kit);
            skv.setVisibility(View.GONE);

        }
    }

}
