/*
 * Refund form screen: jumpActivity packs the order id and refundable amount into the Intent,
 * initData reads them back, and initView wires the back, reason and submit taps. Reasons are
 * fetched once through the presenter and cached, and a pick from the dialog fills both the reason
 * view and the value sent. submit checks four text views, passes the trimmed inputs to
 * RefundPresenter and closes the form on a granted result.
 */
package com.alritro.pioneer.cleanr.ui.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityRefundBinding;
import com.alritro.pioneer.cleanr.net.api.ReasonApi;
import com.alritro.pioneer.cleanr.ui.dialog.RefundReasonDialog;
import com.alritro.pioneer.cleanr.util.ToastUtils;

import java.util.List;

/**
 * Refund form of one order: the refundable amount, a reason from RefundReasonDialog, name, phone
 * and a proposal. A granted request closes the form, so OrderListActivity reloads on return.
 */
public class RefundActivity extends BaseActivity<ActivityRefundBinding, RefundPresenter> {
    /**
     * Extra keys shared by jumpActivity and initData; changing one side alone makes the read fall
     * back to null or 0.
     */
    private static final String ORDER_ID = "orderId";
    private static final String AMOUNT = "refundableAmount";
    private String orderId;
    private String reason;
    /** Loaded on the first tap of the reason row; kept so the dialog shows the last choice again. */
    private List<ReasonApi.Reason> reasons;

    public static void jumpActivity(Activity activity, String orderId, float refundableAmount) {
        Intent intent = new Intent(activity, RefundActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        // Put as a float, so initData must read it with getFloatExtra; e.g. 12.5f then shows as
        // ¥12.5.
        intent.putExtra(AMOUNT, refundableAmount);
        activity.startActivity(intent);
    }

    @Override
    protected ActivityRefundBinding getViewBinding() {
        return ActivityRefundBinding.inflate(getLayoutInflater());
    }

    @Override
    protected RefundPresenter getPresenter() {
        return new RefundPresenter();
    }

    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(v -> onBackPressed());
        mBinding.reason.setOnClickListener(v -> {
            if (reasons != null) {
                showReasons();
            } else {
                // The reply may arrive after the screen closed, so the cache is kept but the
                // dialog opens only while the activity is still enabled.
                mPresenter.getReasons(list -> {
                    reasons = list;
                    if (isActivityEnable()) showReasons();
                });
            }
        });
        mBinding.btnSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra(ORDER_ID);
        mBinding.amount.setText("退款金额：¥" + getIntent().getFloatExtra(AMOUNT, 0f));
    }

    private void showReasons() {
        new RefundReasonDialog.Builder(this)
                .setData(reasons)
                .setListener(r -> {
                    // The field holds the text sent with the request, while the view's text is
                    // what submit's empty check reads, so both are set together.
                    reason = r;
                    mBinding.reason.setText(r);
                })
                .build()
                .show();
    }

    /** Each empty field is refused with its own hint as the toast, before anything is sent. */
    private void submit() {
        // Checked in this order, so only the first empty field's hint is toasted; e.g. with reason
        // and phone both empty, only the reason hint shows.
        for (TextView field : new TextView[]{mBinding.reason, mBinding.name, mBinding.phone, mBinding.propose}) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                ToastUtils.showShort(field.getHint().toString());
                return;
            }
        }
        mPresenter.refund(text(mBinding.name), orderId, text(mBinding.phone), text(mBinding.propose), reason, refund -> {
            ToastUtils.showShort(refund.getMessage());
            // The message is toasted either way; only a true result closes the form, and only
            // while the activity is enabled.
            if (refund.isResult() && isActivityEnable()) finish();
        });
    }

    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }
}
