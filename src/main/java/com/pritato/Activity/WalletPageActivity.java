/*
 * Acts as the wallet menu: eight tappable rows route the user to wallet screens while the toolbar
 * shows the current balance. finds binds the rows and registers this activity as their single
 * click listener, and onClick picks the destination by view id. Five rows open
 * WalletReplaceActivity with typeId "1" to "5", which chooses the fragment to host. The Paytm,
 * PhonePe and Google Pay rows open their own manager activities with "6", "7" and "8". The balance
 * comes straight from the DataViewModel profile observer, without passing through Room.
 */
package com.pritato.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pritato.ManagePaymentActivity.ManageGooglePayActivity;
import com.pritato.ManagePaymentActivity.ManagePaytmActivity;
import com.pritato.ManagePaymentActivity.ManagePhonePayActivity;
import com.pritato.Models.ProfileDetailsModal;
import com.pritato.Mvvm.DataViewModel;
import com.pritato.R;
import com.pritato.RoomDatabase.ProfileDetailListTable;

import java.util.List;

public class WalletPageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * All eight rows share one OnClickListener, this activity, and are told apart in onClick by
     * id.
     */
    LinearLayout layout_addFunds,layout_withdraw,layout_transfer,layout_wallethistory,layout_bank,layout_paytm,layout_phonepe,layout_googlepay;
    Toolbar toolbar;
    TextView wallet_balanceToolbar;
    DataViewModel mainViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_page);
        init();
    }

    public void init()
    {
        // finds must run before mutablelivedata, because the observer writes to
        // wallet_balanceToolbar, which finds assigns.
        finds();
        mutablelivedata();
    }

    public void finds()
    {
        layout_addFunds=findViewById(R.id.layout_addFunds);
        layout_withdraw=findViewById(R.id.layout_withdraw);
        layout_transfer=findViewById(R.id.layout_transfer);
        layout_wallethistory=findViewById(R.id.layout_wallethistory);
        layout_bank = findViewById(R.id.layout_bank);
        layout_paytm = findViewById(R.id.layout_paytm);
        layout_phonepe = findViewById(R.id.layout_phonepe);
        layout_googlepay = findViewById(R.id.layout_googlepay);

        layout_addFunds.setOnClickListener(this);
        layout_withdraw.setOnClickListener(this);
        layout_transfer.setOnClickListener(this);
        layout_wallethistory.setOnClickListener(this);
        layout_bank.setOnClickListener(this);
        layout_paytm.setOnClickListener(this);
        layout_phonepe.setOnClickListener(this);
        layout_googlepay.setOnClickListener(this);

        // The toolbar layout supplies both the title view and the wallet balance view that the
        // observer updates.
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.my_wallet));
    }

    public void mutablelivedata(){
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // Show the wallet balance from the fetched profile details.
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(@Nullable final List<ProfileDetailsModal> profile_details) {
                // Null or empty emissions leave the balance text unchanged.
                if(profile_details!= null && profile_details.size()>0)
                {
                    // The list is only wrapped here, not stored; the first profile's balance is
                    // shown as is, without the rupee prefix the star line screens add.
                    ProfileDetailListTable profileDetailListTable=new ProfileDetailListTable(profile_details);

                    wallet_balanceToolbar.setText(profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance());
                }
            }
        });

    }

    /**
     * Up navigation just performs the back action, returning to whichever screen opened the wallet
     * menu.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each case starts one activity and passes a typeId; ids not listed match no case and do
        // nothing.
        switch (v.getId()) {
            case R.id.layout_addFunds:
                // typeId values 1 to 5 are parsed as integers by WalletReplaceActivity to pick add
                // funds, withdraw, transfer, history or bank details, so they must stay numeric
                // strings.
                Intent intent1 = new Intent(WalletPageActivity.this,WalletReplaceActivity.class);
                intent1.putExtra("typeId","1");
                startActivity(intent1);
                break;
            case R.id.layout_withdraw:
                Intent intent2 = new Intent(WalletPageActivity.this,WalletReplaceActivity.class);
                intent2.putExtra("typeId","2");
                startActivity(intent2);
                break;
            case R.id.layout_transfer:
                Intent intent3 = new Intent(WalletPageActivity.this,WalletReplaceActivity.class);
                intent3.putExtra("typeId","3");
                startActivity(intent3);
                break;
            case R.id.layout_wallethistory:
                Intent intent4 = new Intent(WalletPageActivity.this,WalletReplaceActivity.class);
                intent4.putExtra("typeId","4");
                startActivity(intent4);
                break;
            case R.id.layout_bank:
                Intent intent5 = new Intent(WalletPageActivity.this,WalletReplaceActivity.class);
                intent5.putExtra("typeId","5");
                startActivity(intent5);
                break;
            case R.id.layout_paytm:
                // The payment manager screens also receive a typeId ("6" to "8"), continuing the
                // same numbering.
                Intent intent6 = new Intent(WalletPageActivity.this,ManagePaytmActivity.class);
                intent6.putExtra("typeId","6");
                startActivity(intent6);
                break;
            case R.id.layout_phonepe:
                Intent intent7 = new Intent(WalletPageActivity.this,ManagePhonePayActivity.class);
                intent7.putExtra("typeId","7");
                startActivity(intent7);
                break;
            case R.id.layout_googlepay:
                Intent intent8 = new Intent(WalletPageActivity.this,ManageGooglePayActivity.class);
                intent8.putExtra("typeId","8");
                startActivity(intent8);
                break;
        }

    }
}
