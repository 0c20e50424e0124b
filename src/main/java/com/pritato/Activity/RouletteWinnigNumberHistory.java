/*
 * Shows the list of past roulette winning numbers fetched from the server, and keeps the toolbar
 * wallet balance in step with the locally stored profile. onCreate first calls init, which sets up
 * the toolbar and fires the asynchronous winning-number request. It then registers two observers:
 * profile lists from DataViewModel are written into Room through RoomViewModel, and Room's
 * LiveData then pushes the first profile's balance into the shared HomePageActivity.wallet_amt and
 * the toolbar. Both observers use noteViewModel, which init creates, so init must run first.
 */
package com.pritato.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.AdapterClasses.WinningNumberAdapterRoulette;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.Models.ProfileDetailsModal;
import com.pritato.Models.WinningNumberModelRoulette;
import com.pritato.Mvvm.DataViewModel;
import com.pritato.R;
import com.pritato.RoomDatabase.ProfileDetailListTable;
import com.pritato.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouletteWinnigNumberHistory extends AppCompatActivity {
    TextView toolbarTitle;
    public TextView wallet_balanceToolbar;


    RecyclerView recyclerView;
    LinearLayoutManager llm;
    WinningNumberAdapterRoulette adapter;
    /**
     * Starts empty and is replaced wholesale by the list object from a successful response, which
     * is then handed straight to a new adapter.
     */
    List<WinningNumberModelRoulette> list = new ArrayList<>();

    DataViewModel mainViewModel;
    TextView noListTextRuWin;

    private RoomViewModel noteViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roulette_winnig_number_history);

        // The order matters. init assigns noteViewModel, and both mutablelivedata's callback and
        // roomdatabase dereference it, so running either one before init would throw a
        // NullPointerException.
        init();
        mutablelivedata();
        roomdatabase();
    }

    private void init() {
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);

        noListTextRuWin=findViewById(R.id.noListTextRuWin);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView title;
        title = toolbar.findViewById(R.id.toolbarTitle);
        title.setText(getString(R.string.wheel));
        recyclerView=findViewById(R.id.winningNumberRouletteRecyclerView);
        // The request is started only after recyclerView has been looked up and, earlier,
        // noListTextRuWin too, because the callback touches both views.
        getWinnginNumberRoulette();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    private void getWinnginNumberRoulette() {
        // Retrofit runs the call off the main thread and delivers both callbacks on the Android
        // main thread, so they can update views directly.
        Call<DataResponse> arrayListCall = AppConfig.getRetrofit().create(ApiConfig.class).getWinningNumberRoulette();
        arrayListCall.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // A non-2xx HTTP status falls through silently, leaving the list and the
                // empty-state text as they were.
                if (response.isSuccessful()){
                    // The status is compared ignoring case, so "SUCCESS" also matches. Any other
                    // status shows a toast instead of touching the list.
                    if (response.body().getStatus().equalsIgnoreCase("success")){
                        list=response.body().getRouletteWinningNumber();
                        // A layout manager and adapter are only created when at least one item
                        // came back. For zero items, only the no-list text is shown.
                        if (list.size()!=0) {
                            llm=new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(llm);
                            adapter=new WinningNumberAdapterRoulette(list, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            noListTextRuWin.setVisibility(View.GONE);
                        }
                        else {
                            noListTextRuWin.setVisibility(View.VISIBLE);
                        }
                    }else {
                        Toast.makeText(RouletteWinnigNumberHistory.this, "No Any Transaction", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Reached for transport errors or unreadable responses. HTTP error codes arrive in
                // onResponse instead.
                Toast.makeText(RouletteWinnigNumberHistory.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Every non-empty profile list from DataViewModel is wrapped in one ProfileDetailListTable and
     * inserted. Null or empty emissions are skipped, so the stored copy keeps its last value.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals!=null && profileDetailsModals.size()>0){
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);

                }

            }
        });
    }

    public void roomdatabase() {
        // Fires whenever the Room table changes. An empty table leaves the toolbar balance
        // untouched.
        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null && profileDetailListTables.size() > 0) {
                    // Only the first profile of the first row is read, so that row must hold at
                    // least one profile. The value goes into HomePageActivity's static wallet_amt,
                    // so other screens see the latest balance too.
                    HomePageActivity.wallet_amt=profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                }
            }
        });
    }
}
