/*
 * Reuses the add-funds screen and changes only its button label and the call it sends, which here
 * asks the server to withdraw points.
 */
package com.pritato.NavigationPackage;

import com.pritato.Connection.ApiConfig;
import com.pritato.Models.DataResponse;

import retrofit2.Call;

/**
 * The add-funds screen, sending a withdraw request instead.
 */
public class WithdrawPointsFragment extends AddFundsFragment {

    @Override
    protected String getButtonText() {
        return "Withdraw";
    }

    @Override
    protected Call<DataResponse> request(ApiConfig api, String amount) {
        // The memberId field is inherited from AddFundsFragment, and the amount is passed on as
        // the screen hands it over.
        return api.withdrawPoints(memberId, amount);
    }
}
