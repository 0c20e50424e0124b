/*
 * Presents the star-line game menu, where four images each open ReplaceActivity with a fixed set
 * of extras for one game type. onCreate first reads the betting time and status the caller passed,
 * then wires the toolbar and click listeners. Next it sets up the profile-to-Room and
 * Room-to-toolbar observers, and finally fetches the game number list into the static
 * GameNumberList holder so it can be read elsewhere without intent extras. loadImage can load each
 * game's icon from the server, matched to the images by position in the returned list.
 */
package com.pritato.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.Models.GameListModel;
import com.pritato.Models.ProfileDetailsModal;
import com.pritato.Mvvm.DataViewModel;
import com.pritato.R;
import com.pritato.RoomDatabase.ProfileDetailListTable;
import com.pritato.RoomDatabase.RoomViewModel;
import com.pritato.Utility.GameNumberList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineCategoryActivity extends AppCompatActivity implements View.OnClickListener {



    TextView toolbarTitle;
    public TextView wallet_balanceToolbar;
    /**
     * Read from the launching intent in onCreate and forwarded unchanged to every ReplaceActivity
     * launch. It is null if the caller omitted the extra.
     */
    String bettingTimeStarLine;
    String bettingStatusStartLine;

    /**
     * Sent as the "status" extra on all four launches.
     */
    String status="starLineMarket";

    /**
     * These four images are both the click targets in onClick and the targets for the icons loaded
     * by loadImage.
     */
    ImageView imgSingleDigit,imgSinglePanna,imgDoublePanna,imgTriplePanna;

    List<GameListModel> list;

    TextView starlinemarket;

    DataViewModel mainViewModel;
    private RoomViewModel noteViewModel;


    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_category);


        // The extras are read before init, so the fields are set before any click can forward
        // them.
        Intent intent=getIntent();
        bettingTimeStarLine=intent.getStringExtra("bettingTimeStarLine");
        bettingStatusStartLine=intent.getStringExtra("statusStarLine");
        init();
        mutablelivedata();
        roomdatabase();
        // Started last. It touches no view, only the static GameNumberList and toasts.
        singleDigite();

    }

    public void init(){

        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle=toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Star Line Game");

        // Must exist before mutablelivedata and roomdatabase run, because both observers use it.
        noteViewModel = ViewModelProviders.of(StarLineCategoryActivity.this).get(RoomViewModel.class);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar=new ProgressBar(StarLineCategoryActivity.this);


        imgSingleDigit=findViewById(R.id.imgstarLineSingelDigite);
        imgSinglePanna=findViewById(R.id.imgstarLineSinglePana);
        imgDoublePanna=findViewById(R.id.imgstarLineDoublePana);
        imgTriplePanna=findViewById(R.id.imgstarLineTriplePana);

        // Called only after the four findViewById lookups, since it registers this activity as the
        // click listener on each image.
        find();
    }
    public void find(){
        imgSingleDigit.setOnClickListener(this);
        imgSinglePanna.setOnClickListener(this);
        imgDoublePanna.setOnClickListener(this);
        imgTriplePanna.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every case sends the same eight extra keys. Only typeId, gameId and gameChoiceId differ:
        // single digit sends 3/1/1, single panna 5/3/3, double panna 6/4/4 and triple panna 7/5/5.
        switch (view.getId()){
            case R.id.imgstarLineSingelDigite:
                Intent intent=new Intent(StarLineCategoryActivity.this, ReplaceActivity.class);
                intent.putExtra("typeId","3");
                intent.putExtra("status",status);
                intent.putExtra("bettingTimeStarLine",bettingTimeStarLine);
                // marketId, marketName and marketStatus carry the literal string "Null", not a
                // null reference, so the receiver gets a non-null value.
                intent.putExtra("marketId","Null");
                intent.putExtra("gameId","1");
                intent.putExtra("gameChoiceId","1");
                intent.putExtra("marketName","Null");
                intent.putExtra("marketStatus","Null");
                startActivity(intent);
                break;
            case R.id.imgstarLineSinglePana:
                Intent intent1=new Intent(StarLineCategoryActivity.this,ReplaceActivity.class);
                intent1.putExtra("typeId","5");
                intent1.putExtra("status",status);
                intent1.putExtra("bettingTimeStarLine",bettingTimeStarLine);
                intent1.putExtra("marketId","Null");
                intent1.putExtra("gameId","3");
                intent1.putExtra("gameChoiceId","3");
                intent1.putExtra("marketName","Null");
                intent1.putExtra("marketStatus","Null");
                startActivity(intent1);
                break;

            case R.id.imgstarLineDoublePana:
                Intent intent11=new Intent(StarLineCategoryActivity.this,ReplaceActivity.class);
                intent11.putExtra("typeId","6");
                intent11.putExtra("status",status);
                intent11.putExtra("bettingTimeStarLine",bettingTimeStarLine);
                intent11.putExtra("marketId","Null");
                intent11.putExtra("gameId","4");
                intent11.putExtra("gameChoiceId","4");
                intent11.putExtra("marketName","Null");
                intent11.putExtra("marketStatus","Null");
                startActivity(intent11);
                break;

            case R.id.imgstarLineTriplePana:
                Intent intent111=new Intent(StarLineCategoryActivity.this,ReplaceActivity.class);
                intent111.putExtra("typeId","7");
                intent111.putExtra("status",status);
                intent111.putExtra("bettingTimeStarLine",bettingTimeStarLine);
                intent111.putExtra("marketId","Null");
                intent111.putExtra("gameId","5");
                intent111.putExtra("gameChoiceId","5");
                intent111.putExtra("marketName","Null");
                intent111.putExtra("marketStatus","Null");
                startActivity(intent111);
                break;

        }
    }

    public void loadImage(){
        // The dialog is closed in both callbacks. onResponse closes it first thing, so HTTP errors
        // and non-success statuses also dismiss it.
        progressBar.showDialog();
        Call<DataResponse> call= AppConfig.getRetrofit().create(ApiConfig.class).getGameDetails();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()){

                    if (response.body().getStatus().equalsIgnoreCase("success")){
                        // The response list must hold at least five entries, or get(4) throws
                        // IndexOutOfBoundsException.
                        list=response.body().getGameList();

                        // Each image URL is AppConfig.BASE_URL followed by the icon path. The
                        // positions used (0, 2, 3 and 4) are one less than the gameId sent for the
                        // same image in onClick. For example, single panna has gameId 3 and list
                        // index 2.
                        Glide.with(getApplicationContext())
                                .load(AppConfig.BASE_URL+list.get(0).getGameIcon())
                                .into(imgSingleDigit);

                        Glide.with(getApplicationContext())
                                .load(AppConfig.BASE_URL+list.get(2).getGameIcon())
                                .into(imgSinglePanna);

                        Glide.with(getApplicationContext())
                                .load(AppConfig.BASE_URL+list.get(3).getGameIcon())
                                .into(imgDoublePanna);

                        Glide.with(getApplicationContext())
                                .load(AppConfig.BASE_URL+list.get(4).getGameIcon())
                                .into(imgTriplePanna);


                    }else {
                        Toast.makeText(getApplicationContext(), "Game Not Avialable", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Netwrok Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    public void singleDigite() {
        Call<DataResponse> arrayListCall = AppConfig.getRetrofit().create(ApiConfig.class).getGameNumber();
        arrayListCall.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    // On success the shared number list is replaced. On a non-success status the
                    // previously stored list stays.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        GameNumberList.setGameNumberList(response.body().getNumberList());
                    } else {
                        Toast.makeText(getApplicationContext(), "List Can Not Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Network Conneciton Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // Every non-empty profile list is inserted into Room as one ProfileDetailListTable. Null
        // or empty emissions are skipped.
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
                   // shared wallet_amt. Unlike the other screens, this one shows it with a "₹"
                   // prefix.
                   HomePageActivity.wallet_amt=profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                   wallet_balanceToolbar.setText("₹"+HomePageActivity.wallet_amt);
                }
            }
        });
    }


}
