/*
 * Lists the numbers of a pending bet, each with the shared amount and a delete control. The list
 * and the amount come in through the constructor and setData. A delete tap carries the row
 * position, which the listener can use to find the number in that same list.
 */
package com.pritato.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Models.GameNumberModel;
import com.pritato.R;

import java.util.List;

/**
 * The numbers of a bet, one row each with the amount every number carries and a delete control.
 * A tap on delete goes to the listener with the row position as the tag.
 */
public class OpenGameListAdapter extends RecyclerView.Adapter<OpenGameListAdapter.Holder> {
    List<GameNumberModel> list;
    Context context;
    View.OnClickListener onClickListener;
    /**
     * The amount shown on every row; "-" means no amount has been entered.
     */
    String amount = "-";

    public OpenGameListAdapter(List<GameNumberModel> list, Context context, View.OnClickListener onClickListener) {
        this.list = list;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_open_game_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.number.setText(list.get(position).getNumber());
        // Every row shows the same amount; no amount is kept per number.
        holder.amount.setText(amount);
        // The tag is the position at bind time; setData redraws every row, so after a removal
        // passed through it the remaining rows get fresh positions.
        holder.deleteMultiList.setTag(position);
        holder.deleteMultiList.setOnClickListener(onClickListener);
    }

    /**
     * Keeps the given list reference and the amount, and redraws every row.
     */
    public void setData(List<GameNumberModel> list, String amount) {
        // The reference itself is kept, so later edits by the caller show at the next redraw.
        this.list = list;
        this.amount = amount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size() is called on it directly.
        return list.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView number;
        TextView amount;
        TextView deleteMultiList;

        public Holder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.openGameNumber);
            amount = itemView.findViewById(R.id.openGameAmount);
            deleteMultiList = itemView.findViewById(R.id.deleteMultiList);
        }
    }
}
