/*
 * Shows entries from MaddeList maps as rows, each with an HTML name and description rendered as
 * styled text, plus share and save icons. getView inflates a new row on each call and converts
 * both HTML fields through Html.fromHtml and revertSpanned. It keeps their plain-text forms for
 * the click handlers. Share sends name and description as one plain-text message through a
 * chooser. Save looks the entry up in the database by id; if no row exists, a dialog asks before
 * inserting, otherwise a toast is shown. Tapping the row itself does nothing.
 */
package com.quasaro.neofar.myapplication;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdaptorMadde extends BaseAdapter {


    Context context;
    LayoutInflater inflater;

    ArrayList<HashMap<String, String>> data;
    HashMap<String, String> currentItem = new HashMap<String, String>();

    ImageLoader imageLoader;
    SpinKitView spinKitView;
    /**
     * Set on every save click and read later by the dialog's accept handler, so the insert uses
     * whichever helper the latest save click created.
     */
    DataBaseHelperMadde mDataBaseHelperMadde;

    public ListViewAdaptorMadde(Context context,
                                ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        data = arraylist;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {

        // An empty list has no rows to show.
        if (data.size() > 0) {
            return data.size();
        } else return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is ignored; each call inflates a new row and sets its icons and listeners
        // again.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.listview_item_madde, parent,
                false);
        currentItem = data.get(position);

        TextView madde_name_ = itemView.findViewById(R.id.madde_name);
        TextView madde_desc_ = itemView.findViewById(R.id.madde_desc);
        ImageView share = itemView.findViewById(R.id.share);
        ImageView save = itemView.findViewById(R.id.save);

        imageLoader.DisplayImage(R.drawable.ic_menu_share, share);
        imageLoader.DisplayImage(R.drawable.ic_baseline_save_24, save);

        // Html.fromHtml turns markup into text with style spans; for example "<b>Ab</b>" becomes
        // "Ab" with one bold span over 0 to 2, which revertSpanned then copies into a new
        // Spannable.
        Spannable cs = revertSpanned(Html.fromHtml(currentItem.get(MaddeList.MADDE_NAME)));
        Spannable sl = revertSpanned(Html.fromHtml(currentItem.get(MaddeList.MADDE_DESC)));

        // String.valueOf keeps only the characters, so share and the database get the name and
        // description without markup or styling.
        final String v_madde_id = currentItem.get(MaddeList.ID);
        final String v_madde_name = String.valueOf(cs);
        final String v_madde_desc = String.valueOf(sl);

        madde_name_.setText(cs);
        madde_desc_.setText(sl);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewShare) {

                // Name and description are separated by one blank line.
                String shareBody = v_madde_name + "\n\n" + v_madde_desc;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Son Vakansiyalar");
                context.startActivity(Intent.createChooser(intent,
                        context.getResources()
                                .getString(R.string.pref_header_share)));
            }
        });


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewSave) {
                mDataBaseHelperMadde = new DataBaseHelperMadde(context);

                Cursor cursor = mDataBaseHelperMadde.checkExistMadde(v_madde_id);
                Log.d("DB SELECT RESULT", "query: " + cursor.getCount());

                // Zero matches means the entry is not stored yet. Confirmation is asked only then,
                // so an entry already saved is never inserted again from this row.
                if (cursor.getCount() == 0) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle(context.getResources()
                            .getString(R.string.save_dialog_madde_header));
                    alertDialog.setMessage(context.getResources()
                            .getString(R.string.save_dialog_description));
                    alertDialog.setPositiveButton(context.getResources()
                            .getString(R.string.save_dialog_accept), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive button calls this with BUTTON_POSITIVE, so the insert
                            // branch is the one that runs.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:

                                    mDataBaseHelperMadde.InsertData(v_madde_id, v_madde_name, v_madde_desc);
                                    Toast.makeText(context, context.getResources()
                                            .getString(R.string.toast_2), Toast.LENGTH_LONG).show();

                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    });

                    // Choosing refuse only closes the dialog; nothing is written.
                    alertDialog.setNegativeButton(context.getResources()
                            .getString(R.string.save_dialog_refuse), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    });
                    alertDialog.create().show();
                } else if (cursor.getCount() > 0) {
                    Toast.makeText(context, context.getResources()
                            .getString(R.string.toast_6), Toast.LENGTH_LONG).show();
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View viewItem) {
            }
        });
        return itemView;
    }

    /**
     * Copies the text of p into a new Spannable and applies every span of p again with its
     * original start, end and flags, going through the span array from last to first; with no
     * spans it returns the plain text.
     */
    final Spannable revertSpanned(Spanned p) {
        Object[] spans = p.getSpans(0, p.length(), Object.class);
        Spannable s = Spannable.Factory.getInstance().newSpannable(p.toString());
        if (spans != null && spans.length > 0) {
            for (int i = spans.length - 1; i >= 0; i--) {
                s.setSpan(spans[i], p.getSpanStart(spans[i]), p.getSpanEnd(spans[i]), p.getSpanFlags(spans[i]));
            }
        }
        return s;
    }
}
