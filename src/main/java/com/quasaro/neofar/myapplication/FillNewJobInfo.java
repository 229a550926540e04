/*
 * Hosts an ad banner, a toolbar with a back arrow, a navigation drawer and a single button that
 * leads to payment-type selection. onCreate does all the wiring in a fixed order: locale, layout,
 * ad load, toolbar, drawer listener, then copying the launching intent's string extras into
 * instance fields, then the button listener. Each drawer item starts another screen or opens a
 * plain-text share chooser, and the options menu's cabinet item opens settings. The pause, resume
 * and destroy overrides forward each lifecycle step to the banner.
 */
package com.quasaro.neofar.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

/**
 * The activity declares itself a View.OnClickListener, but the button below gets its own anonymous
 * listener instead of this one.
 */
public class FillNewJobInfo extends AppCompatActivity implements View.OnClickListener {
    String mUid;
    /**
     * One field per string extra read in onCreate; each stays null when the launching intent lacks
     * that key, because getStringExtra returns null for a missing extra.
     */
    String v_position,v_category,v_company,v_location,v_sal_min, v_sal_max,v_currency,v_age_min,v_age_max,v_education,v_experience,v_requirements,v_job_info,v_contact_person,v_email,v_phone_numbers,v_status,v_spend;

    private DrawerLayout mDrawerlayout;
    private NavigationView navigationView;
    Button btn_new_job_ad;

    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the locale change is already in place when the layout and
        // its strings are inflated.
        ChangeLocalization.setLocale(this);

        setContentView(R.layout.fill_new_job_info);

        mAdView =  findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request uses default settings; from here on the banner follows this activity's
        // lifecycle through onPause, onResume and onDestroy.
        mAdView.loadAd(adRequest);

        //***********************************************Toolbar*****************************************
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null at this point because the toolbar was just installed as
        // the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The title string is wrapped in a tag and passed through Html.fromHtml, so the toolbar
        // receives a Spanned rather than the raw resource text.
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.activity_fillNewJobInfo) + "</medium>"));
        //***********************************************Toolbar*****************************************

        mDrawerlayout = findViewById(R.id.drawer_main);
        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                // Each recognised item starts a new activity on top of this one, leaving this
                // screen on the back stack; an unrecognised id falls to default and starts
                // nothing.
                switch (menuItem.getItemId()) {
                    case R.id.main_menu:
                        Intent intent = new Intent(FillNewJobInfo.this, MainActivity.class);
                        startActivity(intent);
                        break;

                    case R.id.calculator:
                        Intent intent3 = new Intent(FillNewJobInfo.this, SelectCalculator.class);
                        startActivity(intent3);
                        break;

                    case R.id.law:
                        Intent intent4 = new Intent(FillNewJobInfo.this, LaborLaw.class);
                        startActivity(intent4);
                        break;

                    case R.id.nav_offers:
                        Intent intent5 = new Intent(FillNewJobInfo.this, Email.class);
                        startActivity(intent5);
                        break;
                    case R.id.nav_share:
                        // Builds a plain-text ACTION_SEND whose body is the localized share
                        // description plus the store link, shown through a chooser titled with the
                        // app name.
                        Intent intentShare = new Intent();
                        intentShare.setAction(Intent.ACTION_SEND);
                        String shareBodyText =  getResources().getString(R.string.share_descr) + ": " + "https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication";
                        intentShare.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                        intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intentShare.putExtra(Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        intentShare.setType("text/plain");
                        startActivity(Intent.createChooser(intentShare, getResources().getText(R.string.app_name)));
                        break;
                    case R.id.website_ratings:
                        Intent intent7 = new Intent(FillNewJobInfo.this, WebsiteRatings.class);
                        startActivity(intent7);
                        break;
                    case R.id.nav_info:
                        Intent intent8 = new Intent(FillNewJobInfo.this, About.class);
                        startActivity(intent8);
                        break;
                    case R.id.nav_cabinet:
                        Intent intent11 = new Intent(FillNewJobInfo.this, SettingsActivity.class);
                        startActivity(intent11);
                        break;
                    default:
                        break;
                }

                // Returning true for every item, unmatched ones included, tells NavigationView to
                // show the tapped item as selected.
                return true;
            }
        });

        // The extras are read once per onCreate; if the activity is recreated, the same values are
        // read again from the retained intent.
        Intent myCall = getIntent();
         mUid = myCall.getStringExtra("i_uid");
         v_position = myCall.getStringExtra("i_position");
         v_category = myCall.getStringExtra("i_category");
         v_company = myCall.getStringExtra("i_company");
         v_location = myCall.getStringExtra("i_location");
         v_sal_min = myCall.getStringExtra("i_sal_min");
         v_sal_max = myCall.getStringExtra("i_sal_max");
         v_currency = myCall.getStringExtra("i_currency");
         v_age_min = myCall.getStringExtra("i_age_min");
         v_age_max = myCall.getStringExtra("i_age_max");
         v_education = myCall.getStringExtra("i_education");
         v_experience = myCall.getStringExtra("i_experience");
         v_requirements = myCall.getStringExtra("i_requirements");
         v_job_info = myCall.getStringExtra("i_job_info");
         v_contact_person = myCall.getStringExtra("i_contact_person");
         v_email = myCall.getStringExtra("i_email");
         v_phone_numbers = myCall.getStringExtra("i_phone_numbers");
         v_status = myCall.getStringExtra("i_status");
         v_spend = myCall.getStringExtra("i_spend");

        btn_new_job_ad = findViewById(R.id.new_job_ad);
        // The click starts ChoosePaymentType with a bare intent; none of the extras copied above
        // are attached to it.
        btn_new_job_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(FillNewJobInfo.this,ChoosePaymentType.class);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The cabinet item is forced visible here, whatever its default visibility in menu_main.
        menu.findItem(R.id.user_cabinet).setVisible(true);
        menu.findItem(R.id.user_cabinet).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(FillNewJobInfo.this, SettingsActivity.class);
                startActivity(intent);
                // Returning false leaves the click unconsumed, so normal options-menu handling
                // (onOptionsItemSelected) still runs after SettingsActivity has been started.
                return false;
            }
        });
        return true;
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar arrow acts exactly like the system back key: it returns to whichever screen
        // launched this one, not to a declared parent activity.
        onBackPressed();
        return true;
    }
    @Override
    public void onPause() {
        // The null check covers the case where onCreate never reached the adView assignment;
        // pausing before super.onPause and resuming after super.onResume keeps the banner idle
        // while the activity is not in the foreground.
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
            // The banner is destroyed before super.onDestroy, so its resources are released while
            // the activity is still valid.
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
