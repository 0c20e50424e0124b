/*
 * Builds the home screen: an auto-cycling banner slider, a market list, the wallet balance, call
 * and chat links, scrolling title lines, and tiles for other games and the wallet. onCreateView
 * reads the customer id and status from preferences. It then calls init() to bind views and view
 * models, serRecycleView() to attach the list adapter, and mutablelivedata() to subscribe to
 * DataViewModel streams. That order matters because the observers use the mainViewModel and
 * adapter that the first two create. Incoming admin, payment and market data is copied into static
 * fields. onClick routes taps by view id and blocks most actions while
 * HomePageActivity.member_status is "pending".
 */
package com.pritato.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hanks.htextview.rainbow.RainbowTextView;
import com.pritato.Activity.ChartActivity;
import com.pritato.Activity.GameCategoriesActivity;
import com.pritato.Activity.HomePageActivity;
import com.pritato.Activity.PlayGaliDeshawarActivity;
import com.pritato.Activity.SpinnerGameActivity;
import com.pritato.Activity.StarLineMarketActivity;
import com.pritato.Activity.WalletPageActivity;
import com.pritato.AdapterClasses.MarketListAdapter;
import com.pritato.AdapterClasses.SliderAdapterExample;
import com.pritato.Chat.ChatActivity;
import com.pritato.Classes.ProgressBar;
import com.pritato.Models.AdminDetaisModel;
import com.pritato.Models.BannerModel;
import com.pritato.Models.MarketListModel;
import com.pritato.Models.PaymentDetailsModel;
import com.pritato.Models.ReferDetailModel;
import com.pritato.Models.TabGameList;
import com.pritato.Mvvm.DataViewModel;
import com.pritato.Mvvm.FetchDataRepository;
import com.pritato.R;
import com.pritato.RoomDatabase.MarketDetailsListTable;
import com.pritato.RoomDatabase.ProfileDetailListTable;
import com.pritato.RoomDatabase.RoomViewModel;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so one onClick handles both its own tiles and the market
 * rows whose adapter receives this fragment. Most state is static, so it is shared across the
 * class and overwritten each time a view is created.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    public static View view;
    public static RainbowTextView txt_hometitle1;
    public static RoomViewModel noteViewModel;
    SliderView sliderView;
    CardView cardviewInfor;
    FloatingActionButton fab;
    public List<BannerModel> imageModelArrayList = new ArrayList<>();
    SliderAdapterExample sliderAdapterExample;
    public List<AdminDetaisModel> adminDetaisModels = new ArrayList<>();

    /**
     * Starts as an empty list handed to the adapter. The market observer replaces the reference on
     * each non-empty delivery, so onClick indexes whichever list arrived last.
     */
    public static List<MarketListModel> marketList = new ArrayList<>();
    /**
     * memberId and memberStatus come from preferences in onCreateView. marketId is set to the
     * first market on each list delivery and to the tapped market in onClick.
     */
    public static String memberId, memberStatus, marketId, status;

    public static MarketListAdapter adapter;
    public static LinearLayoutManager llm;
    public static RecyclerView marketListRecycler;
    public static View.OnClickListener onClickListener;
    public static ProgressBar progressBar;
    SwipeRefreshLayout homePageSwipe;
    public static int count = 30;
    public static Context context;
    public static LinearLayout startLineLayout, roulatteGame, galideshwar, front_market, dailPhoneNumberLinearLayout, linear_layoutWhatsapp;
    public static TextView txtWalletBalance, chatWhatsappNumber, dailNumber, btnAddPoint, paddingUserTextView, timer;
    public static String marketStatus, mobileNum, whatsappNumber, titleString, subTitleString;
    public static int position;

    public static TextView txt_hometitle2;
    public static String marketName;

    DataViewModel mainViewModel;

    /**
     * Filled only from the first entry of a non-empty payment-details delivery. A null or empty
     * delivery keeps the previous values, which start as null.
     */
    public static List<PaymentDetailsModel> paymentDetailsList = new ArrayList<>();
    public static String paytmNumberString, googlePayNumString, phonePeNumString, accountHolderNameString,
            accountNumberString, ifscCodeString, bankNameString, branchAddressString;


    public static List<TabGameList> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a static field so init() and the other setup methods can look views up from it.
        // Every call replaces it with the newly inflated layout.
        view = inflater.inflate(R.layout.fragment_home, container, false);

        // Stored before serRecycleView() runs, because the adapter receives this listener when it
        // is created.
        onClickListener = this;
        // Both values default to an empty string when the keys are absent. memberStatus is passed
        // to the adapter, while the visibility and gating checks use
        // HomePageActivity.member_status instead.
        SharedPreferences preferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = preferences.getString("CustomerId", "");
        memberStatus = preferences.getString("CustomerStatus", "");
        progressBar = new ProgressBar(getActivity());
        context = getActivity();

        init();
        serRecycleView();
        mutablelivedata();

        // The check ignores case, so "ACTIVE" also shows the info card and chat button; any other
        // status, including "pending", hides both. It needs init() to have found cardviewInfor and
        // fab first.
        if (HomePageActivity.member_status.equalsIgnoreCase("Active")) {
            cardviewInfor.setVisibility(View.VISIBLE);
            fab.setVisibility(View.VISIBLE);
        } else {
            cardviewInfor.setVisibility(View.GONE);
            fab.setVisibility(View.GONE);
        }
        // dail() and chat() copy mobileNum and whatsappNumber into their text views. The
        // admin-details observer calls them again when the numbers arrive.
        dail();
        chat();
        // A TextView marquee scrolls only while the view is selected, so selecting it here lets a
        // long first title line scroll.
        txt_hometitle1.setSelected(true);
        return view;
    }


    /**
     * Binds the slider, views and click listeners and creates both fragment-scoped view models. It
     * also sets the wallet text from HomePageActivity.wallet_amt as a starting value until the
     * balance observer replaces it.
     */
    public void init() {

        sliderView = view.findViewById(R.id.imageSlider);
        sliderAdapterExample = new SliderAdapterExample(getActivity());
        sliderView.setSliderAdapter(sliderAdapterExample);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(3);
        // Starts cycling the slides every three seconds; setSliderimages() then supplies the three
        // bundled banners.
        sliderView.startAutoCycle();
        setSliderimages();


        // Tells the host activity that the home screen is showing.
        HomePageActivity.isHomeFragment = true;
        // Scoped to this fragment, so the view model lives as long as the fragment and not just
        // its view.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);


        marketListRecycler = view.findViewById(R.id.marketListRecycler);

        roulatteGame = view.findViewById(R.id.roulatteGame);
        startLineLayout = view.findViewById(R.id.startLineLayout);
        galideshwar = view.findViewById(R.id.galideshwar);
        paddingUserTextView = view.findViewById(R.id.paddingUserText);
        homePageSwipe = view.findViewById(R.id.homePageSwipe);
        startLineLayout.setOnClickListener(this);
        btnAddPoint = view.findViewById(R.id.btnAddPoint);
        btnAddPoint.setOnClickListener(this);
        roulatteGame.setOnClickListener(this);
        galideshwar.setOnClickListener(this);
        front_market = view.findViewById(R.id.front_market);
        txtWalletBalance = view.findViewById(R.id.txtWalletBalance);
        cardviewInfor = view.findViewById(R.id.cardviewInfor);
        linear_layoutWhatsapp = view.findViewById(R.id.linear_layoutWhatsapp);
        chatWhatsappNumber = view.findViewById(R.id.chatWhatsappNumber);
        dailPhoneNumberLinearLayout = view.findViewById(R.id.dailPhoneNumberLinearLayout);
        dailNumber = view.findViewById(R.id.dailNumber);
        txt_hometitle1 = view.findViewById(R.id.txt_hometitle1);
        txt_hometitle2 = view.findViewById(R.id.txt_hometitle2);

        // Must run after homePageSwipe is found above, since it registers the refresh listener on
        // it.
        swaipRefreshMethod();
        // Shows the label without a rupee sign; the balance observer later rewrites it with one.
        txtWalletBalance.setText("Available Points :" + HomePageActivity.wallet_amt);

        // The lifecycle owner is the fragment view. The observer is removed when the view is
        // destroyed.
        noteViewModel.getmAllMarketList().observe(getViewLifecycleOwner(), new Observer<List<MarketDetailsListTable>>() {
            @Override
            public void onChanged(@Nullable List<MarketDetailsListTable> marketDetailsList) {
                if (marketDetailsList != null) {
                    marketDetailsList.size();
                }
            }
        });
        // Created here so that mutablelivedata(), which runs after init(), has a view model to
        // observe.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.getReferEarnDetail().observe(getViewLifecycleOwner(), new Observer<List<ReferDetailModel>>() {
            @Override
            public void onChanged(@Nullable List<ReferDetailModel> referDetailModels) {

            }
        });
        fab = view.findViewById(R.id.fab);
        // Attaches the pulse animation to the chat button; tapping the button opens ChatActivity.
        fab.setAnimation(AnimationUtils.loadAnimation(getActivity() , R.anim.pulse));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent chatPage = new Intent(getActivity(), ChatActivity.class);
                startActivity(chatPage);
            }
        });
    }

    /**
     * Must run after init() has found marketListRecycler. It creates the adapter that the market
     * observer later refreshes through setData.
     */
    public void serRecycleView() {
        llm = new LinearLayoutManager(getContext());
        marketListRecycler.setLayoutManager(llm);
        // The adapter starts with the current static marketList and gets this fragment as its
        // click listener, so row taps reach onClick.
        adapter = new MarketListAdapter(getContext(), marketList, onClickListener, memberStatus);
        marketListRecycler.setAdapter(adapter);

    }

    /**
     * Dispatches by view id. Market rows carry their list position as an Integer tag. The tile
     * branches compare HomePageActivity.member_status without regard to case; when it is "pending"
     * they show the first admin entry's pending message instead of opening a screen.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.game_list_linear_layout) {
            // The tag is unboxed to an int and used as an index into marketList, so it must match
            // the list the adapter is showing. For example, a tag of 2 selects the third market
            // and copies its id, name and status into the static fields.
            position = (int) view.getTag();
            marketId = String.valueOf(marketList.get(position).getMarketId());
            marketName = String.valueOf(marketList.get(position).getMarketName());
            marketStatus = String.valueOf(marketList.get(position).getMarketActiveStatus());
            // Both "active" and "Close" open the game categories screen with the same three
            // extras. Only "Betting" blocks entry, and any other status does nothing.
            if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("active")) {
                Intent gameLayoutList = new Intent(context, GameCategoriesActivity.class);
                gameLayoutList.putExtra("marketStatus", marketStatus);
                gameLayoutList.putExtra("marketId", marketId);
                gameLayoutList.putExtra("marketName", marketName);
                context.startActivity(gameLayoutList);
            } else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Close")) {
                Intent gameLayoutList = new Intent(context, GameCategoriesActivity.class);
                gameLayoutList.putExtra("marketStatus", marketStatus);
                gameLayoutList.putExtra("marketId", marketId);
                gameLayoutList.putExtra("marketName", marketName);
                context.startActivity(gameLayoutList);
            } else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Betting")) {
                // The row's card view is stored as a second tag under a resource-id key, so the
                // shake plays on the whole card rather than only the tapped layout.
                View card = (View) view.getTag(R.integer.game_list_recycler_position);
                Animation shakeAnimationListener =
                        AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                card.startAnimation(shakeAnimationListener);
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 500 milliseconds alongside the shake and the toast.
                vibrator.vibrate(500);
                Toast.makeText(getActivity(), "Batting Closed", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.roulatteGame) {
            if (HomePageActivity.member_status.equalsIgnoreCase("pending")) {
                // The message comes from the first admin-details entry. Until the observer delivers
                // one, adminDetaisModels is empty and the tap shows nothing.
                if (adminDetaisModels.size() > 0) Toast.makeText(getActivity(), adminDetaisModels.get(0).getPending_account_message(), Toast.LENGTH_LONG).show();
            } else {
                // Any status other than "pending", not only "Active", opens the spinner game
                // screen.
                Intent startLineMarket = new Intent(getActivity(), SpinnerGameActivity.class);
                startActivity(startLineMarket);
            }


        } else if (view.getId() == R.id.startLineLayout) {
            if (HomePageActivity.member_status.equalsIgnoreCase("pending")) {
                if (adminDetaisModels.size() > 0) showToast(adminDetaisModels.get(0).getPending_account_message());
            } else {
                Intent startLineMarket = new Intent(getActivity(), StarLineMarketActivity.class);
                startActivity(startLineMarket);
            }

        } else if (view.getId() == R.id.img_graph) {
            // Pending members get no response here, not even a toast. Other members open the chart
            // for the tapped row's market, which is passed as the MarketId extra.
            if (!HomePageActivity.member_status.equalsIgnoreCase("pending")) {
                position = (int) view.getTag();
                marketId = String.valueOf(marketList.get(position).getMarketId());
                Intent chartActivity = new Intent(getActivity(), ChartActivity.class);
                chartActivity.putExtra("MarketId", marketId);
                startActivity(chartActivity);
            }

        } else if (view.getId() == R.id.galideshwar) {
            if (HomePageActivity.member_status.equalsIgnoreCase("pending")) {
                if (adminDetaisModels.size() > 0) showToast(adminDetaisModels.get(0).getPending_account_message());
            } else {
                Intent galideshwar = new Intent(getActivity(), PlayGaliDeshawarActivity.class);
                startActivity(galideshwar);
            }

        } else if (view.getId() == R.id.btnAddPoint) {
            if (HomePageActivity.member_status.equalsIgnoreCase("pending")) {
                if (adminDetaisModels.size() > 0) Toast.makeText(getActivity(), adminDetaisModels.get(0).getPending_account_message(),
                        Toast.LENGTH_LONG).show();
            } else {
                Intent addPointPage = new Intent(getActivity(), WalletPageActivity.class);
                startActivity(addPointPage);
            }
        }
    }

    /**
     * Shows mobileNum and sets the dial tap. It runs once at creation and again from the
     * admin-details observer, because each call builds the tel: link once and the listener
     * captures it.
     */
    public void dail() {
        getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);
        dailNumber.setText(mobileNum);
        // Fixed at call time: a number "12345" gives "tel:12345", which ACTION_DIAL opens in the
        // dialer without placing the call.
        String mobileNumber = "tel:" + mobileNum;
        dailPhoneNumberLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent phone_intent = new Intent(Intent.ACTION_DIAL);
                phone_intent.setData(Uri.parse(mobileNumber));
                startActivity(phone_intent);
            }
        });
    }

    /**
     * Unlike dail(), the listener reads whatsappNumber at tap time, so it uses the latest number.
     * Calling this again from the observer refreshes the text shown.
     */
    public void chat() {
        getActivity().getSharedPreferences("AppData1", Context.MODE_PRIVATE);
        chatWhatsappNumber.setText(whatsappNumber);
        linear_layoutWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Prefixes the country code before building the link: a number "12345" becomes
                    // "+9112345", and the URL ends in "send?phone=+9112345". If no activity can
                    // handle the URL, startActivity throws and the catch shows a toast.
                    String url = "+91" + whatsappNumber;
                    Intent promoterWhatsappIntent = new Intent(Intent.ACTION_VIEW);
                    promoterWhatsappIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + url));
                    startActivity(promoterWhatsappIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "it may be dont have whatsapp application", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Shows a long toast; the pending-account branches of onClick use it.
     */
    public void showToast(String meesage) {
        Toast.makeText(getActivity(), meesage, Toast.LENGTH_LONG).show();
    }


    /**
     * Subscribes to four DataViewModel streams, each bound to the view lifecycle so the observers
     * stop with the view. Every handler ignores null, and all but the wallet handler ignore empty
     * lists, so the previous values stay on screen.
     */
    public void mutablelivedata() {
        mainViewModel.fetchSavePaymentList().observe(getViewLifecycleOwner(), new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(@Nullable List<PaymentDetailsModel> paymentDetailsModels) {
                if (paymentDetailsModels != null) {
                    if (paymentDetailsModels.size() > 0) {
                        // Keeps the whole list, but the separate payment strings below come only
                        // from its first entry.
                        paymentDetailsList = paymentDetailsModels;
                        paytmNumberString = paymentDetailsModels.get(0).getPaytmNum();
                        googlePayNumString = paymentDetailsModels.get(0).getGooglePayNum();
                        phonePeNumString = paymentDetailsModels.get(0).getPhonePayNum();
                        accountHolderNameString = paymentDetailsModels.get(0).getAccountHolderName();
                        accountNumberString = paymentDetailsModels.get(0).getAccountNum();
                        ifscCodeString = paymentDetailsModels.get(0).getIfscCode();
                        bankNameString = paymentDetailsModels.get(0).getBankName();
                        branchAddressString = paymentDetailsModels.get(0).getBranchName();
                    }

                }
            }
        });
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(@Nullable List<AdminDetaisModel> adminDetaisModelList) {
                if (adminDetaisModelList != null) {
                    if (adminDetaisModelList.size() > 0) {
                        // Saving the list lets onClick read the pending message. The first entry
                        // also supplies the title lines and the contact numbers.
                        adminDetaisModels = adminDetaisModelList;
                        txt_hometitle2.setSelected(true);
                        txt_hometitle1.setText(adminDetaisModels.get(0).getHome_title_message1());
                        // dail() and chat() run after both numbers are set, so the text views and
                        // the dial link use the new values.
                        mobileNum = adminDetaisModelList.get(0).getMobile();
                        whatsappNumber = adminDetaisModelList.get(0).getWhatsappNumber();
                        dail();
                        chat();
                        // Only "pending" and "Active" (in any case) set the second title line; any
                        // other status leaves its previous text.
                        if (HomePageActivity.member_status.equalsIgnoreCase("pending")) {
                            txt_hometitle2.setText(adminDetaisModels.get(0).getPending_account_message());
                        } else if (HomePageActivity.member_status.equalsIgnoreCase("Active")) {
                            txt_hometitle2.setText(adminDetaisModels.get(0).getHome_title_message2());

                        }
                        // Together with setSelected(true) above, the marquee setting lets a long
                        // second title scroll instead of being cut off.
                        txt_hometitle2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    }
                }
            }
        });
        mainViewModel.getMarketlistmodel().observe(getViewLifecycleOwner(), new Observer<List<MarketListModel>>() {
            @Override
            public void onChanged(@Nullable List<MarketListModel> marketListModelList) {
                if (marketListModelList != null) {
                    if (marketListModelList.size() > 0) {
                        // Replacing the static reference keeps onClick's position lookups on the
                        // same list the adapter now shows.
                        marketList = marketListModelList;
                        // Makes the first market the selected one until a row is tapped.
                        marketId = marketList.get(0).getMarketId();
                        adapter.setData(marketList);

                    }

                }
            }
        });
        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String wallet_balance) {
                if (wallet_balance != null) {
                    // This text differs from the one set in init() and roomdatabase(): a rupee
                    // sign sits between the label and the balance.
                    txtWalletBalance.setText("Available Points :\u20B9" + wallet_balance);
                }
            }
        });


    }

    /**
     * Reads the wallet balance from the first profile row's first details entry, stores it and
     * shows it. It observes with the fragment itself as owner, so the subscription follows the
     * fragment's lifecycle rather than its view's.
     */
    public void roomdatabase() {
        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(@Nullable List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null) {
                    if (profileDetailListTables.size() > 0) {
                        // Writes the balance back to the activity's static field, which init()
                        // reads the next time the view is created.
                        HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                        txtWalletBalance.setText("Available Points :" + HomePageActivity.wallet_amt);
                    }
                }
            }
        });
    }


    /**
     * Appends three bundled drawables to imageModelArrayList and hands the list to the slider
     * adapter through renewItems.
     */
    public void setSliderimages() {
        imageModelArrayList.add(new BannerModel(R.drawable.slider));
        imageModelArrayList.add(new BannerModel(R.drawable.slider_two));
        imageModelArrayList.add(new BannerModel(R.drawable.slider_three));
        sliderAdapterExample.renewItems(imageModelArrayList);

    }

    /**
     * Registers the pull-to-refresh action on homePageSwipe.
     */
    private void swaipRefreshMethod() {
        homePageSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is dismissed at once, before the fetches start, so it does not wait
                // for any of them.
                homePageSwipe.setRefreshing(false);
                // Six static repository calls request fresh admin, member, market, slider and
                // profile data. This method reads no result from them; new data reaches the screen
                // when the observed LiveData changes.
                FetchDataRepository.getAdminDetails();
                FetchDataRepository.getAdminDetailsall();
                FetchDataRepository.getMemberDetail();
                FetchDataRepository.marketListModel();
                FetchDataRepository.getsliderimages();
                FetchDataRepository.profileDetails();

            }
        });
    }

}
