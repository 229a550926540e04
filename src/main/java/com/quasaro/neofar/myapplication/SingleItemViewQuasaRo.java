/*
 * Shows one job post fetched from a web API and lets the user rate it, leave feedback, share it or
 * save it to a local database. onCreate wires the views and reads the post key, visit count and
 * current rating from the launching Intent. It then calls loadJobDetails, whose Volley response
 * fills both the text views and the v_ fields. Those fields are shared state: the share action
 * reads the views, while the save dialog passes the fields to DataBaseHelperWrkPosts.InsertData,
 * so a save has full data only after the response has arrived. Feedback is posted on a background
 * thread by set_Rate, which shows and hides the same spinner used during the initial load.
 */
package com.quasaro.neofar.myapplication;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects the launching Intent to carry the string extras pk, count and rate; only pk is needed to
 * load the post.
 */
public class SingleItemViewQuasaRo extends AppCompatActivity {
    /**
     * Local store of saved posts, used both to check whether this post is already saved and to
     * insert it.
     */
    DataBaseHelperWrkPosts mDataBaseHelperWrkPosts;

    TextView tv_position, tv_company, tv_salary, tv_location, tv_age, tv_education, tv_experience, tv_requirements, tv_job_info,
            tv_contact_person, tv_email, tv_phone_numbers, tv_posted, tv_deadline,tv_txt_contact_person, visitedCount, mRatingScale;
    /**
     * Values from the last parsed API object. v_website stays empty and is saved as is, and v_rate
     * is the rating sent with feedback, kept at 5 until the user picks another.
     */
    String v_pk, v_source, v_type, v_posted, v_position, v_company_name, v_min_salary, v_max_salary, v_currency,v_salary,
            v_location, v_min_age, v_max_age, v_education, v_experience, v_requirements, v_job_info, v_contact_person,
            v_email, v_phone_numbers, v_website ="", v_deadline, visited_count = null, v_rate = "5", v_current_rate = "5";

    /**
     * The rating, current-rating and visit-count rows start hidden and are shown only after the
     * job details parse.
     */
    LinearLayout mRatingLinear, mCurrentRatingLinear, mVisitedCountLinear;
    EditText mFeedback;
    RatingBar mRatingBar, mCurrentRatingBar;
    Button mSendFeedback;
    SpinKitView spinKitView;
    ScrollView scrollView;

    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so any locale it sets is in place when the layout's strings
        // are loaded.
        ChangeLocalization.setLocale(this);
        setContentView(R.layout.single_item_view_quasaro);

        //Admob
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        scrollView = findViewById(R.id.scrollView);
        // Content stays hidden and the spinner stays up until loadJobDetails gets a parseable
        // response.
        scrollView.setVisibility(View.INVISIBLE);

        spinKitView = findViewById(R.id.spin_kit);
        spinKitView.setVisibility(View.VISIBLE);

        // Only warns with a toast when offline; loading still goes ahead below.
        isNetworkAvailable();

        //navigation header bar
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>"+getResources().getString(R.string.activity_fillJobHistorySingleView)+"</medium>"));

        //navigation drawer menu
        NavigationView navigationView = findViewById(R.id.navigation_view);

        mDataBaseHelperWrkPosts = new DataBaseHelperWrkPosts(this);
        tv_position = findViewById(R.id.position);
        tv_company = findViewById(R.id.company);
        tv_salary = findViewById(R.id.salary);
        tv_location = findViewById(R.id.location);
        tv_age = findViewById(R.id.age);
        tv_education = findViewById(R.id.education);
        tv_experience = findViewById(R.id.experience);
        tv_requirements = findViewById(R.id.requirements);
        tv_job_info = findViewById(R.id.job_info);
        tv_contact_person = findViewById(R.id.contact_person);
        tv_email = findViewById(R.id.email);
        tv_phone_numbers = findViewById(R.id.phone_numbers);
        tv_posted = findViewById(R.id.posted);
        tv_deadline = findViewById(R.id.deadline);
        tv_txt_contact_person = findViewById(R.id.txt_contact_person);

