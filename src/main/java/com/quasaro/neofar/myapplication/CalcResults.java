/*
 * Shows the breakdown of a salary calculation that another screen passes in as double extras on
 * the launching Intent. onCreate loads a banner ad, installs the toolbar with a back arrow, and
 * wires the navigation drawer's menu to start other screens. It then reads gross pay, taxable
 * amount, tax, dsmf, insurance, labor, net and medical insurance values and writes each as text
 * with a currency sign into eight TextViews. Deductions get a leading "- " unless the value is
 * already negative. The toolbar's up arrow acts like the system back button.
 */
package com.quasaro.neofar.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public class CalcResults extends AppCompatActivity {

    TextView tv_1;
    TextView tv_2;

    Button bt_calculate;

    RadioGroup radioGroup;
    RadioButton radioButton;
    RadioButton rb_1;
    RadioButton rb_2;

    Spinner spinner;
    EditText et_1;

    EditText et_gross_amount;

    NavigationView navigationView;
    private DrawerLayout mDrawerlayout;
    private ActionBarDrawerToggle mToggle;
    private ToolbarWidgetWrapper mToolbar;

    private AdView mAdView;

    /**
     * Result slots in the layout: am1 gross, am2 amount for tax calc, am3 tax, am4 dsmf, am5
     * insurance, am6 net, am7 labor, am8 medical insurance.
     */
    TextView am1;
    TextView am2;
    TextView am3;
    TextView am4;
    TextView am5;
    TextView am6;
    TextView am7;
    TextView am8;

    int v_sector;

    /**
     * Each amount starts at 0.0 and is only set from the Intent in onCreate, so an absent extra
     * leaves its 0.0 default in place.
     */
    double v_amount_for_tax_calc;
    double v_labor_amount;

    double v_gross_amount;
    double v_discount_amount;

    double v_tax_amount;
    double v_dsmf;
    double v_insurance;
    double v_net_amount;

    double v_medical_ins;

    double v_labor_percent;

    private boolean hasLabels = true;
    private boolean hasLabelsOutside = true;
    private boolean hasCenterCircle = false;
    private boolean hasCenterText1 = false;
    private boolean hasCenterText2 = false;
    private boolean isExploded = false;
    private boolean hasLabelForSelected = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        setContentView(R.layout.calc_results1);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must run first, or the getSupportActionBar calls below return no
        // action bar to configure.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.activity_calcResults) + "</medium>"));

        mDrawerlayout = findViewById(R.id.drawer_main);

        ((NavigationView) findViewById(R.id.navigation_view)).setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                switch (item.getItemId()){

                    case R.id.main_menu:
                        Intent intent = new Intent(CalcResults.this, MainActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.calculator:
                        Intent intent2 = new Intent(CalcResults.this, SelectCalculator.class);
                        startActivity(intent2);
                        break;
                    case R.id.law:
                        Intent intent3 = new Intent(CalcResults.this, LaborLaw.class);
                        startActivity(intent3);
                        break;
                    case R.id.nav_cabinet:
                        Intent intent_cab = new Intent(CalcResults.this, SettingsActivity.class);
                        startActivity(intent_cab);
                        break;
                    case R.id.nav_share:
                        // Builds a plain-text share and wraps it in a chooser so the user picks
                        // the receiving app; the chooser title is the app name.
                        Intent sendIntent2 = new Intent();
                        sendIntent2.setAction(Intent.ACTION_SEND);
                        sendIntent2.putExtra(Intent.EXTRA_TEXT, "Son vakansiyalar: https://play.google.com/store/apps/details?id=com.quasaro.neofar.myapplication");
                        sendIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent2.putExtra(Intent.EXTRA_SUBJECT, "Son vakansiyalar");
                        sendIntent2.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent2, getResources().getText(R.string.app_name)));
                        break;
                    case R.id.nav_info:
                        Intent intent_info = new Intent(CalcResults.this, About.class);
                        startActivity(intent_info);
                        break;
                    case R.id.nav_offers:
                        Intent intent_s = new Intent(CalcResults.this, Email.class);
                        startActivity(intent_s);
                        break;
                    case R.id.website_ratings:
                        Intent intent_5 = new Intent(CalcResults.this, WebsiteRatings.class);
                        startActivity(intent_5);
                        break;
                }

                return true;

            }
        });

        am1 = findViewById(R.id.am1);
        am2 = findViewById(R.id.am2);
        am3 = findViewById(R.id.am3);
        am4 = findViewById(R.id.am4);
        am5 = findViewById(R.id.am5);
        am6 = findViewById(R.id.am6);
        am7 = findViewById(R.id.am7);
        am8 = findViewById(R.id.am8);



        // The extra keys must match the ones the calculating screen puts, or the 0.0 field default
        // is shown instead.
        Intent intent_recieved = getIntent();
        v_gross_amount = intent_recieved.getDoubleExtra("i_gross_amount",v_gross_amount);
        v_amount_for_tax_calc = intent_recieved.getDoubleExtra("i_amount_for_tax_calc",v_amount_for_tax_calc);
        v_tax_amount = intent_recieved.getDoubleExtra("i_tax_amount",v_tax_amount);
        v_dsmf = intent_recieved.getDoubleExtra("i_dsmf",v_dsmf);
        v_insurance = intent_recieved.getDoubleExtra("i_insurance",v_insurance);
        v_labor_amount = intent_recieved.getDoubleExtra("i_labor_amount",v_labor_amount);
        v_net_amount = intent_recieved.getDoubleExtra("i_net_amount",v_net_amount);
        v_medical_ins = intent_recieved.getDoubleExtra("i_medical_ins",v_medical_ins);

        // String.valueOf prints the double unrounded and with at least one decimal, so 1200 shows
        // as "1200.0" and 1234.567 keeps all its digits.
        String str_gross = String.valueOf(v_gross_amount) + "\u20bc";
        am1.setText(str_gross);

        String str_afct = String.valueOf(v_amount_for_tax_calc) + "\u20bc";
        am2.setText(str_afct);


        // Negative deductions are shown without the minus prefix
        String str_labor = "";
        // A negative value is flipped to positive and shown bare, while zero or positive gets the
        // "- " prefix. For example, -15.5 shows "15.5" and 15.5 shows "- 15.5". The same rule
        // repeats for tax, dsmf and insurance below.
        if (v_labor_amount<0){
            str_labor = String.valueOf(v_labor_amount * -1) + "\u20bc";
        } else {
            str_labor = "- "+ String.valueOf(v_labor_amount) + "\u20bc";
        }
        am7.setText(str_labor);

        String str_tax = "";
        if (v_tax_amount < 0){
            str_tax = String.valueOf(v_tax_amount*-1) + "\u20bc";
        }else {
            str_tax = "- " + String.valueOf(v_tax_amount) + "\u20bc";
        }
        am3.setText(str_tax);

        String str_dsmf = "";
        if (v_dsmf < 0){
            str_dsmf = String.valueOf(v_dsmf*-1) + "\u20bc";
        }else {
            str_dsmf = "- " + String.valueOf(v_dsmf ) + "\u20bc";
        }
        am4.setText(str_dsmf);

        String str_insurance = "";
        if (v_insurance < 0){
            str_insurance = String.valueOf(v_insurance*-1) + "\u20bc";
        }else {
            str_insurance = "- " + String.valueOf(v_insurance )+ "\u20bc";
        }
        am5.setText(str_insurance);

        // Net pay, like gross pay and the taxable amount, is shown with no sign prefix.
        String str_net = String.valueOf(v_net_amount) + "\u20bc";
        am6.setText(str_net);

        // Unlike the other deductions, medical insurance gets "- " with no sign check, so it is
        // prefixed whatever value arrives.
        String str_medical_ins = "- " + String.valueOf(v_medical_ins) + "\u20bc";
        am8.setText(str_medical_ins);

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
