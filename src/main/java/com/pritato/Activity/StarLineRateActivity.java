/*
 * Shows the star line game rates and the user's wallet balance in the toolbar. onCreate runs init,
 * then mutablelivedata, then roomdatabase. init obtains the Room view model, sets up the toolbar
 * and starts the rate request. The rate list comes only from that one Retrofit call, whose
 * callback builds the adapter. The profile list from DataViewModel is written through
 * RoomViewModel and then read back by the Room observer to update the shared wallet amount and the
 * toolbar text.
 */
package com.pritato.Activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritato.AdapterClasses.StarLineRateAdapter;
import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.Models.ProfileDetailsModal;
import com.pritato.Models.StarLineRateModel;
import com.pritato.Mvvm.DataViewModel;
import com.pritato.R;
import com.pritato.RoomDatabase.ProfileDetailListTable;
import com.pritato.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineRateActivity extends AppCompatActivity {


    TextView toolbarTitle;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    StarLineRateAdapter adapter;
    String status;
    /**
     * Starts empty and is replaced by the list from a successful response.
     */
    List<StarLineRateModel> list = new ArrayList<StarLineRateModel>();
    LinearLayoutManager llm;
    DataViewModel mainViewModel;
    private RoomViewModel noteViewModel;
    public TextView wallet_balanceToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_rate);

        init();
        mutablelivedata();
        roomdatabase();
    }

    private void init() {

        // Obtained first because the observers registered in mutablelivedata and roomdatabase,
        // after init returns, both use it.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(getString(R.string.star_game_rate));

        recyclerView = findViewById(R.id.starRateRecycler);
        // The dialog must exist before the next call, because getRateListStarLine shows it right
        // away.
        progressBar = new ProgressBar(this);

        getRateListStarLine();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button and closes this screen. Returning true marks
        // the event as handled.
        onBackPressed();
        return true;
    }

    private void getRateListStarLine() {
        progressBar.showDialog();

        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        api.getStarLineRate().enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The dialog closes on every HTTP response. A non-2xx response leaves the screen
                // unchanged and shows no message.
                progressBar.hideDiaolg();
                if(response.isSuccessful())
                {
                    status = response.body().getStatus();
                    // Only "success", in any letter case, fills the list. Any other status shows a
                    // "List Can't Fetch" toast.
                    if(status.equalsIgnoreCase("success"))
                    {

                       list = response.body().getStarLineRateModels();
                        // A new layout manager and adapter are built for each successful response,
                        // so the screen always reflects the latest body.
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new StarLineRateAdapter(getApplicationContext(),list);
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
                // On a network failure a toast is shown and the dialog is dismissed. The list
                // stays empty or keeps its earlier contents.
                Toast.makeText(getApplicationContext(),"Network Connection Failure",Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    public void mutablelivedata() {

        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModalList) {
                // Only a non-empty profile list is stored, as one ProfileDetailListTable, so a
                // null or empty emission leaves the saved balance untouched.
                if (profileDetailsModalList != null && profileDetailsModalList.size() > 0)
                {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModalList);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });
    }

    /**
     * Reads the stored profile rows back from Room, so the balance shown also reflects whatever
     * mutablelivedata saved.
     */
    public void roomdatabase() {
        //Profile Details List
        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTableList) {
                if (profileDetailListTableList != null && profileDetailListTableList.size() > 0)
                {
                    // Takes the balance from the first row's first profile entry and writes it to
                    // the static HomePageActivity.wallet_amt shared across screens. A balance of
                    // 1200 shows as "₹1200".
                    HomePageActivity.wallet_amt = profileDetailListTableList.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    wallet_balanceToolbar.setText("₹" + HomePageActivity.wallet_amt);
                }
            }
        });

    }
}