        mRatingBar = findViewById(R.id.ratingBar); //rate rating bar
        mRatingScale = findViewById(R.id.tvRatingScale); //rating value
        mFeedback = findViewById(R.id.etFeedback); //entered feedback
        mSendFeedback = findViewById(R.id.btnSubmit); //send button
        mRatingLinear = findViewById(R.id.rating_linear);
        mCurrentRatingLinear = findViewById(R.id.current_rating);
        mCurrentRatingBar = findViewById(R.id.currentRatingBar);
        mVisitedCountLinear = findViewById(R.id.linear_visited_count);

        // These rows are revealed together inside the response handler.
        mRatingLinear.setVisibility(View.GONE);
        mCurrentRatingLinear.setVisibility(View.GONE);
        mVisitedCountLinear.setVisibility(View.GONE);

        Intent intent = getIntent();
        v_pk = intent.getStringExtra("pk");
        visited_count = intent.getStringExtra("count");
        // The rate extra may be missing, empty or the literal text null. All three fall back to 5
        // below, so parseFloat always gets a number.
        v_current_rate = intent.getStringExtra("rate");

        if (v_current_rate == null || v_current_rate.equals("") || v_current_rate.equals("null")){
            v_current_rate = "5";
        }
        mCurrentRatingBar.setRating(Float.parseFloat(v_current_rate));
        mCurrentRatingBar.setStepSize(1);

        visitedCount = findViewById(R.id.visited_count);
        // setText takes the raw extra; when it is null the label is hidden instead of showing
        // empty.
        visitedCount.setText(visited_count);
        if (visited_count == null) {
            visitedCount.setVisibility(View.GONE);
        }

        // Stored with a saved post as its source. The feedback request sends its own source value
        // instead.
        v_source = "quasaro";

        // Starts the asynchronous fetch; onCreate goes on setting listeners while it runs.
        loadJobDetails();

