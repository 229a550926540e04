/*
 * Base for screens that share a toolbar, a navigation drawer and a banner ad. A subclass calls
 * setContentWithDrawer with its layout and then setUpToolbar with its title, both in onCreate. The
 * layout must contain the adView, navigation_view and toolbar ids these look up. Drawer taps go to
 * onDrawerItemSelected, and the lifecycle overrides pause, resume and destroy the banner once it
 * exists.
 */
package com.quasaro.neofar.myapplication;

import android.content.Intent;
import android.text.Html;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

/**
 * A screen with the toolbar, the navigation drawer's eight items and the banner ad, whose up
 * arrow goes back.
 */
abstract class DrawerActivity extends AppCompatActivity {

    /**
     * Null until setContentWithDrawer runs, which is why the lifecycle methods check it.
     */
    AdView mAdView;

    /** Shows the layout, loads its banner ad and wires its drawer. */
    void setContentWithDrawer(int layout) {
        setContentView(layout);
        mAdView = findViewById(R.id.adView);
        // Loading starts as soon as the layout is set, and the lifecycle overrides then pause and
        // resume the ad.
        mAdView.loadAd(new AdRequest.Builder().build());
        ((NavigationView) findViewById(R.id.navigation_view)).setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                return onDrawerItemSelected(menuItem.getItemId());
            }
        });
    }

    /** Makes the toolbar the action bar, with an up arrow and the given title. */
    void setUpToolbar(int title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Needs the setSupportActionBar call above, or getSupportActionBar has no bar to return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(title) + "</medium>"));
    }

    /** Opens the screen of the drawer item, or sends the share text. */
    boolean onDrawerItemSelected(int itemId) {
        // Stays null for the share item and for unknown ids, so only the seven screen items start
        // an activity.
        Class<?> target = null;
        switch (itemId) {
            case R.id.main_menu:
                target = MainActivity.class;
                break;
            case R.id.calculator:
                target = SelectCalculator.class;
                break;
            case R.id.law:
                target = LaborLaw.class;
                break;
            case R.id.nav_cabinet:
                target = SettingsActivity.class;
                break;
            case R.id.nav_info:
                target = About.class;
                break;
            case R.id.website_ratings:
                target = WebsiteRatings.class;
                break;
            case R.id.nav_offers:
                target = Email.class;
                break;
            case R.id.nav_share:
                // Sends plain text with the app's store listing through a chooser titled with the
                // app name.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_descr)
                        + ": https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication");
                share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_descr));
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, getResources().getText(R.string.app_name)));
                break;
            default:
                break;
        }
        if (target != null) {
            startActivity(new Intent(this, target));
        }
        // Returns true for every id, so the drawer treats even an unknown id as handled.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button instead of going to a parent screen.
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity and resumed after it, the reverse order of the
        // framework calls.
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
        // The ad is destroyed before super.onDestroy releases the activity.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
