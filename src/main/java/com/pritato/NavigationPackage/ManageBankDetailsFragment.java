/*
 * Loads the bank fields from the static strings on HomeFragment, checks all five on click, and
 * sends them to the server with the member id. Validation runs every check, so each empty field is
 * marked at once. On a success status the saved values are copied back into the HomeFragment
 * statics, the only link between this screen and the stored details. Other statuses and network
 * failures leave the statics unchanged.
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
 * Shows the member's bank details from HomeFragment's statics, editable, and saves them.
 */
public class ManageBankDetailsFragment extends Fragment implements View.OnClickListener {
    View view;
    EditText edtAccountHolderName, edtAccountNumber, edtIfscCode, edtBankName, edtBranchAddress;
    Button btnSaveBankDetails;
    ProgressBar progressBar;
    String memberId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_manage_bank_details, container, false);
        SharedPreferences preferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // Empty when no id is saved; the save still goes out with it.
        memberId = preferences.getString("CustomerId", "");
        init();
        return view;
    }

    public void init() {
        progressBar = new ProgressBar(getActivity());
        edtAccountHolderName = view.findViewById(R.id.edtAccountHolderName);
        edtAccountNumber = view.findViewById(R.id.edtAccountNumber);
        edtIfscCode = view.findViewById(R.id.edtIfscCode);
        edtBankName = view.findViewById(R.id.edtBankName);
        edtBranchAddress = view.findViewById(R.id.edtBranchAddress);
        btnSaveBankDetails = view.findViewById(R.id.btnSaveBankDetails);

        // A null static shows as an empty field.
        edtAccountHolderName.setText(HomeFragment.accountHolderNameString);
        edtAccountNumber.setText(HomeFragment.accountNumberString);
        edtIfscCode.setText(HomeFragment.ifscCodeString);
        edtBankName.setText(HomeFragment.bankNameString);
        edtBranchAddress.setText(HomeFragment.branchAddressString);
        btnSaveBankDetails.setOnClickListener(this);
    }

    /**
     * Marks the field when it is empty, and tells whether it was.
     */
    private boolean isEmpty(EditText field, String name) {
        // The text is trimmed first, so a field of only spaces counts as empty.
        if (field.getText().toString().trim().isEmpty()) {
            field.setError("Please enter " + name);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Every empty field gets its own error; nothing is sent while any is empty.
        boolean empty = isEmpty(edtAccountHolderName, "account holder name");
        // Uses |= rather than ||, so the later checks still run after one finds an empty field.
        // Example: an empty holder and an empty IFSC mark both fields, and empty ends true.
        empty |= isEmpty(edtAccountNumber, "account number");
        empty |= isEmpty(edtIfscCode, "IFSC code");
        empty |= isEmpty(edtBankName, "bank name");
        empty |= isEmpty(edtBranchAddress, "branch address");
        if (!empty)
            saveBankDetails();
    }

    public void saveBankDetails() {
        // The values are read and trimmed once and kept final, so the callback writes back exactly
        // what was sent, even if the fields change during the call.
        final String holder = edtAccountHolderName.getText().toString().trim();
        final String number = edtAccountNumber.getText().toString().trim();
        final String ifsc = edtIfscCode.getText().toString().trim();
        final String bank = edtBankName.getText().toString().trim();
        final String branch = edtBranchAddress.getText().toString().trim();
        progressBar.showDialog();
        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        api.saveBankDetails(memberId, holder, number, ifsc, bank, branch).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                // A non-success HTTP code only closes the dialog; no toast is shown and the
                // statics stay as they were.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Bank details saved", Toast.LENGTH_SHORT).show();
                        // The fields keep the saved values; the statics follow so a reopened
                        // screen shows them too.
                        HomeFragment.accountHolderNameString = holder;
                        HomeFragment.accountNumberString = number;
                        HomeFragment.ifscCodeString = ifsc;
                        HomeFragment.bankNameString = bank;
                        HomeFragment.branchAddressString = branch;
                    } else {
                        Toast.makeText(getContext(), "Bank details not saved", Toast.LENGTH_SHORT).show();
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
