/*
 * Lists roulette draws, one row per WinningNumberModelRoulette, with the draw date and the winning
 * number. Rows are inflated from row_winning_number_roulette. Holder resolves the two TextViews
 * once per row, and onBindViewHolder sets them from the record at the position asked for. The
 * caller's list is kept by reference.
 */
package com.pritato.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Models.WinningNumberModelRoulette;
import com.pritato.R;

import java.util.List;

/**
 * Shows one row per roulette draw: its date and the winning number.
 */
public class WinningNumberAdapterRoulette extends RecyclerView.Adapter<WinningNumberAdapterRoulette.Holder> {
    List<WinningNumberModelRoulette> list;
    Context context;
    /**
     * Scratch slot overwritten on every bind.
     */
    WinningNumberModelRoulette model;

    /**
     * The argument order is list first, then context.
     */
    public WinningNumberAdapterRoulette(List<WinningNumberModelRoulette> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_winning_number_roulette, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        model = list.get(position);
        holder.date.setText(model.getDate());
        // The winning number is shown as received, so leading zeros or formatting from the server
        // are kept.
        holder.winningNumber.setText(model.getWinning_number());
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows.
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView date;
        TextView winningNumber;

        public Holder(View itemView) {
            super(itemView);
            // Both ids must exist in row_winning_number_roulette.
            date = itemView.findViewById(R.id.winningRouletteDate);
            winningNumber = itemView.findViewById(R.id.winningRouletteNumber);
        }
    }
}
