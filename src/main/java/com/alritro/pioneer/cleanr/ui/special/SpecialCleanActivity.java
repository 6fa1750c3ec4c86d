/*
 * Builds one row per category of SpConstant.cleanCategory[type], sizes each row's folders on a
 * pool thread and posts the rows to the adapter on the main thread. Ticking a row's box recomputes
 * the totals through showSizes. clean() empties the folders of the ticked rows on a pool thread
 * and then runs scan() again. For WeChat, initData also starts the deep scan, and the deep button
 * opens SpecialDeepActivity.
 */
package com.alritro.pioneer.cleanr.ui.special;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.base.BaseActivity;
import com.alritro.pioneer.cleanr.base.BasePresenter;
import com.alritro.pioneer.cleanr.databinding.SpecialCleanLayoutBinding;
import com.alritro.pioneer.cleanr.ui.special.deep.SpecialDeepActivity;
import com.alritro.pioneer.cleanr.ui.special.deep.WechatDeepFileManager;
import com.alritro.pioneer.cleanr.util.FileUtil;
import com.alritro.pioneer.cleanr.util.SizeUtil;
import com.alritro.pioneer.cleanr.util.ToastUtils;
import com.alritro.pioneer.cleanr.util.thread.HandlerManager;
import com.alritro.pioneer.cleanr.util.thread.ThreadPoolUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * WeChat (type 0) or QQ (type 1) clean: the app's files by category (SpConstant.cleanCategory)
 * with their sizes. The selected cache and temporary files are cleaned here; WeChat's chat files
 * go on to the deep screen.
 */
