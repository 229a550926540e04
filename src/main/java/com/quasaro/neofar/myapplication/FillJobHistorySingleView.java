/*
 * Shows one ad from the backend and lets the user open it for editing. onCreate reads the pk and
 * status extras, shows the status in the subtitle and starts a Volley GET for the ad. The response
 * fills the shared ad map, showAd copies the map into the views, and invalidateOptionsMenu makes
 * the edit item appear. The edit action passes every KEYS entry, a localized category name and the
 * pk on to the edit screen. The ad map stays empty until a response has been parsed, and that
 * emptiness is what hides the edit item.
 */
package com.quasaro.neofar.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.ybq.android.spinkit.SpinKitView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;

/**
 * One of the user's own ads, from the backend, with its status. The edit action opens the ad in
 * FillJobHistoryEdit.
 */
public class FillJobHistorySingleView extends DrawerActivity {

    /**
     * The pk is appended to this string as it stands, so the request is this prefix followed by
     * the ad's key.
     */
    static final String URL_API_JOB_DETAILS = "https://jobs.example/mysql_api/get_job_details.php?pk=";
    /** The fields of an ad, as get_job_details sends them and FillJobHistoryEdit reads them. */
    static final String[] KEYS = {"POSITION", "COMPANY_NAME", "LOCATION", "MIN_SALARY", "MAX_SALARY", "CURRENCY",
            "MIN_AGE", "MAX_AGE", "EDUCATION", "EXPERIENCE", "REQUIREMENTS", "JOB_INFO", "CONTACT_PERSON", "E_MAIL",
            "PHONE_NUMBERS", "TYPE_CODE", "CREATED", "DEADLINE"};
    /** The category codes, in the order of the job_cateqories array. */
    static final String[] CATEGORY_CODES = {"IT", "MARKETING", "ACCOUNTING", "TRANSPORTATION", "BUILDING", "HEALTH",
            "EDUCATION", "RESTAURANT", "TOURISM", "BANK", "STUDENTS", "HR", "LAW", "SECURITY", "ADMINISTRATIVE",
            "HOMESTAFF", "REPAIR", "MISCELLANEOUS"};
    static final String[] STATUSES = {"CREATED", "UPDATED", "PUBLISHED", "REJECTED", "EXPIRED"};
    /**
     * Parallel to STATUSES by index, so both arrays must keep the same order and length.
     */
    static final int[] STATUS_LABELS = {R.string.jv_state1, R.string.jv_state2, R.string.jv_state3, R.string.jv_state4,
            R.string.jv_state5};

    String v_pk;
    /**
     * Key-to-value copy of the fetched ad, filled only in onResponse. It is read by showAd, by the
     * menu and by the edit intent.
     */
    final HashMap<String, String> ad = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        setContentWithDrawer(R.layout.single_item_view_quasaro);
        setUpToolbar(R.string.activity_fillJobHistorySingleView);

        v_pk = getIntent().getStringExtra("pk");
        String status = getIntent().getStringExtra("status");
        // indexOf gives -1 for a null or unknown status, and the raw status text is then shown.
        // For example, "PUBLISHED" gives index 2 and the jv_state3 label.
        int index = Arrays.asList(STATUSES).indexOf(status);
        getSupportActionBar().setSubtitle(getResources().getString(R.string.fjh_status) + ": "
                + (index < 0 ? status : getResources().getString(STATUS_LABELS[index])));

        final SpinKitView spinKitView = findViewById(R.id.spin_kit);
        spinKitView.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.GET, URL_API_JOB_DETAILS + v_pk,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray array = new JSONArray(response);
                            // Each object in the array writes into the same map, so with several
                            // objects the last one's values remain. With an empty array, nothing
                            // is shown and the spinner keeps turning.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = array.getJSONObject(i);
                                for (String key : KEYS) {
                                    // getString throws when a key is absent. The catch below then
                                    // only prints the trace, so the keys put so far stay in the
                                    // map and the view is never shown.
                                    ad.put(key, json.getString(key));
                                }
                                showAd();
                                spinKitView.setVisibility(View.GONE);
                                findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error only a toast appears; the spinner stays visible and
                // the ad map stays empty.
                Toast.makeText(FillJobHistorySingleView.this, getResources().getString(R.string.toast_3), Toast.LENGTH_LONG).show();
            }
        });
        // A new request queue is created for this one request.
        Volley.newRequestQueue(this).add(request);
    }

    void showAd() {
        ((TextView) findViewById(R.id.position)).setText(ad.get("POSITION"));
        ((TextView) findViewById(R.id.company)).setText(ad.get("COMPANY_NAME"));
        ((TextView) findViewById(R.id.location)).setText(ad.get("LOCATION"));
        ((TextView) findViewById(R.id.salary)).setText(ad.get("MIN_SALARY") + " - " + ad.get("MAX_SALARY") + " " + ad.get("CURRENCY"));
        ((TextView) findViewById(R.id.age)).setText(ad.get("MIN_AGE") + " - " + ad.get("MAX_AGE") + " " + getResources().getString(R.string.pjob_new47));
        ((TextView) findViewById(R.id.education)).setText(ad.get("EDUCATION"));
        ((TextView) findViewById(R.id.experience)).setText(ad.get("EXPERIENCE"));
        ((TextView) findViewById(R.id.requirements)).setText(ad.get("REQUIREMENTS"));
        ((TextView) findViewById(R.id.job_info)).setText(ad.get("JOB_INFO"));
        ((TextView) findViewById(R.id.contact_person)).setText(ad.get("CONTACT_PERSON"));
        ((TextView) findViewById(R.id.email)).setText(ad.get("E_MAIL"));
        TextView phones = findViewById(R.id.phone_numbers);
        // The phone field is parsed as HTML so that links inside it become spans. The movement
        // method on the next line makes those spans clickable.
        phones.setText(Html.fromHtml(ad.get("PHONE_NUMBERS")));
        phones.setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(R.id.posted)).setText(ad.get("CREATED").substring(0, 10));
        ((TextView) findViewById(R.id.deadline)).setText(ad.get("DEADLINE"));
        // Makes the system call onCreateOptionsMenu again, which now finds the map filled and
        // shows the edit item.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Editing opens once the ad has arrived.
        menu.findItem(R.id.edit).setVisible(!ad.isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            Intent intent = new Intent(this, FillJobHistoryEdit.class);
            for (String key : KEYS) {
                intent.putExtra(key, ad.get(key));
            }
            // The ad's category code is turned into the label at the same index of job_cateqories.
            // For example, "HEALTH" is index 5 and gives the sixth label. A code not in the list
            // is passed through as it stands.
            int category = Arrays.asList(CATEGORY_CODES).indexOf(ad.get("TYPE_CODE"));
            intent.putExtra("TYPE", category < 0 ? ad.get("TYPE_CODE")
                    : getResources().getStringArray(R.array.job_cateqories)[category]);
            // The key the edit screen works on, taken from the launching intent rather than from
            // the response.
            intent.putExtra("PK", v_pk);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
