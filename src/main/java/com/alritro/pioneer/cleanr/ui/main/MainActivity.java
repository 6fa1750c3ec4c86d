/*
 * Hosts the app's two main tabs in a ViewPager2 with swiping turned off, so pages change only
 * through the two tab buttons. Each tab click may show a tab interstitial to users the stored flag
 * marks as non-VIP. On first setup it requests feature authority, records the cold-start time,
 * attaches the pager adapter, initialises an SDK singleton, reports activity and saves the VIP
 * status to shared preferences. When a running instance receives a new Intent on a different day
 * from the recorded cold start, it fetches authority again, and any failed authority call shows
 * the blacklist dialog.
 */
package com.alritro.pioneer.cleanr.ui.main;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alritro.pioneer.cleanr.ad.AdManager;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityMainBinding;
import com.alritro.pioneer.cleanr.net.EasyHelper;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.statistical.Constant;
import com.alritro.pioneer.cleanr.ui.dialog.BlackListDialog;
import com.alritro.pioneer.cleanr.ui.dialog.CustomerDialog;
import com.alritro.pioneer.cleanr.ui.junk.JunkCleanManager;
import com.alritro.pioneer.cleanr.ui.virus.cloud.TrustLookSdk;
import com.alritro.pioneer.cleanr.util.DateUtil;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainActivityPresenter> {
    private final String TAG = MainActivity.class.getSimpleName();

    /**
     * Preference key for the millisecond timestamp that initData writes and onNewIntent reads back
     * to detect a change of day.
     */
    private final String COLD_START_TIME = "coldStartTime";

    /**
     * Built once per activity instance; index 0 is the home tab and index 1 the mine tab, matching
     * the setCurrentItem calls in initView and the adapter positions.
     */
    private final List<Fragment> fragmentList = new ArrayList<Fragment>() {{
        add(new HomePageFragment());
        add(new MineFragment());
    }};

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The current time is passed as the fallback value, so if no cold start was recorded the
        // two dates match and nothing is refetched.
        Long coldStartTime = (Long) SharedPreferencesUtils.getParam(this, COLD_START_TIME, System.currentTimeMillis());
        // Both times go to DateUtil as millisecond strings; e.g. a cold start at 23:50 followed by
        // a new Intent at 00:10 the next day triggers a refetch.
        if (!DateUtil.isSameDate(String.valueOf(System.currentTimeMillis()), String.valueOf(coldStartTime))) {
            // 与冷启动不在同一天时重新获取功能权限
            EasyHelper.getInstance().getFunctionalAuthority(new EasyHelper.HttpListener() {
                @Override
                public void onFault(int errCode) {
                    // Any error code from the authority request shows the blacklist dialog, the
                    // same as in initData.
                    new BlackListDialog(MainActivity.this).show();
                }
            });
        }
        // 统计提交
        Analytics.trackAppActive();
    }

    @Override
    protected MainActivityPresenter getPresenter() {
        return new MainActivityPresenter();
    }

    @Override
    protected void initView() {
        //切换至首页
        mBinding.tabHome.setSelected(true);
        // Both tabs' selected states are set explicitly so only one appears selected; the
        // interstitial check runs on every click, even on the tab already showing.
        mBinding.tabHome.setOnClickListener(v -> {
            mBinding.tabHome.setSelected(true);
            mBinding.tabMine.setSelected(false);
            mBinding.viewPager.setCurrentItem(0);
            showInter();
        });

        mBinding.tabMine.setOnClickListener(v -> {
            mBinding.tabMine.setSelected(true);
            mBinding.tabHome.setSelected(false);
            mBinding.viewPager.setCurrentItem(1);
            showInter();
        });

        // With swiping off, the page changes only through the tab clicks, which keeps tab
        // selection in step with the visible page.
        mBinding.viewPager.setUserInputEnabled(false);

        // 点击跳转联系客服弹窗
        mBinding.userServiceBtn.setOnClickListener(v -> {
            Analytics.trackContactServiceClick();
            // The number is whatever MinePresenter.getData last saved under Constant.TEL, falling
            // back to an empty string if nothing has been saved yet.
            String phone = (String) SharedPreferencesUtils.getParam(this, Constant.TEL, "");
            new CustomerDialog.Builder(this).setTel_num(phone).build().show();
        });
    }

    @Override
    protected void initData() {
        EasyHelper.getInstance().getFunctionalAuthority(new EasyHelper.HttpListener() {
            @Override
            public void onFault(int errCode) {
                new BlackListDialog(MainActivity.this).show();
            }
        });
        // Stored right after the authority request is sent; onNewIntent compares against this
        // value to decide whether to ask again.
        SharedPreferencesUtils.setParam(this, COLD_START_TIME, System.currentTimeMillis());

        mBinding.viewPager.setAdapter(new MainFragmentStateAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList));

        TrustLookSdk.getInstance().initTl(this);
        // 统计提交
        Analytics.trackAppActive();
        // Saves the server's VIP flag under is_vip, which showInter reads; the callback fires only
        // on a successful response, so a failed call leaves the previous value.
        mPresenter.isVip(isvip -> SharedPreferencesUtils.setParam(this, "is_vip", isvip));
    }


    /**
     * Reads the stored is_vip flag with false as the fallback, so a user counts as non-VIP until a
     * VIP callback has saved true.
     */
    private void showInter() {
        // The tab interstitial, for users without VIP.
        if (!(boolean) SharedPreferencesUtils.getParam(this, "is_vip", false)) AdManager.getInstance().showTabInter(this);
    }

    /**
     * Serves fragments straight from the activity's list by position, so the item count is that
     * list's size, two.
     */
    private static class MainFragmentStateAdapter extends FragmentStateAdapter {
        private final List<Fragment> mFragmentList;

        public MainFragmentStateAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragmentList) {
            super(fragmentManager, lifecycle);
            this.mFragmentList = fragmentList;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragmentList.size();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the data held by JunkCleanManager before the activity is torn down.
        JunkCleanManager.Instance(this).deleteAll();
        super.onDestroy();
    }
}
