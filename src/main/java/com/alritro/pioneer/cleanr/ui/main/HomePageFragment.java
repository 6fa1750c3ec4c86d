/*
 * Home screen that shows a list of feature entries and several feature tiles, sending every tap
 * through the same gate: a purchase-rights check by number, then the presenter's permission check,
 * then the feature screen opened with Constant.functionEntry set to "index". On resume, once
 * permissions are granted, preLoad starts background scans once per fragment instance, chained
 * through manager listeners. Their callbacks fill in counts on the tiles and set the click flags
 * for the large-file, picture and app entries. Until a flag is set, taps on those entries pass
 * both checks and then do nothing.
 */
package com.alritro.pioneer.cleanr.ui.main;

import android.app.Application;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseFragment;
import com.alritro.pioneer.cleanr.databinding.FragmentHomepageBinding;
import com.alritro.pioneer.cleanr.net.api.FunAuthorityApi;
import com.alritro.pioneer.cleanr.statistical.Analytics;
import com.alritro.pioneer.cleanr.statistical.Constant;
import com.alritro.pioneer.cleanr.ui.apk.AppControlActivity;
import com.alritro.pioneer.cleanr.ui.apk.PreloadApkFileManager;
import com.alritro.pioneer.cleanr.ui.download.DownloadCleanActivity;
import com.alritro.pioneer.cleanr.ui.duplicate.DuplicateFileActivity;
import com.alritro.pioneer.cleanr.ui.duplicate.DuplicateFileManager;
import com.alritro.pioneer.cleanr.ui.junk.JunkCleanActivity;
import com.alritro.pioneer.cleanr.ui.junk.JunkCleanManager;
import com.alritro.pioneer.cleanr.ui.large.LargeFileActivity;
import com.alritro.pioneer.cleanr.ui.large.PreloadLargeFileManager;
import com.alritro.pioneer.cleanr.ui.main.data.HomeFunBean;
import com.alritro.pioneer.cleanr.ui.picture.PictureActivity;
import com.alritro.pioneer.cleanr.ui.picture.PreloadPictureFileManager;
import com.alritro.pioneer.cleanr.ui.special.SpecialCleanActivity;
import com.alritro.pioneer.cleanr.ui.special.deep.WechatDeepFileManager;
import com.alritro.pioneer.cleanr.ui.splash.PermitsActivity;
import com.alritro.pioneer.cleanr.ui.subscribe.GoodsActivity;
import com.alritro.pioneer.cleanr.ui.videocompress.VideoCompressActivity;
import com.alritro.pioneer.cleanr.ui.videocompress.VideoCompressManager;
import com.alritro.pioneer.cleanr.ui.videocompress.data.VideoBean;
import com.alritro.pioneer.cleanr.ui.virus.VirusActivity;
import com.alritro.pioneer.cleanr.util.Session;
import com.alritro.pioneer.cleanr.util.ToastUtils;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;

import java.util.List;

/**
 * <pre>
 *     desc   : 首页
 * </pre>
 */
public class HomePageFragment extends BaseFragment<FragmentHomepageBinding, HomePagePresenter> {

    private final String TAG = "HomePageFragment";

    private HomeFunAdapter homeFunAdapter;

    /**
     * Set at the start of preLoad, so onResume starts the scans at most once for this fragment
     * instance.
     */
    private boolean isPreloaded = false;
    /**
     * Set by the large-file preload callback; before that, taps on the large-file tile are ignored
     * after the checks.
     */
    private boolean isLargeFileClickable = false;
    /**
     * Set by the APK preload callback; guards the type 2 list entry.
     */
    private boolean isApkClickable = false;
    /**
     * Starts true and turns false only when the preload reports a count of zero or less; a tap
     * then shows a toast instead of opening the screen.
     */
    private boolean hasLargeFile = true;
    /**
     * Set by the picture preload callback; guards the picture tile.
     */
    private boolean isPictureFileClickable = false;

