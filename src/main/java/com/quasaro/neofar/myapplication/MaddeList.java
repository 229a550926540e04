package com.quasaro.neofar.myapplication;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The articles of one chapter of the labour law (the Long extra FESIL_ID), to share or save.
 */
public class MaddeList extends AppCompatActivity {

    static final String ID = "ID";
    static final String MADDE_NAME = "MADDE_NAME";
    static final String MADDE_DESC = "MADDE_DESC";

    private AdView mAdView;
    private DataBaseHelper dataBaseHelper;
    ArrayList<HashMap<String, String>> arraylist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        setContentView(R.layout.listview_main_saved_madde);

        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        getSupportActionBar().setTitle(Html.fromHtml("<small>" + getResources().getString(R.string.activity_maddeList) + "</small>"));
        ((NavigationView) findViewById(R.id.navigation_view)).setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                return DrawerMenu.onItemSelected(MaddeList.this, menuItem.getItemId());
            }
        });

        dataBaseHelper = new DataBaseHelper(this);
        try {
            dataBaseHelper.prepareDatabase();
        } catch (IOException ex) {
            Log.e("MaddeList", String.valueOf(ex));
        }
        dataBaseHelper.openDataBase();
        Cursor data = dataBaseHelper.getMaddeData(getIntent().getLongExtra("FESIL_ID", 0));
        while (data.moveToNext()) {
            HashMap<String, String> map = new HashMap<>();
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
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        dataBaseHelper.close();
        super.onDestroy();
    }
}
