/*
 * Shows seven game-type images for one market. When one is tapped, it opens ReplaceActivity with
 * the market's id, game id, name and status, plus a type id and choice number fixed per image. The
 * market values come in through the four-argument constructor, are kept in the arguments bundle
 * and are read back in onCreate, so they survive the fragment being made again. onCreateView
 * inflates the layout, init looks up the images, and find makes this fragment their click
 * listener. loadImage fetches a game list over Retrofit into list and shows a progress dialog
 * until the reply or failure arrives.
 */
package com.pritato.TabFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pritato.Activity.ReplaceActivity;
import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.Models.GameListModel;
import com.pritato.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesGameFragment extends Fragment implements  View.OnClickListener{
    /**
     * Set only by loadImage when the reply is successful and its status reads success.
     */
    List<GameListModel> list;
    String marketId,gameId,marketName;
    ProgressBar progressBar;
    ImageView imgSingleDigit,imgJodiDigit,imgSinglePanna,imgDoublePanna,imgTriplePanna,imgHalfSangam;
    View view;
    /**
     * status is always "market" and goes unchanged into every intent.
     */
    String status="market",marketStatus;
    String gameChoiceId;
    ImageView imgFullSangam;


    public CategoriesGameFragment(String marketId, String gameId, String marketName, String marketStatus) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.marketName= marketName;
        this.marketStatus= marketStatus;
        // Kept as arguments too, from which the fragment that the system makes again after a
        // rotation or a restore takes them back.
        Bundle arguments = new Bundle();
        arguments.putStringArray("market", new String[] {marketId, gameId, marketName, marketStatus});
        setArguments(arguments);
    }

    /**
     * The system uses this constructor when it rebuilds the fragment; the fields are then filled
     * from the arguments in onCreate.
     */
    public CategoriesGameFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The indexes follow the order the constructor stored them in: marketId, gameId,
        // marketName, marketStatus. Changing one side means changing both.
        String[] market = getArguments().getStringArray("market");
        marketId = market[0];
        gameId = market[1];
        marketName = market[2];
        marketStatus = market[3];
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        view= inflater.inflate(R.layout.fragment_categories_game, container, false);
        // init reads view, so it must run after the inflate has assigned it.
        init();
        return view;
    }

    public void init(){
        // The app's own ProgressBar dialog, shown and hidden by loadImage.
        progressBar= new ProgressBar(getActivity());
        imgSingleDigit = view.findViewById(R.id.imgSingleDigit);
        imgJodiDigit = view.findViewById(R.id.imgJodiDigit);
        imgSinglePanna = view.findViewById(R.id.imgSinglePanna);
        imgDoublePanna = view.findViewById(R.id.imgDoublePanna);
        imgTriplePanna = view.findViewById(R.id.imgTriplePanna);
        imgHalfSangam = view.findViewById(R.id.imgHalfSangam);
        imgFullSangam = view.findViewById(R.id.imgFullSangam);
        // Listeners are attached only after every image is found; calling find earlier would hit
        // null fields.
        find();
    }

    public void find(){
        imgSingleDigit.setOnClickListener(this);
        imgJodiDigit.setOnClickListener(this);
        imgSinglePanna.setOnClickListener(this);
        imgDoublePanna.setOnClickListener(this);
        imgTriplePanna.setOnClickListener(this);
        imgHalfSangam.setOnClickListener(this);
        imgFullSangam.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Each image maps to a typeId string and a gameChoiceId int. Single digit is 3/1, jodi
        // 4/2, single panna 5/3, double panna 6/4, triple panna 7/5, half sangam 9/6 and full
        // sangam 10/7. For example, tapping the jodi image sends typeId "4" and gameChoiceId 2.
        switch (view.getId()){
            case R.id.imgSingleDigit:
                Intent intent = new Intent(getActivity(), ReplaceActivity.class);
                // typeId goes in as a String while gameChoiceId goes in as an int, so the receiver
                // must read them with getStringExtra and getIntExtra respectively.
                intent.putExtra("typeId", "3");
                intent.putExtra("marketId", marketId);
                intent.putExtra("gameId", gameId);
                intent.putExtra("gameChoiceId", 1);
                // gameicon is always sent as an empty string from every image.
                intent.putExtra("gameicon", "");
                intent.putExtra("marketName", marketName);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("status", status);
                startActivity(intent);
                break;

            case R.id.imgJodiDigit:
                Intent intent1 = new Intent(getActivity(), ReplaceActivity.class);
                intent1.putExtra("typeId", "4");
                intent1.putExtra("marketId", marketId);
                intent1.putExtra("gameId", gameId);
                intent1.putExtra("gameChoiceId", 2);
                intent1.putExtra("gameicon", "");
                intent1.putExtra("marketName", marketName);
                intent1.putExtra("marketStatus", marketStatus);
                intent1.putExtra("status", status);
                startActivity(intent1);

                break;

            case R.id.imgSinglePanna:
                Intent intent2 = new Intent(getActivity(), ReplaceActivity.class);
                intent2.putExtra("typeId", "5");
                intent2.putExtra("marketId", marketId);
                intent2.putExtra("gameId", gameId);
                intent2.putExtra("gameChoiceId", 3);
                intent2.putExtra("gameicon", "");
                intent2.putExtra("marketName", marketName);
                intent2.putExtra("marketStatus", marketStatus);
                intent2.putExtra("status", status);
                startActivity(intent2);
                break;

            case R.id.imgDoublePanna:
                Intent intent3 = new Intent(getActivity(), ReplaceActivity.class);
                intent3.putExtra("typeId", "6");
                intent3.putExtra("marketId", marketId);
                intent3.putExtra("gameId", gameId);
                intent3.putExtra("gameChoiceId", 4);
                intent3.putExtra("gameicon", "");
                intent3.putExtra("marketName", marketName);
                intent3.putExtra("marketStatus", marketStatus);
                intent3.putExtra("status", status);
                startActivity(intent3);

                break;

            case R.id.imgTriplePanna:
                Intent intent4 = new Intent(getActivity(), ReplaceActivity.class);
                intent4.putExtra("typeId", "7");
                intent4.putExtra("marketId", marketId);
                intent4.putExtra("gameId", gameId);
                intent4.putExtra("gameChoiceId", 5);
                intent4.putExtra("gameicon", "");
                intent4.putExtra("marketName", marketName);
                intent4.putExtra("marketStatus", marketStatus);
                intent4.putExtra("status", status);
                startActivity(intent4);
                break;

            case R.id.imgHalfSangam:
                Intent intent5 = new Intent(getActivity(), ReplaceActivity.class);
                intent5.putExtra("typeId", "9");
                intent5.putExtra("marketId", marketId);
                intent5.putExtra("gameId", gameId);
                intent5.putExtra("gameChoiceId", 6);
                intent5.putExtra("gameicon", "");
                intent5.putExtra("marketName", marketName);
                intent5.putExtra("marketStatus", marketStatus);
                intent5.putExtra("status", status);
                startActivity(intent5);
                break;

            case R.id.imgFullSangam:
                Intent intent6 = new Intent(getActivity(), ReplaceActivity.class);
                intent6.putExtra("typeId", "10");
                intent6.putExtra("marketId", marketId);
                intent6.putExtra("gameId", gameId);
                intent6.putExtra("gameChoiceId", 7);
                intent6.putExtra("gameicon", "");
                intent6.putExtra("marketName", marketName);
                intent6.putExtra("marketStatus", marketStatus);
                intent6.putExtra("status", status);
                startActivity(intent6);
                break;

        }
    }

    /**
     * Starts an asynchronous request; Retrofit calls back onResponse or onFailure later.
     */
    public void loadImage(){
        progressBar.showDialog();
        Call<DataResponse> call = AppConfig.getRetrofit().create(ApiConfig.class).getGameDetails();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The dialog is hidden on the success path, the error-status path and the failure
                // path.
                if (response.isSuccessful()) {
                    progressBar.hideDiaolg();
                    // The status is compared ignoring case, so "SUCCESS" also counts. Any other
                    // status leaves list unchanged and shows a toast.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        list = response.body().getGameList();
                    } else {
                        Toast.makeText(getActivity(), "Game Not Avialable", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    progressBar.hideDiaolg();
                    Toast.makeText(getActivity(), "Game Not Avialable", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Reached when the request could not be made or its reply could not be read,
                // rather than on an HTTP error status.
                Toast.makeText(getActivity(), "Netwrok Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });

    }

}
