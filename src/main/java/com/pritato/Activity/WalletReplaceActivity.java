/*
 * Hosts one wallet fragment chosen by the "typeId" extra and titles the toolbar to match. onCreate
 * first sets up the toolbar, hiding its wallet balance section. It then parses typeId as an
 * integer and runs five independent checks for 1 to 5. At most one can match, and it replaces the
 * replaceWallet container with add funds, withdraw, transfer, history or bank details. Any other
 * number leaves the container empty and the title unset.
 */
package com.pritato.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pritato.Mvvm.DataViewModel;
import com.pritato.NavigationPackage.AddFundsFragment;
import com.pritato.NavigationPackage.ManageBankDetailsFragment;
import com.pritato.NavigationPackage.TransectionHistory;
import com.pritato.NavigationPackage.TransferMoneyFragment;
import com.pritato.NavigationPackage.WithdrawPointsFragment;
import com.pritato.R;

public class WalletReplaceActivity extends AppCompatActivity {
    RelativeLayout wallet;
    Toolbar toolbar;
    TextView wallet_balanceToolbar;
    DataViewModel mainViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_replace);
        // Must precede the checks below, since each reads the toolbar field that setToolbar
        // assigns.
        setToolbar();
        // The extra is expected to be a decimal string; WalletPageActivity sends "1" to "5" here,
        // and Integer.parseInt throws NumberFormatException for anything non-numeric.
        String typeId = getIntent().getStringExtra("typeId");



        if (Integer.parseInt(typeId) == 1) {
            //set Title
            AddFundsFragment addFundsFragment = new AddFundsFragment();
            // Each branch commits a transaction replacing whatever occupies replaceWallet, then
            // sets the title text directly on the toolbar view.
            getSupportFragmentManager().beginTransaction().replace(R.id.replaceWallet, addFundsFragment).commit();
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
            toolbarTitle.setText("Add Funds");
        }
        if (Integer.parseInt(typeId) == 2) {
            //set Title
            WithdrawPointsFragment withdrawPointsFragment = new WithdrawPointsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.replaceWallet, withdrawPointsFragment).commit();
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
            toolbarTitle.setText("Withdraw Point");
        }
        if (Integer.parseInt(typeId) == 3) {
            //set Title
            TransferMoneyFragment transferMoneyFragment = new TransferMoneyFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.replaceWallet, transferMoneyFragment).commit();
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
            toolbarTitle.setText("Transfer Money");
        }
        if (Integer.parseInt(typeId) == 4) {
            //set Title
            TransectionHistory transectionHistory = new TransectionHistory();
            getSupportFragmentManager().beginTransaction().replace(R.id.replaceWallet, transectionHistory).commit();
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
            toolbarTitle.setText("Wallet History");
        }

        if (Integer.parseInt(typeId) == 5) {
            //set Title
            ManageBankDetailsFragment manageBankDetailsFragment = new ManageBankDetailsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.replaceWallet, manageBankDetailsFragment).commit();
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
            toolbarTitle.setText("Manage Bank Details");
        }



    }

    public void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        wallet = toolbar.findViewById(R.id.wallet);
        // Hides the toolbar's wallet balance section on each fragment screen hosted here.
        wallet.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts as back, returning to the launching screen.
        onBackPressed();
        return true;
    }
}
