/*
 * Shows a payment sheet for one subscription product, built from a Goods object and a
 * ClickListener. initView fills in the title and prices, then picks a default payment channel with
 * selectPayType. It builds the agreement text with its links in changeDesc. The radio group keeps
 * payType current, and the pay button passes goods and payType to the listener. This happens only
 * after the agreement checkbox is ticked and the static GoodsActivity.clickable flag allows it.
 */
package com.alritro.pioneer.cleanr.ui.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseDialog;
import com.alritro.pioneer.cleanr.databinding.SubscribeDialogLayoutBinding;
import com.alritro.pioneer.cleanr.net.api.GoodsInfoApi;
import com.alritro.pioneer.cleanr.ui.subscribe.GoodsActivity;
import com.alritro.pioneer.cleanr.util.ToastUtils;

import java.util.List;

/**
 * 会员订阅付款dialog
 *
 */
public class SubscribeDialog extends BaseDialog<SubscribeDialogLayoutBinding> implements RadioGroup.OnCheckedChangeListener {
    
    /**
     * With null goods, initView returns early and no views or click handlers are set up.
     */
    private final GoodsInfoApi.Goods goods;
    private final ClickListener listener;
    /**
     * Starts at 0 and stays 0 if the goods list neither channel and the user never touches the
     * radio group.
     */
    private int payType; // 1: 阿里， 2：微信
    
    public SubscribeDialog(Builder builder) {
        super(builder.mContext);
        this.goods = builder.goods;
        this.listener = builder.clickListener;
    }
    
    @Override
    protected SubscribeDialogLayoutBinding getViewBinding() {
        return SubscribeDialogLayoutBinding.inflate(this.getLayoutInflater());
    }
    
    @Override
    protected void initView() {
        if (goods == null) {
            return;
        }
        // Free goods show their name in both the title and the price field. Paid goods show the
        // trial price, for example "¥9.9" for a trial price of 9.9, and only paid goods set
        // goodsName.
        if (goods.isFreeGoods()) {
            mBinding.title.setText(mContext.getString(R.string.str_subscribe_dialog_title, goods.getGoodsName()));
            mBinding.price.setText(goods.getGoodsName());
        } else {
            mBinding.title.setText(mContext.getString(R.string.str_subscribe_dialog_title, String.valueOf(goods.getTrialPrice())));
            mBinding.price.setText("¥" + goods.getTrialPrice());
            mBinding.goodsName.setText(goods.getGoodsName());
        }
        mBinding.originalPriceLeft.setText("¥" + goods.getOriginalPrice());
        mBinding.originalPriceRight.setText("¥" + goods.getOriginalPrice());
        
        // Must run before the checked-change listener is attached, so that setting the default
        // radio here does not go through onCheckedChanged.
        selectPayType(goods);
        changeDesc(goods);
        mBinding.radioGroup.setOnCheckedChangeListener(this);
        
        mBinding.btnPay.setOnClickListener(view -> {
            // When the shared flag is false, a toast is shown instead and no pay callback fires.
            if (GoodsActivity.clickable){
                if (!mBinding.chose.isChecked()) {
                    ToastUtils.showShort(mContext.getString(R.string.str_read_vip));
                    return;
                }
                // payType is whatever selectPayType or onCheckedChanged last stored.
                listener.onPayClick(this, goods, payType);
            }else {
                ToastUtils.showShort(mContext.getString(R.string.str_no_double_payment));
            }
        });
        
        mBinding.close.setOnClickListener(view -> {
            listener.onCancelClick(this);
        });
    }
    
