/*
 * Installs the HTTP library's config once, then fetches or restores the user id that the other
 * requests depend on. initHttp must run first because it sets isInit, and both getUserID and post
 * refuse to send until it is set, showing a toast and logging an analytics event instead. The user
 * id lives in shared preferences under "userId", and each request builder reads it from there and
 * stamps the current time. Start-up and authority results come back through HttpListener, and the
 * rest go through the library's OnHttpListener.
 */
package com.alritro.pioneer.cleanr.net;

import android.app.Application;
import android.text.TextUtils;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.net.api.BannerApi;
import com.alritro.pioneer.cleanr.net.api.BaseBean;
import com.alritro.pioneer.cleanr.net.api.CreateOrder;
import com.alritro.pioneer.cleanr.net.api.FunAuthorityApi;
import com.alritro.pioneer.cleanr.net.api.GoodsInfoApi;
import com.alritro.pioneer.cleanr.net.api.InitApi;
import com.alritro.pioneer.cleanr.net.api.OrderInfoApi;
import com.alritro.pioneer.cleanr.net.api.PaymentStateApi;
import com.alritro.pioneer.cleanr.net.api.ReasonApi;
import com.alritro.pioneer.cleanr.net.api.RefundApi;
import com.alritro.pioneer.cleanr.net.api.UserVipApi;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.util.GsonUtil;
import com.alritro.pioneer.cleanr.util.NetworkUtil;
import com.alritro.pioneer.cleanr.util.Session;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;
import com.alritro.pioneer.cleanr.util.TimeUtil;
import com.alritro.pioneer.cleanr.util.ToastUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

public final class EasyHelper {

    private final String TAG = EasyHelper.class.getSimpleName();
    /**
     * Set only after the config is installed and never cleared in this class. It is atomic so
     * threads sending requests see it without locking.
     */
    private final AtomicBoolean isInit = new AtomicBoolean(false);

    private EasyHelper() {

    }

    private static class Holder {
        private static final EasyHelper INSTANCE = new EasyHelper();
    }

    public static EasyHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Must run before any request method. Calling it again reinstalls the config and runs
     * getUserID again, which returns the cached id at once if one is stored.
     */
    public void initHttp(Application application, HttpListener listener) {
        // 设置网络请求框架默认的配置
        EasyConfig.with(new OkHttpClient.Builder()
                        .build())
                // 是否打印日志
                .setLogEnabled(false)
                // 设置公共参数
                .setParams((HashMap<String, Object>) CommonParms.getInstance().getCommonParms())
                // 设置请求服务器配置
                .setServer(new RequestServer())
                // 设置请求处理策略
                .setHandler(new RequestHandler(application))
                // 设置请求拦截器
                .setInterceptor(new RequestInterceptor())
                // 设置请求重试次数
                .setRetryCount(3)
                // 设置请求重试时间
                .setRetryTime(2000)
                .into();

        // Set after into() returns, so if building the config throws, every request stays blocked.
        isInit.set(true);

        getUserID(listener);
    }

    /**
     * Both callbacks default to doing nothing, so callers override only the outcome they need.
     */
    public interface HttpListener {
        default void onSuccess(String userID) {

        }

        default void onFault(int errCode) {

        }
    }

