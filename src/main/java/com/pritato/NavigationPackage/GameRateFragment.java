/*
 * Loads the game rates once when the view is created, with a progress dialog showing during the
 * call. On a success status with a non-empty list, it builds a new GameRateAdapter and hides the
 * no-data text. Any other status, or an empty or null list, shows that text instead. The status
 * and the list are kept in fields that each answer overwrites.
 */
package com.pritato.NavigationPackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.AdapterClasses.GameRateAdapter;
import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.Models.GameRateModel;
import com.pritato.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the game rates from the server through GameRateAdapter.
 */
public class GameRateFragment extends Fragment {
    View view;
    RecyclerView recyclerView;
    TextView txt_nodata;
    ProgressBar progressBar;
    GameRateAdapter adapter;
    List<GameRateModel> list;
    String status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_game_rate, container, false);
        init();
        return view;
    }

    public void init() {
        recyclerView = view.findViewById(R.id.gameRateRecycler);
        txt_nodata = view.findViewById(R.id.txt_nodata);
        // The layout manager is set before the fetch, so the adapter set later can lay out at
        // once.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressBar = new ProgressBar(getActivity());
        getGameRates();
    }

    private void getGameRates() {
        progressBar.showDialog();

        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        api.getGameRates().enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // The status match ignores case. Example: "SUCCESS" with three rates shows
                    // three rows, while "success" with an empty list shows the no-data text.
                    if (status.equalsIgnoreCase("success") && response.body().getGameRates() != null
                            && response.body().getGameRates().size() > 0) {
                        list = response.body().getGameRates();
                        adapter = new GameRateAdapter(list, getActivity());
                        recyclerView.setAdapter(adapter);
                        txt_nodata.setVisibility(View.GONE);
                    } else {
                        txt_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                progressBar.hideDiaolg();
                // Only the failure path checks the activity, so a detached fragment skips the
                // toast here.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
