/*
 * Shows a form for placing single-digit bets on a market. The user picks numbers in a searchable
 * dialog, enters one stake that applies to each number, and submits. Picked numbers are kept in
 * the shared field `list`, which the dialog's NumberListAdapter and the on-screen
 * OpenGameListAdapter both show, and each change sets totalAmountGame to the stake times the
 * number count. The DataViewModel observers supply the number catalogue, the betting limits, the
 * betting status and the wallet balance. singleValidation checks all of these and then calls
 * openGame for regular markets or openGameStartLine for star-line markets; each posts a JSON body
 * through Retrofit.
 */
package com.pritato.BettingFramgnet;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritato.Activity.HomePageActivity;
import com.pritato.AdapterClasses.NumberListAdapter;
import com.pritato.AdapterClasses.OpenGameListAdapter;
import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.AdminDetaisModel;
import com.pritato.Models.DataResponse;
import com.pritato.Models.GameNumberModel;
import com.pritato.Models.ProfileDetailsModal;
import com.pritato.Mvvm.DataViewModel;
import com.pritato.Mvvm.FetchDataRepository;
import com.pritato.R;
import com.pritato.RoomDatabase.ProfileDetailListTable;
import com.pritato.RoomDatabase.RoomViewModel;
import com.pritato.Utility.JsonDeserializer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick serves the fragment's own buttons and the rows of both adapters, telling them apart
 * by view id.
 */
public class SingleDigitFragment extends Fragment implements View.OnClickListener {
    private RoomViewModel noteViewModel;
    EditText edtSinglePoints;
    ImageView titleicon, successIconWithdraw;
    AutoCompleteTextView edt_SingleDigits;
    RecyclerView game_list_recycler;
    TextView todayDateSingleDigite, openGameTotalAmount, SingleDigitetextView, submitSingleDigite;
    RelativeLayout ralativeLayoutGroupViewSingleDigite;
    LinearLayout parentSingleDigiteLayout;
    CardView successdialog, successSingleDigiteBat;
    Dialog dialog;
    Button done;
    /**
     * The constructor fills marketId, marketName, marketStatus, status and bettingTimeStarLine,
     * and they decide which screen parts are enabled and which request is sent.
     */
    String marketId, gameId, gameChoiceId, betPointString, betNumberString, marketName, marketStatus, status, bettingTimeStarLine;
    /**
     * bettype stays empty until a radio button is checked, and singleValidation blocks a
     * regular-market bet while it is empty.
     */
    String bettype = "", totalAmountGame, number = "";
    TextView okSingleDigit;
    NumberListAdapter numberListAdapter;
    View view;
    MediaPlayer mediaPlayer;
    RadioButton open, close;
    RadioGroup radioGroup;
    public TextView wallet_balanceToolbar;
    RelativeLayout scrollview;
    String gameName = "SingleDigit";
    TextView toolbarTitle;
    String memberId;
    /**
     * Full number catalogue from getsingledigit, handed to NumberListAdapter as the searchable
     * source.
     */
    List<GameNumberModel> gameNumberModels = new ArrayList<>();
    LinearLayoutManager llm;
    List<Integer> numberarrray = new ArrayList<>();
    OpenGameListAdapter adapter;
    JsonArray jsonArray = new JsonArray();
    List<String> listNumberSingleDigite;
    DataViewModel mainViewModel;
    /**
     * Stake text as typed, or "-" when the field is empty or nothing is selected; it goes to the
     * adapter for display and into every bet entry sent.
     */
    String amount = "0";
    JsonObject jsonObject = new JsonObject();
    /**
     * Current selection, replaced by the dialog adapter's selected items on each row tap and
     * shortened by delete taps.
     */
    List<GameNumberModel> list = new ArrayList<>();
    /**
     * Both limits stay 0 until the admin details parse, so until then the maximum check in
     * singleValidation rejects every positive stake.
     */
    int minimumbettingamount = 0;
    String lastsearchtext = "";
    int maximumbettingamount = 0;
    /**
     * Copied from the first profile entry; only "Active", in any letter case, lets
     * singleValidation go on.
     */
    String bettingstatus = "";
    View.OnClickListener onClickListener;
    ProgressBar progressBar;
    /**
     * True until showDialog has built the dialog once; later taps on the number field reuse that
     * dialog.
     */
    boolean isfirst = true;

