/*
 * Lets a user edit an existing job ad. onCreate fills the form from the launching Intent's extras,
 * parses the phone numbers back out of stored HTML, and wires up the pickers, the phone formatters
 * and the drawer. Tapping a picker field opens a single-choice dialog through
 * alertSingleChoiceItems. When the other bound is already set and found, the salary and age lists
 * are trimmed so the chosen minimum never comes after the maximum in list order. The publish
 * button checks fields in a fixed order, rebuilds the phone HTML and passes nineteen strings to
 * update_Job, which POSTs them form-encoded to URL_UPDATE_JOB in the background. A reply without
 * ERROR opens FillJobHistory and closes this screen; anything else shows an error toast.
 */
package com.quasaro.neofar.myapplication;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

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
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The activity is also the click listener for the nine picker fields, and onClick routes each tap
 * by view id.
 */
public class FillJobHistoryEdit extends AppCompatActivity implements View.OnClickListener {
    String mUid;
    /**
     * Option arrays for the pickers, read from resources in onCreate. salary_list2 and age_list2
     * are trimmed copies, rebuilt each time a salary or age picker is tapped.
     */
    String [] city_list, curr_list,  age_list, age_list2, salary_list, salary_list2, education_list, experience_list, category_list;
    private EditText et_job_city, et_job_sal_max, et_job_sal_min, et_job_currency, et_job_age_min, et_job_age_max, et_job_education, et_job_experience, et_job_email, et_job_phone, et_job_phone2, et_job_phone3, et_job_position, et_about_job, et_job_company, et_job_contact_person, et_job_category, et_job_phone_internal, et_job_phone_internal2, et_job_phone_internal3, et_req_for_candidate;
    private NavigationView navigationView;
    /**
     * Scratch index into salary_list or age_list. It is reset at the start of every onClick and
     * used to decide where the trimmed list is cut.
     */
    int v_position = 0;
    /**
     * Job values. They are filled from Intent extras in onCreate, overwritten with the form's text
     * on a valid publish tap, then passed to update_Job. v_phone_numbers holds HTML in both
     * directions, and v_category_code changes only when a category is picked.
     */
    String v_order_id, v_location, v_spend, v_balans, v_pos, v_company, v_sal_min, v_sal_max, v_currency, v_age_min, v_age_max, v_education, v_experience, v_about_job, v_req_for_candidate, v_category, v_category_code, v_contact_person, v_email, v_phone_num, v_phone_num2, v_phone_num3, v_internal_num, v_internal_num2, v_internal_num3, v_phone_numbers, v_phone_numbers2, v_phone_numbers3, v_pk;
    /**
     * Endpoint that receives the form-encoded update built in update_Job.doInBackground.
     */
    private final static String URL_UPDATE_JOB = "https://api.jobboard.example/mysql_api/update_job.php";
    static OutputStreamWriter wr ;
    private DrawerLayout mDrawerlayout;
    int sindex = -1, sindex2 = -1;
    Button btn_publish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView, so it runs before any layout string is
        // inflated.
        ChangeLocalization.setLocale(FillJobHistoryEdit.this);
        setContentView(R.layout.fill_edit_job);

        // The toolbar becomes the action bar with a back arrow, and onSupportNavigateUp handles
        // taps on that arrow. The title string is wrapped in a tag and passed through
        // Html.fromHtml.
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>"+ getResources().getString(R.string.activity_fillJobHistoryEdit) + "</medium>"));

        mDrawerlayout = findViewById(R.id.drawer_main);
        // Arrays.copyOf keeps exactly 18 entries, matching the 18 indexes (0 to 17) that
        // alertSingleChoiceItems maps to category codes. A shorter resource array would be padded
        // with nulls, and a longer one cut.
        category_list = Arrays.copyOf(getResources().getStringArray(R.array.job_cateqories),18);
        city_list = getResources().getStringArray(R.array.job_cities);
        education_list = getResources().getStringArray(R.array.job_education);
        experience_list = getResources().getStringArray(R.array.job_experience);
        salary_list = getResources().getStringArray(R.array.job_salary);
        age_list = getResources().getStringArray(R.array.job_age);
        curr_list = getResources().getStringArray(R.array.job_currency);

        et_job_category = findViewById(R.id.job_category);
        et_job_city = findViewById(R.id.job_city);
        et_job_sal_min = findViewById(R.id.job_sal_min);
        et_job_sal_max = findViewById(R.id.job_sal_max);
        et_job_currency = findViewById(R.id.job_currency);
        et_job_age_min = findViewById(R.id.job_age_min);
        et_job_age_max = findViewById(R.id.job_age_max);
        et_job_education = findViewById(R.id.job_education);
        et_job_experience = findViewById(R.id.job_experience);
        et_job_position = findViewById(R.id.job_position);
        et_about_job = findViewById(R.id.about_job);
        et_job_company = findViewById(R.id.job_company);
        et_job_email = findViewById(R.id.job_email);
        et_job_phone = findViewById(R.id.job_phone);
        et_job_phone2 = findViewById(R.id.job_phone2);
        et_job_phone3 = findViewById(R.id.job_phone3);
        et_job_phone_internal = findViewById(R.id.job_phone_internal);
        et_job_phone_internal2 = findViewById(R.id.job_phone_internal2);
        et_job_phone_internal3 = findViewById(R.id.job_phone_internal3);
        et_req_for_candidate = findViewById(R.id.req_for_candidate);
        et_job_contact_person = findViewById(R.id.job_contact_person);
        btn_publish = findViewById(R.id.publish_job_ad);


