package com.alritro.pioneer.cleanr.ui.apk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeButton;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ad.AdManager;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.databinding.ActivityAppControlBinding;
import com.alritro.pioneer.cleanr.ui.apk.adapter.TabAdapter;
import com.alritro.pioneer.cleanr.ui.apk.view.ActivityFragmentView;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;

/**
 * The app manager: installed apps to uninstall on the first page, APK files to delete on the
 * second, whose delete button sits at the bottom of this screen.
 */
public class AppControlActivity extends BaseActivity<ActivityAppControlBinding, BasePresenter<AppControlActivity>> implements ActivityFragmentView {

    private static final String[] TABS = {"应用卸载", "安装包"};

    private FragmentPagerAdapter<Fragment> mPagerAdapter;
    private TabAdapter mTabAdapter;

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AppControlActivity.class));
    }

    /** A purple button when it has something to act on, a grey one otherwise. */
    static void setButton(ShapeButton button, boolean active, String text) {
        button.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(button.getContext(), active ? R.color.purple_646 : R.color.color_fff8f8f8)).intoBackground();
        button.getTextColorBuilder().setTextColor(ContextCompat.getColor(button.getContext(), active ? R.color.white : R.color.black0)).intoTextColor();
        button.setText(text);
    }

    @Override
    protected ActivityAppControlBinding getViewBinding() {
        return ActivityAppControlBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter<AppControlActivity> getPresenter() {
        return null;
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().titleBar(mBinding.toolbar);
    }

    @Override
    protected void initView() {
        mBinding.back.setOnClickListener(v -> finish());
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        mPagerAdapter.addFragment(new PackageFragment());
        mPagerAdapter.addFragment(new AllDeleteFragment());
        mTabAdapter = new TabAdapter(this, 1, true);
        for (String tab : TABS) mTabAdapter.addItem(tab);
        mBinding.rvAppTab.setAdapter(mTabAdapter);
        mBinding.vpAppPager.setAdapter(mPagerAdapter);
        // Tabs move the pager and swipes move the tab highlight.
        mTabAdapter.setOnTabListener((recyclerView, position) -> {
            mBinding.vpAppPager.setCurrentItem(position);
            return true;
        });
        mBinding.vpAppPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabAdapter.setSelectedPosition(position);
                OnTransferListener();
            }
        });
        mBinding.btDelete.setOnClickListener(v -> {
            if (getApkPage() != null) getApkPage().confirmDelete();
        });
    }

    @Override
    protected void initData() {
        boolean isVip = (boolean) SharedPreferencesUtils.getParam(this, "is_vip", false);
        if (!isVip) AdManager.getInstance().showFunInter(this);
    }

    /** The APK page when it is the one on screen (the pager's own instance, also after a restore). */
    private AllDeleteFragment getApkPage() {
        Fragment shown = mPagerAdapter.getShowFragment();
        return shown instanceof AllDeleteFragment ? (AllDeleteFragment) shown : null;
    }

    /** The APK page's selection changed, or the page did: the delete button shows on that page only. */
    @Override
    public void OnTransferListener() {
        AllDeleteFragment apkPage = getApkPage();
        mBinding.btDelete.setVisibility(apkPage != null ? View.VISIBLE : View.GONE);
        if (apkPage == null) return;
        long size = apkPage.getSelectedSize();
        String[] sumSize = FileUtil.getFileSize(size);
        setButton(mBinding.btDelete, size > 0, getString(R.string.str_delete, sumSize[0] + sumSize[1]));
    }
}
