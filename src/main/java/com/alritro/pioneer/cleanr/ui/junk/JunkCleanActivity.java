/*
 * Shows junk scan results as a two-level list of categories and files and lets the user select and
 * clean them. JunkCleanPresenter does the data work and calls back through JunkCleanView. initData
 * asks the presenter for the category items, and onInitJunkItem then fills the list and registers
 * a listener on the shared JunkCleanManager, which replays the current scan state at once. A
 * running scan opens a Lottie page. A finished scan makes the presenter load results from the
 * database, after which onCheckFinish, onJunkEmpty or onDeleteAllFile closes that page and updates
 * the screen.
 */
package com.alritro.pioneer.cleanr.ui.junk;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ad.AdManager;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.databinding.JunkCleanBinding;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.ui.animpage.LottieAnimActivity;
import com.alritro.pioneer.cleanr.ui.resultpage.AllResultActivity;
import com.alritro.pioneer.cleanr.util.SharedPreferencesUtils;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;

import java.util.List;

public class JunkCleanActivity extends BaseActivity<JunkCleanBinding, JunkCleanPresenter> implements JunkCleanView {

    private JunkCleanNodeAdapter junkCleanNodeAdapter;
    /**
     * Holds the last string passed to onCleanSizeChange; the result page shows it as the cleaned
     * amount.
     */
    private String size;

    @Override
    protected JunkCleanBinding getViewBinding() {
        return JunkCleanBinding.inflate(getLayoutInflater());
    }

    @Override
    protected JunkCleanPresenter getPresenter() {
        return new JunkCleanPresenter(this);
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().statusBarDarkFont(true).titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        junkCleanNodeAdapter = new JunkCleanNodeAdapter();
        mBinding.junkCleanRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.junkCleanRecycler.setAdapter(junkCleanNodeAdapter);
        mBinding.setBack.setOnClickListener(v -> {
            onBackPressed();
        });

        // Opens the cleaning animation page before the presenter starts deleting; the presenter
        // reports back through onDeleteAllFile.
        mBinding.junkCleanBtn.setOnClickListener(view -> {
            LottieAnimActivity.startMe(JunkCleanActivity.this, "junk_cleaner", 1);
            mPresenter.setCleanSizeStr();
            mPresenter.deleteFile();

            Analytics.trackCleanClick("finish");
        });

        junkCleanNodeAdapter.addChildClickViewIds(R.id.junk_item_select_ic);

        junkCleanNodeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewID = view.getId();
            // A category row toggles all its children through the presenter, and any other row is
            // cast to JunkSonNode. In both cases the size label is recomputed afterwards.
            if (viewID == R.id.junk_item_select_ic) {
                BaseNode entityNode = junkCleanNodeAdapter.getItem(position);
                if (entityNode instanceof JunkMotherNode) {
                    mPresenter.checkMotherSelectSon((JunkMotherNode) entityNode);
                } else {
                    mPresenter.checkSonSelect((JunkSonNode) entityNode);
                }
                mPresenter.setCleanSizeStr();
            }
        });
    }

    @Override
    protected void initData() {
        // getParam returns an Object that is cast to boolean. The default of false makes a missing
        // flag count as non-VIP, so the ad is shown.
        Object isVip = SharedPreferencesUtils.getParam(this, "is_vip", false);

        //非VIP显示插屏广告
        if (!(boolean) isVip) {
            AdManager.getInstance().showFunInter(this);
        }

        mPresenter.initJunkItem();
    }

    @Override
    protected void onDestroy() {
        // The manager is a singleton that outlives this screen, so the listener is cleared to stop
        // callbacks into a destroyed activity.
        if (mPresenter.sdkClean != null) {
            mPresenter.sdkClean.cancel();
        }
        JunkCleanManager.Instance(this).setOnScanJunkFile(null);
        super.onDestroy();
    }

    @Override
    public void onInitJunkItem(List<JunkMotherNode> results) {

        // The list is filled before the listener is registered, because registering can call
        // onScanning or onJunkFileDone right away when a scan is running or already finished.
        junkCleanNodeAdapter.setList(results);

        // 设置Junk扫描回调
        JunkCleanManager.Instance(this).setOnScanJunkFile(new JunkCleanManager.OnScanJunkFile() {
            @Override
            public void onScanning() {
                LottieAnimActivity.startMe(JunkCleanActivity.this, "junk_scanning", 0);
            }

            @Override
            public void onJunkFileDone() {
                Analytics.trackCleanClick("scanover");
                // The manager's scan callbacks have already written each item to the database, so
                // the presenter reads the results from there.
                mPresenter.getJunkFileFromDB();
            }
        });
    }

    @Override
    public void refreshItem(int position) {
        junkCleanNodeAdapter.notifyItemChanged(position);
    }

    @Override
    public void onCheckFinish(String selectSize) {
        LottieAnimActivity.finishMe();
        junkCleanNodeAdapter.notifyDataSetChanged();
        mBinding.junkCleanBtn.setEnabled(true);
        // Both label updates are posted through HandlerManager.mainRun rather than set directly.
        HandlerManager.mainRun(() -> {
            // 设置扫描的垃圾文件总大小
            mBinding.spCleanAllSize.setText(selectSize);
            mBinding.junkCleanBtn.setText(getResources().getString(R.string.str_key_clean) + selectSize);
        });
    }

    @Override
    public void onCleanSizeChange(String selectSize) {
        size = selectSize;
        mBinding.junkCleanBtn.setText(getString(R.string.str_key_clean) + selectSize);
    }

    @Override
    public void onCleanBtnEnable(boolean btnEnable) {
        junkCleanNodeAdapter.notifyDataSetChanged();
        mBinding.junkCleanBtn.setEnabled(btnEnable);
    }

    @Override
    public void onDeleteAllFile(List<String> delJunkFileNames, List<String> pkgNames) {
        // Database rows are removed on a worker thread. The result page opens after a fixed 3000
        // ms delay, independent of when that deletion completes.
        HandlerManager.workRun(() -> JunkCleanManager.Instance(this).delJunkFiles(delJunkFileNames, pkgNames));
        HandlerManager.mainRun(() -> {
            AllResultActivity.startMe(this, getString(R.string.junk_clean), size);
            finish();
            LottieAnimActivity.finishMe();
        }, 3000);
    }

    @Override
    public void onJunkEmpty() {
        LottieAnimActivity.finishMe();
        mBinding.junkCleanBtn.setVisibility(View.GONE);
        mBinding.junkCleanEmpty.setVisibility(View.VISIBLE);
    }
}
