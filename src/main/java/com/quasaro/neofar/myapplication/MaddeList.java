/*
 * Lists the articles of one chapter from the bundled database. onCreate prepares and opens the
 * database, queries by the FESIL_ID extra, copies each row into a map under ID, MADDE_NAME and
 * MADDE_DESC, and passes the list to the adapter. The load is synchronous, so the spinner is
 * hidden as soon as the list is set. The helper stays open until onDestroy closes it.
 */
package com.quasaro.neofar.myapplication;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;



import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The articles of one chapter of the labour law (the Long extra FESIL_ID), to share or save.
 */
public class MaddeList extends DrawerActivity {

    static final String ID = "ID";
    static final String MADDE_NAME = "MADDE_NAME";
    static final String MADDE_DESC = "MADDE_DESC";

    private DataBaseHelper dataBaseHelper;
    ArrayList<HashMap<String, String>> arraylist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        setContentWithDrawer(R.layout.listview_main_saved_madde);
        setUpToolbar(R.string.activity_maddeList);

        dataBaseHelper = new DataBaseHelper(this);
        // A failed preparation is only logged, and the database is still opened afterwards.
        try {
            dataBaseHelper.prepareDatabase();
        } catch (IOException ex) {
            Log.e("MaddeList", String.valueOf(ex));
        }
        dataBaseHelper.openDataBase();
        // Without the extra the chapter id is 0.
        Cursor data = dataBaseHelper.getMaddeData(getIntent().getLongExtra("FESIL_ID", 0));
        while (data.moveToNext()) {
            HashMap<String, String> map = new HashMap<>();
            // The columns are looked up by name: _id, Name and Description.
            map.put(ID, data.getString(data.getColumnIndex("_id")));
            map.put(MADDE_NAME, data.getString(data.getColumnIndex("Name")));
            map.put(MADDE_DESC, data.getString(data.getColumnIndex("Description")));
            arraylist.add(map);
        }
        data.close();

        ListView listView = findViewById(R.id.listview);
        listView.setAdapter(new ListViewAdaptorMadde(this, arraylist));
        findViewById(R.id.spin_kit).setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Closed before the superclass call, matching the open in onCreate.
        dataBaseHelper.close();
        super.onDestroy();
    }
}
