package com.alritro.pioneer.cleanr.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alritro.pioneer.cleanr.net.EasyHelper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** The stand-in server for the mine tests, and a new user of it signed in through EasyHelper. */
final class MineServer {
    static final ApiServer SERVER = new ApiServer();
    private static String url;

    /** Starts the server once, points the app at it and signs a new user in; returns the userId. */
    static String signIn() throws Exception {
        if (url == null) url = SERVER.start(0);
        System.setProperty("cleanr.host", url);
        String[] userId = new String[1];
        // getUserID ignores a call within 3 s of the last one, so a later test may need a second try.
        for (int i = 0; i < 3 && userId[0] == null; i++) {
            EasyHelper.getInstance().initHttp(RuntimeEnvironment.getApplication(), new EasyHelper.HttpListener() {
                @Override
                public void onSuccess(String id) {
                    userId[0] = id;
                }
            });
            for (int t = 0; t < 70 && userId[0] == null; t++) idle();
        }
        assertTrue(userId[0] != null);
        return userId[0];
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(30);
    }

    /** Runs the main looper until background work has posted back what the check waits for. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) idle();
        assertTrue(done.getAsBoolean());
    }
}
