/*
 * Shows a generic dialog with a title, description, confirm and cancel label, configured through a
 * Builder, and reports clicks to a ClickListener. The Builder gathers optional strings and the
 * listener, and build passes them to the constructor as final fields. initView replaces each
 * layout text only when its string is non-empty, then wires three views to the listener.
 */
package com.alritro.pioneer.cleanr.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.alritro.pioneer.cleanr.base.BaseDialog;
import com.alritro.pioneer.cleanr.databinding.CommonDialogLayoutBinding;

public class CommonDialog extends BaseDialog<CommonDialogLayoutBinding> {
    private final String title;
    private final String desc;
    private final String confirm;
    private final String cancel;
    private final ClickListener clickListener;

    public CommonDialog(Builder builder) {
        super(builder.mContext);
        this.title = builder.title;
        this.desc = builder.desc;
        this.confirm = builder.confirm;
        this.cancel = builder.cancel;
        this.clickListener = builder.clickListener;
    }

    /**
     * Unset strings stay null and leave the layout defaults in place; every setter returns this
     * for chaining.
     */
    public static class Builder {
        private String title;
        private String desc;
        private String confirm;
        private String cancel;
        private final Context mContext;
        private ClickListener clickListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setClickListener(ClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(this);
        }
    }

    @Override
    protected CommonDialogLayoutBinding getViewBinding() {
        return CommonDialogLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

        // TextUtils.isEmpty treats both null and "" as empty, so either keeps the layout's text.
        if (!TextUtils.isEmpty(this.title)) {
            mBinding.tvTitle.setText(this.title);
        }

        if (!TextUtils.isEmpty(this.desc)) {
            mBinding.tvDesc.setText(this.desc);
        }

        if (!TextUtils.isEmpty(this.confirm)) {
            mBinding.tvConfirm.setText(this.confirm);
        }

        if (!TextUtils.isEmpty(this.cancel)) {
            mBinding.tvCancel.setText(this.cancel);
        }

        // No view here dismisses the dialog; the listener gets the instance and must do so.
        // clickListener is called without a null check, so it must be set before any click.
        mBinding.tvConfirm.setOnClickListener(v -> clickListener.onConfirmClick(CommonDialog.this));

        mBinding.tvCancel.setOnClickListener(v -> {
            clickListener.onCancelClick(CommonDialog.this);
        });

        // The close view acts exactly like cancel and reaches onCancelClick.
        mBinding.tvClose.setOnClickListener(view -> clickListener.onCancelClick(CommonDialog.this));

    }

    public interface ClickListener {

        void onCancelClick(CommonDialog dialog);

        void onConfirmClick(CommonDialog dialog);
    }
}
