/*
 * Exercises the app's network helper, start screens, home-key tracking and a reward ad against an
 * in-process ApiServer under Robolectric. One server is started before all tests, and its address
 * reaches the app through the cleanr.host system property; it is stopped after all tests. Each
 * request helper passes a callback that fills an AtomicReference. Then await, or next for started
 * activities, keeps idling the main looper until the result shows up, because Robolectric runs
 * posted main-thread work only when idled. The payment test depends on call order: a new user,
 * then goods, an order, payment on the server, and a refund.
 */
package com.alritro.pioneer.cleanr.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ad.AdManager;
import com.alritro.pioneer.cleanr.ad.AdToggleControl;
import com.alritro.pioneer.cleanr.ad.HotSplashActivity;
import com.alritro.pioneer.cleanr.net.api.BaseBean;
import com.alritro.pioneer.cleanr.net.api.CreateOrder;
import com.alritro.pioneer.cleanr.net.api.FunAuthorityApi.FunAuthority;
import com.alritro.pioneer.cleanr.net.api.GoodsInfoApi;
import com.alritro.pioneer.cleanr.net.api.OrderInfoApi;
import com.alritro.pioneer.cleanr.net.api.PaymentStateApi;
import com.alritro.pioneer.cleanr.net.api.RefundApi;
import com.alritro.pioneer.cleanr.net.api.UserVipApi;
import com.alritro.pioneer.cleanr.ui.guide.GuideActivity;
import com.alritro.pioneer.cleanr.ui.main.MainActivity;
import com.alritro.pioneer.cleanr.ui.set.AboutActivity;
import com.alritro.pioneer.cleanr.ui.splash.SplashActivity;
import com.alritro.pioneer.cleanr.util.HomeKeyTrackerUtil;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;
import com.ad.topon.TopOnManager;
import com.ad.topon.reward.TopRewardAd;
import com.hjq.http.listener.HttpCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;

