/*
 * Subscription purchase screen that lists goods from the presenter in a three-column grid, keeps
 * the selected goods and payment type, and starts payment. The pay button and the retention dialog
 * both go through isSubscribeRule. For goods with trial model 1 on the "app" channel, that path
 * first shows an agreement dialog and then a rule dialog before pay. pay clears the static
 * clickable flag, registers a result callback and asks the presenter to create an order. If the
 * order's wake-up type is "url_scheme", onResume opens a polling LoadingDialog that checks the
 * order result. Leaving the screen while trial goods exist shows a SubscribeDialog instead of
 * closing.
 */
package com.alritro.pioneer.cleanr.ui.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityGoodsBinding;
import com.alritro.pioneer.cleanr.net.api.CreateOrder.CreatOrderBean;
import com.alritro.pioneer.cleanr.net.api.GoodsInfoApi;
import com.alritro.pioneer.cleanr.net.api.GoodsInfoApi.Goods;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.statistical.Constant;
import com.alritro.pioneer.cleanr.ui.dialog.SubscribeDialog;
import com.alritro.pioneer.cleanr.ui.set.WebViewActivity;
import com.alritro.pioneer.cleanr.util.PackageUtil;
import com.alritro.pioneer.cleanr.util.Session;
import com.alritro.pioneer.cleanr.util.ToastUtils;

import java.util.List;

/**
 * 支付页
 */
public class GoodsActivity extends BaseActivity<ActivityGoodsBinding, GoodsPresenter> implements RadioGroup.OnCheckedChangeListener {
    private final String TAG = "GoodsActivity";
    /**
     * Intent extra key for the entry source; initData reads it and passes it to getGoodsInfo.
     */
    private static final String SOURCE = "source";
    /**
     * 支付来源
     */
    private static final int SOURCE_PAY_BUTTON = 1;
    /**
     * payFrom values sent to the presenter and analytics; onCancelClick compares its payFrom
     * against SOURCE_ACT_EXIT.
     */
    private static final int SOURCE_DIALOG_PAY_BUTTON = 2;
    private static final int SOURCE_ACT_EXIT = 2;
    /**
     * 1 selects the alipay option and 2 the wechatPay option. selectPayType and onCheckedChanged
     * set it, and it stays 0 until one of them runs.
     */
    private int payType;
    private GoodsInfoAdapter goodsAdapter;
    /**
     * 当前选择的产品信息
     */
    private Goods goods;
    /**
     * Entry source read from the intent; it selects which goods the presenter loads.
     */
    private String source;
    /**
     * Order returned by creatOrder, kept only while a payment is pending. It is cleared by the pay
     * callbacks and by showLoadDialog, so onResume polls at most once per order.
     */
    private CreatOrderBean creatOrderBean;
    /**
     * First goods of the loaded list when it has trial model 1; while non-null, back navigation
     * shows the retention dialog.
     */
    private Goods trialGoods;

    /**
     * 跳转
     */
    public static void jumpActivity(Activity activity, String from) {
        // Callers must pass the source string, since initData reads it from this extra.
        Intent intent = new Intent(activity, GoodsActivity.class);
        intent.putExtra(SOURCE, from);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityGoodsBinding getViewBinding() {
        return ActivityGoodsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected GoodsPresenter getPresenter() {
        return new GoodsPresenter();
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(v -> goBack());
        // The checks run in order: pending payment, then the unchecked agreement box, then goods
        // not yet loaded. Each one stops the payment with a toast or a silent return.
        mBinding.btnPay.setOnClickListener(v -> {
            if (!clickable) {
                ToastUtils.showShort(getString(R.string.str_no_double_payment));
                return;
            }
            if (!mBinding.chose.isChecked()) {
                ToastUtils.showShort(getString(R.string.str_read_vip));
                return;
            }
            if (goods == null) return;

            isSubscribeRule(goods, payType, SOURCE_PAY_BUTTON);
        });

        mBinding.radioGroup.setOnCheckedChangeListener(this);

        goodsAdapter = new GoodsInfoAdapter();
        // Three columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getCurrentActivity(), 3, GridLayoutManager.VERTICAL, false);
        mBinding.recycler.setLayoutManager(layoutManager);
        mBinding.recycler.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            goods = goodsAdapter.getItem(position);
            if (goods == null) return;
            changeDesc(goods);
            selectPayType(goods);
            // Sets the check flag on every item, true only where the goods id matches the clicked
            // one, so exactly one card is drawn as selected after setList.
            List<Goods> data = (List<Goods>) adapter.getData();
            for (Goods g : data) {
                g.setCheck(g.getGoodsId().equals(goods.getGoodsId()));
            }
            goodsAdapter.setList(data);
        });
    }

    private void isSubscribeRule(GoodsInfoApi.Goods goods, int payType, int payFrom) {
        // Only the "app" channel with trial model 1 shows the trial rule dialogs first; every
        // other case pays directly.
        String channel = PackageUtil.getChannelName(Session.getInstance().getContext());
        if (TextUtils.equals("app", channel)) {
            if (goods.getTrialModel() == 1) {
                showDialog(goods, payType, payFrom);//弹出试用期规则
            } else {
                pay(goods, payType, payFrom);
            }
        } else {
            pay(goods, payType, payFrom);
        }
    }


