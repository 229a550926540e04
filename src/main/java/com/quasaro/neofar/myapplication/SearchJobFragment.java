/*
 * Runs a keyword job search and lists the results. The search button and the keyboard's Enter or
 * Done action follow the same steps. They pick an endpoint from the checked radio button, clear
 * the previous results and check the keyword length. Then they send a Volley GET request and parse
 * the JSON array reply into maps in the shared arraylist. On each reply the RecyclerView gets a
 * new adapter over that list, the found-count views show its size, and runLayoutAnimation plays
 * the rows in. The layout manager is created at the end of onCreateView, so it exists before any
 * reply arrives.
 */
package com.quasaro.neofar.myapplication;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchJobFragment extends Fragment implements View.OnClickListener{

    private static final String URL_API_VACANCY = "/search_by_vacancy.php?keyword=";
    private static final String URL_API_COMPANY = "/search_by_company.php?keyword=";
    private static final String URL_API_CITY = "/search_by_city.php?keyword=";
    /**
     * Result rows shared by both search paths and handed to every adapter, one map per job. The
     * maps use the keys POSITION, EMPLOYER, POSTED, LINK, TYPE, HOT, SOURCE, SALARY, CITY,
     * DETAILS, ID and COUNT.
     */
    ArrayList<HashMap<String, String>> arraylist;
    RadioGroup radioGroup;
    RadioButton radiobtnVacancy, radiobtnCompany, radiobtnCity,radioButton;
    TextView searched_keyword;
    ImageButton btn_search;
    SpinKitView spinKitView;
    private PageViewModel pageViewModel;
    String v_srchChckMsg;
    private int v_count;
    private LinearLayout found_count;
    TextView txtads_count;
    private static final String TAG = "SearchJob";

    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;

    public static SearchJobFragment newInstance() {
        return new SearchJobFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and is given the TAG string as its index.
        pageViewModel = ViewModelProviders.of(this).get(PageViewModel.class);
        pageViewModel.setIndex(TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.search_job_fragment, container, false);
        super.onCreate(savedInstanceState);

        // getString is called on the arguments without a null check, so the fragment must be given
        // a Bundle holding SEARCH_CHECK_MSG before its view is created; newInstance sets none.
        Bundle b = getArguments();
        // The text shown as the field's error when the keyword is shorter than two characters.
        v_srchChckMsg = b.getString("SEARCH_CHECK_MSG");

        searched_keyword = root.findViewById(R.id.searched_keyword);

        btn_search = root.findViewById(R.id.search_btn);
        btn_search.setOnClickListener(this);

        radioGroup = root.findViewById(R.id.radio_group);
        radiobtnVacancy = root.findViewById(R.id.radiobtnVacancy);
        radiobtnCompany = root.findViewById(R.id.radiobtnCompany);
        radiobtnCity = root.findViewById(R.id.radiobtnCity);

        // Array Initialization
        arraylist = new ArrayList<>();
        found_count = root.findViewById(R.id.found_count);
        txtads_count = root.findViewById(R.id.ads_count);

        // This local, not the field of the same name, is the spinner the listeners below show and
        // hide. It stays hidden until a search starts.
        SpinKitView spinKitView = root.findViewById(R.id.spin_kit);
        spinKitView.setVisibility(View.GONE);

        // A View keeps a single click listener, so this one replaces the fragment set earlier, and
        // searches run from here.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                found_count.setVisibility(View.GONE);
                txtads_count.setVisibility(View.GONE);

                String url;

                if(radiobtnVacancy.isChecked()){
                    url = "https://jobsearch.example/mysql_api/search_by_vacancy.php?keyword=";
                }
                else if(radiobtnCompany.isChecked()){
                    url = "https://jobsearch.example/mysql_api/search_by_company.php?keyword=";
                }
                else if(radiobtnCity.isChecked()){
                    url = "https://jobsearch.example/mysql_api/search_by_city.php?keyword=";
                }
                else{
                    // With no radio button checked, the keyword is appended straight to this base
                    // path, with no script name or keyword parameter.
                    url = "https://jobsearch.example/mysql_api";
                }

                // The list only has rows after a reply has been handled, and the reply handler
                // sets recyclerView, so getAdapter is reached only once a view and adapter exist.
                if (arraylist.size() > 0) {
                    // Clear the array list to avoid duplicate data
                    arraylist.clear();
                    // The adapter holds this list, so the rows on screen go with it.
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                String s = searched_keyword.getText().toString();

                // Checking search field is too short
                if (searched_keyword.getText().length() < 2) {
                    searched_keyword.setError(v_srchChckMsg);

                } else {
                    spinKitView.setVisibility(View.VISIBLE);
                    // The keyword is percent-encoded before it is appended, so "sales manager" is
                    // sent as keyword=sales%20manager.
                    StringRequest stringRequest = new StringRequest(
                            Request.Method.GET, url+Uri.encode(s),
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        // The reply must be a top-level JSON array. Any other
                                        // body, or a missing key in any item, throws JSONException
                                        // and lands in the catch below.
                                        JSONArray ads = new JSONArray(response);

                                        for (int i = 0; i < ads.length(); i++) {
                                            JSONObject c = ads.getJSONObject(i);

                                            // Creating a new hashmap
                                            HashMap<String, String> map = new HashMap<>();

                                            // Adding child node items to hashmap key => value
                                            map.put("POSITION", c.getString("POSITION"));
                                            // getString returns the text "null" for a JSON null,
                                            // and this blanks a value that is only that text.
                                            map.put("EMPLOYER", c.getString("COMPANY").replaceAll("^null$",""));
                                            map.put("POSTED", c.getString("POSTED"));
                                            // The server's URL field is stored under LINK and its
                                            // PK under ID, so these map keys differ from the JSON
                                            // names.
                                            map.put("LINK", c.getString("URL"));
                                            map.put("TYPE", c.getString("TYPE"));
                                            map.put("HOT", c.getString("HOT"));
                                            map.put("SOURCE", c.getString("SOURCE"));
                                            map.put("SALARY", c.getString("SALARY").replaceAll("^null$",""));
                                            map.put("CITY", c.getString("CITY").replaceAll("^null$",""));
                                            map.put("DETAILS", c.getString("DETAILS"));
                                            map.put("ID", c.getString("PK"));
                                            map.put("COUNT", c.getString("COUNT"));
                                            // Adding hashList to ArrayList
                                            arraylist.add(map);
                                        }

                                        // The view is looked up again on each reply. The
                                        // layoutManager it receives was set at the end of
                                        // onCreateView, which runs before any reply can arrive.
                                        recyclerView = root.findViewById(R.id.recycler_view);
                                        recyclerView.setHasFixedSize(true);

                                        recyclerView.setLayoutManager(layoutManager);
                                        // The count is the number of rows in the list after
                                        // parsing, so 12 array items show "12".
                                        v_count = arraylist.size();
                                        found_count.setVisibility(View.VISIBLE);
                                        txtads_count.setVisibility(View.VISIBLE);
                                        txtads_count.setText(Integer.toString(v_count));
                                        // A new adapter wraps the same list object on every reply,
                                        // which replaces the previous adapter.
                                        mAdapter = new ListViewAdapterKeywordSearch(getLifecycleActivity(), arraylist);
                                        recyclerView.setAdapter(mAdapter);
                                        spinKitView.setVisibility(View.GONE);

                                        runLayoutAnimation(recyclerView);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // On a parse failure the spinner is hidden, but the count
                                        // views stay hidden and no adapter is set.
                                        spinKitView.setVisibility(View.GONE);
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    spinKitView.setVisibility(View.GONE);
                                    // Network and HTTP errors only hide the spinner and show a
                                    // short toast built from the clicked view's context.
                                    Toast.makeText(v.getContext(), R.string.toast_8, Toast.LENGTH_SHORT).show();
                                }
                            }
                    );

                    // A new request queue is created for each search and the request is added to
                    // it.
                    RequestQueue requestQueue = Volley.newRequestQueue(getLifecycleActivity());
                    requestQueue.add(stringRequest);
                }

            }
        });

        // Mirrors the button flow above for the keyboard, so a change to one path needs the same
        // change in the other.
        searched_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                found_count.setVisibility(View.GONE);
                txtads_count.setVisibility(View.GONE);

                String url;

                if(radiobtnVacancy.isChecked()){
                    url = "https://jobsearch.example/mysql_api/search_by_vacancy.php?keyword=";
                }
                else if(radiobtnCompany.isChecked()){
                    url = "https://jobsearch.example/mysql_api/search_by_company.php?keyword=";
                }
                else if(radiobtnCity.isChecked()){
                    url = "https://jobsearch.example/mysql_api/search_by_city.php?keyword=";
                }
                else{
                    url = "https://jobsearch.example/mysql_api";
                }

                // Only Enter (its key-down) or the Done action starts a search; other editor actions only hide
                // the count views.
                if ( (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) || (actionId == EditorInfo.IME_ACTION_DONE) ) {
                    // Same rule as in the button path: rows exist only after a reply has set
                    // recyclerView.
                    if (arraylist.size() > 0) {
                        // Clear the array list to avoid duplicate data
                        arraylist.clear();
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    String s = searched_keyword.getText().toString();

                    // Checking search field is too short
                    if (searched_keyword.getText().length() < 2) {
                        searched_keyword.setError(v_srchChckMsg);

                    } else {
                        spinKitView.setVisibility(View.VISIBLE);
                        StringRequest stringRequest = new StringRequest(
                                Request.Method.GET, url+Uri.encode(s),
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            JSONArray ads = new JSONArray(response);

                                            for (int i = 0; i < ads.length(); i++) {
                                                JSONObject c = ads.getJSONObject(i);

                                                // Creating a new hashmap
                                                HashMap<String, String> map = new HashMap<>();

                                                // Adding child node items to hashmap key => value
                                                map.put("POSITION", c.getString("POSITION"));
                                                map.put("EMPLOYER", c.getString("COMPANY").replaceAll("^null$",""));
                                                map.put("POSTED", c.getString("POSTED"));
                                                map.put("LINK", c.getString("URL"));
                                                map.put("TYPE", c.getString("TYPE"));
                                                map.put("HOT", c.getString("HOT"));
                                                map.put("SOURCE", c.getString("SOURCE"));
                                                map.put("SALARY", c.getString("SALARY").replaceAll("^null$",""));
                                                map.put("CITY", c.getString("CITY").replaceAll("^null$",""));
                                                map.put("DETAILS", c.getString("DETAILS"));
                                                map.put("ID", c.getString("PK"));
                                                map.put("COUNT", c.getString("COUNT"));

                                                // Adding hashList to ArrayList
                                                arraylist.add(map);
                                            }
                                            recyclerView = root.findViewById(R.id.recycler_view);
                                            recyclerView.setHasFixedSize(true);

                                            recyclerView.setLayoutManager(layoutManager);

                                            v_count = arraylist.size();
                                            found_count.setVisibility(View.VISIBLE);
                                            txtads_count.setVisibility(View.VISIBLE);
                                            txtads_count.setText(Integer.toString(v_count));
                                            mAdapter = new ListViewAdapterKeywordSearch(getLifecycleActivity(), arraylist);
                                            recyclerView.setAdapter(mAdapter);
                                            spinKitView.setVisibility(View.GONE);

                                            runLayoutAnimation(recyclerView);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            spinKitView.setVisibility(View.GONE);
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        spinKitView.setVisibility(View.GONE);
                                        // Here v is the text field, so the toast uses the field's
                                        // context.
                                        Toast.makeText(v.getContext(), R.string.toast_8, Toast.LENGTH_SHORT).show();
                                    }
                                }
                        );

                        RequestQueue requestQueue = Volley.newRequestQueue(getLifecycleActivity());
                        requestQueue.add(stringRequest);
                    }
                }
                // Returning false leaves the action unconsumed, so the text view's default
                // handling for Enter or Done still runs.
                return false;
            }
        });

        // Created once per view and reused by every later reply that sets up the list.
        layoutManager = new LinearLayoutManager(getLifecycleActivity());


        return root;
    }

    /**
     * Plays the fall-down row animation over whatever the current adapter holds.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);

        // The controller must be set before scheduling, or the next layout pass has no animation
        // to run.
        recyclerView.setLayoutAnimation(controller);
        // Rebinding forces a fresh layout pass, which the scheduled animation plays on.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The host activity of this fragment.
     */
    FragmentActivity getLifecycleActivity() {
        // getActivity returns null while the fragment is not attached, and the adapter and request
        // queue receive this value.
        return getActivity();
    }
}
