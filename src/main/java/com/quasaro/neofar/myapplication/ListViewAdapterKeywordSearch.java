/*
 * Binds keyword-search results, each a map of string fields keyed by upper-case names, into rows
 * of a RecyclerView list. onCreateViewHolder inflates the row layout, and MyViewHolder looks up
 * that row's views once. onBindViewHolder copies one map's values into those views, picks a source
 * icon and a hot marker, and attaches a click listener that opens a detail screen. The constructor
 * keeps the caller's list itself rather than a copy, so whoever changes that list must notify the
 * adapter. Clicks are routed by SOURCE: a "quasaro" source sends only id, count and rate to
 * SingleItemViewQuasaRo, and every other source sends all fields to SingleItemView.
 */
package com.quasaro.neofar.myapplication;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapterKeywordSearch extends RecyclerView.Adapter<ListViewAdapterKeywordSearch.MyViewHolder> {

    /**
     * Element i of this list backs row i; each map is read by the keys LINK, TYPE, POSITION,
     * EMPLOYER, SOURCE, SALARY, WEBSITE, DETAILS, POSTED, CITY, ID, HOT, COUNT and RATE.
     */
    private ArrayList<HashMap<String, String>> mDataset;
    /**
     * Used only inside the row click listener, to build the detail Intent and start its activity.
     */
    Context context;

    /**
     * The list is stored as given, so later additions or removals by the caller show up here once
     * the adapter is notified.
     */
    public ListViewAdapterKeywordSearch(Context context, ArrayList<HashMap<String, String>> myDataset) {
        mDataset = myDataset;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ListViewAdapterKeywordSearch.MyViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_item_keyword_search, parent, false);

        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {

        // Every field is read into a final local so the anonymous click listener below can capture
        // it; the listener therefore keeps the values this position had when it was bound, and a
        // recycled holder gets a new listener on its next bind.
        final String finalLink = mDataset.get(i).get("LINK"), finalType = mDataset.get(i).get("TYPE");
        final String finalPos = mDataset.get(i).get("POSITION"), finalEmp = mDataset.get(i).get("EMPLOYER");
        final String finalSrc = mDataset.get(i).get("SOURCE"), finalSlr = mDataset.get(i).get("SALARY");
        final String finalWebsite = mDataset.get(i).get("WEBSITE"), finalDetails = mDataset.get(i).get("DETAILS");
        final String finalpost_date = mDataset.get(i).get("POSTED"), finalCity = mDataset.get(i).get("CITY");
        final String finalId = mDataset.get(i).get("ID");
        final String hot = mDataset.get(i).get("HOT"), finalVisitedCount = mDataset.get(i).get("COUNT") ;
        final String finalRate = mDataset.get(i).get("RATE");

        // The view named rank shows the POSITION field, which is the view with id position in the
        // row layout.
        holder.rank.setText(finalPos);
        holder.employer.setText(finalEmp);
        holder.posted.setText(finalpost_date);
        holder.salary.setText(finalSlr);
        holder.city.setText(finalCity);
        holder.visitedCount.setText(finalVisitedCount);

        // SOURCE must not be null, because a switch on a null String throws NullPointerException.
        // A source with no matching case shows no icon.
        switch (finalSrc) {
            case "quasaro" :
                holder.flag.setImageResource(R.drawable.quasaro_icon);
                break;
            case "ejob.az" :
                holder.flag.setImageResource(R.drawable.ejob);
                break;
            case "vakansiya.az" :
                holder.flag.setImageResource(R.drawable.vacansiya_az);
                break;
            case "banker.az" :
                holder.flag.setImageResource(R.drawable.banker);
                break;
            case "banco.az" :
                holder.flag.setImageResource(R.drawable.banco);
                break;
            case "edumap.az" :
                holder.flag.setImageResource(R.drawable.edumap);
                break;
            case "boss.az" :
                holder.flag.setImageResource(R.drawable.boss);
                break;
            case "hcb.az" :
                holder.flag.setImageResource(R.drawable.hcb);
                break;
            case "is-elanlari.net" :
                holder.flag.setImageResource(R.drawable.is_elanlari);
                break;
            case "kadr-az.info" :
                holder.flag.setImageResource(R.drawable.kadr_az_info);
                break;
            case "rabota.az" :
                holder.flag.setImageResource(R.drawable.rabota);
                break;
            case "mycareer.az" :
                holder.flag.setImageResource(R.drawable.mycareer_az);
                break;
            case "jobs.finmarket.az" :
                holder.flag.setImageResource(R.drawable.jobs_finmarket_az);
                break;
            case "diplomatbaku.com" :
                holder.flag.setImageResource(R.drawable.diplomat);
                break;
            case "elan.az" :
                holder.flag.setImageResource(R.drawable.elanaz);
                break;
            case "day.az" :
                holder.flag.setImageResource(R.drawable.dayaz);
                break;
            case "buqelemun.com" :
                holder.flag.setImageResource(R.drawable.buqelemun);
                break;
            case "jobsearch.az" :
                holder.flag.setImageResource(R.drawable.jobsearch);
                break;
            case "asankadr.az" :
                holder.flag.setImageResource(R.drawable.asankadr);
                break;
            case "kandidat.az" :
                holder.flag.setImageResource(R.drawable.kandidat);
                break;
            case "gojob.az" :
                holder.flag.setImageResource(R.drawable.gojob);
                break;
            case "position.az" :
                holder.flag.setImageResource(R.drawable.position);
                break;
            case "browser.az" :
                holder.flag.setImageResource(R.drawable.browser);
                break;
            case "tap.az" :
                holder.flag.setImageResource(R.drawable.tapaz);
                break;
            default:
                // Resource 0 also removes an icon that a recycled holder still shows from its
                // earlier row.
                holder.flag.setImageResource(0);
                break;
        }

        // Any value other than "yes", or a missing HOT, clears the icon with resource 0.
        if (hot != null) {
            if ("yes".equals(hot)) {
                holder.hot_icon.setImageResource(R.drawable.top_seller_icon);}
            else {
                // Clearing here matters for recycling: without it, a holder that last showed a hot
                // row would keep the marker.
                holder.hot_icon.setImageResource(0);
            }
        } else {
            holder.hot_icon.setImageResource(0);
        }

        // A new listener replaces the earlier one on each bind, so a reused holder never opens the
        // screen for its former row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // This test uses contains, while the icon switch needs an exact match; a source of
                // "quasaro" takes both the quasaro icon and this branch, and any longer string
                // that includes "quasaro" also takes this branch.
                if(finalSrc.contains("quasaro") ) {
                    // The quasaro detail screen receives only the id, visit count and rate, under
                    // the keys pk, count and rate.
                    intent = new Intent(context, SingleItemViewQuasaRo.class);
                    intent.putExtra("pk", finalId);
                    intent.putExtra("count", finalVisitedCount);
                    intent.putExtra("rate", finalRate);
                    context.startActivity(intent);
                } else {
                    // Every other source passes all row fields as lower-case extras, including the
                    // same pk, count and rate keys as the quasaro branch.
                    intent = new Intent(context, SingleItemView.class);
                    intent.putExtra("link", finalLink);
                    intent.putExtra("type", finalType);
                    intent.putExtra("position", finalPos);
                    intent.putExtra("employer", finalEmp);
                    intent.putExtra("source", finalSrc);
                    intent.putExtra("salary", finalSlr);
                    intent.putExtra("website", finalWebsite);
                    intent.putExtra("details", finalDetails);
                    intent.putExtra("post_date", finalpost_date);
                    intent.putExtra("city", finalCity);
                    intent.putExtra("pk", finalId);
                    intent.putExtra("count", finalVisitedCount);
                    intent.putExtra("rate", finalRate);
                    context.startActivity(intent);
                }
            }
        });

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The count follows the backing list's current size, so the list must not shrink without a
        // notify call, or binding would read past its end.
        return mDataset.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
		public TextView rank;
		public TextView employer;
		public TextView posted;
		public TextView salary;
		public TextView city;
		public ImageView flag;
		public ImageView hot_icon;
		public TextView visitedCount;
        /**
         * Each view is looked up once per holder, so binding a recycled row only sets values and
         * never searches the view tree again.
         */
        public MyViewHolder(View v) {
            super(v);

            rank = v.findViewById(R.id.position);
            employer = v.findViewById(R.id.employer);
            posted = v.findViewById(R.id.posted);
            salary = v.findViewById(R.id.salary);
            city = v.findViewById(R.id.city);
            flag = v.findViewById(R.id.flag);
            hot_icon = v.findViewById(R.id.hot_icon);
            visitedCount = v.findViewById(R.id.visited_count);

        }

        public View getTextView() {
            return textView;
        }
    }
}
