/*
 * Binds a list of star line rate records to RecyclerView rows. onCreateViewHolder inflates
 * row_star_line_rate, and Holder looks up the name and amount views once per row. onBindViewHolder
 * then fills those views from the record at the requested position. The list is stored by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.pritato.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Models.StarLineRateModel;
import com.pritato.R;

import java.util.List;

/**
 * Shows one row per star line game, pairing the game name with its payout.
 */
public class StarLineRateAdapter extends RecyclerView.Adapter<StarLineRateAdapter.Holder> {
    List<StarLineRateModel> list;
    Context context;
    /**
     * Scratch slot that every bind overwrites; it carries nothing from one row to the next.
     */
    StarLineRateModel model;

    public StarLineRateAdapter(Context context, List<StarLineRateModel> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_star_line_rate, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        model = list.get(position);
        // For a game_rate of 95, the rate line below reads "10 - 95"; the rate is joined in as
        // given, with no number parsing.
        holder.gameName.setText(model.getGame_name());
        // The payout is shown against a fixed stake of 10, as in GameRateAdapter.
        holder.gameRate.setText("10" + " - " + model.getGame_rate());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size, so an empty list shows no rows.
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView gameName;
        TextView gameRate;

        public Holder(View itemView) {
            super(itemView);
            // These ids must exist in row_star_line_rate, because findViewById returns null for an
            // id the layout lacks.
            gameName = itemView.findViewById(R.id.starLineRateName);
            gameRate = itemView.findViewById(R.id.starLineRateAmount);
        }
    }
}
