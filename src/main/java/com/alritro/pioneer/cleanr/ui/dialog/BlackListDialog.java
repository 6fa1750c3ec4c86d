/*
 * Shows a dialog that cannot be cancelled and whose only button exits the whole app through
 * FinishActivityManager, then dismisses itself.
 */
package com.alritro.pioneer.cleanr.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alritro.pioneer.cleanr.base.BaseDialog;
import com.alritro.pioneer.cleanr.databinding.BlackListLayoutBinding;
import com.alritro.pioneer.cleanr.util.FinishActivityManager;

public class BlackListDialog extends BaseDialog<BlackListLayoutBinding> {
    public BlackListDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected BlackListLayoutBinding getViewBinding() {
        return BlackListLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Blocks back-press and outside-touch dismissal, leaving the exit button as the only way
        // out.
        setCancelable(false);
        mBinding.btnExit.setOnClickListener(view -> {

            FinishActivityManager.getManager().exitApp();
            dismiss();
        });
    }
}
