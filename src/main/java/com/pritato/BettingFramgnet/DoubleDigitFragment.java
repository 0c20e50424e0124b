/*
 * Lets a user pick two-digit numbers from a searchable dialog, enter points per number, choose
 * Open or Close, and submit the bets to the server. onCreateView first wires the views in init,
 * then mutablelivedata subscribes to view-model data that fills the number catalogue, the betting
 * limits, the betting status and the wallet balance. Number selection, row deletion and the points
 * watcher keep the shared `list` of chosen numbers and `totalAmountGame` (points times count) in
 * step with the on-screen list. Submit runs jAnkValidation, which calls openGame only when every
 * rule passes. The number dialog must have been opened once before submitting, because openGame
 * reads its adapter.
 */
package com.pritato.BettingFramgnet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * The fragment is its own click listener, and the same instance is passed to both adapters as
 * onClickListener. Taps on rows inside them therefore arrive in onClick and are told apart by view
 * id.
 */
public class DoubleDigitFragment extends Fragment implements View.OnClickListener{
    View view;
    TextView date;
    RadioGroup radio_group_jodi_ank_type;
    RadioButton open, close;
    CardView success;
    Button succesBtn;
    LinearLayout layout;
    /**
     * Empty until a radio button is checked, then "Open" or "Close"; validation refuses to submit
     * while it is empty.
     */
    String bettype = "";
    RelativeLayout scrollview;
    EditText points;
    MediaPlayer mediaPlayer;
    ProgressBar progressBar;
    public TextView wallet_balanceToolbar;
    String gameName = "Double digite";
    ImageView titleicon;
    /**
     * Full set of numbers offered in the dialog, replaced whenever the view model emits a non-null
     * list.
     */
    List<GameNumberModel> gameNumberModels = new ArrayList<>();
    Dialog dialog;
    NumberListAdapter numberListAdapter;
    private RoomViewModel noteViewModel;
    RecyclerView game_list_recycler;
    OpenGameListAdapter adapter;
    TextView openGameTotalAmount;
    List<Integer> numberarrray = new ArrayList<>();
    JsonArray jsonArray = new JsonArray();
    String memberId, jodiPoints;
    TextView toolbarTitle;
    /**
     * Points text as typed, or "-" when the field is empty; this string is what the adapters
     * display and what openGame sends per number.
     */
    String amount="0";
    JsonObject jsonObject=new JsonObject();
    String totalAmountGame;
    String number="";
    String marketId,gameId,gameChoiceId,marketName,marketStatus;
    /**
     * Numbers currently chosen. The selection handler reassigns it from the dialog adapter, so the
     * reference held here can change after each tap.
     */
    List<GameNumberModel> list=new ArrayList<>();
    TextView textView,okSingleDigit, submit, submitSingleDigite;
    /**
     * Both limits stay 0 until admin details arrive. While the maximum is 0, every positive amount
     * fails the maximum check, e.g. 10 gives "maximum betting amount is 0".
     */
    private int minimumbettingamount =0;
    String lastsearchtext="";
    View.OnClickListener onClickListener;
    int maximumbettingamount=0;
    DataViewModel mainViewModel;
    String bettingstatus="";
    /**
     * True until showDialog has built the dialog once; after that the number text view re-shows
     * the same dialog.
     */
    boolean isfirst=true;

