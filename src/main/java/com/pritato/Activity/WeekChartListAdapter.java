/*
 * Shows a vertical list where each row is one week, and each row holds its own horizontal
 * RecyclerView filled by a DayListAdapter with that week's day models. The outer list of lists is
 * indexed by row position. The click listener given to the constructor is handed down to every
 * inner adapter, so taps on days reach the caller. setData swaps the whole outer list and redraws
 * every row.
 */
package com.pritato.Activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Models.ChartDayListModel;
import com.pritato.R;

import java.util.List;

public class WeekChartListAdapter extends RecyclerView.Adapter<WeekChartListAdapter.Holder> {

    Context context;
    ChartDayListModel model;
    List<List<ChartDayListModel>> chartDayListModels;
    View.OnClickListener onClickListener;
    int count=30;
    Handler handler;
    CountDownTimer countDownTimer;
    String bettingStatus;
    public WeekChartListAdapter(Context context, List<List<ChartDayListModel>> chartDayListModels, View.OnClickListener onClickListener) {
        this.context = context;
        this.chartDayListModels = chartDayListModels;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_weeklistraw, parent, false);
        return new Holder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Each bind builds a fresh horizontal layout manager and inner adapter for the week at
        // this position, so a recycled row never keeps the days of the week it showed before.
        List<ChartDayListModel> weekDays = chartDayListModels.get(position);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.list_chartweek.setLayoutManager(layoutManager);
        DayListAdapter adapter = new DayListAdapter(context, weekDays, onClickListener);
        holder.list_chartweek.setAdapter(adapter);



    }

    /**
     * The new list replaces the old reference, and notifyDataSetChanged rebinds all rows, so each
     * row gets a new inner adapter.
     */
    public void setData(List<List<ChartDayListModel>> chartDayListModels) {
        this.chartDayListModels = chartDayListModels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chartDayListModels.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {


        RecyclerView list_chartweek;

        CountDownTimer counttimer;


        public Holder(View itemView) {
            super(itemView);
            list_chartweek = itemView.findViewById(R.id.list_chartweek);
        }
    }
}
