/*
 * Shows game numbers with a tick box and narrows them with a search filter. allList holds every
 * number, filteredList holds the rows now shown, and selectedList holds the caller's picks.
 * Selection is matched by number text, not by object, so a pick stays ticked across filtering and
 * across a new allList. setselected takes a shown-row position, such as the tag a click carries,
 * toggles that number in selectedList and redraws. getFilter rebuilds filteredList from allList.
 */
package com.pritato.AdapterClasses;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Models.GameNumberModel;
import com.pritato.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The numbers to pick from, each ticked when it is in the selected list. The search filters the
 * shown rows; a row's tag is its position among the shown rows. The selected list is the caller's
 * own list object and is changed in place.
 */
public class NumberListAdapter extends RecyclerView.Adapter<NumberListAdapter.Holder> implements Filterable {
    Context context;
    List<GameNumberModel> allList;
    List<GameNumberModel> filteredList;
    List<GameNumberModel> selectedList;
    View.OnClickListener onClickListener;

    public NumberListAdapter(Context context, List<GameNumberModel> allList, List<GameNumberModel> selectedList, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
        setLists(allList, selectedList);
    }

    private void setLists(List<GameNumberModel> allList, List<GameNumberModel> selectedList) {
        // A null allList becomes an empty list, so counting and filtering never meet null;
        // selectedList gets no such guard and must be non-null, since binding and setselected walk
        // it.
        this.allList = allList != null ? allList : new ArrayList<GameNumberModel>();
        // A copy, so filtering can replace filteredList without touching allList.
        this.filteredList = new ArrayList<>(this.allList);
        this.selectedList = selectedList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_number_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String number = filteredList.get(position).getNumber();
        holder.number.setText(number);
        // The tick follows the number text; a different model object carrying the same number is
        // still shown as ticked.
        holder.tick.setChecked(indexOfSelected(number) >= 0);
        // The tag is the position among the shown rows; for example, when a search for "5" shows
        // 05, 15 and 25, tapping 15 gives 1, and setselected resolves it through filteredList, not
        // allList.
        holder.layout_Selection.setTag(position);
        holder.layout_Selection.setOnClickListener(onClickListener);
    }

    /**
     * The index in the selected list of the entry with this number, or -1.
     */
    private int indexOfSelected(String number) {
        for (int i = 0; i < selectedList.size(); i++) {
            // TextUtils.equals counts two nulls as equal and null against any text as unequal.
            if (TextUtils.equals(selectedList.get(i).getNumber(), number)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Ticks the shown row at this position, or unticks it when its number is already selected.
     */
    public void setselected(int position) {
        GameNumberModel model = filteredList.get(position);
        int index = indexOfSelected(model.getNumber());
        if (index >= 0) {
            // Removes by index, for example selected [12, 34] toggling 34 finds index 1 and leaves
            // [12]; with duplicate numbers only the first match goes.
            selectedList.remove(index);
        } else {
            // The shown row's own model object is added, so the caller's list holds that same
            // instance.
            selectedList.add(model);
        }
        // Redraws every row, because the shown positions and their tags are all rebound together.
        notifyDataSetChanged();
    }

    public List<GameNumberModel> getallSelectedItem() {
        // The same list object, not a copy, so changes made by the caller also change which rows
        // are ticked.
        return selectedList;
    }

    /**
     * Takes both list references and shows every number again.
     */
    public void setData(List<GameNumberModel> allList, List<GameNumberModel> selectedList) {
        setLists(allList, selectedList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes empty text, which keeps every number.
                String text = constraint == null ? "" : constraint.toString();
                List<GameNumberModel> found = new ArrayList<>();
                for (GameNumberModel model : allList) {
                    // A substring match anywhere in the number, so "2" keeps 2, 12 and 25; a null
                    // number shows only when the search is empty.
                    if (text.isEmpty() || (model.getNumber() != null && model.getNumber().contains(text))) {
                        found.add(model);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering on a worker thread and this method on the main
                // thread, so filteredList is only swapped on the UI thread before the redraw.
                filteredList = (List<GameNumberModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class Holder extends RecyclerView.ViewHolder {
        LinearLayout layout_Selection;
        TextView number;
        CheckBox tick;

        public Holder(View itemView) {
            super(itemView);
            layout_Selection = itemView.findViewById(R.id.layout_Selection);
            number = itemView.findViewById(R.id.numberListNumber);
            tick = itemView.findViewById(R.id.numberListTick);
        }
    }
}
