/*
 * Activity that computes vacation pay from salary input and hands the figures to a results screen.
 * onCreate applies the saved language, loads a banner ad, sets up the toolbar and drawer menu, and
 * binds the input views. The public handlers ClearFields, CalcVacation and onCheckboxClicked each
 * take the clicked View. The checkbox chooses between one fixed monthly amount and twelve monthly
 * entries. CalcVacation validates whichever set is active, averages it, derives a daily rate and
 * multiplies it by the day count. The v_ fields hold the last calculation and are overwritten on
 * each successful run.
 */
package com.quasaro.neofar.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public class CalcVacation extends AppCompatActivity {
    /**
     * Twelve monthly salary inputs; the validation checks them in this order and the calculation
     * sums all of them.
     */
    EditText et_month1, et_month2, et_month3, et_month4, et_month5, et_month6, et_month7, et_month8, et_month9, et_month10, et_month11, et_month12;
    EditText et_unchanged_amount, et_vacation_days;
    CheckBox checkBox;
    NavigationView navigationView;
    private ToolbarWidgetWrapper mToolbar;
    private DrawerLayout mDrawerlayout;
    TableLayout tableLayout;
    EditText editText;
    Button bt_clear;
    Button bt_calc_vacation;
    /**
     * Results of the last calculation, kept as fields; a run that stops at validation or parsing
     * leaves the previous values in place.
     */
    double v_average_salary;
    double v_salary_amount;
    double v_one_day_salary;
    int v_vacation_days;
    double v_vacation_amount;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs before setContentView so the layout is inflated with the saved language's resources
        // rather than the device default.
        ChangeLocalization.setLocale(this);
        setContentView(R.layout.calc_vacation);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad view is paused, resumed and destroyed together with this activity in the
        // lifecycle methods below.
        mAdView.loadAd(adRequest);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The Up arrow enabled here is handled by onSupportNavigateUp at the end of the class.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);

        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.sal_vacation) + "</medium>"));

        mDrawerlayout = findViewById(R.id.drawer_main);

        final NavigationView navigationView = findViewById(R.id.navigation_view);
        // Each drawer item starts its screen on top of this one without finishing it, so back
        // returns here.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                switch (item.getItemId()) {

                    case R.id.nav_info:
                        startActivity(new Intent(CalcVacation.this, About.class));
                        break;

                    case R.id.nav_offers:
                        startActivity(new Intent(CalcVacation.this, Email.class));
                        break;

                    case R.id.main_menu:
                        startActivity(new Intent(CalcVacation.this, MainActivity.class));
                        break;

                    case R.id.calculator:
                        startActivity(new Intent(CalcVacation.this, SelectCalculator.class));
                        break;

                    case R.id.nav_cabinet:
                        startActivity(new Intent(CalcVacation.this, SettingsActivity.class));
                        break;

                    case R.id.nav_share:
                        // Share sends plain text built from the share description and the store
                        // address through the system chooser, titled with the app name.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(
                                Intent.EXTRA_TEXT, getResources().getString(R.string.share_descr) + ": https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication");
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.app_name)));
                        break;

                    case R.id.law:
                        startActivity(new Intent(CalcVacation.this, LaborLaw.class));
                        break;

                    case R.id.website_ratings:
                        startActivity(new Intent(CalcVacation.this, WebsiteRatings.class));
                        break;

                }
                // Returning true marks the tapped item as handled even when its id matches none of
                // the cases.
                return true;

            }
        });

        tableLayout = findViewById(R.id.table_months);
        // editText and et_unchanged_amount are both looked up from R.id.unchanged_amount, so they
        // name one field: the calculation reads it through editText and ClearFields empties it
        // through et_unchanged_amount.
        editText = findViewById(R.id.unchanged_amount);
        bt_clear = findViewById(R.id.clear);
        et_month1 = findViewById(R.id.month1);
        et_month2 = findViewById(R.id.month2);
        et_month3 = findViewById(R.id.month3);
        et_month4 = findViewById(R.id.month4);
        et_month5 = findViewById(R.id.month5);
        et_month6 = findViewById(R.id.month6);
        et_month7 = findViewById(R.id.month7);
        et_month8 = findViewById(R.id.month8);
        et_month9 = findViewById(R.id.month9);
        et_month10 = findViewById(R.id.month10);
        et_month11 = findViewById(R.id.month11);
        et_month12 = findViewById(R.id.month12);
        et_unchanged_amount = findViewById(R.id.unchanged_amount);
        et_vacation_days = findViewById(R.id.vacation_days);
        checkBox = findViewById(R.id.checkBox);

    }

    /**
     * Empties every month field, the fixed amount and the day count; the checkbox state and the
     * stored results are left untouched.
     */
    public void ClearFields(View v) {
        et_month1.getText().clear();
        et_month2.getText().clear();
        et_month3.getText().clear();
        et_month4.getText().clear();
        et_month5.getText().clear();
        et_month6.getText().clear();
        et_month7.getText().clear();
        et_month8.getText().clear();
        et_month9.getText().clear();
        et_month10.getText().clear();
        et_month11.getText().clear();
        et_month12.getText().clear();
        et_unchanged_amount.getText().clear();
        et_vacation_days.getText().clear();

    }


    /**
     * Validates the active inputs, computes the vacation figures and opens CalcResultsVacation
     * with them. The first empty required field gets an error marker and a toast, and the method
     * returns without computing anything.
     */
    public void CalcVacation (View v) {

        // In fixed-amount mode only the single amount is required; empty month fields are ignored.
        if (checkBox.isChecked()) {
            if (TextUtils.isEmpty(editText.getText())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10).show();
                editText.setError(getResources().getString(R.string.sal_err5));
                return;
            }
        }

        // The day count is required in both modes and is checked before any month, so it is
        // flagged first.
        if (TextUtils.isEmpty(et_vacation_days.getText())) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10).show();
            et_vacation_days.setError(getResources().getString(R.string.sal_err7));
            return;
        }

        // Months are checked in order and the method returns at the first empty one, so only one
        // field is flagged per tap.
        if (!checkBox.isChecked()) {
            if (TextUtils.isEmpty(et_month1.getText())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10).show();
                et_month1.setError(getResources().getString(R.string.sal_err6));
                return;
            }
            if (TextUtils.isEmpty(et_month2.getText())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10).show();
                et_month2.setError(getResources().getString(R.string.sal_err6));
                return;
            }
            if (TextUtils.isEmpty(et_month3.getText())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10).show();
                et_month3.setError(getResources().getString(R.string.sal_err6));
                return;
            }
            if (TextUtils.isEmpty(et_month4.getText())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10).show();
                et_month4.setError(getResources().getString(R.string.sal_err6));
                return;
            }
            if (TextUtils.isEmpty(et_month5.getText())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10).show();
                et_month5.setError(getResources().getString(R.string.sal_err6));
                return;
            }
            if (TextUtils.isEmpty(et_month6.getText())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10).show();
                et_month6.setError(getResources().getString(R.string.sal_err6));
                return;
            }
            if (TextUtils.isEmpty(et_month7.getText())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10).show();
                et_month7.setError(getResources().getString(R.string.sal_err6));
                return;
            }
            if (TextUtils.isEmpty(et_month8.getText())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10).show();
                et_month8.setError(getResources().getString(R.string.sal_err6));
                return;
            }
            if (TextUtils.isEmpty(et_month9.getText())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10).show();
                et_month9.setError(getResources().getString(R.string.sal_err6));
                return;
            }
            if (TextUtils.isEmpty(et_month10.getText())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10).show();
                et_month10.setError(getResources().getString(R.string.sal_err6));
                return;
            }
            if (TextUtils.isEmpty(et_month11.getText())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10).show();
                et_month11.setError(getResources().getString(R.string.sal_err6));
                return;
            }
            if (TextUtils.isEmpty(et_month12.getText())) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err2), 10).show();
                et_month12.setError(getResources().getString(R.string.sal_err6));
                return;
            }

        }




        // Text that is not a number, such as a lone separator, is reported and nothing is computed.
        try {
            // The checkbox is read again here, so the branch matches the mode that was just
            // validated.
            if (checkBox.isChecked()) {

                if (editText.getText().length() > 0){
                    // Commas become dots so a decimal comma parses, e.g. "1500,50" gives 1500.5;
                    // the emptiness check above guarantees text is present in this mode.
                    v_salary_amount = Double.parseDouble(editText.getText().toString().replaceAll(",","."));
                    // A fixed amount is used as the monthly average directly, without the
                    // two-decimal rounding applied to the twelve-month average.
                    v_average_salary = v_salary_amount;
                }
            } else {
                // Every month goes through the same comma-to-dot step; any entry that still is not
                // a number, such as "12.3.4", throws and lands in the catch below.
                v_salary_amount = Double.parseDouble(et_month1.getText().toString().replaceAll(",","."))
                        + Double.parseDouble(et_month2.getText().toString().replaceAll(",",".")) + Double.parseDouble(et_month3.getText().toString().replaceAll(",","."))
                        + Double.parseDouble(et_month4.getText().toString().replaceAll(",",".")) + Double.parseDouble(et_month5.getText().toString().replaceAll(",","."))
                        + Double.parseDouble(et_month6.getText().toString().replaceAll(",",".")) + Double.parseDouble(et_month7.getText().toString().replaceAll(",","."))
                        + Double.parseDouble(et_month8.getText().toString().replaceAll(",",".")) + Double.parseDouble(et_month9.getText().toString().replaceAll(",","."))
                        + Double.parseDouble(et_month10.getText().toString().replaceAll(",",".")) + Double.parseDouble(et_month11.getText().toString().replaceAll(",","."))
                        + Double.parseDouble(et_month12.getText().toString().replaceAll(",","."));
                // Average rounded to two decimals: the value times 100 goes through Math.round, is
                // cast to double and divided by 100. A total of 10000 gives 833.333..., then
                // 83333, then 833.33.
                v_average_salary = (double) Math.round(( (v_salary_amount / 12)  * 100 )) / 100;
            }

            // Parsed as a whole number with no comma replacement, so "14,5" or "14.5" throws and
            // shows the parse error toast.
            v_vacation_days = Integer.parseInt(et_vacation_days.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.sal_err8), Toast.LENGTH_SHORT).show();
            return;
        }
            // Daily rate is the average divided by 30.4, rounded the same way: 833.33 / 30.4 =
            // 27.412... gives 27.41.
            v_one_day_salary = (double) Math.round(( (v_average_salary / 30.4 )  * 100 )) / 100;
            // Pay uses the already rounded daily rate and is rounded again, e.g. 27.41 × 14 =
            // 383.74; rounding the rate first can make this differ slightly from rounding only
            // once.
            v_vacation_amount = (double) Math.round(( (v_one_day_salary * v_vacation_days )  * 100 )) / 100;

            // The average, daily rate and pay go as double extras and the day count as an int,
            // under these i_ keys.
            Intent i = new Intent(this, CalcResultsVacation.class);
            i.putExtra("i_average_salary",  v_average_salary);
            i.putExtra("i_one_day_salary",  v_one_day_salary);
            i.putExtra("i_vacation_days",  v_vacation_days);
            i.putExtra("i_vacation_amount",  v_vacation_amount);
            startActivity(i);
        }



    /**
     * Switches input modes: checked hides the month table and shows the single amount field,
     * unchecked does the reverse. Values typed into the hidden fields stay in them, and a checkbox
     * with another id changes nothing.
     */
    public void onCheckboxClicked(View view) {

        boolean checked = ((CheckBox) view).isChecked();

        switch(view.getId()) {
            case R.id.checkBox:
                if (checked) {
                    tableLayout.setVisibility(View.GONE);
                    editText.setVisibility(View.VISIBLE);
                } else {
                    tableLayout.setVisibility(View.VISIBLE);
                    editText.setVisibility(View.GONE);

                }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The ad is paused before the activity's own pause and resumed only after super.onResume,
        // so it runs only while the screen is in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // The ad view is released before the activity itself is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    // This is called when the Home (Up) button is pressed
    // in the Action Bar.
    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar acts like back and returns to whatever screen started this one; true
        // reports the navigation as handled.
        onBackPressed();
        return true;
    }


}
