/*
 * Lists the markets whose market_type is "delhi", taken from the DataViewModel market list, and
 * opens their games or chart on a tap. init creates a MarketListAdapter over an empty list, with
 * this activity as click listener and HomePageActivity's member_status. mutablelivedata then
 * observes the view model's market list and, on each change, filters it into a new list that
 * becomes both marketList and the adapter's data. onClick reads the row position from the tapped
 * view's tag and looks it up in marketList. Because of that lookup, the field and the adapter must
 * always hold the same list.
 */
package com.pritato.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.AdapterClasses.MarketListAdapter;
import com.pritato.Models.MarketListModel;
import com.pritato.Mvvm.DataViewModel;
import com.pritato.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Gali Deshawar markets: those of the market list whose market_type is "delhi". A row opens
 * GameCategoriesActivity and its Chart link opens ChartActivity, as on home's rows.
 */
public class PlayGaliDeshawarActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    TextView toolbarTitle;
    RelativeLayout wallet;
    RecyclerView recyclerView;
    MarketListAdapter adapter;
    /**
     * Empty until the first observed value, then replaced on each update rather than edited.
     */
    List<MarketListModel> marketList = new ArrayList<>();
    DataViewModel mainViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_gali_deshawar);

        // init() comes first because the observer set up next calls adapter.setData.
        init();
        mutablelivedata();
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
        toolbarTitle.setText("Gali Deshawar");

        recyclerView = findViewById(R.id.galiMarketRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // member_status is read once here: whatever HomePageActivity last loaded, or null if it
        // has not run.
        adapter = new MarketListAdapter(this, marketList, this, HomePageActivity.member_status);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void mutablelivedata() {
        // ViewModelProviders.of(this) scopes the model to this activity, so a recreated activity
        // after a configuration change observes the same instance.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.getMarketlistmodel().observe(this, new Observer<List<MarketListModel>>() {
            @Override
            public void onChanged(@Nullable List<MarketListModel> marketListModelList) {
                // A null value leaves the previous list on screen.
                if (marketListModelList != null) {
                    // A new list each time: onClick indexes the same list the adapter shows.
                    List<MarketListModel> delhiList = new ArrayList<>();
                    for (MarketListModel model : marketListModelList) {
                        // The match ignores case, and the constant comes first so a null
                        // market_type is simply left out; for example, types "Delhi", "mumbai" and
                        // null keep only the first.
                        if ("delhi".equalsIgnoreCase(model.getMarket_type())) {
                            delhiList.add(model);
                        }
                    }
                    marketList = delhiList;
                    adapter.setData(marketList);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.game_list_linear_layout) {
            // The tag is cast to int and used as the row's position in marketList.
            int position = (int) view.getTag();
            String marketId = String.valueOf(marketList.get(position).getMarketId());
            String marketName = String.valueOf(marketList.get(position).getMarketName());
            // String.valueOf turns a null status into "null", which matches none of the branches
            // below, so the tap then does nothing.
            String marketStatus = String.valueOf(marketList.get(position).getMarketActiveStatus());
            // Both "active" and "Close" open the games screen, which receives the status to pass
            // on to its pages.
            if (marketStatus.equalsIgnoreCase("active") || marketStatus.equalsIgnoreCase("Close")) {
                Intent gameLayoutList = new Intent(PlayGaliDeshawarActivity.this, GameCategoriesActivity.class);
                gameLayoutList.putExtra("marketStatus", marketStatus);
                gameLayoutList.putExtra("marketId", marketId);
                gameLayoutList.putExtra("marketName", marketName);
                startActivity(gameLayoutList);
            } else if (marketStatus.equalsIgnoreCase("Betting")) {
                Toast.makeText(getApplicationContext(), "Batting Closed", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.img_graph) {
            int position = (int) view.getTag();
            Intent chartActivity = new Intent(PlayGaliDeshawarActivity.this, ChartActivity.class);
            // The key here is "MarketId", unlike the "marketId" used for the games screen;
            // ChartActivity reads exactly this spelling.
            chartActivity.putExtra("MarketId", String.valueOf(marketList.get(position).getMarketId()));
            startActivity(chartActivity);
        }
    }
}
