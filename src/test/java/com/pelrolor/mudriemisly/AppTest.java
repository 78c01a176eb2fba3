package com.pelrolor.mudriemisly;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import actions.UserPreferences;
import actions.UserSession;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * Starts the stand-in server for each test and drops the app's process-wide session instance, so
 * every test begins on a fresh application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public StubServer server;

    @Before
    public void startServer() throws Exception {
        UserPreferences.instance = null;
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, letting the server's answers arrive. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers 404 for a path until server.http.removeContext(path), counting the requests for it. */
    public AtomicInteger missing(String path) {
        AtomicInteger asked = new AtomicInteger();
        server.http.createContext(path, exchange -> {
            asked.incrementAndGet();
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        return asked;
    }

    /** Stores a session the way ActivityLogin.registerUser does after the server's answer. */
    public static void logIn(int userId, int loginType) {
        UserPreferences.getInstance(RuntimeEnvironment.getApplication())
                .saveSession(new UserSession("Анна Смирнова", "anna@example.com", loginType, userId, true));
    }

    /** Whether every row of a post list shows its loaded image. */
    public static boolean loaded(ViewGroup rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.image).getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    /** The rows that a list shows. */
    public static ViewGroup rows(View list) {
        return (ViewGroup) ((RecyclerView) list).getChildAt(0);
    }
}
