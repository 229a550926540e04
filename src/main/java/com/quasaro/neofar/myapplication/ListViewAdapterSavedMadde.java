/*
 * Adapter over a caller-supplied list of row maps. Each row shows an article's name and text, with
 * a share button and a delete button. The list object is the caller's own, so deleting a row
 * changes it for the owner too. Both click handlers are bound to the row's map rather than to its
 * position.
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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of SavedMaddeList (keys ID, MADDE_ID, MADDE_NAME, MADDE_DESC): an article's name and
 * text, to share or delete.
 */
public class ListViewAdapterSavedMadde extends BaseAdapter {

    Context context;
    ArrayList<HashMap<String, String>> data;

    public ListViewAdapterSavedMadde(Context context, ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        data = arraylist;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after a deletion.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.listview_item_saved_madde, parent, false);
        // Captured as the map itself, so the handlers below still act on this article after
        // earlier rows are removed and positions change.
        final HashMap<String, String> item = data.get(position);
        ((TextView) itemView.findViewById(R.id.madde_name)).setText(item.get("MADDE_NAME"));
        ((TextView) itemView.findViewById(R.id.madde_desc)).setText(item.get("MADDE_DESC"));

        ImageView share = itemView.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the name, a blank line, then the description. The subject is
                // a fixed string.
                intent.putExtra(Intent.EXTRA_TEXT, item.get("MADDE_NAME") + "\n\n" + item.get("MADDE_DESC"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Son Vakansiyalar");
                context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.pref_header_share)));
            }
        });

        ImageView delete = itemView.findViewById(R.id.delete_btn);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database row is deleted by the map's ID first. The map is then removed from
                // the list by equality, and notifyDataSetChanged redraws the list without it.
                new DataBaseHelperMadde(context).deleteRecord(item.get("ID"));
                data.remove(item);
                notifyDataSetChanged();
            }
        });
        return itemView;
    }
}
