/*
 * Reads the betting context from the intent and places one betting fragment in the container
 * according to typeId. The single-digit fragment gets all seven values, while the jodi fragment
 * gets five.
 */
package com.pritato.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pritato.BettingFramgnet.DoubleDigitFragment;
import com.pritato.BettingFramgnet.SingleDigitFragment;
import com.pritato.R;

/**
 * Hosts one betting fragment in replaceContainer, chosen by the "typeId" string extra: "3" is
 * single digit, "4" is jodi. Any other typeId leaves the container empty.
 */
public class ReplaceActivity extends AppCompatActivity {
    /**
     * Each field holds one intent extra, read once in onCreate, and is null when that extra is
     * missing.
     */
    String typeId, marketId, gameId, gameChoiceId, marketName, marketStatus, status, bettingTimeStarLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace);

        typeId = getIntent().getStringExtra("typeId");
        marketId = getIntent().getStringExtra("marketId");
        gameId = getIntent().getStringExtra("gameId");
        gameChoiceId = getIntent().getStringExtra("gameChoiceId");
        marketName = getIntent().getStringExtra("marketName");
        marketStatus = getIntent().getStringExtra("marketStatus");
        status = getIntent().getStringExtra("status");
        bettingTimeStarLine = getIntent().getStringExtra("bettingTimeStarLine");

        // The constant comes first, so a null typeId falls through both checks without throwing.
        if ("3".equals(typeId)) {
            SingleDigitFragment singleDigitFragment = new SingleDigitFragment(marketId, gameId, gameChoiceId,
                    marketName, marketStatus, status, bettingTimeStarLine);
            // replace swaps out any fragment already in the container instead of stacking a second
            // one.
            getSupportFragmentManager().beginTransaction().replace(R.id.replaceContainer, singleDigitFragment).commit();
        } else if ("4".equals(typeId)) {
            // The jodi fragment takes only the market and game values, not status or
            // bettingTimeStarLine.
            DoubleDigitFragment doubleDigitFragment = new DoubleDigitFragment(marketId, gameId, gameChoiceId,
                    marketName, marketStatus);
            getSupportFragmentManager().beginTransaction().replace(R.id.replaceContainer, doubleDigitFragment).commit();
        }
    }
}
