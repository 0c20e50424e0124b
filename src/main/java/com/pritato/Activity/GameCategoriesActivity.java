/*
 * Loads the game tabs of one market and builds a swipeable pager with a page per game. onCreate
 * reads the market id, name and status from the intent, and init sets up the toolbar titled with
 * the name before calling getTabGameList. On a success answer, getTabGameList builds MyAdapter
 * from the returned TabGameList entries and the three market values and sets it on the ViewPager.
 * It then binds the TabLayout to that pager. Any other answer with a body ends in a toast.
 */
package com.pritato.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pritato.AdapterClasses.MyAdapter;
import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.Models.TabGameList;
import com.pritato.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The games of one market as tabs: the market's TabGameList from the server, shown through
 * MyAdapter. Extras: marketId, marketName, marketStatus.
 */
public class GameCategoriesActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView toolbarTitle;
    RelativeLayout wallet;
    TabLayout tabLayout;
    ViewPager viewPager;
    ProgressBar progressBar;
    MyAdapter adapter;
    /**
     * Starts empty and is replaced with the server's list, not filled item by item.
     */
    List<TabGameList> list = new ArrayList<>();
    String marketId, marketName, marketStatus, status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_categories);

        marketId = getIntent().getStringExtra("marketId");
        marketName = getIntent().getStringExtra("marketName");
        marketStatus = getIntent().getStringExtra("marketStatus");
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
        wallet.setVisibility(View.GONE);
        // A missing marketName extra is null, and TextView shows null text as empty, so the title
        // is then blank.
        toolbarTitle.setText(marketName);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        progressBar = new ProgressBar(this);
        // init() must run after the three extras are read, because the request and the later
        // adapter use them.
        getTabGameList();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void getTabGameList() {
        progressBar.showDialog();

        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        api.getTabGameList(marketId).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The dialog closes on any server answer; an unsuccessful HTTP status then does
                // nothing more, not even a toast.
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // Unlike the chart screen, an empty list passes this check and yields a pager
                    // with zero pages; only a null list or a status other than success shows the
                    // toast.
                    if (status.equalsIgnoreCase("success") && response.body().getTabGameList() != null) {
                        list = response.body().getTabGameList();
                        // The page count is taken from list.size() now and is passed next to the
                        // list itself, so the two agree at creation.
                        adapter = new MyAdapter(GameCategoriesActivity.this, getSupportFragmentManager(), list.size(), list,
                                marketId, marketName, marketStatus);
                        viewPager.setAdapter(adapter);
                        // The tabs are built from the pager's adapter, so this call comes after
                        // setAdapter.
                        tabLayout.setupWithViewPager(viewPager);
                    } else {
                        Toast.makeText(getApplicationContext(), "List Can't Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // A transport failure shows a toast and leaves the pager without an adapter.
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }
}