public class SpecialCleanActivity extends BaseActivity<SpecialCleanLayoutBinding, BasePresenter<?>> {
    /**
     * Indexes SpConstant.cleanCategory, which has two apps, so only 0 and 1 are valid.
     */
    private int type;
    /** One row per category; fileType is the category's index, and only 0 and 1 can be selected. */
    private final BaseQuickAdapter<SpecialBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<SpecialBean, BaseViewHolder>(R.layout.special_clean_item) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, SpecialBean item) {
                    holder.setText(R.id.special_clean_item_name, item.getName());
                    holder.setText(R.id.special_clean_item_size, SizeUtil.formatSize(item.getSize()));
                    CheckBox select = holder.getView(R.id.special_clean_item_select);
                    // INVISIBLE rather than GONE keeps the box's space, so the size column lines
                    // up on every row.
                    select.setVisibility(item.getFileType() < 2 ? View.VISIBLE : View.INVISIBLE);
                    select.setChecked(item.isSelect());
                }
            };

    public static void startMe(Activity activity, int type) {
        activity.startActivity(new Intent(activity, SpecialCleanActivity.class).putExtra("type", type));
    }

    @Override
    protected SpecialCleanLayoutBinding getViewBinding() {
        return SpecialCleanLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter<?> getPresenter() {
        return null;
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .statusBarDarkFont(true)
                .titleBar(R.id.toolbar);
    }

    @Override
    protected void initView() {
        // A missing extra falls back to 0, the WeChat screen.
        type = getIntent().getIntExtra("type", 0);
        mBinding.specialCleanTitle.setText(type == 0 ? R.string.home_fun_wechat : R.string.home_fun_qq);
        mBinding.setBack.setOnClickListener(v -> onBackPressed());
        mBinding.specialCleanRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.specialCleanRecycler.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.special_clean_item_select);
        // Only the box is a click target, and it is visible only on rows 0 and 1, so only those
        // rows can be toggled.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            SpecialBean row = adapter.getItem(position);
            row.setSelect(!row.isSelect());
            adapter.notifyItemChanged(position);
            showSizes();
        });
        // Only WeChat has a deep screen.
        mBinding.specialCleanDeepBtn.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        mBinding.specialCleanDeepBtn.setOnClickListener(v -> startActivity(new Intent(this, SpecialDeepActivity.class)));
        mBinding.specialCleanBtn.setOnClickListener(v -> clean());
    }

    @Override
    protected void initData() {
        scan();
        // The deep screen shows the deep scan's result; this brings it up to date (the home
        // preload may not have run it yet).
        if (type == 0) {
            WechatDeepFileManager.Instance(this).findDeepFile(this);
        }
    }

    private void scan() {
        // Walking every folder recursively can be slow, so it runs off the main thread.
        ThreadPoolUtil.exec(() -> {
            List<SpecialBean> rows = new ArrayList<>();
            String[][] categories = SpConstant.cleanCategory[type];
            for (int i = 0; i < categories.length; i++) {
                SpecialBean row = new SpecialBean();
                row.setName(categories[i][0]);
                row.setFileType(i);
                // Every scan ticks the first two rows again, so after a clean the selection
                // returns to cache and temporary files.
                row.setSelect(i < 2);
                long size = 0;
                for (File folder : folders(i)) {
                    size += sizeOf(folder);
                }
                row.setSize(size);
                rows.add(row);
            }
            HandlerManager.mainRun(() -> {
                // The walk may end after the screen has closed; this check keeps the result away
                // from a finished activity.
                if (!isActivityEnable()) {
                    return;
                }
                adapter.setList(rows);
                showSizes();
            });
        });
    }

    /**
     * The folders of category index; those under WeChat's per-user folder are left out when it
     * is not found.
     */
    private List<File> folders(int index) {
        String[] category = SpConstant.cleanCategory[type][index];
        // Looked up once per call, so scan() and clean() look it up once per category.
        String user = FileUtil.findWeChatBase64Path();
        List<File> folders = new ArrayList<>();
        // Element 0 is the row's name, so the folders start at 1.
        for (int i = 1; i < category.length; i++) {
            if (!category[i].contains("%s")) {
                folders.add(new File(category[i]));
            } else if (!user.isEmpty()) {
                // For example, WX_MSG + "/%s/temp" with the user folder "abc" becomes
                // .../MicroMsg/abc/temp.
                folders.add(new File(String.format(category[i], user)));
            }
        }
        return folders;
    }

    private static long sizeOf(File file) {
        // listFiles returns null for a plain file and for a folder that is missing or unreadable;
        // such a missing folder is neither, so it adds 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Sums every row for the total and only the ticked rows for the button, which stays disabled
     * while the ticked size is 0.
     */
    private void showSizes() {
        long all = 0;
        long selected = 0;
        for (SpecialBean row : adapter.getData()) {
            all += row.getSize();
            if (row.isSelect()) {
                selected += row.getSize();
            }
        }
        mBinding.specialCleanAllSize.setText(SizeUtil.formatSize(all));
        mBinding.specialCleanBtn.setText(getString(R.string.sp_clean_btn, SizeUtil.formatSize(selected)));
        mBinding.specialCleanBtn.setEnabled(selected > 0);
    }

    /**
     * Empties the folders of the selected categories (the folders stay), then counts again.
     */
    private void clean() {
        // fileType holds the category index; the indexes are collected on the main thread before
        // the pool task reads them.
        List<Integer> selected = new ArrayList<>();
        for (SpecialBean row : adapter.getData()) {
            if (row.isSelect()) {
                selected.add(row.getFileType());
            }
        }
        // Keeps a second tap from starting another clean; showSizes after the rescan enables it
        // again when something is ticked.
        mBinding.specialCleanBtn.setEnabled(false);
        ThreadPoolUtil.exec(() -> {
            long cleaned = 0;
            for (int index : selected) {
                for (File folder : folders(index)) {
                    // Only the children are deleted, so the category folder itself stays.
                    File[] children = folder.listFiles();
                    for (File child : children == null ? new File[0] : children) {
                        // The size is taken before the delete and counted only when the delete
                        // reports success.
                        long size = sizeOf(child);
                        if (FileUtil.deleteFileSafely(child)) {
                            cleaned += size;
                        }
                    }
                }
            }
            ToastUtils.showShort(getString(R.string.sp_clean_done, SizeUtil.formatSize(cleaned)));
            // Rescans to show the new sizes; scan posts its own result to the main thread.
            scan();
        });
    }
}
