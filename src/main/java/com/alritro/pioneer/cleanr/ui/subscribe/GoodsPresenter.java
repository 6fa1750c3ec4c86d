/*
 * Runs the purchase flow for the goods screen: it loads the goods list, creates an order on the
 * server, then starts payment either through the Alipay SDK on a worker thread or by opening the
 * returned order string as a URI. creatOrder stores the chosen goods, channel, source and order id
 * in fields. The SDK result handler and queryPaymentState later read those fields for analytics
 * and for the server-side payment check, so both act on the most recent successful order. Results
 * reach the screen only through the PayCallback given to setPayCallback. Each network step also
 * records an analytics event.
 */
package com.alritro.pioneer.cleanr.ui.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.hjq.http.listener.HttpCallback;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.net.EasyHelper;
import com.alritro.pioneer.cleanr.net.api.BaseBean;
import com.alritro.pioneer.cleanr.net.api.CreateOrder;
import com.alritro.pioneer.cleanr.net.api.GoodsInfoApi;
import com.alritro.pioneer.cleanr.net.api.PaymentStateApi;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.PackageUtil;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;

import java.util.List;
import java.util.Map;

public class GoodsPresenter extends BasePresenter<GoodsActivity> {
    private final String TAG = "GoodsPresenter";
    /**
     * Set from the server response in creatOrder and null until an order succeeds; while it is
     * null or empty, a successful SDK payment skips the server confirmation.
     */
    private String orderId;
    /**
     * May be null; every use checks it first, so results without a callback are only logged and
     * tracked.
     */
    private PayCallback payCallback;
    private GoodsInfoApi.Goods payGoods;
    private int mPaymentChannel;
    private int paySource;
    /**
     * The what-code that links messages posted from callPay's worker thread to the matching case
     * in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /**
     * The no-argument Handler attaches to the looper of the thread that constructs the presenter,
     * so PayTask results sent from the worker thread are handled on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2; PayBean pulls resultStatus,
                    // memo and the parsed result out of it.
                    PayBean payBean = new PayBean((Map<String, String>) msg.obj);
                    Logger.d(TAG, "msg.obj is " + msg.obj.toString());
                    String resultStatus = payBean.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Logger.d(TAG, "该笔订单是否真实支付成功，需要依赖服务端的异步通知");

                        // On the success path, PayCallback.success is not called here; it fires
                        // only after queryPaymentState gets the server's confirmation.
                        Analytics.trackVipPagePayResult(payGoods, mPaymentChannel, paySource, orderId, "success", "");

                        if (!TextUtils.isEmpty(orderId))
                            queryPaymentState(orderId);
                    } else {
                        String memo = payBean.getMemo();
                        PayResult payResult = payBean.getResult();
                        String sub_msg = null;
                        if (payResult != null) {
                            PayResult.Response alipay_trade_app_pay_response = payResult.getAlipay_trade_app_pay_response();
                            if (alipay_trade_app_pay_response != null)
                                sub_msg = alipay_trade_app_pay_response.getSub_msg();
                        }
                        // The failure text joins memo and the SDK sub message with a dash, for
                        // example memo "A" and sub_msg "B" give "A-B".
                        memo += "-" + sub_msg;
                        if (payCallback != null)
                            payCallback.failure(memo);

                        Analytics.trackVipPagePayResult(payGoods, mPaymentChannel, paySource, orderId, "fail", memo);

                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Logger.d(TAG, "该笔订单真实的支付结果，需要依赖服务端的异步通知。");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Asks the server once for this order's state. Success needs isSuccess, error code 200 and a
     * true state. In that case, after 500 ms on the main thread, it requests a
     * functional-authority refresh without waiting for it and calls success. Every other response
     * passes the server's message to failure.
     */
    private void queryPaymentState(String orderId) {
        EasyHelper.getInstance().queryPaymentState(orderId, new HttpCallback<BaseBean<PaymentStateApi.PaymentState>>(null) {

            @Override
            public void onSucceed(BaseBean<PaymentStateApi.PaymentState> result) {
                if (result.isSuccess()) {
                    if (result.getErrCode() == 200) {
                        PaymentStateApi.PaymentState data = result.getData();
                        if (data.isState()) {
                            HandlerManager.mainRun(() -> {
                                EasyHelper.getInstance().getFunctionalAuthority(null);
                                if (payCallback != null) {
                                    payCallback.success();
                                }
                            }, 500);
                        } else {
                            if (payCallback != null) {
                                payCallback.failure(data.getMsg());
                            }
                        }
                    } else {
                        if (payCallback != null) {
                            payCallback.failure(result.getData().getMsg());
                        }
                    }
                } else {
                    if (payCallback != null) {
                        payCallback.failure(result.getData().getMsg());
                    }
                }

            }
        });
    }


