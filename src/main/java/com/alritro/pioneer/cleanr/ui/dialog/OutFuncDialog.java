/*
 * Shows a two-button confirmation dialog that outside touches cannot close. Cancel dismisses
 * directly. Confirm hands the dialog to the listener given in the constructor, which decides
 * whether to dismiss.
 */
package com.alritro.pioneer.cleanr.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alritro.pioneer.cleanr.base.BaseDialog;
import com.alritro.pioneer.cleanr.databinding.OutFuncDialogLayoutBinding;

public class OutFuncDialog extends BaseDialog<OutFuncDialogLayoutBinding> {
    private final ClickListener clickListener;

    public OutFuncDialog(@NonNull Context context, ClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onConfirmClick(OutFuncDialog dialog);
    }

    @Override
    protected OutFuncDialogLayoutBinding getViewBinding() {
        return OutFuncDialogLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setCanceledOnTouchOutside(false);
        mBinding.tvCancel.setOnClickListener(v -> dismiss());
        // The listener is called without a null check, so the constructor must receive a non-null
        // one.
        mBinding.tvConfirm.setOnClickListener(v -> clickListener.onConfirmClick(OutFuncDialog.this));
    }
}
