/*
 * Shows the star line market slots and opens the related star line screens. onCreate runs init,
 * then mutablelivedata, then roomdatabase. Both later calls need noteViewModel and the views that
 * init assigns. Market rows come from DataViewModel LiveData and are shown through an adapter that
 * receives onClickListener. A tapped row and the four header links all end in onClick, which picks
 * the next activity by view id. Profile details from DataViewModel are stored through
 * RoomViewModel. The Room observer reads them back to update the shared wallet balance and the
 * toolbar text.
 */
package com.pritato.Activity;

import android.content.Intent;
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

import com.pritato.AdapterClasses.StarLineMarketAdapter;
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

public class StarLineMarketActivity extends AppCompatActivity implements View.OnClickListener {


    private RoomViewModel noteViewModel;
    /**
     * Points at this activity's onClick and is handed to each StarLineMarketAdapter, so taps on
     * row views are handled here.
     */
    View.OnClickListener onClickListener;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    StarLineMarketAdapter adapter;
    /**
     * Starts empty and is replaced wholesale by whichever source delivers markets last. onClick
     * indexes into it with the row position stored in the tapped view's tag.
     */
    List<StarLineMarketModel> list = new ArrayList<StarLineMarketModel>();
    LinearLayoutManager llm;
    TextView starlinemarket,historyStarLineBid,starLineWinningNumberHistory,starLineRate,toolbarTitle;
    DataViewModel mainViewModel;
    String status;
    String bettingTimeStarLine,statusStarLine;
    /**
     * Row index read from the tag of the tapped view, used to look up the market in list.
     */
    int position;
    String marketName = "StarLineGame";
    public TextView wallet_balanceToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_market);

        init();
        mutablelivedata();
        roomdatabase();

        }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Star Line Market");
        // The Room view model is obtained here, in init, because mutablelivedata and roomdatabase
        // run after init and both use it.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        onClickListener = this::onClick;

        progressBar = new ProgressBar(this);
        recyclerView = findViewById(R.id.starLineMarketRecyclerView);
        starlinemarket = findViewById(R.id.starlinemarket);
        historyStarLineBid = findViewById(R.id.historyStarLineBid);
        starLineWinningNumberHistory = findViewById(R.id.starLineWinningNumberHistory);
        starLineRate = findViewById(R.id.starLineRate);
        historyStarLineBid.setOnClickListener(this);
        starLineWinningNumberHistory.setOnClickListener(this);
        starLineRate.setOnClickListener(this);
        // Registering the same onClick through a method reference behaves the same as passing
        // this, as the three lines above do.
        starlinemarket.setOnClickListener(this::onClick);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Loads the market list straight from the API, with the same handling as the chart screen. A
     * non-success status shows a toast instead of a no-data view. A successful response rebuilds
     * the adapter around the fetched list.
     */
    private void getGameList() {
        progressBar.showDialog();
        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        api.getStarLineMarket().enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if(response.isSuccessful()){
                    status = response.body().getStatus();
                    if(status.equalsIgnoreCase("success"))
                    {
                        list = response.body().getStarLineMarketList();
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new StarLineMarketAdapter(getApplicationContext(),list,onClickListener);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"List Can't Fetch",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(),"Network Connection Failure",Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Market rows are recognised by the startLineTopLayout id. The view's tag must hold an
        // Integer, because the cast below fails for any other type. For example, a tag of 2
        // selects list.get(2).
        if(v.getId() == R.id.startLineTopLayout)
        {
            position = (Integer)v.getTag();
          // String.valueOf turns a null market time or status into the text "null" instead of
          // throwing.
          bettingTimeStarLine =  String.valueOf(list.get(position).getMarket_time());
          statusStarLine = String.valueOf(list.get(position).getActive_status());
            // Only an "Active" market opens the category screen. A "Close" market only shows a
            // toast, and any other status does nothing.
            if(list.get(position).getActive_status().equalsIgnoreCase("Active"))
            {
                Intent intent = new Intent(StarLineMarketActivity.this,StarLineCategoryActivity.class);
                // The category screen receives the market time and status under these two extra
                // keys.
                intent.putExtra("bettingTimeStarLine",bettingTimeStarLine);
                intent.putExtra("statusStarLine",statusStarLine);
                startActivity(intent);
            }
            else if(list.get(position).getActive_status().equalsIgnoreCase("Close"))
            {
                Toast.makeText(getApplicationContext(),"Betting Open Coming Soon Please Wait",Toast.LENGTH_LONG).show();
            }
        }
        else if(v.getId() == R.id.historyStarLineBid)
        {
            Intent intent = new Intent(StarLineMarketActivity.this,StarLineTransectionHistoryAcitvity.class);
            startActivity(intent);
        }
        else if(v.getId() == R.id.starLineWinningNumberHistory)
        {
            Intent intent = new Intent(StarLineMarketActivity.this,StarLineWinningHistoryActivity.class);
            startActivity(intent);
        }
        else if(v.getId() == R.id.starLineRate)
        {
            Intent intent = new Intent(StarLineMarketActivity.this,StarLineRateActivity.class);
            startActivity(intent);
        }
        else if(v.getId() == R.id.starlinemarket)
        {
            Intent intent = new Intent(StarLineMarketActivity.this,StarLineChartActivity.class);
            startActivity(intent);
        }
    }


    public void mutablelivedata() {

        // ViewModelProviders.of(this) scopes the view model to this activity, so it is kept across
        // configuration changes.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModalList) {
                // A non-empty profile list is wrapped in one ProfileDetailListTable and inserted.
                // A null or empty list is ignored, so the stored balance is not replaced with
                // nothing.
                if (profileDetailsModalList != null && profileDetailsModalList.size() > 0)
                {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModalList);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });
        // A non-empty market list replaces list and rebuilds the adapter. A null or empty emission
        // keeps the list already shown.
        mainViewModel.getstarlinemarketlist().observe(this, new Observer<List<StarLineMarketModel>>() {
            @Override
            public void onChanged(List<StarLineMarketModel> starLineMarketModelList) {
                if(starLineMarketModelList != null && starLineMarketModelList.size() > 0)
                {
                   list = starLineMarketModelList;
                    llm = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(llm);
                    adapter = new StarLineMarketAdapter(getApplicationContext(),list,onClickListener);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Observes the stored profile rows, which mutablelivedata writes from the network data, and
     * copies the balance into the toolbar.
     */
    public void roomdatabase() {
        //Profile Details List
        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTableList) {
                if (profileDetailListTableList != null && profileDetailListTableList.size() > 0)
                {
                    // The balance comes from the first stored row's first profile entry and is
                    // written to the static HomePageActivity.wallet_amt, which other screens
                    // share. A balance of 250 shows as "₹250".
                    HomePageActivity.wallet_amt = profileDetailListTableList.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    wallet_balanceToolbar.setText("₹" + HomePageActivity.wallet_amt);
                }
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
