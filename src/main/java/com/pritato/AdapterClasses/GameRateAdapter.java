/*
 * Lists game rates, one row per model, showing the game name and a rate line built from a fixed
 * "10 - " prefix and the model's amount.
 */
package com.pritato.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Models.GameRateModel;
import com.pritato.R;

import java.util.List;

public class GameRateAdapter extends RecyclerView.Adapter<GameRateAdapter.Holder> {
    List<GameRateModel> rateList;
    Context context;
    GameRateModel model;

    public GameRateAdapter(List<GameRateModel> rateList, Context context) {
        this.rateList = rateList;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_rate_list_row, parent, false);
        return new Holder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The model is kept in a field and overwritten on each bind. A null entry skips both
        // setText calls, so a recycled row keeps the text it last showed.
        model = rateList.get(position);
        if (model != null) {
            holder.gameName.setText(model.getGameName());
            // For an amount of "950" the row reads "10 - 950".
            holder.gameAmount.setText("10" + " - " + model.getGameAmount());
        }


    }

    @Override
    public int getItemCount() {
        return rateList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView gameName;
        TextView gameAmount;

        public Holder(View itemView) {
            super(itemView);
            gameName = itemView.findViewById(R.id.game_rate_name);
            gameAmount = itemView.findViewById(R.id.game_rate_amount);

        }
    }
}
