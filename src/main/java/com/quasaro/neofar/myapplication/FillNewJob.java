/*
 * Collects a job posting from a form, checks it, and sends it as a URL-encoded POST body to a
 * backend endpoint, then opens FillNewJobInfo when the reply does not report an error. Nine fields
 * are filled only through single-choice dialogs handled by onClick and alertSingleChoiceItems.
 * Choosing a category also sets v_category_code, and that code, not the shown text, is what gets
 * sent. The min and max salary and age pickers narrow each other's lists through the shared
 * v_position scratch index. On publish, the checks run in a fixed order and stop at the first
 * failure. Phone numbers are then joined into one HTML fragment, and add_Job receives 21 strings
 * whose order must match the indexes it reads, including the spend, balance and order id passed in
 * by the launching intent.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements View.OnClickListener so that all nine picker fields share the single onClick handler
 * below. The publish button, the phone watchers and the navigation drawer use their own anonymous
 * listeners instead.
 */
public class FillNewJob extends AppCompatActivity implements View.OnClickListener {
    /**
     * Endpoint that receives the form body built in add_Job.doInBackground. Its reply's first line
     * decides success in onPostExecute.
     */
    private static final String URL_ADD_NEW_JOB ="https://jobs-backend.example/mysql_api/add_new_job.php";
    private DrawerLayout mDrawerlayout;
    private NavigationView navigationView;
    /**
     * The category, city, salary, currency, age, education and experience fields are filled by
     * pickers. Position, about-job, company, email, the three phones with their extensions,
     * requirements and contact person are typed.
     */
    private EditText et_job_category, et_job_city, et_job_sal_min, et_job_sal_max, et_job_currency, et_job_age_min, et_job_age_max, et_job_education, et_job_experience, et_job_position, et_about_job, et_job_company, et_job_email, et_job_phone, et_job_phone2, et_job_phone3, et_job_phone_internal, et_job_phone_internal2, et_job_phone_internal3, et_req_for_candidate, et_job_contact_person;
    /**
     * The base lists are read from resources once in onCreate. salary_list2 and age_list2 are
     * rebuilt as trimmed copies on each min/max picker click and stay null until the first such
     * click.
     */
    String[] category_list, city_list, salary_list, salary_list2, curr_list, age_list, age_list2, education_list, experience_list;
    /**
     * Scratch index shared by the four range cases in onClick, which set it back to 0 at the start
     * of every click. The publish handler declares a local String of the same name that shadows
     * this field inside its block.
     */
    int v_position = 0;
    /**
     * v_category_code is set only by the category dialog and stays null until a category is
     * chosen. v_spend, v_balans and v_order_id come from intent extras, and getStringExtra returns
     * null for an absent extra. v_phone_numbers is rebuilt on each publish and is the only phone
     * field sent.
     */
    String v_category_code, v_spend, v_balans, v_order_id, v_phone_numbers, v_phone_numbers2, v_phone_numbers3;
    /**
     * Taken from FirebaseAuth in onCreate, so a user must be signed in when this screen opens:
     * getCurrentUser returns null otherwise, and calling getUid on it would throw.
     */
    String mUid;
    static OutputStreamWriter wr;
    Button btn_publish;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView and before any resource string is read below.
        ChangeLocalization.setLocale(this);
        setContentView(R.layout.fill_new_job);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Together with onSupportNavigateUp, the toolbar's home arrow acts like the back button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The title string is passed through Html.fromHtml, so the result is styled text rather
        // than a plain String.
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.activity_fillNewJob) + "</medium>"));
        mDrawerlayout = findViewById(R.id.drawer_main);
        // The category list is forced to exactly 18 entries: a longer resource array is cut, and a
        // shorter one is padded with nulls. 18 matches the index-to-code cases 0 to 17 in
        // alertSingleChoiceItems, so dialog position i always lines up with a code.
        category_list = Arrays.copyOf(getResources().getStringArray(R.array.job_cateqories), 18);
        city_list = getResources().getStringArray(R.array.job_cities);
        education_list = getResources().getStringArray(R.array.job_education);
        experience_list = getResources().getStringArray(R.array.job_experience);
        // The order of entries here matters. The range pickers treat a lower index as a smaller
        // value when they cut the list around the other bound.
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

        // Only these nine fields are routed to onClick. Tapping one opens a picker instead of
        // relying on typing.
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

        // The three extras are not used on this screen. They are forwarded unchanged as the last
        // three task arguments, params 18 to 20.
        Intent intent = getIntent();
        v_spend=intent.getStringExtra("i_spend");
        v_balans=intent.getStringExtra("i_balans");
        v_order_id=intent.getStringExtra("i_order_id");

        // Validates the form, builds the phone fragment, then starts add_Job. Nothing is sent
        // unless every check passes.
        btn_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Phone texts are read before validation so the build step below can use the same
                // values.
                final String v_job_phone = et_job_phone.getText().toString();
                final String v_job_phone2 = et_job_phone2.getText().toString();
                final String v_job_phone3 = et_job_phone3.getText().toString();
                final String v_job_phone_internal = et_job_phone_internal.getText().toString();
                final String v_job_phone_internal2 = et_job_phone_internal2.getText().toString();
                final String v_job_phone_internal3 = et_job_phone_internal3.getText().toString();

                // The checks form one else-if chain, so only the first failing field gets an error
                // mark and a toast per press. The order is category, position, city, max salary
                // before min, currency, max age before min, education, experience, about-job,
                // company, then contacts. Requirements and contact person are never checked and
                // may be sent empty.
                if (TextUtils.isEmpty(et_job_category.getText())) {
                    et_job_category.setError(getResources().getString(R.string.pjob_new1));
                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10);
                    toast.show();}
                else if (TextUtils.isEmpty(et_job_position.getText())) {
                    // Reaching this branch means category is filled, so its leftover error mark is
                    // removed here. Other fields' marks are cleared only when their picker opens.
                    et_job_category.setError(null);
                    et_job_position.setError(getResources().getString(R.string.pjob_new2));
                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10);
                    toast.show();}
                else if (TextUtils.isEmpty(et_job_city.getText())) {
                    et_job_city.setError(getResources().getString(R.string.pjob_new3));
                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10);
                    toast.show();}
                else if (TextUtils.isEmpty(et_job_sal_max.getText())) {
                    et_job_sal_max.setError(getResources().getString(R.string.pjob_new4));
                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10);
                    toast.show();}
                else if (TextUtils.isEmpty(et_job_sal_min.getText())) {
                    et_job_sal_min.setError(getResources().getString(R.string.pjob_new5));
                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10);
                    toast.show();}
                else if (TextUtils.isEmpty(et_job_currency.getText())) {
                    et_job_currency.setError(getResources().getString(R.string.pjob_new6));
                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10);
                    toast.show();}
                else if (TextUtils.isEmpty(et_job_age_max.getText())) {
                    et_job_age_max.setError(getResources().getString(R.string.pjob_new7));
                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10);
                    toast.show();}
                else if (TextUtils.isEmpty(et_job_age_min.getText())) {
                    et_job_age_min.setError(getResources().getString(R.string.pjob_new8));
                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10);
                    toast.show();}
                else if (TextUtils.isEmpty(et_job_education.getText())) {
                    et_job_education.setError(getResources().getString(R.string.pjob_new9));
                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10);
                    toast.show();}
                else if (TextUtils.isEmpty(et_job_experience.getText())) {
                    et_job_experience.setError(getResources().getString(R.string.pjob_new10));
                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10);
                    toast.show();}
                else if (TextUtils.isEmpty(et_about_job.getText())) {
                    et_about_job.setError(getResources().getString(R.string.pjob_new11));
                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10);
                    toast.show();}
            else if (TextUtils.isEmpty(et_job_company.getText())) {
                et_job_company.setError(getResources().getString(R.string.pjob_new12));
                Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10);
                toast.show();}
            else if (TextUtils.isEmpty(et_job_email.getText()) && TextUtils.isEmpty(et_job_phone.getText()) && TextUtils.isEmpty(et_job_phone2.getText()) && TextUtils.isEmpty(et_job_phone3.getText()))
                {Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.pjob_new13), 10);
                    // Shown when email and all three phones are empty. At least one of them is
                    // required, and the contact person field does not count as a contact.
                    toast.show();}
            else if (TextUtils.isEmpty(et_job_phone.getText()) && (!TextUtils.isEmpty(et_job_phone_internal.getText())))
                {et_job_phone.setError(getResources().getString(R.string.pjob_new14));
                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.pjob_new14), 10);
                    toast.show();}
            else if (TextUtils.isEmpty(et_job_phone2.getText()) && (!TextUtils.isEmpty(et_job_phone_internal2.getText())))
                {et_job_phone2.setError(getResources().getString(R.string.pjob_new14));
                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.pjob_new14), 10);
                    toast.show();}
            else if (TextUtils.isEmpty(et_job_phone3.getText()) && (!TextUtils.isEmpty(et_job_phone_internal3.getText())))
                {et_job_phone3.setError(getResources().getString(R.string.pjob_new14));
                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.pjob_new14), 10);
                    toast.show();}
            else if (!TextUtils.isEmpty(et_job_email.getText()) ? (isEmailValid(et_job_email.getText().toString()) == false) : false)
                {et_job_email.setError(getResources().getString(R.string.pjob_new15));
                    Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.pjob_new15), 10);
                    toast.show();}

                else{
                    // From here on, v_position means the position text, not the int field.
                    final String v_position=et_job_position.getText().toString();
                    final String v_location=et_job_city.getText().toString();
                    final String v_min_salary=et_job_sal_min.getText().toString();
                    final String v_max_salary=et_job_sal_max.getText().toString();
                    final String v_currency=et_job_currency.getText().toString();
                    final String v_min_age=et_job_age_min.getText().toString();
                    final String v_max_age=et_job_age_max.getText().toString();
                    final String v_education=et_job_education.getText().toString();
                    final String v_experience=et_job_experience.getText().toString();
                    // These two may be empty strings because no check above covers them.
                    final String v_requirements=et_req_for_candidate.getText().toString();
                    final String v_job_info=et_about_job.getText().toString();
                    final String v_company_name=et_job_company.getText().toString();
                    final String v_contact_person=et_job_contact_person.getText().toString();
                    final String v_e_mail=et_job_email.getText().toString();

                    // Each phone becomes an HTML tel: link with its text escaped by htmlEncode. A
                    // bold label built from pjob_new25 and the extension follows when an extension
                    // is present, then a line break. For example, phone "(123) 456-78-90" with
                    // extension "12" gives the link, then " <b>(label 12)</b><br/>".
                    if (!TextUtils.isEmpty(v_job_phone) && !TextUtils.isEmpty(v_job_phone_internal)){
                        v_phone_numbers="<a href=\"tel:"+TextUtils.htmlEncode(v_job_phone)+"\">"+TextUtils.htmlEncode(v_job_phone)+"</a> " + "<b>(" + getResources().getString(R.string.pjob_new25) + " " + TextUtils.htmlEncode(v_job_phone_internal) + ")</b>" + "<br/>";
                    }
                    else if (!TextUtils.isEmpty(v_job_phone) && TextUtils.isEmpty(v_job_phone_internal)){
                        v_phone_numbers="<a href=\"tel:"+TextUtils.htmlEncode(v_job_phone)+"\">"+TextUtils.htmlEncode(v_job_phone)+"</a>"+ "<br/>";
                    }
                    else if (TextUtils.isEmpty(v_job_phone)){
                        // This first if/else chain covers every case for phone 1, so
                        // v_phone_numbers is always reassigned and never keeps text from an
                        // earlier publish attempt.
                        v_phone_numbers="";
                    }

                    if (!TextUtils.isEmpty(v_job_phone2) && !TextUtils.isEmpty(v_job_phone_internal2)){
                        v_phone_numbers2="<a href=\"tel:"+TextUtils.htmlEncode(v_job_phone2)+"\">"+TextUtils.htmlEncode(v_job_phone2)+"</a> " + "<b>(" + getResources().getString(R.string.pjob_new25) + " " + TextUtils.htmlEncode(v_job_phone_internal2) + ")</b>" + "<br />";
                        // An extra <br/> is added before the second entry, so entries end up
                        // separated by two line breaks. If phone 1 was empty, the fragment starts
                        // with that <br/>.
                        v_phone_numbers=v_phone_numbers+"<br/>"+v_phone_numbers2;
                    }
                    else if (!TextUtils.isEmpty(v_job_phone2) && TextUtils.isEmpty(v_job_phone_internal2)){
                        v_phone_numbers2="<a href=\"tel:"+TextUtils.htmlEncode(v_job_phone2)+"\">"+TextUtils.htmlEncode(v_job_phone2)+"</a>"+ "<br />";
                        v_phone_numbers=v_phone_numbers+"<br/>"+v_phone_numbers2;
                    }
                    else if (TextUtils.isEmpty(v_job_phone2)){
                        // The numbers2 and numbers3 fields only hold their own fragment. What is
                        // sent is whatever was appended into v_phone_numbers.
                        v_phone_numbers2="";
                    }

                    if (!TextUtils.isEmpty(v_job_phone3) && !TextUtils.isEmpty(v_job_phone_internal3)){
                        v_phone_numbers3="<a href=\"tel:"+TextUtils.htmlEncode(v_job_phone3)+"\">"+TextUtils.htmlEncode(v_job_phone3)+"</a> " + "<b>(" + getResources().getString(R.string.pjob_new25) + " " + TextUtils.htmlEncode(v_job_phone_internal3) + ")</b>" + "<br />";
                        // Same append as for phone 2. With all three phones filled, the fragment
                        // holds three links joined by the extra breaks.
                        v_phone_numbers=v_phone_numbers+"<br/>"+v_phone_numbers3;
                    }
                    else if (!TextUtils.isEmpty(v_job_phone3) && TextUtils.isEmpty(v_job_phone_internal3)){
                        v_phone_numbers3="<a href=\"tel:"+TextUtils.htmlEncode(v_job_phone3)+"\">"+TextUtils.htmlEncode(v_job_phone3)+"</a>"+ "<br />";
                        v_phone_numbers=v_phone_numbers+"<br/>"+v_phone_numbers3;
                    }
                    else if (TextUtils.isEmpty(v_job_phone3)){
                        v_phone_numbers3="";
                    }
                    // A new task is created on every valid press, because an AsyncTask instance
                    // can be executed only once.
                    add_Job obj = new add_Job();
                    Log.d("ERROR", v_order_id + "; " + v_balans + "; " + v_spend);
                    // Argument order must match the params indexes in doInBackground: 0 uid, 1
                    // category code, 2 to 16 form values ending with the phone fragment, 17 the
                    // status "CREATED", then 18 spend, 19 balans and 20 order id.
                    obj.execute(mUid, v_category_code, v_position,v_location,v_min_salary,v_max_salary,v_currency,v_min_age,v_max_age,v_education,v_experience,v_requirements,v_job_info,v_company_name,v_contact_person, v_e_mail, v_phone_numbers, "CREATED", v_spend, v_balans, v_order_id);
}
            }
        });

        // Extends PhoneNumberFormattingTextWatcher but overrides all three callbacks without
        // calling super, so only the custom formatting below applies. The watchers on phone2 and
        // phone3 repeat this logic with their own state.
        et_job_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {

            // Distance from the cursor to the end of the text, recorded before each change. It
            // lets the cursor return to the same spot from the end after reformatting.
            private int cursorComplement;
            // True when a change removes more characters than it adds (count > after). Formatting
            // is skipped then, so separators can be deleted without being re-inserted at once.
            private boolean backspacingFlag = false;
            // Guards re-entry: setText in afterTextChanged fires this watcher again, and the
            // nested call only clears the flag instead of formatting a second time.
            private boolean editedFlag = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                cursorComplement = s.length() - et_job_phone.getSelectionStart();
                if (count > after) {
                    backspacingFlag = true;
                } else {
                    backspacingFlag = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // Keeps digits only, so the existing brackets, spaces and dashes are rebuilt from
                // scratch on each pass.
                String phone = string.replaceAll("[^\\d]", "");

                if (!editedFlag) {

                    // With 8 or more digits, "1234567890" becomes "(123) 456-78-90". Exactly 8
                    // digits, "12345678", gives "(123) 456-78-", because substring(8) is empty.
                    if (phone.length() >= 8 && !backspacingFlag) {
                        editedFlag = true;
                        String ans = "(" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + "-" + phone.substring(6, 8) + "-" + phone.substring(8);
                        et_job_phone.setText(ans);
                        // Places the cursor at the new length minus the distance recorded by the
                        // latest beforeTextChanged call. Typing at the end gives a distance of 0,
                        // so the cursor stays at the end.
                        et_job_phone.setSelection(et_job_phone.getText().length() - cursorComplement);
                    } else if (phone.length() >= 3 && !backspacingFlag) {
                        editedFlag = true;
                        String ans = "(" + phone.substring(0, 3) + ") " + phone.substring(3);
                        et_job_phone.setText(ans);
                        et_job_phone.setSelection(et_job_phone.getText().length() - cursorComplement);
                    }
                } else {
                    // Second, nested pass caused by setText above: it only re-arms formatting for
                    // the next real edit.
                    editedFlag = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Same formatter as the first phone field, with its own cursor and flag state so the
        // fields do not interfere. A change to one copy must be made in all three.
        et_job_phone2.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            private int cursorComplement;
            private boolean backspacingFlag = false;
            private boolean editedFlag = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                cursorComplement = s.length() - et_job_phone2.getSelectionStart();
                if (count > after) {
                    backspacingFlag = true;
                } else {
                    backspacingFlag = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                String phone = string.replaceAll("[^\\d]", "");
                if (!editedFlag) {

                    if (phone.length() >= 8 && !backspacingFlag) {
                        editedFlag = true;
                        String ans = "(" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + "-" + phone.substring(6, 8) + "-" + phone.substring(8);
                        et_job_phone2.setText(ans);
                        et_job_phone2.setSelection(et_job_phone2.getText().length() - cursorComplement);
                    } else if (phone.length() >= 3 && !backspacingFlag) {
                        editedFlag = true;
                        String ans = "(" + phone.substring(0, 3) + ") " + phone.substring(3);
                        et_job_phone2.setText(ans);
                        et_job_phone2.setSelection(et_job_phone2.getText().length() - cursorComplement);
                    }
                } else {
                    editedFlag = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Third copy of the phone formatter. Its behaviour and examples match the first watcher
        // exactly.
        et_job_phone3.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            private int cursorComplement;
            private boolean backspacingFlag = false;
            private boolean editedFlag = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                cursorComplement = s.length() - et_job_phone3.getSelectionStart();
                if (count > after) {
                    backspacingFlag = true;
                } else {
                    backspacingFlag = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                String phone = string.replaceAll("[^\\d]", "");
                if (!editedFlag) {

                    if (phone.length() >= 8 && !backspacingFlag) {
                        editedFlag = true;
                        String ans = "(" + phone.substring(0, 3) + ") " + phone.substring(3, 6) + "-" + phone.substring(6, 8) + "-" + phone.substring(8);
                        et_job_phone3.setText(ans);
                        et_job_phone3.setSelection(et_job_phone3.getText().length() - cursorComplement);
                    } else if (phone.length() >= 3 && !backspacingFlag) {
                        editedFlag = true;
                        String ans = "(" + phone.substring(0, 3) + ") " + phone.substring(3);
                        et_job_phone3.setText(ans);
                        et_job_phone3.setSelection(et_job_phone3.getText().length() - cursorComplement);
                    }
                } else {
                    editedFlag = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        navigationView = findViewById(R.id.navigation_view);
        // Drawer items open other screens without finishing this one, so returning from them
        // brings back the form with its entries.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.calculator:
                        Intent intent4 = new Intent(FillNewJob.this, SelectCalculator.class);
                        startActivity(intent4);
                        break;

                    case R.id.law:
                        Intent intent5 = new Intent(FillNewJob.this, LaborLaw.class);
                        startActivity(intent5);
                        break;

                    case R.id.main_menu:
                        Intent intent6 = new Intent(FillNewJob.this, MainActivity.class);
                        startActivity(intent6);
                        break;

                    case R.id.nav_cabinet:
                        Intent intent = new Intent(FillNewJob.this, SettingsActivity.class);
                        startActivity(intent);
                        break;

                    case R.id.website_ratings:
                        Intent intent2 = new Intent(FillNewJob.this, WebsiteRatings.class);
                        startActivity(intent2);
                        break;

                    case R.id.nav_info:
                        Intent intent3 = new Intent(FillNewJob.this, About.class);
                        startActivity(intent3);
                        break;

                    case R.id.nav_offers:
                        Intent in = new Intent(FillNewJob.this, Email.class);
                        startActivity(in);
                        break;

                    // Shares a plain-text message through the system chooser, whose title is the
                    // app name.
                    case R.id.nav_share:
                        Intent intent7 = new Intent();
                        intent7.setAction(Intent.ACTION_SEND);
                        String share = getResources().getString(R.string.share_descr) + ": https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication";
                        intent7.putExtra(Intent.EXTRA_TEXT,
                                share);
                        intent7.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent7.putExtra(Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        intent7.setType("text/plain");
                        startActivity(Intent.createChooser(intent7, getResources()
                                .getText(R.string.app_name)));
                        break;
                }
                // Reports every item as handled, including IDs not matched by any case.
                return true;
            }
        });
    }

    /**
     * Runs off the main thread and hands its result to onPostExecute on it. It takes exactly 21
     * strings in the order used by the caller and returns the first response line, or null on a
     * caught failure.
     */
    class add_Job extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Builds an application/x-www-form-urlencoded body. Every key and value is UTF-8
            // percent-encoded, so characters such as &, = and < in the HTML phone fragment or in
            // non-ASCII text cannot break the key=value pairs.
            try {
                String data = URLEncoder.encode("uid","UTF-8") + "=" + URLEncoder.encode(params[0],"UTF-8");
                data += "&" + URLEncoder.encode("category","UTF-8") + "=" + URLEncoder.encode(params[1],"UTF-8");
                data += "&" + URLEncoder.encode("position","UTF-8") + "=" + URLEncoder.encode(params[2],"UTF-8");
                data += "&" + URLEncoder.encode("location","UTF-8") + "=" + URLEncoder.encode(params[3],"UTF-8");
                data += "&" + URLEncoder.encode("min_salary","UTF-8") + "=" + URLEncoder.encode(params[4],"UTF-8");
                data += "&" + URLEncoder.encode("max_salary","UTF-8") + "=" + URLEncoder.encode(params[5],"UTF-8");
                data += "&" + URLEncoder.encode("currency","UTF-8") + "=" + URLEncoder.encode(params[6],"UTF-8");
                data += "&" + URLEncoder.encode("min_age","UTF-8") + "=" + URLEncoder.encode(params[7],"UTF-8");
                data += "&" + URLEncoder.encode("max_age","UTF-8") + "=" + URLEncoder.encode(params[8],"UTF-8");
                data += "&" + URLEncoder.encode("education","UTF-8") + "=" + URLEncoder.encode(params[9],"UTF-8");
                data += "&" + URLEncoder.encode("experience","UTF-8") + "=" + URLEncoder.encode(params[10],"UTF-8");
                data += "&" + URLEncoder.encode("requirements","UTF-8") + "=" + URLEncoder.encode(params[11],"UTF-8");
                data += "&" + URLEncoder.encode("job_info","UTF-8") + "=" + URLEncoder.encode(params[12],"UTF-8");
                data += "&" + URLEncoder.encode("company_name","UTF-8") + "=" + URLEncoder.encode(params[13],"UTF-8");
                data += "&" + URLEncoder.encode("contact_person","UTF-8") + "=" + URLEncoder.encode(params[14],"UTF-8");
                data += "&" + URLEncoder.encode("e_mail","UTF-8") + "=" + URLEncoder.encode(params[15],"UTF-8");
                data += "&" + URLEncoder.encode("phone_numbers","UTF-8") + "=" + URLEncoder.encode(params[16],"UTF-8");
                // The comments key is always sent empty and takes no argument, which is why status
                // comes from params[17] although it is the eighteenth key.
                data += "&" + URLEncoder.encode("comments","UTF-8") + "=" + URLEncoder.encode("","UTF-8");
                data += "&" + URLEncoder.encode("status","UTF-8") + "=" + URLEncoder.encode(params[17],"UTF-8");
                data += "&" + URLEncoder.encode("spend","UTF-8") + "=" + URLEncoder.encode(params[18],"UTF-8");
                data += "&" + URLEncoder.encode("balans","UTF-8") + "=" + URLEncoder.encode(params[19],"UTF-8");
                data += "&" + URLEncoder.encode("order_id","UTF-8") + "=" + URLEncoder.encode(params[20],"UTF-8");

                Log.d("data", data);
                URL url = new URL(URL_ADD_NEW_JOB);
                URLConnection conn = url.openConnection();
                // For an http or https URL, enabling output makes the request a POST once the
                // output stream is used.
                conn.setDoOutput(true);
                // The writer uses the platform default charset. This does not change the bytes,
                // because the URL-encoded body is pure ASCII.
                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(data);
                // Flushing pushes the whole body out before getInputStream waits for the reply.
                writer.flush();

                // getInputStream throws an IOException for HTTP error statuses, which turns into
                // the null result below.
                BufferedReader reader =new BufferedReader(new InputStreamReader(conn.getInputStream()));

                StringBuilder sb = new StringBuilder();
                String line;

                // only the first line of the response is read
                line = reader.readLine();
                if (line != null) {
                    sb.append(line);
                    // SUBMITTED is only logged. The returned text is the same whether or not it
                    // appears, and onPostExecute decides success by looking for "ERROR".
                    if (line.contains("SUBMITTED")) {
                        System.out.println("Submitted successfully");
                    }
                }
                // Both streams are closed only on the success path, after the first line has been
                // read.
                writer.close();
                reader.close();
                return sb.toString();
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            catch (MalformedURLException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            // Encoding, URL and I/O failures all end here as null, which onPostExecute treats as
            // failure.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // A non-null reply without ERROR counts as success. A reply with no lines or an empty
            // first line returns "", which also counts as success.
            if (result != null && !(result.contains("ERROR"))&&!(result.contains("CONNERROR"))){
                Toast toast=Toast.makeText(getApplicationContext(), getResources().getString(R.string.pjob_new16), Toast.LENGTH_LONG);
                toast.show();
                // After the confirmation toast, finish removes the form from the back stack, so
                // back from FillNewJobInfo does not return to the posted form.
                Intent intent = new Intent(FillNewJob.this, FillNewJobInfo.class);
                startActivity(intent);
                finish();
            }
            else{
                // On failure the form stays open with all input kept, so the user can press
                // publish again. String.valueOf logs "null" when the request failed with an
                // exception.
                Log.d("ERROR", v_order_id);
                Log.d("ERROR", String.valueOf(result));
                Toast.makeText(FillNewJob.this, getResources().getString(R.string.toast_8), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Shared handler for the nine picker fields. The dialog is shown without blocking, so the
     * setError(null) calls run right after it opens, before any choice is made.
     */
    @Override
    public void onClick(View v) {
        // Each picker finds its own position in the list.
        v_position = 0;
        switch (v.getId()){
            case R.id.job_category:
                alertSingleChoiceItems(et_job_category, category_list, getResources().getString(R.string.pjob_new1));
                et_job_category.setError(null);
            break;
            case R.id.job_city:
                alertSingleChoiceItems(et_job_city, city_list, getResources().getString(R.string.pjob_new17));
                et_job_city.setError(null);
                break;
            case R.id.job_sal_min:
                // When a maximum is already chosen, the minimum list is cut to entries up to and
                // including the maximum's index. For example, a maximum at index 4 gives
                // v_position 5, so the first five entries are offered. v_position is shared by all
                // four range cases and starts at 0 on every click. If the maximum text matches no
                // entry, the first entry is used, and if several entries match, the last match wins.
                if (et_job_sal_max.getText().length() > 0) {
                    for (int i = 0; i < salary_list.length; i++) {
                        if (salary_list[i].equals(et_job_sal_max.getText().toString())) {
                            v_position = i;
                        }
                    }
                    v_position = v_position+1;
                    salary_list2 = new String[v_position];
                    System.arraycopy(salary_list, 0, salary_list2, 0, salary_list2.length);
                    alertSingleChoiceItems(et_job_sal_min, salary_list2, getResources().getString(R.string.pjob_new18));
                    et_job_sal_min.setError(null);
                }
                else {
                    alertSingleChoiceItems(et_job_sal_min, salary_list, getResources().getString(R.string.pjob_new18));
                }
                et_job_sal_min.setError(null);
                break;
            case R.id.job_sal_max:
                // With a minimum already chosen, the maximum list starts at the minimum's index
                // and runs to the end. For example, a minimum at index 2 in a 10-entry list offers
                // 8 entries, the first being the minimum itself. No match leaves v_position at 0,
                // so the full list is offered.
                if (et_job_sal_min.getText().length() > 0) {
                    for (int i = 0; i < salary_list.length; i++) {
                        if (salary_list[i].equals(et_job_sal_min.getText().toString())) {
                            v_position = i;
                        }
                    }
                    salary_list2 = new String[salary_list.length - v_position];
                    System.arraycopy(salary_list, v_position, salary_list2, 0, salary_list2.length);
                    alertSingleChoiceItems(et_job_sal_max, salary_list2, getResources().getString(R.string.pjob_new19));
                    et_job_sal_max.setError(null);
                }
                else {
                    alertSingleChoiceItems(et_job_sal_max, salary_list, getResources().getString(R.string.pjob_new19));
                }
                et_job_sal_max.setError(null);
                break;
            case R.id.job_currency:
                alertSingleChoiceItems(et_job_currency, curr_list, getResources().getString(R.string.pjob_new20));
                et_job_currency.setError(null);
                break;
            case R.id.job_age_min:
                // Same trimming as the salary minimum, applied to age_list: only ages up to and
                // including the chosen maximum are offered.
                if (et_job_age_max.getText().length() > 0) {
                    for (int i = 0; i < age_list.length; i++) {
                        if (age_list[i].equals(et_job_age_max.getText().toString())) {
                            v_position = i;
                        }
                    }
                    v_position = v_position+1;
                    age_list2 = new String[v_position];
                    System.arraycopy(age_list, 0, age_list2, 0, age_list2.length);
                    alertSingleChoiceItems(et_job_age_min, age_list2, getResources().getString(R.string.pjob_new21));
                    et_job_age_min.setError(null);
                }
                else {
                    alertSingleChoiceItems(et_job_age_min, age_list, getResources().getString(R.string.pjob_new21));
                    }
                et_job_age_min.setError(null);
                break;
            case R.id.job_age_max:
                // Same as the salary maximum: ages from the chosen minimum's index to the end, or
                // the whole list when the minimum text matches no entry.
                if (et_job_age_min.getText().length() > 0) {
                    for (int i = 0; i < age_list.length; i++) {
                        if (age_list[i].equals(et_job_age_min.getText().toString())) {
                            v_position = i;
                        }
                    }
                    age_list2 = new String[age_list.length - v_position];
                    System.arraycopy(age_list, v_position, age_list2, 0, age_list2.length);
                    alertSingleChoiceItems(et_job_age_max, age_list2, getResources().getString(R.string.pjob_new22));
                    et_job_age_max.setError(null);
                }
                else {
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
        }
    }

    /**
     * Shows a titled single-choice dialog with nothing preselected (-1). The first tap writes the
     * chosen entry into txtEdit and closes the dialog, with no confirm button. The index i is the
     * position in the array passed in, which for trimmed range lists is not the index in the full
     * list. Only the category field uses i beyond the text.
     */
    public void alertSingleChoiceItems(final EditText txtEdit, final String[] lists, String title) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setSingleChoiceItems(lists, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i)
                    {
                        txtEdit.setText(lists[i]);
                        // Reference comparison picks out the category field. Other pickers only
                        // get the text.
                        if(txtEdit==et_job_category) {
                            // Codes are chosen by position and must stay in the same order as the
                            // job_cateqories resource array. Reordering that array changes which
                            // code is sent for a shown category, even though the shown text stays
                            // correct.
                            switch (i) {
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
                                // Leaves v_category_code as it was.
                                default:

                            }
                        }
                        dialog.dismiss();
                    }
                }).show();

    }

    public static boolean isEmailValid(String email)
    {
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        Pattern pattern = Pattern.compile(expression,Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }
}
