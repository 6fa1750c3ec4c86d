/*
 * Asks the user to confirm withdrawing privacy consent. Back records the cancel click with false
 * and dismisses. Continue clears the stored "isReadAgreement" flag, records the click with true,
 * exits the app and dismisses.
 */
package com.alritro.pioneer.cleanr.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alritro.pioneer.cleanr.base.BaseDialog;
import com.alritro.pioneer.cleanr.databinding.RevokePrivacyDialogBinding;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.util.FinishActivityManager;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;

public class RevokePrivacyDialog extends BaseDialog<RevokePrivacyDialogBinding> {

    public RevokePrivacyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected RevokePrivacyDialogBinding getViewBinding() {
        return RevokePrivacyDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

        mBinding.btnBack.setOnClickListener(view -> {
            Analytics.trackSettingPrivacyCancelCloseClick(false);
            dismiss();
        });

        mBinding.btnContinue.setOnClickListener(view -> {
            // The flag is cleared first, before the app is exited below.
            SharedPreferencesUtils.setParam(mContext, "isReadAgreement", false);
            Analytics.trackSettingPrivacyCancelCloseClick(true);
            FinishActivityManager.getManager().exitApp();
            dismiss();
        });
    }
}
