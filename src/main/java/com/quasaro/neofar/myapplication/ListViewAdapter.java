/*
 * Turns a list of string maps into list rows. Each map fills six text fields, a source icon and an
 * optional badge, and tapping a row opens a detail screen. getCount follows the backing list.
 * getView inflates listview_item, reads the map at that position by IT keys, and captures the
 * values it needs in final locals for the row's click listener. The click target depends on the
 * SOURCE value: a value containing the first switch case's label goes to SingleItemViewQuasaRo,
 * and any other value goes to SingleItemView, which also gets link, source and details.
 */
package com.quasaro.neofar.myapplication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter extends BaseAdapter   {
    // Declare Variables
    Context context;
    LayoutInflater inflater;
    /**
     * The constructor keeps the caller's list by reference; rows are read from it on every
     * getView, so changes to the list appear once the list view asks for rows again.
     */
    ArrayList<HashMap<String, String>> data;
    /**
     * Shared scratch fields: resultp, inflater and itemView are overwritten on every getView call,
     * so nothing that outlives a call can rely on them; the click listener uses captured finals
     * instead.
     */
    HashMap<String, String> resultp = new HashMap<String, String>();
    /**
     * Created once per adapter from the constructor's context and reused for every row's icons.
     */
    ImageLoader imageLoader;
    View itemView;
    SpinKitView spinKitView;
    ProgressDialog pd;

    public ListViewAdapter(Context context,
                           ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        data = arraylist;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        // The row count equals the backing list's size, so every position passed to getView is a
        // valid index into data.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is exposed; an outside caller gets null and 0, because each
        // row handles its own clicks.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        // A one-element array lets the details value be assigned after its declaration and then
        // copied into the final finalDetails that the listener captures.
        final String[] detailsHolder = {null};

        // Declare Variables

        TextView position_id;
        TextView employer;
        TextView posted;
        TextView salary;
        TextView city;
        TextView visited_count;


        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not used, so each returned view
        // starts from the layout defaults; a badge set on one row cannot carry over to another.
        itemView = inflater.inflate(R.layout.listview_item, parent, false);
        // Get the position
        resultp = data.get(position);

        // Locate the TextViews in listview_item.xml
        position_id = itemView.findViewById(R.id.position);
        employer = itemView.findViewById(R.id.employer);
        posted = itemView.findViewById(R.id.posted);
        salary = itemView.findViewById(R.id.salary);
        city = itemView.findViewById(R.id.city);
        visited_count = itemView.findViewById(R.id.visited_count);


        // Capture position and set results to the TextViews
        position_id.setText(resultp.get(IT.POSITION));
        // A missing key makes HashMap.get return null, and TextView.setText(null) leaves the field
        // empty.
        employer.setText(resultp.get(IT.EMPLOYER));
        posted.setText(resultp.get(IT.POSTED));
        salary.setText(resultp.get(IT.SALARY));
        city.setText(resultp.get(IT.CITY));
        visited_count.setText(resultp.get(IT.COUNT));

        // The values are copied into finals so the click listener keeps this row's data even after
        // later getView calls replace resultp.
        final String myLink = resultp.get(IT.LINK);
        final String finalType = resultp.get(IT.TYPE);
        final String finalPos = resultp.get(IT.POSITION);
        final String finalEmp = resultp.get(IT.EMPLOYER);
        final String finalSrc = resultp.get(IT.SOURCE);
        final String finalSlr = resultp.get(IT.SALARY);
        final String finalWebsite = resultp.get(IT.WEBSITE);
        detailsHolder[0] = resultp.get(IT.DETAILS);
        final String finalpost_date = resultp.get(IT.POSTED);
        final String finalCity = resultp.get(IT.CITY);
        final String finalId = resultp.get(IT.ID);
        final String finalVisitedCount = resultp.get(IT.COUNT);
        final String finalRate = resultp.get(IT.RATE);

        // The switch below throws NullPointerException when SOURCE is absent, because switching on
        // a null String fails; a source that matches no case leaves the flag view as the layout
        // defines it.
        ImageView imgFlag = itemView.findViewById(R.id.flag);
        // Show the source site's icon in the ImageView
        switch (finalSrc) {
            case "quasaro":
                imageLoader.DisplayImage(R.drawable.quasaro_icon, imgFlag);
                break;
            case "jobs.finmarket.az":
                imageLoader.DisplayImage(R.drawable.jobs_finmarket_az, imgFlag);
                break;
            case "elan.az":
                imageLoader.DisplayImage(R.drawable.elanaz, imgFlag);
                break;
            case "azerjobs.com":
                imageLoader.DisplayImage(R.drawable.azerjobs, imgFlag);
                break;
            case "rabota.az":
                imageLoader.DisplayImage(R.drawable.rabota, imgFlag);
                break;
            case "edumap.az":
                imageLoader.DisplayImage(R.drawable.edumap, imgFlag);
                break;
            case "mycareer.az":
                imageLoader.DisplayImage(R.drawable.mycareer_az, imgFlag);
                break;
            case "ejob.az":
                imageLoader.DisplayImage(R.drawable.ejob, imgFlag);
                break;
            case "tap.az":
                imageLoader.DisplayImage(R.drawable.tapaz, imgFlag);
                break;
            case "banker.az":
                imageLoader.DisplayImage(R.drawable.banker, imgFlag);
                break;
            case "banco.az":
                imageLoader.DisplayImage(R.drawable.banco, imgFlag);
                break;
            case "hcb.az":
                imageLoader.DisplayImage(R.drawable.hcb, imgFlag);
                break;
            case "asankadr.az":
                imageLoader.DisplayImage(R.drawable.asankadr, imgFlag);
                break;
            case "buqelemun.com":
                imageLoader.DisplayImage(R.drawable.buqelemun, imgFlag);
                break;
            case "browser.az":
                imageLoader.DisplayImage(R.drawable.browser, imgFlag);
                break;
            case "day.az":
                imageLoader.DisplayImage(R.drawable.dayaz, imgFlag);
                break;
            case "jobsearch.az":
                imageLoader.DisplayImage(R.drawable.jobsearch, imgFlag);
                break;
            case "is-elanlari.net":
                imageLoader.DisplayImage(R.drawable.is_elanlari, imgFlag);
                break;
            case "boss.az":
                imageLoader.DisplayImage(R.drawable.boss, imgFlag);
                break;
            case "vakansiya.az":
                imageLoader.DisplayImage(R.drawable.vacansiya_az, imgFlag);
                break;
            case "kandidat.az":
                imageLoader.DisplayImage(R.drawable.kandidat, imgFlag);
                break;
            case "kadr-az.info":
                imageLoader.DisplayImage(R.drawable.kadr_az_info, imgFlag);
                break;
            case "gojob.az":
                imageLoader.DisplayImage(R.drawable.gojob, imgFlag);
                break;
            case "position.az":
                imageLoader.DisplayImage(R.drawable.position, imgFlag);
                break;
            case "diplomatbaku.com":
                imageLoader.DisplayImage(R.drawable.diplomat, imgFlag);
                break;

        }


        // Only the exact value yes shows the badge: null is skipped by the check, and any other
        // value matches no case.
        String finalHot = resultp.get(IT.HOT);

        if (finalHot != null) {
            switch (finalHot) {
                case "yes": {
                    ImageView hot_icon = itemView.findViewById(R.id.hot_icon);
                    imageLoader.DisplayImage(R.drawable.top_seller_icon, hot_icon);
                }
            }
        }


        // Capture ListView item click
        final String finalDetails = detailsHolder[0];
        // The listener closes over the finals from this call only, so each row opens its own
        // entry.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Any source containing "quasaro" opens SingleItemViewQuasaRo. That screen gets pk
                // but not link, source or details.
                if (finalSrc.contains("quasaro")) {
                    // Send single item click data to SingleItemViewQuasaRo Class
                    Intent singleItemQuasaRo = new Intent(context, SingleItemViewQuasaRo.class);
                    // Every value is a String that may be null when the map lacked that key; the
                    // extra names are what the target screen must read back.
                    singleItemQuasaRo.putExtra("pk", finalId);
                    singleItemQuasaRo.putExtra("type", finalType);
                    singleItemQuasaRo.putExtra("position", finalPos);
                    singleItemQuasaRo.putExtra("employer", finalEmp);
                    singleItemQuasaRo.putExtra("salary", finalSlr);
                    singleItemQuasaRo.putExtra("website", finalWebsite);
                    singleItemQuasaRo.putExtra("post_date", finalpost_date);
                    singleItemQuasaRo.putExtra("city", finalCity);
                    singleItemQuasaRo.putExtra("count", finalVisitedCount);
                    singleItemQuasaRo.putExtra("rate", finalRate);
                    // Start SingleItemViewQuasaRo Class
                    context.startActivity(singleItemQuasaRo);
                } else {
                    // Send single item click data to SingleItemView Class
                    Intent singleItem = new Intent(context, SingleItemView.class);
                    // SingleItemView gets the full set: link, source and details, plus the same
                    // pk, count and rate that the other branch sends.
                    singleItem.putExtra("link", myLink);
                    singleItem.putExtra("type", finalType);
                    singleItem.putExtra("position", finalPos);
                    singleItem.putExtra("employer", finalEmp);
                    singleItem.putExtra("source", finalSrc);
                    singleItem.putExtra("salary", finalSlr);
                    singleItem.putExtra("website", finalWebsite);
                    singleItem.putExtra("details", finalDetails);
                    singleItem.putExtra("post_date", finalpost_date);
                    singleItem.putExtra("city", finalCity);
                    singleItem.putExtra("pk", finalId);
                    singleItem.putExtra("count", finalVisitedCount);
                    singleItem.putExtra("rate", finalRate);

                    // Start SingleItemView Class
                    context.startActivity(singleItem);

                }

            }
        });
        return itemView;
    }

    /**
     * An inner (non-static) AsyncTask, so each instance holds a reference to this adapter; its
     * constructor builds a ProgressDialog with MyTheme and stores it in the adapter's shared pd
     * field, replacing any earlier dialog.
     */
    public class loadAnotherActivity extends AsyncTask<Void, Void, Void> {
        public loadAnotherActivity(View view){
            pd = new ProgressDialog(view.getContext(),R.style.MyTheme);
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

    }

}
