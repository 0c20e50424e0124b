/*
 * Binds one RecyclerView row per history record. Each row shows the game name, number, amount and
 * date. Rows come from row_star_line_transection_history, and Holder resolves the four TextViews
 * once when the row is created. onBindViewHolder copies the four values of the record at that
 * position straight into them. The same adapter serves both bids and wallet transactions, since
 * DataResponse delivers both as one list type.
 */
package com.pritato.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Models.StarLineTrasactionHistoryModel;
import com.pritato.R;

import java.util.List;

/**
 * Shows one row per bid or wallet transaction of the member: game name, number, amount and date.
 */
public class StarLineTransectionHistoryAdapter extends RecyclerView.Adapter<StarLineTransectionHistoryAdapter.Holder> {
    List<StarLineTrasactionHistoryModel> list;
    Context context;
    /**
     * Overwritten on every bind and used only inside onBindViewHolder.
     */
    StarLineTrasactionHistoryModel model;

    /**
     * Unlike the rate adapter, this constructor takes the list first and the context second.
     */
    public StarLineTransectionHistoryAdapter(List<StarLineTrasactionHistoryModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_star_line_transection_history, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        model = list.get(position);
        holder.gameName.setText(model.getGame_name());
        // Values go into the views exactly as the record holds them, with no formatting of amount
        // or date.
        holder.number.setText(model.getNumber());
        holder.amount.setText(model.getAmount());
        holder.date.setText(model.getDate());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView gameName;
        TextView number;
        TextView amount;
        TextView date;

        public Holder(View itemView) {
            super(itemView);
            // All four ids must be present in the history row layout, or the matching setText in
            // onBindViewHolder has no view to write to.
            gameName = itemView.findViewById(R.id.historyGameName);
            number = itemView.findViewById(R.id.historyNumber);
            amount = itemView.findViewById(R.id.historyAmount);
            date = itemView.findViewById(R.id.historyDate);
        }
    }
}
