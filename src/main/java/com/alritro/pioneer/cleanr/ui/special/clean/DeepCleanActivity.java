/*
 * Shows one deep-scan group, passed in as a TitleNode. initData asks the presenter to createTab,
 * and onTabCreate then builds one tab and one DeepCleanFragment per entry of mPresenter.tabTitles,
 * in the same order, so a tab's index is its page's index. A tab tap moves the pager and a swipe
 * moves the tab highlight, keeping both in step. The sort menu acts only on the fragment on
 * screen, and leaving the screen clears the selection state through the presenter.
 */
package com.alritro.pioneer.cleanr.ui.special.clean;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.DeepCleanLayoutBinding;
import com.alritro.pioneer.cleanr.ui.apk.FragmentPagerAdapter;
import com.alritro.pioneer.cleanr.ui.apk.adapter.TabAdapter;
import com.alritro.pioneer.cleanr.ui.special.deep.TitleNode;
import com.alritro.pioneer.cleanr.util.SizeUtil;
import com.gyf.immersionbar.ImmersionBar;

/**
 * All files of one deep-scan group, one tab and page per folder.
 */
public class DeepCleanActivity extends BaseActivity<DeepCleanLayoutBinding, DeepCleanPresenter>
        implements DeepCleanView, PopupMenu.OnMenuItemClickListener {
    /**
     * Comes in as a Serializable extra; initView reads it at once, so starting this screen without
     * it fails there.
     */
    private TitleNode titleNode;
    /**
     * Null until onTabCreate runs, which is why onMenuItemClick checks it.
     */
    private FragmentPagerAdapter<DeepCleanFragment> pagerAdapter;
    private TabAdapter tabAdapter;

    public static void startMe(Activity activity, TitleNode titleNode) {
        activity.startActivity(new Intent(activity, DeepCleanActivity.class).putExtra("titleNode", titleNode));
    }

    @Override
    protected DeepCleanLayoutBinding getViewBinding() {
        return DeepCleanLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected DeepCleanPresenter getPresenter() {
        return new DeepCleanPresenter(this);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        titleNode = (TitleNode) getIntent().getSerializableExtra("titleNode");
        mBinding.setBack.setOnClickListener(v -> onBackPressed());
        // The group's title is used as a format pattern that receives the formatted size of the
        // group.
        mBinding.deepCleanTitle.setText(String.format(titleNode.getTitle(), SizeUtil.formatSize(titleNode.getSize())));
        mBinding.deepCleanSort.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(this, v);
            popupMenu.inflate(R.menu.sort_menu);
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
        });
    }

    @Override
    protected void initData() {
        // The tabs are built only in onTabCreate, after the presenter has filled tabTitles.
        mPresenter.createTab(titleNode);
    }

    @Override
    public void onTabCreate() {
        pagerAdapter = new FragmentPagerAdapter<>(this);
        tabAdapter = new TabAdapter(this, 1, false);
        for (String folder : mPresenter.tabTitles) {
            // Files outside the named folders are stored under an empty folder name.
            tabAdapter.addItem(TextUtils.isEmpty(folder) ? getString(R.string.sp_clean_other_folder) : folder);
            // The folder name goes to the fragment unchanged, an empty one included, so that page
            // lists the files stored with no folder name; only the tab label is replaced.
            pagerAdapter.addFragment(DeepCleanFragment.newInstance(folder, titleNode.getType()));
        }
        mBinding.deepCleanTab.setAdapter(tabAdapter);
        mBinding.deepCleanPager.setAdapter(pagerAdapter);
        // Tap on a tab moves the pager to the same index.
        tabAdapter.setOnTabListener((recyclerView, position) -> {
            mBinding.deepCleanPager.setCurrentItem(position);
            return true;
        });
        // A swipe moves the tab highlight, the other half of keeping tab and page in step.
        mBinding.deepCleanPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabAdapter.setSelectedPosition(position);
            }
        });
    }

    /**
     * Sorts the list of the page on screen.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // There is no page before the tabs exist or when none is on screen; returning false leaves
        // the menu item unhandled.
        DeepCleanFragment fragment = pagerAdapter == null ? null : pagerAdapter.getShowFragment();
        if (fragment == null) {
            return false;
        }
        // Each menu item maps to one of the presenter's sort keys; an unknown item is still
        // reported as handled.
        int id = item.getItemId();
        if (id == R.id.sort_date_new) {
            fragment.sort(DeepCleanPresenter.DATE_DESCENDING);
        } else if (id == R.id.sort_date_old) {
            fragment.sort(DeepCleanPresenter.DATE_ASCENDING);
        } else if (id == R.id.sort_size) {
            fragment.sort(DeepCleanPresenter.SIZE_DESCENDING);
        } else if (id == R.id.sort_name) {
            fragment.sort(DeepCleanPresenter.NAME_ASCENDING);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Selections live in the table, so they are cleared when the screen goes.
        mPresenter.clearSelectState(this);
        super.onDestroy();
    }
}
