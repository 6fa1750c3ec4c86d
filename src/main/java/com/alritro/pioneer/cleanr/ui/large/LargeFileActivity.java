/*
 * Shows the large files found on the device, split into one tab and one page per group. Once
 * storage permission is fully granted, the presenter loads the grouped files off the main thread.
 * It hands them back through onScanFinished, which builds a tab list and a pager whose positions
 * match one to one. The sort menu, opened from the toolbar or as a popup, reorders the list of
 * whichever page is showing and asks that page to refresh. Results from screens opened by a page
 * go back to the page currently shown.
 */
package com.alritro.pioneer.cleanr.ui.large;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ad.AdManager;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.ActivityLargeFileBinding;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.ui.apk.FragmentPagerAdapter;
import com.alritro.pioneer.cleanr.ui.apk.adapter.TabAdapter;
import com.alritro.pioneer.cleanr.ui.large.data.LargeFileEntity;
import com.alritro.pioneer.cleanr.ui.large.view.ScanView;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;

import java.util.List;
import java.util.Map;

public class LargeFileActivity extends BaseActivity<ActivityLargeFileBinding, LargeFilePresenter> implements PopupMenu.OnMenuItemClickListener, ScanView {

    private final String TAG = "LargeFileActivity";

    /**
     * Both storage permissions are requested together, and scanning starts only if every one of
     * them is granted.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Null until the first non-empty scan result arrives, so before then menu clicks change
     * nothing and activity results are not forwarded.
     */
    private FragmentPagerAdapter<Fragment> mPagerAdapter;

    private TabAdapter mTabAdapter;

    private OnPageChangeListener onPageChangeListener;

    @Override
    protected ActivityLargeFileBinding getViewBinding() {
        return ActivityLargeFileBinding.inflate(getLayoutInflater());
    }

    @Override
    protected LargeFilePresenter getPresenter() {
        return new LargeFilePresenter(this);
    }

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LargeFileActivity.class));
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().titleBar(mBinding.toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sort_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // onMenuItemClick always returns false, so after sorting the item is also passed to the
        // superclass.
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (mPagerAdapter != null) {
            // The cast relies on every page being a ParentFileFragment, which holds because
            // onScanFinished adds no other kind of fragment.
            ParentFileFragment fragment = (ParentFileFragment) mPagerAdapter.getShowFragment();
            if (fragment != null) {
                switch (item.getItemId()) {
                    // Each menu item picks a presenter rule; for example sort_date_new uses
                    // DATE_ASCENDING, which puts the most recently modified file first.
                    case R.id.sort_date_new:
                        mPresenter.sortList(fragment.getShowFragmentDataList(), mPresenter.DATE_ASCENDING);
                        break;
                    case R.id.sort_date_old:
                        mPresenter.sortList(fragment.getShowFragmentDataList(), mPresenter.DATE_DESCENDING);
                        break;
                    case R.id.sort_size:
                        mPresenter.sortList(fragment.getShowFragmentDataList(), mPresenter.SIZE_DESCENDING);
                        break;
                    case R.id.sort_name:
                        mPresenter.sortList(fragment.getShowFragmentDataList(), mPresenter.NAME_ASCENDING);
                        break;
                    default:
                        break;
                }
                // Called after any item, including unknown ones, so the shown page redraws from
                // its list, now reordered in place.
                fragment.setArguments();
            }
        }
        return false;
    }

    @Override
    protected void initView() {

        XXPermissions.with(this)
                .permission(NEEDED_PERMISSIONS)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // With only some permissions granted, or on denial, no scan runs and the
                        // screen stays without tabs.
                        if (all) {
                            mPresenter.getCurrentFiles();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                });

        mBinding.back.setOnClickListener(v -> finish());

        mBinding.layoutSort.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(this, v);
            MenuInflater menuInflater = popupMenu.getMenuInflater();
            menuInflater.inflate(R.menu.sort_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
        });
        
    }

    @Override
    protected void initData() {
        boolean isVip = (boolean) SharedPreferencesUtils.getParam(this, "is_vip", false);
        // Non-VIP users see an interstitial on entry, and the flag defaults to false when it was
        // never stored.
        if (!isVip) AdManager.getInstance().showFunInter(this);
    }

    @Override
    public void onScanStarted() {

    }

    @Override
    public void onScanFinished(Map<String, List<LargeFileEntity>> groups) {

        // Tracked before the empty check, so a scan with no groups is still counted.
        Analytics.trackPhoneSlimClick("scanover");

        if (groups == null || groups.size() <= 0) return;
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        mTabAdapter = new TabAdapter(getCurrentActivity(),1,false);
        if (groups == null || groups.size() <= 0) return;
        // Tabs and pages are added in the same loop and order, so tab index i always names page i;
        // for groups "Video" then "Audio", tab 0 and page 0 both belong to Video.
        for (String key : groups.keySet()) {
            mTabAdapter.addItem(key);
            mPagerAdapter.addFragment(ParentFileFragment.newInstance(groups.get(key)));
        }

        mBinding.rvHomeTab.setAdapter(mTabAdapter);

        mBinding.vpLargeFilePager.setAdapter(mPagerAdapter);

        // Tab taps move the pager and page swipes move the tab highlight, keeping the two in step
        // both ways.
        mTabAdapter.setOnTabListener(new TabListener());

        onPageChangeListener = new OnPageChangeListener();

        mBinding.vpLargeFilePager.addOnPageChangeListener(onPageChangeListener);

    }

    private class TabListener implements TabAdapter.OnTabListener {

        @Override
        public boolean onTabSelected(RecyclerView recyclerView, int position) {
            mBinding.vpLargeFilePager.setCurrentItem(position);
            return true;
        }
    }

    private class OnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Guards against a page event that arrives before the tab adapter exists.
            if (mTabAdapter == null) return;
            mTabAdapter.setSelectedPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * The photo and video screens are started from this activity; their delete result goes to the
     * page that opened them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPagerAdapter != null && mPagerAdapter.getShowFragment() != null) {
            // The shown page started the photo screen, so it gets that screen's result, including
            // the delete flag set there.
            mPagerAdapter.getShowFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the adapter and listeners before the superclass teardown so the pager and tab
        // adapter stop calling back into this activity.
        mBinding.vpLargeFilePager.setAdapter(null);
        mBinding.vpLargeFilePager.removeOnPageChangeListener(onPageChangeListener);
        if (mTabAdapter!=null) mTabAdapter.setOnTabListener(null);
        super.onDestroy();
    }
}
