/*
 * Chains the start-up initialisation so that each step begins only inside the previous step's
 * callback. The order is: the analytics SDK, the device identifier helper, then the server-time
 * fetch and update. After that, the ad manager and HTTP layer are initialised on the main thread.
 * If HTTP init succeeds, the behaviour tracker is initialised with the returned user ID, and its
 * completion calls listener.success. An HTTP failure goes to listener.onFault. isVip queries the
 * server separately and reports only a successful response.
 */
package com.alritro.pioneer.cleanr.ui.splash;

import android.app.Application;
import android.content.Context;

import com.cl.track_behavior.ClTrack;
import com.hjq.http.listener.HttpCallback;
import com.alritro.pioneer.cleanr.CleanApp;
import com.alritro.pioneer.cleanr.ad.AdManager;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.base.InitListener;
import com.alritro.pioneer.cleanr.net.EasyHelper;
import com.alritro.pioneer.cleanr.net.api.BaseBean;
import com.alritro.pioneer.cleanr.net.api.UserVipApi;
import com.alritro.pioneer.cleanr.statistical.UmengHelper;
import com.alritro.pioneer.cleanr.ui.main.MinePresenter;
import com.alritro.pioneer.cleanr.util.OAIDHelper;
import com.alritro.pioneer.cleanr.util.Session;
import com.alritro.pioneer.cleanr.util.TimeUtil;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;

public class SplashPresenter extends BasePresenter<SplashActivity> {

    /**
     * The given context is used only by the first two steps; later steps use the application and
     * Session contexts.
     */
    public void firstInit(Context context, InitListener listener){
        UmengHelper.get().initSDK(context);
        OAIDHelper.get().Init(context,()->{
            TimeUtil.getInstance().getServiceTime((longTime) -> {
                TimeUtil.getInstance().updateTime(longTime);
                // The ad and HTTP initialisation are posted to the main thread.
                HandlerManager.mainRun(()->{
                    AdManager.getInstance().init(CleanApp.getApplication());
                    EasyHelper.getInstance().initHttp(((Application) Session.getInstance().getContext()), new EasyHelper.HttpListener() {
                        @Override
                        public void onSuccess(String userID) {
                            // Passing listener::success as the completion means the splash goes on
                            // only after the tracker has finished initialising.
                            ClTrack.getInstance().init(Session.getInstance().getContext(), false, userID, listener::success);
                        }
                        @Override
                        public void onFault(int errCode) {
                            // The HTTP error code is forwarded unchanged as the fault type.
                            listener.onFault(errCode);
                        }
                    });

                });
            });
        });

    }

    public void isVip(MinePresenter.VipCallBack callBack) {
        EasyHelper.getInstance().isVip(new HttpCallback<BaseBean<UserVipApi.VipInfo>>(null) {
            @Override
            public void onSucceed(BaseBean<UserVipApi.VipInfo> vipInfo) {
                // Both checks must pass. A failed response or any other error code produces no
                // callback at all, so the caller is never told.
                if (vipInfo.isSuccess() && vipInfo.getErrCode() == 200) {
                    callBack.isVip(vipInfo.getData().isVip());
                }
            }
        });
    }
}
