/*
 * Shows a saved payment number and saves a new one through savePaymentNumber. onCreate reads the
 * member id, and init builds the toolbar and fills the saved-number label. onClick validates the
 * input, posts it and, on success, updates both the label and the shared static value. Four
 * protected hooks supply the title, read and write the saved number, and name the type. Subclasses
 * override only those hooks, and the rest of the flow is shared.
 */
package com.pritato.ManagePaymentActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pritato.Classes.ProgressBar;
import com.pritato.Connection.ApiConfig;
import com.pritato.Connection.AppConfig;
import com.pritato.Models.DataResponse;
import com.pritato.NavigationPackage.HomeFragment;
import com.pritato.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the member's saved Paytm number and saves a new one. ManagePhonePayActivity and
 * ManageGooglePayActivity reuse this screen and override only the title, the saved number and the
 * type sent.
 */
public class ManagePaytmActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    RelativeLayout wallet;
    TextView savedPaymentNumber;
    EditText edtPaymentNumber;
    Button btnSavePaymentNumber;
    ProgressBar progressBar;
    /**
     * Read from preferences in onCreate before any request; it defaults to the empty string.
     */
    String memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_payment);
        SharedPreferences preferences = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // Must be set before init, since the click handler sends it.
        memberId = preferences.getString("CustomerId", "");
        init();
    }

    public void init() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText(getScreenTitle());
        wallet = toolbar.findViewById(R.id.wallet);
        wallet.setVisibility(View.GONE);

        progressBar = new ProgressBar(this);
        savedPaymentNumber = findViewById(R.id.savedPaymentNumber);
        edtPaymentNumber = findViewById(R.id.edtPaymentNumber);
        btnSavePaymentNumber = findViewById(R.id.btnSavePaymentNumber);
        // A null number shows as empty text.
        savedPaymentNumber.setText(getSavedNumber());
        // The activity itself is the listener, so onClick below handles the save button.
        btnSavePaymentNumber.setOnClickListener(this);
    }

    /**
     * Hook: subclasses return their own title.
     */
    protected String getScreenTitle() {
        return "Manage Paytm";
    }

    /**
     * Hook: the saved number lives in a static field of HomeFragment, shared across screens.
     */
    protected String getSavedNumber() {
        return HomeFragment.paytmNumberString;
    }

    /**
     * Hook, called only after the server confirms the save.
     */
    protected void setSavedNumber(String number) {
        HomeFragment.paytmNumberString = number;
    }

    /**
     * Hook: the value posted as the "type" field.
     */
    protected String getPaymentType() {
        return "paytmNum";
    }

    @Override
    public void onClick(View v) {
        // Final, so the callback can use the exact text that was sent even if the field changes
        // meanwhile.
        final String number = edtPaymentNumber.getText().toString().trim();
        if (number.isEmpty()) {
            edtPaymentNumber.setError("Please enter number");
            // Returning here keeps the wait dialog from opening when there is nothing to send.
            return;
        }
        progressBar.showDialog();
        ApiConfig api = AppConfig.getRetrofit().create(ApiConfig.class);
        api.savePaymentNumber(memberId, getPaymentType(), number).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                // An unsuccessful HTTP answer only closes the dialog, with no message and no
                // change.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        Toast.makeText(getApplicationContext(), "Number saved successfully", Toast.LENGTH_SHORT).show();
                        // The static value, the label and the field change only on a "success"
                        // status, so a refused save leaves the old number shown.
                        setSavedNumber(number);
                        savedPaymentNumber.setText(number);
                        edtPaymentNumber.setText("");
                    } else {
                        Toast.makeText(getApplicationContext(), "Number not saved", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
