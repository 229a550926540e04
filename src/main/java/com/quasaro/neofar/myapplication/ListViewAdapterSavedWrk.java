/*
 * Shows saved job posts as list rows, each post a map of strings keyed by SavedWrkList constants,
 * with title, employer, date, salary, city and a source logo. getView inflates a new row on every
 * call and fills it from the map at that position. It then wires two click handlers that keep the
 * row's source and numeric id. The delete handler removes the database record, removes the map
 * from this adapter's list and from the SavedWrkList screen's list, then refreshes; a row tap
 * opens a detail screen chosen by source. Delete only works if the context passed in is a
 * SavedWrkList, because the handler casts it to reach that list.
 */
package com.quasaro.neofar.myapplication;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapterSavedWrk extends BaseAdapter {

    /**
     * Used to inflate rows, get system services and start activities, and cast to SavedWrkList on
     * delete.
     */
    Context context;
    LayoutInflater inflater;
    /**
     * Backing rows, held by reference from the caller; getCount reads its size and delete shrinks
     * it.
     */
    ArrayList<HashMap<String, String>> data;
    /**
     * Overwritten on each getView call; the handlers read final copies taken from it, so a later
     * bind does not change what an earlier row deletes or opens.
     */
    HashMap<String, String> currentItem = new HashMap<String, String>();
    ImageLoader imageLoader;
    SpinKitView spinKitView;

    public ListViewAdapterSavedWrk(Context context, ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        data = arraylist;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Returns no item object; rows are reached only through the position given to getView.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0, so the list gets no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is never reused: each call inflates a fresh row, so every image and listener
        // is set again.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.listview_item_saved_wrk, parent,
                false);
        currentItem = data.get(position);

        // Views are looked up inside the newly inflated row, so each binding owns its own widgets.
        TextView position_ = itemView.findViewById(R.id.position);
        TextView employer = itemView.findViewById(R.id.employer);
        TextView posted = itemView.findViewById(R.id.posted);
        TextView salary = itemView.findViewById(R.id.salary);
        TextView city = itemView.findViewById(R.id.city);
        ImageView flag = itemView.findViewById(R.id.flag);
        ImageView delete_btn = itemView.findViewById(R.id.delete_btn);
        imageLoader.DisplayImage(R.drawable.ic_delete_forever, delete_btn);

        position_.setText(currentItem.get(SavedWrkList.POSITION));
        employer.setText(currentItem.get(SavedWrkList.EMPLOYER));
        posted.setText(currentItem.get(SavedWrkList.POSTED));
        salary.setText(currentItem.get(SavedWrkList.SALARY));
        city.setText(currentItem.get(SavedWrkList.CITY));


        // The source picks the logo below and the detail screen opened on tap. A null source makes
        // the switch throw NullPointerException, and a source that matches no case leaves the flag
        // as the layout defines it.
        final String v_item_id = currentItem.get(SavedWrkList.SOURCE);
        // The ID value must be a decimal integer string; null or non-numeric text makes
        // Integer.valueOf throw NumberFormatException, and the row fails to bind.
        final Integer id = Integer.valueOf(currentItem.get(SavedWrkList.ID));
        switch (v_item_id) {
            case "tap.az":
                imageLoader.DisplayImage(R.drawable.tapaz, flag);
                break;
            case "elan.az":
                imageLoader.DisplayImage(R.drawable.elanaz, flag);
                break;
            case "rabota.az":
                imageLoader.DisplayImage(R.drawable.rabota, flag);
                break;
            case "jobs.finmarket.az":
                imageLoader.DisplayImage(R.drawable.jobs_finmarket_az, flag);
                break;
            case "azerjobs.com":
                imageLoader.DisplayImage(R.drawable.azerjobs, flag);
                break;
            case "edumap.az":
                imageLoader.DisplayImage(R.drawable.edumap, flag);
                break;
            case "boss.az":
                imageLoader.DisplayImage(R.drawable.boss, flag);
                break;
            case "jobsearch.az":
                imageLoader.DisplayImage(R.drawable.jobsearch, flag);
                break;
            case "kandidat.az":
                imageLoader.DisplayImage(R.drawable.kandidat, flag);
                break;
            case "hcb.az":
                imageLoader.DisplayImage(R.drawable.hcb, flag);
                break;
            case "position.az":
                imageLoader.DisplayImage(R.drawable.position, flag);
                break;
            case "is-elanlari.net":
                imageLoader.DisplayImage(R.drawable.is_elanlari, flag);
                break;
            case "quasaro":
                imageLoader.DisplayImage(R.drawable.quasaro_icon, flag);
                break;
            case "gojob.az":
                imageLoader.DisplayImage(R.drawable.gojob, flag);
                break;
            case "kadr-az.info":
                imageLoader.DisplayImage(R.drawable.kadr_az_info, flag);
                break;
            case "asankadr.az":
                imageLoader.DisplayImage(R.drawable.asankadr, flag);
                break;
            case "buqelemun.com":
                imageLoader.DisplayImage(R.drawable.buqelemun, flag);
                break;
            case "vakansiya.az":
                imageLoader.DisplayImage(R.drawable.vacansiya_az, flag);
                break;
            case "day.az":
                imageLoader.DisplayImage(R.drawable.dayaz, flag);
                break;
            case "browser.az":
                imageLoader.DisplayImage(R.drawable.browser, flag);
                break;
            case "banco.az":
                imageLoader.DisplayImage(R.drawable.banco, flag);
                break;
            case "banker.az":
                imageLoader.DisplayImage(R.drawable.banker, flag);
                break;
            case "mycareer.az":
                imageLoader.DisplayImage(R.drawable.mycareer_az, flag);
                break;
            case "diplomatbaku.com":
                imageLoader.DisplayImage(R.drawable.diplomat, flag);
                break;
        }

        /** Delete Button **/
        delete_btn.setOnClickListener(new View.OnClickListener() {
                                          DataBaseHelperWrkPosts mDataBaseHelperWrkPosts;

                                          @Override
                                          public void onClick(View v) {
                                              mDataBaseHelperWrkPosts = new DataBaseHelperWrkPosts(context);
                                              // The database record is deleted by its stored id
                                              // first. The row is then dropped by the position
                                              // captured when this view was bound, and from the
                                              // screen's full list, which a search or filter shows
                                              // only part of.
                                              mDataBaseHelperWrkPosts.deleteRecord(id);
                                              ((SavedWrkList) context).arraylist.remove(data.remove(position));
                                              // Makes the list call getCount and getView again.
                                              // For example, with five rows and position 2
                                              // deleted, the count drops to 4, and the row that
                                              // was at 3 is rebound at 2 with its own id and
                                              // handlers.
                                              notifyDataSetChanged();
                                          }
                                      }
        );

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Posts from "quasaro" open a different detail screen. Both screens receive the
                // numeric id as an Integer extra under "v_id".
                if (v_item_id.equals("quasaro")) {
                    Intent intent = new Intent(context, SingleItemViewQuasaRoSavedWork.class);
                    intent.putExtra("v_id", id);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, SingleItemViewSavedWrk.class);
                    intent.putExtra("v_id", id);
                    context.startActivity(intent);
                }
            }
        });

        return itemView;
    }
}