        // Tapping any of these nine fields runs onClick, which opens the matching choice dialog.
        et_job_category.setOnClickListener(this);
        et_job_city.setOnClickListener(this);
        et_job_sal_min.setOnClickListener(this);
        et_job_sal_max.setOnClickListener(this);
        et_job_currency.setOnClickListener(this);
        et_job_age_min.setOnClickListener(this);
        et_job_age_max.setOnClickListener(this);
        et_job_education.setOnClickListener(this);
        et_job_experience.setOnClickListener(this);

        mUid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // The extras come from the screen that launched this edit. PK names the record to update
        // and goes out as the first update_Job argument. TYPE_CODE seeds v_category_code, so an
        // unchanged category keeps its code.
        Intent i = getIntent();
        v_pos = i.getStringExtra("POSITION");
        v_company = i.getStringExtra("COMPANY_NAME");
        v_location = i.getStringExtra("LOCATION");
        v_sal_min = i.getStringExtra("MIN_SALARY");
        v_sal_max = i.getStringExtra("MAX_SALARY");
        v_currency = i.getStringExtra("CURRENCY");
        v_age_min = i.getStringExtra("MIN_AGE");
        v_age_max = i.getStringExtra("MAX_AGE");
        v_education = i.getStringExtra("EDUCATION");
        v_experience = i.getStringExtra("EXPERIENCE");
        v_req_for_candidate = i.getStringExtra("REQUIREMENTS");
        v_about_job = i.getStringExtra("JOB_INFO");
        v_contact_person = i.getStringExtra("CONTACT_PERSON");
        v_email = i.getStringExtra("E_MAIL");
        v_category = i.getStringExtra("TYPE");
        v_category_code = i.getStringExtra("TYPE_CODE");
        v_phone_numbers = i.getStringExtra("PHONE_NUMBERS");
        v_pk = i.getStringExtra("PK");


        // Prefills the text fields with the stored values. The six phone and extension fields are
        // filled separately below from the HTML.
        et_job_position.setText(v_pos);
        et_job_company.setText(v_company);
        et_job_city.setText(v_location);
        et_job_sal_min.setText(v_sal_min);
        et_job_sal_max.setText(v_sal_max);
        et_job_currency.setText(v_currency);
        et_job_age_min.setText(v_age_min);
        et_job_age_max.setText(v_age_max);
        et_job_education.setText(v_education);
        et_job_experience.setText(v_experience);
        et_req_for_candidate.setText(v_req_for_candidate);
        et_about_job.setText(v_about_job);
        et_job_contact_person.setText(v_contact_person);
        et_job_email.setText(v_email);
        et_job_category.setText(v_category);


        // Phone numbers are stored as HTML: each <a> holds a number, and the <b> right after it,
        // if any, that number's internal extension. The n-th link fills the n-th phone field.
        Document doc = Jsoup.parse(v_phone_numbers);
        Elements links = doc.select("a");
        EditText[] phoneFields = {et_job_phone, et_job_phone2, et_job_phone3};
        EditText[] internalFields = {et_job_phone_internal, et_job_phone_internal2, et_job_phone_internal3};
        // The bound on phoneFields.length means a fourth or later link is ignored. With fewer than
        // three links, the remaining fields are left untouched.
        for (int n = 0; n < links.size() && n < phoneFields.length; n++) {
            phoneFields[n].setText(links.get(n).text());
            // nextElementSibling skips the text between tags, so the space the publish handler
            // writes before the <b> does not stop the extension from being found.
            Element extension = links.get(n).nextElementSibling();
            // Only a <b> directly after the link is read as an extension. A number saved without
            // one leaves its extension field as it was.
            if (extension != null && extension.tagName().equals("b")) {
                // The extension is the text after the last 'i' in the <b> text, for example
                // "(daxili 12)" gives "12" once '(', ')' and spaces are stripped.
                int pos = extension.text().lastIndexOf("i");
                internalFields[n].setText(extension.text().substring(pos + 1).replaceAll("[( )]", ""));
            }
        }


