/*
 * Shows one app's icon, name, sizes and dates in a dialog and routes its buttons to a
 * ClickListener. The Builder collects the context, a confirm label, the app entity and the
 * listener. build hands all four to the constructor, which copies them into final fields. initView
 * fills the views from the entity and wires two cancel views and one confirm view to the listener.
 */
package com.alritro.pioneer.cleanr.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alritro.pioneer.cleanr.base.BaseDialog;
import com.alritro.pioneer.cleanr.databinding.AppUninstallDialogLayoutBinding;
import com.alritro.pioneer.cleanr.ui.apk.data.AppPkgInfoEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUninstallDialog extends BaseDialog<AppUninstallDialogLayoutBinding> {
    private final String confirm;
    private final AppPkgInfoEntity appPkgInfoBean;
    private final ClickListener clickListener;

    public AppUninstallDialog(Builder builder) {
        super(builder.mContext);
        this.confirm = builder.confirm;
        this.appPkgInfoBean = builder.appPkgInfoBean;
        this.clickListener = builder.clickListener;
    }

    /**
     * Fields left unset reach the dialog as null; every setter returns this for chaining.
     */
    public static class Builder {
        private final Context mContext;
        private String confirm;
        private AppPkgInfoEntity appPkgInfoBean;
        private ClickListener clickListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setAppPkgInfoBean(AppPkgInfoEntity appPkgInfoBean) {
            this.appPkgInfoBean = appPkgInfoBean;
            return this;
        }

        public Builder setClickListener(ClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public AppUninstallDialog build() {
            return new AppUninstallDialog(this);
        }
    }

    @Override
    protected AppUninstallDialogLayoutBinding getViewBinding() {
        return AppUninstallDialogLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Without an entity there is nothing to show, so the dialog dismisses itself before
        // touching any view.
        if (appPkgInfoBean == null) {
            dismiss();
            return;
        }

        // A null or empty label keeps the layout's default button text.
        if (!TextUtils.isEmpty(confirm)) {
            mBinding.popBtDelete.setText(confirm);
        }

        mBinding.popImgIcon.setImageDrawable(appPkgInfoBean.getIcon());
        mBinding.popTvAppName.setText(appPkgInfoBean.getName());
        String appFormatStr = appPkgInfoBean.getAppBytes();
        // Each size line is set only when the entity gives a non-empty formatted string; otherwise
        // the layout text stays.
        if (!TextUtils.isEmpty(appFormatStr)) {
            mBinding.popTvData1.setText(String.format("数据上网: %s", appFormatStr));
        }
        String cacheFormatStr = appPkgInfoBean.getCacheBytes();
        if (!TextUtils.isEmpty(cacheFormatStr)) {
            mBinding.popTvData2.setText(String.format("缓存文件: %s", cacheFormatStr));
        }

        // Both timestamps are epoch milliseconds formatted as year-month-day in the default time
        // zone; 0 shows as 1970-01-01 under UTC.
        String lastUpdateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(appPkgInfoBean.getLastUpdateTime()));
        mBinding.popTvData3.setText("最近一次使用:" + lastUpdateTime);
        String firstInstallTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(appPkgInfoBean.getFirstInstallTime()));
        mBinding.popTvData4.setText("安装时间:" + firstInstallTime);
        // Only a confirm label exactly equal to this literal hides the data5 row; any other label,
        // including null, leaves it visible.
        if (TextUtils.equals("应用信息", confirm)) {
            mBinding.data5.setVisibility(View.GONE);
        }

        // The dialog never dismisses itself on these clicks; the listener receives it and decides.
        // clickListener is called without a null check, so it must be set on the Builder.
        mBinding.popBtCancel.setOnClickListener(v -> clickListener.onCancelClick(AppUninstallDialog.this));

        mBinding.tvCancel.setOnClickListener(v -> clickListener.onCancelClick(AppUninstallDialog.this));

        mBinding.popBtDelete.setOnClickListener(v -> clickListener.onConfirmClick(AppUninstallDialog.this));
    }

    public interface ClickListener {

        void onCancelClick(AppUninstallDialog dialog);

        void onConfirmClick(AppUninstallDialog dialog);
    }
}