    @Override
    protected HomePagePresenter getPresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected FragmentHomepageBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Ignores attachToRoot and always passes false, so the inflated view is not added to
        // container here.
        return FragmentHomepageBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {

        // initData fills this adapter with the feature list, so it depends on the adapter created
        // here.
        homeFunAdapter = new HomeFunAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.funRecycler.setLayoutManager(layoutManager);
        mBinding.funRecycler.setAdapter(homeFunAdapter);
        homeFunAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each entry type has its own rights number and purchase-screen tag; a type outside 1
            // to 5 matches no case and the tap does nothing.
            HomeFunBean item = (HomeFunBean) adapter.getData().get(position);
            switch (item.getType()) {
                case 1:
                    // Example: type 1 needs right 5; without it the purchase screen opens with tag
                    // "down" and the permission check is never reached.
                    if (!FunAuthorityApi.FunAuthority.isPower(5)) {
                        GoodsActivity.jumpActivity(getActivity(), "down");
                        return;
                    }
                    if (!mPresenter.isGranted(getContext())) {
                        PermitsActivity.jumpActivity(getCurrentActivity());
                        return;
                    }
                    Constant.functionEntry = "index";
                    DownloadCleanActivity.startMe(getCurrentActivity());
                    break;
                case 2:
                    if (!FunAuthorityApi.FunAuthority.isPower(7)) {
                        GoodsActivity.jumpActivity(getActivity(), "app");
                        return;
                    }
                    if (!mPresenter.isGranted(getContext())) {
                        PermitsActivity.jumpActivity(getCurrentActivity());
                        return;
                    }
                    // Without the finished APK preload the tap is ignored with no message.
                    if (isApkClickable) {
                        Constant.functionEntry = "index";
                        AppControlActivity.jumpActivity(getCurrentActivity());
                    }
                    break;
                case 3:
                    if (!FunAuthorityApi.FunAuthority.isPower(8)) {
                        GoodsActivity.jumpActivity(getActivity(), "qq");
                        return;
                    }
                    if (!mPresenter.isGranted(getContext())) {
                        PermitsActivity.jumpActivity(getCurrentActivity());
                        return;
                    }
                    Constant.functionEntry = "index";
                    // Types 3 and 4 open the same screen, with argument 1 for type 3 and 0 for
                    // type 4.
                    SpecialCleanActivity.startMe(getCurrentActivity(), 1);
                    break;
                case 4:
                    if (!FunAuthorityApi.FunAuthority.isPower(9)) {
                        GoodsActivity.jumpActivity(getActivity(), "wechat");
                        return;
                    }
                    if (!mPresenter.isGranted(getContext())) {
                        PermitsActivity.jumpActivity(getCurrentActivity());
                        return;
                    }
                    Constant.functionEntry = "index";
                    SpecialCleanActivity.startMe(getCurrentActivity(), 0);
                    break;
                case 5:
                    if (!FunAuthorityApi.FunAuthority.isPower(10)) {
                        GoodsActivity.jumpActivity(getActivity(), "same");
                        return;
                    }
                    if (!mPresenter.isGranted(getContext())) {
                        PermitsActivity.jumpActivity(getCurrentActivity());
                        return;
                    }
                    Constant.functionEntry = "index";
                    DuplicateFileActivity.jumpActivity(getCurrentActivity());
                    break;
            }
        });

        // Same gate as the list entries: right 1, then permissions, then the junk clean screen.
        mBinding.btnClear.setOnClickListener((View v) -> {
            if (!FunAuthorityApi.FunAuthority.isPower(1)) {
                GoodsActivity.jumpActivity(getActivity(), "clean");
                return;
            }
            if (!mPresenter.isGranted(getContext())) {
                PermitsActivity.jumpActivity(getCurrentActivity());
            } else {
                Constant.functionEntry = "index";
                startActivity(new Intent(getCurrentActivity(), JunkCleanActivity.class));
            }
        });

        mBinding.virusLayout.setOnClickListener((View v) -> {
            if (!FunAuthorityApi.FunAuthority.isPower(2)) {
                GoodsActivity.jumpActivity(getActivity(), "virus");
                return;
            }
            if (!mPresenter.isGranted(getContext())) {
                PermitsActivity.jumpActivity(getCurrentActivity());
            } else {
                Constant.functionEntry = "index";
                VirusActivity.jumpActivity(getCurrentActivity());
            }
        });

        mBinding.bigfileLayout.setOnClickListener((View v) -> {
            if (!FunAuthorityApi.FunAuthority.isPower(3)) {
                GoodsActivity.jumpActivity(getActivity(), "phone");
                return;
            }
            if (!mPresenter.isGranted(getContext())) {
                PermitsActivity.jumpActivity(getCurrentActivity());
            } else {
                // Example: before the preload callback a tap does nothing; after a callback with
                // count 0 it shows a toast; after one with count 3 it opens the large-file screen.
                if (isLargeFileClickable) {
                    if (hasLargeFile) {
                        Constant.functionEntry = "index";
                        LargeFileActivity.jumpActivity(getCurrentActivity());
                    }
                    else
                        ToastUtils.showShort(getString(R.string.large_file_control_title_2));
                }
            }
        });

        mBinding.compressLayout.setOnClickListener((View v) -> {
            if (!FunAuthorityApi.FunAuthority.isPower(4)) {
                GoodsActivity.jumpActivity(getActivity(), "video");
                return;
            }
            if (!mPresenter.isGranted(getContext())) {
                PermitsActivity.jumpActivity(getCurrentActivity());
            }
            else {
                Constant.functionEntry = "index";
                VideoCompressActivity.jumpActivity(getActivity());
            }
        });

        mBinding.pictureManager.setOnClickListener(
                (View view) -> {
                    if (!FunAuthorityApi.FunAuthority.isPower(6)) {
                        GoodsActivity.jumpActivity(getActivity(), "img");
                        return;
                    }
                    if (!mPresenter.isGranted(getContext())) {
                        PermitsActivity.jumpActivity(getCurrentActivity());
                    } else {
                        // Works like the large-file tile but has no empty case, since the picture
                        // callback only sets this flag.
                        if (isPictureFileClickable) {
                            Constant.functionEntry = "index";
                            PictureActivity.jumpActivity(getCurrentActivity());
                        }
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the video count on every resume from the synchronous list, before the
        // permission check, so it runs even without permissions.
        updateCompressLayout(VideoCompressManager.get().getVideoListSyn());
        // Checked on each resume, so coming back from the permission screen with permissions
        // granted starts the preload on that resume.
        if (mPresenter.isGranted(getContext())) {
            if (!isPreloaded)
                preLoad();
        }
        //首页曝光
        Analytics.trackHomeShow();
    }

    @Override
    protected void initData() {
        List<HomeFunBean> list = mPresenter.getList(getContext());
        homeFunAdapter.setList(list);
        // Shows "0MB" in the summary text until the junk scan callback replaces it with the
        // scanned value.
        Spanned sp = Html.fromHtml(String.format(
                getString(R.string.str_check_garbage), "0MB"));
        mBinding.checkGarbage.setText(sp);
    }

    /**
     * 预加载各个功能模块的数据
     */
    private void preLoad() {
        // Set before any scan starts, so a later onResume skips preLoad even if these scans are
        // still running.
        isPreloaded = true;
        // 垃圾扫描
        JunkCleanManager.Instance(getContext()).initCleanSdk((Application) Session.getInstance().getContext(), getCurrentActivity());
        // The callback is posted to the main thread and skipped once the fragment is no longer
        // usable; values[0] goes to the value view, values[1] to the unit view, and the two joined
        // fill the summary.
        JunkCleanManager.Instance(getContext()).setOnScanJunkChange(values -> HandlerManager.mainRun(() -> {
            if (!isActivityEnable()) {
                return;
            }
            mBinding.garbageValue.setText(values[0]);
            mBinding.garbageUnit.setText(values[1]);
            Spanned sp = Html.fromHtml(String.format(
                    getString(R.string.str_check_garbage), values[0] + values[1]));
            mBinding.checkGarbage.setText(sp);
        }));
        // 相似文件
        DuplicateFileManager.get().setListener(() -> {
            PreloadLargeFileManager.getInstance().setListener(() -> {
                PreloadPictureFileManager.getInstance().setListener(() -> {
                    VideoCompressManager.get()
                            .setListener(
                                    () ->
                                            WechatDeepFileManager.Instance(getCurrentActivity())
                                                    .findDeepFile(getCurrentActivity()));
                    VideoCompressManager.get()
                            .getVideoListAsyn(
                                    videos -> {
                                        // updateCompressLayout checks isActivityEnable itself, so
                                        // a late result after the view is gone is dropped.
                                        updateCompressLayout(videos);
                                    });
                });
                PreloadPictureFileManager.getInstance()
                        .preloadPictureFile(() -> isPictureFileClickable = true);
            });
            // 大文件
            PreloadLargeFileManager.getInstance()
                    .preloadLargerFile(
                            count -> {
                                // Set before the isActivityEnable check, so the tile becomes
                                // clickable even when the view was unusable at callback time.
                                isLargeFileClickable = true;
                                if (!isActivityEnable()) {
                                    return;
                                }
                                // A count of zero or less hides the count and marks that there are
                                // no files; otherwise the count is formatted into
                                // str_bigfile_desc.
                                if (count <= 0) {
                                    hasLargeFile = false;
                                    mBinding.bigfileValue.setVisibility(View.GONE);
                                } else {
                                    mBinding.bigfileValue.setVisibility(View.VISIBLE);
                                    mBinding.bigfileValue.setText(getString(R.string.str_bigfile_desc,
                                            String.valueOf(count)));
                                }
                            });
        });
        // Starts the chain; the callback is null because the next step comes through the listener
        // set above.
        DuplicateFileManager.get().getDuplicateListAsyn(null);
        // The APK preload starts alongside the chain rather than inside it, so it does not wait
        // for the other scans.
        PreloadApkFileManager.getInstance()
                .preloadApkList(getContext(), () -> isApkClickable = true);
    }

    /**
     * Example: a list of 4 videos shows the count formatted with "4"; a null or empty list hides
     * the count.
     */
    private void updateCompressLayout(List<VideoBean> videos) {
        if (!isActivityEnable()) {
            return;
        }
        if (videos == null || videos.size() < 1) {
            mBinding.compressValue.setVisibility(View.GONE);
        } else {
            mBinding.compressValue.setVisibility(View.VISIBLE);
            mBinding.compressValue.setText(
                    getString(R.string.str_g_value, String.valueOf(videos.size())));
        }
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Adds the toolbar as title bar to the base status bar setup.
        return super.createStatusBarConfig()
                .titleBar(mBinding.toolbar);
    }
}