        // The publish handler reads the three phones and three extensions first, because both the
        // check chain and the HTML builder below use these six values.
        btn_publish.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(final View v) {
                v_phone_num = et_job_phone.getText().toString();
                v_phone_num2 = et_job_phone2.getText().toString();
                v_phone_num3 = et_job_phone3.getText().toString();
                v_internal_num = et_job_phone_internal.getText().toString();
                v_internal_num2 = et_job_phone_internal2.getText().toString();
                v_internal_num3 = et_job_phone_internal3.getText().toString();

                // Checks run in a fixed order and stop at the first failure, so each tap adds an
                // error mark to at most one field and shows one toast.
                if(TextUtils.isEmpty(et_job_category.getText())){
                    et_job_category.setError(getResources().getString(R.string.pjob_new1));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), Toast.LENGTH_LONG).show();
                }else if(TextUtils.isEmpty(et_job_position.getText())) {
                    // Category passed on this tap, so any category mark left by an earlier tap is
                    // cleared here.
                    et_job_category.setError(null);
                    et_job_position.setError(getResources().getString(R.string.pjob_new2));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), Toast.LENGTH_LONG).show();
                } else if(TextUtils.isEmpty(et_job_city.getText())) {

                    et_job_city.setError(getResources().getString(R.string.pjob_new3));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), Toast.LENGTH_LONG).show();
                } else if(TextUtils.isEmpty(et_job_sal_max.getText())) {

                    et_job_sal_max.setError(getResources().getString(R.string.pjob_new4));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), Toast.LENGTH_LONG).show();
                } else if(TextUtils.isEmpty(et_job_sal_min.getText())) {

                    et_job_sal_min.setError(getResources().getString(R.string.pjob_new5));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), Toast.LENGTH_LONG).show();
                } else if(TextUtils.isEmpty(et_job_currency.getText())) {

                    et_job_currency.setError(getResources().getString(R.string.pjob_new6));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), Toast.LENGTH_LONG).show();
                } else if(TextUtils.isEmpty(et_job_age_max.getText())) {

                    et_job_age_max.setError(getResources().getString(R.string.pjob_new7));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), Toast.LENGTH_LONG).show();
                } else if(TextUtils.isEmpty(et_job_age_min.getText())) {

                    et_job_age_min.setError(getResources().getString(R.string.pjob_new8));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), Toast.LENGTH_LONG).show();
                } else if(TextUtils.isEmpty(et_job_education.getText())) {

                    et_job_education.setError(getResources().getString(R.string.pjob_new9));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), Toast.LENGTH_LONG).show();
                } else if(TextUtils.isEmpty(et_job_experience.getText())) {

                    et_job_experience.setError(getResources().getString(R.string.pjob_new10));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), Toast.LENGTH_LONG).show();
                } else if(TextUtils.isEmpty(et_about_job.getText())) {

                    et_about_job.setError(getResources().getString(R.string.pjob_new11));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), Toast.LENGTH_LONG).show();
                } else if(TextUtils.isEmpty(et_job_company.getText())) {

                    et_job_company.setError(getResources().getString(R.string.pjob_new12));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), Toast.LENGTH_LONG).show();
                } else if(TextUtils.isEmpty(et_job_email.getText()) && TextUtils.isEmpty(et_job_phone.getText()) && TextUtils.isEmpty(et_job_phone2.getText()) && TextUtils.isEmpty(et_job_phone3.getText())) {

                    // Reached when email and all three phones are empty. The pjob_new13 toast is
                    // shown and no field is marked.
                    if (TextUtils.isEmpty(et_job_phone.getText()) && TextUtils.isEmpty(et_job_phone2.getText()) && TextUtils.isEmpty(et_job_phone3.getText())) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.pjob_new13), Toast.LENGTH_LONG).show();
                    } else if (TextUtils.isEmpty(v_phone_num) && ! TextUtils.isEmpty(v_internal_num)) {
                        et_job_phone.setError(getResources().getString(R.string.pjob_new14));
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.pjob_new14), Toast.LENGTH_LONG).show();
                    } else if (TextUtils.isEmpty(v_phone_num2) && ! TextUtils.isEmpty(v_internal_num2)) {
                        et_job_phone2.setError(getResources().getString(R.string.pjob_new14));
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.pjob_new14), Toast.LENGTH_LONG).show();
                    } else if (TextUtils.isEmpty(v_phone_num3) && ! TextUtils.isEmpty(v_internal_num3)) {
                        et_job_phone3.setError(getResources().getString(R.string.pjob_new14));
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.pjob_new14), Toast.LENGTH_LONG).show();
                    }



                } else if(TextUtils.isEmpty(v_phone_num) && ! TextUtils.isEmpty(v_internal_num)) {
                    // An extension typed without its phone number is rejected. The three pairs are
                    // checked in order, first to third.
                    et_job_phone.setError(getResources().getString(R.string.pjob_new14));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.pjob_new14), Toast.LENGTH_LONG).show();
                } else if(TextUtils.isEmpty(v_phone_num2) && ! TextUtils.isEmpty(v_internal_num2)) {
                    et_job_phone2.setError(getResources().getString(R.string.pjob_new14));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.pjob_new14), Toast.LENGTH_LONG).show();
                } else if(TextUtils.isEmpty(v_phone_num3) && ! TextUtils.isEmpty(v_internal_num3)) {
                    et_job_phone3.setError(getResources().getString(R.string.pjob_new14));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.pjob_new14), Toast.LENGTH_LONG).show();
                } else if (!TextUtils.isEmpty(et_job_email.getText()) && !isEmailValid(et_job_email.getText().toString())) {
                    et_job_email.setError(getResources().getString(R.string.pjob_new15));
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.pjob_new15), Toast.LENGTH_LONG).show();
                } else {


                    // All checks passed, so the form is copied back into the v_ fields that become
                    // the request arguments.
                    v_category = et_job_category.getText().toString();
                    v_pos = et_job_position.getText().toString();
                    v_location = et_job_city.getText().toString();
                    v_sal_min = et_job_sal_min.getText().toString();
                    v_sal_max = et_job_sal_max.getText().toString();
                    v_currency = et_job_currency.getText().toString();
                    v_age_min = et_job_age_min.getText().toString();
                    v_age_max = et_job_age_max.getText().toString();
                    v_education = et_job_education.getText().toString();
                    v_experience = et_job_experience.getText().toString();
                    v_req_for_candidate = et_req_for_candidate.getText().toString();
                    v_about_job = et_about_job.getText().toString();
                    v_company = et_job_company.getText().toString();
                    v_contact_person = et_job_contact_person.getText().toString();
                    v_email = et_job_email.getText().toString();



                    // Each filled phone becomes a tel: link, with a <b> extension suffix when an
                    // extension is given. htmlEncode escapes <, >, & and quotes, so typed text
                    // stays text when onCreate parses the markup back.
                    if(!TextUtils.isEmpty(v_phone_num) && !TextUtils.isEmpty(v_internal_num)) {

                        v_phone_numbers = "<a href=\"tel:"+ TextUtils.htmlEncode(v_phone_num) + "\">" + TextUtils.htmlEncode(v_phone_num) +"</a> <b>("+ getResources().getString(R.string.pjob_new25) +" "+ TextUtils.htmlEncode(v_internal_num) +")</b><br/>";

                    } else if(!TextUtils.isEmpty(v_phone_num) && TextUtils.isEmpty(v_internal_num)) {

                        v_phone_numbers = "<a href=\"tel:"+ TextUtils.htmlEncode(v_phone_num) + "\">" + TextUtils.htmlEncode(v_phone_num) + "</a><br/>";

                    } else if (TextUtils.isEmpty(v_phone_num)) {
                        // An empty first phone resets the string, so any second or third entry is
                        // appended to an empty start and the result opens with <br/>.
                        v_phone_numbers = "";

                    }

                    if(!TextUtils.isEmpty(v_phone_num2) && !TextUtils.isEmpty(v_internal_num2)) {

                        v_phone_numbers2 = "<a href=\"tel:"+ TextUtils.htmlEncode(v_phone_num2) + "\">" + TextUtils.htmlEncode(v_phone_num2) +"</a> <b>("+ getResources().getString(R.string.pjob_new25) +" "+ TextUtils.htmlEncode(v_internal_num2) +")</b><br />";

                        // Later numbers are appended after an extra <br/>. Example: first "(123)
                        // 456" and second "789", both without extensions, give <a href="tel:(123)
                        // 456">(123) 456</a><br/><br/><a href="tel:789">789</a><br />.
                        v_phone_numbers = v_phone_numbers + "<br/>" + v_phone_numbers2;

                    } else if(!TextUtils.isEmpty(v_phone_num2) && TextUtils.isEmpty(v_internal_num2)) {

                        v_phone_numbers2 = "<a href=\"tel:"+ TextUtils.htmlEncode(v_phone_num2) + "\">" + TextUtils.htmlEncode(v_phone_num2) +"</a><br />";

                        v_phone_numbers = v_phone_numbers + "<br/>" + v_phone_numbers2;

                    } else if (TextUtils.isEmpty(v_phone_num2)) {
                        // v_phone_numbers2 and v_phone_numbers3 are only pieces; only the joined
                        // v_phone_numbers is sent.
                        v_phone_numbers2 = "";

                    }


                    if(!TextUtils.isEmpty(v_phone_num3) && !TextUtils.isEmpty(v_internal_num3)) {

                        v_phone_numbers3 = "<a href=\"tel:"+ TextUtils.htmlEncode(v_phone_num3) + "\">" + TextUtils.htmlEncode(v_phone_num3) +"</a> <b>("+ getResources().getString(R.string.pjob_new25) +" "+ TextUtils.htmlEncode(v_internal_num3) +")</b><br />";

                        v_phone_numbers = v_phone_numbers + "<br/>" + v_phone_numbers3;

                    } else if(!TextUtils.isEmpty(v_phone_num3) && TextUtils.isEmpty(v_internal_num3)) {

                        v_phone_numbers3 = "<a href=\"tel:"+ TextUtils.htmlEncode(v_phone_num3) + "\">" + TextUtils.htmlEncode(v_phone_num3) +"</a><br />";

                        v_phone_numbers = v_phone_numbers + "<br/>" + v_phone_numbers3;


                    } else if (TextUtils.isEmpty(v_phone_num3)) {
                        v_phone_numbers3 = "";


                    }



                    // Every edit from this screen sends the fixed status UPDATED.
                    String status = "UPDATED";
                    // A new task is made on each tap, because an AsyncTask instance can run
                    // execute only once.
                    update_Job job = new update_Job();
                    // Argument order must match the args indexes in update_Job.doInBackground.
                    job.execute(v_pk, v_category, v_pos, v_location, v_sal_min, v_sal_max, v_currency, v_age_min, v_age_max, v_education,
                            v_experience, v_req_for_candidate, v_about_job, v_company, v_contact_person, v_email, v_phone_numbers, status, v_category_code);



                }
            }
        });




        // Reformats the first phone as the user types. Digits are pulled out and rewritten as
        // (XXX) XXX-XX-X… once there are 8 digits, or as (XXX) rest once there are 3.
        et_job_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            // True when the last edit removed more characters than it added. That turns formatting
            // off, so the user can delete through the brackets and dashes without them being put
            // back.
            private boolean backspacingFlag = false;
            // Re-entry guard. setText inside afterTextChanged fires this watcher again, and with
            // this flag set the nested call only clears the flag.
            private boolean editedFlag = false;
            // Number of characters between the cursor and the end, kept so the cursor can be put
            // back at the same distance from the end after reformatting.
            private int cursorComplement;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                cursorComplement = s.length()-et_job_phone.getSelectionStart();
                // no formatting while the user is deleting characters
                if (count > after) {
                    backspacingFlag = true;
                } else {
                    backspacingFlag = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // digits only
                String phone_number = string.replaceAll("[^\\d]", "");
                // Example: typing the eighth digit of 12345678 gives "(123) 456-78-", with a
                // trailing dash because substring(8) is empty. A ninth digit, 9, gives "(123)
                // 456-78-9". With 3 to 7 digits, 12345 gives "(123) 45".
                if (!editedFlag) {

                    // check to see if this is a long enough string to format and that we're not backspacing
                    if (phone_number.length() >= 8 && !backspacingFlag) {

                        // the next change comes from our own setText and must be skipped
                        editedFlag = true;

                        // (XXX) XXX-XX-XX...
                        String formatString = "(" + phone_number.substring(0, 3) + ") "
                                + phone_number.substring(3, 6) + "-" + phone_number.substring(6, 8)
                                + "-" + phone_number.substring(8);

                        // set the text to our newly formatted string
                        et_job_phone.setText(formatString);

                        // keep the cursor at the same distance from the end
                        et_job_phone.setSelection(et_job_phone.getText().length()
                                - cursorComplement);

                    } else if (phone_number.length() >= 3 && !backspacingFlag) {

                        // Same re-entry guard as the long format, set before setText triggers the
                        // watcher again.
                        editedFlag = true;
                        String firstPart = phone_number.substring(0, 3);
                        String secondPart = phone_number.substring(3);
                        String finalValue = "(" + firstPart + ") " + secondPart;

                        // update the text
                        et_job_phone.setText(finalValue);
                        et_job_phone.setSelection(et_job_phone.getText().length() - cursorComplement);
                    }
                } else {
                    // This pass came from the watcher's own setText, so the flag is cleared and
                    // the next edit by the user is formatted again.
                    editedFlag = false;

                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });



        // Same formatter as the first phone field, bound to et_job_phone2. The three copies are
        // alike, so a change to one belongs in all of them.
        et_job_phone2.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            private boolean backspacingFlag = false;
            private boolean editedFlag = false;
            private int cursorComplement;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This copy reads et_job_phone2's own selection, so each field keeps its own
                // cursor distance.
                cursorComplement = s.length()-et_job_phone2.getSelectionStart();
                // no formatting while the user is deleting characters
                if (count > after) {
                    backspacingFlag = true;
                } else {
                    backspacingFlag = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // digits only
                String phone_number = string.replaceAll("[^\\d]", "");
                if (!editedFlag) {

                    // check to see if this is a long enough string to format and that we're not backspacing
                    if (phone_number.length() >= 8 && !backspacingFlag) {

                        // the next change comes from our own setText and must be skipped
                        editedFlag = true;

                        // (XXX) XXX-XX-XX...
                        String formatString = "(" + phone_number.substring(0, 3) + ") "
                                + phone_number.substring(3, 6) + "-" + phone_number.substring(6, 8)
                                + "-" + phone_number.substring(8);

                        // set the text to our newly formatted string
                        et_job_phone2.setText(formatString);

                        // keep the cursor at the same distance from the end
                        et_job_phone2.setSelection(et_job_phone2.getText().length()
                                - cursorComplement);

                    } else if (phone_number.length() >= 3 && !backspacingFlag) {

                        editedFlag = true;
                        String firstPart = phone_number.substring(0, 3);
                        String secondPart = phone_number.substring(3);
                        String finalValue = "(" + firstPart + ") "
                                + secondPart;

                        // update the text
                        et_job_phone2.setText(finalValue);
                        et_job_phone2.setSelection(et_job_phone2.getText().length() - cursorComplement);
                    }
                } else {
                    // Ends the skip for et_job_phone2's self-triggered pass.
                    editedFlag = false;

                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Third copy of the formatter, bound to et_job_phone3, with its own flags and cursor
        // state.
        et_job_phone3.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            private boolean backspacingFlag = false;
            private boolean editedFlag = false;
            private int cursorComplement;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Cursor distance taken from et_job_phone3, before the edit lands.
                cursorComplement = s.length()-et_job_phone3.getSelectionStart();
                // no formatting while the user is deleting characters
                if (count > after) {
                    backspacingFlag = true;
                } else {
                    backspacingFlag = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // digits only
                String phone_number = string.replaceAll("[^\\d]", "");
                if (!editedFlag) {

                    // check to see if this is a long enough string to format and that we're not backspacing
                    if (phone_number.length() >= 8 && !backspacingFlag) {

                        // the next change comes from our own setText and must be skipped
                        editedFlag = true;

                        // (XXX) XXX-XX-XX...
                        String formatString = "(" + phone_number.substring(0, 3) + ") "
                                + phone_number.substring(3, 6) + "-" + phone_number.substring(6, 8)
                                + "-" + phone_number.substring(8);

                        // set the text to our newly formatted string
                        et_job_phone3.setText(formatString);

                        // keep the cursor at the same distance from the end
                        et_job_phone3.setSelection(et_job_phone3.getText().length()
                                - cursorComplement);

                    } else if (phone_number.length() >= 3 && !backspacingFlag) {

                        editedFlag = true;
                        String firstPart = phone_number.substring(0, 3);
                        String secondPart = phone_number.substring(3);
                        String finalValue = "(" + firstPart + ") "
                                + secondPart;

                        // update the text
                        et_job_phone3.setText(finalValue);
                        et_job_phone3.setSelection(et_job_phone3.getText().length() - cursorComplement);
                    }
                } else {
                    // Ends the skip for et_job_phone3's self-triggered pass.
                    editedFlag = false;

                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


        // Drawer menu. Each item except share opens another screen on top of this one without
        // finishing it; share opens a chooser instead.
        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.main_menu:
                        Intent intent = new Intent(FillJobHistoryEdit.this, MainActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.nav_cabinet:
                        Intent intent9 = new Intent(FillJobHistoryEdit.this, SettingsActivity.class);
                        startActivity(intent9);
                        break;
                    case R.id.nav_offers:
                        Intent intent5 = new Intent(FillJobHistoryEdit.this, Email.class);
                        startActivity(intent5);
                        break;
                    case R.id.calculator:
                        Intent intent6 = new Intent(FillJobHistoryEdit.this, SelectCalculator.class);
                        startActivity(intent6);
                        break;
                    case R.id.law:
                        Intent intent7 = new Intent(FillJobHistoryEdit.this, LaborLaw.class);
                        startActivity(intent7);
                        break;
                    case R.id.nav_share:

                        // Share sends plain text holding the description and the app's store link,
                        // and the chooser title is the app name.
                        String shareBody = getResources().getString(R.string.share_descr) + ": https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication";
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        sharingIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.app_name)));
                        break;

                    case R.id.nav_info:
                        Intent intent2 = new Intent(FillJobHistoryEdit.this, About.class);
                        startActivity(intent2);
                        break;
                    case R.id.website_ratings:
                        Intent intent3 = new Intent(FillJobHistoryEdit.this, WebsiteRatings.class);
                        startActivity(intent3);
                        break;

                }
                // Returning true reports the item as handled, and it is shown as selected.
                return true;
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp(){
        super.onBackPressed();
        return true;
    }




    @Override
    public void onClick(View view) {
        // Each picker finds its own position in the list.
        v_position = 0;
        // The reset matters for the max pickers, whose loops leave v_position at 0 when the
        // minimum is not found, so the whole list is offered.
        switch (view.getId()){
            case R.id.job_category:

                // The error mark is cleared as soon as the dialog opens, before any choice is
                // made, because show() returns without waiting.
                alertSingleChoiceItems(et_job_category, category_list, getResources().getString(R.string.pjob_new1));
                et_job_category.setError(null);
                break;
            case R.id.job_city:
                alertSingleChoiceItems(et_job_city, city_list, getResources().getString(R.string.pjob_new17));
                et_job_city.setError(null);
                break;

            case R.id.job_sal_min:

                // A set maximum limits the minimum choices to the entries up to and including the
                // maximum's position.
                if (et_job_sal_max.getText().length() > 0) {
                    // The loop does not stop at a match, so with duplicate entries the last match
                    // wins. A maximum that is not in the list offers the whole list.
                    v_position = salary_list.length - 1;
                    for(int i=0; i< salary_list.length; i++){
                        if (salary_list[i].equals(et_job_sal_max.getText().toString())) {
                            v_position = i;
                        }
                    }

                    // Example: with 10 salaries and the maximum matching index 3, v_position
                    // becomes 4 and salary_list2 holds entries 0 to 3.
                    v_position = v_position + 1;
                    salary_list2 = new String[v_position];
                    System.arraycopy(salary_list, 0, salary_list2, 0, v_position);

                    alertSingleChoiceItems(et_job_sal_min, salary_list2, getResources().getString(R.string.pjob_new18));
                    et_job_sal_min.setError(null);
                } else {
                    alertSingleChoiceItems(et_job_sal_min, salary_list, getResources().getString(R.string.pjob_new18));
                }
                et_job_sal_min.setError(null);
                break;
            case R.id.job_sal_max:


                // A set minimum limits the maximum choices to the entries from the minimum's
                // position to the end.
                if (et_job_sal_min.getText().length() > 0) {

                    for(int i=0; i< salary_list.length; i++){
                        if (salary_list[i].equals(et_job_sal_min.getText().toString()))
                            v_position = i;
                    }

                    // Example: with 10 salaries and the minimum at index 3, salary_list2 holds the
                    // 7 entries 3 to 9. A minimum not in the list leaves v_position at 0 and
                    // copies all 10.
                    salary_list2 = new String[salary_list.length - v_position];
                    System.arraycopy(salary_list, v_position, salary_list2, 0, salary_list2.length );



                    alertSingleChoiceItems(et_job_sal_max, salary_list2, getResources().getString(R.string.pjob_new19));
                    et_job_sal_max.setError(null);
                } else {
                    alertSingleChoiceItems(et_job_sal_max, salary_list, getResources().getString(R.string.pjob_new19));
                }
                et_job_sal_max.setError(null);
                break;
            case R.id.job_currency:
                alertSingleChoiceItems(et_job_currency, curr_list, getResources().getString(R.string.pjob_new20));
                et_job_currency.setError(null);
                break;
            case R.id.job_age_min:
                // The age pickers limit each other the same way as the salary pickers, using
                // age_list.
                if (et_job_age_max.getText().length() > 0) {

                    v_position = age_list.length - 1;
                    for(int i=0; i< age_list.length; i++){
                        if (age_list[i].equals(et_job_age_max.getText().toString())) {
                            v_position = i;
                        }
                    }
                    // Example: a maximum age matching index 0 gives a one-entry list holding only
                    // that age.
                    v_position = v_position + 1;
                    age_list2 = new String[v_position];
                    System.arraycopy(age_list, 0, age_list2, 0, v_position );




                    alertSingleChoiceItems(et_job_age_min, age_list2, getResources().getString(R.string.pjob_new21));
                    et_job_age_min.setError(null);
                } else {
                    alertSingleChoiceItems(et_job_age_min, age_list, getResources().getString(R.string.pjob_new21));
                }
                et_job_age_min.setError(null);
                break;
            case R.id.job_age_max:
                if (et_job_age_min.getText().length() > 0) {

                    for(int i=0; i< age_list.length; i++){
                        if (age_list[i].equals(et_job_age_min.getText().toString()))
                            v_position = i;
                    }

                    // The slice length is age_list.length minus the minimum's index, so a minimum
                    // at the last index leaves one entry.
                    age_list2 = new String[age_list.length - v_position];
                    System.arraycopy(age_list, v_position, age_list2, 0, age_list2.length );


                    alertSingleChoiceItems(et_job_age_max, age_list2, getResources().getString(R.string.pjob_new22));
                    et_job_age_max.setError(null);
                } else {
                    alertSingleChoiceItems(et_job_age_max, age_list, getResources().getString(R.string.pjob_new22));
                }
                et_job_age_max.setError(null);
                break;
            case R.id.job_education:
                alertSingleChoiceItems(et_job_education, education_list, getResources().getString(R.string.pjob_new23));
                et_job_education.setError(null);
                break;
            case R.id.job_experience:
                alertSingleChoiceItems(et_job_experience, experience_list, getResources().getString(R.string.pjob_new24));
                et_job_experience.setError(null);
                break;

        }

    }
    /**
     * Shows lists with nothing pre-checked (-1), and a tap writes the chosen string into txtEdit.
     * which indexes the array passed in, so for a trimmed salary or age list it is the position in
     * the slice, not in the full list.
     */
    public void alertSingleChoiceItems(final EditText txtEdit, final String[] lists, String title) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setSingleChoiceItems(lists, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        txtEdit.setText(lists[which]);

                        // Only the category field also sets v_category_code, matched by index. The
                        // order of the job_cateqories resource array must stay in step with these
                        // 18 cases.
                        if (txtEdit == et_job_category) {

                            // Example: picking the first entry sets IT, and picking the eighteenth
                            // sets MISCELLANEOUS.
                            switch (which) {
                                case 0:
                                    v_category_code = "IT";
                                    break;
                                case 1:
                                    v_category_code = "MARKETING";
                                    break;
                                case 2:
                                    v_category_code = "ACCOUNTING";
                                    break;

                                case 3:
                                    v_category_code = "TRANSPORTATION";
                                    break;

                                case 4:
                                    v_category_code = "BUILDING";
                                    break;

                                case 5:
                                    v_category_code = "HEALTH";
                                    break;

                                case 6:
                                    v_category_code = "EDUCATION";
                                    break;

                                case 7:
                                    v_category_code = "RESTAURANT";
                                    break;

                                case 8:
                                    v_category_code = "TOURISM";
                                    break;

                                case 9:
                                    v_category_code = "BANK";
                                    break;

                                case 10:
                                    v_category_code = "STUDENTS";
                                    break;

                                case 11:
                                    v_category_code = "HR";
                                    break;

                                case 12:
                                    v_category_code = "LAW";
                                    break;

                                case 13:
                                    v_category_code = "SECURITY";
                                    break;

                                case 14:
                                    v_category_code = "ADMINISTRATIVE";
                                    break;

                                case 15:
                                    v_category_code = "HOMESTAFF";
                                    break;

                                case 16:
                                    v_category_code = "REPAIR";
                                    break;
                                case 17:
                                    v_category_code = "MISCELLANEOUS";
                                    break;

                            }
                        }
                        // The dialog is dismissed right after the tap, so one tap both chooses and
                        // closes, with no confirm button.
                        dialog.dismiss();
                    }
                }).show();
    }





    public static boolean isEmailValid(String email) {
        String EMAIL = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        Pattern pattern =
                Pattern.compile(EMAIL, Pattern.CASE_INSENSITIVE);
        return pattern.matcher(email).matches();
    }







    /**
     * Posts one job update to URL_UPDATE_JOB off the main thread and hands the result to
     * onPostExecute on it.
     */
    class update_Job extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {
            // The argument positions are fixed and match the execute call in the publish handler:
            // 0 is pk, 16 the phone HTML, 17 the status and 18 the category code.
            String pk = args[0];
            String category = args[1];
            String position = args[2];
            String location = args[3];
            String min_salary = args[4];
            String max_salary = args[5];
            String currency = args[6];
            String min_age = args[7];
            String max_age = args[8];
            String education = args[9];
            String experience = args[10];
            String requirements = args[11];
            String job_info = args[12];
            String company_name = args[13];
            String contact_person = args[14];
            String e_mail = args[15];
            String phone_nums = args[16];
            String status = args[17];
            String category_code = args[18];


            String data = null;
            BufferedReader reader = null;


            try {
                // Builds an application/x-www-form-urlencoded body. Every name and value is UTF-8
                // percent-encoded and the pairs are joined with &, so an & or = inside the HTML
                // cannot split a field. For example, <br/> becomes %3Cbr%2F%3E.
                data = URLEncoder.encode("pk", "UTF-8") + "=" + URLEncoder.encode(pk, "UTF-8");
                data += "&" + URLEncoder.encode("category", "UTF-8") + "=" + URLEncoder.encode(category, "UTF-8");
                data += "&" + URLEncoder.encode("position", "UTF-8") + "=" + URLEncoder.encode(position, "UTF-8");
                data += "&" + URLEncoder.encode("location", "UTF-8") + "=" + URLEncoder.encode(location, "UTF-8");
                data += "&" + URLEncoder.encode("min_salary", "UTF-8") + "=" + URLEncoder.encode(min_salary, "UTF-8");
                data += "&" + URLEncoder.encode("max_salary", "UTF-8") + "=" + URLEncoder.encode(max_salary, "UTF-8");
                data += "&" + URLEncoder.encode("currency", "UTF-8") + "=" + URLEncoder.encode(currency, "UTF-8");
                data += "&" + URLEncoder.encode("min_age", "UTF-8") + "=" + URLEncoder.encode(min_age, "UTF-8");
                data += "&" + URLEncoder.encode("max_age", "UTF-8") + "=" + URLEncoder.encode(max_age, "UTF-8");
                data += "&" + URLEncoder.encode("education", "UTF-8") + "=" + URLEncoder.encode(education, "UTF-8");
                data += "&" + URLEncoder.encode("experience", "UTF-8") + "=" + URLEncoder.encode(experience, "UTF-8");
                data += "&" + URLEncoder.encode("requirements", "UTF-8") + "=" + URLEncoder.encode(requirements, "UTF-8");
                data += "&" + URLEncoder.encode("job_info", "UTF-8") + "=" + URLEncoder.encode(job_info, "UTF-8");
                data += "&" + URLEncoder.encode("company_name", "UTF-8") + "=" + URLEncoder.encode(company_name, "UTF-8");
                data += "&" + URLEncoder.encode("contact_person", "UTF-8") + "=" + URLEncoder.encode(contact_person, "UTF-8");
                data += "&" + URLEncoder.encode("e_mail", "UTF-8") + "=" + URLEncoder.encode(e_mail, "UTF-8");
                data += "&" + URLEncoder.encode("phone_numbers", "UTF-8") + "=" + URLEncoder.encode(phone_nums, "UTF-8");
                // The comments field is always sent empty from this screen.
                data += "&" + URLEncoder.encode("comments", "UTF-8") + "=" + URLEncoder.encode("", "UTF-8");
                data += "&" + URLEncoder.encode("status", "UTF-8") + "=" + URLEncoder.encode(status, "UTF-8");
                data += "&" + URLEncoder.encode("category_code", "UTF-8") + "=" + URLEncoder.encode(category_code, "UTF-8");

                Log.d("data", data);
                URL url = new URL(URL_UPDATE_JOB);
                URLConnection conn = url.openConnection();
                // setDoOutput(true) makes an HTTP connection send the written body as a POST
                // request.
                conn.setDoOutput(true);
                // The writer uses the platform default charset, but the encoded body is pure
                // ASCII, so that choice does not change the bytes sent.
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(data);
                writer.flush();
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                // Only the first line of the response is read; any further lines are not read.
                String line = null;
                // Read Server Response
                if((line = reader.readLine()) != null){
                    // Append server response in string
                    sb.append(line);
                    // SUBMITTED is only logged here. onPostExecute decides success by the absence of
                    // ERROR.
                    if(line.contains("SUBMITTED"))
                        System.out.println("Submitted successfully");
                }
                writer.close();
                reader.close();
                // Returns that first line, or an empty string when the server sent no lines. An
                // empty reply contains no ERROR, so onPostExecute treats it as success.
                return sb.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Any encoding, URL or I/O failure ends here with null, which onPostExecute treats as
            // failure.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread. A null result, or one containing ERROR (which also covers
            // CONNERROR), shows the toast_8 message and leaves the form open for another try.
            if (result == null || result.contains("ERROR") || result.contains("CONNERROR")) {
                Log.d("ERROR", String.valueOf(result));
                Toast.makeText(FillJobHistoryEdit.this, getResources().getString(R.string.toast_8), Toast.LENGTH_LONG).show();
            } else {

                // On success, FillJobHistory opens and this screen finishes, so pressing back does
                // not return to the edited form.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_21), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(FillJobHistoryEdit.this, FillJobHistory.class);
                startActivity(intent);
                finish();

            }
        }

    }



}
