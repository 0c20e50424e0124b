/*
 * Fetches the star line chart from the server once when the screen opens and shows it as a
 * vertical list. onCreate inflates the layout and calls init. init finds the views, sets up the
 * toolbar with a back arrow and then starts the request. The Retrofit callback hides the progress
 * dialog and either fills the RecyclerView through a new adapter or shows the no-data text.
 */
package com.pritato.Activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.AdapterClasses.StarLineChartAdapter;
import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.Models.StarLineChartModel;
import com.pritato.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineChartActivity extends AppCompatActivity {

    LinearLayoutManager llm;
    StarLineChartAdapter adapter;
    List<StarLineChartModel> list;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView txt_nodata, toolbarTitle;
    RelativeLayout wallet;
    /**
     * Status string from the latest response body, compared case-insensitively with "success" to
     * choose between showing the list and showing the no-data text.
     */
    String status;
    public TextView wallet_balanceToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_chart);

        init();
    }

    private void init() {
        progressBar = new ProgressBar(this);
        recyclerView = findViewById(R.id.listTimeCartStarLine);
        txt_nodata = findViewById(R.id.txt_nodata);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        wallet = toolbar.findViewById(R.id.wallet);
        // The wallet block in the shared toolbar layout is hidden on this screen, while the market
        // and rate screens fill in the balance instead.
        wallet.setVisibility(RelativeLayout.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        // The built-in title is turned off so that only the custom toolbarTitle text shows, set a
        // few lines below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("Star Line Chart");
        // The request is started last because its callback uses progressBar, recyclerView and
        // txt_nodata, which must already be assigned by then.
        getChartStarLine();


    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow acts like the back button, so this activity closes and returns to
        // whatever screen opened it. Returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    private void getChartStarLine() {
        progressBar.showDialog();

        ApiConfig api =  AppConfig.getRetrofit().create(ApiConfig.class);
        api.getStarLineChart().enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
              // The dialog is closed before any check, so it goes away for every HTTP response.
              // For a non-2xx response nothing else changes, and the list and no-data text keep
              // their current state.
              progressBar.hideDiaolg();
              if(response.isSuccessful()){
                  status = response.body().getStatus();
                  // Only a status of "success", in any letter case, fills the list. Any other
                  // status shows txt_nodata instead.
                  if(status.equalsIgnoreCase("success"))
                  {
                      list = response.body().getStarLineChartModels();
                      // A fresh layout manager and adapter are built on every successful response,
                      // so the list on screen is always the one from the latest body.
                      llm = new LinearLayoutManager(getApplicationContext());
                      recyclerView.setLayoutManager(llm);
                      adapter = new StarLineChartAdapter(list,getApplicationContext());
                      recyclerView.setAdapter(adapter);
                      adapter.notifyDataSetChanged();

                      // The no-data text is hidden only after the adapter is attached, so an
                      // earlier non-success state is cleared.
                      txt_nodata.setVisibility(TextView.GONE);
                  }
                  else{
                      txt_nodata.setVisibility(TextView.VISIBLE);
                  }
              }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // On a transport failure the user gets a toast and the dialog is closed. The list
                // is left as it was.
                Toast.makeText(getApplicationContext(),"Network Connection Failure",Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });


    }
}
