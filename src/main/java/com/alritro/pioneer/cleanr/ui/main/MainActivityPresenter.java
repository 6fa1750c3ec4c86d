/*
 * Fetches the user's VIP status and hands the boolean to the caller's MinePresenter.VipCallBack,
 * calling it only when the response reports success with error code 200; otherwise the callback is
 * never called.
 */
package com.alritro.pioneer.cleanr.ui.main;

import com.hjq.http.listener.HttpCallback;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.net.EasyHelper;
import com.alritro.pioneer.cleanr.net.api.BaseBean;
import com.alritro.pioneer.cleanr.net.api.UserVipApi;

public class MainActivityPresenter extends BasePresenter<MainActivity> {

    public void isVip(MinePresenter.VipCallBack callBack) {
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
