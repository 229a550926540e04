/*
 * Shows one saved job-site vacancy offline, read from the saved-posts table by the v_id extra. The
 * row's columns fill the string fields. The details are parsed as HTML, rebuilt by revertSpanned
 * and made clickable. The fields are shared by the views, the open-webpage button and the share
 * action.
 */
package com.quasaro.neofar.myapplication;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;



/**
 * A saved job-site vacancy, shown offline from the saved row: its fields and the details page as
 * SingleItemView rendered it when it was saved.
 */
public class SingleItemViewSavedWrk extends DrawerActivity {

    /**
     * Filled from the saved row; any field stays null if no row is found.
     */
    String v_position, v_employer, v_salary, v_link, v_details, v_posted, v_city, v_source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        setContentWithDrawer(R.layout.single_item_view_saved_wrk);
        setUpToolbar(R.string.activity_fillJobHistorySingleView);

        // Without the extra the record id is 0. Columns are read by position, from 2 to 10 with 6
        // skipped. If several rows match, the last one's values remain.
        Cursor result = new DataBaseHelperWrkPosts(this).getDataByRecordID(getIntent().getIntExtra("v_id", 0));
        while (result.moveToNext()) {
            v_source = result.getString(2);
            v_position = result.getString(3);
            v_employer = result.getString(4);
            v_salary = result.getString(5);
            v_link = result.getString(7);
            v_details = result.getString(8);
            v_posted = result.getString(9);
            v_city = result.getString(10);
        }
        result.close();

        getSupportActionBar().setSubtitle(v_employer);
        ((TextView) findViewById(R.id.position)).setText(v_position);
        ((TextView) findViewById(R.id.employer)).setText(v_employer);
        ((TextView) findViewById(R.id.salary)).setText(v_salary);
        ((TextView) findViewById(R.id.city)).setText(v_city);
        ((TextView) findViewById(R.id.posted)).setText(v_posted);
        TextView text = findViewById(R.id.text);
        // The br tag puts a line break ahead of the details.
        text.setText(revertSpanned(Html.fromHtml("<br />" + v_details)));
        text.setMovementMethod(new LinkMovementMethod());

        findViewById(R.id.job_webpage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the vacancy's original page in whatever app handles the saved link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(v_link)));
            }
        });
    }

    /** Rebuilds the text with its spans set again, last span first, as SingleItemView shows it. */
    static Spannable revertSpanned(Spanned spanned) {
        // A new Spannable is built from the plain text. Each span from getSpans is then set again
        // with its original start, end and flags, looping from the last span back to the first.
        Object[] spans = spanned.getSpans(0, spanned.length(), Object.class);
        Spannable result = Spannable.Factory.getInstance().newSpannable(spanned.toString());
        for (int i = spans.length - 1; i >= 0; i--) {
            result.setSpan(spans[i], spanned.getSpanStart(spans[i]), spanned.getSpanEnd(spans[i]), spanned.getSpanFlags(spans[i]));
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The share item is always visible on this screen.
        menu.findItem(R.id.share).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            // A null field appears as the text "null" in the shared message, since string
            // concatenation turns null into that word.
            String jobDetails = getResources().getString(R.string.share_vacation) + ": " + v_position + "\n";
            jobDetails += getResources().getString(R.string.share_salary) + ": " + v_salary + "\n";
            jobDetails += getResources().getString(R.string.share_company) + ": " + v_employer + "\n";
            jobDetails += getResources().getString(R.string.share_source) + ": " + v_link + "\n";
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, jobDetails);
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_descr));
            startActivity(Intent.createChooser(share, getResources().getString(R.string.pref_header_share)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
