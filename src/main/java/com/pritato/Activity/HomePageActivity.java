/*
 * Hosts the home screen and swaps menu screens over it in one container. onCreate loads the saved
 * customer status into the static member_status, which other screens read, then sets up the
 * toolbar and adds HomeFragment. showFragment hides home and replaces any earlier menu screen.
 * showHomeFragment removes that screen and shows home again. The static isHomeFragment flag tracks
 * which screen is up, so that back either returns home or leaves the activity.
 */
package com.pritato.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pritato.NavigationPackage.GameRateFragment;
import com.pritato.NavigationPackage.HomeFragment;
import com.pritato.NavigationPackage.HowToPlayFragment;
import com.pritato.R;

/**
 * The launcher. Shows HomeFragment in homeContainer; the options menu swaps in How to Play or
 * Game Rates, or opens the roulette results. Back from another fragment shows HomeFragment again.
 */
public class HomePageActivity extends AppCompatActivity {
    /**
     * The member's balance as the last profile gave it; "0" until one arrives.
     */
    public static String wallet_amt = "0";
    /**
     * The "CustomerStatus" value from the "CustomerDetails" preferences, reloaded on each
     * onCreate; it is an empty string when nothing is saved and null before this activity has run.
     */
    public static String member_status;
    /**
     * True while HomeFragment is shown.
     */
    public static boolean isHomeFragment;

    Toolbar toolbar;
    TextView toolbarTitle;
    RelativeLayout wallet;
    HomeFragment homeFragment;
    Fragment otherFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        SharedPreferences preferences = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        member_status = preferences.getString("CustomerStatus", "");

        // The toolbar is set up first, because showHomeFragment writes into toolbarTitle.
        setToolbar();
        showHomeFragment();
    }

    public void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        wallet = toolbar.findViewById(R.id.wallet);
        // HomeFragment shows the balance itself.
        wallet.setVisibility(View.GONE);
    }

    /**
     * The one HomeFragment stays added and is only hidden under the other screens, so its
     * observers never outlive it.
     */
    public void showHomeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            transaction.add(R.id.homeContainer, homeFragment);
        } else {
            // On the back path this is the screen that showFragment added, which is removed while
            // the hidden home fragment is shown again.
            transaction.remove(otherFragment).show(homeFragment);
        }
        transaction.commit();
        isHomeFragment = true;
        toolbarTitle.setText(getString(R.string.app_name));
    }

    public void showFragment(Fragment fragment, String title) {
        // homeFragment must already exist, which showHomeFragment in onCreate ensures before any
        // menu item can be chosen.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().hide(homeFragment);
        // Removing the previous screen keeps at most one menu screen over home; for example, How
        // to Play then Game Rates leaves only Game Rates above the hidden home fragment.
        if (otherFragment != null) {
            transaction.remove(otherFragment);
        }
        transaction.add(R.id.homeContainer, fragment).commit();
        otherFragment = fragment;
        isHomeFragment = false;
        toolbarTitle.setText(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_how_to_play) {
            showFragment(new HowToPlayFragment(), "How to Play");
            return true;
        } else if (item.getItemId() == R.id.menu_game_rates) {
            showFragment(new GameRateFragment(), "Game Rates");
            return true;
        } else if (item.getItemId() == R.id.menu_roulette_results) {
            // The roulette results open as a separate activity, so the fragments and
            // isHomeFragment stay as they are.
            Intent intent = new Intent(HomePageActivity.this, RouletteWinnigNumberHistory.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back from a menu screen returns to home instead of leaving; only from home does it
        // finish the activity the usual way.
        if (!isHomeFragment) {
            showHomeFragment();
        } else {
            super.onBackPressed();
        }
    }
}
