/*
 * Gives screens LiveData for profile, wallet, market, number, admin, payment and refer data by
 * delegating to the static FetchDataRepository. The constructor hands the application to the
 * repository, which needs it to read the member id, so a DataViewModel must exist before any
 * member-specific fetch. The LiveData are static in the repository, so every DataViewModel returns
 * the same objects. Calling a getter again starts a new fetch that refreshes every observer.
 */
package com.pritato.Mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.pritato.Models.AdminDetaisModel;
import com.pritato.Models.GameNumberModel;
import com.pritato.Models.MarketListModel;
import com.pritato.Models.PaymentDetailsModel;
import com.pritato.Models.ProfileDetailsModal;
import com.pritato.Models.ReferDetailModel;
import com.pritato.Models.StarLineMarketModel;

import java.util.List;

/**
 * Each getter starts its fetch and returns the repository's LiveData, which the fetch then
 * updates.
 */
public class DataViewModel extends AndroidViewModel {

    public DataViewModel(@NonNull Application application) {
        super(application);
        // Static and overwritten by each new DataViewModel; memberId() in the repository reads it,
        // so without it a profile or payment fetch would throw on a null context.
        FetchDataRepository.context = application;
    }

    public LiveData<List<ProfileDetailsModal>> profileDetails() {
        FetchDataRepository.profileDetails();
        return FetchDataRepository.profileDetailsList;
    }

    /**
     * Starts the same profile fetch as profileDetails(); the balance LiveData is set only when the
     * answer holds at least one profile.
     */
    public LiveData<String> getwalletbalance() {
        FetchDataRepository.profileDetails();
        return FetchDataRepository.walletbalance;
    }

    public LiveData<List<StarLineMarketModel>> getstarlinemarketlist() {
        FetchDataRepository.starLineMarketList();
        return FetchDataRepository.starLineMarketList;
    }

    public LiveData<List<GameNumberModel>> getsingledigit() {
        FetchDataRepository.singleDigit();
        return FetchDataRepository.singleDigit;
    }

    public LiveData<List<GameNumberModel>> getdoubledigit() {
        FetchDataRepository.doubleDigit();
        return FetchDataRepository.doubleDigit;
    }

    public LiveData<List<AdminDetaisModel>> fetchadmindetailmodel() {
        FetchDataRepository.getAdminDetails();
        return FetchDataRepository.adminDetails;
    }

    /**
     * Makes the same server call as fetchadmindetailmodel() but posts into a separate LiveData, so
     * the two sets of observers are updated independently.
     */
    public LiveData<List<AdminDetaisModel>> getAdminDetailsall() {
        FetchDataRepository.getAdminDetailsall();
        return FetchDataRepository.adminDetailsAll;
    }

    public LiveData<List<PaymentDetailsModel>> fetchSavePaymentList() {
        FetchDataRepository.getMemberDetail();
        return FetchDataRepository.paymentDetails;
    }

    public LiveData<List<MarketListModel>> getMarketlistmodel() {
        FetchDataRepository.marketListModel();
        return FetchDataRepository.marketList;
    }

    public LiveData<List<ReferDetailModel>> getReferEarnDetail() {
        FetchDataRepository.referDetail();
        return FetchDataRepository.referDetail;
    }
}
