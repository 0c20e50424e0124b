/*
 * Binds each ChartDayListModel of one week to a row_day_list cell showing its date and number,
 * reading from the list reference given to the constructor. Clicks are wired only when a listener
 * was supplied.
 */
package com.pritato.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Models.ChartDayListModel;
import com.pritato.R;

import java.util.List;

/**
 * One week of a market chart: a small cell per day with its date and result, laid out in a
 * horizontal row by WeekChartListAdapter. A tap goes to the listener, when there is one, with the
 * cell position as the tag.
 */
public class DayListAdapter extends RecyclerView.Adapter<DayListAdapter.Holder> {
    Context context;
    List<ChartDayListModel> list;
    View.OnClickListener onClickListener;
    /**
     * Scratch holder for the item being bound; it is overwritten on every bind and means nothing
     * between binds.
     */
    ChartDayListModel model;

    public DayListAdapter(Context context, List<ChartDayListModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_day_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        model = list.get(position);
        holder.date.setText(model.getDate());
        holder.number.setText(model.getNumber());
        // With a null listener the cells get no tag and no click handler, so they cannot be tapped
        // through this adapter.
        if (onClickListener != null) {
            // The tag is the position at bind time, so the listener can tell which day was tapped;
            // for example, the third cell of the week carries 2.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size() is called on it directly.
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView date;
        TextView number;

        public Holder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.dayListDate);
            number = itemView.findViewById(R.id.dayListNumber);
        }
    }
}