    /**
     * 获取UserID
     */
    private void getUserID(HttpListener listener) {
        // With no network the listener is never called, and the caller only sees a toast.
        if (!NetworkUtil.isNetworkAvailable(Session.getInstance().getContext())) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_tip));
            return;
        }

        if (!isInit.get()) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_configuration_error));
            Analytics.trackEasyHttpError();
            return;
        }

        // A stored id short-circuits the request: onSuccess fires synchronously with the cached
        // value and nothing is sent.
        String userId = (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(), "userId", "");
        if (!TextUtils.isEmpty(userId)) {
            listener.onSuccess(userId);
            return;
        }

        // Allows at most one id request per 3-second window. A call inside the window returns
        // without telling the listener.
        if (!timeInterval()) return;

        // Anything thrown while building or sending the call is printed and dropped, and the
        // listener hears nothing.
        try {
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(new InitApi()
                            .setTime(TimeUtil.getInstance().getCurrentTimeMillis()))
                    .request(new HttpCallback<BaseBean<InitApi.InitBean>>(null) {

                        @Override
                        public void onSucceed(BaseBean<InitApi.InitBean> result) {
                            // Success needs both the success flag and errCode 200, and anything
                            // else reaches onFault with the server's errCode. deviceId is stored
                            // as well, but only userId is passed to the listener.
                            if (result.isSuccess() && result.getErrCode() == 200) {
                                SharedPreferencesUtils.setParam(Session.getInstance().getContext(), "userId", result.getData().getUserId());
                                SharedPreferencesUtils.setParam(Session.getInstance().getContext(), "deviceId", result.getData().getDeviceId());
                                listener.onSuccess(result.getData().getUserId());
                            } else {
                                listener.onFault(result.getErrCode());
                            }
                        }

                    });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * System time of the last request timeInterval let through. The starting value of 0 lets the
     * first call pass.
     */
    private volatile long lastTime = 0;

    /**
     * Example: with lastTime 10000, a call at 12500 gives 2500, which is not above 3000, so it
     * returns false. A call at 13001 gives 3001, returns true and moves lastTime to 13001.
     */
    private boolean timeInterval() {
        if (System.currentTimeMillis() - lastTime > 3000) {
            lastTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Stores the answer's list under "Func_authority" (what FunAuthority.isPower reads) and tells
     * a blacklisted user through onFault with the server's errCode. listener may be null.
     */
    public void getFunctionalAuthority(HttpListener listener) {
        // Goes through post, so unlike getUserID there is no network check and no 3-second gate
        // here.
        post(new FunAuthorityApi().setTime(time()).setUserId(userId()), new HttpCallback<BaseBean<FunAuthorityApi.FunAuthority>>(null) {

            @Override
            public void onSucceed(BaseBean<FunAuthorityApi.FunAuthority> result) {
                FunAuthorityApi.FunAuthority data = result.getData();
                // The blacklist check runs before the success check, so a blacklisted reply
                // reaches onFault whatever its errCode. Other unsuccessful replies call neither
                // listener method.
                if (data != null && data.isBlacklist()) {
                    if (listener != null) listener.onFault(result.getErrCode());
                } else if (result.isSuccess() && result.getErrCode() == 200) {
                    SharedPreferencesUtils.setParam(Session.getInstance().getContext(), "Func_authority", GsonUtil.listToJson(data.getList()));
                    if (listener != null) listener.onSuccess(data.getUserId());
                }
            }
        });
    }

    /**
     * Each request method below builds its api object with time() and userId() and hands it to
     * post. If no id has been stored yet, the request goes out with an empty userId.
     */
    public void isVip(OnHttpListener<?> listener) {
        post(new UserVipApi().setTime(time()).setUserId(userId()), listener);
    }

    public void getOrderList(OnHttpListener<?> listener) {
        // Always asks for page 1 with size 100 and leaves orderType at its default of 0.
        post(new OrderInfoApi().setTime(time()).setUserId(userId()).setPage(1).setSize(100), listener);
    }

    public void getGoodsInfo(OnHttpListener<?> listener) {
        post(new GoodsInfoApi().setTime(time()).setUserId(userId()), listener);
    }

    public void getBanner(String group, OnHttpListener<?> listener) {
        post(new BannerApi().setTime(time()).setUserId(userId()).setGroup(group), listener);
    }

    public void getRefundReason(OnHttpListener<?> listener) {
        post(new ReasonApi().setTime(time()).setUserId(userId()), listener);
    }

    public void creatOrder(String goodsId, int paymentChannel, OnHttpListener<?> listener) {
        post(new CreateOrder().setTime(time()).setUserId(userId()).setGoodsId(goodsId).setPaymentChannel(paymentChannel), listener);
    }

    public void queryPaymentState(String orderId, OnHttpListener<?> listener) {
        post(new PaymentStateApi().setTime(time()).setUserId(userId()).setOrderId(orderId), listener);
    }

    public void refund(String nickName, String orderId, String phoneNumber, String propose, String refundReason, OnHttpListener<?> listener) {
        post(new RefundApi().setTime(time()).setUserId(userId()).setNickName(nickName).setOrderId(orderId)
                .setPhoneNumber(phoneNumber).setPropose(propose).setRefundReason(refundReason), listener);
    }

    /**
     * Sends an api object the way getUserID does: the config must be installed first.
     */
    private void post(IRequestApi api, OnHttpListener<?> listener) {
        // Returns without calling the listener, so the caller only sees the toast and the
        // analytics event.
        if (!isInit.get()) {
            ToastUtils.showShort(Session.getInstance().getContext().getString(R.string.str_net_configuration_error));
            Analytics.trackEasyHttpError();
            return;
        }
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(api).request(listener);
    }

    /**
     * Request timestamps come from TimeUtil, while timeInterval uses the system clock.
     */
    private long time() {
        return TimeUtil.getInstance().getCurrentTimeMillis();
    }

    /**
     * Same read as in getUserID, falling back to an empty string when nothing is stored.
     */
    private String userId() {
        return (String) SharedPreferencesUtils.getParam(Session.getInstance().getContext(), "userId", "");
    }
}
