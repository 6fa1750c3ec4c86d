/*
 * Serves MineFragment with a permission check over Constant.NEEDED_PERMISSIONS, a lookup of the
 * customer service phone that it saves to shared preferences, and a VIP status request. Both
 * network calls act only on a response marked successful with error code 200. Otherwise they do
 * nothing, leaving earlier stored values and callers untouched.
 */
package com.alritro.pioneer.cleanr.ui.main;

import android.content.Context;

import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.XXPermissions;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.net.EasyHelper;
import com.alritro.pioneer.cleanr.net.api.BannerApi;
import com.alritro.pioneer.cleanr.net.api.BaseBean;
import com.alritro.pioneer.cleanr.net.api.UserVipApi;
import com.alritro.pioneer.cleanr.statistical.Constant;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;

public class MinePresenter extends BasePresenter<MineFragment> {

    public boolean isGranted(Context context) {
        // Checks the whole permission list from Constant in one XXPermissions call; the feature
        // shortcuts open the permission page when this returns false.
        return XXPermissions.isGranted(context, Constant.NEEDED_PERMISSIONS);
    }

    public void getData(Context context) {
        EasyHelper.getInstance().getBanner("customer_service_phone", new HttpCallback<BaseBean<BannerApi.Banner>>(null) {
            @Override
            public void onSucceed(BaseBean<BannerApi.Banner> result) {
                if (result.isSuccess() && result.getErrCode() == 200) {
                    // Saves only when the result fits on one page and has an entry; e.g. maxPage 1
                    // with list ["a","b"] stores "a", while maxPage 2 or an empty list stores
                    // nothing.
                    if (result.getData().getMaxPage() == 1 && result.getData().getList().size() > 0) {
                        SharedPreferencesUtils.setParam(context, Constant.TEL, result.getData().getList().get(0));
                    }
                }
            }
        });
    }

    /**
     * Used by both presenters to hand the VIP flag back to their screens.
     */
    public interface VipCallBack {
        void isVip(boolean isVip);
    }

    public void isVip(VipCallBack callBack) {
        EasyHelper.getInstance().isVip(new HttpCallback<BaseBean<UserVipApi.VipInfo>>(null) {
            @Override
            public void onSucceed(BaseBean<UserVipApi.VipInfo> result) {
                if (result.isSuccess() && result.getErrCode() == 200) {
                    callBack.isVip(result.getData().isVip());
                }
            }
        });
    }
}
