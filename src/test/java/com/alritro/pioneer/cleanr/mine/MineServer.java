/*
 * Shared helpers for the mine tests. One ApiServer is held in a static field and started at most
 * once, and its URL reaches the app through the cleanr.host system property. signIn waits for
 * EasyHelper to report a user id, and order creates an order and returns its id. idle and await
 * advance the main looper and sleep in real time so HTTP callbacks can be delivered.
 */
package com.alritro.pioneer.cleanr.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alritro.pioneer.cleanr.net.EasyHelper;
import com.alritro.pioneer.cleanr.net.api.BaseBean;
import com.alritro.pioneer.cleanr.net.api.CreateOrder;
import com.hjq.http.listener.HttpCallback;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** The stand-in server for the mine tests, a new user signed in through EasyHelper, and waiting for answers. */
final class MineServer {
    static final ApiServer SERVER = new ApiServer();
    /**
     * Stays null until the first signIn starts the server. Later calls reuse the same server and
     * URL.
     */
    private static String url;

    static void signIn() throws Exception {
        if (url == null) url = SERVER.start(0);
        // The property is set again on every sign-in, before initHttp runs.
        System.setProperty("cleanr.host", url);
        String[] userId = new String[1];
        // getUserID ignores a call within 3 s of the last one, so a later test may need another try.
        for (int i = 0; i < 3 && userId[0] == null; i++) {
            // Each try calls initHttp once and then idles up to 70 rounds, about 2.1 s of real
            // sleep, waiting for onSuccess. There are at most three tries.
            EasyHelper.getInstance().initHttp(RuntimeEnvironment.getApplication(), new EasyHelper.HttpListener() {
                @Override
                public void onSuccess(String id) {
                    userId[0] = id;
                }
            });
            for (int t = 0; t < 70 && userId[0] == null; t++) idle();
        }
        // Fails the calling test if no try produced a user id.
        assertTrue(userId[0] != null);
    }

    static String order(String goodsId) throws Exception {
        String[] orderId = new String[1];
        // Creates the order through the app's own client, so the server records it for the
        // signed-in user. The id arrives through the callback.
        EasyHelper.getInstance().creatOrder(goodsId, 1, new HttpCallback<BaseBean<CreateOrder.CreatOrderBean>>(null) {
            @Override
            public void onSucceed(BaseBean<CreateOrder.CreatOrderBean> result) {
                orderId[0] = result.getData().getOrderId();
            }
        });
        await(() -> orderId[0] != null);
        return orderId[0];
    }

    static void idle() throws InterruptedException {
        // Advancing 20 ms runs posted main-thread work. The 30 ms sleep gives background threads
        // real time to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(30);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, at least 6 s of real sleep, before the assert fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) idle();
        assertTrue(done.getAsBoolean());
    }
}
