/*
 * Lists star line markets in a RecyclerView and keeps the toolbar wallet balance current. init
 * configures the toolbar and progress dialog, then starts an asynchronous Retrofit call to
 * getStarLineMarket, which takes no member id. The callback closes the dialog and binds the
 * returned list to a StarLineWinningHistoryAdapter. In parallel, profile details from
 * DataViewModel are stored in Room through RoomViewModel. An observer on the stored rows copies
 * the first profile's wallet balance into the static HomePageActivity.wallet_amt and the toolbar.
 * init must run first because it assigns noteViewModel, which both observer methods use.
 */
package com.pritato.Activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.AdapterClasses.StarLineWinningHistoryAdapter;
import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.Models.ProfileDetailsModal;
import com.pritato.Models.StarLineMarketModel;
import com.pritato.Mvvm.DataViewModel;
import com.pritato.R;
import com.pritato.RoomDatabase.ProfileDetailListTable;
import com.pritato.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineWinningHistoryActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    LinearLayoutManager llm;
    StarLineWinningHistoryAdapter adapter;
    TextView toolbarTitle;
    public TextView wallet_balanceToolbar;
    private RoomViewModel noteViewModel;
    /**
     * Starts empty and is swapped for the response list on success.
     */
    List<StarLineMarketModel> list = new ArrayList<>();
    ProgressBar progressBar;
    DataViewModel mainViewModel;
    /**
     * Holds the status string of the latest successful HTTP response.
     */
    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_winning_history);
        init();
        mutablelivedata();
        roomdatabase();
    }

    private void init() {
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle=toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.star));
        recyclerView = findViewById(R.id.starLineWinningHistory);
        // The dialog object must exist before getGameList, which opens it immediately.
        progressBar=new ProgressBar(this);
        // Called after recyclerView is found, since the callback attaches the adapter to it.
        getGameList();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void getGameList() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getStarLineMarket();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    progressBar.hideDiaolg();
                    status=response.body().getStatus();
                    // Compared ignoring case; any other status ends in the same "List Can't Fetch"
                    // toast as an HTTP error.
                    if (status.equalsIgnoreCase("success")) {
                        list = response.body().getStarLineMarketList();
                        // Each success builds a new layout manager and adapter; an empty list
                        // still gets an adapter and simply shows no rows, as this screen has no
                        // separate empty message.
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new StarLineWinningHistoryAdapter(getApplicationContext(), list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "List Can't Fetch", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressBar.hideDiaolg();
                    Toast.makeText(getApplicationContext(), "List Can't Fetch", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // On a network failure the toast shows first and the dialog is then closed; the
                // list stays as it was.
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    public void mutablelivedata(){
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // Store fetched profile details in the local database.
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(@Nullable final List<ProfileDetailsModal> profile_details) {
                // Null or empty emissions are skipped; a non-empty list is stored as one
                // ProfileDetailListTable.
                if(profile_details!= null && profile_details.size()>0)
                {
                    ProfileDetailListTable profileDetailListTable=new ProfileDetailListTable(profile_details);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });

    }

    public void roomdatabase(){
        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(@Nullable final List<ProfileDetailListTable> profiledetailsLists) {
                if(profiledetailsLists!= null && profiledetailsLists.size()>0)
                {
                    // Only the first stored row's first profile is read; its balance goes to the
                    // shared static field and is displayed with a rupee prefix, e.g. "100" becomes
                    // "₹100".
                    HomePageActivity.wallet_amt =profiledetailsLists.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    wallet_balanceToolbar.setText("₹"+HomePageActivity.wallet_amt);
                }
            }
        });
    }
}
