/*
 * Fetches the chart for the market id passed in the intent and shows it as a vertical list with
 * one row per week. onCreate reads the extra, then init wires the toolbar and the list and calls
 * getChart. getChart shows a progress dialog and enqueues a Retrofit call. Its callback hides the
 * dialog and then either installs a WeekChartListAdapter over the returned list of weeks or shows
 * the no-data text. The marketId field must be set before init runs, because init ends by starting
 * the request that reads it.
 */
package com.pritato.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.ChartDayListModel;
import com.pritato.Models.DataResponse;
import com.pritato.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chart of one market (extra "MarketId"): one row of day results per week, through
 * WeekChartListAdapter.
 */
public class ChartActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView toolbarTitle, txt_nodata;
    RelativeLayout wallet;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    WeekChartListAdapter adapter;
    List<List<ChartDayListModel>> list;
    String marketId, status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        // Read before init(), since init() starts the request that sends this value; a missing
        // extra leaves it null.
        marketId = getIntent().getStringExtra("MarketId");
        init();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        wallet = toolbar.findViewById(R.id.wallet);
        // The shared toolbar layout carries a wallet view, which this screen hides.
        wallet.setVisibility(View.GONE);
        toolbarTitle.setText("Chart");

        recyclerView = findViewById(R.id.chartRecycler);
        txt_nodata = findViewById(R.id.txt_nodata);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created before getChart(), because getChart() calls showDialog on it first.
        progressBar = new ProgressBar(this);
        getChart();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void getChart() {
        progressBar.showDialog();

        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        api.getChart(marketId).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The dialog is hidden before any check, so it closes on every server answer; an
                // unsuccessful HTTP status changes nothing else and shows neither the list nor the
                // no-data text.
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // A null list and an empty list both count as no data, and the status is
                    // compared case-insensitively, so "Success" passes as well as "success".
                    if (status.equalsIgnoreCase("success") && response.body().getChartList() != null
                            && response.body().getChartList().size() > 0) {
                        list = response.body().getChartList();
                        // No click listener is passed, so the weekly rows get none from here.
                        adapter = new WeekChartListAdapter(ChartActivity.this, list, null);
                        recyclerView.setAdapter(adapter);
                        txt_nodata.setVisibility(View.GONE);
                    } else {
                        txt_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // On a transport failure only this toast tells the user; the no-data text keeps
                // whatever visibility the layout gave it.
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }
}