    private void selectPayType(GoodsInfoApi.Goods goods) {
        List<Integer> paymentChannel = goods.getPaymentChannel();
        
        // Channel 1 is preferred: if both are offered, channel 1 is pre-selected and both options
        // are shown. If only one is offered, the other option is hidden.
        if (paymentChannel.contains(1) && paymentChannel.contains(2)) {
            mBinding.alipay.setVisibility(View.VISIBLE);
            mBinding.alipay.setChecked(true);
            payType = 1;
            mBinding.wechatPay.setVisibility(View.VISIBLE);
            
        } else if (paymentChannel.contains(1)) {
            mBinding.alipay.setVisibility(View.VISIBLE);
            mBinding.alipay.setChecked(true);
            payType = 1;
            mBinding.wechatPay.setVisibility(View.GONE);
        } else if (paymentChannel.contains(2)) {
            mBinding.alipay.setVisibility(View.GONE);
            mBinding.wechatPay.setVisibility(View.VISIBLE);
            mBinding.wechatPay.setChecked(true);
            payType = 2;
        }
    }
    
    /**
     * Payment model 1 gets a single link to the VIP agreement. Any other model gets a text stating
     * the price and period, with two links.
     */
    private void changeDesc(GoodsInfoApi.Goods goods) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (goods.getPaymentModel() == 1) {
            String descTxt = mContext.getString(R.string.str_pay_agreement);
            ssb.append(descTxt);
            int start = descTxt.indexOf("《");
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onVipAgreeClick(SubscribeDialog.this);
                }
                
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.green_FFE2D4));
                    ds.setUnderlineText(false);
                }
            }, start, start + 6, 0);
            
        } else {
            // Maps the period type to the unit shown in the text, for example "MONTH" gives 月 and
            // "YEAR" gives 年.
            String period = "";
            String periodType = goods.getPeriodType();
            // 未知或缺失的周期类型按永久处理
            switch (periodType == null ? "" : periodType) {
                case "DAY":
                    period = "天";
                    break;
                case "MONTH":
                    period = "月";
                    break;
                case "YEAR":
                    period = "年";
                    break;
                default:
                    period = "永久";
                    break;
            }
            // The price and the period unit fill the string's two placeholders, so the link
            // offsets below are computed on the formatted text.
            String descTxt = mContext.getString(R.string.str_pay_agreement_period, String.valueOf(goods.getPrice()), period);
            ssb.append(descTxt);
            
            // Six characters from the first 《 link to the user agreement.
            int start1 = descTxt.indexOf("《");
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onUserAgreeClick(SubscribeDialog.this);
                }
                
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.green_FFE2D4));
                    ds.setUnderlineText(false);
                }
            }, start1, start1 + 6, 0);
            
            // Eight characters from the last 《 link to the VIP agreement, a longer title than the
            // first link.
            int start2 = descTxt.lastIndexOf("《");
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onVipAgreeClick(SubscribeDialog.this);
                }
                
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.green_FFE2D4));
                    ds.setUnderlineText(false);
                }
            }, start2, start2 + 8, 0);
        }
        
        // Needed so that taps on the spans reach their onClick handlers.
        mBinding.tvPayAgree.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvPayAgree.setText(ssb, TextView.BufferType.SPANNABLE);
    }
    
    /**
     * The back key reports a cancel to the listener. The event is still passed on, so the default
     * back handling also runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener.onCancelClick(this);
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Any checked id other than the alipay button maps to 2.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        payType = checkedId == R.id.alipay ? 1 : 2;
    }
    
    /**
     * Goods and listener are both set here; each build call creates a new dialog.
     */
    public static class Builder {
        private final Context mContext;
        private GoodsInfoApi.Goods goods;
        private ClickListener clickListener;
        
        public Builder(Context context) {
            this.mContext = context;
        }
        
        public Builder setGoods(GoodsInfoApi.Goods goods) {
            this.goods = goods;
            return this;
        }
        
        public Builder setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }
        
        public SubscribeDialog build() {
            return new SubscribeDialog(this);
        }
    }
    
    public interface ClickListener {
        
        /**
         * Called for the close button and for the back key.
         */
        void onCancelClick(SubscribeDialog dialog);
        
        void onPayClick(SubscribeDialog dialog, GoodsInfoApi.Goods goods, int payType);
        
        void onVipAgreeClick(SubscribeDialog dialog);
        
        void onUserAgreeClick(SubscribeDialog dialog);
    }
    
}
