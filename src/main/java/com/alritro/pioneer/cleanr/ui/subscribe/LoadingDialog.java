/*
 * Shows a modal loading dialog that polls the server's payment state for one order at fixed
 * intervals, until the order is reported paid or the time budget runs out. initView starts a
 * self-reposting runnable on the dialog's Handler, and each tick sends one query. A paid response
 * cancels pending ticks, refreshes functional authority and then calls Listener.onSuccess; an
 * exhausted budget calls Listener.onFail. The dialog does not dismiss itself; the listener
 * receives it so it can.
 */
package com.alritro.pioneer.cleanr.ui.subscribe;

import android.content.Context;
import android.os.Handler;

import com.hjq.http.listener.HttpCallback;
import com.alritro.pioneer.cleanr.base.BaseDialog;
import com.alritro.pioneer.cleanr.databinding.LoadingDialogLayoutBinding;
import com.alritro.pioneer.cleanr.net.EasyHelper;
import com.alritro.pioneer.cleanr.net.api.BaseBean;
import com.alritro.pioneer.cleanr.net.api.PaymentStateApi;
import com.alritro.pioneer.cleanr.util.Logger;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;

public class LoadingDialog extends BaseDialog<LoadingDialogLayoutBinding> {
    private final String TAG = "LoadingDialog";
    private long interval = 1000;
    private long total = 10000;
    private long time = 0;
    private String orderId;
    private LoadingDialog.Listener listener;
    private final Handler handler = new Handler();
    private Runnable runnable;

    public LoadingDialog(Builder builder) {
        super(builder.mContext);
        // The field defaults of 1000 and 10000 are always replaced by the Builder's values, which
        // stay 0 unless set; a total of 0 makes the first tick call onFail at once.
        interval = builder.interval;
        total = builder.total;
        orderId = builder.orderId;
        listener = builder.listener;
    }

    @Override
    protected LoadingDialogLayoutBinding getViewBinding() {
        return LoadingDialogLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setCancelable(false);
        mBinding.animationView.setAnimation("loading.json");
        mBinding.animationView.playAnimation();
        // Poll the payment state every interval until total has elapsed
        runnable = new Runnable() {
            @Override
            public void run() {

                // With interval 1000 and total 10000, queries go out at time 0, 1000, … up to
                // 9000, which is ten queries, and the next tick, with time at 10000, calls onFail.
                if (time < total) {
                    Logger.d(TAG, "run", time);

                    queryPaymentState();

                    handler.postDelayed(this, interval);
                    // time counts scheduled delays, not wall-clock time, so slow network responses
                    // do not use up the budget.
                    time += interval;
                } else {
                    Logger.d(TAG, "finish", time);
                    handler.removeCallbacks(runnable);
                    if (listener != null)
                        listener.onFail(LoadingDialog.this);
                }

            }
        };
        handler.postDelayed(runnable, 0);
    }

    /**
     * Only a paid result acts. Errors, non-200 codes and unpaid states are ignored, and the next
     * tick simply asks again. On payment, onSuccess waits for the authority refresh to report
     * success.
     */
    public void queryPaymentState() {
        EasyHelper.getInstance().queryPaymentState(orderId, new HttpCallback<BaseBean<PaymentStateApi.PaymentState>>(null) {

            @Override
            public void onSucceed(BaseBean<PaymentStateApi.PaymentState> result) {
                if (result.isSuccess()) {
                    if (result.getErrCode() == 200) {
                        PaymentStateApi.PaymentState data = result.getData();
                        if (data.isState()) {
                            handler.removeCallbacks(runnable);
                            HandlerManager.mainRun(() -> {
                                EasyHelper.getInstance().getFunctionalAuthority(new EasyHelper.HttpListener() {
                                    @Override
                                    public void onSuccess(String s) {
                                        if (listener != null)
                                            listener.onSuccess(LoadingDialog.this);
                                    }
                                });
                            }, 500);
                        }
                    }
                }

            }
        });
    }

    /**
     * Fields left unset stay null or 0 and are copied as they are into the dialog.
     */
    public static class Builder {
        private long interval;
        private long total;
        private String orderId;
        private LoadingDialog.Listener listener;
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public LoadingDialog.Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public LoadingDialog.Builder setTotal(long total) {
            this.total = total;
            return this;
        }


        public LoadingDialog.Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public LoadingDialog.Builder setListener(LoadingDialog.Listener listener) {
            this.listener = listener;
            return this;
        }

        public LoadingDialog build() {
            return new LoadingDialog(this);
        }
    }

    public interface Listener {
        /**
         * 失败
         */
        void onFail(LoadingDialog dialog);

        /**
         * 成功
         */
        void onSuccess(LoadingDialog dialog);
    }
}
