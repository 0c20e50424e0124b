/*
 * Displays a ten-slot lucky wheel labelled 0 to 9, spins it to a winning index supplied by the
 * server, and offers a button that opens ReplaceActivity. onCreate runs init for the toolbar, the
 * Room view model and the button. Next it registers the profile-to-Room and Room-to-toolbar
 * observers, and only then looks up the wheel, fills it with setData and enqueues getRouletteBet.
 * Because the request is enqueued after setData, the wheel always holds its ten items before the
 * server's index arrives to spin it.
 */
package com.pritato.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.Models.ProfileDetailsModal;
import com.pritato.Mvvm.DataViewModel;
import com.pritato.R;
import com.pritato.RoomDatabase.ProfileDetailListTable;
import com.pritato.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class SpinnerGameActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgSpinne;
    LuckyWheelView luckyWheelView;
    RelativeLayout layoutGame;
    TextView toolbarTitle;
    public TextView wallet_balanceToolbar;
    AppCompatButton btnPlayNow;



    TextView starlinemarket;

    private RoomViewModel noteViewModel;
    ProgressBar progressBar;

    private static final float HALF_SECTOR = 4.864865F;
    private static final Random RANDOM = new Random();
    private int degree = 0, degreeOld = 0;
    /**
     * Wheel items, appended by setData. A second call to setData would append another ten items
     * after the first ten.
     */
    List<LuckyItem> data = new ArrayList<>();

    DataViewModel mainViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner_game);

        init();
        mutablelivedata();
        roomdatabase();

        // The wheel is looked up after init and the observers, but before setData, which needs
        // luckyWheelView to exist.
        luckyWheelView = findViewById(R.id.luckyWheel);
        // Touch is disabled, so the user cannot spin the wheel by hand. Only the server result
        // starts a spin.
        luckyWheelView.setTouchEnabled(false);
        setData();
        getRouletteBet();
    }


    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);

        toolbarTitle=toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Roulette Game");
        // Created before mutablelivedata and roomdatabase run, since both observers use
        // noteViewModel.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);

        progressBar = new ProgressBar(SpinnerGameActivity.this);


        btnPlayNow=findViewById(R.id.btnPlayNow);
        btnPlayNow.setOnClickListener(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Adds ten items in index order, so the item at index i is labelled with the digit i. For
     * example, index 7 shows "7". The two colours alternate: even labels get the first colour and
     * odd labels the second.
     */
    public void setData() {
        LuckyItem luckyItem = new LuckyItem();
        luckyItem.topText = "0";
        luckyItem.color = "#24A529";
        data.add(luckyItem);

        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.topText = "1";
        luckyItem1.color = "#F44336";
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.topText = "2";
        luckyItem2.color = "#24A529";
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.topText = "3";
        luckyItem3.color = "#F44336";
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.topText = "4";
        luckyItem4.color = "#24A529";
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.topText = "5";
        luckyItem5.color = "#F44336";
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.topText = "6";
        luckyItem6.color = "#24A529";
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.topText = "7";
        luckyItem7.color = "#F44336";
        data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.topText = "8";
        luckyItem8.color = "#24A529";
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.topText = "9";
        luckyItem9.color = "#F44336";
        data.add(luckyItem9);

        // The wheel receives the list only after all ten items are added. setRound is applied
        // before any spin can begin.
        luckyWheelView.setData(data);
        luckyWheelView.setRound(5);


    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // Each non-empty profile list is stored in Room as one ProfileDetailListTable row. Null or
        // empty emissions are ignored.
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
        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null && profileDetailListTables.size() > 0) {
                    // Reads the first profile of the first stored row into HomePageActivity's
                    // shared wallet_amt. The toolbar shows the raw value with no currency prefix.
                    HomePageActivity.wallet_amt=profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);
                }
            }
        });
    }

     @Override
    public void onClick(View view) {
        // btnPlayNow is the only view registered with this listener. It sends typeId "8" to
        // ReplaceActivity as a string extra.
        switch (view.getId()){
            case R.id.btnPlayNow:
                Intent intent =new Intent(SpinnerGameActivity.this, ReplaceActivity.class);
                intent.putExtra("typeId","8");
                startActivity(intent);
                break;
        }
    }

    private void getRouletteBet() {
        Call<DataResponse> listCall = AppConfig.getRetrofit().create(ApiConfig.class).GetRoulettBet();
        listCall.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // A failed HTTP status or a non-success status leaves the wheel still and shows
                // nothing.
                if (response.isSuccessful()){
                    if (response.body().getStatus().equalsIgnoreCase("success")){
                        // The winning bet arrives as a string and is used directly as the wheel
                        // index. For example, "7" stops on the slot labelled 7, since labels match
                        // indices. Text that is not a number throws NumberFormatException inside
                        // the callback.
                        int winningIndex = Integer.parseInt(response.body().getRoulettwinningbat());
                        luckyWheelView.startLuckyWheelWithTargetIndex(winningIndex);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Uses the application context, so the toast does not depend on this activity's
                // window.
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
