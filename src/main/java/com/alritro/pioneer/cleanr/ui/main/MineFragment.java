/*
 * Builds the mine tab: a VIP banner, four feature shortcuts, links to agreement pages, customer
 * service, orders, settings and about. Each feature shortcut first checks the feature's authority
 * and sends users without it to the purchase page with a source tag. It then checks the required
 * permissions and sends users without them to the permission page, and only then marks the entry
 * as "me" and opens the feature. On each resume the stored user id is shown and VIP status is
 * fetched again, setting the banner image and the flag the banner click reads.
 */
package com.alritro.pioneer.cleanr.ui.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseFragment;
import com.alritro.pioneer.cleanr.databinding.FragmentMineBinding;
import com.alritro.pioneer.cleanr.net.api.FunAuthorityApi;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.statistical.Constant;
import com.alritro.pioneer.cleanr.ui.dialog.CustomerDialog;
import com.alritro.pioneer.cleanr.ui.duplicate.DuplicateFileActivity;
import com.alritro.pioneer.cleanr.ui.junk.JunkCleanActivity;
import com.alritro.pioneer.cleanr.ui.picture.PictureActivity;
import com.alritro.pioneer.cleanr.ui.set.AboutActivity;
import com.alritro.pioneer.cleanr.ui.set.SettingActivity;
import com.alritro.pioneer.cleanr.ui.set.WebViewActivity;
import com.alritro.pioneer.cleanr.ui.splash.PermitsActivity;
import com.alritro.pioneer.cleanr.ui.subscribe.GoodsActivity;
import com.alritro.pioneer.cleanr.ui.subscribe.OrderListActivity;
import com.alritro.pioneer.cleanr.ui.virus.VirusActivity;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;

public class MineFragment extends BaseFragment<FragmentMineBinding, MinePresenter> {

    /**
     * Set from each VIP response in onResume; it stays false until one arrives, and the banner
     * opens the purchase page only while it is false.
     */
    private boolean UserIsVip;

    @Override
    protected MinePresenter getPresenter() {
        return new MinePresenter();
    }

    @Override
    protected FragmentMineBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates without attaching to the container, whatever attachToRoot says, and leaves
        // attachment to the fragment framework.
        return FragmentMineBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // 设置
        mBinding.ivSetting.setOnClickListener(v -> {
            Analytics.trackSettingClick();
            SettingActivity.jumpActivity(getActivity());
        });

        // 点击跳转会员页面
        mBinding.vip.setOnClickListener(v -> {
            // A banner tap does nothing for VIP users.
            if (!UserIsVip) {
                GoodsActivity.jumpActivity(getActivity(), "me");
            }
        });
        mBinding.garbageLayout.setOnClickListener(v -> {
            // Authority is checked before permissions, so a user lacking both sees the purchase
            // page tagged "clean", not the permission page.
            if (!FunAuthorityApi.FunAuthority.isPower(1)) {
                GoodsActivity.jumpActivity(getActivity(), "clean");
                return;
            }
            if (!mPresenter.isGranted(getContext())) {
                PermitsActivity.jumpActivity(getCurrentActivity());
            } else {
                // The static entry marker is set to "me" only after both checks pass, so a
                // redirect to the purchase or permission page leaves it unchanged.
                Constant.functionEntry = "me";
                startActivity(new Intent(getCurrentActivity(), JunkCleanActivity.class));
            }
        });

        mBinding.pictureLayout.setOnClickListener(v -> {
            // Same sequence as the clean shortcut, with its own feature id and the "img" tag.
            if (!FunAuthorityApi.FunAuthority.isPower(6)) {
                GoodsActivity.jumpActivity(getActivity(), "img");
                return;
            }
            if (!mPresenter.isGranted(getContext())) {
                PermitsActivity.jumpActivity(this.getCurrentActivity());
            } else {
                Constant.functionEntry = "me";
                PictureActivity.jumpActivity(getCurrentActivity());
            }
        });

        mBinding.duplicateLayout.setOnClickListener(v -> {
            // Same sequence again with the "same" tag.
            if (!FunAuthorityApi.FunAuthority.isPower(10)) {
                GoodsActivity.jumpActivity(getActivity(), "same");
                return;
            }
            if (!mPresenter.isGranted(getContext())) {
                PermitsActivity.jumpActivity(getCurrentActivity());
            } else {
                Constant.functionEntry = "me";
                DuplicateFileActivity.jumpActivity(getCurrentActivity());
            }
        });

        mBinding.virusLayout.setOnClickListener(v -> {
            // Same sequence again with the "virus" tag.
            if (!FunAuthorityApi.FunAuthority.isPower(2)) {
                GoodsActivity.jumpActivity(getActivity(), "virus");
                return;
            }
            if (!mPresenter.isGranted(getContext())) {
                PermitsActivity.jumpActivity(getCurrentActivity());
            } else {
                Constant.functionEntry = "me";
                VirusActivity.jumpActivity(getCurrentActivity());
            }
        });

        // 跳转用户协议
        mBinding.userProtocol.setOnClickListener(v -> {
            WebViewActivity.jumpActivity(getActivity(), Constant.USER_PROTOCOL_URL);
        });

        mBinding.privacyPolicy.setOnClickListener(v ->
                WebViewActivity.jumpActivity(getActivity(), Constant.PRIVACY_POLICY_URL));

        // 会员协议
        mBinding.vipAgreement.setOnClickListener(v -> {
            Analytics.trackVipServiceClick();
            WebViewActivity.jumpActivity(getActivity(), Constant.VIP_SERVICE_URL);
        });

        // 联系客服
        mBinding.contactCustomerService.setOnClickListener(v -> {
            Analytics.trackContactServiceClick();
            // Reads the phone saved by MinePresenter.getData from initData, falling back to an
            // empty string if that request has not yet succeeded.
            String phone = (String) SharedPreferencesUtils.getParam(requireContext(), Constant.TEL, "");
            new CustomerDialog.Builder(getContext()).setTel_num(phone).build().show();
        });

        mBinding.orderManager.setOnClickListener(v -> {
            Analytics.trackCashHistoryClick();
            OrderListActivity.jumpActivity(getActivity());
        });

        // 关于我们
        mBinding.aboutUs.setOnClickListener(v ->
                AboutActivity.jumpActivity(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked before the guard, so the visit is reported even when the activity check stops
        // the rest.
        Analytics.trackHomeMe();
        // Returns before requireContext and binding use whenever isActivityEnable reports false.
        if (!isActivityEnable()) {
            return;
        }
        String id = (String) SharedPreferencesUtils.getParam(requireContext(), "userId", "");
        mBinding.tvID.setText(id);

        // The request runs on every resume, so the banner and UserIsVip pick up a purchase made on
        // another screen once the user comes back.
        mPresenter.isVip(isVip -> {
            UserIsVip = isVip;
            if (isVip) {
                mBinding.vip.setBackgroundResource(R.mipmap.img_vip);
            } else {
                mBinding.vip.setBackgroundResource(R.mipmap.img_no_vip);
            }
        });
    }

    @Override
    protected void initData() {
        // The phone lookup's result goes to shared preferences, not to the view; the contact click
        // reads it later.
        mPresenter.getData(getContext());
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Adds the toolbar as the title bar on top of the base status bar configuration.
        return super.createStatusBarConfig()
                .titleBar(mBinding.toolbar);
    }
}