/** The app's requests against the stand-in server, through the interceptor and RSA, and the start chain. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private static ApiServer server;
    private final Application app = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer();
        // The value start returns is set as a system property before any test runs, so it is in
        // place before the first request.
        System.setProperty("cleanr.host", server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after every test in the class has finished.
        server.stop();
    }

    /** Runs the main looper until the value arrives from the server. */
    private static <T> T await(AtomicReference<T> value) throws InterruptedException {
        // Runs up to 500 rounds of idling plus a 20 ms sleep, so about 10 s of sleeping, before
        // the assertion fails. A callback that stores null never ends the wait early.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            // Runs the tasks posted to the main looper, which is where the callbacks that fill the
            // reference get to run.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer from the server", value.get());
        return value.get();
    }

    /**
     * Requests a fresh user id through initHttp and returns what its listener reports, so each
     * test that calls it gets its own user.
     */
    private String newUser() throws InterruptedException {
        Thread.sleep(3100); // EasyHelper asks for a user id at most once in 3 s
        AtomicReference<String> userId = new AtomicReference<>();
        EasyHelper.getInstance().initHttp(app, new EasyHelper.HttpListener() {
            @Override
            public void onSuccess(String id) {
                userId.set(id);
            }
        });
        return await(userId);
    }

    private void authority(EasyHelper.HttpListener listener) {
        EasyHelper.getInstance().getFunctionalAuthority(listener);
    }

    /**
     * Fetches the functional authority again and returns only after onSuccess fires, so later
     * FunAuthority.isPower checks see the refreshed state.
     */
    private void refreshAuthority() throws InterruptedException {
        AtomicReference<String> done = new AtomicReference<>();
        authority(new EasyHelper.HttpListener() {
            @Override
            public void onSuccess(String userID) {
                done.set(userID);
            }
        });
        await(done);
    }

    @Test
    public void onlyAPaidOrderOpensEveryFunctionAndVip() throws Exception {
        String userId = newUser();
        // The returned id is also stored in shared preferences under "userId".
        assertEquals(userId, SharedPreferencesUtils.getParam(app, "userId", ""));
        refreshAuthority();
        // A new, unpaid user has function 1 but not function 3.
        assertTrue(FunAuthority.isPower(1));
        assertFalse(FunAuthority.isPower(3));

        AtomicReference<List<GoodsInfoApi.Goods>> goods = new AtomicReference<>();
        EasyHelper.getInstance().getGoodsInfo(new HttpCallback<BaseBean<List<GoodsInfoApi.Goods>>>(null) {
            @Override
            public void onSucceed(BaseBean<List<GoodsInfoApi.Goods>> result) {
                goods.set(result.getData());
            }
        });
        AtomicReference<CreateOrder.CreatOrderBean> order = new AtomicReference<>();
        // await(goods) is evaluated as an argument before creatOrder is called, so the order is
        // only placed once the goods list has arrived; the first goods entry is ordered.
        EasyHelper.getInstance().creatOrder(await(goods).get(0).getGoodsId(), 1, new HttpCallback<BaseBean<CreateOrder.CreatOrderBean>>(null) {
            @Override
            public void onSucceed(BaseBean<CreateOrder.CreatOrderBean> result) {
                order.set(result.getData());
            }
        });
        String orderId = await(order).getOrderId();
        assertEquals("sdk", order.get().getWakeUpType());
        // Before payment, neither the order nor the user's VIP state shows as paid.
        assertFalse(paid(orderId));
        assertFalse(vip());

        // The payment is marked directly on the server, and the queries that follow read that
        // server state back.
        server.pay(orderId);
        assertTrue(paid(orderId));
        assertTrue(vip());
        // Authority is fetched again before function 3 is checked, because isPower reflects the
        // last fetch.
        refreshAuthority();
        assertTrue(FunAuthority.isPower(3));

        // The user's only order starts at process state 0; after the refund request it reads 2.
        assertEquals(0, orders().get(0).getProcessState());
        AtomicReference<RefundApi.Refund> refund = new AtomicReference<>();
        EasyHelper.getInstance().refund("n", orderId, "1", "", "r", new HttpCallback<BaseBean<RefundApi.Refund>>(null) {
            @Override
            public void onSucceed(BaseBean<RefundApi.Refund> result) {
                refund.set(result.getData());
            }
        });
        assertTrue(await(refund).isResult());
        assertEquals(2, orders().get(0).getProcessState());
    }

    /**
     * Queries the payment state of one order and returns its state flag once the answer arrives.
     */
    private boolean paid(String orderId) throws InterruptedException {
        AtomicReference<PaymentStateApi.PaymentState> state = new AtomicReference<>();
        EasyHelper.getInstance().queryPaymentState(orderId, new HttpCallback<BaseBean<PaymentStateApi.PaymentState>>(null) {
            @Override
            public void onSucceed(BaseBean<PaymentStateApi.PaymentState> result) {
                state.set(result.getData());
            }
        });
        return await(state).isState();
    }

    private boolean vip() throws InterruptedException {
        AtomicReference<UserVipApi.VipInfo> info = new AtomicReference<>();
        EasyHelper.getInstance().isVip(new HttpCallback<BaseBean<UserVipApi.VipInfo>>(null) {
            @Override
            public void onSucceed(BaseBean<UserVipApi.VipInfo> result) {
                info.set(result.getData());
            }
        });
        return await(info).isVip();
    }

    /**
     * An empty list still ends the wait because the reference is non-null, but callers that take
     * get(0) would then fail.
     */
    private List<OrderInfoApi.Order> orders() throws InterruptedException {
        AtomicReference<List<OrderInfoApi.Order>> list = new AtomicReference<>();
        EasyHelper.getInstance().getOrderList(new HttpCallback<BaseBean<OrderInfoApi.OrderData>>(null) {
            @Override
            public void onSucceed(BaseBean<OrderInfoApi.OrderData> result) {
                list.set(result.getData().getList());
            }
        });
        return await(list);
    }

    @Test
    public void blacklistedUserHearsOnFaultAndHisStartStillReachesTheMainScreen() throws Exception {
        // The device id is set before the user is created, and the blacklist entry applies to that
        // user.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "blacklisted-device");
        server.blacklist(newUser());
        AtomicReference<Integer> fault = new AtomicReference<>();
        // Only onFault is overridden, so the wait ends only through a fault code, which must be
        // 403.
        authority(new EasyHelper.HttpListener() {
            @Override
            public void onFault(int errCode) {
                fault.set(errCode);
            }
        });
        assertEquals(403, (int) await(fault));

        // Clearing the stored id and marking the agreement as read lets the splash start without
        // the agreement dialog the other start test has to click.
        SharedPreferencesUtils.setParam(app, "userId", "");
        SharedPreferencesUtils.setParam(app, "isReadAgreement", true);
        // Waits out the three-second user-id window again, as newUser does.
        Thread.sleep(3100);
        assertEquals(MainActivity.class.getName(), next(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    /** Each start after the agreement shows the cold splash; the first then goes to the guide, later ones to the main screen. */
    @Test
    public void firstStartGoesThroughTheGuideLaterOnesStraightToTheMainScreen() throws Exception {
        // Keeps this start outside the three-second window left by an earlier test.
        Thread.sleep(3100);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles so the agreement dialog is showing before its agree button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        // The first start ends in GuideActivity, stores a user id and counts one cold splash.
        assertEquals(GuideActivity.class.getName(), next(splash));
        assertFalse(((String) SharedPreferencesUtils.getParam(app, "userId", "")).isEmpty());
        assertEquals(1, SharedPreferencesUtils.getParam(app, AdToggleControl.COLD_SPLASH_COUNT, 0));

        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup adContainer = splash.findViewById(R.id.ad_container);
        // Waits up to 500 rounds for the splash ad view to be added to ad_container.
        for (int i = 0; i < 500 && adContainer.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, SharedPreferencesUtils.getParam(app, AdToggleControl.COLD_SPLASH_COUNT, 0));
        // While the ad is showing, nothing has been started yet; peek leaves the queue untouched
        // for next.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    /** Back from the home key to the running app: the hot splash opens and its show is counted. */
    @Test
    public void backFromTheHomeKeyShowsTheHotSplash() throws Exception {
        AdManager.getInstance().init(app);
        AdManager.getInstance().getConfig(app, 1);
        // AboutActivity is paused and stopped to put the app in the background before the home-key
        // broadcast.
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        about.pause().stop();
        // The "homekey" reason is the extra the tracker reacts to; idling delivers the broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        about.restart();
        // Returning to the app starts an activity, and its intent is read from the shadow.
        Intent hot = shadowOf(about.get()).getNextStartedActivity();
        assertEquals(HotSplashActivity.class.getName(), hot.getComponent().getClassName());

        // The hot splash is built from the intent that was actually started, and showing it raises
        // HOT_SPLASH_COUNT from 0 to 1.
        Robolectric.buildActivity(HotSplashActivity.class, hot).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SharedPreferencesUtils.getParam(app, AdToggleControl.HOT_SPLASH_COUNT, 0));
    }

    /** A home press is heard again after the tracker stops and starts, and a new start clears the old one. */
    @Test
    public void theHomeKeyTrackerStartsAgainAfterAStop() {
        HomeKeyTrackerUtil tracker = new HomeKeyTrackerUtil(app);
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        tracker.startTracker();
        app.sendBroadcast(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tracker.isHomeKeyPressed());
        // Stopping and starting again resets the pressed flag to false, and the receiver is
        // registered again, as the second broadcast shows.
        tracker.stopTracker();
        tracker.startTracker();
        assertFalse(tracker.isHomeKeyPressed());
        app.sendBroadcast(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tracker.isHomeKeyPressed());
    }

    /** A reward video loads through its wrapper and shows over the activity. */
    @Test
    public void aRewardVideoLoadsAndShows() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TopRewardAd reward = TopOnManager.get().getTopRewardAd();
        reward.loadAd(about, "reward", "功能");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reward.isAdReady());
        ViewGroup content = about.findViewById(android.R.id.content);
        // Children of the content view are counted before showing, so the check is that show adds
        // exactly one view.
        int views = content.getChildCount();
        reward.showAd(about);
        assertEquals(views + 1, content.getChildCount());
    }

    /**
     * Returns the class name of the first activity the given one starts. Each round advances the
     * looper clock by 100 ms, so delayed posts such as splash timers also fire.
     * getNextStartedActivity consumes the intent, and after 500 rounds the call fails with
     * "nothing started".
     */
    private static String next(android.app.Activity activity) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        for (int i = 0; i < 500 && next.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next.set(shadowOf(activity).getNextStartedActivity());
            Thread.sleep(20);
        }
        assertNotNull("nothing started", next.get());
        return next.get().getComponent().getClassName();
    }
}
