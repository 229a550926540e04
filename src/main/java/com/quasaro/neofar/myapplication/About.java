/*
 * Shows the app's About screen. After applying the saved locale it loads a banner ad, sets up a
 * toolbar whose up arrow acts as Back, and wires the side navigation menu so each item opens
 * another screen or a share chooser. The body text is one HTML string built from string resources
 * and a fixed list of job sites. It is parsed with Html.fromHtml, copied span by span into a new
 * Spannable by revertSpanned, and shown in a TextView with a font from assets. The ad view is
 * paused, resumed and destroyed in step with the activity lifecycle.
 */
package com.quasaro.neofar.myapplication;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public class About extends AppCompatActivity {

    private DrawerLayout mDrawerlayout;
    NavigationView navigationView;
    private AdView mAdView;
    private ToolbarWidgetWrapper mToolbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so that any locale it applies is in place before the layout
        // and string resources are loaded.
        ChangeLocalization.setLocale(this);
        setContentView(R.layout.about);

        // The ad request carries no extra options and is loaded as soon as the activity is
        // created.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // toolbar setup
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Showing home-as-up gives the toolbar an arrow whose taps are delivered to
        // onSupportNavigateUp below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Set after setSupportActionBar, this replaces the default up indicator with the appcompat
        // back-arrow drawable.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>"+getResources().getString(R.string.activity_about)+"</medium>")); // set Title
        // set menu
        mDrawerlayout = findViewById(R.id.drawer_main);
        ((NavigationView) findViewById(R.id.navigation_view)).setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener(){

            @Override
            public boolean onNavigationItemSelected(final MenuItem menuItem){

                // Each item starts its target activity without finishing this one, so Back returns
                // here; ids not listed start nothing.
                switch (menuItem.getItemId()) {
                    case R.id.main_menu:
                        Intent newActivity = new Intent(About.this,MainActivity.class);
                        startActivity(newActivity);
                        break;

                    case R.id.calculator:
                        newActivity = new Intent(About.this,SelectCalculator.class);
                        startActivity(newActivity);
                        break;

                    case R.id.law:
                        newActivity = new Intent(About.this,LaborLaw.class);
                        startActivity(newActivity);
                        break;

                    case R.id.nav_cabinet:
                        newActivity = new Intent(About.this,SettingsActivity.class);
                        startActivity(newActivity);
                        break;

                    case R.id.nav_info:
                        // Choosing About from this screen starts another About on top of the
                        // current one.
                        newActivity = new Intent(About.this, About.class);
                        startActivity(newActivity); // startActivity about info
                        break;

                    case R.id.website_ratings:
                        newActivity = new Intent(About.this,WebsiteRatings.class);
                        startActivity(newActivity);
                        break;

                    // Share builds an implicit plain-text ACTION_SEND intent and wraps it in a
                    // chooser titled with the app name, so the user picks the receiving app each
                    // time.
                    case R.id.nav_share:
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, "Son vakansiyalar: https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        share.setType("text/plain");
                        startActivity(Intent.createChooser(share, getResources().getText(R.string.app_name)));
                        break;

                    case R.id.nav_offers:
                        newActivity = new Intent(About.this,Email.class);
                        startActivity(newActivity);
                        break;
                }


                // Returning true for every id, matched or not, reports the selection as handled,
                // so the menu shows the item as selected.
                return true;
            }

        });

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "font/Alegreya-Medium.ttf"); // Importing font
        // The string is rewritten before parsing: each <li> becomes a bullet entity, each </p>
        // becomes <br />, and each newline becomes <br>. So an entry "<li>site</li>" plus newline
        // reaches the parser as a bullet, the site text, </li> and <br>, giving one site per line.
        // The trailing empty paragraphs pad the bottom of the text.
        Spanned htmlText = Html.fromHtml(("<br />" + getResources().getString(R.string.app_about_descr)
                + "<ul>" +
                "<li>www.jobsearch.az</li>\n" +
                "<li>www.boss.az</li>\n" +
                "<li>www.rabota.az</li>\n" +
                "<li>www.edumap.az</li>\n" +
                "<li>www.gojob.az</li>\n" +
                "<li>www.ejob.az</li>\n" +
                "<li>www.banco.az</li>\n" +
                "<li>www.banker.az</li>\n" +
                "<li>www.jobs.day.az</li>\n" +
                "<li>www.hcb.az</li>\n" +
                "<li>www.diplomatbaku.com</li>\n" +
                "<li>www.kandidat.az</li>\n" +
                "<li>www.vakansiya.az</li>\n" +
                "<li>www.mycareer.az</li>\n" +
                "<li>www.kadr-az.info</li>\n" +
                "<li>www.jobs.finmarket.az</li>\n" +
                "<li>www.is-elanlari.net</li>\n" +
                "<li>www.ish-tap.com</li>\n" +
                "<li>www.position.az</li>\n" +
                "<li>www.asankadr.az</li>\n" +
                "<li>www.browser.az</li>\n" +
                "<li>www.azerjobs.com</li>\n" +
                "<li>www.hh1.az</li>\n" +
                "<li>www.tap.az</li>\n" +
                "<li>www.buqelemun.com</li>\n" +
                "</ul>"
                + "\n" + "<p><br />" + getResources().getString(R.string.app_copyright) + "</p>\n" + "<p>&nbsp;</p>" + "\n" + "<p>&nbsp;</p>\n" + "<p>&nbsp;</p>").replace("<ul style=\"list-style-type: disc;\">","<ul>" ).replace("<li>", " &#8226 ").replace("</p>","<br />").replace("\n","<br>"));
        // Html.fromHtml returns a Spanned, and revertSpanned turns it into a Spannable that holds
        // the same spans.
        Spannable text = (Spannable) revertSpanned(htmlText);  // Reapply spans in reverse order
        final TextView textView = findViewById(R.id.textAbout);
        textView.setLinksClickable(true);
        // LinkMovementMethod passes taps on URLSpan ranges to those spans and lets the text
        // scroll; setLinksClickable alone does not route touches to them.
        textView.setMovementMethod(new LinkMovementMethod()); // make links clickable
        textView.setText(text); // Pass spannable
        textView.setTypeface(custom_font); // Apply font
    }

    /**
     * Builds a new Spannable from the plain text of spanned, then walks the spans from last to
     * first and sets each one at its original start, end and flags. Spans come from getSpans over
     * the whole text, so with none the result is just the unstyled text. Only the order in which
     * spans are added differs from the input.
     */
    final Spannable revertSpanned(Spanned spanned){
        Object[] spans = spanned.getSpans(0, spanned.length(), Object.class);

        Spannable result = Spannable.Factory.getInstance().newSpannable(spanned.toString());
        if(spans != null && spans.length > 0) {
            for(int i=spans.length-1; i >= 0; i--) {
                result.setSpan(spans[i], spanned.getSpanStart(spans[i]), spanned.getSpanEnd(spans[i]), spanned.getSpanFlags(spans[i]));
            }
        }

        return result;
    }

    @Override
protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    // to respond to click events on the Toolbar.
    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back and returns to whichever screen opened this one, not to a fixed
        // parent; true marks the event handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass call, and in onResume it is resumed after it, so
        // it runs only while the activity is in the foreground.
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
        // The ad view is destroyed before the superclass call, releasing its resources while the
        // activity still exists; it must not be used after this.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
