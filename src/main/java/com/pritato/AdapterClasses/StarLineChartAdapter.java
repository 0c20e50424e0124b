/*
 * Binds each StarLineChartModel to a row_star_line_chart row showing its date, draw time and
 * result number. The list is the one given to the constructor, and no setter replaces it, so the
 * caller must notify after editing that list.
 */
package com.pritato.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Models.StarLineChartModel;
import com.pritato.R;

import java.util.List;

/**
 * Shows one row per star line result: the draw date, its time and the number that came.
 */
public class StarLineChartAdapter extends RecyclerView.Adapter<StarLineChartAdapter.Holder> {
    List<StarLineChartModel> list;
    Context context;
    /**
     * Scratch holder for the item being bound; it is overwritten on every bind.
     */
    StarLineChartModel model;

    public StarLineChartAdapter(List<StarLineChartModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_star_line_chart, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        model = list.get(position);
        // Values go straight from the model's strings; a null one shows as empty text.
        holder.date.setText(model.getChart_date());
        holder.time.setText(model.getMarket_time());
        holder.result.setText(model.getResult_number());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size() is called on it directly.
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView date;
        TextView time;
        TextView result;

        public Holder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.starLineChartDate);
            time = itemView.findViewById(R.id.starLineChartTime);
            result = itemView.findViewById(R.id.starLineChartResult);
        }
    }
}
