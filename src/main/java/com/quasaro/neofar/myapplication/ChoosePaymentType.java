/*
 * Lets a signed-in user spend points on an ad or go to earn more. onCreate fetches the balance
 * through loadPoints, which queries the backend with the user's Firebase uid and writes the result
 * into tv_points; onRestart repeats the fetch. The pay button reads the balance back from
 * tv_points, so that text is the screen's only copy of it. Paying passes the price, the points
 * left and a random order id to FillNewJob.
 */
package com.quasaro.neofar.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.UUID;

/**
 * How an ad is paid: with the signed-in user's points, or points are earned first by watching a
 * rewarded ad. Paying opens the ad form with the price, the points left and a new order id.
 */
public class ChoosePaymentType extends DrawerActivity {

    /**
     * loadPoints appends the user's uid to this query string.
     */
    static final String URL_BONUS = "https://backend.example/mysql_api/get_bonus.php?uid=";

    /** The user's points; RewardAdWatch writes the new total here on its way back. */
    public static TextView tv_points;

    /**
     * Set in onCreate before loadPoints, which builds its request from it.
     */
    String mUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        setContentWithDrawer(R.layout.choose_payment_type);
        setUpToolbar(R.string.activity_choosePaymentType);

        tv_points = findViewById(R.id.points);
        mUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        loadPoints();

        findViewById(R.id.pay_points).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with ad_price 100 and 150 points shown, the ad form gets i_spend "100"
                // and i_balans "50". With 80 points the toast is shown instead.
                long price = getResources().getInteger(R.integer.ad_price);
                String points = tv_points.getText().toString();
                // The digits-only check also rejects whatever the view shows before the balance
                // has loaded, so parseLong is reached only with digits.
                if (!points.matches("\\d+") || Long.parseLong(points) < price) {
                    Toast.makeText(ChoosePaymentType.this, getResources().getString(R.string.toast_9), Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(ChoosePaymentType.this, FillNewJob.class);
                intent.putExtra("i_spend", String.valueOf(price));
                intent.putExtra("i_balans", String.valueOf(Long.parseLong(points) - price));
                // A new random id is made on every tap, so each trip to the ad form carries its
                // own order id.
                intent.putExtra("i_order_id", UUID.randomUUID().toString());
                startActivity(intent);
            }
        });
        findViewById(R.id.earn_points).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChoosePaymentType.this, RewardAdWatch.class));
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Points change while an ad is posted or watched elsewhere.
        loadPoints();
    }

    /** Shows the user's points from the backend. */
    void loadPoints() {
        final SpinKitView spinKitView = findViewById(R.id.spin_kit);
        spinKitView.setVisibility(View.VISIBLE);
        // Each call builds a new Volley queue. Responses arrive on the main thread, where the
        // views are updated.
        StringRequest request = new StringRequest(Request.Method.GET, URL_BONUS + mUid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray array = new JSONArray(response);
                            // With several elements the last BONUS wins, and an empty array leaves
                            // the previous text.
                            for (int i = 0; i < array.length(); i++) {
                                tv_points.setText(array.getJSONObject(i).getString("BONUS"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The spinner is hidden after parsing even when the JSON was malformed.
                        spinKitView.setVisibility(View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                spinKitView.setVisibility(View.GONE);
                Toast.makeText(ChoosePaymentType.this, getResources().getString(R.string.toast_3), Toast.LENGTH_LONG).show();
            }
        });
        Volley.newRequestQueue(this).add(request);
    }
}
