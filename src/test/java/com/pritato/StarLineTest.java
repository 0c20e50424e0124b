/*
 * Tests the star-line screens against the server: the market list, its links to bid history,
 * winning history, rates and chart, and their empty and error answers. Before each test a Room
 * profile row with balance 1 is cached and watched through a LiveData observer that mirrors the
 * rows into a list. open starts a screen and waits until its list has an adapter and, where asked,
 * the toolbar shows ₹5000 rather than that cached value. follow chains the market, a link tap and
 * a fresh stale cache, and showsWith restarts a screen under a new server answer.
 */
package com.pritato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritato.Activity.StarLineCategoryActivity;
import com.pritato.Activity.StarLineMarketActivity;
import com.pritato.Activity.StarLineTransectionHistoryAcitvity;
import com.pritato.Activity.StarLineWinningHistoryActivity;
import com.pritato.Models.ProfileDetailsModal;
import com.pritato.RoomDatabase.ProfileDetailListTable;
import com.pritato.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StarLineTest extends ServerTestBase {
    /**
     * Refilled on every change by the observer set up in cacheStaleBalance; cache and balance read
     * it.
     */
    private final List<ProfileDetailListTable> cached = new ArrayList<>();
    private RoomViewModel room;
    private RecyclerView list;

    @Before
    public void cacheStaleBalance() throws Exception {
        room = new RoomViewModel(RuntimeEnvironment.getApplication());
        // observeForever needs no lifecycle owner, so the rows arrive in a plain test whenever
        // await idles the main looper.
        room.getprofiledetailslist().observeForever(rows -> { cached.clear(); cached.addAll(rows); });
        cache("1");
    }

    private void cache(String balance) throws Exception {
        // Stores one row whose single model holds only the wallet balance, then waits until row 0
        // shows it; for example cache("222") after cache("1") returns once row 0 reads 222.
        room.InsertProfileDetailList(new ProfileDetailListTable(new Gson().fromJson("[{\"member_wallet_balance\":\"" + balance + "\"}]",
                new TypeToken<List<ProfileDetailsModal>>() {}.getType())));
        await(() -> !cached.isEmpty() && balance(0).equals(balance));
    }

    private String balance(int row) {
        // Row first, then its first model; every row cached here holds a list of one.
        return cached.get(row).getProfileDetailsModals().get(0).getMember_wallet_balance();
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // The intent is handed to the built activity so it sees its extras; setup runs it to
        // resumed and visible.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Starts the screen and waits for its list and, where it shows one, the cached balance. */
    private ActivityController<? extends Activity> open(Intent intent, int listId, boolean balance) throws Exception {
        var screen = start(intent);
        TextView toolbar = screen.get().findViewById(R.id.wallet_balanceToolbar);
        list = screen.get().findViewById(listId);
        // Ends as soon as the adapter is set and, when checked, the toolbar no longer shows the
        // cached 1. The assertion after it catches a timeout, which await does not report.
        await(() -> list.getAdapter() != null && (!balance || "₹5000".equals(toolbar.getText().toString())));
        if (balance) {
            assertEquals("₹5000", toolbar.getText().toString());
        }
        // Lays the list out so that row can find view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return screen;
    }

    private ActivityController<? extends Activity> market() throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), StarLineMarketActivity.class), R.id.starLineMarketRecyclerView, true);
    }

    /** Taps the market's link, stops the market, caches a stale balance and opens what it started. */
    private Activity follow(int link, int listId, boolean balance) throws Exception {
        var market = market();
        market.get().findViewById(link).performClick();
        Intent intent = shadowOf(market.get()).getNextStartedActivity();
        market.pause().stop();
        // Caching 1 again after the market has shown ₹5000 means the screen opened next must
        // itself replace the stale value for open's check to pass.
        cache("1");
        return open(intent, listId, balance).get();
    }

    private String row(int position, int id) {
        // Throws if the row at that position was not laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** While the call answers json, a new copy of the screen shows the view. */
    private static void showsWith(Activity screen, String call, String json, int id) throws Exception {
        // Set before the copy starts, so the copy's fetch receives this JSON.
        server.answer(call, json);
        View view = start(screen.getIntent()).get().findViewById(id);
        await(() -> view.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void activeDrawOpensBettingAndClosedDrawShowsTheWaitToast() throws Exception {
        Activity activity = market().get();
        // Row 0 is closed: tapping it only toasts and starts nothing, while row 2 starts the
        // category screen with its time and status as extras.
        assertEquals("Betting Closed", row(0, R.id.starLineMarketStatus));
        clickRow(list, 0);
        assertEquals("Betting Open Coming Soon Please Wait", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        clickRow(list, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StarLineCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12:00 PM", intent.getStringExtra("bettingTimeStarLine"));
        assertEquals("Active", intent.getStringExtra("statusStarLine"));
        // Checks that the category screen builds with those extras.
        start(intent);
    }

    @Test
    public void bidHistoryListsTheBidsAndAnEmptyHistoryShowsItsText() throws Exception {
        Activity screen = follow(R.id.historyStarLineBid, R.id.starLineTransectionHistoryRecyclerView, true);
        assertEquals("5", row(0, R.id.historyNumber));
        assertEquals("100", row(0, R.id.historyAmount));
        assertEquals(View.GONE, screen.findViewById(R.id.noListText).getVisibility());
        // An empty starLineMarketModels list is what makes the fresh copy show noListText.
        showsWith(screen, "getStarLineHistory", "{\"status\":\"success\",\"starLineMarketModels\":[]}", R.id.noListText);
    }

    @Test
    public void winningHistoryListsTheDrawResults() throws Exception {
        follow(R.id.starLineWinningNumberHistory, R.id.starLineWinningHistory, true);
        assertEquals("10:00 AM", row(0, R.id.starLineWinningTime));
        assertEquals("5", row(0, R.id.starLineWinningNumber));
    }

    @Test
    public void ratesShowThePayoutForTen() throws Exception {
        follow(R.id.starLineRate, R.id.starRateRecycler, true);
        assertEquals("Single Digit", row(0, R.id.starLineRateName));
        assertEquals("10 - 95", row(0, R.id.starLineRateAmount));
    }

    @Test
    public void chartListsResultsAndAFailedFetchShowsNoData() throws Exception {
        Activity chart = follow(R.id.starlinemarket, R.id.listTimeCartStarLine, false);
        assertEquals("21-06-2024", row(3, R.id.starLineChartDate));
        assertEquals("0", row(3, R.id.starLineChartResult));
        assertEquals(View.GONE, chart.findViewById(R.id.txt_nodata).getVisibility());
        // A failed status with no list is enough for txt_nodata to show.
        showsWith(chart, "getStarLineChart", "{\"status\":\"failed\"}", R.id.txt_nodata);
    }

    @Test
    public void historiesAnsweredWithAServerErrorCloseTheWaitDialog() throws Exception {
        Class<?>[] screens = {StarLineTransectionHistoryAcitvity.class, StarLineWinningHistoryActivity.class};
        // Both answers are set once and hold for every screen started in the loop; each screen
        // must close its wait dialog and show the fetch-failed toast.
        server.answer("getStarLineHistory", 500, "{}");
        server.answer("getStarLineMarket", 500, "{}");
        for (Class<?> screen : screens) {
            // Reset so that the toast checked below comes from this screen and not from the
            // previous round.
            ShadowToast.reset();
            start(new Intent(RuntimeEnvironment.getApplication(), screen));
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("List Can't Fetch", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void cachedProfilesComeBackNewestFirst() throws Exception {
        // 222 is cached after the 1 from setup, so row 0 holding 222 and row 1 holding 1 shows the
        // rows come back newest first.
        cache("222");
        assertEquals("222", balance(0));
        assertEquals("1", balance(1));
    }
}
