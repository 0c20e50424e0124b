/*
 * Lists past star line draws: each row shows a market time and its result number. Rows are
 * inflated from row_star_line_winning_history. Holder keeps the two TextViews, and
 * onBindViewHolder fills them from the StarLineMarketModel at that position. The list is not
 * copied, so changes to it show only after the adapter is notified.
 */
package com.pritato.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Models.StarLineMarketModel;
import com.pritato.R;

import java.util.List;

/**
 * Shows one row per star line draw: its time and the number that came.
 */
public class StarLineWinningHistoryAdapter extends RecyclerView.Adapter<StarLineWinningHistoryAdapter.Holder> {
    List<StarLineMarketModel> list;
    Context context;
    /**
     * Reassigned on each bind; it holds no state between rows.
     */
    StarLineMarketModel model;

    public StarLineWinningHistoryAdapter(Context context, List<StarLineMarketModel> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_star_line_winning_history, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        model = list.get(position);
        // Time and result are shown as the server sent them, with no parsing or reordering.
        holder.time.setText(model.getMarket_time());
        holder.resultNumber.setText(model.getResult_number());
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, and an empty list shows nothing.
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView time;
        TextView resultNumber;

        public Holder(View itemView) {
            super(itemView);
            // These ids belong to row_star_line_winning_history and must match that layout.
            time = itemView.findViewById(R.id.starLineWinningTime);
            resultNumber = itemView.findViewById(R.id.starLineWinningNumber);
        }
    }
}
