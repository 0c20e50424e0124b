package com.pritato.AdapterClasses;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Models.JantariViewmodel;
import com.pritato.R;
import com.pritato.TabFragments.JantariFragment;

import java.util.List;

/**
 * One row per entry of list, each with a label and an input field whose edits all go to the single
 * shared TextWatcher.
 */
public class JantariAdapter extends RecyclerView.Adapter<JantariAdapter.Holder> {
    Context context;
    List<String> list;
    View.OnClickListener onClickListener;
    TextWatcher textWatcher;

    public JantariAdapter(Context context, List<String> list, TextWatcher textWatcher) {
        this.context = context;
        this.list = list;
        this.textWatcher = textWatcher;
        // The fragment's static jantariViewmodels list is emptied here and then refilled as rows
        // are made, so it holds only entries added by this adapter.
        JantariFragment.jantariViewmodels.clear();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.jantari_counting_row,parent,false);
        Holder holder = new Holder(view);
        // Each row's views get the watcher and one view model once, when they are made, so a row
        // bound again adds nothing.
        holder.jan_enumber.addTextChangedListener(textWatcher);
        JantariFragment.jantariViewmodels.add(new JantariViewmodel(holder.listCounting,holder.jan_enumber));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.listCounting.setText(String.valueOf(list.get(position)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder{
        TextView listCounting;
        EditText jan_enumber;
        public Holder(@NonNull View itemView) {
            super(itemView);

            listCounting=itemView.findViewById(R.id.listCounting);
            jan_enumber=itemView.findViewById(R.id.jan_enumber);
        }
    }
}
