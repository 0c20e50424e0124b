/*
 * Drives the betting screens under Robolectric against the server held by ServerTestBase. Helpers
 * open a market or StarLine screen, tap a game tile, tick rows in the number dialog and type
 * points. Each test then waits for the server to receive the bet and checks the JSON it got,
 * together with the toasts, field errors and success cards on screen. Server replies are
 * overridden per test with server.answer and restored with server.reset, which lets tests force a
 * deactivated profile, empty number lists, an extra tab or HTTP 500 replies.
 */
package com.pritato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritato.Activity.GameCategoriesActivity;
import com.pritato.Activity.ReplaceActivity;
import com.pritato.Activity.SpinnerGameActivity;
import com.pritato.Activity.StarLineCategoryActivity;
import com.pritato.Activity.StarLineMarketActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BetTest extends ServerTestBase {

    /**
     * Builds the activity from the intent that the previous activity last started, as the system
     * would, then calls settle before returning it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        T activity = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        settle();
        return activity;
    }

    /**
     * Opens market 1 with the given status and waits until the pager has an adapter, meaning the
     * tabs have been built.
     */
    private static GameCategoriesActivity openMarket(String marketStatus) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameCategoriesActivity.class)
                .putExtra("marketId", "1").putExtra("marketName", "Morning Market").putExtra("marketStatus", marketStatus);
        GameCategoriesActivity market = Robolectric.buildActivity(GameCategoriesActivity.class, intent).setup().get();
        await(() -> ((ViewPager) market.findViewById(R.id.viewPager)).getAdapter() != null);
        return market;
    }

    /** Opens the market's games tab and taps a game tile. */
    private static ReplaceActivity tile(String marketStatus, int tileId) throws Exception {
        GameCategoriesActivity market = openMarket(marketStatus);
        market.findViewById(tileId).performClick();
        return next(market, ReplaceActivity.class);
    }

    /**
     * Tapping the number field opens a dialog; getLatestDialog is that dialog, and its list is
     * returned.
     */
    private static RecyclerView numberDialog(Activity bet, int field) {
        bet.findViewById(field).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.searchList);
    }

    /**
     * Rows are adapter positions in the dialog, which in the full lists line up with the numbers;
     * for example, position 2 in the jodi list is 02. OK then applies the ticks to the bet screen.
     */
    private static void pick(Activity bet, int field, int... rows) {
        RecyclerView numbers = numberDialog(bet, field);
        for (int row : rows) row(numbers, row).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okSingleDigit).performClick();
    }

    /** Lays the whole list out and returns the row at the adapter position. */
    private static View row(RecyclerView list, int position) {
        // An UNSPECIFIED height lets the list grow to its full content, so every row has a view
        // holder and findViewHolderForAdapterPosition finds rows that would otherwise be off
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean ticked(RecyclerView numbers, int row) {
        return ((CheckBox) row(numbers, row).findViewById(R.id.numberListTick)).isChecked();
    }

    /**
     * Matching GameName as well as the presence of a post keeps an earlier post to the same call
     * from another game from being read.
     */
    private static JsonObject awaitPost(String call, String gameName) throws Exception {
        await(() -> server.lastPost(call) != null && gameName.equals(posted(call).get("GameName").getAsString()));
        return posted(call);
    }

    /**
     * setText runs the field's watchers just as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads entry i of the openGame array, the shape that every bet screen posts.
     */
    private static String number(JsonObject bet, int i) {
        return bet.getAsJsonArray("openGame").get(i).getAsJsonObject().get("number").getAsString();
    }

    /**
     * submitSingleDigite is the submit button on the single, jodi and StarLine screens alike. The
     * toast is read right after the click, so it must come from a check that runs on the click
     * itself.
     */
    private static void submitExpecting(Activity bet, String toast) {
        bet.findViewById(R.id.submitSingleDigite).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void singleDigitBetIsPostedAndTheSuccessCardShows() throws Exception {
        ReplaceActivity bet = tile("Active", R.id.imgSingleDigit);
        // Positions 2 and 5 are ticked, so 2 numbers × 10 points posts a total of 20, and the open
        // radio button sets BetType to Open.
        pick(bet, R.id.SingleDigitetextView, 2, 5);
        type(bet, R.id.edtSinglePoints, "10");
        bet.findViewById(R.id.radioBtnOpenSingleDigite).performClick();
        bet.findViewById(R.id.submitSingleDigite).performClick();
        JsonObject posted = awaitPost("setOpenGameDetails", "SingleDigit");
        assertEquals("2", number(posted, 0));
        assertEquals("20", posted.get("totalAmountGame").getAsString());
        assertEquals("Open", posted.get("BetType").getAsString());
        await(() -> bet.findViewById(R.id.successSingleDigiteBat).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, bet.findViewById(R.id.successSingleDigiteBat).getVisibility());
    }

    @Test
    public void jodiBetIsPostedAndTheSuccessCardShows() throws Exception {
        ReplaceActivity bet = tile("Active", R.id.imgJodiDigit);
        pick(bet, R.id.DoubleDigiteNumbertextView, 2, 47);
        type(bet, R.id.doubledigitPoints, "15");
        // Submitting before open or close is chosen is refused first.
        submitExpecting(bet, "Please choose betting type");
        bet.findViewById(R.id.radioBtnOpenDoubleDigite).performClick();
        bet.findViewById(R.id.submitSingleDigite).performClick();
        await(() -> bet.findViewById(R.id.successDoubleDigiteBat).getVisibility() == View.VISIBLE);
        JsonObject posted = posted("setOpenGameDetails");
        assertEquals("2", posted.get("GamechoiceId").getAsString());
        assertEquals("Open", posted.get("BetType").getAsString());
        assertEquals("02", number(posted, 0));
        assertEquals("47", number(posted, 1));
        assertEquals("15", posted.getAsJsonArray("openGame").get(1).getAsJsonObject().get("amount").getAsString());
        // 2 numbers × 15 points = 30.
        assertEquals("30", posted.get("totalAmountGame").getAsString());
        assertEquals(View.VISIBLE, bet.findViewById(R.id.successDoubleDigiteBat).getVisibility());
    }

    @Test
    public void starLineSingleDigitBetIsPostedWithTheRowsTime() throws Exception {
        StarLineMarketActivity markets = Robolectric.buildActivity(StarLineMarketActivity.class).setup().get();
        RecyclerView rows = markets.findViewById(R.id.starLineMarketRecyclerView);
        // Waits for all four StarLine rows; the third row is tapped, and its time, 12:00 PM, must
        // come back in the posted bet.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        clickRow(rows, 2);
        StarLineCategoryActivity category = next(markets, StarLineCategoryActivity.class);
        category.findViewById(R.id.imgstarLineSingelDigite).performClick();
        ReplaceActivity bet = next(category, ReplaceActivity.class);
        // StarLine bets have no open or close choice, so that group is hidden and the submit below
        // needs no radio click.
        assertEquals(View.GONE, bet.findViewById(R.id.ralativeLayoutGroupViewSingleDigite).getVisibility());
        pick(bet, R.id.SingleDigitetextView, 7);
        type(bet, R.id.edtSinglePoints, "20");
        bet.findViewById(R.id.submitSingleDigite).performClick();
        await(() -> bet.findViewById(R.id.successSingleDigiteBat).getVisibility() == View.VISIBLE);
        JsonObject posted = posted("setStarLineBid");
        assertEquals("12:00 PM", posted.get("star_line_bat_time").getAsString());
        assertEquals("7", number(posted, 0));
        assertEquals("20", posted.get("totalAmountGame").getAsString());
    }

    @Test
    public void jantariPostsOnlyTheNumbersWithAnAmount() throws Exception {
        GameCategoriesActivity market = openMarket("Active");
        ((ViewPager) market.findViewById(R.id.viewPager)).setCurrentItem(2);
        // After the pager moves to page 2, settle lets the Jantari tab build its rows.
        settle();
        RecyclerView rows = market.findViewById(R.id.jantariRecycler);
        ((EditText) row(rows, 3).findViewById(R.id.jan_enumber)).setText("10");
        ((EditText) row(rows, 47).findViewById(R.id.jan_enumber)).setText("25");
        // Positions 3 and 47 are the rows 03 and 47; the shared watcher updates the total straight
        // away to 10 + 25 = 35.
        assertEquals("35", ((TextView) market.findViewById(R.id.jantariTotalAmount)).getText().toString());
        market.findViewById(R.id.submitJantari).performClick();
        JsonObject posted = awaitPost("setOpenGameDetails", "Jantari");
        JsonArray numbers = posted.getAsJsonArray("openGame");
        // The other 98 blank rows are left out of the post.
        assertEquals(2, numbers.size());
        assertEquals("03", numbers.get(0).getAsJsonObject().get("number").getAsString());
        assertEquals("47", numbers.get(1).getAsJsonObject().get("number").getAsString());
        assertEquals("25", numbers.get(1).getAsJsonObject().get("amount").getAsString());
        assertEquals("35", posted.get("totalAmountGame").getAsString());
    }

    @Test
    public void openGamePostsTheNumbersLeftAfterADelete() throws Exception {
        GameCategoriesActivity market = openMarket("Active");
        EditText number = market.findViewById(R.id.edtOpenGameNumber);
        EditText points = market.findViewById(R.id.edtOpenGamePoints);
        View add = market.findViewById(R.id.addOpenGameNumber);
        // The number is checked before the points.
        add.performClick();
        assertEquals("Please enter number", number.getError().toString());
        number.setText("123");
        add.performClick();
        assertEquals("Please enter amount", points.getError().toString());
        points.setText("10");
        add.performClick();
        number.setText("456");
        add.performClick();
        RecyclerView rows = market.findViewById(R.id.openGameRecycler);
        // Deleting row 0 removes 123 and leaves 456, so at 10 points the total falls from 20 to
        // 10.
        row(rows, 0).findViewById(R.id.deleteMultiList).performClick();
        assertEquals("10", ((TextView) market.findViewById(R.id.openGameTotal)).getText().toString());
        market.findViewById(R.id.submitOpenGame).performClick();
        JsonObject posted = awaitPost("setOpenGameDetails", "Open Game");
        assertEquals(1, posted.getAsJsonArray("openGame").size());
        assertEquals("456", number(posted, 0));
        assertEquals("10", posted.get("totalAmountGame").getAsString());
    }

    @Test
    public void singleDigitValidationsComeInTheirOrder() throws Exception {
        // The profile reply is served with Active replaced by Deactive, so this member's betting
        // shows as deactivated.
        String profile = new String(Files.readAllBytes(Paths.get("stubs/server/data/getProfileDetails.json")));
        server.answer("getProfileDetails", profile.replace("\"Active\"", "\"Deactive\""));
        ReplaceActivity deactivated = tile("Active", R.id.imgSingleDigit);
        // Even for a deactivated member, a missing number is reported before the deactivation.
        submitExpecting(deactivated, "Please select number for betting");
        pick(deactivated, R.id.SingleDigitetextView, 1);
        submitExpecting(deactivated, "You Betting has been deactivated.Please Contact Admin to reactivate your Betting");
        // Restores the normal replies before the second screen is opened.
        server.reset();
        ReplaceActivity bet = tile("Active", R.id.imgSingleDigit);
        pick(bet, R.id.SingleDigitetextView, 1);
        EditText points = bet.findViewById(R.id.edtSinglePoints);
        bet.findViewById(R.id.submitSingleDigite).performClick();
        assertEquals("Please enter amount", points.getError().toString());
        // Each value is set and submitted in turn, so the list also fixes the order of the checks:
        // zero, under 10, over 10000, more than the wallet holds, then the missing bet type; 10
        // passes every amount check.
        String[][] cases = {{"0", "Please Enter Valid Amount"}, {"5", "Minimum betting amount is 10"},
                {"10001", "maximum betting amount is 10000"}, {"6000", "Insufficient Amount Wallet"}, {"10", "Please choose betting type"}};
        for (String[] c : cases) {
            points.setText(c[0]);
            submitExpecting(bet, c[1]);
        }
    }

    @Test
    public void betsAnsweredWithAServerErrorCloseTheWaitDialogAndSayNoBet() throws Exception {
        // Both bet calls answer HTTP 500 with an empty object.
        server.answer("setOpenGameDetails", 500, "{}");
        server.answer("setStarLineBid", 500, "{}");
        // Each row gives typeId, the status extra, the number field, the points field and the open
        // radio button; 0 means there is no radio, as on the StarLine screen.
        Object[][] screens = {{"3", "market", R.id.SingleDigitetextView, R.id.edtSinglePoints, R.id.radioBtnOpenSingleDigite},
                {"4", "market", R.id.DoubleDigiteNumbertextView, R.id.doubledigitPoints, R.id.radioBtnOpenDoubleDigite},
                {"3", "starLineMarket", R.id.SingleDigitetextView, R.id.edtSinglePoints, 0}};
        for (Object[] screen : screens) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplaceActivity.class).putExtra("typeId", (String) screen[0])
                    .putExtra("marketId", "1").putExtra("marketStatus", "Active").putExtra("status", (String) screen[1]);
            ReplaceActivity bet = Robolectric.buildActivity(ReplaceActivity.class, intent).setup().get();
            settle();
            pick(bet, (int) screen[2], 1);
            type(bet, (int) screen[3], "10");
            if ((int) screen[4] != 0) bet.findViewById((int) screen[4]).performClick();
            // Cleared so that the checked toast can only come from this submit.
            ShadowToast.reset();
            bet.findViewById(R.id.submitSingleDigite).performClick();
            // Even on an error reply, the wait dialog must close and No Bet must be shown.
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("No Bet", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void numberListsAnsweredWithoutNumbersKeepTheLoadedOnes() throws Exception {
        Object[][] games = {{R.id.imgSingleDigit, "getGameNumber", R.id.SingleDigitetextView, 10},
                {R.id.imgJodiDigit, "getDoubleDigitNumber", R.id.DoubleDigiteNumbertextView, 100}};
        for (Object[] game : games) {
            // The first visit loads the full list with the normal reply; the second gets a reply
            // without numbers and must still offer the 10 or 100 numbers loaded before.
            tile("Active", (int) game[0]);
            server.answer((String) game[1], "{\"status\":\"success\"}");
            ReplaceActivity bet = tile("Active", (int) game[0]);
            assertEquals(game[3], numberDialog(bet, (int) game[2]).getAdapter().getItemCount());
        }
    }

    @Test
    public void marketTabsAreAllTitledAndSurviveARecreate() throws Exception {
        String tabs = new String(Files.readAllBytes(Paths.get("stubs/server/data/getTabGameList.json")));
        // A fourth tab named Jantari Close is inserted right after the Jantari entry.
        server.answer("getTabGameList", tabs.replace("\"Jantari\"}", "\"Jantari\"}, {\"market_game_id\": \"4\", \"tab_game_name\": \"Jantari Close\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameCategoriesActivity.class)
                .putExtra("marketId", "1").putExtra("marketName", "Morning Market").putExtra("marketStatus", "Active");
        ActivityController<GameCategoriesActivity> controller = Robolectric.buildActivity(GameCategoriesActivity.class, intent).setup();
        TabLayout tabLayout = controller.get().findViewById(R.id.tabLayout);
        await(() -> tabLayout.getTabCount() == 4);
        assertEquals("Jantari Close", String.valueOf(tabLayout.getTabAt(3).getText()));
        // recreate rebuilds the activity and its fragments from saved state, which depends on the
        // fragments' arguments and no-argument constructors.
        controller.recreate();
        await(() -> controller.get().findViewById(R.id.imgSingleDigit) != null);
        controller.get().findViewById(R.id.imgSingleDigit).performClick();
        Intent single = shadowOf(controller.get()).getNextStartedActivity();
        // The market id must survive the recreate and reach the bet screen's intent.
        assertEquals("1", single.getStringExtra("marketId"));
        ActivityController<ReplaceActivity> bet = Robolectric.buildActivity(ReplaceActivity.class, single).setup();
        // The bet screen must also survive its own recreate and still show the single-digit field.
        bet.recreate();
        settle();
        assertTrue(bet.get().findViewById(R.id.SingleDigitetextView).isShown());
    }

    @Test
    public void closedMarketRefusesJodiBets() throws Exception {
        ReplaceActivity bet = tile("Close", R.id.imgJodiDigit);
        // With status Close the open option is disabled, and submit reports that the market is
        // closed.
        assertFalse(bet.findViewById(R.id.radioBtnOpenDoubleDigite).isEnabled());
        submitExpecting(bet, "This Market Betting has been closed");
    }

    @Test
    public void numberDialogFiltersTogglesAndSharesTheSelection() throws Exception {
        ReplaceActivity bet = tile("Active", R.id.imgJodiDigit);
        RecyclerView numbers = numberDialog(bet, R.id.DoubleDigiteNumbertextView);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editSearch)).setText("5");
        // Typing 5 narrows the 100 jodi numbers to the 19 that contain a 5: 05, 15 … 95 and 50 to
        // 59, with 55 counted once.
        await(() -> numbers.getAdapter().getItemCount() == 19);
        assertEquals(19, numbers.getAdapter().getItemCount());
        RecyclerView bets = bet.findViewById(R.id.game_list_recycler);
        // Tapping a row toggles it: the first tap adds 05 to the bet list and the second removes
        // it.
        row(numbers, 0).performClick();
        assertEquals("05", ((TextView) row(bets, 0).findViewById(R.id.openGameNumber)).getText().toString());
        row(numbers, 0).performClick();
        assertEquals(0, bets.getAdapter().getItemCount());
        // Then 05 and 15 are ticked and 05 is deleted from the bet list, which leaves only 15 to
        // post.
        row(numbers, 0).performClick();
        row(numbers, 1).performClick();
        row(bets, 0).findViewById(R.id.deleteMultiList).performClick();
        type(bet, R.id.doubledigitPoints, "10");
        bet.findViewById(R.id.radioBtnOpenDoubleDigite).performClick();
        bet.findViewById(R.id.submitSingleDigite).performClick();
        await(() -> bet.findViewById(R.id.successDoubleDigiteBat).getVisibility() == View.VISIBLE);
        JsonArray posted = posted("setOpenGameDetails").getAsJsonArray("openGame");
        assertEquals(1, posted.size());
        assertEquals("15", posted.get(0).getAsJsonObject().get("number").getAsString());
        // The reopened full list reflects the bet list: 05 is unticked after its delete and 15 is
        // still ticked.
        RecyclerView all = numberDialog(bet, R.id.DoubleDigiteNumbertextView);
        assertFalse(ticked(all, 5));
        assertTrue(ticked(all, 15));
    }

    @Test
    public void roulettePlayNowOpensNoBetScreen() throws Exception {
        SpinnerGameActivity roulette = Robolectric.buildActivity(SpinnerGameActivity.class).setup().get();
        roulette.findViewById(R.id.btnPlayNow).performClick();
        ReplaceActivity bet = next(roulette, ReplaceActivity.class);
        // Play Now opens the bet activity with an empty container and no fragment in it.
        assertEquals(0, ((ViewGroup) bet.findViewById(R.id.replaceContainer)).getChildCount());
        assertNull(bet.getSupportFragmentManager().findFragmentById(R.id.replaceContainer));
    }
}
