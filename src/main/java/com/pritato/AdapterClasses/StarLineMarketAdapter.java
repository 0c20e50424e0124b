/*
 * Binds each star line draw to a row and turns its active_status into a coloured label. A row tap
 * reaches the listener with the row position as the tag. The list is fixed at construction, so the
 * caller notifies after changing it.
 */
package com.pritato.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Models.StarLineMarketModel;
import com.pritato.R;

import java.util.List;

/**
 * Shows one row per star line draw: its time, its result and whether betting on it is open. A tap
 * on a row goes to the listener with the row position as the tag.
 */
public class StarLineMarketAdapter extends RecyclerView.Adapter<StarLineMarketAdapter.Holder> {
    Context context;
    List<StarLineMarketModel> list;
    View.OnClickListener onClickListener;
    /**
     * Scratch holder for the item being bound; it is overwritten on every bind.
     */
    StarLineMarketModel model;

    public StarLineMarketAdapter(Context context, List<StarLineMarketModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_star_line_market, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        model = list.get(position);
        holder.marketTime.setText(model.getMarket_time());
        holder.result.setText(model.getResult_number());
        // "Active" in any case becomes a green "Betting Running" and "Close" becomes "Betting
        // Closed" in button_color; any other value is shown as it is in row_text colour.
        String status = model.getActive_status();
        // The constant comes first, so a null status reaches the last branch and shows as empty
        // text.
        if ("Active".equalsIgnoreCase(status)) {
            holder.status.setText("Betting Running");
            // The colour is set in every branch because rows are recycled, and a row that once
            // showed green would otherwise keep that colour for a closed draw.
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.green_col));
        } else if ("Close".equalsIgnoreCase(status)) {
            holder.status.setText("Betting Closed");
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.button_color));
        } else {
            holder.status.setText(status);
            holder.status.setTextColor(ContextCompat.getColor(context, R.color.row_text));
        }
        // Tag and listener are set on every bind, so a recycled row always reports its current
        // position.
        holder.startLineTopLayout.setTag(position);
        holder.startLineTopLayout.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        LinearLayout startLineTopLayout;
        TextView marketTime;
        TextView result;
        TextView status;

        public Holder(View itemView) {
            super(itemView);
            startLineTopLayout = itemView.findViewById(R.id.startLineTopLayout);
            marketTime = itemView.findViewById(R.id.starLineMarketTime);
            result = itemView.findViewById(R.id.starLineMarketResult);
            status = itemView.findViewById(R.id.starLineMarketStatus);
        }
    }
}
