/*
 * Turns a typed gross salary, a sector choice and an optional trade-union percent into a
 * SalaryCalculation. It stores the figures as a salary-history row and opens CalcResults with
 * them. onCreate wires the click handler, which checks the fields through parseAmount and hands
 * the result to showResults. calculationType, titleResource and calculate are the steps a subclass
 * replaces, as CalcNetToGross does, so one screen serves both directions.
 */
package com.quasaro.neofar.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;



import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Gross -> net: the sector, trade-union membership and the gross amount give the eight figures of
 * CalcResults. The calculation is kept in the salary history.
 */
public class CalcGrossToNet extends DrawerActivity {

    Spinner spinner;
    RadioButton rb_1;
    EditText et_1;
    EditText et_gross_amount;
    Button bt_calculate;

    /** The history TYPE of this calculator. */
    String calculationType() {
        return "GROSS -> NET";
    }

    /**
     * String resource for the toolbar title, passed to setUpToolbar in onCreate.
     */
    int titleResource() {
        return R.string.activity_calcGrossToNet;
    }

    /** The figures for the amount typed. */
    SalaryCalculation calculate(double amount, int sector, double laborPercent) {
        return SalaryCalculation.fromGross(amount, sector, laborPercent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        setContentWithDrawer(R.layout.calc_gross_net);
        setUpToolbar(titleResource());

        spinner = findViewById(R.id.spinner);
        // The private sector is listed first and the state sector second, so
        // getSelectedItemPosition gives calculate 0 or 1 in that order.
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{getResources().getString(R.string.sal_sector_private), getResources().getString(R.string.sal_sector_state)}));
        rb_1 = findViewById(R.id.rb_1);
        et_1 = findViewById(R.id.et_1);
        et_gross_amount = findViewById(R.id.et_gross_amount);
        bt_calculate = findViewById(R.id.bt_calculate);
        bt_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or unreadable gross amount stops here, because parseAmount has already
                // put the error on the field.
                Double amount = parseAmount(et_gross_amount);
                if (amount == null) {
                    return;
                }
                // The union percent is read only when rb_1 is checked. Otherwise 0 is passed and
                // whatever is in et_1 is ignored.
                double laborPercent = 0;
                if (rb_1.isChecked()) {
                    Double percent = parseAmount(et_1);
                    if (percent == null) {
                        return;
                    }
                    laborPercent = percent;
                }
                // The trimmed text, not the parsed number, becomes the history NAME, so "1500,50"
                // is kept as typed.
                showResults(calculate(amount, spinner.getSelectedItemPosition(), laborPercent),
                        et_gross_amount.getText().toString().trim());
            }
        });
    }

    /** The number typed in the field, or null after marking the field when there is none. */
    Double parseAmount(EditText field) {
        // Commas become dots so a decimal comma parses, e.g. "1500,50" gives 1500.5.
        String text = field.getText().toString().trim().replace(',', '.');
        try {
            if (!TextUtils.isEmpty(text)) {
                return Double.parseDouble(text);
            }
        } catch (NumberFormatException e) {
            // Marked below.
        }
        // Empty text gets sal_err5, and text Double.parseDouble rejects, such as "12a", gets
        // sal_err8.
        field.setError(getResources().getString(TextUtils.isEmpty(text) ? R.string.sal_err5 : R.string.sal_err8));
        return null;
    }

    /** Keeps the calculation in the history and opens CalcResults with its figures. */
    void showResults(SalaryCalculation c, String name) {
        // The arguments follow DataBaseHelperSalaryHistory's column order, and the four vacation
        // columns stay empty for a salary calculation. Locale.ROOT keeps the timestamp's digits
        // and layout independent of the device language.
        new DataBaseHelperSalaryHistory(this).InsertData(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()), name, calculationType(),
                String.valueOf(c.grossAmount), String.valueOf(c.netAmount), String.valueOf(c.amountForTaxCalculation),
                String.valueOf(c.taxAmount), String.valueOf(c.dsmf), String.valueOf(c.insurance),
                String.valueOf(c.laborAmount), String.valueOf(c.medicalInsurance), "", "", "", "");
        // CalcResults reads the eight figures back from these i_ extras.
        Intent intent = new Intent(this, CalcResults.class);
        intent.putExtra("i_gross_amount", c.grossAmount);
        intent.putExtra("i_amount_for_tax_calc", c.amountForTaxCalculation);
        intent.putExtra("i_tax_amount", c.taxAmount);
        intent.putExtra("i_dsmf", c.dsmf);
        intent.putExtra("i_insurance", c.insurance);
        intent.putExtra("i_labor_amount", c.laborAmount);
        intent.putExtra("i_net_amount", c.netAmount);
        intent.putExtra("i_medical_ins", c.medicalInsurance);
        startActivity(intent);
    }
}
