/*
 * Shows the logged-in member's star line history in a list and keeps the toolbar wallet balance
 * current. onCreate reads the member id from the "CustomerDetails" preferences. init then sets up
 * the toolbar and starts an asynchronous Retrofit request, whose callback either fills the
 * RecyclerView or shows the empty message. Alongside, profile details from DataViewModel are
 * written into Room through RoomViewModel. A second observer on the Room list copies the first
 * profile's wallet balance into the shared static HomePageActivity.wallet_amt and the toolbar.
 * init creates the Room view model, so it has to run before both observer methods.
 */
package com.pritato.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.AdapterClasses.StarLineTransectionHistoryAdapter;
import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.Models.ProfileDetailsModal;
import com.pritato.Models.StarLineTrasactionHistoryModel;
import com.pritato.Mvvm.DataViewModel;
import com.pritato.R;
import com.pritato.RoomDatabase.ProfileDetailListTable;
import com.pritato.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineTransectionHistoryAcitvity extends AppCompatActivity {

    RecyclerView recyclerView;
    LinearLayoutManager llm;
    StarLineTransectionHistoryAdapter adapter;
    TextView toolbarTitle,noListText;
    String memberId;
    ProgressBar progressBar;
    DataViewModel mainViewModel;
    public TextView wallet_balanceToolbar;
    private RoomViewModel noteViewModel;
    /**
     * Starts empty and is replaced wholesale, not appended to, by the list from a successful
     * response.
     */
    List<StarLineTrasactionHistoryModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_transection_history_acitvity);
        // The id must be read before init, which sends it in the history request; a missing key
        // yields an empty string.
        SharedPreferences sharedPreferences = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");
        // Order matters: init assigns noteViewModel, which mutablelivedata and roomdatabase both
        // dereference.
        init();
        mutablelivedata();
        roomdatabase();
    }

    private void init() {
        progressBar=new ProgressBar(this);
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        noListText = findViewById(R.id.noListText);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.star_game_rate_history));

        recyclerView = findViewById(R.id.starLineTransectionHistoryRecyclerView);
        // Started only after recyclerView and noListText are looked up, since the callback writes
        // to both.
        getHistoryStarLine();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Requests the history for memberId. The dialog opened here is closed on any HTTP response or
     * on a network failure.
     */
    private void getHistoryStarLine() {
       progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getStarLineHistory(memberId);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    progressBar.hideDiaolg();
                    // The status check ignores case, so "SUCCESS" and "Success" both count as
                    // success.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        list = response.body().getStarLineMarketModels();

                        // A non-empty list gets a fresh layout manager and adapter on each
                        // response and hides the empty message; an empty list leaves the
                        // RecyclerView as it was and shows noListText instead.
                        if (list.size() != 0) {
                            llm = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(llm);
                            adapter = new StarLineTransectionHistoryAdapter(list, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            noListText.setVisibility(View.GONE);
                        } else {
                            noListText.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        // The request succeeded at the HTTP level but the body's status was not
                        // success; only a toast is shown, and noListText keeps its current
                        // visibility.
                        Toast.makeText(StarLineTransectionHistoryAcitvity.this, "No Any Transaction", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressBar.hideDiaolg();
                    Toast.makeText(StarLineTransectionHistoryAcitvity.this, "List Can't Fetch", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(StarLineTransectionHistoryAcitvity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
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
                // Null or empty emissions are skipped; otherwise the whole list is stored as one
                // ProfileDetailListTable row.
                if(profile_details!= null && profile_details.size()>0)
                {
                    ProfileDetailListTable profileDetailListTable=new ProfileDetailListTable(profile_details);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });

    }

    public void roomdatabase(){
        // Observes the stored profile rows; only the first row and its first profile are read.
        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(@Nullable final List<ProfileDetailListTable> profiledetailsLists) {
                if(profiledetailsLists!= null && profiledetailsLists.size()>0)
                {
                    // The balance goes into the static HomePageActivity.wallet_amt, where other
                    // screens can read it, and is shown with a rupee prefix, e.g. a balance of
                    // "250" displays as "₹250".
                    HomePageActivity.wallet_amt =profiledetailsLists.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    wallet_balanceToolbar.setText("₹"+HomePageActivity.wallet_amt);
                }
            }
        });
    }
}
