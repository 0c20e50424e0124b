package com.pritato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pritato.Activity.ReplaceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SingleDigitBetTest extends ServerTestBase {

    @Test
    public void singleDigitBetIsPostedAndTheSuccessCardShows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplaceActivity.class)
                .putExtra("typeId", "3").putExtra("marketId", "1").putExtra("gameId", "1")
                .putExtra("marketName", "Morning Market").putExtra("marketStatus", "Active").putExtra("status", "market");
        ReplaceActivity activity = Robolectric.buildActivity(ReplaceActivity.class, intent).setup().get();
        settle();
        activity.findViewById(R.id.SingleDigitetextView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView numbers = dialog.findViewById(R.id.searchList);
        clickRow(numbers, 2);
        clickRow(numbers, 5);
        dialog.findViewById(R.id.okSingleDigit).performClick();
        ((EditText) activity.findViewById(R.id.edtSinglePoints)).setText("10");
        activity.findViewById(R.id.radioBtnOpenSingleDigite).performClick();
        activity.findViewById(R.id.submitSingleDigite).performClick();
        await(() -> server.lastPost("setOpenGameDetails") != null);
        JsonObject bet = posted("setOpenGameDetails");
        assertEquals("2", bet.getAsJsonArray("openGame").getAsJsonArray().get(0).getAsJsonObject().get("number").getAsString());
        assertEquals("20", bet.get("totalAmountGame").getAsString());
        assertEquals("Open", bet.get("BetType").getAsString());
        await(() -> activity.findViewById(R.id.successSingleDigiteBat).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.successSingleDigiteBat).getVisibility());
    }
}
