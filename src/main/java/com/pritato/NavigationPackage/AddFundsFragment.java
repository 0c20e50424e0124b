/*
 * Reads the member id from shared preferences, builds the amount form, and on click sends the
 * trimmed amount as one asynchronous request while a progress dialog shows. Subclasses override
 * getButtonText and request to change the label and the call, while validation and result handling
 * stay shared in onClick. A success status clears the field; any other status shows a failure
 * toast.
 */
package com.pritato.NavigationPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends an add-funds request for the typed amount. WithdrawPointsFragment reuses this screen and
 * changes only the button word and the call.
 */
public class AddFundsFragment extends Fragment implements View.OnClickListener {
    View view;
    EditText edtWalletAmount;
    Button btnWalletAmount;
    ProgressBar progressBar;
    String memberId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wallet_amount, container, false);
        SharedPreferences preferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // Empty when no id is saved; requests still go out with it.
        memberId = preferences.getString("CustomerId", "");
        init();
        return view;
    }

    public void init() {
        progressBar = new ProgressBar(getActivity());
        edtWalletAmount = view.findViewById(R.id.edtWalletAmount);
        btnWalletAmount = view.findViewById(R.id.btnWalletAmount);
        // The overridable label is applied here, so a subclass's text is in place before the first
        // click.
        btnWalletAmount.setText(getButtonText());
        btnWalletAmount.setOnClickListener(this);
    }

    protected String getButtonText() {
        return "Add Funds";
    }

    /**
     * Receives the already trimmed, non-empty amount; overriding it changes only the endpoint, not
     * the handling of the answer.
     */
    protected Call<DataResponse> request(ApiConfig api, String amount) {
        return api.addFunds(memberId, amount);
    }

    @Override
    public void onClick(View v) {
        String amount = edtWalletAmount.getText().toString().trim();
        // Only emptiness is checked, so "0" or "abc" goes to the server as typed.
        if (amount.isEmpty()) {
            edtWalletAmount.setError("Please enter amount");
            return;
        }
        progressBar.showDialog();
        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        request(api, amount).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                // An unsuccessful HTTP code only closes the dialog and shows no message.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Request sent successfully", Toast.LENGTH_SHORT).show();
                        edtWalletAmount.setText("");
                    } else {
                        Toast.makeText(getContext(), "Request failed", Toast.LENGTH_SHORT).show();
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