    /**
     * The five values are kept both in fields and in the argument bundle below.
     */
    public DoubleDigitFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
        this.marketId=marketId;
        this.gameId=gameId;
        this.gameChoiceId=gameChoiceId;
        this.marketName=marketName;
        this.marketStatus=marketStatus;
        // Kept as arguments too, from which the fragment that the system makes again after a
        // rotation or a restore takes them back.
        Bundle arguments = new Bundle();
        arguments.putStringArray("game", new String[] {marketId, gameId, gameChoiceId, marketName, marketStatus});
        setArguments(arguments);
    }

    /**
     * Used when the system recreates the fragment; onCreate then restores the fields from the
     * arguments.
     */
    public DoubleDigitFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the bundle written by the five-argument constructor, and the indexes 0 to 4
        // must match the order used there.
        String[] game = getArguments().getStringArray("game");
        marketId = game[0];
        gameId = game[1];
        gameChoiceId = game[2];
        marketName = game[3];
        marketStatus = game[4];
    }

    @SuppressLint({"ResourceType", "SetTextI18n"})
    @Nullable
    @Override

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_double_digit, container, false);
        // Falls back to an empty string when no customer id is stored; the value is sent as
        // MemberId.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        onClickListener=this;
        // init must come first, because observers registered in mutablelivedata can fire at once
        // and write into views such as wallet_balanceToolbar.
        init();
        mutablelivedata();
        Calendar c = Calendar.getInstance();
        // FULL style gives the long, locale-dependent form of today's date, including the weekday.
        DateFormat df = DateFormat.getDateInstance(DateFormat.FULL);
        String formattedDate = df.format(c.getTime());
        date.setText(formattedDate);
        return view;
    }

    private void init() {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(gameName);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        scrollview =  view.findViewById(R.id.scrollview);
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        progressBar = new ProgressBar(getActivity());
        date = view.findViewById(R.id.todayDateDoubleDigite);
        textView = view.findViewById(R.id.DoubleDigiteNumbertextView);
        points = view.findViewById(R.id.doubledigitPoints);
        radio_group_jodi_ank_type = view.findViewById(R.id.radioGroupDoubleDigite);
        open = view.findViewById(R.id.radioBtnOpenDoubleDigite);
        close = view.findViewById(R.id.radioBtnCloseDoubleDigite);
        success = view.findViewById(R.id.successDoubleDigiteBat);
        success.setVisibility(View.GONE);
        succesBtn = view.findViewById(R.id.succesBtnDoubleDigite);
        layout =  view.findViewById(R.id.parentDoubleDigite);
        titleicon = view.findViewById(R.id.titleicon);
        submitSingleDigite =  view.findViewById(R.id.submitSingleDigite);
        // Submit and, further down, the number text view both route to onClick, which dispatches
        // on view id.
        submitSingleDigite.setOnClickListener(this::onClick);

        openGameTotalAmount = view.findViewById(R.id.openGameTotalAmount);
        game_list_recycler =  view.findViewById(R.id.game_list_recycler);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setAutoMeasureEnabled(true);
        game_list_recycler.setLayoutManager(linearLayoutManager);

        adapter = new OpenGameListAdapter(list, getContext(),onClickListener);
        game_list_recycler.setAdapter(adapter);
        game_list_recycler.setNestedScrollingEnabled(false);

        textView.setOnClickListener(this::onClick);
        adapter.notifyDataSetChanged();
        // A market already marked "Close" (any letter case) only allows the Close choice; the
        // closed market is also rejected again in validation.
        if(marketStatus.equalsIgnoreCase("Close")){
            open.setEnabled(false);
        }
        radio_group_jodi_ank_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Every checked id other than the Open button maps to "Close".
                if (R.id.radioBtnOpenDoubleDigite == i) {
                    bettype = "Open";
                } else {
                    bettype = "Close";
                }
            }
        });

        points.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Recomputes the total on every edit: typing "50" with three numbers chosen shows
                // 150. The text is parsed as an int, so anything that is not a plain integer makes
                // parseInt throw here.
                if(!arg0.toString().isEmpty()){
                    amount=arg0.toString();
                    totalAmountGame=String.valueOf(Integer.parseInt(amount)*list.size());
                    openGameTotalAmount.setText(totalAmountGame);
                    // The adapter only receives the new amount while at least one number is
                    // chosen.
                    if(!arg0.toString().equalsIgnoreCase("amount")) {
                        if (list.size() > 0) {
                            adapter.setData(list, arg0.toString());
                        }
                    }
                }else{
                    // On an empty field the rows show "-" and the total label resets to 0.
                    amount="-";
                    adapter.setData(list,amount);
                    openGameTotalAmount.setText("0");
                }
            }
        });
    }

    public void mutablelivedata(){
        mainViewModel=ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Only the first profile row is used. It is saved to Room, copied into the static
                // wallet amount read by validation, and published through the repository's wallet
                // LiveData.
                if(profileDetailsModals!=null && profileDetailsModals.size()>0) {
                    ProfileDetailListTable table = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(table);
                    HomePageActivity.wallet_amt=table.getProfileDetailsModals().get(0).getMember_wallet_balance();
                    // Validation needs this to equal "Active"; it stays empty until a profile
                    // arrives, so submits are refused before then.
                    bettingstatus=table.getProfileDetailsModals().get(0).getMember_bettingstatus();
                    FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);
                }
            }
        });

        mainViewModel.getdoubledigit().observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> gameNumberModels1) {
                if(gameNumberModels1!=null){
                    // Null emissions keep the previous catalogue.
                    gameNumberModels=gameNumberModels1;
                }
            }
        });

        // This observer is tied to the fragment view, so it is removed when the view is destroyed.
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if(adminDetaisModels!=null && adminDetaisModels.size()>0){
                    try {
                        // Both values are parsed in one try block. If the maximum fails to parse,
                        // the minimum keeps its new value and the maximum keeps its old one, and
                        // the exception is ignored.
                        minimumbettingamount=Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                        maximumbettingamount=Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());
                    }catch (Exception e){}
                }
            }
        });

        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String amount) {
                if(amount!=null){
                    // Shown with the Indian rupee sign in front of the amount.
                    wallet_balanceToolbar.setText("\u20B9"+amount);
                }
            }
        });
    }

    /**
     * Builds the number picker dialog; it is called only on the first tap, and later taps reuse
     * the dialog.
     */
    public void showDialog(){
        dialog=new Dialog(getActivity());
        dialog.setContentView(R.layout.searchble_spinnerview_dialog);
        // Fixed window size in pixels, not scaled to the screen.
        dialog.getWindow().setLayout(1000,1300);
        dialog.show();
        EditText editText=dialog.findViewById(R.id.editSearch);
        TextView ok=dialog.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okSingleDigit=dialog.findViewById(R.id.okSingleDigit);
        // Both buttons close the dialog: ok dismisses it directly, while okSingleDigit goes
        // through onClick.
        okSingleDigit.setOnClickListener(this);
        editText.setText(lastsearchtext);
        RecyclerView mainDialogRecyclerView=dialog.findViewById(R.id.searchList);
        // The adapter gets the full catalogue, the current selection and this fragment's listener.
        // Row taps come back as layout_Selection clicks tagged with their position.
        numberListAdapter = new NumberListAdapter(getActivity(),gameNumberModels,list,onClickListener);
        mainDialogRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        mainDialogRecyclerView.setAdapter(numberListAdapter);

        editText.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                lastsearchtext=cs.toString();
                // Filters on every keystroke; the text is remembered so the same query can be set
                // into the field when the dialog is built.
                numberListAdapter.getFilter().filter(cs);
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // From here on, onClick re-shows this dialog instead of building a new one.
        isfirst=false;
    }

    /**
     * Sends the bet. The numbers come from the dialog adapter's current selection, and each one
     * carries the same amount string.
     */
    public void openGame(){
        try {
            List<GameNumberModel> list = numberListAdapter.getallSelectedItem();
            // start from an empty bet list so a retried submit does not repeat earlier entries
            jsonArray = new JsonArray();
            for (int i=0; i<list.size();i++) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("number",list.get(i).getNumber());
                jsonObject.addProperty("amount",amount);
                jsonArray.add(jsonObject);
            }
            // jsonObject is a field, so add and addProperty replace the members of the same name
            // left by any earlier submit.
            jsonObject.add("openGame",jsonArray);
            jsonObject.addProperty("MemberId",memberId);
            jsonObject.addProperty("MarketId",marketId);
            jsonObject.addProperty("GamechoiceId","2");
            jsonObject.addProperty("GameId","1");
            jsonObject.addProperty("status","Active");
            jsonObject.addProperty("MarketName",marketName);
            jsonObject.addProperty("GameName",gameName);
            jsonObject.addProperty("BetType",bettype);
            // This is the points-times-count value last computed by the watcher or by the click
            // handlers.
            jsonObject.addProperty("totalAmountGame",totalAmountGame);
            String stringJson = JsonDeserializer.serializeJson(jsonObject);
            // The progress dialog is shown before the request is queued, and each response and
            // failure branch hides it again.
            progressBar.showDialog();
            ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);

            api.setOpenGameDetails(stringJson).enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // A success needs both an HTTP success code and a body. The status is compared
                    // ignoring case, and statuses other than "success" or "closed" only hide the
                    // progress dialog.
                    if (response.isSuccessful() && response.body() != null) {
                        progressBar.hideDiaolg();
                        String msg = response.body().getStatus();
                        if (msg.equalsIgnoreCase("success")) {
                            Toast.makeText(getContext(), "Open Game Bet Success", Toast.LENGTH_SHORT).show();
                            // Registers the view-model observers again; each new observer receives
                            // the current LiveData values when it becomes active.
                            mutablelivedata();
                            success.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            // The player made here is stopped and released when the success button
                            // is tapped.
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                            mediaPlayer.start();
                            succesBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    success.setVisibility(View.GONE);
                                    // Leaves the screen by finishing the host activity, not by
                                    // popping this fragment.
                                    getActivity().finish();
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                }
                            });
                        } else if (msg.equalsIgnoreCase("closed")) {
                            Toast.makeText(getContext(), "Market Betting closed", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressBar.hideDiaolg();
                        Toast.makeText(getContext(), "No Bet", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    // Runs when the request could not complete, for example with no connection or
                    // a response that cannot be read.
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void jAnkValidation() {
        // The wallet is parsed before any rule is checked, so it must hold integer text even when
        // an earlier rule would fail anyway.
        int wallet = Integer.parseInt(HomePageActivity.wallet_amt);
        jodiPoints = points.getText().toString().trim();
          // The rules are checked in this order, and only the first failing one shows its message.
          // Market closed, empty amount, inactive betting, non-positive amount, below minimum,
          // above maximum, empty selection, no Open/Close choice, then wallet.
          if(marketStatus.equalsIgnoreCase("Close")){
              Toast.makeText(getActivity(),"This Market Betting has been closed",Toast.LENGTH_LONG).show();
          } else if (jodiPoints.isEmpty()) {
            points.setError("Please enter amount");
        } else if(!bettingstatus.equalsIgnoreCase("Active")){
            Toast.makeText(getActivity(),"You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
        } else if (Integer.parseInt(jodiPoints) <= 0) {
            Toast.makeText(getContext(), "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(jodiPoints) < minimumbettingamount) {
            Toast.makeText(getContext(), "Minimum betting amount is " + minimumbettingamount, Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(jodiPoints)>maximumbettingamount) {
            Toast.makeText(getContext(), "maximum betting amount is " + maximumbettingamount, Toast.LENGTH_SHORT).show();
        } else if (list.size()<=0) {
            Toast.makeText(getContext(), "Please select number for betting", Toast.LENGTH_SHORT).show();
        } else if (bettype.isEmpty()) {
            Toast.makeText(getContext(), "Please choose betting type", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(totalAmountGame) <= wallet) {
            openGame();
        } else {
            Toast.makeText(getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        // Dispatches clicks from this fragment's own views and from the adapter rows that were
        // given this listener.
        if (view.getId() == R.id.submitSingleDigite) {
            jAnkValidation();
        }
        else if (view.getId() == R.id.succesBtnSingleDigite) {
            success.setVisibility(View.GONE);
            getActivity().finish();
        } else if (view.getId() == R.id.okSingleDigit) {
            dialog.dismiss();
        } else if(view.getId()==R.id.DoubleDigiteNumbertextView){
             // The first tap builds the dialog. Later taps re-show it and refresh the adapter with
             // the latest catalogue and selection.
             if(isfirst){
                 showDialog();
             } else {
                 dialog.show();
                 numberListAdapter.setData(gameNumberModels,list);
             }

        } else if(view.getId()==R.id.layout_Selection){
            // The adapter stores the row position as the tag, and it must be an Integer for this
            // cast.
            int position = (int) view.getTag();
             numberListAdapter.setselected(position);
             // Takes the dialog's whole selection as the new list before the total is recomputed.
             list=numberListAdapter.getallSelectedItem();
            amount=points.getText().toString();
            // An empty points field shows "-" and leaves the total label unchanged. Points with no
            // numbers chosen show "-" and a total of 0. "25" with four numbers gives 100.
            if (amount.isEmpty()) {
                amount = "-";
            } else {
                if(list.size()>0) {
                     totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                    openGameTotalAmount.setText(totalAmountGame);
                }else {
                    amount="-";
                    openGameTotalAmount.setText("0");
                }
            }
            // The bottom list is always refreshed with the current selection and amount, whichever
            // branch ran.
            adapter.setData(list,amount);

        } else if (view.getId() == R.id.deleteMultiList) {
            try {
                // Delete taps come from rows of the bottom list, whose tag is the row index.
                // remove(int) removes by position. A bad index or unparsable points text is
                // swallowed by the empty catch.
                int pos = (int) view.getTag();
                list.remove(pos);
                amount=points.getText().toString();
                if (amount.isEmpty()) {
                    amount = "-";
                } else {
                    if(list.size()>0) {
                        // Same total rule as for selection: points times the remaining count, e.g.
                        // 30 with two numbers left gives 60.
                        totalAmountGame = String.valueOf(Integer.parseInt(amount) * list.size());
                        openGameTotalAmount.setText(totalAmountGame);
                    }else {
                        amount="-";
                        openGameTotalAmount.setText("0");
                    }
                }
                adapter.setData(list,amount);
            } catch (Exception e) {

            }
        }
    }
}
