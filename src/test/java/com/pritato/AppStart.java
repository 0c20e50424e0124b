/*
 * Runs the home screen end to end under Robolectric with native graphics. A local StubServer
 * answers the app's calls, and the preferences already hold an active member. After the screen
 * settles, its pixels are saved as a PNG and its visible texts are printed. The server address and
 * the preferences must be in place before the activity is built.
 */
package com.pritato;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritato.Activity.HomePageActivity;
import com.pritato.Connection.AppConfig;

import gameserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, where Robolectric is its host: runs the stand-in server, signs the member
 * in as the missing sign-in screen would, opens HomePageActivity, saves target/home.png and
 * prints the texts on the screen. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(0);
        // Set before buildActivity, so requests made while the activity sets itself up go to this
        // server.
        AppConfig.BASE_URL = server.url();
        // commit writes synchronously, so member 1 with status Active is already stored when the
        // activity reads the preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE)
                .edit().putString("CustomerId", "1").putString("CustomerStatus", "Active").commit();
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // About three seconds in 100 ms steps (30 × 100 ms): each sleep gives the request threads
        // time to answer, and each idle runs the callbacks they posted to the main thread.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        // Sized to the laid-out window, which the qualifiers fix at 360 by 640 dp.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // PixelCopy draws the window into the bitmap; its result callback is queued on the main
        // looper, which the next idle runs, and the result code is ignored.
        PixelCopy.request(activity.getWindow(), bitmap, result -> { }, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        File picture = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
        System.out.println("Screen saved to " + picture.getAbsolutePath());
        server.stop();
    }

    /**
     * Depth-first walk that prints every non-empty TextView, including buttons, in child order. A
     * view that is not VISIBLE is skipped together with its whole subtree, so invisible and gone
     * branches print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
