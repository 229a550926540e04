/*
 * Shows one job posting that was saved to the local database, looked up by the record id in the
 * launching Intent. onCreate sets up the banner ad, toolbar and side navigation, binds the
 * TextViews and reads the "pk" and "v_id" extras. It then calls loadJobDetails, which copies one
 * cursor row into the v_ fields, fills the views and swaps the loading spinner for the content.
 * The options menu offers a text share built from the displayed views. A save path checks v_pk for
 * an existing copy and, on confirmation, writes the same v_ fields back through InsertData.
 */
package com.quasaro.neofar.myapplication;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public class SingleItemViewQuasaRoSavedWork extends AppCompatActivity {

    private NavigationView navigationView;
    private AdView mAdView;

    /**
     * Database helper used for three things: reading the saved record, checking for a duplicate by
     * pk and inserting a copy.
     */
    DataBaseHelperWrkPosts mDataBaseHelperWrkPosts;
    TextView tv_position, tv_company, tv_salary, tv_location, tv_age, tv_education, tv_experience, tv_requirements, tv_job_info, tv_txt_contact_person,
            tv_contact_person, tv_email, tv_phone_numbers, tv_posted,tv_deadline;
    /**
     * The v_ fields hold the loaded record. loadJobDetails fills them and the save dialog listener
     * passes them back to InsertData unchanged.
     */
    String v_type;
    String v_source;
    String v_position;
    String v_company_name;
    String v_salary;
    /**
     * Nothing in this class assigns v_website, so InsertData always receives an empty string for
     * it rather than null.
     */
    String v_website="";
    String v_pk;
    String v_posted;
    String v_location;
    String v_deadline;
    String v_min_salary;
    String v_max_salary;
    String v_currency;
    String v_min_age;
    String v_max_age;
    String v_education;
    String v_experience;
    String v_requirements;
    String v_job_info;
    String v_contact_person;
    String v_email;
    String v_phone_numbers;
    /**
     * Row id of the saved record. It falls back to 0 when the "v_id" extra is absent.
     */
    int v_id;
    private final String URL_API_JOB_DETAILS = "https://vacancies.example/mysql_api/get_job_details.php?pk=";
    String v_link;
    ScrollView scrollView;
    SpinKitView spinKitView;
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it changes applies to the layout inflated on the
        // next line.
        ChangeLocalization.setLocale(this);
        setContentView(R.layout.single_item_view_quasaro);

        //ADMOB INIT
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        scrollView = findViewById(R.id.scrollView);
        // The content stays hidden and the spinner stays shown until loadJobDetails has filled the
        // views and swaps them.
        scrollView.setVisibility(View.INVISIBLE);
        spinKitView = findViewById(R.id.spin_kit);
        spinKitView.setVisibility(View.VISIBLE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The title string is wrapped in a medium tag and passed through Html.fromHtml, so the
        // action bar receives styled text instead of the raw string.
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.activity_fillJobHistorySingleView) + "</medium>"));
        // The listener below is attached to this local view. The field of the same name is not
        // assigned anywhere in this class.
        NavigationView navigationView = findViewById(R.id.navigation_view);
        mDataBaseHelperWrkPosts=new DataBaseHelperWrkPosts(this);

        //------------------------LINKING ELEMENTS-------------------
        tv_position = findViewById(R.id.position); //Vakansiyanyn ady
        tv_company = findViewById(R.id.company); // Kompaniyanyn ady
        tv_salary = findViewById(R.id.salary); // Aýlyk nagt
        tv_location = findViewById(R.id.location);
        tv_age = findViewById(R.id.age); // Ýaş aralygy (MIN-MAX)
        tv_education = findViewById(R.id.education);// Bilim
        tv_experience = findViewById(R.id.experience);// tejribe
        tv_requirements = findViewById(R.id.requirements); //Hünarler
        tv_job_info = findViewById(R.id.job_info); //Wezipeleri
        tv_contact_person = findViewById(R.id.contact_person); //Habarlaşmaly adam -- Eger posterde dolduryp goýbansa onda textview-de gorkezyar we tv_txt_contact_person-de gorkezyar
        tv_email = findViewById(R.id.email); //Emial
        tv_phone_numbers = findViewById(R.id.phone_numbers); // Teleforun belgileri (sonunda SPAN)
        tv_posted = findViewById(R.id.posted); // Gapyznyn goyulan senesi;
        tv_deadline = findViewById(R.id.deadline); // Dolduyrylyp gutarylmaly senesi;
        tv_txt_contact_person = findViewById(R.id.txt_contact_person);// Eger tv_contact_person text bolmasa onda txt_contact_person goyulan teksti atmaly tv_contact_person texti bolsa onda tv_txt_contact_person-i ichine yerleşdirmeli


        // Each known item starts its own screen. The method returns true for every id, including
        // unknown ones, so every selection counts as handled.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_cabinet:
                        Intent settings = new Intent(SingleItemViewQuasaRoSavedWork.this, SettingsActivity.class);
                        startActivity(settings);
                        break;

                    case R.id.website_ratings:
                        Intent websiteratings = new Intent(SingleItemViewQuasaRoSavedWork.this, WebsiteRatings.class);
                        startActivity(websiteratings);
                        break;

                    case R.id.law:
                        Intent laborlaw = new Intent(SingleItemViewQuasaRoSavedWork.this, LaborLaw.class);
                        startActivity(laborlaw);
                        break;

                    case R.id.calculator:
                        Intent about = new Intent(SingleItemViewQuasaRoSavedWork.this, SelectCalculator.class);
                        startActivity(about);
                        break;

                    case R.id.main_menu:
                        Intent main = new Intent(SingleItemViewQuasaRoSavedWork.this, MainActivity.class);
                        startActivity(main);
                        break;

                    case R.id.nav_offers:
                        Intent mailer = new Intent(SingleItemViewQuasaRoSavedWork.this, Email.class);
                        startActivity(mailer);
                        break;
                    case R.id.nav_share:
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        // The shared text is the localized description, a colon and the store
                        // link. It is sent as plain text through a chooser titled with the app
                        // name.
                        String download_link = getResources().getString(R.string.share_descr) + ": " + "https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication";
                        share.putExtra(Intent.EXTRA_TEXT, download_link);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        share.setType("text/plain");
                        startActivity(Intent.createChooser(share, getResources().getText(R.string.app_name)));
                        break;

                    case R.id.nav_info:
                        Intent shareinfo = new Intent(SingleItemViewQuasaRoSavedWork.this, About.class);

                        startActivity(shareinfo);
                        break;
                }
                return true;
            }

        });//---------------------------------------SIDE NAV LISTENER END--------------------------------
        Intent intent=getIntent();
        // v_pk is used only for the duplicate check when saving, while v_id picks the database row
        // to display.
        v_pk= intent.getStringExtra("pk");
        v_id= intent.getIntExtra("v_id", 0);

        // Fixed source tag that is stored with any copy inserted from this screen.
        v_source="quasaro";
        loadJobDetails();
    }//---------------------------------ONCREATE END---------------------------------------------

    private void loadJobDetails() {

        // Columns are read by fixed index, so the helper's table layout must keep these positions.
        // If several rows come back the last one wins. If none come back every field stays null
        // and the substring call further down fails.
        Cursor result = mDataBaseHelperWrkPosts.getDataByRecordID(v_id);
        while (result.moveToNext()) {
            v_position = result.getString(3);
            v_company_name = result.getString(4);
            v_salary = result.getString(5);
            v_link = result.getString(7);
            v_posted = result.getString(9);
            v_location = result.getString(10);
            v_min_salary = result.getString(11);
            v_max_salary = result.getString(12);
            v_currency = result.getString(13);
            v_min_age = result.getString(14);
            v_max_age = result.getString(15);
            v_education = result.getString(16);
            v_experience = result.getString(17);
            v_requirements = result.getString(18);
            v_job_info = result.getString(19);
            v_contact_person = result.getString(20);
            v_email = result.getString(21);
            v_phone_numbers = result.getString(22);
            v_deadline = result.getString(23);
        }
        result.close();
        // Replaces the value read from column 5 with a range built from min, max and currency. For
        // example "500", "800" and "USD" give "500 - 800 USD". This rebuilt string is what gets
        // displayed and what InsertData saves.
        v_salary = v_min_salary+" - "+v_max_salary+ " "+v_currency;
        tv_position.setText(v_position);
        tv_company.setText(v_company_name);
        tv_location.setText(v_location);
        tv_salary.setText((v_min_salary+" - "+v_max_salary+ " "+ v_currency));
        // Shows the age range followed by a localized suffix, for example "18 - 35" plus the
        // string resource.
        tv_age.setText((v_min_age+ " - " +v_max_age + " "+ getResources().getString(R.string.pjob_new47)));
        tv_education.setText(v_education);
        tv_experience.setText(v_experience);
        tv_requirements.setText(v_requirements);
        tv_job_info.setText(v_job_info);
        // Wraps the stored email in a mailto anchor. LinkMovementMethod on the next line is what
        // makes the link respond to taps.
        tv_email.setText( Html.fromHtml( "<a href=\"mailto:"+v_email+"\">" +v_email+ "</a><br/>" ) );
        tv_email.setMovementMethod(LinkMovementMethod.getInstance());
        // Phone numbers are kept as HTML markup, so they are rendered through Html.fromHtml and
        // made tappable in the same way as the email.
        tv_phone_numbers.setText(Html.fromHtml(v_phone_numbers));
        tv_phone_numbers.setMovementMethod(LinkMovementMethod.getInstance());
        tv_salary.setText(v_salary);
        // Keeps only the first ten characters, the date part of a "YYYY-MM-DD hh:mm:ss" style
        // timestamp. A stored value shorter than ten characters throws
        // StringIndexOutOfBoundsException here.
        v_posted=v_posted.substring(0,10);
        tv_posted.setText(v_posted);
        tv_deadline.setText(v_deadline);
        // The swap happens only after every view is set, so the user never sees half-filled
        // fields.
        spinKitView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        // With an empty contact person the label is hidden and the value cleared. A null value
        // would throw here instead.
        if(v_contact_person.isEmpty()){

            tv_txt_contact_person.setVisibility(View.INVISIBLE);
            tv_contact_person.setText("");
        }
        else
            tv_contact_person.setText(v_contact_person);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {


            case R.id.share:
                Intent vkIntent = new Intent(android.content.Intent.ACTION_SEND);
                // The message is built from the current TextView contents, not from the v_ fields,
                // so it reflects the formatted salary. Salary and company lines are added only
                // when getText is non-null.
                String vkShareBody = getResources().getString(R.string.share_vacation) + ": "+ tv_position.getText() +"\n";
                if(tv_salary.getText()!=null)
                    vkShareBody+= getResources().getString(R.string.share_salary) + ": "+ tv_salary.getText() + "\n";
                if(tv_company.getText()!=null)
                    vkShareBody+= getResources().getString(R.string.share_company) + ": "+ tv_company.getText() + "\n";

                vkShareBody+=getResources().getString(R.string.share_source) + ": "+getResources().getString(R.string.share_mob_app_descr) + "\n";

                vkShareBody+= "https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication";
                vkIntent.setType("text/plain");
                vkIntent.putExtra(Intent.EXTRA_TEXT, vkShareBody);
                vkIntent.putExtra(Intent.EXTRA_SUBJECT, "Son Vakansiyalar");
                getIntent();
                startActivity(Intent.createChooser(vkIntent,getResources().getString(R.string.pref_header_share)));
                break;

            case R.id.save_post:
                // Looks up an existing saved copy by pk. Zero rows opens the confirmation dialog,
                // and one or more shows a toast without inserting.
                Cursor data = mDataBaseHelperWrkPosts.checkExistWrk(v_pk);
                if(data.getCount()==0){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
                    builder.setTitle(getResources().getString(R.string.save_dialog_header));
                    builder.setMessage(getResources().getString(R.string.save_dialog_description));
                    builder.setPositiveButton(getResources().getString(R.string.save_dialog_accept), dialogClickListener);
                    builder.setNegativeButton(getResources().getString(R.string.save_dialog_refuse), dialogClickListener);
                    builder.create().show();

                }
                else if(data.getCount()>0)
                {
                    Toast.makeText(this, getResources().getString(R.string.toast_1), Toast.LENGTH_LONG).show();
                }
                break;
        }
        return false;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.db);
        item.setVisible(false);
        MenuItem item_search = menu.findItem(R.id.search);
        item_search.setVisible(false);
        MenuItem item0 = menu.findItem(R.id.settings);
        item0.setVisible(false);
        MenuItem item_about = menu.findItem(R.id.about);
        item_about.setVisible(false);
        MenuItem item_logout = menu.findItem(R.id.logout);
        item_logout.setVisible(false);
        MenuItem item_law = menu.findItem(R.id.law);
        item_law.setVisible(false);
        MenuItem item_sort= menu.findItem(R.id.sort);
        item_sort.setVisible(false);
        MenuItem item_user_cabinet= menu.findItem(R.id.user_cabinet);
        item_user_cabinet.setVisible(false);

        MenuItem item_shr = menu.findItem(R.id.share);
        item_shr.setVisible(true);
        MenuItem item_save = menu.findItem(R.id.save_post);
        item_save.setVisible(false);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * The ad is paused before super.onPause and resumed after super.onResume, mirroring the
     * activity lifecycle order.
     */
    @Override
    public void onPause() {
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
        // Destroys the ad view before the activity itself is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shared by both dialog buttons. Only BUTTON_POSITIVE inserts a record, while the negative
     * button only dismisses the dialog.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if(which==DialogInterface.BUTTON_POSITIVE){
               // Passes the fields as loadJobDetails left them, including the rebuilt salary
               // string and the trimmed posted date. The eighth argument is an empty string.
               mDataBaseHelperWrkPosts.InsertData(v_type,v_source,v_position,v_company_name,v_salary,v_website,v_pk,"",v_posted,
                       v_location,v_deadline,v_min_salary, v_max_salary,v_currency,v_min_age, v_max_age, v_education,  v_experience,  v_requirements,
                       v_job_info, v_contact_person,v_email,v_phone_numbers );
                Toast.makeText(SingleItemViewQuasaRoSavedWork.this, getResources().getString(R.string.toast_2), Toast.LENGTH_LONG).show();
            }
        }
    };
    }
