/*
 * Shows the user's bonus balance and lets them watch a rewarded ad to add to it, while also
 * offering a banner ad, a navigation drawer and a share action. On start, a Volley GET fetches the
 * balance into v_bonus and the points view. In parallel, a rewarded ad is loaded and the watch
 * button is enabled once it arrives. When the user earns a reward, the new total (balance plus
 * reward) is posted by the set_Bonus task. If the server's first response line says SUBMITTED, the
 * balance is fetched again. The shared fields v_bonus, mUid, mRewardedVideoAd, the button and the
 * spinner tie these callbacks together.
 */
package com.quasaro.neofar.myapplication;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.IgnoreExtraProperties;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardAdWatch extends AppCompatActivity {
    private AdView mAdView;
    /**
     * New total computed in the reward callback and posted to the server; stays 0 when no balance
     * was known.
     */
    long rew_amount = 0;

    TextView adLog;
    TextView tv_points;

    Button btn_watch_reward_ad;
    private RewardedAd mRewardedVideoAd;
    FullScreenContentCallback   fullScreenContentCallback;
    RewardedAdLoadCallback rewardedAdLoadCallback;
    FirebaseUser user;
    private DatabaseReference mDatabase;
    /**
     * Static, so every set_Bonus task writes through this one shared field.
     */
    static OutputStreamWriter wr;
    private DrawerLayout mDrawerlayout;
    private NavigationView navigationView;
    /**
     * The uid is appended raw, without URL encoding; the response is parsed as a JSON array of
     * objects carrying a BONUS string.
     */
    private static final String URL_BONUS = "https://backend.example/mysql_api/get_bonus.php?uid=";
    /**
     * Receives a form-encoded POST with uid and bonus fields; its first response line is checked
     * for SUBMITTED or ERROR.
     */
    private static final String URL_SET_BONUS = "https://backend.example/mysql_api/set_bonus.php";
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    String mUid;
    /**
     * Last balance string read from the server; null until a fetch returns at least one element,
     * and read by the reward math and by onSupportNavigateUp.
     */
    String v_bonus;
    SpinKitView spinKitView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(RewardAdWatch.this);
        setContentView(R.layout.reward_ad_watch );

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Toolbar actionbar = findViewById(R.id.toolbar);
        setSupportActionBar(actionbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        actionbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>"+getResources().getString(R.string.activity_rewardAdWatch)+"</medium>"));

        mDrawerlayout= findViewById(R.id.drawer_main);

        adLog=findViewById(R.id.adlog);
        tv_points=findViewById(R.id.points1);

        btn_watch_reward_ad=findViewById(R.id.watch_ad_reward);
        // Off until a rewarded ad has loaded, because onAdLoaded is the only place that turns it
        // on.
        btn_watch_reward_ad.setEnabled(false);

        mDatabase = FirebaseDatabase.getInstance().getReference();

        // Lifts all StrictMode thread checks for the main thread, so disk or network calls made on
        // it are no longer flagged.
        StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        spinKitView = findViewById(R.id.spin_kit);

        // Replaced by a new instance when loadRewardedVideoAd runs a few lines later.
        fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                      // Set the ad reference to null so you don't show the ad a second time.
                   mRewardedVideoAd = null;
                 }
           };

        // Requires a signed-in user; with none, getCurrentUser returns null and this line throws
        // before the rest of onCreate runs.
        mUid= FirebaseAuth.getInstance().getCurrentUser().getUid();

        try {
        // The response is delivered on the main thread, so the views can be updated directly in
        // the listener.
        StringRequest request = new StringRequest(Request.Method.GET,URL_BONUS + mUid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //converting the string to json array object
                        try {
                            JSONArray array = new JSONArray(response);

                            //traversing through all the object
                            for (int i = 0; i < array.length(); i++) {
                                //getting bonus object from json array
                                JSONObject bPoints = array.getJSONObject(i);

                                //showing the bonus points
                                v_bonus=bPoints.getString("BONUS");
                                // Each element overwrites v_bonus, so with several objects the
                                // last one wins; with an empty array, the text and v_bonus keep
                                // their old values.
                                tv_points.setText(v_bonus);
                                // Hidden only after an element is parsed, so an empty array or a
                                // JSON error leaves the spinner showing.
                                spinKitView.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only reports the failure; v_bonus stays null, so a later reward yields a
                        // total of 0 and nothing is posted.
                        Toast.makeText(RewardAdWatch.this, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // Clears cached responses so the balance comes from the server rather than a stored
            // earlier reply.
            requestQueue.getCache().clear();
            requestQueue.add(request);
        } catch (Exception e)
        {
            e.printStackTrace();
        }



        NavigationView navigationView = findViewById(R.id.navigation_view);
        // Every item except share opens another activity; share sends the store link as plain text
        // through a chooser.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.main_menu:
                        Intent intent1 = new Intent(RewardAdWatch.this, MainActivity.class);
                        startActivity(intent1);
                        break;
                    case R.id.law:
                        Intent intent2 = new Intent(RewardAdWatch.this, LaborLaw.class);
                        startActivity(intent2);
                        break;
                    case R.id.calculator:
                        Intent intent3 = new Intent(RewardAdWatch.this, SelectCalculator.class);
                        startActivity(intent3);
                        break;
                    case R.id.website_ratings:
                        Intent intent4 = new Intent(RewardAdWatch.this, WebsiteRatings.class);
                        startActivity(intent4);
                        break;
                    case R.id.nav_cabinet:
                        Intent intent5 = new Intent(RewardAdWatch.this, SettingsActivity.class);
                        startActivity(intent5);
                        break;
                    case R.id.nav_info:
                        Intent intent6 = new Intent(RewardAdWatch.this, About.class);
                        startActivity(intent6);
                        break;
                    case R.id.nav_offers:
                        Intent intent7 = new Intent(RewardAdWatch.this, Email.class);
                        startActivity(intent7);
                        break;
                    case R.id.nav_share:
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);

                        String shareBody="https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication";


                        String shareSub=getResources().getString(R.string.activity_rewardAdWatch)+": "+shareBody;
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        sharingIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.app_name)));
                        break;
                }
                // Returns true for every id, including unmatched ones, which marks the item as
                // handled.
                return true;
            }
        });

        //Rewarded ad

        loadRewardedVideoAd();
        // The button is turned off before showing so repeated taps can't start a second show; only
        // the next onAdLoaded turns it back on.
        btn_watch_reward_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //disable the button to make sure user doesn't click multiple times on the button
                //until a new ad is loaded, which enables it again.
                 btn_watch_reward_ad.setEnabled(false);
                 showRewardedAd();

            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Pushes the latest balance into the static points view held by ChoosePaymentType, so that
        // screen shows the updated value.
        ChoosePaymentType.tv_points.setText(v_bonus);
        return true;
    }

    /**
     * Plain holder with a single public rewards field.
     */
    public static class Get_Reward_from_DB
            {

                public long rewards;
            }

    /**
     * Extra keys found in the database are ignored when reading into this class rather than
     * causing an error.
     */
    @IgnoreExtraProperties
    public static class Reward_to_User {

        public long rewards;

        /**
         * Firebase needs a no-argument constructor to build the object when reading.
         */
        public Reward_to_User() {
            // Default constructor required for Firebase deserialization
        }

        public Reward_to_User(long rewards) {
            this.rewards = rewards;
        }

    }

    /**
     * setValue replaces the whole users/<userId> node with an object holding only rewards, which
     * drops any other children stored there.
     */
    private void writeReward(String userId,long rewards) {

        Reward_to_User reward = new Reward_to_User(rewards);

        mDatabase.child("users").child(userId).setValue(reward);
    }


    /**
     * Each call creates a new fullScreenContentCallback field object and appends a loading line to
     * the log before requesting an ad.
     */
    private void loadRewardedVideoAd()
    {
        fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                 mRewardedVideoAd = null;
            }
        };
       adLog.append(getResources().getString(R.string.wab_txt8));
        AdRequest adRequest = new AdRequest.Builder().build();

        // Only onAdLoaded is overridden, so a failed load leaves the button disabled and logs
        // nothing further.
        RewardedAd.load (this, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new RewardedAdLoadCallback() {
                               @Override
                              public void onAdLoaded(RewardedAd ad)
                             {
                                 adLog.append(getResources().getString(R.string.wab_txt7));
                                 //when the ad is loaded, enable the watch ad reward button
                                 btn_watch_reward_ad.setEnabled(true);
                                 // Stored for showRewardedAd, which checks it for null before
                                 // showing.
                                 mRewardedVideoAd=ad;
                                 mRewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                     // Starts loading the next ad as soon as this one appears, so
                                     // a fresh ad can be ready by the time the user returns.
                                     @Override
                                     public void onAdShowedFullScreenContent() {
                                          // Called when ad is shown.
                                         //reload the ad again if ad is shown and user started to watch the video
                                         loadRewardedVideoAd();
                                     }

                                     // Loads a replacement so the button can come back on after a
                                     // failed show.
                                     @Override
                                     public void onAdFailedToShowFullScreenContent(AdError adError) {
                                          // Called when ad fails to show.
                                         //reload the ad so a new one is ready for the user

                                         loadRewardedVideoAd();
                                     }

                                     // Clears the reference so a dismissed ad is never shown
                                     // again, then triggers another load.
                                     @Override
                                     public void onAdDismissedFullScreenContent() {
                                           // Called when ad is dismissed.
                                          mRewardedVideoAd = null;
                                         loadRewardedVideoAd();
                                     }
                                 });
                             }
                          });
    }

    /**
     * If no ad is loaded, the button stays off and a new load is started instead of showing
     * anything.
     */
    private void showRewardedAd()
        {
        if (mRewardedVideoAd != null)
          {
            mRewardedVideoAd.show (RewardAdWatch.this, new OnUserEarnedRewardListener()
            {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem)
                {
                    // For example, with v_bonus "120" and a reward of 10, rew_amount is 130; with
                    // v_bonus null, it is 0 no matter what the reward is.
                    rew_amount = v_bonus == null ? 0 : Long.parseLong(v_bonus)+ rewardItem.getAmount();
                    String amount = "<font color='red'>" + rewardItem.getAmount() + "</font> ";
                    String m_points = getResources().getString(R.string.wab_txt2);
                    String bonus_points = getResources().getString(R.string.wab_txt10);

                    // HTML version for the log, with the reward amount in red; the toast below
                    // builds the same message as plain text.
                    String txt_dp = getResources().getString(R.string.wab_txt9) + " " + amount + m_points + " " + bonus_points;

                    // Removes the line-break tag from the bonus text, since a toast shows raw text
                    // instead of HTML.
                    Toast toast2 = Toast.makeText(RewardAdWatch.this, getResources().getString(R.string.wab_txt9) + " " + rewardItem.getAmount() + " " + getResources().getString(R.string.wab_txt2) + " " + getResources().getString(R.string.wab_txt10).replace("</br>", ""), Toast.LENGTH_SHORT);

                    toast2.show();
                    adLog.append(Html.fromHtml(txt_dp));
                    adLog.append("\n");
                    // The full new total is posted, not the increment, so the server stores the
                    // sum worked out here.
                    if (rew_amount > 0)
                    {
                            // A new task is created for each reward because an AsyncTask instance
                            // can be executed only once.
                            set_Bonus set_bonus = new set_Bonus();
                            // Execute; onPostExecute reports a failed request
                            set_bonus.execute(mUid, String.valueOf(rew_amount));
                    }
                    else
                    {
                        // the balance never arrived, so no new total can be sent
                        Toast.makeText(RewardAdWatch.this, getResources().getString(R.string.toast_8), Toast.LENGTH_LONG).show();
                    }

                }
            });
                    } else {

                    //disable the button and try to load the ad again because it means the ad is not ready yet
                           btn_watch_reward_ad.setEnabled(false);
                           // A show attempt with no ad is turned into a fresh load, and the button
                           // waits for onAdLoaded.
                           loadRewardedVideoAd();
            }
        }
    /**
     * Takes uid and new total as args[0] and args[1], posts them in the background, and returns
     * the first response line, or null when an I/O or encoding error occurs.
     */
    class set_Bonus extends AsyncTask<String,Void,String> {

        // Bonus qazanma sorgusu

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground; onPostExecute hides the spinner
            // again.
            spinKitView.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // For example, uid abc and total 130 produce the body uid=abc&bonus=130, with each
                // part UTF-8 URL-encoded.
                String data = URLEncoder.encode("uid", "UTF-8") + "=" + URLEncoder.encode(args[0], "UTF-8");
                data += "&" + URLEncoder.encode("bonus", "UTF-8") + "=" + URLEncoder.encode(args[1], "UTF-8");

                URL url = new URL(URL_SET_BONUS);
                URLConnection conn = url.openConnection();

                // Enables writing a request body, which makes an HTTP connection send a POST.
                conn.setDoOutput(true);

                wr = new OutputStreamWriter(conn.getOutputStream());

                wr.write(data);
                wr.flush();

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;

                // Read Server Response
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                    // Stops after the first line, so only that line is checked and returned.
                    break;
                }
                wr.close();
                reader.close();
                line=sb.toString();
               // Only a first line containing SUBMITTED triggers a balance refresh; any other
               // reply leaves the shown balance as it was.
               if (line.contains("SUBMITTED"))
               {
                   System.out.println("Submitted successfully");
                   try {
                       // Queued from the background thread, but Volley delivers the response to
                       // the main thread, so tv_points can be set in the listener.
                       StringRequest request = new StringRequest(Request.Method.GET, URL_BONUS + mUid,
                               new Response.Listener<String>() {
                                   @Override
                                   public void onResponse(String response) {
                                       //converting the string to json array object
                                       try {
                                           JSONArray array = new JSONArray(response);

                                           //traversing through all the object
                                           for (int i = 0; i < array.length(); i++) {
                                               //getting bonus object from json array
                                               JSONObject bPoints = array.getJSONObject(i);

                                               //showing the bonus points
                                               v_bonus = bPoints.getString("BONUS");
                                               tv_points.setText(v_bonus);
                                           }

                                       } catch (JSONException e) {
                                           e.printStackTrace();

                                       }

                                   }
                               },
                               new Response.ErrorListener() {
                                   @Override
                                   public void onErrorResponse(VolleyError error) {
                                       Toast.makeText(RewardAdWatch.this, error.toString(), Toast.LENGTH_SHORT).show();

                                   }
                               });
                       RequestQueue requestQueue = Volley.newRequestQueue(RewardAdWatch.this);
                       requestQueue.getCache().clear();
                       requestQueue.add(request);

                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }
                // Returned whether or not the reply contained SUBMITTED; onPostExecute decides
                // what to report.
                return sb.toString();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only after one of the caught exceptions; onPostExecute treats null as a
            // failed request.
            return null;
        }



        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Hidden whatever the result, matching the show in onPreExecute.
            spinKitView.setVisibility(View.GONE);
            // a null result means the request itself failed
            if (result == null || result.contains("ERROR") || result.contains("CONNERROR"))
            {
                // Shown for null or for any reply containing ERROR; a reply with neither gets no
                // message here.
                Toast.makeText(RewardAdWatch.this, getResources().getString(R.string.toast_8), Toast.LENGTH_LONG).show();
            }
        }
    }

}
