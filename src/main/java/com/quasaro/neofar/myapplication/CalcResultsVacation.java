package com.quasaro.neofar.myapplication;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;



import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The vacation pay: average salary, one day's salary, vacation days and the amount. Opened by
 * CalcVacation with the figures, which are then kept in the salary history, or by the history with
 * the id of a kept calculation.
 */
public class CalcResultsVacation extends DrawerActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        setContentWithDrawer(R.layout.calc_results_vacation);
        setUpToolbar(R.string.sal_vacation);

        DataBaseHelperSalaryHistory dataBaseHelper = new DataBaseHelperSalaryHistory(this);
        String averageSalary;
        String oneDaySalary;
        String vacationDays;
        String vacationAmount;
        String id = getIntent().getStringExtra("i_id");
        if (id != null) {
            Cursor data = dataBaseHelper.getDataByRecordID(id);
            data.moveToFirst();
            averageSalary = data.getString(12);
            oneDaySalary = data.getString(13);
            vacationDays = data.getString(14);
            vacationAmount = data.getString(15);
            data.close();
        } else {
            averageSalary = String.valueOf(getIntent().getDoubleExtra("i_average_salary", 0));
            oneDaySalary = String.valueOf(getIntent().getDoubleExtra("i_one_day_salary", 0));
            vacationDays = String.valueOf(getIntent().getIntExtra("i_vacation_days", 0));
            vacationAmount = String.valueOf(getIntent().getDoubleExtra("i_vacation_amount", 0));
            // Only a new calculation is kept; one opened from the history is there already.
            if (savedInstanceState == null) {
                dataBaseHelper.InsertData(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()),
                        getResources().getString(R.string.sal_vacation), "VACATION", "", "", "", "", "", "", "", "",
                        averageSalary, oneDaySalary, vacationDays, vacationAmount);
            }
        }
        ((TextView) findViewById(R.id.average_salary)).setText(averageSalary + "\u20bc");
        ((TextView) findViewById(R.id.one_day_salary)).setText(oneDaySalary + "\u20bc");
        ((TextView) findViewById(R.id.vacation_days)).setText(vacationDays);
        ((TextView) findViewById(R.id.vacation_amount)).setText(vacationAmount + "\u20bc");
    }
}
