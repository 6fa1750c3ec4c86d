/*
 * Requests the permissions listed in Constant.NEEDED_PERMISSIONS, and remembers a denial across
 * launches. A boolean stored under DENIED decides what the single button does. While it is false,
 * a tap runs the permission request; a full grant finishes the screen, and a denial sets the flag
 * and switches the description text. Once the flag is true, a tap opens the app's system settings
 * and schedules the storage guide page instead of asking again. This class only ever sets the flag
 * to true.
 */
package com.alritro.pioneer.cleanr.ui.splash;

import android.app.Activity;
import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityPermissBinding;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.statistical.Constant;
import com.alritro.pioneer.cleanr.util.AppInfoPermissionManager;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;
import com.alritro.pioneer.cleanr.util.StorageGuidePage;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;

import java.util.List;

public class PermitsActivity extends BaseActivity<ActivityPermissBinding, PermitsPresenter> {

    /**
     * Preferences key for the persisted denial flag, stored as a boolean.
     */
    public static final String DENIED = "denied";

    /**
     * In-memory copy of the stored flag. onDenied sets it too, so a second tap in the same session
     * takes the settings path without rereading preferences.
     */
    private boolean denied;

    @Override
    protected ActivityPermissBinding getViewBinding() {
        return ActivityPermissBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PermitsPresenter getPresenter() {
        return new PermitsPresenter();
    }

    /**
     * Starts this screen from the given activity with no extras; the caller stays on the back
     * stack.
     */
    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity,PermitsActivity.class));
    }
    @Override
    protected void initView() {
        mBinding.goBack.setOnClickListener(v -> onBackPressed());


        // Read once per initView and defaults to false, so a fresh install starts on the request
        // path.
        denied = (boolean) SharedPreferencesUtils.getParam(this,DENIED,false);
        if (denied) {
            //权限被拒绝
            mBinding.desc.setText(getString(R.string.str_permiss_never,getString(R.string.app_name)));
        }



        mBinding.btnOpen.setOnClickListener(view -> {

            // Tracked on every tap, whichever path follows.
            Analytics.trackAuDiaShow();
            if (denied) {
                // After the settings page opens, the guide page is posted 500 ms later. By then
                // finish() below has already run, so the guide starts as a new task rather than on
                // top of this screen.
                AppInfoPermissionManager.goIntentSetting(this);
                //打开设置页后显示存储权限引导页

                HandlerManager.controllerRun(()->{
                    final Intent intent = new Intent(PermitsActivity.this, StorageGuidePage.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                },500);

                // Finishing here, together with the return, means no permission request is made on
                // the settings path.
                finish();
                return;
            }


            // The result of the request reaches the callback below; nothing else on this screen
            // waits for it.
            XXPermissions.with(PermitsActivity.this)
                    .permission(Constant.NEEDED_PERMISSIONS)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant leaves `all` false, and the screen then stays open
                            // with nothing changed.
                            if (all) {
                                Analytics.trackAuDiaConfirm();
                                finish();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            //权限被拒绝
                            denied = true;
                            // Runs for any denial, because the `never` argument is not checked.
                            // Persisting the flag sends every later tap, in this and later
                            // launches, to system settings.
                            mBinding.desc.setText(getString(R.string.str_permiss_never,getString(R.string.app_name)));
                            SharedPreferencesUtils.setParam(PermitsActivity.this,DENIED,true);
                        }
                    });
        });
    }



    @Override
    protected void initData() {

    }

    /**
     * Dark status-bar text, with the toolbar padded below the status bar.
     */
    @Override
    protected ImmersionBar createStatusBarConfig() {
        // 在BaseActivity里初始化
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)   //状态栏使用深色文字
                .titleBar(R.id.toolbar)
                ;    //解决状态栏和布局重叠问题
    }
}