        /****************Start Rating Bar*************/
        //implementing onRatingBarChangeListener in RatingBar
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                mRatingScale.setText(String.valueOf(rating));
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
                    default:
                        mRatingScale.setText("");
                }
            }
        });

        // When Button Submit is clicked
        mSendFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Feedback text is required; the star rating alone is not sent.
                if (mFeedback.getText().toString().isEmpty())
                    Toast.makeText(SingleItemViewQuasaRo.this, getResources().getString(R.string.rate_empty_fill_toast), Toast.LENGTH_LONG).show();
                else {
                    Toast.makeText(SingleItemViewQuasaRo.this,getResources().getString(R.string.rate_thank_you_toast), Toast.LENGTH_SHORT).show();

                    // Arguments are read before the fields are cleared below. Their order must
                    // match doInBackground: key, comment, rating, source.
                    new set_Rate().execute(v_pk,mFeedback.getText().toString(), v_rate, "jobs.example");

                    // Hides the rating row so the form cannot be submitted again on this screen
                    // instance.
                    mRatingLinear.setVisibility(View.GONE);
                    mFeedback.setText(""); //clear entered feedback
                    // Fires the rating listener with 0, which clears the label text.
                    mRatingBar.setRating(0);
                }
            }
        });

        // side navigation view listener
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected (MenuItem item)
            {
                // Each item opens another screen without finishing this one, so this activity
                // stays on the back stack.
                switch (item.getItemId())
                {
                    case R.id.main_menu:
                        Intent main_menu = new Intent(SingleItemViewQuasaRo.this, MainActivity.class);
                        startActivity(main_menu);
                        break;

                    case R.id.calculator:
                        Intent calculator = new Intent(SingleItemViewQuasaRo.this, SelectCalculator.class);
                        startActivity(calculator);
                        break;

                    case R.id.website_ratings:
                        Intent ratings = new Intent(SingleItemViewQuasaRo.this, WebsiteRatings.class);
                        startActivity(ratings);
                        break;

                    case R.id.law:
                        Intent law = new Intent(SingleItemViewQuasaRo.this, LaborLaw.class);
                        startActivity(law);
                        break;

                    case R.id.nav_cabinet:
                        Intent userCabinet = new Intent(SingleItemViewQuasaRo.this, SettingsActivity.class);
                        startActivity(userCabinet);
                        break;

                    case R.id.nav_offers:
                        Intent suggest_idea = new Intent(SingleItemViewQuasaRo.this, Email.class);
                        startActivity(suggest_idea);
                        break;

                    case R.id.nav_share:
                        // Share text is the localized description plus the store link, offered
                        // through a chooser.
                        Intent shareApp = new Intent();
                        shareApp.setAction(Intent.ACTION_SEND);
                        shareApp.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_descr) + ": " + "https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication");
                        shareApp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareApp.putExtra(Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        shareApp.setType("text/plain");
                        startActivity(Intent.createChooser(shareApp, getResources().getText(R.string.app_name)));
                        break;

                    case R.id.nav_info:
                        Intent info = new Intent(SingleItemViewQuasaRo.this, About.class);
                        startActivity(info);
                        break;
                }
                // Returning true marks the tapped item as selected in the drawer.
                return true;
            }
        });
    }

    /**
     * The post key is appended to the URL without encoding; the GET response is parsed as a JSON
     * array of post objects.
     */
    private final String URL_API_JOB_DETAILS = "https://jobs.example/mysql_api/get_job_details.php?pk=";
    private void loadJobDetails() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_API_JOB_DETAILS + v_pk,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // Each object overwrites the same fields and views, so with several
                        // objects the last one is what the screen and a later save show. An empty
                        // array runs no iteration, which leaves the spinner up and the details
                        // hidden.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);

                            // getString throws JSONException if a key is missing. That skips the
                            // rest of the setup and goes to the catch, which hides the spinner.
                            v_position = object.getString("POSITION");
                            v_company_name = object.getString("COMPANY_NAME");
                            v_location = object.getString("LOCATION");
                            v_min_salary = object.getString("MIN_SALARY");
                            v_max_salary = object.getString("MAX_SALARY");
                            v_currency = object.getString("CURRENCY");
                            v_min_age = object.getString("MIN_AGE");
                            v_max_age = object.getString("MAX_AGE");
                            v_education = object.getString("EDUCATION");
                            v_experience = object.getString("EXPERIENCE");
                            v_requirements = object.getString("REQUIREMENTS");
                            v_job_info = object.getString("JOB_INFO");
                            v_contact_person = object.getString("CONTACT_PERSON");
                            v_email = object.getString("E_MAIL");
                            v_phone_numbers = object.getString("PHONE_NUMBERS");
                            v_type = object.getString("TYPE_CODE");
                            v_posted = object.getString("CREATED");
                            v_deadline = object.getString("DEADLINE");

                            // Combined salary: 500, 800 and USD give "500 - 800 USD". This string
                            // is the one that gets saved.
                            v_salary = v_min_salary +" - "+v_max_salary+" "+v_currency;

                            tv_position.setText(v_position);
                            tv_company.setText(v_company_name);
                            tv_location.setText(v_location);
                            tv_salary.setText(v_min_salary +" - "+v_max_salary+" "+v_currency);
                            // Age range with a localized suffix: 18 and 35 give "18 - 35 "
                            // followed by that string.
                            tv_age.setText(v_min_age+" - "+v_max_age+" "+getResources().getString(R.string.pjob_new47));
                            tv_education.setText(v_education);
                            tv_experience.setText(v_experience);
                            tv_requirements.setText(v_requirements);
                            tv_job_info.setText(v_job_info);
                            // Wrapped in a mailto link and given LinkMovementMethod so that
                            // tapping the address opens a mail app.
                            tv_email.setText(Html.fromHtml("<a href=\"mailto:" + v_email + "\">" + v_email + "</a><br/>"));
                            tv_email.setMovementMethod(LinkMovementMethod.getInstance());
                            // Phone numbers are rendered as HTML, so any links the API puts in
                            // this field are shown, and the movement method makes them tappable.
                            tv_phone_numbers.setText(Html.fromHtml(v_phone_numbers));
                            tv_phone_numbers.setMovementMethod(LinkMovementMethod.getInstance());
                            tv_salary.setText(v_salary);
                            // Keeps only the first ten characters of CREATED, both for display and
                            // for saving.
                            v_posted = v_posted.substring(0,10);
                            tv_posted.setText(v_posted);
                            tv_deadline.setText(v_deadline);

                            // The reveal happens inside the loop, after the first object's views
                            // are filled.
                            spinKitView.setVisibility(View.GONE);
                            mRatingLinear.setVisibility(View.VISIBLE);
                            mCurrentRatingLinear.setVisibility(View.VISIBLE);
                            mVisitedCountLinear.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.VISIBLE);

                            //if string contact person is empty, set empty
                            if (v_contact_person.isEmpty()){
                                tv_txt_contact_person.setVisibility(View.INVISIBLE);
                                tv_contact_person.setText("");
                            } else {
                                tv_contact_person.setText(v_contact_person);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        spinKitView.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only shows a toast; the spinner stays visible and the content stays hidden.
                Toast.makeText(SingleItemViewQuasaRo.this, getResources().getString(R.string.toast_3), Toast.LENGTH_LONG).show();
            }
        });
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            // The message is built from what the views show at that moment, so sharing before the
            // load finishes shares empty values.
            String msg = getResources().getString(R.string.share_vacation)+ ": " + tv_position.getText() + "\n";
            if (tv_salary.getText() != null) msg += getResources().getString(R.string.share_salary) + ": " + tv_salary.getText() + "\n";
            if (tv_company.getText() != null) msg += getResources().getString(R.string.share_company)+ ": " + tv_company.getText() + "\n";
            msg += getResources().getString(R.string.share_source)+": " + getResources().getString(R.string.share_mob_app_descr) + "\n";
            msg += "https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication";
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, msg);
            share.putExtra(Intent.EXTRA_SUBJECT, "Son Vakansiyalar");
            getIntent();
            startActivity(Intent.createChooser(share,getResources().getString(R.string.pref_header_share)));

        } else if (itemId == R.id.save_post) {
            // A non-empty cursor means this pk is already saved; the dialog appears only for posts
            // not yet stored.
            Cursor cursor_check_user =  mDataBaseHelperWrkPosts.checkExistWrk(v_pk);

            if (cursor_check_user.getCount() == 0) {
                AlertDialog.Builder builder =new AlertDialog.Builder(SingleItemViewQuasaRo.this, R.style.AlertDialogTheme);
                builder.setTitle(getResources().getString(R.string.save_dialog_header));
                builder.setMessage(getResources().getString(R.string.save_dialog_description));
                builder.setPositiveButton(getResources().getString(R.string.save_dialog_accept),dialogClickListener);
                builder.setNegativeButton(getResources().getString(R.string.save_dialog_refuse),dialogClickListener);

                AlertDialog alertDialog=builder.create();
                alertDialog.show();

            } else if (cursor_check_user.getCount() > 0){
                Toast.makeText(SingleItemViewQuasaRo.this, getResources().getString(R.string.toast_1), Toast.LENGTH_LONG).show();
            }
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    DialogInterface.OnClickListener dialogClickListener=new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the accept button saves; refusing just dismisses the dialog.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // Passes the fields filled by loadJobDetails, so pressing save before that
                    // response arrives passes null values. The argument order must match
                    // InsertData's parameters.
                    mDataBaseHelperWrkPosts.InsertData(v_type, v_source, v_position, v_company_name, v_salary,
                            v_website, v_pk, "", v_posted, v_location, v_min_salary, v_max_salary, v_currency, v_min_age, v_max_age,
                            v_education, v_experience, v_requirements, v_job_info, v_contact_person, v_email, v_phone_numbers, v_deadline);
                    Toast.makeText(SingleItemViewQuasaRo.this, getResources().getString(R.string.toast_2), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared main menu is reused; every item except share and save is hidden here.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem db_item = menu.findItem(R.id.db);
        MenuItem search = menu.findItem(R.id.search);
        MenuItem settings = menu.findItem(R.id.settings);
        MenuItem about = menu.findItem(R.id.about);
        MenuItem log_out = menu.findItem(R.id.logout);
        MenuItem law = menu.findItem(R.id.law);
        MenuItem sort = menu.findItem(R.id.sort);
        MenuItem user_cabinet = menu.findItem(R.id.user_cabinet);
        MenuItem share = menu.findItem(R.id.share);
        MenuItem save_post = menu.findItem(R.id.save_post);

        db_item.setVisible(false);
        search.setVisible(false);
        settings.setVisible(false);
        about.setVisible(false);
        log_out.setVisible(false);
        law.setVisible(false);
        sort.setVisible(false);
        user_cabinet.setVisible(false);
        share.setVisible(true);
        save_post.setVisible(true);

        return true;
    }

    /*---------------------------------------------------This is post request module---------------------------------------------------*/
    class set_Rate extends AsyncTask<String , Void ,String> {
        /**
         * Runs on the UI thread before the request and shows the same spinner used during the
         * initial load.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SpinKitView spinKitView = findViewById(R.id.spin_kit);
            spinKitView.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // line stays null if an exception is thrown before the response is read, so the task's
            // result is null on failure.
            String line = null;
            try {

                String pk = params[0];
                String comment = params[1];
                String rate = params[2];
                String source = params[3];
                // Builds a form-encoded body. For example, pk 12, comment "good job" and rate 4
                // give pk=12&comment=good+job&rate=4, followed by the source pair.
                String data = URLEncoder.encode("pk", "UTF-8") + "=" + URLEncoder.encode(pk, "UTF-8");
                data += "&" + URLEncoder.encode("comment", "UTF-8") + "=" + URLEncoder.encode(comment, "UTF-8");
                data += "&" + URLEncoder.encode("rate", "UTF-8") + "=" + URLEncoder.encode(rate, "UTF-8");
                data += "&" + URLEncoder.encode("source", "UTF-8") + "=" + URLEncoder.encode(source, "UTF-8");

                // Defined URL  where to send data

                URL url = new URL("https://jobs.example/mysql_api/set_vacancy_rate.php");
                // Send POST data request
                URLConnection conn = url.openConnection();
                // Enabling output lets getOutputStream send the body; on an HTTP connection this
                // makes the request a POST.
                conn.setDoOutput(true);
                // The writer is stored in the static wr field, which all instances of this class
                // share.
                wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write( data );
                // Flushing sends the whole body before the response is read.
                wr.flush();
                // Get the server response
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                // Only the first response line is kept; an empty response yields an empty string
                // rather than null.
                StringBuilder sb = new StringBuilder();
                // Read first line of server response
                if((line = reader.readLine()) != null)
                {
                    // Append server response in string
                    sb.append(line);
                    //Check for submitted or not!
                    if(line.contains("SUBMITTED")){
                        // The SUBMITTED check only prints a message; the returned value is the
                        // same either way.
                        System.out.println("Submitted successfully");
                    }
                }
                line = sb.toString();
                Log.i("PHP_REQUEST", line);

            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return line;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Hides the spinner whatever the result, including null from a failed request.
            SpinKitView spinKitView = findViewById(R.id.spin_kit);
            spinKitView.setVisibility(View.GONE);
        }
    }
    private static final String URL_SET_RATE = "https://jobs.example/mysql_api/set_vacancy_rate.php";
    /**
     * Writer for the feedback body, assigned in doInBackground.
     */
    static OutputStreamWriter wr;
    /*---------------------------------------------------This is post request module---------------------------------------------------*/
    public void isNetworkAvailable() {
        // The device counts as offline when there is no active network, or when that network is
        // not connected or not available.
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) {
            Toast.makeText(this, getResources().getString(R.string.toast_3), Toast.LENGTH_LONG).show();
        }
    }

    //Setting up previous page back button functionality on actionbar back button
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts exactly like the back button rather than opening a parent
        // screen.
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses, resumed after super.onResume, and destroyed
        // before super.onDestroy.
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
