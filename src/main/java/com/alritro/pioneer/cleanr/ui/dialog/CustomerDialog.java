/*
 * Shows a phone number supplied through the Builder and lets the user copy it. Copying puts the
 * displayed text on the clipboard, shows a toast and dismisses. Tapping the dialog view also
 * dismisses.
 */
package com.alritro.pioneer.cleanr.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseDialog;
import com.alritro.pioneer.cleanr.databinding.CustomerDialogLayoutBinding;
import com.alritro.pioneer.cleanr.util.ToastUtils;

public class CustomerDialog extends BaseDialog<CustomerDialogLayoutBinding> {

    private final String tel_num;

    public CustomerDialog(Builder builder) {
        super(builder.mContext);
        this.tel_num = builder.tel_num;
    }

    public static class Builder {
        private final Context mContext;
        private String tel_num;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTel_num(String tel_num) {
            this.tel_num = tel_num;
            return this;
        }

        public CustomerDialog build() {
            return new CustomerDialog(this);
        }
    }

    @Override
    protected CustomerDialogLayoutBinding getViewBinding() {
        return CustomerDialogLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // An empty number leaves the layout's default text, which is then what gets copied.
        if (!TextUtils.isEmpty(tel_num)) {
            mBinding.tvTel.setText(tel_num);
        }
        mBinding.tvCopy.setOnClickListener(v -> {
            ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text shown in tvTel rather than tel_num, and passes a null label to the
            // clip.
            ClipData clipData = ClipData.newPlainText(null, mBinding.tvTel.getText());
            manager.setPrimaryClip(clipData);
            ToastUtils.showShort(mContext.getString(R.string.str_copy_success));
            dismiss();
        });

        mBinding.dialog.setOnClickListener(v -> dismiss());
    }
}
