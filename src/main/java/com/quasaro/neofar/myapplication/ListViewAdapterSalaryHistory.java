/*
 * Shows saved salary and vacation calculations as RecyclerView rows and lets the user pick several
 * of them through a contextual action mode. onBindViewHolder fills a row from its map, tints rows
 * whose SELECTED entry is "true", and attaches a click that opens a results screen and a long
 * click that toggles selection. The first selection starts the action mode with
 * actionModeCallbacks, whose menu deletes the picked rows, copies them to the clipboard, or marks
 * or unmarks them as preferred. It changes both the in-memory maps and the database through
 * DataBaseHelperSalaryHistory, and updates the static counter in SalaryHistory. Selection is
 * recorded in three places that must change together: each map's SELECTED value, selectedItems and
 * count.
 */
package com.quasaro.neofar.myapplication;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ListViewAdapterSalaryHistory extends RecyclerView.Adapter<ListViewAdapterSalaryHistory.ViewHolder> {

    /**
     * Used for string resources, the database helper and the clipboard service; the constructor
     * sets it from the hosting FragmentActivity.
     */
    Context context;
    /**
     * The caller's list itself, not a copy. Every map must hold a SELECTED value, and sorting
     * needs SCAN_PREFFERED, because both are compared with no null check.
     */
    ArrayList<HashMap<String, String>> data;
    ImageLoader imageLoader;
    /**
     * Overwritten on each bind, so it always holds the map of the row bound most recently, not of
     * any particular row.
     */
    HashMap<String, String> resultp = new HashMap<>();
    /**
     * Adapter positions that are currently selected, added and removed by the long click and by
     * the action mode handlers.
     */
    private SparseBooleanArray selectedItems;
    /**
     * Number of selected rows; it becomes the action mode title, and when a long click brings it
     * to 0 the mode is finished.
     */
    int count = 0;
    private int focusedItem = 0;
    /**
     * These v_ fields are shared by every row and overwritten on each bind and click, so they are
     * only meaningful right after they are assigned in the same call.
     */
    String v_id = "", v_salaryName, v_Type, v_salaryDateTime, v_net_amount, v_gross_amount;
    String v_average_salary, v_one_day_salary, v_vacation_days, v_vacation_amount;
    /**
     * Set when a long click makes count 1; the long click and the menu handlers then read it to
     * update the title or finish the mode.
     */
    private ActionMode actionMode;

    public ListViewAdapterSalaryHistory(FragmentActivity activity, ArrayList<HashMap<String, String>> arraylist) {
        this.context = activity;
        data = arraylist;
        imageLoader = new ImageLoader(context);
        selectedItems = new SparseBooleanArray();
    }

    /**
     * Holds only the view inflated last; each holder keeps its own reference to its view.
     */
    View itemView;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_salary_history, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        resultp = data.get(position);

        v_id = resultp.get("ID");
        v_salaryName = resultp.get("NAME");
        v_Type = resultp.get("TYPE");
        v_salaryDateTime = resultp.get("DATE_TIME");
        v_net_amount = resultp.get("NETT_AMOUNT");
        v_gross_amount = resultp.get("GROSS_AMOUNT");
        v_average_salary = resultp.get("AVERAGE_SALARY");
        v_one_day_salary = resultp.get("ONE_DAY_SALARY");
        v_vacation_days = resultp.get("VACATION_DAYS");
        v_vacation_amount = resultp.get("VACATION_AMOUNT");
        // The background is reset before the selection test because holders are recycled; a holder
        // that last showed a selected row would otherwise keep the tint.
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        holder.itemView.findViewById(R.id.card_view).setBackgroundResource(R.color.background);

        // The same tint the long click applies, so a selected row that scrolls away and back looks
        // the same.
        if (resultp.get("SELECTED").equals("true")) {
            holder.itemView.findViewById(R.id.card_view).setBackgroundColor(Color.parseColor("#70ffb300"));
        }

        holder.tv_scanDateTime.setText(resultp.get("DATE_TIME"));
        holder.tv_scanText.setText(resultp.get("NAME"));
        holder.tv_type.setText(resultp.get("TYPE"));

        // Both payroll directions share one icon; only VACATION uses the beach icon below.
        if (resultp.get("TYPE").equals("NET -> GROSS") || resultp.get("TYPE").equals("GROSS -> NET")) {
            holder.iv_flagIcon.setBackgroundResource(R.drawable.ic_payroll_salary);
        }
        if (resultp.get("TYPE").equals("NET -> GROSS")) {
            // For a row with net 500 and gross 650 this gives "Net(500₼) -> Gross(650₼)", with
            // U+20BC as the currency sign.
            String s = "Net(" + v_net_amount + "\u20BC) -> Gross(" + v_gross_amount + "\u20BC)";
            holder.tv_type.setText(s);
            holder.tv_type.setTextColor(Color.parseColor("#BAFF7E56"));
        }

        if (resultp.get("TYPE").equals("GROSS -> NET")) {
            String s = "Gross(" + v_gross_amount + "\u20BC) -> Net(" + v_net_amount + "\u20BC)";
            holder.tv_type.setText(s);
            holder.tv_type.setTextColor(Color.parseColor("#BAFF7E56"));
        }

        if (resultp.get("TYPE").equals("VACATION")) {
            holder.iv_flagIcon.setBackgroundResource(R.drawable.ic_baseline_beach_access_24);
            // With vacation amount 300 and 14 days this reads as the vacation_amount string, then
            // " - 300₼ (14 ", the days string and ")".
            String s = context.getResources().getString(R.string.vacation_amount) + " - " + v_vacation_amount + "\u20BC (" + v_vacation_days + " " + context.getResources().getString(R.string.days) + ")";
            holder.tv_type.setText(s);
            holder.tv_type.setTextColor(Color.parseColor("#BAFF7E56"));
        }

        // Cleared on each bind, so a recycled holder never shows an icon from its earlier row.
        holder.iv_prefferedIcon.setImageResource(0);
        // Captured as locals for the listeners: type picks the target screen when the row is
        // clicked.
        String scanName = resultp.get("NAME"), type = resultp.get("TYPE");
        String idInDb = resultp.get("ID");

        for (int i = 0; i < selectedItems.size(); i++) {
            holder.itemView.setSelected(focusedItem == i);
        }

        // Payroll rows hand Double values to CalcResults, so every amount key below must hold a
        // numeric string; a null value throws NullPointerException and text that is not a number
        // throws NumberFormatException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = null;

                // Reads the id from the list at the position captured when this row was bound.
                v_id = data.get(position).get("ID");

                if (type.equals("GROSS -> NET") || type.equals("NET -> GROSS")) {
                    intent = new Intent(v.getContext(), CalcResults.class);
                    intent.putExtra("i_gross_amount", Double.parseDouble(data.get(position).get("GROSS_AMOUNT")));
                    intent.putExtra("i_amount_for_tax_calc", Double.parseDouble(data.get(position).get("AMOUNT_FOR_TAX_CALCULATION")));
                    intent.putExtra("i_tax_amount", Double.parseDouble(data.get(position).get("TAX_AMOUNT")));
                    intent.putExtra("i_dsmf", Double.parseDouble(data.get(position).get("DSMF")));
                    intent.putExtra("i_insurance", Double.parseDouble(data.get(position).get("INSURANCE")));
                    intent.putExtra("i_labor_amount", Double.parseDouble(data.get(position).get("LABOR_AMOUNT")));
                    intent.putExtra("i_net_amount", Double.parseDouble(data.get(position).get("NETT_AMOUNT")));
                    intent.putExtra("i_medical_ins", Double.parseDouble(data.get(position).get("MEDICAL_INSURANCE")));
                }

                if (type.equals("VACATION")) {
                    // The vacation screen receives only the record id, passed below as i_id.
                    intent = new Intent(v.getContext(), CalcResultsVacation.class);
                }

                // TYPE must be one of the three values tested above, because only those branches
                // create the Intent used here.
                intent.putExtra("i_id", v_id);
                v.getContext().startActivity(intent);
            }
        });


        // A long click toggles this row's selection; returning true consumes the press, so the
        // plain click does not also fire.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                v_id = data.get(position).get("ID");

                // Deselecting undoes all three records of the selection and restores the row's
                // unselected background straight away, without a rebind.
                if (selectedItems.get(position, false)) {
                    selectedItems.delete(position);
                    count--;
                    v.findViewById(R.id.card_view).setBackgroundResource(R.color.singleViewBackground);
                    v.setSelected(false);
                    data.get(position).put("SELECTED", "false");
                    if (count == 0) {
                        // Finishing the mode runs onDestroyActionMode, which clears any SELECTED
                        // flags still left.
                        actionMode.finish();
                    }
                } else {
                    // When selecting, count is taken from the size of selectedItems rather than
                    // incremented, and notifyItemChanged rebinds the row so the tint comes again
                    // from SELECTED.
                    selectedItems.put(position, true);
                    count = selectedItems.size();
                    data.get(position).put("SELECTED", "true");
                    v.setSelected(true);
                    v.findViewById(R.id.card_view).setBackgroundColor(Color.parseColor("#70ffb300"));
                    notifyItemChanged(position);

                    // Only the first selection starts the mode; the row's context must be an
                    // AppCompatActivity for this cast to succeed.
                    if (count == 1) {
                        actionMode = ((AppCompatActivity) v.getContext()).startSupportActionMode(actionModeCallbacks);
                    }
                }

                // The title is the current selection size, so two selected rows show "2".
                actionMode.setTitle(String.valueOf(count));

                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_scanText, tv_type;
        private final ImageView iv_prefferedIcon, iv_flagIcon, iv_checked;
        private final TextView tv_scanDateTime;

        public ViewHolder(View v) {
            super(v);
            tv_scanText = v.findViewById(R.id.salaryName);
            tv_type = v.findViewById(R.id.type);
            iv_flagIcon = v.findViewById(R.id.flag);
            iv_prefferedIcon = v.findViewById(R.id.preffered_icon);
            tv_scanDateTime = v.findViewById(R.id.salaryDateTime);
            iv_checked = v.findViewById(R.id.checked);
        }

        public TextView getTextView() {
            return tv_scanText;
        }

        public TextView getDateTimeView() {
            return tv_scanDateTime;
        }

        public ImageView getImageView() {
            return iv_flagIcon;
        }

        public ImageView geImageView2() {
            return iv_prefferedIcon;
        }
    }

    /**
     * Empties the shared list, sets the SalaryHistory counter to the new size of 0, and redraws
     * every row.
     */
    public void clearAllList() {
        data.clear();
        SalaryHistory.tv_counter.setText(String.valueOf(data.size()));
        this.notifyDataSetChanged();
    }

    /**
     * Handles the action mode opened by the first long click; each menu action goes through the
     * rows and then finishes the mode.
     */
    private final ActionMode.Callback actionModeCallbacks =

            new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Returning true lets the mode appear with the history list menu.
                    mode.getMenuInflater().inflate(R.menu.history_list_menu, menu);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Returning false reports that the menu was not changed.
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    // A new helper is made for each menu tap, and the delete and preferred actions
                    // use it to write their changes to the database.
                    DataBaseHelperSalaryHistory db = new DataBaseHelperSalaryHistory(context);

                    switch (item.getItemId()) {
                        case R.id.title_delete:
                            // The loop starts at data.size() and the guard skips that first value,
                            // so it visits indices size-1 down to 0. Going downward means that
                            // removing row i does not move any row not yet visited.
                            for (int i = data.size(); i >= 0; i--) {
                                if (i != data.size()) {
                                    if (data.get(i).get("SELECTED").equals("true")) {
                                        selectedItems.delete(i);
                                        notifyItemRemoved(i);
                                        count--;
                                        // The database record is deleted before data.remove, since
                                        // its ID is read from the map that is about to be removed.
                                        db.deleteRecord(data.get(i).get("ID"));
                                        data.remove(i);
                                    }
                                    // The counter and title are updated on every pass of the loop,
                                    // so both show the remaining totals when it ends.
                                    SalaryHistory.tv_counter.setText(String.valueOf(data.size()));
                                    notifyDataSetChanged();
                                    mode.setTitle(String.valueOf(count));
                                }
                            }
                            // Finishing the mode runs onDestroyActionMode, which then finds no
                            // rows still flagged.
                            mode.finish();
                            break;

                        case R.id.title_copy:
                            // Both strings begin empty and grow by one block for each selected
                            // row, appended from the last row to the first.
                            String joinTitle = "";
                            String joinText = "";
                            for (int i = data.size(); i >= 0; i--) {
                                if (i != data.size()) {
                                    if (data.get(i).get("SELECTED").equals("true")) {
                                        selectedItems.delete(i);
                                        data.get(i).put("SELECTED", "false");
                                        notifyItemChanged(i);
                                        // Selected rows are appended from last to first, each
                                        // preceded by three newlines: the name as the label, and
                                        // the date, type and figures as the text. joinTitle
                                        // becomes the clip label.
                                        joinTitle = joinTitle + "\n\n\n" + data.get(i).get("NAME");
                                        joinText = joinText + "\n\n\n" + data.get(i).get("DATE_TIME") + " " + data.get(i).get("TYPE") + ": "
                                                + (data.get(i).get("TYPE").equals("VACATION")
                                                ? data.get(i).get("VACATION_AMOUNT") + " (" + data.get(i).get("VACATION_DAYS") + ")"
                                                : data.get(i).get("GROSS_AMOUNT") + " -> " + data.get(i).get("NETT_AMOUNT"));
                                        count--;
                                    }
                                    SalaryHistory.tv_counter.setText(String.valueOf(data.size()));
                                    mode.setTitle(String.valueOf(count));
                                }
                            }

                            //copy selected items to clipboard
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // joinTitle becomes the clip's label and joinText its content.
                            ClipData clip = ClipData.newPlainText(joinTitle, joinText);
                            clipboard.setPrimaryClip(clip);
                            notifyDataSetChanged();
                            mode.finish();
                            break;

                        case R.id.title_add_to_preffered:
                            for (int i = data.size(); i >= 0; i--) {
                                if (i != data.size()) {
                                    if (data.get(i).get("SELECTED").equals("true")) {
                                        selectedItems.delete(i);
                                        data.get(i).put("SELECTED", "false");
                                        // The preferred flag is set in memory and saved by record
                                        // id, so the list order stays correct without reloading.
                                        data.get(i).put("SCAN_PREFFERED", "Y");
                                        notifyItemChanged(i);
                                        count--;
                                        db.updatePrefferedByRecordId(data.get(i).get("ID"), "Y");
                                    }
                                    SalaryHistory.tv_counter.setText(String.valueOf(data.size()));
                                    mode.setTitle(String.valueOf(count));
                                }
                            }
                            //sorting list by preffered line
                            Collections.sort(data, new Comparator<HashMap<String, String>>() {

                                public int compare(HashMap<String, String> x, HashMap<String, String> y) {
                                    String _x = x.get("SCAN_PREFFERED"), _y = y.get("SCAN_PREFFERED");
                                    return _y.compareTo(_x);
                                }

                                @Override
                                public boolean equals(Object obj) {
                                    return false;
                                }
                            });
                            notifyDataSetChanged();
                            mode.finish();
                            break;

                        case R.id.title_delete_from_preffered:
                            for (int i = data.size(); i >= 0; i--) {
                                if (i != data.size()) {
                                    if (data.get(i).get("SELECTED").equals("true")) {
                                        selectedItems.delete(i);
                                        data.get(i).put("SELECTED", "false");
                                        // Unmarking saves "N" for the record; the sort below then
                                        // moves these rows after the remaining "Y" rows.
                                        data.get(i).put("SCAN_PREFFERED", "N");
                                        notifyItemChanged(i);
                                        count--;
                                        db.updatePrefferedByRecordId(data.get(i).get("ID"), "N");
                                    }
                                    SalaryHistory.tv_counter.setText(String.valueOf(data.size()));
                                    mode.setTitle(String.valueOf(count));
                                }
                            }
                            //sorting list by preffered line
                            Collections.sort(data, new Comparator<HashMap<String, String>>() {

                                public int compare(HashMap<String, String> x, HashMap<String, String> y) {
                                    String _x = x.get("SCAN_PREFFERED"), _y = y.get("SCAN_PREFFERED");
                                    return _y.compareTo(_x);
                                }

                                @Override
                                public boolean equals(Object obj) {
                                    return false;
                                }
                            });
                            notifyDataSetChanged();
                            mode.finish();
                            break;
                    }
                    return true;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // Runs whenever the mode ends, including from the menu actions above. It uses
                    // the same downward walk to clear any SELECTED flags still set and lowers
                    // count once for each row it clears.
                    for (int i = data.size(); i >= 0; i--) {
                        if (i != data.size())
                            if (data.get(i).get("SELECTED").equals("true")) {
                                selectedItems.delete(i);
                                data.get(i).put("SELECTED", "false");
                                notifyItemChanged(i);
                                count--;
                            }
                    }
                }
            };
}