    /**
     * Keeps the seven values in fields and also in one string array under "game", in an order that
     * onCreate reads back by index.
     */
    public SingleDigitFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus,
                               String status, String bettingTimeStarLine) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.gameChoiceId = gameChoiceId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        this.status = status;
        this.bettingTimeStarLine = bettingTimeStarLine;

        // Kept as arguments too, from which the fragment that the system makes again after a
        // rotation or a restore takes them back.
        Bundle arguments = new Bundle();
        arguments.putStringArray("game", new String[] {marketId, gameId, gameChoiceId, marketName, marketStatus, status, bettingTimeStarLine});
        setArguments(arguments);
    }

    /**
     * Used when the system recreates the fragment; the values then come only from the arguments
     * saved by the other constructor.
     */
    public SingleDigitFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The indices 0 to 6 must match the order in which the seven-argument constructor packs
        // the array.
        String[] game = getArguments().getStringArray("game");
        marketId = game[0];
        gameId = game[1];
        gameChoiceId = game[2];
        marketName = game[3];
        marketStatus = game[4];
        status = game[5];
        bettingTimeStarLine = game[6];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_single_digit, container, false);

        // An empty string is used when no customer id is stored, and that value is sent as
        // MemberId.
        SharedPreferences preferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = preferences.getString("CustomerId", "");
        onClickListener = this;
        init();
        // Star-line bets have no open/close choice, so the radio group is hidden, and the
        // star-line request never reads bettype.
        if (status.equalsIgnoreCase("starLineMarket"))
            ralativeLayoutGroupViewSingleDigite.setVisibility(View.GONE);
        // Runs after init because the wallet observer writes into wallet_balanceToolbar, which
        // init looks up.
        mutablelivedata();
        Calendar c = Calendar.getInstance();
        // FULL style gives the long date in the device locale, with weekday and month name.
        DateFormat df = DateFormat.getDateInstance(DateFormat.FULL);
        String formattedDate = df.format(c.getTime());
        todayDateSingleDigite.setText(formattedDate);

        return view;
    }

    /**
     * Looks up the views, wires the listeners and attaches the selection adapter to the same list
     * object the click handlers update.
     */
    public void init() {
        successIconWithdraw = view.findViewById(R.id.successIconWithdraw);
        progressBar = new ProgressBar(getActivity());
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(gameName);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Scoped to this fragment, and used only to store the profile details that the profile
        // observer receives.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);

        scrollview = view.findViewById(R.id.scrollview);
        game_list_recycler = view.findViewById(R.id.game_list_recycler);

        SingleDigitetextView = view.findViewById(R.id.SingleDigitetextView);
        SingleDigitetextView.setOnClickListener(this::onClick);
        edtSinglePoints = view.findViewById(R.id.edtSinglePoints);
        openGameTotalAmount = view.findViewById(R.id.openGameTotalAmount);
        todayDateSingleDigite = view.findViewById(R.id.todayDateSingleDigite);
        radioGroup = view.findViewById(R.id.radioGroupSingleDigite);
        open = view.findViewById(R.id.radioBtnOpenSingleDigite);
        close = view.findViewById(R.id.radioBtnCloseSingleDigite);
        submitSingleDigite = view.findViewById(R.id.submitSingleDigite);
        parentSingleDigiteLayout = view.findViewById(R.id.parentSingleDigite);
        successSingleDigiteBat = view.findViewById(R.id.successSingleDigiteBat);
        done = view.findViewById(R.id.succesBtnSingleDigite);
        ralativeLayoutGroupViewSingleDigite = view.findViewById(R.id.ralativeLayoutGroupViewSingleDigite);
        // Usually empty at this point; singleValidation reads the field again at submit time.
        betPointString = edtSinglePoints.getText().toString().trim();

        submitSingleDigite.setOnClickListener(this);
        done.setOnClickListener(this);
        titleicon = view.findViewById(R.id.titleicon);

        llm = new LinearLayoutManager(getContext());
        game_list_recycler.setLayoutManager(llm);
        // The adapter starts with the field's list object, and later replacements of `list` reach
        // it only through setData.
        adapter = new OpenGameListAdapter(list, getContext(), onClickListener);
        game_list_recycler.setAdapter(adapter);
        game_list_recycler.setNestedScrollingEnabled(false);
        adapter.notifyDataSetChanged();

        // In a market whose status is "Close", only the Close bet type can be chosen.
        if (marketStatus.equalsIgnoreCase("Close"))
            open.setEnabled(false);
        edtSinglePoints.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty stake resets the total; for example "25" with 3 numbers selected
                // gives "75" in openGameTotalAmount.
                if (!s.toString().isEmpty()) {
                    amount = s.toString();
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    openGameTotalAmount.setText(totalAmountGame);

                    if (!s.toString().equalsIgnoreCase("amount")) {
                        // The selection view is refreshed only when something is selected, so the
                        // new stake shows beside each number.
                        if (list.size() > 0) {
                            adapter.setData(list, s.toString());
                        }

                    }
                } else {
                    // Clearing the field shows "-" as each row's amount and a total of 0, and "-"
                    // is also what a bet entry would carry.
                    amount = "-";
                    adapter.setData(list, amount);
                    openGameTotalAmount.setText("0");
                }

            }
        });
        // Maps the checked button to bettype; any id other than the Open button gives "Close".
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.radioBtnOpenSingleDigite) {
                    bettype = "Open";
                } else {
                    bettype = "Close";
                }
            }

        });
    }

    /**
     * Gets the fragment-scoped DataViewModel and registers four observers bound to the view
     * lifecycle; it is called again after a successful bet so profile and wallet data refresh.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Stores the profile list in Room, takes the first entry's wallet balance and
                // betting status, and publishes the balance to FetchDataRepository.walletbalance.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                    HomePageActivity.wallet_amt = profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();
                    bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                    FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);
                }
            }
        });
        mainViewModel.getsingledigit().observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> gameNumberModels1) {
                // A null list is ignored, so the last catalogue received stays in use.
                if (gameNumberModels1 != null) {
                    gameNumberModels = gameNumberModels1;
                }
            }
        });

        // This observer is tied to the fragment view, so it is removed when the view is destroyed.
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    // If either value fails to parse, the exception is swallowed and the limits
                    // keep their earlier values, which are 0 at first.
                    try {

                        minimumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                        maximumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());


                    } catch (Exception e) {
                    }
                }
            }
        });
        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Prefixes the balance with a currency sign in the toolbar; null updates leave the
                // old text.
                if (s != null) {
                    wallet_balanceToolbar.setText("\u20B9" + s);

                }
            }
        });
    }

    /**
     * Runs the checks in order and stops at the first one that fails with a message. Only when all
     * pass does it send by market type. Example: stake "50", limits 10 and 5000, 4 numbers and
     * total 200 need a wallet balance of at least 200.
     */
    public void singleValidation() {

        // Parsed before any check, from the static balance that the profile observer last set.
        int intamountwallet = Integer.parseInt(HomePageActivity.wallet_amt);

        betPointString = edtSinglePoints.getText().toString().trim();
        betNumberString = SingleDigitetextView.getText().toString().trim();
        if (list.size() <= 0) {
            Toast.makeText(getContext(), "Please select number for betting", Toast.LENGTH_SHORT).show();
        } else if (!bettingstatus.equalsIgnoreCase("Active")) {
            Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();

        } else if (betPointString.isEmpty()) {
            edtSinglePoints.setError("Please enter amount");
        } else if (Integer.parseInt(betPointString) <= 0) {
            Toast.makeText(getContext(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(betPointString) < minimumbettingamount) {
            Toast.makeText(getContext(), "Minimum betting amount is " + minimumbettingamount, Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(betPointString) > maximumbettingamount) {
            Toast.makeText(getContext(), "maximum betting amount is " + maximumbettingamount, Toast.LENGTH_SHORT).show();
        } else if (!(Integer.parseInt(totalAmountGame) <= intamountwallet)) {
            Toast.makeText(getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
        } else {
            // A status other than "market" or "starLineMarket" passes every check yet sends
            // nothing.
            if (status.equalsIgnoreCase("market")) {
                if (bettype.isEmpty())
                    Toast.makeText(getContext(), "Please choose betting type", Toast.LENGTH_SHORT).show();
                else
                    openGame();
            } else if (status.equalsIgnoreCase("starLineMarket"))
                openGameStartLine();
        }

    }

    /**
     * Builds the search dialog at a fixed 1000 by 1300 pixel size and binds its list to the shared
     * selection.
     */
    public void showDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.searchble_spinnerview_dialog);
        dialog.getWindow().setLayout(1000, 1300);
        dialog.show();
        EditText editSearch = dialog.findViewById(R.id.editSearch);
        TextView ok = dialog.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okSingleDigit = dialog.findViewById(R.id.okSingleDigit);
        // Routed through onClick, whose okSingleDigit branch dismisses the dialog.
        okSingleDigit.setOnClickListener(this);
        // Restores the last search text before the watcher is attached, so restoring it does not
        // run the filter.
        editSearch.setText(lastsearchtext);
        RecyclerView searchList = dialog.findViewById(R.id.searchList);
        // Gets the catalogue, the shared selection and this fragment as click listener, so row
        // taps arrive in onClick as layout_Selection.
        numberListAdapter = new NumberListAdapter(getActivity(), gameNumberModels, list, onClickListener);
        searchList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        searchList.setAdapter(numberListAdapter);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saved so the search text is restored if the dialog is rebuilt.
                lastsearchtext = s.toString();
                numberListAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Later taps on the number field reuse this dialog through dialog.show.
        isfirst = false;

    }


    /**
     * Turns the dialog adapter's selected numbers into one entry each, all with the same amount,
     * and posts them with the market fields through setOpenGameDetails.
     */
    public void openGame() {

        try {
            // This local list hides the field and is taken fresh from the dialog adapter.
            List<GameNumberModel> list = numberListAdapter.getallSelectedItem();
            // start from an empty bet list so a retried submit does not resend earlier entries
            jsonArray = new JsonArray();
            for (int i = 0; i < list.size(); i++) {
                JsonObject jsonOb = new JsonObject();
                jsonOb.addProperty("number", list.get(i).getNumber());
                jsonOb.addProperty("amount", amount);
                jsonArray.add(jsonOb);

            }
            // jsonObject is a field reused on every submit; Gson's add and addProperty replace a
            // key that already exists.
            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId", memberId);
            jsonObject.addProperty("MarketId", marketId);
            // GameId and GamechoiceId are sent as "1" whatever values the constructor received.
            jsonObject.addProperty("GameId", "1");
            jsonObject.addProperty("GamechoiceId", "1");
            jsonObject.addProperty("status", "Active");
            jsonObject.addProperty("MarketName", marketName);
            jsonObject.addProperty("GameName", gameName);
            jsonObject.addProperty("BetType", bettype);
            jsonObject.addProperty("totalAmountGame", totalAmountGame);

            // The whole request is sent as a single serialized string.
            final String bet = JsonDeserializer.serializeJson(jsonObject);
            progressBar.showDialog();
            ApiConfig apiInterface = AppConfig.getRetrofit().create(ApiConfig.class);
            // Retrofit runs the call in the background and, on Android, calls these callbacks on
            // the main thread.
            apiInterface.setOpenGameDetails(bet).enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                    if (response.isSuccessful() && response.body() != null) {
                        progressBar.hideDiaolg();
                        DataResponse dataResponse = response.body();
                        String status = dataResponse.getStatus();
                        // On success the observers reload, the success card replaces the form and
                        // a sound plays; the done button's listener is replaced so it also stops
                        // and releases the player.
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                            mutablelivedata();
                            successSingleDigiteBat.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    successSingleDigiteBat.setVisibility(View.GONE);
                                    getActivity().finish();
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                }
                            });
                        } else if (status.equalsIgnoreCase("closed")) {
                            Toast.makeText(getContext(), "Market Betting closed", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressBar.hideDiaolg();
                        Toast.makeText(getContext(), "No Bet", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    // On network failure the progress dialog is hidden and the form stays as it
                    // was, so the user can submit again.
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only printed, and no
            // message is shown.
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {

        // Each branch matches a view id from the layout, the dialog or an adapter row.
        if (v.getId() == R.id.submitSingleDigite) {
            singleValidation();
        } else if (v.getId() == R.id.succesBtnSingleDigite) {
            successSingleDigiteBat.setVisibility(View.GONE);
            getActivity().finish();
        } else if (v.getId() == R.id.SingleDigitetextView) {
            // The first tap builds the dialog; later taps show it again and give the adapter the
            // current catalogue and selection.
            if (isfirst) {
                showDialog();
            } else {
                dialog.show();
                numberListAdapter.setData(gameNumberModels, list);

            }

        } else if (v.getId() == R.id.layout_Selection) {

            // The row's tag is read as its position in the dialog adapter.
            int position = (int) v.getTag();
            numberListAdapter.setselected(position);
            // Replaces the selection and sets a new total; for example stake "20" with 3 selected
            // gives "60", and an empty selection gives a total of 0.
            list = numberListAdapter.getallSelectedItem();
            amount = edtSinglePoints.getText().toString();
            if (amount.isEmpty()) {
                amount = "-";
            } else {
                if (list.size() > 0) {
                    totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    openGameTotalAmount.setText(totalAmountGame);
                } else {
                    amount = "-";
                    openGameTotalAmount.setText("0");
                }
            }
            // Refreshes the on-screen selection with the new list and amount, including the "-"
            // cases.
            adapter.setData(list, amount);


        } else if (v.getId() == R.id.okSingleDigit) {

            dialog.dismiss();
        } else if (v.getId() == R.id.deleteMultiList) {
            try {
                int position = (int) v.getTag();
                list.remove(position);
                amount = edtSinglePoints.getText().toString();
                if (amount.isEmpty()) {
                    amount = "-";
                } else {
                    if (list.size() > 0) {
                        totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                        openGameTotalAmount.setText(totalAmountGame);
                    } else {
                        amount = "-";
                        openGameTotalAmount.setText("0");
                    }
                }

                adapter.setData(list, amount);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends the same entry array as openGame without the market and bet-type fields, and adds the
     * star-line time, through setStarLineBid.
     */
    public void openGameStartLine() {
        List<GameNumberModel> list = numberListAdapter.getallSelectedItem();

        try {
            // start from an empty bet list so a retried submit does not resend earlier entries
            jsonArray = new JsonArray();
            for (int i = 0; i < list.size(); i++) {
                JsonObject jsonOb = new JsonObject();
                jsonOb.addProperty("number", list.get(i).getNumber());
                jsonOb.addProperty("amount", amount);
                jsonArray.add(jsonOb);

            }
            jsonObject.add("openGame", jsonArray);
            jsonObject.addProperty("MemberId", memberId);
            jsonObject.addProperty("status", "Active");
            jsonObject.addProperty("GameName", gameName);
            jsonObject.addProperty("GameId", "1");
            jsonObject.addProperty("totalAmountGame", totalAmountGame);
            // Time value passed to the constructor, sent unchanged.
            jsonObject.addProperty("star_line_bat_time", bettingTimeStarLine);

            final String bet = JsonDeserializer.serializeJson(jsonObject);
            progressBar.showDialog();
            ApiConfig apiInterface = AppConfig.getRetrofit().create(ApiConfig.class);
            apiInterface.setStarLineBid(bet).enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                    if (response.isSuccessful() && response.body() != null) {
                        progressBar.hideDiaolg();
                        DataResponse dataResponse = response.body();
                        String status = dataResponse.getStatus();
                        // Success is handled as in openGame, with no toast; any other status shows
                        // "No Bet".
                        if (status.equalsIgnoreCase("success")) {
                            mutablelivedata();
                            successSingleDigiteBat.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    successSingleDigiteBat.setVisibility(View.GONE);
                                    getActivity().finish();
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                }
                            });
                        } else {
                            Toast.makeText(getContext(), "No Bet", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressBar.hideDiaolg();
                        Toast.makeText(getContext(), "No Bet", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