    /**
     * Static, so the flag is shared by every instance. It is false from pay until a pay callback
     * or polling result resets it, and while false the pay button only shows a toast.
     */
    public volatile static boolean clickable = true;

    private void pay(Goods goods, int payType, int payFrom) {
        // 防止重复支付
        clickable = false;
        //设置支付结果回调方法
        mPresenter.setPayCallback(new GoodsPresenter.PayCallback() {
            @Override
            public void success() {
                clickable = true;
                creatOrderBean = null;
                ToastUtils.showShort(getString(R.string.str_pay_success));
                finish();
            }

            @Override
            public void failure(String msg) {
                clickable = true;
                creatOrderBean = null;
                ToastUtils.showShort(TextUtils.isEmpty(msg) ? getString(R.string.str_pay_failure) : msg);
            }
        });
        // A null bean leaves creatOrderBean unchanged, and onResume then does not poll.
        mPresenter.creatOrder(this, goods, payType, payFrom, bean -> {
            if (bean != null) {
                creatOrderBean = bean;
            }
        });
        Analytics.trackVipPagePayClick(goods, payType, payFrom);
    }

    //H5链接支付返回页面逻辑--如果支付宝跳转回APP需轮询获取订阅结果
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Polling starts only when a pending order uses the "url_scheme"
        // wake-up type, which covers a return from an external payment app.
        if (creatOrderBean != null && creatOrderBean.getWakeUpType().equals("url_scheme")) {
            showLoadDialog();
        }
    }

    /**
     * 轮训订单是否支付成功 的请求
     */
    public void showLoadDialog() {
        // Times come in seconds and are multiplied to milliseconds, e.g. 60 and 3 give a 60000 ms
        // total with a 3000 ms interval.
        LoadingDialog loadingDialog = new LoadingDialog.Builder(this)
                .setTotal(creatOrderBean.getCheckPaymentResultTime() * 1000L)
                .setInterval(creatOrderBean.getCheckPaymentResultPollingIntervalTime() * 1000L)
                .setOrderId(creatOrderBean.getOrderId())
                .setListener(new LoadingDialog.Listener() {
                    @Override
                    public void onSuccess(LoadingDialog dialog) {
                        clickable = true;
                        ToastUtils.showShort("订阅成功");
                        finish();
                    }

                    @Override
                    public void onFail(LoadingDialog dialog) {
                        dialog.dismiss();

                        clickable = true;
                        ToastUtils.showShort("订阅失败，请重新订阅！");
                    }
                })
                .build();
        // Cleared before show, so a later onResume during or after polling does not start another
        // dialog.
        creatOrderBean = null;
        loadingDialog.show();
    }

    /**
     * 支付协议弹窗
     */
    private void showDialog(GoodsInfoApi.Goods goods, int payType, int payFrom) {
        // Chain of dialogs: agreement confirm, then the trial rule text from the goods, then pay.
        // Dismissing either dialog without confirming skips the payment.
        AgreementDialog agreementDialog = new AgreementDialog(this);
        agreementDialog.setClickListener(() -> {
            agreementDialog.dismiss();
            new RuleDialog.Builder(GoodsActivity.this)
                    .setTrialRuleDesc(goods.getTrialRuleDesc())
                    .setClickListener(ruleDialog -> {
                        ruleDialog.dismiss();
                        pay(goods, payType, payFrom);
                    })
                    .build()
                    .show();
        });
        agreementDialog.show();
    }

    /**
     * Retention dialog. Its pay click re-enters isSubscribeRule with the payment type chosen in
     * the dialog, and cancel always finishes the activity.
     */
    private void showSubscribeDialog(Goods goods, int payFrom) {
        new SubscribeDialog.Builder(GoodsActivity.this)
                .setGoods(goods)
                .setClickListener(new SubscribeDialog.ClickListener() {
                    @Override
                    public void onVipAgreeClick(SubscribeDialog dialog) {
                        jumpWebview(2);
                    }

                    @Override
                    public void onUserAgreeClick(SubscribeDialog dialog) {
                        jumpWebview(1);
                    }

                    @Override
                    public void onPayClick(SubscribeDialog dialog, GoodsInfoApi.Goods goods, int payType) {
                        isSubscribeRule(goods, payType, SOURCE_DIALOG_PAY_BUTTON);
                    }

                    @Override
                    public void onCancelClick(SubscribeDialog dialog) {
                        dialog.dismiss();
                        // The close event is tracked only when payFrom equals SOURCE_ACT_EXIT.
                        if (payFrom == SOURCE_ACT_EXIT) {
                            Analytics.trackVipPageDialClose();
                        }
                        finish();
                    }
                })
                .build()
                .show();
    }


    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // trialGoods is set only after goods load with trial model 1; otherwise back closes at
        // once.
        if (trialGoods != null) {
            Analytics.trackVipPageDialShow();
            showSubscribeDialog(trialGoods, SOURCE_ACT_EXIT);
        } else {
            finish();
        }
    }

    @Override
    protected void initData() {
        source = getIntent().getStringExtra(SOURCE);
        /**订阅会员的信息*/
        mPresenter.getGoodsInfo(source, goodsList -> {
            // A null or empty list leaves the screen unchanged, and goods stays null.
            if (null == goodsList || goodsList.size() < 1) {
                return;
            }
            // Skips UI updates once the activity is no longer usable.
            if (!isActivityEnable()) return;

            goodsAdapter.setList(goodsList);
            // The first item becomes the default selection. Its check flag is not set here, so its
            // card drawing depends on the flag the server sent.
            goods = goodsList.get(0);
            selectPayType(goods);
            changeDesc(goods);

            // 1 表示有试用期
            if (goods.getTrialModel() == 1) {
                trialGoods = goods;
            }
        });
    }

    /**
     * 选择支付方式
     */
    private void selectPayType(Goods goods) {
        // With both channels 1 and 2, alipay is preselected. If the list has neither, visibility
        // and payType stay as they were.
        List<Integer> paymentChannel = goods.getPaymentChannel();
        if (paymentChannel.contains(1) && paymentChannel.contains(2)) {//支付宝
            mBinding.alipay.setVisibility(View.VISIBLE);
            mBinding.alipay.setChecked(true);
            payType = 1;
            mBinding.wechatPay.setVisibility(View.VISIBLE);
        } else if (paymentChannel.contains(1)) {//支付宝
            mBinding.alipay.setVisibility(View.VISIBLE);
            mBinding.alipay.setChecked(true);
            payType = 1;
            mBinding.wechatPay.setVisibility(View.GONE);
        } else if (paymentChannel.contains(2)) {//微信
            mBinding.alipay.setVisibility(View.GONE);
            mBinding.wechatPay.setVisibility(View.VISIBLE);
            mBinding.wechatPay.setChecked(true);
            payType = 2;
        }
    }

    /**
     * 设置支付协议文案
     */
    private void changeDesc(Goods goods) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Payment model 1 shows the plain agreement with one link. Any other model shows price and
        // period text with two links.
        if (goods.getPaymentModel() == 1) {
            String agree = getString(R.string.str_pay_agreement);
            ssb.append(agree);
            int start = agree.indexOf("《");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    jumpWebview(2);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_B1B2B6));
                    ds.setUnderlineText(false);
                }
            };
            // The link covers six characters starting at the first "《". It assumes the string
            // resource places the agreement title there.
            ssb.setSpan(clickableSpan, start, start + 6, 0);
        } else {
            String periodUnit = goods.getPeriodType();
            // This label is kept for any period type other than DAY, MONTH or YEAR.
            String periodLabel = "永久";
            if ("DAY".equals(periodUnit)) {
                periodLabel = "天";
            } else if ("MONTH".equals(periodUnit)) {
                periodLabel = "月";
            } else if ("YEAR".equals(periodUnit)) {
                periodLabel = "年";
            }

            // Price and period label fill the string resource's placeholders, e.g. price 30 with
            // MONTH becomes the "月" label.
            String agree = getString(R.string.str_pay_agreement_period, String.valueOf(goods.getPrice()), periodLabel);
            ssb.append(agree);
            int start = agree.indexOf("《");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    jumpWebview(1);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_B1B2B6));
                    ds.setUnderlineText(false);
                }
            };
            ssb.setSpan(clickableSpan, start, start + 6, 0);

            // The second link starts at the last "《" and covers eight characters, so the resource
            // must hold two bracketed titles.
            start = agree.lastIndexOf("《");
            ClickableSpan vipClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    jumpWebview(2);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_B1B2B6));
                    ds.setUnderlineText(false);
                }
            };
            ssb.setSpan(vipClickableSpan, start, start + 8, 0);
        }


        // Without LinkMovementMethod the text view does not pass taps to the ClickableSpans.
        mBinding.tvPayAgree.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvPayAgree.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * 跳转会员服务或会员协议 用户协议 链接
     */
    private void jumpWebview(int page) {
        // Page 1 opens the user protocol and any other value opens the VIP service page. An empty
        // constant makes the call do nothing.
        String tagUrl = page == 1 ? Constant.USER_PROTOCOL_URL : Constant.VIP_SERVICE_URL;
        if (TextUtils.isEmpty(tagUrl)) return;
        WebViewActivity.jumpActivity(this, tagUrl);
    }

    @NonNull
    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                // 默认状态栏字体颜色为黑色
                .statusBarDarkFont(true)
                // 指定某些view不受布局影响
                .titleBar(R.id.toolbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //商品页面关闭
        Analytics.trackVipPageClose();
    }

    /**
     * 确认单选框最新选择位置
     *
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than alipay is treated as payment type 2.
        payType = checkedId == R.id.alipay ? 1 : 2;
    }
}
