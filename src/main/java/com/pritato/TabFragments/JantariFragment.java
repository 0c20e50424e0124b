/*
 * Builds a hundred-row bet form and posts it. init fills a list of two-digit numbers and gives
 * JantariAdapter one shared TextWatcher; the adapter records each row's number and amount views in
 * the static jantariViewmodels list. Every edit recomputes the shown total from that list. Submit
 * collects only the rows that have an amount, and openGame adds the member, market and game fields
 * and sends the bet through Retrofit, clearing all fields when the reply is success.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritato.AdapterClasses.JantariAdapter;
import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.Models.JantariViewmodel;
import com.pritato.R;
import com.pritato.Utility.JsonDeserializer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Jantari bet: the numbers 00 to 99, each with its own amount field. The total of all amounts is
 * shown below, and Submit bets every number that has an amount.
 */
public class JantariFragment extends Fragment implements View.OnClickListener {
    /**
     * Filled by JantariAdapter, one entry per row view.
     */
    public static List<JantariViewmodel> jantariViewmodels = new ArrayList<>();
    /**
     * Set by the four-argument constructor and always restored from the arguments in onCreate;
     * marketId, gameId and marketName are sent with every bet.
     */
    String marketId, gameId, marketName, marketStatus;
    /**
     * Sent as GameName, which is what tells this screen's bets apart from others posted to the
     * same call.
     */
    String gameName = "Jantari";
    /**
     * Read from the CustomerDetails preferences each time the view is built; an empty string when
     * no member is stored.
     */
    String memberId;
    View view;
    RecyclerView jantariRecycler;
    TextView jantariTotalAmount;
    Button submitJantari;
    /**
     * Wait dialog shown while a bet request is in flight.
     */
    ProgressBar progressBar;
    JantariAdapter adapter;

    public JantariFragment(String marketId, String gameId, String marketName, String marketStatus) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        // Kept as arguments too, from which the fragment that the system makes again after a
        // rotation or a restore takes them back.
        Bundle arguments = new Bundle();
        // onCreate reads this array back by position, so the order marketId, gameId, marketName,
        // marketStatus must stay the same in both places.
        arguments.putStringArray("market", new String[] {marketId, gameId, marketName, marketStatus});
        setArguments(arguments);
    }

    /**
     * Used by the framework when it recreates the fragment; the fields are then filled in onCreate
     * from the saved arguments.
     */
    public JantariFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after either constructor, so the market fields always come from the arguments.
        String[] market = getArguments().getStringArray("market");
        marketId = market[0];
        gameId = market[1];
        marketName = market[2];
        marketStatus = market[3];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_jantari, container, false);
        SharedPreferences preferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = preferences.getString("CustomerId", "");
        init();
        return view;
    }

    public void init() {
        progressBar = new ProgressBar(getActivity());
        jantariRecycler = view.findViewById(R.id.jantariRecycler);
        jantariTotalAmount = view.findViewById(R.id.jantariTotalAmount);
        submitJantari = view.findViewById(R.id.submitJantari);
        submitJantari.setOnClickListener(this);

        // %02d pads to two digits, so the rows are labelled 00 to 99; for example, 7 becomes 07.
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            numbers.add(String.format("%02d", i));
        }
        // Inside the NestedScrollView the list is not scrolled by itself, so every row is bound
        // once and keeps its own field.
        jantariRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        jantariRecycler.setNestedScrollingEnabled(false);
        // Every row gets the same watcher, so an edit in any row recomputes the total over all
        // rows.
        adapter = new JantariAdapter(getContext(), numbers, textWatcher);
        jantariRecycler.setAdapter(adapter);
    }

    /**
     * Only afterTextChanged acts. It recomputes the whole sum instead of adjusting it, so deleted
     * or replaced digits are counted correctly.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            jantariTotalAmount.setText(String.valueOf(getTotal()));
        }
    };

    /**
     * The sum of all typed amounts; an empty field counts as 0.
     */
    private int getTotal() {
        int total = 0;
        for (JantariViewmodel jantariViewmodel : jantariViewmodels) {
            String amount = jantariViewmodel.getAmount().getText().toString().trim();
            // Blank fields are skipped rather than parsed; for example, rows 03 = 10 and 47 = 25
            // with all others blank give 35.
            if (!amount.isEmpty())
                total += Integer.parseInt(amount);
        }
        return total;
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener in init.
        if (v.getId() == R.id.submitJantari) {
            JsonArray jsonArray = new JsonArray();
            for (JantariViewmodel jantariViewmodel : jantariViewmodels) {
                String amount = jantariViewmodel.getAmount().getText().toString().trim();
                // Blank rows are left out, so a form with two amounts posts two entries, in the
                // order the adapter recorded the rows.
                if (!amount.isEmpty()) {
                    JsonObject jsonOb = new JsonObject();
                    // Taken from the row's label, so it is the padded form such as 03.
                    jsonOb.addProperty("number", jantariViewmodel.getNumber().getText().toString());
                    // The amount is sent as the trimmed text, not as a number.
                    jsonOb.addProperty("amount", amount);
                    jsonArray.add(jsonOb);
                }
            }
            // Nothing is sent when every field is blank.
            if (jsonArray.size() == 0)
                Toast.makeText(getContext(), "Please enter amount", Toast.LENGTH_SHORT).show();
            else
                openGame(jsonArray);
        }
    }

    /**
     * The row entries go under the key openGame, the same key OpenGameFragment uses, and the whole
     * bet goes through setOpenGameDetails.
     */
    public void openGame(JsonArray jsonArray) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("openGame", jsonArray);
        jsonObject.addProperty("MemberId", memberId);
        jsonObject.addProperty("MarketId", marketId);
        jsonObject.addProperty("GameId", gameId);
        // Always sent as Active; the marketStatus field is not part of the request.
        jsonObject.addProperty("status", "Active");
        jsonObject.addProperty("MarketName", marketName);
        jsonObject.addProperty("GameName", gameName);
        // Recomputed from the fields at send time, so it matches the sum of the posted amounts;
        // for example, 10 + 25 sends 35.
        jsonObject.addProperty("totalAmountGame", String.valueOf(getTotal()));

        // The call takes the whole bet as one JSON string.
        final String bet = JsonDeserializer.serializeJson(jsonObject);
        // Both callbacks close the dialog, so it goes away on every outcome.
        progressBar.showDialog();
        ApiConfig apiInterface = AppConfig.getRetrofit().create(ApiConfig.class);
        // enqueue runs the request off the main thread, and Retrofit delivers the callbacks on the
        // main thread, so they can update views and show toasts.
        apiInterface.setOpenGameDetails(bet).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                // A reply that is not 2xx closes the dialog without a message.
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    // The status word is compared without regard to case; anything other than
                    // success or closed is treated as a failed bet.
                    if (status.equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Bet Placed Successfully", Toast.LENGTH_SHORT).show();
                        // Each cleared field runs the watcher, so the total goes back to 0.
                        for (JantariViewmodel jantariViewmodel : jantariViewmodels) {
                            jantariViewmodel.getAmount().setText("");
                        }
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
