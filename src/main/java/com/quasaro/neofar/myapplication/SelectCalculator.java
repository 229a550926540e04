/*
 * Shows a screen for choosing a salary or vacation calculator, with a banner ad, a native ad
 * request and a navigation drawer. onCreate sets the locale and inflates the layout, starts both
 * ad loads, then wires the toolbar back button and the drawer items to other activities. The
 * OpenCalc methods take a View so they can serve as click handlers, and each starts one calculator
 * activity. The banner is paused, resumed and destroyed with the activity's lifecycle. The native
 * ad is kept in nativeAd and released when it is replaced or when the activity is destroyed.
 */
package com.quasaro.neofar.myapplication;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.navigation.NavigationView;

public class SelectCalculator extends AppCompatActivity {


    private static final String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    private AdView mAdView;
    private DrawerLayout mDrawerlayout;


    // Native ad
    TemplateView template;
    /**
     * The most recent native ad loaded. refreshAd and onDestroy release it.
     */
    private UnifiedNativeAd nativeAd;

    Button bt_gross_to_net;
    Button bt_net_to_gross;
    TextView tv_gross_info;
    TextView tv_net_info;
    NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This runs before the layout is inflated, so any locale it sets applies to the resources
        // inflated below.
        ChangeLocalization.setLocale(this);
        setContentView(R.layout.select_calculator);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Starts a native ad request separate from the banner above. Its result arrives later
        // through the listeners built in refreshAd.
        this.refreshAd();

        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because a toolbar was just set as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The title string is wrapped in a tag and parsed as HTML, so the action bar receives
        // styled text rather than the raw string.
        getSupportActionBar().setTitle(Html.fromHtml("<medium>"+ getResources().getString(R.string.activity_selectCalculator)+"</medium>"));

        mDrawerlayout = findViewById(R.id.drawer_main);

        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()){
                    case R.id.main_menu:

                        Intent main_menu = new Intent(SelectCalculator.this, MainActivity.class);
                        startActivity(main_menu);
                        break;
                    case R.id.calculator:
                        // Starts another instance of this same activity on top of the current one.
                        Intent calculator = new Intent(SelectCalculator.this, SelectCalculator.class);
                        startActivity(calculator);
                        break;
                    case R.id.law:
                        Intent labor_law = new Intent(SelectCalculator.this, LaborLaw.class);
                        startActivity(labor_law);
                        break;
                    case R.id.nav_cabinet:
                        Intent settings = new Intent(SelectCalculator.this, SettingsActivity.class);
                        startActivity(settings);
                        break;
                    case R.id.nav_offers:
                        Intent feedback = new Intent(SelectCalculator.this, Email.class);
                        startActivity(feedback);
                        break;
                    case R.id.nav_info:
                        Intent about = new Intent(SelectCalculator.this, About.class);
                        startActivity(about);
                        break;
                    case R.id.nav_share:
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        // The shared text is the localized description followed by the app's store
                        // page link.
                        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_descr) +": https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        share.setType("text/plain");
                        // Opens a chooser titled with the app name, so the user picks the
                        // receiving app every time.
                        startActivity(Intent.createChooser(share, getResources().getText(R.string.app_name)));
                        break;
                    case R.id.website_ratings:
                        Intent intent = new Intent(SelectCalculator.this, WebsiteRatings.class);
                        startActivity(intent);
                }
                return true;
            }

        });

        tv_gross_info = findViewById(R.id.gross_info);
        tv_net_info = findViewById(R.id.net_info);

        String str_gross_info = getResources().getString(R.string.sal_grossInfo);
        String str_net_info = getResources().getString(R.string.sal_netInfo);

        // The info strings are resources containing markup, which Html.fromHtml turns into styled
        // text.
        tv_gross_info.setText(Html.fromHtml(str_gross_info));
        tv_net_info.setText(Html.fromHtml(str_net_info));

        bt_gross_to_net = findViewById(R.id.gross_to_net);
        bt_net_to_gross = findViewById(R.id.net_to_gross);


    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it runs
        // only while the activity is in the foreground.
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


    public void OpenCalcGrossToNet(View v) {
        Intent intent = new Intent(SelectCalculator.this, CalcGrossToNet.class);
        startActivity(intent);
    }

    public void OpenCalcNetToGross(View v) {
        Intent intent = new Intent(SelectCalculator.this, CalcNetToGross.class);
        startActivity(intent);
    }

    public void OpenCalcVacation(View v) {
        Intent intent = new Intent(SelectCalculator.this, CalcVacation.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Both ads are released here. Either may be null, since the native ad may never have
        // loaded.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    private void refreshAd() {

        // The loader is tied to this activity and to the placeholder unit ID constant.
        AdLoader.Builder builder = new AdLoader.Builder(this, ADMOB_AD_UNIT_ID);

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        boolean isDestroyed = false;
                        // isDestroyed exists only from API 17, so on older devices the activity
                        // counts as not destroyed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                            isDestroyed = isDestroyed();
                        }
                        // An ad that arrives after the activity has started finishing, been
                        // destroyed or begun a configuration change is released at once and not
                        // stored.
                        if (isDestroyed || isFinishing() || isChangingConfigurations()) {
                            unifiedNativeAd.destroy();
                            return;
                        }

                        // The previous ad is released before the field is overwritten, so only one
                        // native ad is held at a time.
                        if(nativeAd != null){
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;
                    }
                });

        AdLoader adLoader =
                builder.withAdListener(
                        new AdListener(){
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                //Handles error
                                String error =
                                        String.format(
                                                "domain: %s, code: %d, message: %s",
                                                loadAdError.getDomain(),
                                                loadAdError.getCode(),
                                                loadAdError.getMessage());
                                // On failure the error text is formatted and the template view is
                                // hidden when one is set.
                                if (template != null) {
                                    template.setVisibility(View.GONE);
                                }
                            }
                        }).build();

        // Only starts the request; success or failure comes back through the listeners above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

}
