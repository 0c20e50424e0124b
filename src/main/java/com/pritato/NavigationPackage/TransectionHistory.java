/*
 * Fetches the member's wallet history once when the view is built and lists it with
 * StarLineTransectionHistoryAdapter. The list field starts empty, so a success answer without a
 * list still sets an adapter and shows the no-transaction text. Other statuses show an error toast
 * and set no adapter.
 */
package com.pritato.NavigationPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.AdapterClasses.StarLineTransectionHistoryAdapter;
import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.Models.StarLineTrasactionHistoryModel;
import com.pritato.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's wallet transactions as a list, or "No transactions" when there are none.
 */
public class TransectionHistory extends Fragment {
    View view;
    RecyclerView walletHistoryRecycler;
    TextView noTransaction;
    ProgressBar progressBar;
    StarLineTransectionHistoryAdapter adapter;
    /**
     * Starts as an empty list so it is never null when the adapter is built; a null list from the
     * server keeps the previous value.
     */
    List<StarLineTrasactionHistoryModel> list = new ArrayList<>();
    String memberId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_transection_history, container, false);
        SharedPreferences preferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // Empty when no id is saved; the request is still sent.
        memberId = preferences.getString("CustomerId", "");
        init();
        return view;
    }

    public void init() {
        progressBar = new ProgressBar(getActivity());
        walletHistoryRecycler = view.findViewById(R.id.walletHistoryRecycler);
        noTransaction = view.findViewById(R.id.noTransaction);
        walletHistoryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        getWalletHistory();
    }

    private void getWalletHistory() {
        progressBar.showDialog();
        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        api.getWalletHistory(memberId).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // The history arrives through getStarLineMarketModels of the answer,
                        // assigned here as StarLineTrasactionHistoryModel items.
                        if (response.body().getStarLineMarketModels() != null)
                            list = response.body().getStarLineMarketModels();
                        adapter = new StarLineTransectionHistoryAdapter(list, getContext());
                        walletHistoryRecycler.setAdapter(adapter);
                        // Example: five entries hide the text, and zero entries show it over an
                        // empty list.
                        noTransaction.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        Toast.makeText(getContext(), "List Can't Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                // The dialog closes after the toast here, while onResponse closes it first; either
                // way it always closes on failure.
                progressBar.hideDiaolg();
            }
        });
    }
}
