/*
 * Binds FillJobHistoryList rows to list item views for FillJobHistory's RecyclerView. The adapter
 * keeps the list reference it is given, so getItemCount and onBindViewHolder read whatever that
 * list holds at call time. Binding fills the text fields, turns status keywords into a localized
 * label and color, and makes each row open FillJobHistorySingleView for its posting.
 */
package com.quasaro.neofar.myapplication;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class FillJobHistoryAdapter extends RecyclerView.Adapter<FillJobHistoryAdapter.FillJobHistoryHolder> {

    /**
     * Used to inflate rows, read resources and start the detail activity. Each holder's
     * constructor reassigns it to its item view's context.
     */
    private Context mCtx;
    /**
     * Stored as given, with no copy, so refills by the activity are visible here.
     */
    private List<FillJobHistoryList> jobHistoryList;

    public FillJobHistoryAdapter(FillJobHistory mCtx, List<FillJobHistoryList> jobHistoryList) {
        this.mCtx = mCtx;
        this.jobHistoryList = jobHistoryList;
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the view
     * tree again.
     */
    class FillJobHistoryHolder extends RecyclerView.ViewHolder {
        TextView textViewPosition, textViewCompany, textViewSalary, textViewCity, textViewStatus, textSpended, textCreated;
        ImageView imageView;
        RelativeLayout relativeLayout;

        public FillJobHistoryHolder(@NonNull View itemView) {
            super(itemView);
            mCtx = itemView.getContext();
            textViewPosition = itemView.findViewById(R.id.textPosition);
            textViewCompany = itemView.findViewById(R.id.textCompany);
            textViewSalary = itemView.findViewById(R.id.textSalary);
            textViewCity = itemView.findViewById(R.id.textCity);
            textViewStatus = itemView.findViewById(R.id.status);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            textSpended = itemView.findViewById(R.id.spended);
            textCreated = itemView.findViewById(R.id.created);
        }
    }

    @NonNull
    @Override
    public FillJobHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates the row layout without attaching it to a parent.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.fill_job_history_list, null);
        FillJobHistoryHolder holder = new FillJobHistoryHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FillJobHistoryHolder holder, int position) {

        FillJobHistoryList fillJobHistoryList = jobHistoryList.get(position);
        holder.textViewPosition.setText(fillJobHistoryList.getPosition());
        holder.textViewCompany.setText(fillJobHistoryList.getCompany_name());
        // String.valueOf turns a null field into the text "null".
        holder.textViewSalary.setText(String.valueOf(fillJobHistoryList.getSalary()));
        holder.textViewCity.setText(String.valueOf(fillJobHistoryList.getLocation()));
        holder.textCreated.setText(String.valueOf(fillJobHistoryList.getCreated()));
        holder.textSpended.setText(String.valueOf(fillJobHistoryList.getSpended()));

        // Checks the status text for keywords in this order, and the first match wins. For
        // example, "PUBLISHED" gets the third label in green, and "REJECTED" the fourth in red. If
        // no keyword matches, the status view keeps whatever text and color it already had.
        if (String.valueOf(fillJobHistoryList.getStatus()).contains("CREATED")) {
            holder.textViewStatus.setText(mCtx.getResources().getString(R.string.jv_state1));
            holder.textViewStatus.setTextColor(mCtx.getResources().getColor(R.color.colorPrimary));
        } else if (String.valueOf(fillJobHistoryList.getStatus()).contains("UPDATED")) {
            holder.textViewStatus.setText(mCtx.getResources().getString(R.string.jv_state2));
            holder.textViewStatus.setTextColor(mCtx.getResources().getColor(R.color.colorPrimary));
        } else if (String.valueOf(fillJobHistoryList.getStatus()).contains("PUBLISHED")) {
            holder.textViewStatus.setText(mCtx.getResources().getString(R.string.jv_state3));
            holder.textViewStatus.setTextColor(mCtx.getResources().getColor(R.color.green));
        } else if (String.valueOf(fillJobHistoryList.getStatus()).contains("REJECTED")) {
            holder.textViewStatus.setText(mCtx.getResources().getString(R.string.jv_state4));
            holder.textViewStatus.setTextColor(mCtx.getResources().getColor(R.color.red));
        } else if (String.valueOf(fillJobHistoryList.getStatus()).contains("EXPIRED")) {
            holder.textViewStatus.setText(mCtx.getResources().getString(R.string.jv_state5));
            holder.textViewStatus.setTextColor(mCtx.getResources().getColor(R.color.black_overlay));
        }

        // The listener captures this row's object and sends its pk and status as extras to the
        // detail screen.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mCtx, FillJobHistorySingleView.class);
                intent.putExtra("pk", fillJobHistoryList.getPk());
                intent.putExtra("status", fillJobHistoryList.getStatus());
                mCtx.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list.
        return jobHistoryList.size();
    }
}
