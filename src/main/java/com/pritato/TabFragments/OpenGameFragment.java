/*
 * Keeps a list of numbers, one points value shared by all of them, and a total in step. Adding a
 * number, deleting a row and editing the points all go through refresh, which recomputes the total
 * as points times count and hands the list and points to OpenGameListAdapter. The adapter's delete
 * buttons report back to onClick with the row position as their tag. Submit needs at least one
 * number and some points; openGame then builds the JSON bet, posts it through Retrofit and empties
 * the list when the reply is success.
 */
package com.pritato.TabFragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritato.AdapterClasses.OpenGameListAdapter;
import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.Models.GameNumberModel;
import com.pritato.R;
import com.pritato.Utility.JsonDeserializer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Open game bet: numbers are typed and added to a list one by one, all with the same points. The
 * total is the points times the count of numbers.
 */
public class OpenGameFragment extends Fragment implements View.OnClickListener {
    String marketId, gameId, marketName, marketStatus;
    /**
     * Sent as GameName, which is what tells this screen's bets apart from others posted to the
     * same call.
     */
    String gameName = "Open Game";
    String memberId;
    /**
     * Written only by refresh: amount holds the trimmed points text, or - when the field is blank,
     * and totalAmountGame holds the product as text; openGame sends both.
     */
    String amount = "-", totalAmountGame = "0";
    View view;
    EditText edtOpenGameNumber, edtOpenGamePoints;
    Button addOpenGameNumber, submitOpenGame;
    TextView openGameTotal;
    RecyclerView openGameRecycler;
    OpenGameListAdapter adapter;
    /**
     * The numbers added so far, in the order they were added; refresh hands the adapter this same
     * list after every change.
     */
    List<GameNumberModel> list = new ArrayList<>();
    ProgressBar progressBar;

    public OpenGameFragment(String marketId, String gameId, String marketName, String marketStatus) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        // Kept as arguments too, from which the fragment that the system makes again after a
        // rotation or a restore takes them back.
        Bundle arguments = new Bundle();
        // onCreate reads this array back by position, so the order marketId, gameId, marketName,
        // marketStatus must match in both places.
        arguments.putStringArray("market", new String[] {marketId, gameId, marketName, marketStatus});
        setArguments(arguments);
    }

    /**
     * Used by the framework on recreation; onCreate fills the fields from the saved arguments.
     */
    public OpenGameFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] market = getArguments().getStringArray("market");
        marketId = market[0];
        gameId = market[1];
        marketName = market[2];
        marketStatus = market[3];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_open_game, container, false);
        SharedPreferences preferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // An empty string when no member is stored in CustomerDetails.
        memberId = preferences.getString("CustomerId", "");
        init();
        return view;
    }

    public void init() {
        progressBar = new ProgressBar(getActivity());
        edtOpenGameNumber = view.findViewById(R.id.edtOpenGameNumber);
        edtOpenGamePoints = view.findViewById(R.id.edtOpenGamePoints);
        addOpenGameNumber = view.findViewById(R.id.addOpenGameNumber);
        submitOpenGame = view.findViewById(R.id.submitOpenGame);
        openGameTotal = view.findViewById(R.id.openGameTotal);
        openGameRecycler = view.findViewById(R.id.openGameRecycler);
        openGameRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets this fragment, whose onClick handles the rows' deleteMultiList buttons.
        adapter = new OpenGameListAdapter(list, getContext(), this);
        openGameRecycler.setAdapter(adapter);
        addOpenGameNumber.setOnClickListener(this);
        submitOpenGame.setOnClickListener(this);

        // Every edit of the points reruns refresh, so the total and the amount shown on each row
        // follow the typing.
        edtOpenGamePoints.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
    }

    /**
     * Shows the list with the current points and the total. "-" tells the list adapter that no
     * points are set.
     */
    public void refresh() {
        amount = edtOpenGamePoints.getText().toString().trim();
        // Blank points are not parsed: the total shows 0 and the adapter receives the - marker.
        if (amount.isEmpty()) {
            amount = "-";
            totalAmountGame = "0";
        } else {
            // For example, points 10 with numbers 123 and 456 give 20, and 10 after one of them is
            // deleted.
            totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
        }
        openGameTotal.setText(totalAmountGame);
        // Runs after the total is set, so the adapter always sees the list as it stands after any
        // add or delete.
        adapter.setData(list, amount);
    }

    @Override
    public void onClick(View v) {
        // The number is checked first, then the points; a number is added only when both are
        // filled in.
        if (v.getId() == R.id.addOpenGameNumber) {
            String number = edtOpenGameNumber.getText().toString().trim();
            if (number.isEmpty()) {
                edtOpenGameNumber.setError("Please enter number");
            } else if (edtOpenGamePoints.getText().toString().trim().isEmpty()) {
                edtOpenGamePoints.setError("Please enter amount");
            } else {
                // Numbers are kept as typed, and the same number may be added more than once.
                list.add(new GameNumberModel(number));
                // Only the number field is cleared; the points stay for the next number.
                edtOpenGameNumber.setText("");
                refresh();
            }
        } else if (v.getId() == R.id.submitOpenGame) {
            if (list.size() <= 0) {
                Toast.makeText(getContext(), "Please add number for betting", Toast.LENGTH_SHORT).show();
            } else if (edtOpenGamePoints.getText().toString().trim().isEmpty()) {
                edtOpenGamePoints.setError("Please enter amount");
            } else {
                openGame();
            }
        } else if (v.getId() == R.id.deleteMultiList) {
            // The row's tag holds its position in the list.
            int position = (int) v.getTag();
            // The cast to a primitive int selects remove by index, not by value; the refresh that
            // follows rebinds the rows, so the remaining rows get their new positions.
            list.remove(position);
            refresh();
        }
    }

    public void openGame() {
        // Runs first so the posted amount and total are read from the fields as they are at this
        // moment.
        refresh();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject jsonOb = new JsonObject();
            jsonOb.addProperty("number", list.get(i).getNumber());
            // Every number carries the same amount, the shared points text.
            jsonOb.addProperty("amount", amount);
            jsonArray.add(jsonOb);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("openGame", jsonArray);
        jsonObject.addProperty("MemberId", memberId);
        jsonObject.addProperty("MarketId", marketId);
        jsonObject.addProperty("GameId", gameId);
        jsonObject.addProperty("status", "Active");
        jsonObject.addProperty("MarketName", marketName);
        jsonObject.addProperty("GameName", gameName);
        // Points times count, as refresh computed it; for example, 10 points on one remaining
        // number sends 10.
        jsonObject.addProperty("totalAmountGame", totalAmountGame);

        final String bet = JsonDeserializer.serializeJson(jsonObject);
        progressBar.showDialog();
        ApiConfig apiInterface = AppConfig.getRetrofit().create(ApiConfig.class);
        apiInterface.setOpenGameDetails(bet).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Closed first on every reply, whatever its status.
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Bet Placed Successfully", Toast.LENGTH_SHORT).show();
                        // Emptied before the points are cleared, so the refresh triggered by the
                        // watcher sees no numbers.
                        list.clear();
                        // Clearing the points runs the watcher, which empties the shown list
                        // and the total.
                        edtOpenGamePoints.setText("");
                    } else if (status.equalsIgnoreCase("closed")) {
                        Toast.makeText(getContext(), "Market Betting closed", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "Bet Failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }
}
