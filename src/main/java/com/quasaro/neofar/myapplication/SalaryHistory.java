/*
 * Shows the saved salary and vacation calculations in a list, newest first, and lets the user
 * delete, export, share and import them. onCreate reads every row of DataBaseHelperSalaryHistory
 * into maps keyed by column name, sorts them, shows their count and hands them to
 * ListViewAdapterSalaryHistory. The floating menu's mini buttons all route through onClick.
 * Delete-all clears both the adapter and the table. The CSV and text exports query the table again
 * rather than reading the on-screen list. Import opens a file picker; onActivityResult inserts the
 * parsed rows and recreates the activity, so onCreate reloads the list from the database.
 */
package com.quasaro.neofar.myapplication;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * Implements View.OnClickListener so one onClick handles every mini button of the floating menu by
 * view id.
 */
public class SalaryHistory extends AppCompatActivity implements View.OnClickListener {

    // Declarations:

        private AdView mAdView;

        /**
         * Created in onCreate and used afterwards for the initial load, delete-all, both exports
         * and the CSV import.
         */
        DataBaseHelperSalaryHistory mDataBaseHelperSalaryHistory;

        RecyclerView recyclerView;

        /**
         * One map per database row plus a SELECTED entry; the same list instance is given to the
         * adapter, so the sort done before the adapter is built sets the display order.
         */
        ArrayList<HashMap<String, String>> arraylist;
        ListViewAdapterSalaryHistory adapter;

        /**
         * Static, so it can be reached without an instance of this activity; onCreate sets it to
         * the number of loaded rows.
         */
        public static TextView tv_counter;

    // FAB declarations:

