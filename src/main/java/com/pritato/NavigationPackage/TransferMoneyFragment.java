/*
 * Reads the member id, then on click checks the receiver and amount and sends a transfer request
 * with both. The checks stop at the first empty field, so only one error shows at a time. A
 * success status clears both fields and another status shows a failure toast; the server alone
 * decides whether the receiver or the amount is valid.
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
 * Sends points from this member to another member, named by member id or mobile number.
 */
public class TransferMoneyFragment extends Fragment implements View.OnClickListener {
    View view;
    EditText edtTransferReceiver, edtTransferAmount;
    Button btnTransfer;
    ProgressBar progressBar;
    String memberId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_transfer_money, container, false);
        SharedPreferences preferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // Empty when no id is saved; transfers are still sent with it.
        memberId = preferences.getString("CustomerId", "");
        init();
        return view;
    }

    public void init() {
        progressBar = new ProgressBar(getActivity());
        edtTransferReceiver = view.findViewById(R.id.edtTransferReceiver);
        edtTransferAmount = view.findViewById(R.id.edtTransferAmount);
        btnTransfer = view.findViewById(R.id.btnTransfer);
        btnTransfer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String receiver = edtTransferReceiver.getText().toString().trim();
        String amount = edtTransferAmount.getText().toString().trim();
        // Unlike the bank screen, this else-if chain marks only the receiver when both fields are
        // empty; the amount is checked once the receiver is filled.
        if (receiver.isEmpty()) {
            edtTransferReceiver.setError("Please enter receiver");
        } else if (amount.isEmpty()) {
            edtTransferAmount.setError("Please enter amount");
        } else {
            // Both values are already trimmed, and the receiver goes as typed, whether it is an id
            // or a mobile number.
            transfer(receiver, amount);
        }
    }

    public void transfer(String receiver, String amount) {
        progressBar.showDialog();
        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        api.transferMoney(memberId, receiver, amount).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                // A non-success HTTP code closes the dialog with no message and keeps the typed
                // values.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Transfer successful", Toast.LENGTH_SHORT).show();
                        edtTransferReceiver.setText("");
                        edtTransferAmount.setText("");
                    } else {
                        Toast.makeText(getContext(), "Transfer failed", Toast.LENGTH_SHORT).show();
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
