/*
 * Loads per-site rating records from a web endpoint with Volley when the screen is created and
 * lists them with a logo, star bar and count. The response listener parses a JSON array into
 * string maps in arraylist, then attaches RatingsAdapter, which reads that same list by position
 * to build each row. A spinner is visible while the request runs; the success path hides it
 * whether or not parsing succeeded, and the error path hides it and shows a toast. logoOf picks
 * each row's image from the LOGOS table by exact site name.
 */
package com.quasaro.neofar.myapplication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The job sites with the average rating users gave their vacancies and the number of ratings.
 */
public class WebsiteRatings extends DrawerActivity {

    /**
     * Fetched with GET; the body must be a JSON array of objects, each with SOURCE, RATE and
     * RATE_COUNT fields.
     */
    static final String URL_API_WEBSITE_RATINGS = "https://vacancy-api.example/mysql_api/get_website_ratings.php";
    /** The logo of each job site. */
    static final Object[][] LOGOS = {{"quasaro", R.drawable.quasaro_icon}, {"ejob.az", R.drawable.ejob},
            {"vakansiya.az", R.drawable.vacansiya_az}, {"banker.az", R.drawable.banker}, {"banco.az", R.drawable.banco},
            {"edumap.az", R.drawable.edumap}, {"boss.az", R.drawable.boss}, {"hcb.az", R.drawable.hcb},
            {"is-elanlari.net", R.drawable.is_elanlari}, {"kadr-az.info", R.drawable.kadr_az_info},
            {"rabota.az", R.drawable.rabota}, {"mycareer.az", R.drawable.mycareer_az},
            {"jobs.finmarket.az", R.drawable.jobs_finmarket_az}, {"diplomatbaku.com", R.drawable.diplomat},
            {"elan.az", R.drawable.elanaz}, {"day.az", R.drawable.dayaz}, {"buqelemun.com", R.drawable.buqelemun},
            {"jobsearch.az", R.drawable.jobsearch}, {"asankadr.az", R.drawable.asankadr},
            {"kandidat.az", R.drawable.kandidat}, {"gojob.az", R.drawable.gojob}, {"position.az", R.drawable.position},
            {"browser.az", R.drawable.browser}, {"tap.az", R.drawable.tapaz}, {"azerjobs.com", R.drawable.azerjobs}};

    /**
     * Filled only by the response listener and read by RatingsAdapter; all three fields stay
     * strings, so RATE is turned into a number only when a row is drawn.
     */
    final ArrayList<HashMap<String, String>> arraylist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        setContentWithDrawer(R.layout.website_ratings);
        setUpToolbar(R.string.activity_websiteRatings);

        final SpinKitView spinKitView = findViewById(R.id.spin_kit);
        // Made visible before the request is queued; both listeners below hide it again, so it
        // never outlives the request.
        spinKitView.setVisibility(View.VISIBLE);
        final ListView listView = findViewById(R.id.listview);
        StringRequest request = new StringRequest(Request.Method.GET, URL_API_WEBSITE_RATINGS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray array = new JSONArray(response);
                            // For example, [{"SOURCE":"boss.az","RATE":"4.5","RATE_COUNT":"12"}]
                            // adds one map with those three strings.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = array.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<>();
                                map.put("SOURCE", json.getString("SOURCE"));
                                map.put("RATE", json.getString("RATE"));
                                map.put("RATE_COUNT", json.getString("RATE_COUNT"));
                                arraylist.add(map);
                            }
                            // The adapter is attached only after the whole array parses; if any
                            // object lacks a key, the JSONException skips this line and the list
                            // stays empty, even though earlier maps were already added to
                            // arraylist.
                            listView.setAdapter(new RatingsAdapter());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Outside the try, so the spinner is hidden after a parse failure too.
                        spinKitView.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                spinKitView.setVisibility(View.GONE);
                // A failed request adds nothing to arraylist and attaches no adapter, so only the
                // toast tells the user.
                Toast.makeText(WebsiteRatings.this, getResources().getString(R.string.toast_3), Toast.LENGTH_LONG).show();
            }
        });
        // A new request queue is created on each onCreate.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Linear scan of LOGOS by exact, case-sensitive name; the first match wins. "boss.az" gives
     * R.drawable.boss, while an unlisted name such as "example.org", or a null source
     * (equals(null) is false), falls back to R.drawable.browser.
     */
    static int logoOf(String source) {
        for (Object[] logo : LOGOS) {
            if (logo[0].equals(source)) {
                // Column 1 holds autoboxed drawable ids, so this unboxes them back to int.
                return (Integer) logo[1];
            }
        }
        return R.drawable.browser;
    }

    /** The rows: logo, site, rating stars and "average (count ratings)". */
    class RatingsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return arraylist.size();
        }

        @Override
        public Object getItem(int position) {
            return arraylist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; ids are not tied to a site and change if the list
            // order changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when ListView passes one; every view in it is overwritten
            // below, so no data from an earlier position remains.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(WebsiteRatings.this).inflate(R.layout.website_ratings_item, parent, false);
            // RATE feeds Float.parseFloat for the stars, so a non-numeric rate throws while the
            // row is drawn. With RATE "4.5" and RATE_COUNT "12" the text reads "4.5 (12
            // <wr_ratings text>)". AboutFeedbackRatingsTest reads the count back from between '('
            // and the next space.
            HashMap<String, String> item = arraylist.get(position);
            ((ImageView) row.findViewById(R.id.flag)).setImageResource(logoOf(item.get("SOURCE")));
            ((TextView) row.findViewById(R.id.website)).setText(item.get("SOURCE"));
            ((RatingBar) row.findViewById(R.id.ratingBar)).setRating(Float.parseFloat(item.get("RATE")));
            ((TextView) row.findViewById(R.id.rating)).setText(item.get("RATE") + " (" + item.get("RATE_COUNT") + " "
                    + getResources().getString(R.string.wr_ratings) + ")");
            return row;
        }
    }
}
