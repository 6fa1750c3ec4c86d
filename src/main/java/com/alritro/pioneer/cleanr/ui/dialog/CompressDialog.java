/*
 * Shows a progress dialog whose bar runs from 0 to 100. Callers push float progress values, which
 * are cut to whole numbers, and outside touches do not close it.
 */
package com.alritro.pioneer.cleanr.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alritro.pioneer.cleanr.base.BaseDialog;
import com.alritro.pioneer.cleanr.databinding.CompressDialogLayoutBinding;

public class CompressDialog extends BaseDialog<CompressDialogLayoutBinding> {
    public CompressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected CompressDialogLayoutBinding getViewBinding() {
        return CompressDialogLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        mBinding.progress.setMax(100);
        setCanceledOnTouchOutside(false);
    }

    public void setProgress(float progress) {
        // The int cast truncates toward zero, so 42.9f shows as 42.
        mBinding.progress.setProgress((int) progress);
    }
}