    /**
     * Calls back only with a non-empty list. An empty list, a non-200 code, an unsuccessful result
     * or a network failure only tracks a "fail" page-show event and never invokes the callback;
     * source is used only for analytics.
     */
    public void getGoodsInfo(String source, GoodsPresenter.DataCallback callback) {
        EasyHelper.getInstance().getGoodsInfo(new HttpCallback<BaseBean<List<GoodsInfoApi.Goods>>>(null) {

            @Override
            public void onSucceed(BaseBean<List<GoodsInfoApi.Goods>> data) {
                if (data.isSuccess()) {
                    if (data.getErrCode() == 200) {
                        if (data.getData() == null || data.getData().size() < 1)
                            Analytics.trackVipPageShow(source, "fail");
                        else {
                            List<GoodsInfoApi.Goods> goods = data.getData();
                            // Marks the first item as checked before handing the list over, so the
                            // screen starts with a default selection.
                            goods.get(0).setCheck(true);
                            callback.success(goods);
                            Analytics.trackVipPageShow(source, "success");
                        }
                    } else {
                        Analytics.trackVipPageShow(source, "fail");
                    }
                } else {
                    Analytics.trackVipPageShow(source, "fail");
                }
            }

            @Override
            public void onFail(Exception e) {
                Analytics.trackVipPageShow(source, "fail");
            }
        });
    }

    /**
     * Creates a server order for the goods and, on success, starts payment. The steps run in a
     * fixed order: store the purchase fields, notify orderListener, set orderId, track the event,
     * then launch payment. The listener therefore runs before orderId is updated and before
     * payment starts.
     */
    public void creatOrder(Activity activity, GoodsInfoApi.Goods goods, int paymentChannel, int source, OrderListener orderListener) {
        EasyHelper.getInstance().creatOrder(goods.getGoodsId(), paymentChannel, new HttpCallback<BaseBean<CreateOrder.CreatOrderBean>>(null) {

            @Override
            public void onSucceed(BaseBean<CreateOrder.CreatOrderBean> result) {
                if (result.isSuccess()) {
                    if (result.getErrCode() == 200) {
                        // These fields change only on a successful order, so a failed creation
                        // leaves the previous order's values for later callbacks.
                        payGoods = goods;
                        mPaymentChannel = paymentChannel;
                        paySource = source;
                        CreateOrder.CreatOrderBean alipays = result.getData();
                        if (orderListener != null) {
                            orderListener.onSuccess(alipays);
                        }

                        orderId = alipays.getOrderId();

                        Analytics.trackVipPagePayCreatOrder(goods, paymentChannel, source, orderId, "success", "");
                        // A wake-up type of "sdk" pays inside the app through PayTask; any other
                        // value treats the order string as a URI for the Alipay app.
                        if (alipays.getWakeUpType().equals("sdk"))
                            callPay(activity, alipays, paymentChannel);
                        else
                            jumpAlipays(activity, alipays);
                    } else {
                        if (payCallback != null) {
                            payCallback.failure(result.getMsg());
                        }

                        Analytics.trackVipPagePayCreatOrder(goods, paymentChannel, source, "", "fail", result.getMsg());
                    }
                } else {
                    if (payCallback != null) {
                        payCallback.failure(result.getMsg());
                    }

                    Analytics.trackVipPagePayCreatOrder(goods, paymentChannel, source, "", "fail", result.getMsg());
                }

            }

            @Override
            public void onFail(Exception e) {
                // A network failure here only records analytics; PayCallback is not told.
                Analytics.trackVipPagePayCreatOrder(goods, paymentChannel, source, "", "fail", "net(网络问题)");
            }
        });
    }

    /**
     * Requires the Alipay app package to be installed, otherwise it reports failure and returns.
     * It then fires an ACTION_VIEW intent whose data is the order string parsed as a URI. Any
     * Throwable from parsing or starting the activity becomes a generic Alipay error message.
     */
    public void jumpAlipays(Activity activity, CreateOrder.CreatOrderBean alipays) {
        if (!PackageUtil.isAppInstalled(activity, "com.eg.android.AlipayGphone")) {
            if (payCallback != null)
                payCallback.failure("请安装支付宝!");
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(alipays.getOrderString());
            intent.setData(uri);
            activity.startActivity(intent);

        } catch (Throwable e) {
            if (payCallback != null)
                payCallback.failure("支付宝异常，请稍后再试！");
            e.printStackTrace();
        }
    }

    /**
     * success means the server confirmed payment; failure carries a message meant for display.
     */
    interface PayCallback {
        void success();

        void failure(String msg);
    }

    interface DataCallback {
        void success(List<GoodsInfoApi.Goods> data);
    }

    /**
     * Records the calling event for every channel, but only channel 1 launches the SDK; any other
     * channel does nothing more. payV2 blocks until the user finishes, so each call runs on a new
     * thread and posts the result map to mHandler.
     */
    private void callPay(Activity activity, CreateOrder.CreatOrderBean alipays, int paymentChannel) {
        Analytics.trackVipPagePayCalling(orderId, "success");
        if (paymentChannel == 1) {
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(alipays.getOrderString(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
}
