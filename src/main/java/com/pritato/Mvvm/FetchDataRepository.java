/*
 * Keeps one static MutableLiveData per kind of server data and fills each one with an asynchronous
 * Retrofit call. Each fetch method builds its call through api() and passes it to fetch, along
 * with the target LiveData and a Pick that takes the right part out of the DataResponse.
 * Member-specific calls read the member id from shared preferences through context, so context
 * must be set first. A value is posted only when the answer has a success status; failures and
 * other statuses change nothing.
 */
package com.pritato.Mvvm;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.AdminDetaisModel;
import com.pritato.Models.DataResponse;
import com.pritato.Models.GameNumberModel;
import com.pritato.Models.MarketListModel;
import com.pritato.Models.PaymentDetailsModel;
import com.pritato.Models.ProfileDetailsModal;
import com.pritato.Models.ReferDetailModel;
import com.pritato.Models.StarLineMarketModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the shared data from the server into one LiveData each. Every screen observes the same
 * LiveData, so a fetch started anywhere refreshes them all.
 */
public class FetchDataRepository {
    /** The application, for the signed-in member's id; DataViewModel sets it. */
    static Context context;

    /**
     * Public, unlike the others, and filled only as a side effect of profileDetails().
     */
    public static MutableLiveData<String> walletbalance = new MutableLiveData<>();
    static MutableLiveData<List<ProfileDetailsModal>> profileDetailsList = new MutableLiveData<>();
    static MutableLiveData<List<AdminDetaisModel>> adminDetails = new MutableLiveData<>();
    static MutableLiveData<List<AdminDetaisModel>> adminDetailsAll = new MutableLiveData<>();
    static MutableLiveData<List<PaymentDetailsModel>> paymentDetails = new MutableLiveData<>();
    static MutableLiveData<List<MarketListModel>> marketList = new MutableLiveData<>();
    static MutableLiveData<List<String>> sliderImages = new MutableLiveData<>();
    static MutableLiveData<List<StarLineMarketModel>> starLineMarketList = new MutableLiveData<>();
    static MutableLiveData<List<GameNumberModel>> singleDigit = new MutableLiveData<>();
    static MutableLiveData<List<GameNumberModel>> doubleDigit = new MutableLiveData<>();
    static MutableLiveData<List<ReferDetailModel>> referDetail = new MutableLiveData<>();

    /** Takes the wanted list or value out of a successful answer. */
    interface Pick<T> {
        T from(DataResponse response);
    }

    static String memberId() {
        // Gives an empty string when no member id is saved, and the call is still sent with it;
        // throws if context was never set.
        return context.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
    }

    static ApiConfig api() {
        // Builds a new service proxy on every call from the Retrofit instance that AppConfig
        // supplies.
        return AppConfig.getRetrofit().create(ApiConfig.class);
    }

    /**
     * Posts what pick takes from a "success" answer. Another status or a failed call leaves the
     * LiveData as it was.
     */
    static <T> void fetch(Call<DataResponse> call, final MutableLiveData<T> liveData, final Pick<T> pick) {
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful() && response.body() != null
                        && "success".equalsIgnoreCase(response.body().getStatus())) {
                    // Uses setValue because Retrofit on Android runs enqueue callbacks on the main
                    // thread, which setValue requires; a null from pick is set as well and
                    // replaces the old value.
                    liveData.setValue(pick.from(response.body()));
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
            }
        });
    }

    public static void getAdminDetails() {
        fetch(api().getAdminDetails(), adminDetails, DataResponse::getAdminDetails);
    }

    public static void getAdminDetailsall() {
        // Sends the same request as getAdminDetails; only the target LiveData differs.
        fetch(api().getAdminDetails(), adminDetailsAll, DataResponse::getAdminDetails);
    }

    /** The member's saved payment numbers and bank account. */
    public static void getMemberDetail() {
        fetch(api().getPaymentDetails(memberId()), paymentDetails, DataResponse::getPaymentDetails);
    }

    public static void marketListModel() {
        fetch(api().getMarketList(), marketList, DataResponse::getMarketList);
    }

    public static void getsliderimages() {
        fetch(api().getSliderImages(), sliderImages, DataResponse::getSliderImages);
    }

    /** Also posts the first profile's balance into walletbalance. */
    public static void profileDetails() {
        // The pick runs inside onResponse, so the balance is set on the same success path, before
        // the profile list. Example: profiles [{balance "250"}] set walletbalance to "250" and
        // then profileDetailsList to that list; an empty list leaves walletbalance unchanged but
        // still sets the empty list.
        fetch(api().getProfileDetails(memberId()), profileDetailsList, response -> {
            List<ProfileDetailsModal> profiles = response.getProfileDetails();
            if (profiles != null && profiles.size() > 0) {
                walletbalance.setValue(profiles.get(0).getMember_wallet_balance());
            }
            return profiles;
        });
    }

    static void starLineMarketList() {
        fetch(api().getStarLineMarket(), starLineMarketList, DataResponse::getStarLineMarketList);
    }

    static void singleDigit() {
        fetch(api().getGameNumber(), singleDigit, DataResponse::getNumberList);
    }

    static void doubleDigit() {
        // singleDigit and doubleDigit both use getNumberList; only the request differs.
        fetch(api().getDoubleDigitNumber(), doubleDigit, DataResponse::getNumberList);
    }

    static void referDetail() {
        fetch(api().getReferDetail(), referDetail, DataResponse::getReferDetails);
    }
}
