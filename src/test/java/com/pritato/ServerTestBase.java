/*
 * Sets up Robolectric tests that drive app screens against one StubServer per test class, started
 * before its first test and stopped after its last. Before each test the app's base URL points at
 * that server, the server is reset, member 1 is signed in as Active, the wallet amount is set to
 * "0" and every media source gets fixed media info. Tests then use await or settle to pump the
 * main looper while answers come back, clickRow to tap list rows and posted to read what a screen
 * sent.
 */
package com.pritato;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritato.Activity.HomePageActivity;
import com.pritato.Connection.AppConfig;

import gameserver.StubServer;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs each test against the stand-in server on loopback, with the member signed in as the
 * missing sign-in screen would leave it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ServerTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        // Set before any screen is built, so the calls screens make while starting reach this
        // server.
        AppConfig.BASE_URL = server.url();
        server.reset();
        signIn("Active");
        HomePageActivity.wallet_amt = "0";
        // Every data source reports a 300 ms duration and no preparation delay, so screens that
        // play sound find media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    protected static void signIn(String status) {
        // commit writes synchronously, unlike apply, so the values are stored before a test goes
        // on to build an activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).edit()
                .putString("CustomerId", "1").putString("CustomerStatus", status).commit();
    }

    /** Idles the main looper until the condition holds, letting server answers and Room arrive. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 seconds. A timeout does not fail here, so callers
        // assert the condition again afterwards; the last idle runs work posted during the final
        // round.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives pending calls time to come back. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lays the list out and taps the row at the adapter position. */
    protected static void clickRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Width exactly 1000 px and height at most 4000 px so the rows get laid out;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the
        // click would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The JSON text that the last post to the call carried in its "data" field. */
    protected static JsonObject posted(String call) {
        return JsonParser.parseString(server.lastPost(call).get("data")).getAsJsonObject();
    }
}