        FloatingActionMenu fabMain;
        FloatingActionButton fabMiniDeleteAll;
        FloatingActionButton fabMiniImport;
        FloatingActionButton fabMiniExport;
        FloatingActionButton fabMiniExportTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it changes is already in place when the layout
        // is inflated.
        ChangeLocalization.setLocale(this);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.salary_history);


        // The banner ad is loaded once here; the pause, resume and destroy overrides below keep it
        // in step with the activity.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // ToolBar:
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Display the back button in the toolbar:
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Show the home button in toolbar:
        getSupportActionBar().setHomeButtonEnabled(true);
        // Sets Title:
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.menu_history) + "</medium>"));


        // Initializes records counter:
        tv_counter = findViewById(R.id.counter);

        // Sets up database, takes all records from it and puts them to arraylist:
        mDataBaseHelperSalaryHistory = new DataBaseHelperSalaryHistory(this);
        arraylist = new ArrayList<HashMap<String, String>>();
        // The cursor is read by column position: 0 is the row id and 1 to 16 the stored values, so
        // these indexes must follow the table's column order.
        Cursor data = mDataBaseHelperSalaryHistory.getData();
        while (data.moveToNext()) {
            //Adds each record as a map of its column values:
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("ID",                             data.getString(0));
            map.put("DATE_TIME",                      data.getString(1));
            map.put("NAME",                           data.getString(2));
            map.put("TYPE",                           data.getString(3));
            map.put("GROSS_AMOUNT",                   data.getString(4));
            map.put("NETT_AMOUNT",                    data.getString(5));
            map.put("AMOUNT_FOR_TAX_CALCULATION",     data.getString(6));
            map.put("TAX_AMOUNT",                     data.getString(7));
            map.put("DSMF",                           data.getString(8));
            map.put("INSURANCE",                      data.getString(9));
            map.put("LABOR_AMOUNT",                   data.getString(10));
            map.put("MEDICAL_INSURANCE",              data.getString(11));

            map.put("AVERAGE_SALARY",                 data.getString(12));
            map.put("ONE_DAY_SALARY",                 data.getString(13));
            map.put("VACATION_DAYS",                  data.getString(14));
            map.put("VACATION_AMOUNT",                data.getString(15));
            map.put("SCAN_PREFFERED",                 data.getString(16));

            // Every row starts unselected, stored as the text "false" rather than a boolean.
            map.put("SELECTED", "false");
            arraylist.add(map);
        }
        // Closed once all rows are copied into maps; nothing below reads this cursor again.
        data.close();


        // Sets adapter:
        recyclerView = findViewById(R.id.recyclerView);

        // Sets counter text (shows how many records):
        tv_counter.setText(String.valueOf(arraylist.size()));

        // Sorts records by date, newest first:
        Collections.sort(arraylist, new Comparator<HashMap<String, String>>() {
            @Override
            public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                String yearL = lhs.get("DATE_TIME");
                // Compares the DATE_TIME texts lexically with rhs first, which reverses the order:
                // for lhs "A" and rhs "B", "B".compareTo("A") is positive, so "B" comes first. A
                // row with a null DATE_TIME would throw here.
                return rhs.get("DATE_TIME").compareTo(yearL);
            }
        });


        initFabMenu();                     // initializes FAB menu

        // The adapter receives the already sorted list, so no further ordering step is needed.
        adapter = new ListViewAdapterSalaryHistory(this, arraylist);
        recyclerView.setAdapter(adapter);
        // A vertical linear layout shows one record per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    // ########### FAB (FLOATING ACTION BUTTON) MENU ###################   FAB ########################

        private void initFabMenu() {
            // Looks the buttons up in the inflated layout, so it must run after setContentView.
            fabMain = findViewById(R.id.fabMain);

            fabMiniDeleteAll = findViewById(R.id.fabMiniDeleteAll);
            fabMiniImport = findViewById(R.id.fabMiniImport);
            fabMiniExport = findViewById(R.id.fabMiniExport);
            fabMiniExportTxt = findViewById(R.id.fabMiniExportTxt);

            // Shows the main button with animation and lets a tap outside the open menu close it.
            fabMain.showMenuButton(true);
            fabMain.setClosedOnTouchOutside(true);

            fabMain.setOnClickListener(this);
            fabMiniDeleteAll.setOnClickListener(this);
            fabMiniImport.setOnClickListener(this);
            fabMiniExport.setOnClickListener(this);
            fabMiniExportTxt.setOnClickListener(this);

            // Replaces the listener set just above for the main button; a tap on it now only
            // closes the menu when it is open.
            fabMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (fabMain.isOpened()) {
                        fabMain.close(true);
                    }
                }
            });

        }

        @Override
        public void onClick(View view) {

            // Dispatches by the clicked view's id; each action case ends by closing the floating
            // menu.
            switch (view.getId()) {

                // Main FAB:
                case R.id.fabMain:

                    if (fabMain.isOpened()) {
                        fabMain.close(true);
                    }

                    break;

                // Delete all records:
                case R.id.fabMiniDeleteAll:
                    // The message is a single-line TextView placed in a FrameLayout so the
                    // dialog_margin values apply on the top, left and right.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    TextView textView = new TextView(this);
                    textView.setSingleLine();
                    textView.setText(getResources().getString(R.string.delete_all_history_records));
                    textView.setTextSize(18);
                    textView.setTextColor(ContextCompat.getColor(this, R.color.black));

                    FrameLayout container = new FrameLayout(this);

                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin  = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
                    params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);

                    textView.setLayoutParams(params);

                    container.addView(textView);

                    builder.setView(container);


                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // Runs only when Ok is pressed: the adapter's list is cleared first so
                            // the screen empties, then every row is removed from the table.
                            adapter.clearAllList();
                            mDataBaseHelperSalaryHistory.deleteAllRecords();
                        }
                    });
                    // Cancel does nothing further; the dialog closes and no data is touched.
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                    // show() does not block, so the menu closes while the dialog is still on
                    // screen.
                    fabMain.close(true);
                    break;

                // Export all records to csv:
                case R.id.fabMiniExport:

                    // The header has 15 names that match table columns 1 to 15; the row id (column
                    // 0) and column 16 are not exported.
                    StringBuilder data = new StringBuilder();
                    data.append("Date and time,Name,Type,GROSS amount,NET amount,Amount for tax calculation,Tax amount,DSMF,Insurance,Labor amount,Medical insurance,Average salary,One day salary, Vacation days, Vacation amount");


                    Cursor dataCSV = mDataBaseHelperSalaryHistory.getData();
                    while (dataCSV.moveToNext()) {
                        // Only columns 3 and 4 are wrapped in double quotes; splitCsvLine drops
                        // those quotes again on import. Rows come in getData order, not the sorted
                        // order shown on screen.
                        data.append("\n"+dataCSV.getString(1)+","+dataCSV.getString(2)+",\""+
                                dataCSV.getString(3)+"\",\""+dataCSV.getString(4)+"\","+
                                dataCSV.getString(5)+","+dataCSV.getString(6)+","+
                                dataCSV.getString(7)+","+dataCSV.getString(8)+","+
                                dataCSV.getString(9)+","+dataCSV.getString(10)+","+
                                dataCSV.getString(11)+","+dataCSV.getString(12)+","+
                                dataCSV.getString(13)+","+dataCSV.getString(14)+","+
                                dataCSV.getString(15));
                    }
                    dataCSV.close();

                    try{
                        //saving the file into device
                        String fileName = "salaryCalculationList_" + new Date().getTime() + ".csv";

                        // Written to the app's private files directory with the current time in
                        // milliseconds in the name, so each export creates a new file rather than
                        // overwriting an older one.
                        FileOutputStream out = openFileOutput(fileName, Context.MODE_PRIVATE);
                        out.write((data.toString()).getBytes());
                        out.close();

                        //exporting
                        Context context = this;

                        File filelocation = new File(getFilesDir(),fileName);
                        // FileProvider turns the private file into a content URI, and the
                        // read-grant flag lets the receiving app open it; the authority string
                        // must match a provider declared for the app.
                        Uri path = FileProvider.getUriForFile(context, "com.calcvac.salarycalculation.fileprovider", filelocation);
                        Intent fileIntent = new Intent(Intent.ACTION_SEND);
                        fileIntent.setType("text/csv");
                        fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        fileIntent.putExtra(Intent.EXTRA_STREAM, path);
                        // Sent without a chooser; if no app handles ACTION_SEND, the resulting
                        // exception is caught below.
                        startActivity(fileIntent);
                    }
                    catch(Exception e){
                        // Any failure in writing or sharing is only printed, and the user sees no
                        // message.
                        e.printStackTrace();
                    }
                    fabMain.close(true);
                    break;

                // Share all records as plain text:
                case R.id.fabMiniExportTxt:

                    Cursor dataTxt = mDataBaseHelperSalaryHistory.getData();

                    StringBuilder listTxt = new StringBuilder();

                    while (dataTxt.moveToNext()) {
                        // Rows whose type text is not VACATION get labels 1 to 11 with columns 1
                        // to 11. VACATION rows instead get the date, a fixed vacation label and
                        // columns 12 to 15. A null type would throw at this equals call.
                        if(!dataTxt.getString(3).equals("VACATION")) {
                            listTxt
                                    .append(getResources().getString(R.string.sal_export1)).append(": ").append(dataTxt.getString(1)).append(",\n")
                                    .append(getResources().getString(R.string.sal_export2)).append(": ").append(dataTxt.getString(2)).append(",\n")
                                    .append(getResources().getString(R.string.sal_export3)).append(": ").append(dataTxt.getString(3)).append(",\n")
                                    .append(getResources().getString(R.string.sal_export4)).append(": ").append(dataTxt.getString(4)).append(",\n")
                                    .append(getResources().getString(R.string.sal_export5)).append(": ").append(dataTxt.getString(5)).append(",\n")
                                    .append(getResources().getString(R.string.sal_export6)).append(": ").append(dataTxt.getString(6)).append(",\n")
                                    .append(getResources().getString(R.string.sal_export7)).append(": ").append(dataTxt.getString(7)).append(",\n")
                                    .append(getResources().getString(R.string.sal_export8)).append(": ").append(dataTxt.getString(8)).append(",\n")
                                    .append(getResources().getString(R.string.sal_export9)).append(": ").append(dataTxt.getString(9)).append(",\n")
                                    .append(getResources().getString(R.string.sal_export10)).append(": ").append(dataTxt.getString(10)).append(",\n")
                                    .append(getResources().getString(R.string.sal_export11)).append(": ").append(dataTxt.getString(11))
                                    .append("\n--------\n");
                        }

                        if(dataTxt.getString(3).equals("VACATION")) {
                            listTxt
                                    .append(getResources().getString(R.string.sal_export1)).append(": ").append(dataTxt.getString(1)).append(",\n")
                                    .append(getResources().getString(R.string.sal_export3)).append(": ").append(getResources().getString(R.string.sal_vacation)).append(",\n")
                                    .append(getResources().getString(R.string.sal_export12)).append(": ").append(dataTxt.getString(12)).append(",\n")
                                    .append(getResources().getString(R.string.sal_export13)).append(": ").append(dataTxt.getString(13)).append(",\n")
                                    .append(getResources().getString(R.string.sal_export14)).append(": ").append(dataTxt.getString(14)).append(",\n")
                                    .append(getResources().getString(R.string.sal_export15)).append(": ").append(dataTxt.getString(15))
                                    .append("\n--------\n");
                        }
                        // A blank line separates each record from the next.
                        listTxt.append("\n");
                    }
                    dataTxt.close();

                    // Shares the records as plain text in the intent itself, with no file
                    // involved.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_TEXT, listTxt.toString());
                    intent.setType("text/plain");
                    startActivity(intent);

                    fabMain.close(true);

                    break;

                // Pick a csv file to import records from:
                case R.id.fabMiniImport:

                    // Any text MIME type is accepted; the request code 200 is what
                    // onActivityResult checks before reading the result.
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("text/*");
                    startActivityForResult(Intent.createChooser(i, "Open CSV"), 200);

                    fabMain.close(true);
                    break;
            }
        }


    // TOOLBAR: ##################################### TOOLBAR ###########################

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {

            // Each item opens its screen; an unknown id does nothing.
            switch (item.getItemId()) {

                case R.id.new_calculation:
                    Intent i = new Intent(SalaryHistory.this, SelectCalculator.class);
                    startActivity(i);

                    break;
                case R.id.user_cabinet:
                    Intent cabinet = new Intent(SalaryHistory.this, SettingsActivity.class);
                    startActivity(cabinet);
            }
            // Returns false in every case, so the home/up item falls through to the default
            // handling that reaches onSupportNavigateUp.
            return false;
        }

    // toolbar with menu:
        @Override
        public boolean onCreateOptionsMenu(Menu menu) {

            // Inflates the history menu and makes both items visible.
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.salary_history_menu, menu);
            menu.findItem(R.id.new_calculation).setVisible(true);
            menu.findItem(R.id.user_cabinet).setVisible(true);
            return true;
        }

    // The CSV file picked for import (request 200): its rows, in the export's format, are added
    // to the history, and the screen shows them.
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent result) {
            super.onActivityResult(requestCode, resultCode, result);
            // Ignores other requests, a cancelled pick and a result without a URI, so nothing is
            // read and the activity is not recreated.
            if (requestCode != 200 || resultCode != RESULT_OK || result == null || result.getData() == null) {
                return;
            }
            // try-with-resources closes the stream even when reading fails; a null stream from
            // openInputStream ends in a RuntimeException, which is caught below.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    getContentResolver().openInputStream(result.getData()), StandardCharsets.UTF_8))) {
                // The first line holds the column names.
                String line = reader.readLine();
                // Only lines that split into exactly 15 values are inserted, in export column
                // order, so v[0] goes in as the date and time. Any other count is skipped
                // silently: an empty line yields 1 value, and an unquoted value containing a comma
                // yields 16.
                while ((line = reader.readLine()) != null) {
                    String[] v = splitCsvLine(line);
                    if (v.length == 15) {
                        mDataBaseHelperSalaryHistory.InsertData(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7],
                                v[8], v[9], v[10], v[11], v[12], v[13], v[14]);
                    }
                }
            } catch (IOException | RuntimeException e) {
                // A failure stops the import, but rows inserted before it stay in the table.
                e.printStackTrace();
            }
            // Also runs after a failure, so onCreate reloads, re-sorts and recounts whatever the
            // table now holds.
            recreate();
        }

    // One line of the export: values separated by commas, some of them in double quotes.
        static String[] splitCsvLine(String line) {
            // Walks the line once: a double quote flips the quoted state and is dropped, and a
            // comma outside quotes ends a value. Each value is trimmed. For x,"a,b", y the result
            // is x, a,b and y: three values.
            ArrayList<String> values = new ArrayList<>();
            StringBuilder value = new StringBuilder();
            boolean quoted = false;
            for (char c : line.toCharArray()) {
                if (c == '"') {
                    quoted = !quoted;
                } else if (c == ',' && !quoted) {
                    values.add(value.toString().trim());
                    value.setLength(0);
                } else {
                    value.append(c);
                }
            }
            // The last value has no trailing comma, so it is added after the loop. An empty line
            // therefore gives one empty value, and a trailing comma gives an extra empty value.
            values.add(value.toString().trim());
            return values.toArray(new String[0]);
        }

    // Up arrow on toolbar:
        @Override
        public boolean onSupportNavigateUp() {
            // The toolbar's up arrow behaves like the back button and returns to the previous
            // screen.
            onBackPressed();
            return true;
        }


    // ############################### ADMOB #############################################

        // Called when leaving the activity
        @Override
        public void onPause() {
            // The ad is paused before the activity pauses, resumed after it resumes and destroyed
            // before it is destroyed; the null checks cover the case where onCreate failed before
            // the view was found.
            if (mAdView != null) {
                mAdView.pause();
            }
            super.onPause();
        }

        // Called when returning to the activity
        @Override
        public void onResume() {
            super.onResume();
            if (mAdView != null) {
                mAdView.resume();
            }
        }

        // Called before the activity is destroyed
        @Override
        public void onDestroy() {
            if (mAdView != null) {
                mAdView.destroy();
            }
            super.onDestroy();
        }


}
