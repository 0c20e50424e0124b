/*
 * Robolectric tests for the home screen and the screens its rows, tiles and menu open, run against
 * the test server. Each test calls home, which resets the fragment's statics, launches the
 * activity and waits for every server answer. Rows are then measured, laid out and read. Clicks
 * are checked through the intents they start, and next launches those intents for real. Every
 * launched controller is recorded in started so the @After method can tear it down. server.answer
 * must be called before the action that triggers the request.
 */
package com.pritato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.pritato.Activity.ChartActivity;
import com.pritato.Activity.GameCategoriesActivity;
import com.pritato.Activity.HomePageActivity;
import com.pritato.Activity.PlayGaliDeshawarActivity;
import com.pritato.Activity.RouletteWinnigNumberHistory;
import com.pritato.Activity.SpinnerGameActivity;
import com.pritato.Activity.StarLineMarketActivity;
import com.pritato.Chat.ChatActivity;
import com.pritato.Models.AdminDetaisModel;
import com.pritato.Models.ReferDetailModel;
import com.pritato.Mvvm.DataViewModel;
import com.pritato.NavigationPackage.HomeFragment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HomeTest extends ServerTestBase {
    /**
     * This is the message a pending account sees both as the second home title and as the toast on
     * every guarded tile.
     */
    private static final String PENDING = "Your account is pending approval. Please contact the admin.";
    private static final int LIST = R.id.marketListRecycler;
    /**
     * It holds every controller launched in a test, so destroy can end each lifecycle even when
     * the test fails midway.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroy() {
        for (ActivityController<?> controller : started) {
            // Pausing and stopping before destroying follows the real lifecycle order, so no
            // activity from one test keeps running into the next.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume, so its views and requests
        // exist before the controller is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Opens home and waits for its own answers (the statics cleared here hold the last test's). */
    private HomePageActivity home(String extra) throws Exception {
        HomeFragment.mobileNum = null;
        HomeFragment.marketList = new ArrayList<>();
        HomePageActivity activity = launch(HomePageActivity.class, null);
        // Readiness means all of these at once: five markets, a non-empty dial number, a balance
        // with the rupee sign, and the expected second title. A check on only part of this could
        // return while other answers are still arriving.
        await(() -> rows(activity, LIST) == 5 && text(activity, R.id.dailNumber).length() > 0
                && text(activity, R.id.txtWalletBalance).contains("\u20B9") && text(activity, R.id.txt_hometitle2).equals(extra));
        return activity;
    }

    /**
     * This is the second title an approved member sees.
     */
    private HomePageActivity home() throws Exception {
        return home("Play responsibly. Minimum bid is 10 points.");
    }

    private static int rows(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        // Returning 0 while no adapter is set lets await conditions poll safely before the list
        // data arrives.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        // Measuring 1000 wide and up to 4000 tall, then laying out, binds the rows these tests
        // read. Without that pass, findViewHolderForAdapterPosition can return null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1000, recycler.getMeasuredHeight());
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void refresh(Activity activity) {
        // A drag only sets refreshing here: the listener waits for an animation that needs drawing.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.homePageSwipe);
        // The listener is read from the private field mListener by name, so a renamed field in the
        // support library would break this helper.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    private static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check
        // consecutive launches. If nothing was started, the call on the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // This checks the intent's target first and then launches it, so the new screen's
        // controller is also torn down after the test.
        return launch(type, started(from, type));
    }

    @Test
    public void homeShowsMarketsBalanceTitlesAndAdminNumbersAndBackReturnsHomeThenExits() throws Exception {
        HomePageActivity activity = home();
        View first = row(activity, LIST, 0);
        assertEquals("Morning Market", text(first, R.id.market_name));
        assertEquals("123-45-678", text(first, R.id.market_winning_number));
        assertEquals("OPEN BID 10:00 AM", text(first, R.id.market_open_time));
        assertEquals("CLOSE BID 11:00 AM", text(first, R.id.market_close_time));
        assertEquals("45", text(row(activity, LIST, 3), R.id.market_winning_number));
        assertEquals("Available Points :\u20B95000", text(activity, R.id.txtWalletBalance));
        assertEquals("Welcome! Results are updated live.", text(activity, R.id.txt_hometitle1));
        assertEquals("Play responsibly. Minimum bid is 10 points.", text(activity, R.id.txt_hometitle2));
        assertEquals("9876543210", text(activity, R.id.dailNumber));
        assertEquals("9876501234", text(activity, R.id.chatWhatsappNumber));
        // Opening how to play replaces the market list. The two back presses then show that the
        // first restores the list and only the second finishes the activity.
        shadowOf(activity).clickMenuItem(R.id.menu_how_to_play);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        settle();
        assertNull(activity.findViewById(R.id.txt_Desc));
        assertTrue(activity.findViewById(R.id.marketListRecycler).isShown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipeRefreshFetchesTheBalanceAgain() throws Exception {
        HomePageActivity activity = home();
        // The new balance answer is queued before the refresh so that the refreshed request gets
        // 6000 instead of the original 5000.
        server.answer("getProfileDetails", "{\"status\":\"success\",\"profileDetails\":[{\"member_wallet_balance\":\"6000\"}]}");
        refresh(activity);
        await(() -> text(activity, R.id.txtWalletBalance).endsWith("6000"));
        assertEquals("Available Points :\u20B96000", text(activity, R.id.txtWalletBalance));
    }

    @Test
    public void marketRowsShowStatusColoursAndCountdown() throws Exception {
        HomePageActivity activity = home();
        // Rows 0, 1 and 2 are the active, close-only and closed markets, and each entry here is
        // paired by index with a colour below.
        String[] texts = {"BETTING ON", "BETTING RUNNING ONLY CLOSE TIME", "BETTING CLOSE THIS MARKET"};
        int[] colours = {R.color.green_col, R.color.button_color, R.color.button_color};
        for (int i = 0; i < 3; i++) {
            TextView status = row(activity, LIST, i).findViewById(R.id.market_betting_status_title);
            assertEquals(texts[i], String.valueOf(status.getText()));
            assertEquals(ContextCompat.getColor(activity, colours[i]), status.getCurrentTextColor());
        }
        // This advances the clock 1.5 seconds so the countdown ticks. The market ends 90 minutes
        // out, so the hour field reads 01, and the seconds only need to fall in the fifties
        // because the first tick's timing varies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        String timer = text(row(activity, LIST, 0), R.id.timer);
        assertTrue(timer, timer.matches("01 : 29 : 5\\d"));
        // A refresh binds the row again to a market that closes in 30 minutes.
        String markets = new String(Files.readAllBytes(Paths.get("stubs/server/data/getMarketList.json")));
        // The replace needs the exact text including the space. If the stub file's spacing
        // differed, nothing would change and the await below would time out.
        server.answer("getMarketList", markets.replace("\"duration\": 90", "\"duration\": 30"));
        refresh(activity);
        // An hour field of 00 shows that the row was rebound to the 30-minute market before the
        // ticks are measured.
        await(() -> text(row(activity, LIST, 0), R.id.timer).startsWith("00"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        timer = text(row(activity, LIST, 0), R.id.timer);
        assertTrue(timer, timer.matches("00 : 29 : 5\\d"));
    }

    @Test
    public void activeMarketOpensItsGameTabs() throws Exception {
        HomePageActivity activity = home();
        // Row 0 is the active market, so tapping it opens the game tabs instead of showing a
        // toast.
        row(activity, LIST, 0).performClick();
        Intent intent = started(activity, GameCategoriesActivity.class);
        assertEquals("1", intent.getStringExtra("marketId"));
        assertEquals("Morning Market", intent.getStringExtra("marketName"));
        assertEquals("Active", intent.getStringExtra("marketStatus"));
        TabLayout tabs = launch(GameCategoriesActivity.class, intent).findViewById(R.id.tabLayout);
        await(() -> tabs.getTabCount() == 3);
        // This confirms that the tab list was requested for the same market id carried in the
        // intent.
        assertEquals("1", server.lastPost("getTabGameList").get("MarketId"));
        assertEquals("Games", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("Open Game", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals("Jantari", String.valueOf(tabs.getTabAt(2).getText()));
    }

    @Test
    public void chartLinkOpensTheMarketsWeeks() throws Exception {
        HomePageActivity activity = home();
        row(activity, LIST, 0).findViewById(R.id.img_graph).performClick();
        ChartActivity chart = next(activity, ChartActivity.class);
        // The chart lists three weeks. Each week's nested list then holds seven days, and the
        // first day of week 1 is checked.
        await(() -> rows(chart, R.id.chartRecycler) == 3);
        assertEquals("1", server.lastPost("getChart").get("MarketId"));
        RecyclerView days = row(chart, R.id.chartRecycler, 1).findViewById(R.id.list_chartweek);
        assertEquals(7, days.getAdapter().getItemCount());
        View day = days.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("08-06", text(day, R.id.dayListDate));
        assertEquals("21", text(day, R.id.dayListNumber));
    }

    @Test
    public void bettingMarketSaysBattingClosedAndOpensNothing() throws Exception {
        HomePageActivity activity = home();
        // Row 2 is the closed market. Tapping it only toasts and starts nothing, as the null check
        // on the next line proves.
        row(activity, LIST, 2).performClick();
        assertEquals("Batting Closed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void starLineTileAndChatButtonOpenTheirScreens() throws Exception {
        HomePageActivity activity = home();
        activity.findViewById(R.id.startLineLayout).performClick();
        // Each started call takes the next intent, so this pair also shows that the two clicks
        // launched in that order.
        started(activity, StarLineMarketActivity.class);
        activity.findViewById(R.id.fab).performClick();
        started(activity, ChatActivity.class);
    }

    @Test
    public void rouletteTileSpinsTheWheelToTheServersNumber() throws Exception {
        HomePageActivity activity = home();
        activity.findViewById(R.id.roulatteGame).performClick();
        View wheel = next(activity, SpinnerGameActivity.class).findViewById(R.id.luckyWheel);
        await(() -> {
            // Each poll advances the main looper by 100 ms, because the wheel only turns as the
            // looper's clock moves forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return wheel.getRotation() != 0;
        });
        // Ten simulated seconds let the spin run to its final rotation before the angle is checked
        // modulo 360.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Segment 7 of 10 at the top: 360 - (7 * 36 + 18).
        assertEquals(90f, wheel.getRotation() % 360, 0.01f);
    }

    @Test
    public void galiTileListsDelhiMarketsAndOpensOneAndItsChart() throws Exception {
        HomePageActivity activity = home();
        activity.findViewById(R.id.galideshwar).performClick();
        PlayGaliDeshawarActivity gali = next(activity, PlayGaliDeshawarActivity.class);
        // This waits until both Gali markets from the server have been listed.
        await(() -> rows(gali, R.id.galiMarketRecycler) == 2);
        assertEquals(2, rows(gali, R.id.galiMarketRecycler));
        assertEquals("Delhi Morning", text(row(gali, R.id.galiMarketRecycler, 0), R.id.market_name));
        assertEquals("Delhi Evening", text(row(gali, R.id.galiMarketRecycler, 1), R.id.market_name));
        row(gali, R.id.galiMarketRecycler, 0).performClick();
        Intent intent = started(gali, GameCategoriesActivity.class);
        assertEquals("4", intent.getStringExtra("marketId"));
        assertEquals("Delhi Morning", intent.getStringExtra("marketName"));
        row(gali, R.id.galiMarketRecycler, 1).findViewById(R.id.img_graph).performClick();
        // The chart intent carries the id under MarketId, while the game-category intent above
        // uses marketId.
        assertEquals("5", started(gali, ChartActivity.class).getStringExtra("MarketId"));
    }

    @Test
    public void rouletteResultsMenuListsWinningNumbers() throws Exception {
        HomePageActivity activity = home();
        shadowOf(activity).clickMenuItem(R.id.menu_roulette_results);
        // next asserts that the menu item started the history screen and then launches it, so its
        // request runs.
        RouletteWinnigNumberHistory results = next(activity, RouletteWinnigNumberHistory.class);
        int list = R.id.winningNumberRouletteRecyclerView;
        await(() -> rows(results, list) == 5);
        assertEquals("21-06-2024", text(row(results, list, 0), R.id.winningRouletteDate));
        assertEquals("7", text(row(results, list, 0), R.id.winningRouletteNumber));
    }

    @Test
    public void howToPlayShowsTheDescriptionAndVideoLink() throws Exception {
        HomePageActivity activity = home();
        shadowOf(activity).clickMenuItem(R.id.menu_how_to_play);
        await(() -> activity.findViewById(R.id.txt_Desc) != null && text(activity, R.id.youtube_link).length() > 0);
        String description = text(activity, R.id.txt_Desc);
        assertTrue(description, description.startsWith("How to play") && description.contains("Choose a market, pick a game"));
        // The description is shown as formatted text, so the raw bold tags from the server answer
        // must not appear.
        assertFalse(description.contains("<b>"));
        assertEquals("https://www.youtube.com/watch?v=example", text(activity, R.id.youtube_link));
        server.answer("getReferDetail", "{\"status\":\"success\",\"referDetails\":[]}");
        LiveData<List<ReferDetailModel>> details = new DataViewModel(activity.getApplication()).getReferEarnDetail();
        // A fresh view model's refer details are requested and awaited as empty before how to play
        // is opened a second time.
        await(() -> details.getValue().isEmpty());
        activity.onBackPressed();
        shadowOf(activity).clickMenuItem(R.id.menu_how_to_play);
        settle();
        activity.findViewById(R.id.youtube_link).performClick();
        // After the second opening, tapping the video link starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void gameRatesMenuListsRates() throws Exception {
        HomePageActivity activity = home();
        shadowOf(activity).clickMenuItem(R.id.menu_game_rates);
        // The game-rate list only exists once the menu swaps it in, so its presence is checked
        // before its five rows are counted.
        await(() -> activity.findViewById(R.id.gameRateRecycler) != null && rows(activity, R.id.gameRateRecycler) == 5);
        assertEquals("Single Digit", text(row(activity, R.id.gameRateRecycler, 0), R.id.game_rate_name));
        assertEquals("10 - 95", text(row(activity, R.id.gameRateRecycler, 0), R.id.game_rate_amount));
        assertEquals("10 - 950", text(row(activity, R.id.gameRateRecycler, 1), R.id.game_rate_amount));
    }

    @Test
    public void pendingMemberGetsThePendingMessageAndNoBidTimes() throws Exception {
        // The session is switched to the pending account before home is launched, so home waits
        // for the pending title instead of the default one.
        signIn("pending");
        HomePageActivity activity = home(PENDING);
        assertEquals(PENDING, text(activity, R.id.txt_hometitle2));
        for (int tile : new int[] {R.id.startLineLayout, R.id.roulatteGame, R.id.galideshwar, R.id.btnAddPoint}) {
            // The toasts are cleared before each tap, so the latest toast can only come from that
            // tile.
            ShadowToast.reset();
            activity.findViewById(tile).performClick();
            assertEquals(PENDING, ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        View market = row(activity, LIST, 0);
        // For a pending member, the betting section and the open time are hidden on market rows.
        assertEquals(View.GONE, market.findViewById(R.id.layoutBetting).getVisibility());
        assertEquals(View.GONE, market.findViewById(R.id.market_open_time).getVisibility());
    }

    @Test
    public void pendingMemberTapsBeforeTheAdminDetailsArriveOpenNothing() throws Exception {
        signIn("pending");
        // The admin details are answered empty and awaited through a separate view model before
        // home launches. Home then has no admin data when the tiles are tapped.
        server.answer("getAdminDetails", "{\"status\":\"success\",\"adminDetails\":[]}");
        LiveData<List<AdminDetaisModel>> details = new DataViewModel(RuntimeEnvironment.getApplication()).getAdminDetailsall();
        await(() -> details.getValue().isEmpty());
        HomePageActivity activity = launch(HomePageActivity.class, null);
        settle();
        for (int tile : new int[] {R.id.startLineLayout, R.id.roulatteGame, R.id.galideshwar, R.id.btnAddPoint}) {
            activity.findViewById(tile).performClick();
        }
        // Even with no admin data, none of the four tiles starts an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
