/*
 * Boots the app under Robolectric against a StubServer and lets the main looper run for about
 * three seconds so that server replies can arrive. It then prints the toolbar title, the first two
 * tab labels and every activity that MainActivity started, and renders the whole window into a
 * PNG. The server is stopped in the finally block, so a failure while drawing or writing still
 * shuts it down.
 */
package com.pelrolor.mudriemisly;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * The app's start under Robolectric, its host here: starts the stand-in server, opens MainActivity,
 * prints what the main screen shows and writes its screenshot to target/main-screen.png.
 * Run with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Each of the 100 rounds idles the looper and then sleeps 30 ms, which gives
            // background requests about three seconds to post their results; a single idle would
            // not wait for them.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(30);
            }
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            System.out.println("Toolbar title: " + toolbar.getTitle());
            TabLayout tabs = activity.findViewById(R.id.tabs);
            for (int i = 0; i < 2; i++) {
                System.out.println("Tab " + i + ": " + tabs.getTabAt(i).view.getText());
            }
            Intent started;
            // getNextStartedActivity removes one recorded intent per call and gives null when none
            // remain, so this loop prints each start once.
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                System.out.println("Started: " + started.getComponent().getShortClassName());
            }
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the laid-out size of the decor view, which follows the screen size
            // set in @Config, and the NATIVE graphics mode makes draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
